// Stand-in for the Facebook SDK's OnDeviceProcessingManager.
package ondevice;

public final class OnDeviceProcessingManager {
    public static final OnDeviceProcessingManager INSTANCE = new OnDeviceProcessingManager();

    private OnDeviceProcessingManager() {
    }
}
