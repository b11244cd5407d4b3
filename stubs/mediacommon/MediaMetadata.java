// Stand-in for media3 common MediaMetadata.
package mediacommon;

public final class MediaMetadata {
}
