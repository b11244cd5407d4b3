// Stand-in for media3 common MediaMetadata under the name the code imports.
package app.bridge;

public final class MediaMetadata {
}
