// Stand-in for Glide's Options (decoder options keyed by typed keys), under the name the project's decoder copy imports.
package decoding;

import java.util.HashMap;
import java.util.Map;

public final class DecodeOptions {
    /** A typed option key with its default value. */
    public static final class Key<T> {
        public final String name;
        public final T defaultValue;

        public Key(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> DecodeOptions set(Key<T> key, T value) {
        values.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return values.containsKey(key) ? (T) values.get(key) : key.defaultValue;
    }
}
