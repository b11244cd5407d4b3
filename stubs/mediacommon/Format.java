// Stand-in for media3 common Format (only its video size).
package mediacommon;

public final class Format {
    public final int width;
    public final int height;

    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
