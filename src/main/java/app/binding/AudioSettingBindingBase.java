/*
 * Abstract data-binding base for an audio settings screen. It holds a RecyclerView, two seek bars
 * and three text views, and public fields for the variables a subclass binds into them. The
 * constructor reserves 8 observable-field slots in ViewDataBinding. Each variable is changed
 * through an abstract setter that a subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.AudioSettingAdapter;
import state.AudioModeState;

import com.galdavex.videoet.ui.activity.set.AudioSettingActivity;

public abstract class AudioSettingBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    /**
     * mFilterModel is the audio-mode state the sections show; mPresetModel is the list's item
     * decoration (viewmodel.AudioSettingViewModel).
     */
    public AudioModeState mFilterModel;
    public GridLayoutManager mLayoutManager;
    public AudioSettingActivity.Listener mSettingsListener;
    public viewmodel.AudioSettingViewModel mPresetModel;
    /**
     * Despite its name, this field holds the list adapter type, AudioSettingAdapter, which is the
     * type setSpeedModel takes.
     */
    public AudioSettingAdapter mSpeedModel;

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
        // 8 is the number of local observable-field slots a subclass can track through
        // ViewDataBinding.
        super(obj, view, 8);
        this.recyclerView = recyclerView;
        this.volumeSeekBar = volumeSeekBar;
        this.pitchSeekBar = pitchSeekBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    public abstract void setLayoutManager(@Nullable GridLayoutManager layoutManager);

    public abstract void setFilterModel(@Nullable AudioModeState vm);

    /**
     * Receives an AudioSettingAdapter, the type of mSpeedModel, rather than a view model.
     */
    public abstract void setSpeedModel(@Nullable AudioSettingAdapter adapter);

    public abstract void setSettingsListener(@Nullable AudioSettingActivity.Listener listener);

    /**
     * Receives the type held by mPresetModel.
     */
    public abstract void setPresetModel(@Nullable viewmodel.AudioSettingViewModel vm);
}
