// Stand-in for Kwai ads SDK internals com.kwai.network.a.b0_2 (only its media player interface and that player's listeners).
package com.kwai.network.a;

public class b0_2 {
    public interface a_2 {
        interface c_2 {
            boolean a(a_2 player, int what, int extra);
        }

        interface a_3 {
            boolean a(a_2 player, int what, int extra);
        }

        interface e_2 {
            void a(a_2 player);
        }
    }
}
