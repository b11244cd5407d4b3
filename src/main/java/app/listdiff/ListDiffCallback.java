package app.listdiff;

import androidx.recyclerview.widget.m_2;

import java.util.List;

/**
 * Holds both lists by reference and asks the DiffHelper's configured item callback only when both
 * items are non-null. Indices from the diff must be valid for these lists.
 */
public final class ListDiffCallback extends m_2.b_2 {
    public final DiffHelper<Object> callback;
    public final List<Object> newItems;
    public final List<Object> oldItems;

    public ListDiffCallback(List<Object> list, List<Object> list2, DiffHelper<Object> diffHelper) {
        this.oldItems = list;
        this.newItems = list2;
        this.callback = diffHelper;
    }

    // Size of the old list
    public int e() {
        return this.oldItems.size();
    }

    // Size of the new list
    public int d() {
        return this.newItems.size();
    }

    // Both null counts as the same item, only one null as different
    @Override
    public boolean a(int i, int i2) {
        Object obj = this.oldItems.get(i);
        Object obj2 = this.newItems.get(i2);
        DiffHelper<Object> diffHelper = this.callback;
        if (obj == null || obj2 == null) {
            return obj == null && obj2 == null;
        }
        // The helper's config is read on every call, not captured at construction.
        return diffHelper.config.diffCallback.areItemsTheSame(obj, obj2);
    }

    // Both null counts as equal, only one null as different
    @Override
    public boolean b(int i, int i2) {
        Object obj = this.oldItems.get(i);
        Object obj2 = this.newItems.get(i2);
        DiffHelper<Object> diffHelper = this.callback;
        if (obj == null || obj2 == null) {
            return obj == null && obj2 == null;
        }
        return diffHelper.config.diffCallback.areContentsTheSame(obj, obj2);
    }

    // Change payload: items must both be present, no payload is produced
    @Override
    public void c(int i, int i2) {
        Object obj = this.oldItems.get(i);
        Object obj2 = this.newItems.get(i2);
        if (obj == null || obj2 == null) {
            throw new AssertionError();
        }
    }
}
