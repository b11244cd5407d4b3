/*
 * Declares the data-binding type for the floating record widget; the constructor only forwards the
 * root layout and status text to the shared base, and inflate leaves building the concrete binding
 * to DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import app.binding.HomeFloatBindingBase;

import com.free.screenrecorder.videoeditor.R;

/**
 * The binding of widget_home_float_record under its layout's name; FloatRecordWidgetBinding
 * implements it.
 */
public abstract class WidgetHomeFloatRecordBinding extends HomeFloatBindingBase {
    public WidgetHomeFloatRecordBinding(Object component, View root, LinearLayoutCompat rootLayout, AppCompatTextView statusText) {
        super(component, root, rootLayout, statusText);
    }

    @NonNull
    public static WidgetHomeFloatRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the concrete binding from the layout id; when attachToParent is
        // true the inflated view is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.widget_home_float_record, parent, attachToParent);
    }
}
