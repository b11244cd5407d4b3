// Stand-in for InMobi SDK internals com.inmobi.media.g_2 (only its name is used).
package com.inmobi.media;

public class g_2 {
}
