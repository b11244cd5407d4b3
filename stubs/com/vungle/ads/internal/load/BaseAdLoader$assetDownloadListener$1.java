// Stand-in for Vungle SDK internals com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1 (only the internal the code names).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;

public class BaseAdLoader$assetDownloadListener$1 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(BaseAdLoader loader, DownloadRequest request) {
    }
}
