/*
 * Declares state only: an 8-byte scratch buffer, a stack of ElementInfo id and size pairs, a
 * VarintReader, and fields for the current handler, the lengths and the element position.
 */
package app.ebml;

import java.util.ArrayDeque;

/** Holds the state of an EBML element reader. */
public final class EbmlReader implements ElementReader {
    public final byte[] buffer = new byte[8];
    public final ArrayDeque<ElementInfo> elementStack = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();

    public ElementHandler currentElement;
    public int varintLength;
    public int pendingLength;
    public long elementPosition;

    /**
     * Pairs an element id with its size.
     */
    public static final class ElementInfo {
        public final int elementId;
        public final long elementSize;

        public ElementInfo(int elementId, long elementSize) {
            this.elementId = elementId;
            this.elementSize = elementSize;
        }
    }
}
