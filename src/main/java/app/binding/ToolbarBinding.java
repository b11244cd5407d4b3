/*
 * Data binding for the toolbar layout: a LinearLayoutCompat root with a back icon and a title text
 * found by id. It binds no variables, so its flags only record whether a binding pass is pending.
 * A layout that includes the toolbar may hold it as a nested binding and forward its calls to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.free.screenrecorder.videoeditor.R;

public final class ToolbarBinding extends ToolbarBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long flags = -1L;

    public ToolbarBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Slots are 0 for the root, 1 for R.id.iv_back and 2 for R.id.tv_title.
        this(view, component, mapBindings(component, view, 3, null, viewIdMap));
    }

    private ToolbarBinding(View view, DataBindingComponent component, Object[] refs) {
        super(component, view, (LinearLayoutCompat) refs[0]);
        AppCompatImageView ivBack = (AppCompatImageView) refs[1];
        AppCompatTextView tvTitle = (AppCompatTextView) refs[2];
        this.toolbarLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.flags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.flags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending.
            this.flags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int req, Object variant, int flag) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    static {
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.tv_title, 2);
    }
}
