// Stand-in for media3 decoder DecoderCounters.
package decoder;

public final class DecoderCounters {
}
