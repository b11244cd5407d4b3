// Stand-in for a media3 internal value callback under the name the code imports.
package callback;

public interface ValueConsumer {
    void accept(Object value);
}
