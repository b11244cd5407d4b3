package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.AudioSettingAdapter;
import app.viewmodel.AudioSettingViewModel;

import com.galdavex.videoet.ui.activity.set.AudioSettingActivity;

/**
 * Base for the audio settings screen, with five variables and six fixed views. Subclasses
 * implement the setters.
 */
public abstract class AudioSettingBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    /**
     * Two different types share the name AudioSettingViewModel. filterModel is from app.viewmodel
     * and presetModel is from app.model.
     */
    public AudioSettingViewModel filterModel;
    public GridLayoutManager layoutManager;
    public AudioSettingActivity.Listener settingsListener;
    public app.model.AudioSettingViewModel presetModel;
    /**
     * speedModel holds an AudioSettingAdapter, not a view model.
     */
    public AudioSettingAdapter speedModel;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatSeekBar volumeSeekBar;
    @NonNull
    public final AppCompatSeekBar pitchSeekBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView hintText;

    public AudioSettingBindingBase(Object obj, View view, RecyclerView recyclerView,
                                   AppCompatSeekBar volumeSeekBar, AppCompatSeekBar pitchSeekBar,
                                   AppCompatTextView titleText, AppCompatTextView valueText,
                                   AppCompatTextView hintText) {
        super(view, 8, obj);
        this.recyclerView = recyclerView;
        this.volumeSeekBar = volumeSeekBar;
        this.pitchSeekBar = pitchSeekBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    public abstract void setLayoutManager(@Nullable GridLayoutManager layoutManager);

    public abstract void setFilterModel(@Nullable AudioSettingViewModel vm);

    public abstract void setSpeedModel(@Nullable AudioSettingAdapter adapter);

    public abstract void setSettingsListener(@Nullable AudioSettingActivity.Listener listener);

    public abstract void setPresetModel(@Nullable app.model.AudioSettingViewModel vm);
}
