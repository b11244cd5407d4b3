/*
 * Abstract data binding for an image detail screen: an image view and a caption text, with a
 * detail listener and the activity as variables. The listener is set through an abstract setter,
 * while setActivity only stores the activity. It has no observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ui.activity.media.ImageDetailActivity;

public abstract class ImageDetailBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    protected ImageDetailActivity.DetailListener mDetailListener;
    protected ImageDetailActivity mActivity;

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView captionText;

    public ImageDetailBindingBase(Object obj, View view, AppCompatImageView imageView, AppCompatTextView captionText) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.captionText = captionText;
    }

    @Nullable
    public ImageDetailActivity.DetailListener getDetailListener() {
        return mDetailListener;
    }

    @Nullable
    public ImageDetailActivity getActivity() {
        return mActivity;
    }

    public void setActivity(@Nullable ImageDetailActivity activity) {
        // Unlike FeedbackBindingBase.setActivity, this does not make the activity the lifecycle
        // owner.
        mActivity = activity;
    }

    public abstract void setDetailListener(@Nullable ImageDetailActivity.DetailListener listener);
}
