// Stand-in for Vungle SDK internals com.vungle.ads.internal.downloader.DownloadRequest (only its name is used).
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
}
