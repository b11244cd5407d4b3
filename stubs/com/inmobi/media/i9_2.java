// Stand-in for InMobi SDK internals com.inmobi.media.i9_2 (only its name is used).
package com.inmobi.media;

public class i9_2 {
}
