/*
 * Data binding for a web page layout that includes the toolbar layout. It maps a progress bar and
 * a WebView by id and wraps the included toolbar as a nested binding. Lifecycle calls are
 * forwarded to that nested binding. invalidateAll invalidates both bindings, and
 * hasPendingBindings reports pending work from either one. executeBindings clears its own flag and
 * then runs the toolbar's pass, and setLifecycleOwner passes the owner on. It binds no variables
 * of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.free.screenrecorder.videoeditor.R;

public final class IncludeToolbarWebBinding extends WebViewBindingBase {
    @Nullable
    public static final IncludedLayouts includeStates = new IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long flags = -1L;

    @Nullable
    public final ToolbarBindingBase toolbarBinding;

    public IncludeToolbarWebBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Slots are 0 for the root, 1 for the included toolbar binding, 2 for the progress bar and
        // 3 for the web view.
        this(view, component, mapBindings(component, view, 4, includeStates, viewIdMap));
    }

    private IncludeToolbarWebBinding(View view, DataBindingComponent component, Object[] refs) {
        super(component, view, (ContentLoadingProgressBar) refs[2], (WebView) refs[3]);
        this.toolbarBinding = (ToolbarBindingBase) refs[1];
        if (this.toolbarBinding != null) {
            // Registers the toolbar as a contained binding so that it is driven together with this
            // one.
            setContainedBinding(this.toolbarBinding);
        }
        ((LinearLayoutCompat) refs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.flags = 0L;
        }
        // The included binding runs after this binding's flags are cleared, so its pending work is
        // handled in the same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.flags != 0L) {
                return true;
            }
        }
        // This binding's own flags are clear here, so any pending work can only come from the
        // toolbar.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.flags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toolbarBinding.setLifecycleOwner(owner);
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
        // Declares that the root (index 0) contains one include tag, include_toolbar, which is
        // bound into slot 1 using R.layout.include_toolbar.
        includeStates.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.wv_url, 3);
    }
}
