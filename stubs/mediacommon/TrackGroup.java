// Stand-in for media3 common TrackGroup: a group of formats of one track.
package mediacommon;

public final class TrackGroup {
    public final int length;
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
