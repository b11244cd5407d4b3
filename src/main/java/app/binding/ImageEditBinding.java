/*
 * Abstract data-binding base for the image edit screen. It exposes the drawing view, crop view,
 * banner, toolbar and three included tool bindings, and holds the listener that the back and save
 * click actions call. inflate asks DataBindingUtil for the concrete binding of
 * activity_image_edit, such as ImageEditBindingImpl, which implements setImageEditHandler and the
 * rebinding cycle.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ad.scene.banner.BannerView;
import com.galdavex.videoet.ui.activity.media.ImageEditActivity;
import com.galdavex.videoet.ui.widget.CropImageView;
import com.galdavex.videoet.ui.widget.floatView.DrawingView;

public abstract class ImageEditBinding extends ViewDataBinding {

    /**
     * This value is passed as the local field count to ViewDataBinding; zero means the binding
     * observes no observable fields.
     */
    public static final int sDefaultFlag = 0;

    /**
     * The subclass setter writes this field, and executeBindings reads it to decide whether the
     * back and save actions get a handler.
     */
    public ImageEditActivity.ImageEditListener imageEditHandler;
    @NonNull
    public final DrawingView drawingView;
    @NonNull
    public final BrushToolBinding brushTool;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final RecyclerListBinding cropTool;
    @NonNull
    public final LinearGroupBinding tailorTool;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;

    @NonNull
    public static ImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_image_edit, null, false);
    }

    public ImageEditBinding(Object localFieldObject, View localRoot, BannerView banner, DrawingView drawingView,
                            BrushToolBinding brushTool, RecyclerListBinding cropTool, LinearGroupBinding tailorTool,
                            CropImageView cropImageView, LinearLayoutCompat toolbarLayout) {
        super(localFieldObject, localRoot, sDefaultFlag);
        this.banner = banner;
        this.drawingView = drawingView;
        this.brushTool = brushTool;
        this.cropTool = cropTool;
        this.tailorTool = tailorTool;
        this.cropImageView = cropImageView;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Implementations must store the listener and schedule a rebind so the click actions pick it
     * up.
     */
    public abstract void setImageEditHandler(@Nullable ImageEditActivity.ImageEditListener imageEditHandler);
}
