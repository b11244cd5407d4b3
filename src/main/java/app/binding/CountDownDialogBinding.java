/*
 * Holds typed references to the views of the dialog_count_down layout, and builds them by
 * inflating that layout and looking up each required child by id. inflate checks the children in a
 * fixed order and throws on the first one it cannot find. getRoot returns the inflated root frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.screenrecorder.videoeditor.R;

public final class CountDownDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout llDialog;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * inflate passes the root frame twice, so llDialog and rootFrame refer to the same
     * FrameLayout.
     */
    public CountDownDialogBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayoutCompat llContent, @NonNull FrameLayout flContainer, @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvTitle) {
        this.rootFrame = rootFrame;
        this.llContent = llContent;
        this.llDialog = flContainer;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CountDownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // getRoot() itself. The root must be a FrameLayout, or the cast below throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.dialog_count_down, null, false);
        // i always holds the id being looked up, so the exception names the first missing child.
        // For example, if rv_list is absent, i is rv_list when control falls through to the throw.
        int i = R.id.ll_content;
        LinearLayoutCompat llContent = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.ll_content);
        if (llContent != null) {
            FrameLayout frameLayout = (FrameLayout) root;
            i = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_list);
            if (rvList != null) {
                i = R.id.tv_title;
                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                if (tvTitle != null) {
                    return new CountDownDialogBinding(frameLayout, llContent, frameLayout, rvList, tvTitle);
                }
            }
        }
        // This line is reached only after a failed lookup. getResourceName turns the numeric id
        // into its full resource name for the message.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
