package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.free.screenrecorder.videoeditor.R;

public final class AllowTextBinding extends TextBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so work is pending until the first pass clears it.
     */
    public long flags = -1L;

    public AllowTextBinding(@NonNull View view, @Nullable p0.c_2 component) {
        // Two refs: 0 is the root layout and 1 is the tv_allow text, which is passed up as
        // textView.
        Object[] refs = p0.g_2.q(component, view, 2, null, viewIdMap);
        super(component, view, (AppCompatTextView) refs[1]);
        ((LinearLayoutCompat) refs[0]).setTag(null);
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
            // Bit 1 is the only flag. With no variables, i() only clears it.
            this.flags = 1L;
        }
        this.t();
    }

    @Override
    public final boolean r(int req, int flag, Object variant) {
        return false;
    }

    static {
        // Index 1 must match the cast in the constructor.
        viewIdMap.put(R.IdResources.tv_allow, 1);
    }
}
