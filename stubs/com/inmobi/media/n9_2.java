// Stand-in for InMobi SDK internals com.inmobi.media.n9_2 (only its name is used).
package com.inmobi.media;

public class n9_2 {
}
