// Stand-in for TopOn/AnyThink com.anythink.core.api.ATGDPRConsentDismissListener (the consent dialog was closed).
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss();
}
