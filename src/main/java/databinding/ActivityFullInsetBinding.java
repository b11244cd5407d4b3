/*
 * Binds the full-screen ad layout by id. inflate builds the layout with no parent and passes it to
 * bind. bind looks up each required child in a fixed order and returns a binding that holds all
 * four, or throws naming the first one it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.screenrecorder.videoeditor.R;

/**
 * View binding of activity_full_inset, the full-screen native ad: the ad container, the close
 * row with its countdown text and close icon.
 */
public final class ActivityFullInsetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout nativeView;
    @NonNull
    public final LinearLayoutCompat llClose;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatImageView ivClose;

    private ActivityFullInsetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeView,
                                     @NonNull LinearLayoutCompat llClose, @NonNull AppCompatTextView tvTime,
                                     @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.nativeView = nativeView;
        this.llClose = llClose;
        this.tvTime = tvTime;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullInsetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root stays detached, so the caller must put
        // getRoot() on screen itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_full_inset, null, false));
    }

    @NonNull
    public static ActivityFullInsetBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so when a lookup fails the exception below names
        // exactly the view that was missing; later lookups are skipped.
        int id = R.id.native_view;
        FrameLayout nativeView = ViewBindings.findChildViewById(root, id);
        if (nativeView != null) {
            id = R.id.ll_close;
            LinearLayoutCompat llClose = ViewBindings.findChildViewById(root, id);
            if (llClose != null) {
                id = R.id.tv_time;
                AppCompatTextView tvTime = ViewBindings.findChildViewById(root, id);
                if (tvTime != null) {
                    id = R.id.iv_close;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(root, id);
                    if (ivClose != null) {
                        // The cast assumes the layout's root is a FrameLayout; any other root type
                        // fails here with a ClassCastException, not the missing-view error.
                        return new ActivityFullInsetBinding((FrameLayout) root, nativeView, llClose, tvTime, ivClose);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
