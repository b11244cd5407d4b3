/*
 * Data binding for a layout whose FrameLayout root holds a media3 PlayerView found by id. It binds
 * no variables, so a binding pass only clears the dirty flag. The constructor maps both views,
 * registers itself on the root view and schedules a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.databinding.DataBindingComponent;

import com.free.screenrecorder.videoeditor.R;

public final class PlayerBinding extends PlayerBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long flags = -1L;

    @NonNull
    public final FrameLayout rootFrame;

    public PlayerBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Slot 0 is the root frame, and slot 1 is the player view mapped through viewIdMap.
        this(view, component, mapBindings(component, view, 2, null, viewIdMap));
    }

    private PlayerBinding(View view, DataBindingComponent component, Object[] refs) {
        super(component, view, (PlayerView) refs[1]);
        this.rootFrame = (FrameLayout) refs[0];
        this.rootFrame.setTag(null);
        // Registers this binding on the root so it can be looked up from that view.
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
            // Uses 2 as its dirty value; any non-zero value makes hasPendingBindings return true.
            this.flags = 2L;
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

    @Override
    public final void releasePlayer() {}

    static {
        // Maps R.id.player_view to slot 1.
        viewIdMap.put(R.id.player_view, 1);
    }
}
