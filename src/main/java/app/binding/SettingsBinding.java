package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.home.HomeSettingFragment;
import app.viewmodel.HomeSettingViewModel;

/**
 * Base for the settings screen: a scroll view, a container and two switches. The view model and
 * the handlers arrive through the abstract setters.
 */
public abstract class SettingsBinding extends p0.g_2 {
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

    /**
     * Arguments arrive as container, first switch, scroll, second switch, which differs from the
     * field order. Swapping the two switch arguments would bind them to the wrong fields without
     * any error.
     */
    public SettingsBinding(Object _bindingComponent, View _root,
                           LinearLayoutCompat container, SwitchCompat switchOne,
                           NestedScrollView scroll, SwitchCompat switchTwo) {
        super(_root, 8, _bindingComponent);
        this.container = container;
        this.switchOne = switchOne;
        this.scroll = scroll;
        this.switchTwo = switchTwo;
    }

    public abstract void setSheet(@Nullable HomeSettingViewModel sheet);

    public abstract void setCallback(@Nullable HomeSettingFragment.SettingsHandlers callback);

}
