package app.binding;

import android.view.View;

/**
 * Binding base with no views of its own; it always passes flag 0 to the base.
 */
public abstract class LottieBindingBase extends databind.DataBindingBase {

    public LottieBindingBase(Object localFieldObject, View localRoot) {
        super(localRoot, 0, localFieldObject);
    }
}
