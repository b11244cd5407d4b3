// Stand-in for androidx.work.Data: the immutable key-value input of a work request.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike WorkManager's Data, put refuses arrays, only strings can be read back, and no size limit
 * on the values is checked.
 */
public final class Data {
    public static final Data EMPTY = new Builder().build();

    private final Map<String, Object> values;

    Data(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        /** Takes values of the kinds Data holds (null, String, boxed primitives); others are refused. */
        public Builder put(String key, Object value) {
            if (value != null && !(value instanceof String || value instanceof Boolean || value instanceof Integer
                    || value instanceof Long || value instanceof Float || value instanceof Double
                    || value instanceof Byte)) {
                throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
            }
            values.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
