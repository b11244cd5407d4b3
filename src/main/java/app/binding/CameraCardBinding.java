/*
 * Holds direct references to a camera card's views: a CardView root, an OkCameraView and three
 * image buttons for close, flip and scale. Callers wire up behaviour through the public fields and
 * attach the card through getRoot. The class adds no listeners or state beyond these references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galdavex.videoet.ui.widget.camera.OkCameraView;

public final class CameraCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final OkCameraView cameraView;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView flipButton;
    @NonNull
    public final AppCompatImageView scaleButton;

    /**
     * The card root, the camera view and the three buttons are each kept as a field.
     */
    public CameraCardBinding(@NonNull CardView rootView, @NonNull OkCameraView cameraView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView flipButton, @NonNull AppCompatImageView scaleButton) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.closeButton = closeButton;
        this.flipButton = flipButton;
        this.scaleButton = scaleButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
