/*
 * Plain mutable holder of a token's type, value, sequence and retry count.
 */
package analytics;

public final class TokenRecord {
  public int retryCount;
  public String tokenType;
  public int sequence;
  public String tokenValue;
}
