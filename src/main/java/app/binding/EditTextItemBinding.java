/*
 * Groups the views of one input item: a FrameLayout root holding an edit field, an icon and three
 * text labels. The constructor only stores the views it is given, so they must already belong to
 * the inflated item, and getRoot hands back the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class EditTextItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Fields are assigned exactly as passed, with no lookup or check, so swapping two label
     * arguments silently swaps which view each label field points at.
     */
    public EditTextItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText input, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3) {
        this.rootView = rootView;
        this.input = input;
        this.icon = icon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
