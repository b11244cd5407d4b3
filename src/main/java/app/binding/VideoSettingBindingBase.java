/*
 * Abstract data binding for a video settings screen, holding a settings view model and a back
 * listener. Both are read through getters here and set through abstract setters. The constructor
 * reserves 5 observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ui.activity.set.VideoSettingActivity;

import viewmodel.SettingsViewModel;

public abstract class VideoSettingBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    protected SettingsViewModel mVideoModel;
    protected VideoSettingActivity.VideoSettingBackListener mSettingsListener;

    public VideoSettingBindingBase(View view, Object obj) {
        // The arguments arrive as (view, obj), while ViewDataBinding takes the component first; 5
        // is the number of local observable-field slots.
        super(obj, view, 5);
    }

    @Nullable
    public SettingsViewModel getVideoModel() {
        return mVideoModel;
    }

    @Nullable
    public VideoSettingActivity.VideoSettingBackListener getSettingsListener() {
        return mSettingsListener;
    }

    public abstract void setSettingsListener(@Nullable VideoSettingActivity.VideoSettingBackListener listener);

    public abstract void setVideoModel(@Nullable SettingsViewModel vm);
}
