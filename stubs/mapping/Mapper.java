// Stand-in for a library mapping function (Guava-style Function).
package mapping;

public interface Mapper {
    Object apply(Object input);
}
