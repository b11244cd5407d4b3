/*
 * Finds the save dialog's three views under a root and keeps them. inflate makes a detached root
 * from the layout and hands it to bind. bind looks the views up in order and throws on the first
 * one missing, so a built binding always has all three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.screenrecorder.videoeditor.R;

/**
 * View binding of dialog_save_image, the ask-to-save dialog of the image editor: close, cancel
 * and OK.
 */
public final class DialogSaveImageBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvOk;

    private DialogSaveImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
                                   @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_save_image, null, false));
    }

    @NonNull
    public static DialogSaveImageBinding bind(@NonNull View root) {
        // id always holds the view being looked up, so the throw below names the first missing
        // one. If iv_close is found but tv_cancel is not, the message names tv_cancel.
        int id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(root, id);
        if (ivClose != null) {
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel != null) {
                id = R.id.tv_ok;
                AppCompatTextView tvOk = ViewBindings.findChildViewById(root, id);
                if (tvOk != null) {
                    // The root itself must be a FrameLayout, or this cast throws.
                    return new DialogSaveImageBinding((FrameLayout) root, ivClose, tvCancel, tvOk);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
