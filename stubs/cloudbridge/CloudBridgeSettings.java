// Stand-in for Facebook SDK AppEventsConversionsAPITransformerWebRequests settings (only its log tag).
package cloudbridge;

public final class CloudBridgeSettings {
    public static final String loggingTag = "CloudBridge";
}
