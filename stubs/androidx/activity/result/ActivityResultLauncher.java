// Stand-in for androidx.activity ActivityResultLauncher.
package androidx.activity.result;

/**
 * Has no getContract(), unlike the androidx launcher.
 */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, android.os.Bundle options);

    public abstract void unregister();
}
