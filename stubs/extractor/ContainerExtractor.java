// Stand-in for media3 Extractor.
package extractor;

public interface ContainerExtractor {
}
