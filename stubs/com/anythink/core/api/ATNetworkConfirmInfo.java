// Stand-in for TopOn/AnyThink com.anythink.core.api.ATNetworkConfirmInfo (download confirmation details; the stand-in sends none).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
