// Stand-in for InMobi SDK internals com.inmobi.media.rb_2 (only the internals the code names).
package com.inmobi.media;

import org.json.JSONObject;

public class rb_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(rb_2 owner, i7_2 value, JSONObject json) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(rb_2 owner) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(rb_2 owner) {
    }
}
