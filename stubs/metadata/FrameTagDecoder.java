// Stand-in for media3 Id3Decoder (only its frame filter).
package metadata;

public final class FrameTagDecoder {
    public interface FrameFilter {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
