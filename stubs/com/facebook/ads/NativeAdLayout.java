// Stand-in for Facebook Audience Network com.facebook.ads.NativeAdLayout (the layout a native ad is placed in).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeAdLayout extends RelativeLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
