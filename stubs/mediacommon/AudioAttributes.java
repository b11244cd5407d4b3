// Stand-in for media3 common AudioAttributes.
package mediacommon;

public final class AudioAttributes {
}
