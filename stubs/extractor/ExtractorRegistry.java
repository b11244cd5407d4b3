// Stand-in for media3 DefaultExtractorsFactory (only its extension loader's constructor callback).
package extractor;

import java.lang.reflect.Constructor;

public final class ExtractorRegistry {
    public static final class LibraryLoader {
        public interface ConstructorProvider {
            Constructor<? extends ContainerExtractor> getFlacConstructor() throws Exception;
        }
    }
}
