// Stand-in for media3 common DeviceInfo.
package androidx.media3.common;

public final class DeviceInfo {
    public final int playbackType;

    public DeviceInfo(int playbackType) {
        this.playbackType = playbackType;
    }
}
