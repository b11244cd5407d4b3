// Stand-in for an SDK downloader's download source.
package downloads;

public class DownloadSource {
    public String url;
}
