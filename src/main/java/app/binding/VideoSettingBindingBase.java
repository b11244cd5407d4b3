package app.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galdavex.videoet.ui.activity.set.VideoSettingActivity;

import app.viewmodel.SettingsViewModel;

/**
 * Base for video settings with two variables. The constructor takes the view first, then the
 * component object.
 */
public abstract class VideoSettingBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    public SettingsViewModel videoModel;
    public VideoSettingActivity.VideoSettingBackListener settingsListener;

    public VideoSettingBindingBase(View view, Object obj) {
        super(view, 5, obj);
    }

    public abstract void setSettingsListener(@Nullable VideoSettingActivity.VideoSettingBackListener listener);

    public abstract void setVideoModel(@Nullable SettingsViewModel vm);
}
