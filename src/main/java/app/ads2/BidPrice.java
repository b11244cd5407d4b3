/*
 * Holds a fixed rank together with a price that can be changed later.
 */
package app.ads2;

public final class BidPrice {
  public final int rank;
  public double price;

  public BidPrice(int pos, double price) {
    this.price = price;
    this.rank = pos;
  }
}
