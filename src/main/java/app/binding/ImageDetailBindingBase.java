package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdavex.videoet.ui.activity.media.ImageDetailActivity;

/**
 * Base for the image detail screen, with an image and a caption. Subclasses set its one variable,
 * detailListener, through setDetailListener.
 */
public abstract class ImageDetailBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    public ImageDetailActivity.DetailListener detailListener;

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView captionText;

    public ImageDetailBindingBase(Object obj, View view, AppCompatImageView imageView, AppCompatTextView captionText) {
        super(view, 0, obj);
        this.imageView = imageView;
        this.captionText = captionText;
    }

    public abstract void setDetailListener(@Nullable ImageDetailActivity.DetailListener listener);
}
