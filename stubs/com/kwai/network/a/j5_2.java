// Stand-in for Kwai ads SDK internals com.kwai.network.a.j5_2 (only the player callbacks the code names).
package com.kwai.network.a;

public class j5_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean c(j5_2 owner, xk.c_2 state, b0_2.a_2 player, int what, int extra) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(j5_2 owner, xk.e_2 state, b0_2.a_2 player) {
    }
}
