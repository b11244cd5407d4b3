// Stand-in for media3 MediaCodecInfo (only its name).
package codec;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
