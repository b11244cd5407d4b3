package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binding base that keeps the root LinearLayoutCompat as llRoot for subclasses.
 */
public abstract class LottieBindingBase2 extends databind.DataBindingBase {

    public static final int sDefaultFlag = 0;

    @NonNull
    public final LinearLayoutCompat llRoot;

    public LottieBindingBase2(Object localFieldObject, View localRoot, LinearLayoutCompat llRoot) {
        super(localRoot, sDefaultFlag, localFieldObject);
        this.llRoot = llRoot;
    }
}
