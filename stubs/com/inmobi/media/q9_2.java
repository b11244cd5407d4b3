// Stand-in for InMobi SDK internals com.inmobi.media.q9_2 (only the internals the code names).
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class q9_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void B(q9_2 owner, AdMetaInfo info) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void D(q9_2 owner) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void z(q9_2 owner) {
    }
}
