package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.free.screenrecorder.videoeditor.R;

/**
 * View binding for the countdown dialog layout. Every field is set once in the constructor and is
 * never null.
 */
public final class CountDownDialogBinding implements viewbind.Binding {

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final AppCompatTextView tvTitle;

    public CountDownDialogBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayoutCompat llContent, @NonNull FrameLayout flContainer, @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvTitle) {
        this.rootFrame = rootFrame;
        this.llContent = llContent;
        this.flContainer = flContainer;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CountDownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        View root = inflater.inflate(R.layout.dialog_count_down, null, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // was not found.
        int i = R.IdResources.ll_content;
        LinearLayoutCompat llContent = (LinearLayoutCompat) viewbind.ViewFinder.findChildView(R.IdResources.ll_content, root);
        if (llContent != null) {
            // The root is cast only after the first child is found; the root frame fills both the
            // rootFrame and flContainer slots.
            FrameLayout frameLayout = (FrameLayout) root;
            i = R.IdResources.rv_list;
            RecyclerView rvList = (RecyclerView) viewbind.ViewFinder.findChildView(R.IdResources.rv_list, root);
            if (rvList != null) {
                i = R.IdResources.tv_title;
                AppCompatTextView tvTitle = (AppCompatTextView) viewbind.ViewFinder.findChildView(R.IdResources.tv_title, root);
                if (tvTitle != null) {
                    return new CountDownDialogBinding(frameLayout, llContent, frameLayout, rvList, tvTitle);
                }
            }
        }
        // Reached only when a lookup returned null; lookups stop at the first missing view.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
