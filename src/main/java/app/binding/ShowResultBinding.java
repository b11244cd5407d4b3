/*
 * Declares the result screen binding: five views fixed at construction and one listener held in a
 * protected field. The subclass implements setListener. setCallback and getCallback are a second
 * name pair for the same field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ad.scene.natives.NativeAdView;
import com.galdavex.videoet.ui.activity.media.RecordResultActivity;

/**
 * Binding of activity_show_result, the screen after a recording: the native ad, the cover and the
 * delete / edit / share rows, with the activity's listener as its one variable (the callback).
 */
public abstract class ShowResultBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdView banner;
    @NonNull
    public final AppCompatImageView cover;
    @NonNull
    public final LinearLayoutCompat deleteView;
    @NonNull
    public final LinearLayoutCompat editView;
    @NonNull
    public final LinearLayoutCompat shareView;

    protected RecordResultActivity.RecordResultListener mListener;

    /**
     * Passes 0 to the base class as its count of observed fields, since nothing here is
     * observable.
     */
    public ShowResultBinding(Object component, View root, NativeAdView banner, AppCompatImageView cover,
                             LinearLayoutCompat deleteView, LinearLayoutCompat editView, LinearLayoutCompat shareView) {
        super(component, root, 0);
        this.banner = banner;
        this.cover = cover;
        this.deleteView = deleteView;
        this.editView = editView;
        this.shareView = shareView;
    }

    @NonNull
    public static ShowResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back detached; DataBindingUtil picks the
        // registered subclass.
        return DataBindingUtil.inflate(inflater, R.layout.activity_show_result, null, false);
    }

    public abstract void setListener(@Nullable RecordResultActivity.RecordResultListener listener);

    @Nullable
    public RecordResultActivity.RecordResultListener getCallback() {
        return mListener;
    }

    public void setCallback(@Nullable RecordResultActivity.RecordResultListener callback) {
        // Goes through setListener so the subclass's own handling of a new listener runs too.
        setListener(callback);
    }
}
