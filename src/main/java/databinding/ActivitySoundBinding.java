/*
 * Binds the app-open ad layout by id. inflate builds the layout detached and passes it to bind,
 * which checks the ad container, the spinner, the close frame and the close text in that order. It
 * either returns a binding holding them or throws for the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.screenrecorder.videoeditor.R;

/**
 * View binding of activity_sound, the app-open native ad: the ad container, the loading spinner
 * and the close button with the frame that holds it.
 */
public final class ActivitySoundBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout nativeView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final FrameLayout llyCloseBody;
    @NonNull
    public final TextView llyClose;

    private ActivitySoundBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeView,
                                 @NonNull ProgressBar pbLoading, @NonNull FrameLayout llyCloseBody,
                                 @NonNull TextView llyClose) {
        this.rootView = rootView;
        this.nativeView = nativeView;
        this.pbLoading = pbLoading;
        this.llyCloseBody = llyCloseBody;
        this.llyClose = llyClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so whoever inflates must add getRoot() to a
        // window or container before it can show.
        return bind(inflater.inflate(R.layout.activity_sound, null, false));
    }

    @NonNull
    public static ActivitySoundBinding bind(@NonNull View root) {
        // Each id assignment comes right before its lookup, so the value left in id after a failed
        // lookup is the view the message reports.
        int id = R.id.native_view;
        FrameLayout nativeView = ViewBindings.findChildViewById(root, id);
        if (nativeView != null) {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(root, id);
            if (pbLoading != null) {
                id = R.id.lly_close_body;
                FrameLayout llyCloseBody = ViewBindings.findChildViewById(root, id);
                if (llyCloseBody != null) {
                    id = R.id.lly_close;
                    TextView llyClose = ViewBindings.findChildViewById(root, id);
                    if (llyClose != null) {
                        // root must itself be a FrameLayout for this cast; the null checks above
                        // cover only the children.
                        return new ActivitySoundBinding((FrameLayout) root, nativeView, pbLoading, llyCloseBody, llyClose);
                    }
                }
            }
        }
        // The thrown exception carries the resource name of the missing view, resolved from id
        // through the root's resources.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
