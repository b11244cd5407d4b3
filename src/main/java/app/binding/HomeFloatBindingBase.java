/*
 * Abstract data binding for a floating record widget: a linear root with a status text, and three
 * variables (two nullable Boolean flags and a handler). The variables are read through getters
 * here and set through abstract setters. It has no observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ui.widget.HomeFloatRecordWidget;

public abstract class HomeFloatBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    /**
     * Boxed Boolean, so an unset value reads as null rather than false; unboxing it directly would
     * throw a NullPointerException.
     */
    public Boolean mShowRecordButton;
    public Boolean mShowMenu;
    public HomeFloatRecordWidget.BindingHandler mWidgetListener;

    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView statusText;

    public HomeFloatBindingBase(Object obj, View view, LinearLayoutCompat rootLayout, AppCompatTextView statusText) {
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    @Nullable
    public Boolean getShowRecordButton() {
        return mShowRecordButton;
    }

    @Nullable
    public Boolean getShowMenu() {
        return mShowMenu;
    }

    @Nullable
    public HomeFloatRecordWidget.BindingHandler getWidgetListener() {
        return mWidgetListener;
    }

    /**
     * Implemented by a subclass; getWidgetListener returns mWidgetListener.
     */
    public abstract void setWidgetListener(@Nullable HomeFloatRecordWidget.BindingHandler listener);

    public abstract void setShowRecordButton(@Nullable Boolean value);

    public abstract void setShowMenu(@Nullable Boolean value);
}
