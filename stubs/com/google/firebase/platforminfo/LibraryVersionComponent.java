// Stand-in for Firebase com.google.firebase.platforminfo.LibraryVersionComponent (only its version extractor is named by the code).
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
