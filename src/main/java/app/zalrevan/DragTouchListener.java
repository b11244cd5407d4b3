/*
 * Touch handler that drags a CameraFloatWindow across the screen and toggles its controls. Down
 * records the window and pointer start positions and cancels the pending message 1, and move
 * offsets the window layout params by the pointer delta. Up saves changed coordinates in
 * SettingsStore, hides the controls on a quick tap and, while the controls are visible,
 * reschedules message 1 three seconds later.
 */
package app.zalrevan;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.settings.SettingsStore;

public final class DragTouchListener implements View.OnTouchListener {
    public float downRawX;
    public float downRawY;
    public int startX;
    public int startY;
    public Long pressTime;
    public final CameraFloatWindow owner;

    public DragTouchListener(CameraFloatWindow owner ) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v , MotionEvent event) {
        if (event == null) {
            return false;
        } else {
            int action = event.getAction();
            CameraFloatWindow owner = this.owner;
            // 0 is ACTION_DOWN. If the controls are hidden, this touch shows them and leaves
            // pressTime null, so the matching up cannot hide them again at once.
            if (action == 0) {
                WindowManager.LayoutParams params = owner.layoutParams;
                this.startX = params.x;
                this.startY = params.y;
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                this.pressTime = null;
                owner.handler.removeMessages(1);
                if (owner.closeButton.isShown()) {
                    this.pressTime = System.currentTimeMillis();
                } else {
                    owner.updateControlsVisibility(true);
                }

                return true;
            } else if (2 == action) {
                // Deltas are measured from the down point, not the last move, so the window tracks
                // the pointer without drift. For example, start x 40, down at raw 100 and pointer
                // at 115 give params.x 55.
                int deltaX = (int) (event.getRawX() - this.downRawX);
                int deltaY = (int) (event.getRawY() - this.downRawY);
                WindowManager.LayoutParams params = owner.layoutParams;
                params.x = this.startX + deltaX;
                params.y = this.startY + deltaY;
                // Only move the window once the drag exceeds a small threshold
                if (Math.abs((double) deltaX) > 10.0 || Math.abs((double) deltaY) > 10.0) {
                    owner.windowManager.updateViewLayout(owner.root, owner.layoutParams);
                }

                return true;
            } else {
                if (1 == action) {
                    int x = owner.layoutParams.x;
                    // Each coordinate is written only when it differs from its down value, under
                    // its own fixed key.
                    if (this.startX != x) {
                        SettingsStore.getStore().putValue(x, "bKB5Tzuc");
                    }

                    int y = owner.layoutParams.y;
                    if (this.startY != y) {
                        SettingsStore.getStore().putValue(y, "DX0T8ndu");
                    }

                    // The 300 ms check ignores how far the pointer moved, so a fast drag released
                    // within 300 ms also hides the controls.
                    Long pressTime = this.pressTime;
                    // A short tap while the controls are shown hides them
                    if (pressTime != null && System.currentTimeMillis() - pressTime < 300L) {
                        owner.updateControlsVisibility(false);
                    }

                    if (owner.closeButton.isShown()) {
                        owner.handler.sendEmptyMessageDelayed(1, 3000L);
                    }
                }

                // Any other action, cancel included, skips saving and rescheduling, so message 1
                // removed on down stays removed.
                return false;
            }
        }
    }
}
