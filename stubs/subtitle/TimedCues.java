// Stand-in for a media3 subtitle's cues with their time range.
package subtitle;

public final class TimedCues {
}
