// Stand-in for media3 MediaCodecUtil: the codec-name pattern and the codec scoring callback.
package codec;

import java.util.regex.Pattern;

public final class CodecUtils {
    public static final Pattern codecPattern = Pattern.compile("^\\D?(\\d+)$");

    public interface Listener {
        int isSoftwareCodec(Object value);
    }
}
