package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galdavex.videoet.ad.scene.banner.BannerView;
import com.galdavex.videoet.ui.activity.media.SaveResultActivity;

/**
 * Base for a result layout with a banner and a cover image. The subclass decides how the
 * visibility flag and the listener are applied.
 */
public abstract class SaveResultBinding extends p0.g_2 {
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
        super(_root, 0, _bindingComponent);
        this.banner = banner;
        this.cover = cover;
    }

    /**
     * Boxed, so null can be passed as well as true and false.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setCallback(@Nullable SaveResultActivity.SaveResultListener callback);

}
