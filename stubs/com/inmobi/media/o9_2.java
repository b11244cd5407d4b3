// Stand-in for InMobi SDK internals com.inmobi.media.o9_2 (only its name is used).
package com.inmobi.media;

public class o9_2 {
}
