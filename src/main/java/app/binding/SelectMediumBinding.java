/*
 * Abstract data binding for the medium-selection screen with three variables: a HomeVideoAdapter,
 * a SelectionListener and a PickerViewModel. SelectMediumBindingImpl supplies the setters and the
 * binding pass. The getters here return whatever the fields hold, which is null before the first
 * set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.video.HomeVideoAdapter;
import app.viewmodel.PickerViewModel;
import com.galdavex.videoet.ui.activity.media.SelectMediumActivity;

public abstract class SelectMediumBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public HomeVideoAdapter mMedium;

    public SelectMediumActivity.SelectionListener mCallback;

    public PickerViewModel mPicker;

    static {
        DEFAULT_VALUE = 0;
    }

    public SelectMediumBinding(View _root, Object _bindingComponent) {
        // One observable slot is reserved, and the implementation uses slot 0 to follow the
        // picker's text LiveData.
        super(_bindingComponent, _root, 1);
    }

    @Nullable
    public HomeVideoAdapter getMedium() {
        return mMedium;
    }

    @Nullable
    public SelectMediumActivity.SelectionListener getCallback() {
        return mCallback;
    }

    @Nullable
    public PickerViewModel getPicker() {
        return mPicker;
    }

    public abstract void setMedium(@Nullable HomeVideoAdapter medium);

    public abstract void setCallback(@Nullable SelectMediumActivity.SelectionListener callback);

    public abstract void setPicker(@Nullable PickerViewModel picker);

}
