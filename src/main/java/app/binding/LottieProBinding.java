/*
 * Concrete data binding for a layout whose root LinearLayoutCompat holds one animation view with
 * id lottie_pro. It has no variables or observed fields, so the dirty-flag cycle only records
 * whether the first pass has run: the constructor's invalidateAll sets 0x1, and executeBindings
 * clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.free.screenrecorder.videoeditor.R;


public final class LottieProBinding extends LottieBindingBase {

    // View ids of the layout mapped to their index in the bound views array
    @Nullable
    public static final SparseIntArray sViewIdsWithIndex;

    static {
        sViewIdsWithIndex = new SparseIntArray();
        sViewIdsWithIndex.put(R.id.lottie_pro, 1);
    }

    public long mDirtyFlags = -1L;

    public LottieProBinding(@NonNull View localRoot, @Nullable DataBindingComponent localFieldObject) {
        // The array has two slots: index 0 is the tagged root, and index 1 is the view found by
        // the lottie_pro id mapping.
        this(localRoot, localFieldObject, mapBindings(localFieldObject, localRoot, 2, null, sViewIdsWithIndex));
    }

    private LottieProBinding(View localRoot, DataBindingComponent localFieldObject, Object[] bindings) {
        super(
                localFieldObject,
                localRoot);
        LottieAnimationView lottiePro = (LottieAnimationView) bindings[1];

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding for
        // the view instead of creating a new one.
        localRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because there are no expressions to
        // evaluate.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

}
