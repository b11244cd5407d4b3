// Stand-in for InMobi SDK internals com.inmobi.media.i7_2 (only its name is used).
package com.inmobi.media;

public class i7_2 {
}
