package app.ebml;

/** Receives the EBML elements an {@link ElementReader} reads. */
public interface ElementHandler {
}
