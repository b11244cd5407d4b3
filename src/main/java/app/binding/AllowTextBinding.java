/*
 * Data-binding class for a layout whose LinearLayoutCompat root holds one text view found by id.
 * It binds no variables, so a binding pass only clears the dirty flag. The constructor maps the
 * views, registers itself on the root and schedules a first rebind. After that, executeBindings,
 * hasPendingBindings and invalidateAll share the flags field under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.free.screenrecorder.videoeditor.R;

import databinding.WidgetInterviewPermissionBinding;

public final class AllowTextBinding extends WidgetInterviewPermissionBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long flags = -1L;

    public AllowTextBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Asks for 2 slots: the root at index 0 and the text view at index 1.
        this(view, component, mapBindings(component, view, 2, null, viewIdMap));
    }

    private AllowTextBinding(View view, DataBindingComponent component, Object[] refs) {
        super(component, view, (AppCompatTextView) refs[1]);
        ((LinearLayoutCompat) refs[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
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
            // Any non-zero value marks the binding as dirty; 1 is the only value this class writes
            // before a pass.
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
        viewIdMap.put(R.id.tv_allow, 1);
    }
}
