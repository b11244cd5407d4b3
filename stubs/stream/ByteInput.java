// Stand-in for media3's ExtractorInput, under the name the EBML reader imports: the reads and peeks it makes.
package stream;

import java.io.IOException;

public interface ByteInput {
    /** Reads length bytes into target; false when the input ends first and allowEndOfInput is set. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;

    /** Reads length bytes ahead into target without consuming them. */
    void peekFully(byte[] target, int offset, int length) throws IOException;
}
