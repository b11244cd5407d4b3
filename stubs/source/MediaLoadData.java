// Stand-in for media3 exoplayer source MediaLoadData.
package source;

public final class MediaLoadData {
}
