package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.free.screenrecorder.videoeditor.R;

public final class IncludeToolbarWebBinding extends WebViewBindingBase {
    @Nullable
    public static final p0.g_2.d_2 includeStates = new p0.g_2.d_2();
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long flags = -1L;

    @Nullable
    public final ToolbarBindingBase toolbarBinding;

    public IncludeToolbarWebBinding(@NonNull View view, @Nullable p0.c_2 component) {
        // Four refs: 0 root layout, 1 included toolbar binding, 2 progress bar, 3 web view. The
        // casts below rely on this order.
        Object[] refs = p0.g_2.q(component, view, 4, includeStates, viewIdMap);
        super(component, view, (ContentLoadingProgressBar) refs[2], (WebView) refs[3]);
        this.toolbarBinding = (ToolbarBindingBase) refs[1];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.l = this;
        }
        ((LinearLayoutCompat) refs[0]).setTag(null);
        view.setTag(R.IdResources.dataBinding, this);
        this.o();
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.flags = 0L;
        }
        this.toolbarBinding.j();
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            if (this.flags != 0L) {
                return true;
            }
        }
        // Pending work is reported if this binding's flags are set or if the included toolbar's
        // m() returns true.
        return this.toolbarBinding.m();
    }

    @Override
    public final void o() {
        synchronized (this) {
            this.flags = 1L;
        }
        // Resets the included toolbar as well, so both refresh together.
        this.toolbarBinding.o();
        this.t();
    }

    @Override
    public final void v(@Nullable androidx.lifecycle.v_2 owner) {
        super.v(owner);
        // The same owner is passed on to the included toolbar.
        this.toolbarBinding.v(owner);
    }

    @Override
    public final boolean r(int req, int flag, Object variant) {
        return false;
    }

    static {
        // Entry 0 declares one include, include_toolbar, bound to ref index 1 with layout
        // include_toolbar.
        includeStates.a[0] = new String[]{"include_toolbar"};
        includeStates.b[0] = new int[]{1};
        includeStates.c[0] = new int[]{R.layout.include_toolbar};

        viewIdMap = new SparseIntArray();
        // Indices 2 and 3 come after the include slot and match the casts in the constructor.
        viewIdMap.put(R.IdResources.progressBar, 2);
        viewIdMap.put(R.IdResources.wv_url, 3);
    }
}
