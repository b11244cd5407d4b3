package com.galdavex.videoet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The image editor's picture: the bitmap is fitted into the view and centred (offsetX/offsetY and
 * widthScale/heightScale give where and how large it shows). While touching is on, a crop
 * rectangle in view coordinates is shown over it; dragging inside moves it, dragging a corner
 * resizes it, always inside the picture and, when an aspect ratio is set, at that ratio.
 */
public class CropImageView extends View {

    private static final float MIN_SIZE_DP = 40f;
    private static final float HANDLE_DP = 24f;

    private Bitmap bitmap;
    private boolean touching;
    private boolean originalLandscape;
    /** Width over height of the crop rectangle; 0 leaves it free. */
    private float aspectRatio;
    private float offsetX;
    private float offsetY;
    private float widthScale;
    private float heightScale;
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /** -1 none, 0 move, 1..4 the corner dragged: top-left, top-right, bottom-right, bottom-left. */
    private int dragMode = -1;
    private float lastX;
    private float lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** A new picture: it becomes the original the rotation state is measured from. */
    public void setImageBitmap(Bitmap bitmap) {
        originalLandscape = bitmap != null && bitmap.getWidth() > bitmap.getHeight();
        setBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Replaces the shown picture (cropped or rotated): the fit and the crop rectangle follow it. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public boolean getTouching() {
        return touching;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
        dragMode = -1;
        invalidate();
    }

    /** True when the picture fills the view's height (it is narrower than the view), false when it fills the width. */
    public boolean getDirection() {
        return bitmap != null && (float) bitmap.getWidth() / bitmap.getHeight() <= (float) getWidth() / Math.max(1, getHeight());
    }

    /** True when the picture has turned a quarter (or three) from the one first set. */
    public boolean isRotated() {
        return bitmap != null && (bitmap.getWidth() > bitmap.getHeight()) != originalLandscape;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }

    /** Sets width/height of the crop rectangle (0 frees it) and fits the largest such rectangle, centred. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        resetCropRect();
        invalidate();
    }

    /** Fits the picture into the view and lets the crop rectangle cover as much of it as the ratio allows. */
    public void resetCropRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            offsetX = offsetY = widthScale = heightScale = 0f;
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        widthScale = bitmap.getWidth() * scale;
        heightScale = bitmap.getHeight() * scale;
        offsetX = (getWidth() - widthScale) / 2f;
        offsetY = (getHeight() - heightScale) / 2f;
        imageRect.set(offsetX, offsetY, offsetX + widthScale, offsetY + heightScale);
        float w = widthScale;
        float h = heightScale;
        if (aspectRatio > 0f) {
            if (w / h > aspectRatio) {
                w = h * aspectRatio;
            } else {
                h = w / aspectRatio;
            }
        }
        cropRect.set(imageRect.centerX() - w / 2f, imageRect.centerY() - h / 2f,
                imageRect.centerX() + w / 2f, imageRect.centerY() + h / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        if (imageRect.isEmpty()) resetCropRect();
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        if (!touching) return;
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touching || bitmap == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode > 0) {
                    dragCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float handle = HANDLE_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= handle && Math.abs(y - corners[i][1]) <= handle) return i + 1;
        }
        return cropRect.contains(x, y) ? 0 : -1;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** The corner follows the finger while the opposite one stays put. */
    private void dragCorner(float x, float y) {
        boolean left = dragMode == 1 || dragMode == 4;
        boolean top = dragMode == 1 || dragMode == 2;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float min = Math.min(MIN_SIZE_DP * getResources().getDisplayMetrics().density,
                Math.min(imageRect.width(), imageRect.height()));
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float w = Math.max(min, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(min, Math.min(maxH, Math.abs(y - anchorY)));
        if (aspectRatio > 0f) {
            h = w / aspectRatio;
            if (h > maxH) {
                h = maxH;
                w = h * aspectRatio;
            }
        }
        cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
