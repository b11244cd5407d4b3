// Stand-in for kotlin.collections.EmptyList (internal to the Kotlin library).
package collections;

import java.util.AbstractList;

/**
 * Unlike Kotlin's EmptyList, not Serializable or RandomAccess.
 */
public final class EmptyList extends AbstractList<Object> {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
