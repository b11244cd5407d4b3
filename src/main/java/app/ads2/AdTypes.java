/*
 * Holds one shared AdDefaultType instance per ad format, plus OTHER; TypedAdProvider picks among
 * them by its integer type code.
 */
package app.ads2;

public final class AdTypes {
    public static final AdDefaultType REWARDED = new AdDefaultType<>();
    public static final AdDefaultType INTERSTITIAL = new AdDefaultType<>();
    public static final AdDefaultType BANNER = new AdDefaultType<>();
    public static final AdDefaultType NATIVE = new AdDefaultType<>();
    public static final AdDefaultType SPLASH = new AdDefaultType<>();
    public static final AdDefaultType OTHER = new AdDefaultType<>();
}
