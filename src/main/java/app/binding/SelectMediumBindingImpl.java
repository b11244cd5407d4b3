/*
 * Concrete binding for the medium-selection layout. Each setter records a dirty bit and requests a
 * rebind, and executeBindings later pushes only the changed values into the image that finishes
 * the activity, the text view and the RecyclerView. The picker's text LiveData is watched through
 * observable slot 0, so a new text value sets bit 1 in onFieldChange and triggers the same pass.
 * mDirtyFlags is only touched under the object's lock, so a setter racing with a pass leaves its
 * bit for the next pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.HomeVideoAdapter;
import app.home.video.ViewUtils;
import app.viewmodel.PickerViewModel;
import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ui.activity.media.SelectMediumActivity;

import kotlin.jvm.functions.Function0;

public final class SelectMediumBindingImpl extends SelectMediumBinding {
    /**
     * Reused across passes; only its listener field is replaced, so the click action object is
     * created once.
     */
    public FinishAction finishAction;

    // Dirty bits: 1 picker text, 2 medium, 4 callback, 8 picker, 16 all
    public long mDirtyFlags = -1L;

    @NonNull
    public final AppCompatImageView mboundView1;

    @NonNull
    public final AppCompatTextView mboundView2;

    @NonNull
    public final RecyclerView mboundView3;

    public SelectMediumBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's four tagged views into an array indexed by binding
        // tag, with index 0 being the root LinearLayoutCompat.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SelectMediumBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return this
        // object for the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so any setter that runs during the pass marks
        // its bit again and a later pass picks it up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeVideoAdapter medium = this.mMedium;
        SelectMediumActivity.SelectionListener callback = this.mCallback;
        PickerViewModel picker = this.mPicker;
        // Each mask combines a variable's bit with the all bit 16: 0x12 is medium 2 plus 16, 0x14
        // is callback 4 plus 16, and 0x19 below is picker text 1 plus picker 8 plus 16. After only
        // setPicker the flags are 8, so 8 & 0x19 refreshes the text while the adapter and click
        // action are left alone.
        long mediumDirty = 0x12L & dirtyFlags;
        long callbackDirty = 0x14L & dirtyFlags;
        String text = null;
        FinishAction action;
        // A null callback leaves action null, and that null is still passed to the click helper
        // whenever the callback bit is set.
        if (callbackDirty != 0L && callback != null) {
            action = finishAction;
            if (action == null) {
                action = new FinishAction();
                finishAction = action;
            }
            action.activity = callback;
        } else {
            action = null;
        }
        long textDirty = dirtyFlags & 0x19L;
        if (textDirty != 0L) {
            LiveData<String> pickerText;
            if (picker != null) {
                pickerText = picker.text;
            } else {
                pickerText = null;
            }
            // Moves slot 0 to the current picker's text LiveData, dropping the previous one when
            // the picker is replaced or null, so onFieldChange hears only the current source.
            updateLiveDataRegistration(0, pickerText);
            if (pickerText != null) {
                // Text stays null when there is no picker or the LiveData holds no value yet.
                text = pickerText.getValue();
            }
        }
        if (callbackDirty != 0L) {
            ViewUtils.setOnClickAction(mboundView1, action);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(mboundView2, text);
        }
        if (mediumDirty != 0L) {
            ViewUtils.setupAdapter(mboundView3, medium);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, since bit 16 alone already selects every
            // block in executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setMedium(@Nullable HomeVideoAdapter medium) {
        this.mMedium = medium;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setCallback(@Nullable SelectMediumActivity.SelectionListener callback) {
        this.mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setPicker(@Nullable PickerViewModel picker) {
        // Bit 8 makes the next pass re-register slot 0 on the new picker's LiveData as well as
        // refresh the text.
        this.mPicker = picker;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == 1) {
            setMedium((HomeVideoAdapter) value);
        } else if (variableId == 2) {
            setCallback((SelectMediumActivity.SelectionListener) value);
        } else if (variableId == 11) {
            setPicker((PickerViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Click action that finishes the activity held by the current SelectionListener. It expects
     * activity to have been set by executeBindings before any click, and it returns null.
     */
    public static final class FinishAction implements Function0 {
        public SelectMediumActivity.SelectionListener activity;

        @Override
        public final Object invoke() {
            activity.activity.finish();
            return null;
        }
    }
}
