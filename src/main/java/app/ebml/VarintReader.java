/*
 * Reads one EBML variable-length integer from a ByteInput. The highest set bit of the first byte
 * gives the total length, the remaining bytes are read, and parseVarint joins them big-endian,
 * optionally clearing the length marker. state records that the first byte was consumed, so a call
 * after an interrupted read resumes without rereading it.
 */
package app.ebml;

import java.io.IOException;

import stream.ByteInput;

/** Reads EBML variable-length integers (varints) */
public final class VarintReader {
    public static final long[] maskBits = new long[] {
            0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L};

    public final byte[] buffer = new byte[8];

    public int state;
    public int length;

    public static long parseVarint(byte[] buffer, int length, boolean removeMetadata) {
        // With metadata removal, 0x81 at length 1 gives 1, and 0x40 0x05 at length 2 gives 5.
        // Without removal, 0x81 stays 129.
        long varint = buffer[0] & 0xFFL;
        if (removeMetadata) {
            // Mask out the varint's metadata bits.
            varint &= ~maskBits[length - 1];
        }
        for (int i = 1; i < length; i++) {
            varint <<= 8;
            varint |= (buffer[i] & 0xFFL);
        }
        return varint;
    }

    public final long readVarint(ByteInput input, boolean allowEndOfStream, boolean stripMetadata, int maxLength)
            throws IOException {
        if (state == 0) {
            // Read the first byte to establish the length and value.
            if (!input.readFully(buffer, 0, 1, allowEndOfStream)) {
                // End of input.
                return -1L;
            }
            int length = -1;
            for (int i = 0; i < 8; i++) {
                if (((buffer[0] & 0xFF) & maskBits[i]) != 0) {
                    length = i + 1;
                    break;
                }
            }
            this.length = length;
            // Only a zero first byte reaches this point, since any nonzero byte matches one of the
            // eight masks.
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }

        if (this.length > maxLength) {
            state = 0;
            // Varint is longer than allowed.
            return -2L;
        }

        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        state = 0;
        return parseVarint(buffer, this.length, stripMetadata);
    }
}
