/*
 * Abstract data-binding base for the activity_record_end_loading layout that exposes only its root
 * LinearLayoutCompat. inflate asks DataBindingUtil for the concrete binding, which passes in the
 * root view it found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.free.screenrecorder.videoeditor.R;
import android.view.LayoutInflater;

public abstract class LottieBindingBase2 extends ViewDataBinding {

    public static final int sDefaultFlag = 0;

    @NonNull
    public final LinearLayoutCompat llRoot;

    @NonNull
    public static LottieBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller attaches the
        // returned root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_record_end_loading, null, false);
    }

    public LottieBindingBase2(Object localFieldObject, View localRoot, LinearLayoutCompat llRoot) {
        super(localFieldObject, localRoot, sDefaultFlag);
        this.llRoot = llRoot;
    }
}
