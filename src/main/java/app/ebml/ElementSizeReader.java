/*
 * readSize peeks one length field without consuming input. The leading zero bits of the first byte
 * give the number of extra bytes, and the full width of the field is added to position.
 */
package app.ebml;

import java.io.IOException;

import bytes.ParsableBytes;

import stream.ByteInput;

/** Peeks element sizes and counts the number of bytes peeked. */
public final class ElementSizeReader {
    public final Object buffer;
    public int position;

    public ElementSizeReader(int position, String buffer) {
        this.position = position;
        this.buffer = buffer;
    }

    public ElementSizeReader() {
        buffer = new ParsableBytes(8);
    }

    public final long readSize(ByteInput extractorInput) throws IOException {
        byte[] data = ((ParsableBytes) buffer).data;
        extractorInput.peekFully(data, 0, /* length= */ 1);
        int unsignedFirstByte = data[0] & 0xFF;
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and position is left
        // unchanged.
        if (unsignedFirstByte == 0) {
            return Long.MIN_VALUE;
        }

        int numberOfLeadingZeros = 0;
        int mask = 0x80;
        while ((unsignedFirstByte & mask) == 0) {
            mask >>= 1;
            numberOfLeadingZeros++;
        }

        // Clears the marker bit so only value bits remain. For example, bytes 0x42 0x10 have one
        // leading zero, so 0x42 becomes 0x02, the size is 0x0210 = 528 and position advances by 2.
        unsignedFirstByte &= ~mask;

        extractorInput.peekFully(((ParsableBytes) buffer).data, /* offset= */ 1, /* length= */ numberOfLeadingZeros);
        long elementSize = unsignedFirstByte;
        for (int i = 0; i < numberOfLeadingZeros; i++) {
            elementSize = (elementSize << 8) | (((ParsableBytes) buffer).data[i + 1] & 0xFF);
        }
        position += numberOfLeadingZeros + 1;
        return elementSize;
    }
}
