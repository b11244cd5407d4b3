/*
 * Declares the data-binding type for the permission prompt; the base class stores its single text
 * view, which this type exposes as the allow button, and inflate leaves building the concrete
 * binding to DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import app.binding.TextBindingBase;

import com.free.screenrecorder.videoeditor.R;

/**
 * The binding of widget_interview_permission under its layout's name: the allow button is tv_allow.
 */
public abstract class WidgetInterviewPermissionBinding extends TextBindingBase {
    public WidgetInterviewPermissionBinding(Object component, View root, AppCompatTextView tvAllow) {
        super(component, root, tvAllow);
    }

    @NonNull
    public AppCompatTextView getTvAllow() {
        // The base keeps the allow button as its generic textView, so this getter simply returns
        // that field under the layout's id name.
        return textView;
    }

    @NonNull
    public static WidgetInterviewPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_interview_permission, parent, attachToParent);
    }
}
