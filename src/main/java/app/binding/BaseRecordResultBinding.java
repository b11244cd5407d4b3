package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galdavex.videoet.ad.scene.natives.NativeAdView;

/**
 * The base RecordResultBinding names; the views and the listener are held by ShowResultBinding.
 */
public abstract class BaseRecordResultBinding extends ShowResultBinding {
    public BaseRecordResultBinding(Object component, View root, NativeAdView banner, AppCompatImageView cover,
                                   LinearLayoutCompat deleteView, LinearLayoutCompat editView, LinearLayoutCompat shareView) {
        super(component, root, banner, cover, deleteView, editView, shareView);
    }
}
