package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.video.AudioAppAdapter;

import com.galdavex.videoet.ui.activity.set.AudioAppActivity;

/**
 * Binding of activity_audio_app: the app list's adapter and the activity's listener (back closes).
 * AudioAppBinding2 implements it.
 */
public abstract class AudioAppBinding extends ViewDataBinding {
    protected AudioAppAdapter appAdapter;
    protected AudioAppActivity.Listener audioActivity;

    public AudioAppBinding(View root, Object component) {
        super(component, root, 0);
    }

    public abstract void setAppAdapter(@Nullable AudioAppAdapter adapter);

    public abstract void setAppHandler(@Nullable AudioAppActivity.Listener listener);
}
