/*
 * View binding for a LinearLayoutCompat root holding four linear rows; it stores them and returns
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final LinearLayoutCompat llBrush;
    @NonNull
    public final LinearLayoutCompat llRotate;
    @NonNull
    public final LinearLayoutCompat llTailor;
    @NonNull
    public final LinearLayoutCompat footerRow;

    /**
     * The parameter order fixes the fields: topRow becomes llBrush, middleRow becomes llRotate and
     * bottomRow becomes llTailor. Callers must therefore pass the rows in that order.
     */
    public LinearGroupBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull LinearLayoutCompat topRow,
            @NonNull LinearLayoutCompat middleRow,
            @NonNull LinearLayoutCompat bottomRow,
            @NonNull LinearLayoutCompat footerRow
    ) {
        this.rootLayout = rootLayout;
        this.llBrush = topRow;
        this.llRotate = middleRow;
        this.llTailor = bottomRow;
        this.footerRow = footerRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
