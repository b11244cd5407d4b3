package adconfig;

import java.util.ArrayList;
import java.util.List;

/** The mediation config: its ad entries (one per placement), each with its network instances. */
public class AdConfigHolder {
    public List<AdEntry> entries = new ArrayList<>();

    /** One placement: its id, ad type (as AdEventReporter maps it: 1 rewarded, 2 banner, 3 interstitial,
     * 4 native, 5 splash, 10 other) and priority. */
    public static class AdEntry {
        public String adId = "";
        public int type;
        public int priority;
        public List<AdConfig2> configs = new ArrayList<>();
    }
}
