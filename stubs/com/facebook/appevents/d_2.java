// Stand-in for Facebook SDK internals com.facebook.appevents.d_2, an app event (only its name field is read).
package com.facebook.appevents;

public class d_2 {
    /** the event name */
    public final String w;

    public d_2(String name) {
        this.w = name;
    }
}
