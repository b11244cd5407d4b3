/*
 * Abstract data binding for a record-preparation screen that exposes its title and subtitle views
 * and a BackPressListener variable. A concrete subclass supplies setCallback and the binding pass,
 * while this base only stores the views and reads the listener back.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity;

public abstract class RecordPrepareBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public RecordPrepareActivity.BackPressListener mCallback;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecordPrepareBinding(Object _bindingComponent, View _root,
                                AppCompatTextView subtitle, AppCompatTextView title) {
        // Zero observable slots are requested, so this base registers no LiveData or observable
        // fields of its own.
        super(_bindingComponent, _root, 0);
        this.subtitle = subtitle;
        this.title = title;
    }

    @Nullable
    public RecordPrepareActivity.BackPressListener getCallback() {
        return mCallback;
    }

    public abstract void setCallback(@Nullable RecordPrepareActivity.BackPressListener callback);

}
