package adconfig;

/**
 * One network instance of an ad entry in the mediation config: its unit id, network code (4 AdMob,
 * 11 FAN, 26 TopOn), price floor in dollars, rank and load timeout. AdListParser sets entryId,
 * priority and, for AdMob, the averagePrice seen lately.
 */
public class AdConfig2 {
    public String adUnitId = "";
    public int format;
    public double price;
    public int rank;
    public long timeoutMs;
    public String placement = "";
    public boolean bidding;
    public int bannerType;
    public boolean optionFlag;
    public String entryId = "";
    public int priority;
    public double averagePrice;
    /** The bid behind this instance, when it was bought through a bid; null otherwise. */
    public app.ads2.AdSource source;
}
