// Stand-in for InMobi SDK com.inmobi.unifiedId.InMobiUnifiedIdService (only the internal the code names).
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(InMobiUserDataModel model) {
    }
}
