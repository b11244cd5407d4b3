/*
 * Paint subclass whose constructors can take flags and a PorterDuff mode, which is installed as
 * the transfer mode. Its setAlpha clamps the value to 0..255 before applying it.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import geometry.GeometryUtils;

/**
 * 透明度限制的画笔
 * Android 11 以下通过颜色的高位设置不透明度；setTextLocales 被忽略
 */
public final class AlphaClampedPaint extends Paint {

    public AlphaClampedPaint() {
    }

    public AlphaClampedPaint(int flags) {
        super(flags);
    }

    public AlphaClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaClampedPaint(PorterDuff.Mode mode, int flags) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        //区分版本设置，Android 11 及以上，设置不透明度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int originColor = getColor();
            PointF point = GeometryUtils.tempPoint;
            // Replaces the top byte of the color and keeps the RGB bits. For example, alpha 300 on
            // color 0x80FF0000 clamps to 255 and gives 0xFFFF0000, while -5 gives 0x00FF0000.
            setColor((Math.max(0, Math.min(255, alpha)) << 24) | (originColor & 0xFFFFFF));
        } else {
            PointF point = GeometryUtils.tempPoint;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override
    public final void setTextLocales(@NonNull LocaleList locales) {
        //忽略文本语言设置
    }

}
