// Stand-in for media3 common Metadata.
package mediacommon;

public final class Metadata {
}
