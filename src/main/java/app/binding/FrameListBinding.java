/*
 * View binding for a FrameLayout-rooted layout with a toolbar row, an inner content frame and a
 * RecyclerView. It stores the views it is given and returns the outer frame as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView recyclerView;

    public FrameListBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LinearLayoutCompat toolbarLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootFrame = rootFrame;
        this.toolbarLayout = toolbarLayout;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the outer rootFrame rather than contentFrame, so both frames must be passed in the
     * constructor order.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
