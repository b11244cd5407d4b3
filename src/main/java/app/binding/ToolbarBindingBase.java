package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Base that holds only the toolbar layout passed to its constructor.
 */
public abstract class ToolbarBindingBase extends p0.g_2 {
    public ToolbarBindingBase(Object obj, View view, LinearLayoutCompat toolbarLayout) {
        super(view, 0, obj);
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public final LinearLayoutCompat toolbarLayout;
}
