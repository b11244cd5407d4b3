// Stand-in for InMobi SDK internals com.inmobi.media.t9_2 (only its name is used).
package com.inmobi.media;

public class t9_2 {
}
