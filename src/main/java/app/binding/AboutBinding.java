/*
 * Binds the about screen's views and wires its back icon to the about handler. Setting the handler
 * marks bit 0x1 and asks for a rebind. executeBindings then takes and clears the dirty bits under
 * the lock. If the handler changed or a full rebind is pending, it sets the back icon's click
 * action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ui.activity.set.AboutActivity;

import kotlin.jvm.functions.Function0;

/**
 * Binding of activity_about: slot 0 is the root, 1 the back icon (closes the screen through the
 * about handler), 2 the app name and 3 the version, found by id.
 */
public class AboutBinding extends ViewDataBinding {
    /**
     * Only the two text views are looked up by id; slots 0 and 1 are tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvAppName;
    @NonNull
    public final AppCompatTextView tvVersion;

    protected AboutActivity.Listener mAboutHandler;
    private BackAction backAction;
    // Bit 0x1: handler changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public AboutBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(root, component, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private AboutBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        this.ivBack = (AppCompatImageView) bindings[1];
        this.ivBack.setTag(null);
        this.tvAppName = (AppCompatTextView) bindings[2];
        this.tvVersion = (AppCompatTextView) bindings[3];
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit so the first executeBindings sets the back icon's click even
        // before a handler is given.
        invalidateAll();
    }

    @Nullable
    public AboutActivity.Listener getAboutHandler() {
        return mAboutHandler;
    }

    public void setAboutHandler(@Nullable AboutActivity.Listener handler) {
        this.mAboutHandler = handler;
        // Set under the same lock executeBindings clears it under, so a change made during a pass
        // stays pending for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 2 is the one setVariable accepts for this handler.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AboutActivity.Listener handler = mAboutHandler;
        // Mask 0x3 covers both bits: flags 0x1 after setAboutHandler give 0x1 & 0x3 = 1, so the
        // click action is set again.
        if ((dirtyFlags & 0x3L) != 0L) {
            BackAction action = null;
            // With no handler the back icon gets a null action; otherwise the same BackAction is
            // reused with its handler replaced.
            if (handler != null) {
                if (backAction == null) {
                    backAction = new BackAction();
                }
                backAction.handler = handler;
                action = backAction;
            }
            app.home.video.ViewUtils.setOnClickAction(ivBack, action);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != 2) {
            return false;
        }
        setAboutHandler((AboutActivity.Listener) value);
        return true;
    }

    /** Closes the about screen. */
    public static final class BackAction implements Function0<Object> {
        public AboutActivity.Listener handler;

        @Override
        public Object invoke() {
            // Reads the handler's activity at click time, so it finishes the activity held by the
            // latest handler.
            handler.activity.finish();
            return null;
        }
    }
}
