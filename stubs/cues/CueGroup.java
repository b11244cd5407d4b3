// Stand-in for media3 text CueGroup.
package cues;

public final class CueGroup {
}
