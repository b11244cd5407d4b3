/*
 * Concrete binding for the record-end loading layout, built on LottieBindingBase2. It hands the
 * root found in slot 0 to the base as llRoot, then clears that root's tag. With no variables or
 * observed fields, executeBindings only resets the flag that invalidateAll set in the constructor,
 * so hasPendingBindings is true only between construction or invalidation and the next pass.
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


public final class LottieProBindingImpl extends LottieBindingBase2 {

    // View ids of the layout mapped to their index in the bound views array
    @Nullable
    public static final SparseIntArray sViewIdsWithIndex;

    static {
        sViewIdsWithIndex = new SparseIntArray();
        sViewIdsWithIndex.put(R.id.lottie_pro, 1);
    }

    public long mDirtyFlags = -1L;

    public LottieProBindingImpl(@NonNull View localRoot, @Nullable DataBindingComponent localFieldObject) {
        // 2 is the array size: slot 0 for the root, and slot 1 for the view mapped by the
        // lottie_pro id.
        this(localRoot, localFieldObject, mapBindings(localFieldObject, localRoot, 2, null, sViewIdsWithIndex));
    }

    private LottieProBindingImpl(View localRoot, DataBindingComponent localFieldObject, Object[] bindings) {
        // The root is cast to LinearLayoutCompat before super runs; a different root type throws
        // ClassCastException.
        super(localFieldObject, localRoot, (LinearLayoutCompat) bindings[0]);
        LottieAnimationView lottiePro = (LottieAnimationView) bindings[1];

        llRoot.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        localRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
            // This assigns 0x1 rather than ORing, which is enough because no other bit exists in
            // this binding.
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
        // There are no variables, so every id is reported as unknown.
        return false;
    }
}
