/*
 * Binds an app-list screen: an adapter goes to a RecyclerView, and a listener drives a click
 * action on an icon. Each setter stores its value, sets a dirty bit in flags and requests a
 * rebind; the bits are 1 for the adapter, 2 for the listener and 4 for a full invalidate.
 * executeBindings then copies and clears the flags under the lock and reapplies only the parts
 * whose bits are set. setVariable routes ids 1 and 2 to the same setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.AudioAppAdapter;
import app.home.video.ViewUtils;

import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ui.activity.set.AudioAppActivity;

import kotlin.jvm.functions.Function0;

public final class AudioAppBinding2 extends AudioAppBinding {

    /**
     * Reused click action, created the first time a non-null listener is bound; after that only
     * its listener reference is replaced.
     */
    public FinishAction finishAction;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll sets it to 4.
     */
    public long flags = -1L;

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RecyclerView appList;

    public AudioAppBinding2(@NonNull View root, @Nullable DataBindingComponent component) {
        // No id map is passed, so the 3 slots (root, icon, list) are filled from the layout's
        // binding tags.
        this(root, component, mapBindings(component, root, 3, null, null));
    }

    private AudioAppBinding2(View root, DataBindingComponent component, Object[] res) {
        super(root, component);
        ((LinearLayoutCompat) res[0]).setTag(null);
        this.iconView = (AppCompatImageView) res[1];
        this.iconView.setTag(null);
        this.appList = (RecyclerView) res[2];
        this.appList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets bits for the next pass instead of having them wiped.
            flags = this.flags;
            this.flags = 0L;
        }
        AudioAppAdapter adapter = this.appAdapter;
        AudioAppActivity.Listener listener = this.audioActivity;

        // 5 is adapter bit 1 plus full-invalidate bit 4. For example, after setAppAdapter alone
        // flags is 1, so 1&5 is non-zero while 1&6 is zero, and only the list is updated.
        boolean needAdapter = (flags & 5L) != 0L;
        // 6 is listener bit 2 plus full-invalidate bit 4. After invalidateAll flags is 4, which
        // matches both masks, so both views are rebound.
        boolean needListener = (flags & 6L) != 0L;

        FinishAction action = null;
        // With a null listener the action stays null, and the icon is given a null click action.
        if (needListener && listener != null) {
            action = this.finishAction;
            if (action == null) {
                action = new FinishAction();
                this.finishAction = action;
            }
            action.activityRef = listener;
        }

        if (needListener) {
            ViewUtils.setOnClickAction(this.iconView, action);
        }
        if (needAdapter) {
            ViewUtils.setupAdapter(this.appList, adapter);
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
            // Bit 4 is the only bit shared by both masks in executeBindings, so a full invalidate
            // rebinds both the icon and the list.
            this.flags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setAppAdapter(@Nullable AudioAppAdapter value) {
        this.appAdapter = value;
        synchronized (this) {
            this.flags |= 1L;
        }
        // Property id 1 is the same id that setVariable uses for the adapter, and id 2 is used for
        // the handler below.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setAppHandler(@Nullable AudioAppActivity.Listener value) {
        this.audioActivity = value;
        synchronized (this) {
            this.flags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int req, Object src, int value) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == 1) {
            setAppAdapter((AudioAppAdapter) value);
        } else if (variableId == 2) {
            setAppHandler((AudioAppActivity.Listener) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Kotlin no-argument callback that calls finish on the activity field of the bound listener
     * and returns null.
     */
    public static final class FinishAction implements Function0 {
        public AudioAppActivity.Listener activityRef;

        @Override
        public final Object invoke() {
            this.activityRef.activity.finish();
            return null;
        }
    }
}
