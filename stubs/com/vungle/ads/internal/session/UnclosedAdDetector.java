// Stand-in for Vungle SDK internals com.vungle.ads.internal.session.UnclosedAdDetector (only the internals the code names).
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(UnclosedAdDetector detector) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(UnclosedAdDetector detector, String value) {
    }
}
