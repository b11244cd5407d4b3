// Stand-in for InMobi SDK internals com.inmobi.ads.controllers.a_2 (only the internal the code names).
package com.inmobi.ads.controllers;

public class a_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(a_2 owner, Object onSuccess, Object onFailure) {
    }
}
