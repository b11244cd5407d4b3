// Stand-in for InMobi SDK internals com.inmobi.media.gf_2 (only the internal the code names).
package com.inmobi.media;

import android.content.Context;
import com.inmobi.commons.core.configs.AdConfig;

public class gf_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(AdConfig.WebAssetCacheConfig config, gf_2 owner, Context context) {
    }
}
