// Stand-in for com.bumptech.glide.request.target.ImageViewTarget: sets a loaded bitmap or drawable into an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public class ImageViewTarget<Z> implements Target<Z> {
    protected final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A null error drawable keeps the old image; Glide's ImageViewTarget would clear it.
        if (errorDrawable != null) view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
        else view.setImageDrawable((Drawable) resource);
    }
}
