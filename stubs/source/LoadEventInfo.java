// Stand-in for media3 exoplayer source LoadEventInfo.
package source;

public final class LoadEventInfo {
}
