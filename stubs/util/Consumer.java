// Stand-in for media3 util Consumer under the name the code imports.
package util;

public interface Consumer<T> {
    void accept(T t);
}
