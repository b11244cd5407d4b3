// Stand-in for a media3 media-source event listener (no members are called).
package source;

public final class SourceEvents {
    public interface Listener {
    }
}
