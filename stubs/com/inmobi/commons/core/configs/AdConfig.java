// Stand-in for InMobi SDK com.inmobi.commons.core.configs.AdConfig (only its nested web asset cache config is named).
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
