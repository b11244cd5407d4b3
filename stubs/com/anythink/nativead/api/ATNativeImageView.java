// Stand-in for TopOn/AnyThink com.anythink.nativead.api.ATNativeImageView (an image slot of a native ad; the stand-in fetches nothing and shows a solid placeholder).
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.imageUrl = url;
        setImageDrawable(new ColorDrawable(Color.rgb(144, 202, 249)));
    }

    public String getImageUrl() { return imageUrl; }
}
