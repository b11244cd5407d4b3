/*
 * Abstract data binding for a toolbar, exposing its LinearLayoutCompat root as toolbarLayout, with
 * no observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public ToolbarBindingBase(Object obj, View view, LinearLayoutCompat toolbarLayout) {
        super(obj, view, 0);
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public final LinearLayoutCompat toolbarLayout;
}
