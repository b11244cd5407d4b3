/*
 * Touch handler that resizes a CameraFloatWindow as a square by dragging horizontally. Down
 * records the width and pointer X and pauses message 1 if the controls show, and move clamps the
 * new width. Up stores the width as a fraction of screen width and reschedules message 1 while the
 * controls are shown.
 */
package app.zalrevan;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import app.settings.SettingsStore;

public final class ResizeTouchListener implements View.OnTouchListener {
    public float downRawX;
    public int startWidth;
    public final CameraFloatWindow owner;

    public ResizeTouchListener(CameraFloatWindow owner ) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event == null) {
            return false;
        } else {
            int action = event.getAction();
            CameraFloatWindow owner = this.owner;
            if (action == 0) {
                this.startWidth = owner.layoutParams.width;
                this.downRawX = event.getRawX();
                if (owner.closeButton.isShown()) {
                    owner.handler.removeMessages(1);
                }

                return true;
            } else if (2 == action) {
                int deltaX = (int) (event.getRawX() - downRawX);
                // Width is the start width plus the delta, clamped to minSize..maxWidth. For
                // example, start 300, delta -150 and minSize 200 give 200.
                owner.layoutParams.width = kotlin.ranges.RangesKt.coerceIn(this.startWidth + deltaX, owner.minSize, owner.maxWidth);
                WindowManager.LayoutParams params = owner.layoutParams;
                // Keep the window square
                params.height = params.width;
                // The height follows the clamped width, but the window is only relaid out once the
                // pointer has moved more than 10 px from the down point.
                if (Math.abs((double) deltaX) > 10.0) {
                    CardView root = owner.root;
                    owner.windowManager.updateViewLayout(root, params);
                }

                return true;
            } else {
                if (1 == action) {
                    int width = owner.layoutParams.width;
                    if (startWidth != width) {
                        // The float cast keeps the division fractional, so width 540 on a 1080
                        // screen stores 0.5 rather than 0.
                        float ratio = (float) width / owner.screenWidth;
                        SettingsStore.getStore().getMmKV().encode("Ozfa1LOD", ratio);
                    }

                    if (owner.closeButton.isShown()) {
                        owner.handler.sendEmptyMessageDelayed(1, 3000L);
                    }
                }

                // Cancel and any other action return false without saving or rescheduling message
                // 1.
                return false;
            }
        }
    }
}
