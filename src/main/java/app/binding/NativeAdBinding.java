/*
 * Abstract data-binding base for a layout built around a native ad view with top and bottom rows
 * and a title and subtitle. It carries two variables, an ad model of type LanguageAdapter and a
 * LanguageActivity listener, and leaves their setters to a concrete subclass. The constructor only
 * stores the views it is given and registers zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ad.scene.natives.NativeAdView;
import com.galdavex.videoet.ui.activity.set.LanguageActivity;

import app.home.video.LanguageAdapter;

public abstract class NativeAdBinding extends ViewDataBinding {

    public static final int sDefaultFlag = 0;

    /**
     * These fields back the two abstract setters; this class declares them but never assigns them.
     */
    public LanguageAdapter mAdModel;
    public LanguageActivity.Listener mLanguageHandler;
    @NonNull
    public final LinearLayoutCompat llTop;
    @NonNull
    public final LinearLayoutCompat llBottom;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * Arguments come in the order ad view, top row, bottom row, title, subtitle. llTop and
     * llBottom share a type, so swapping them compiles but binds the wrong rows.
     */
    public NativeAdBinding(Object localFieldObject, View localRoot, NativeAdView nativeAdView, LinearLayoutCompat llTop,
                           LinearLayoutCompat llBottom, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle) {
        super(localFieldObject, localRoot, sDefaultFlag);
        this.nativeAdView = nativeAdView;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Subclasses must store the model and schedule a rebind for it to take effect.
     */
    public abstract void setAdModel(@Nullable LanguageAdapter adModel);

    public abstract void setLanguageHandler(@Nullable LanguageActivity.Listener languageHandler);
}
