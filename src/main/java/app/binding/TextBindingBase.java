/*
 * Abstract data binding exposing a single AppCompatTextView, with no observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final AppCompatTextView textView;

    public TextBindingBase(Object obj, View view, AppCompatTextView textView) {
        super(obj, view, 0);
        this.textView = textView;
    }
}
