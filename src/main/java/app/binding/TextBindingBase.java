package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base holding one text view. AllowTextBinding extends it.
 */
public abstract class TextBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final AppCompatTextView textView;

    public TextBindingBase(Object obj, View view, AppCompatTextView textView) {
        super(view, 0, obj);
        this.textView = textView;
    }
}
