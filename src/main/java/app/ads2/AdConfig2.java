/*
 * Immutable triple of bid price, unit id and AdContext; the no-argument constructor gives price
 * 0.0 with a null id and a null context.
 */
package app.ads2;

public final class AdConfig2 {
  public final double price;
  public final String unitId;
  public final AdContext config;

  public AdConfig2(double price,String unitId, AdContext config) {
    this.price = price;
    this.unitId = unitId;
    this.config=config;
  }

  public AdConfig2() {
    this(0.0,  null, null);
  }
}
