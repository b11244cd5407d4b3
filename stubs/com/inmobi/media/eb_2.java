// Stand-in for InMobi SDK internals com.inmobi.media.eb_2 (only the pixel copy callback the code names).
package com.inmobi.media;

public class eb_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(Object state, eb_2 owner, int copyResult) {
    }
}
