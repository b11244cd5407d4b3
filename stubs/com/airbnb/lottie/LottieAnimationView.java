// Stand-in for com.airbnb.lottie.LottieAnimationView: an ImageView that plays no animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lottie's XML attributes reach only ImageView and are ignored.
 */
public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
