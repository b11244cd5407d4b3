/*
 * Abstract data binding for the save-result screen, holding a banner view, a cover image and two
 * variables: a nullable Boolean visibility flag and a SaveResultListener. inflate builds it from
 * the activity_save_result layout. The concrete subclass implements the two setters, while the
 * getters here only read the stored fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.free.screenrecorder.videoeditor.R;

import com.galdavex.videoet.ad.scene.banner.BannerView;
import com.galdavex.videoet.ui.activity.media.SaveResultActivity;

public abstract class SaveResultBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public Boolean mVisible;

    public SaveResultActivity.SaveResultListener mCallback;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final AppCompatImageView cover;

    static {
        DEFAULT_VALUE = 0;
    }

    public SaveResultBinding(Object _bindingComponent, View _root,
                             BannerView banner, AppCompatImageView cover) {
        super(_bindingComponent, _root, 0);
        this.banner = banner;
        this.cover = cover;
    }

    @NonNull
    public static SaveResultBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_save_result, null, false);
    }

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @Nullable
    public SaveResultActivity.SaveResultListener getCallback() {
        return mCallback;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setCallback(@Nullable SaveResultActivity.SaveResultListener callback);

}
