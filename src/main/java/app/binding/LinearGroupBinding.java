package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds a root layout and four nested rows. It does no binding work, and getRoot always returns
 * rootLayout.
 */
public final class LinearGroupBinding implements k4.a_2 {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final LinearLayoutCompat topRow;
    @NonNull
    public final LinearLayoutCompat middleRow;
    @NonNull
    public final LinearLayoutCompat bottomRow;
    @NonNull
    public final LinearLayoutCompat footerRow;

    public LinearGroupBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull LinearLayoutCompat topRow,
            @NonNull LinearLayoutCompat middleRow,
            @NonNull LinearLayoutCompat bottomRow,
            @NonNull LinearLayoutCompat footerRow
    ) {
        this.rootLayout = rootLayout;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.footerRow = footerRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
