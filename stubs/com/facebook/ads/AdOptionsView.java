// Stand-in for Facebook Audience Network com.facebook.ads.AdOptionsView (the ad choices mark of a native ad).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("Ad");
        setTextColor(Color.DKGRAY);
        setPadding(8, 0, 8, 0);
    }
}
