// Stand-in for the Facebook SDK's RemoteServiceWrapper (no remote service is bound: every send answers SERVICE_NOT_AVAILABLE).
package ondevice;

import java.util.List;

public final class RemoteServiceWrapper {
    public static final RemoteServiceWrapper INSTANCE = new RemoteServiceWrapper();

    public enum EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    public enum ServiceResult { OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR }

    private RemoteServiceWrapper() {
    }

    public ServiceResult sendEvents(EventType type, String appId, List<?> events) {
        return ServiceResult.SERVICE_NOT_AVAILABLE;
    }
}
