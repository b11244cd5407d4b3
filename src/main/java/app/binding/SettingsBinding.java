/*
 * Abstract data binding for the home settings fragment. It exposes a scroll view, a container and
 * two switches, plus two variables: a HomeSettingViewModel and a SettingsHandlers callback.
 * inflate builds it from fragment_home_setting, and the concrete subclass implements setSheet and
 * setCallback.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.free.screenrecorder.videoeditor.R;

import app.home.HomeSettingFragment;
import viewmodel.HomeSettingViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public HomeSettingViewModel mSheet;

    public HomeSettingFragment.SettingsHandlers mCallback;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final SwitchCompat switchTwo;

    @NonNull
    public final NestedScrollView scroll;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsBinding(Object _bindingComponent, View _root,
                           LinearLayoutCompat container, SwitchCompat switchOne,
                           NestedScrollView scroll, SwitchCompat switchTwo) {
        // The third argument reserves eight observable slots for the concrete binding's
        // registrations.
        super(_bindingComponent, _root, 8);
        // Arguments arrive in the order container, switchOne, scroll, switchTwo, which differs
        // from the field declaration order, so keep call sites in the constructor's order.
        this.container = container;
        this.switchOne = switchOne;
        this.scroll = scroll;
        this.switchTwo = switchTwo;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_setting, parent, attachToParent);
    }

    @Nullable
    public HomeSettingViewModel getSheet() {
        return mSheet;
    }

    /** The settings tab's view model; the fragment calls it its state. */
    @Nullable
    public HomeSettingViewModel getState() {
        return mSheet;
    }

    /**
     * Delegates to the abstract setSheet, so the state and sheet names go through the same setter
     * and read the same mSheet field.
     */
    public void setState(@Nullable HomeSettingViewModel state) {
        setSheet(state);
    }

    @Nullable
    public HomeSettingFragment.SettingsHandlers getCallback() {
        return mCallback;
    }

    public abstract void setSheet(@Nullable HomeSettingViewModel sheet);

    public abstract void setCallback(@Nullable HomeSettingFragment.SettingsHandlers callback);

}
