// Stand-in for the Facebook SDK cloud-bridge settings response handler (the stand-in Graph API sends no response).
package cloudbridge;

import core.ApiRequest;

public final class SettingsResponseCallback implements ApiRequest.Callback {
    @Override
    public void onCompleted(Object response) {
    }
}
