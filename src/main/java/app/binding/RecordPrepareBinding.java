package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity;

/**
 * Base for a layout with a title and a subtitle. The subclass decides how the back-press listener
 * is stored and applied.
 */
public abstract class RecordPrepareBinding extends p0.g_2 {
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
        super(_root, 0, _bindingComponent);
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * A null listener is accepted.
     */
    public abstract void setCallback(@Nullable RecordPrepareActivity.BackPressListener callback);

}
