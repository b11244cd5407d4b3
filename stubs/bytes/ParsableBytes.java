// Stand-in for media3's ParsableByteArray, under the name the EBML reader imports: a byte buffer of fixed size.
package bytes;

public final class ParsableBytes {
    public final byte[] data;

    public ParsableBytes(int limit) {
        data = new byte[limit];
    }
}
