// Stand-in for InMobi SDK com.inmobi.ads.AdMetaInfo (only its name is used).
package com.inmobi.ads;

public class AdMetaInfo {
}
