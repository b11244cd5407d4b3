// Stand-in for Facebook SDK internals com.facebook.internal.i_2, the app settings fetched from the server (only the fields the code reads).
package com.facebook.internal;

public class i_2 {
    /** whether automatic event logging is on */
    public boolean g;
    /** the event deprecation settings, as JSON */
    public String l;
}
