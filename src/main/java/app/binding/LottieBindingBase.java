/*
 * Data-binding base with no views or variables; it registers zero observed local fields.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBindingBase extends ViewDataBinding {

    public LottieBindingBase(Object localFieldObject, View localRoot) {
        super(localFieldObject, localRoot, 0);
    }
}
