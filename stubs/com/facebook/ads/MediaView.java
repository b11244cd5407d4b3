// Stand-in for Facebook Audience Network com.facebook.ads.MediaView (a native ad's media or icon slot: a solid placeholder, nothing fetched).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(144, 202, 249));
        setMinimumHeight(48);
        setMinimumWidth(48);
    }
}
