package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.galdavex.videoet.ui.widget.camera.OkCameraView;

public final class CameraCardBinding implements k4.a_2 {
    @NonNull
    public final CardView rootView;

    /**
     * Only the card root is kept as a field. The camera view and the three buttons are accepted
     * but not retained by this object.
     */
    public CameraCardBinding(@NonNull CardView rootView, @NonNull OkCameraView cameraView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView flipButton, @NonNull AppCompatImageView scaleButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
