package app.ebml;

/** Reads EBML elements from an input, handing each to an {@link ElementHandler}. */
public interface ElementReader {
}
