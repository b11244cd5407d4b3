// Stand-in for Kwai ads SDK internals com.kwai.network.a.so (only the internal the code names).
package com.kwai.network.a;

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

public class so {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(AllianceSwitchModel model) {
    }
}
