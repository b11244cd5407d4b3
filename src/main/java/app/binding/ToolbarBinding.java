package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.free.screenrecorder.videoeditor.R;

public final class ToolbarBinding extends ToolbarBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so work is pending until the first pass clears it.
     */
    public long flags = -1L;

    public ToolbarBinding(@NonNull View view, @Nullable p0.c_2 component) {
        // Three refs: 0 is the toolbar layout, 1 the back icon and 2 the title. Indices 1 and 2
        // come from viewIdMap.
        Object[] refs = p0.g_2.q(component, view, 3, null, viewIdMap);
        AppCompatImageView ivBack = (AppCompatImageView) refs[1];
        LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) refs[0];
        AppCompatTextView tvTitle = (AppCompatTextView) refs[2];
        super(component, view, toolbarLayout);
        this.toolbarLayout.setTag(null);
        view.setTag(R.IdResources.dataBinding, this);
        this.o();
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.flags = 0L;
        }
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            return this.flags != 0L;
        }
    }

    @Override
    public final void o() {
        synchronized (this) {
            // Bit 1 is the only flag, and i() just clears it because there are no variables.
            this.flags = 1L;
        }
        this.t();
    }

    @Override
    public final boolean r(int req, int flag, Object variant) {
        return false;
    }

    static {
        // These indices must match the casts in the constructor: 1 for the back icon, 2 for the
        // title.
        viewIdMap.put(R.IdResources.iv_back, 1);
        viewIdMap.put(R.IdResources.tv_title, 2);
    }
}
