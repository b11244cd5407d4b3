// Stand-in for an SDK downloader's file loader (only its listener).
package cache;

import java.io.File;

public final class FileLoader {
    public interface Listener {
        void onFileReady(File file);
    }
}
