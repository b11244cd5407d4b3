/*
 * View binding for a LinearLayoutCompat root with two icons, a footer row and a RecyclerView; it
 * stores the views and returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView ivCropClose;
    @NonNull
    public final AppCompatImageView ivCropOk;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final RecyclerView cropList;

    /**
     * The constructor maps leftIcon to ivCropClose, rightIcon to ivCropOk and recyclerView to
     * cropList, so the argument order decides which icon is which.
     */
    public RecyclerListBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull LinearLayoutCompat footerLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.ivCropClose = leftIcon;
        this.ivCropOk = rightIcon;
        this.footerLayout = footerLayout;
        this.cropList = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
