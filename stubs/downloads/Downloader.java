// Stand-in for an SDK downloader (only its slave task).
package downloads;

import java.io.File;

public class Downloader {
    public static class SlaveTask {
        public DownloadSource source;
        public File file;
        public Runnable onReady;
    }
}
