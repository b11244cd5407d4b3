// Stand-in for androidx.recyclerview.widget.DiffUtil: item callbacks and a longest-common-subsequence diff whose updates go to an adapter or ListUpdateCallback (moves come out as remove + insert).
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback cb) {
        return calculateDiff(cb, true);
    }

    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        // lcs[i][j]: longest common run of same items between old[0..i) and new[0..j)
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                lcs[i][j] = cb.areItemsTheSame(i - 1, j - 1) ? lcs[i - 1][j - 1] + 1 : Math.max(lcs[i - 1][j], lcs[i][j - 1]);
            }
        }
        return new DiffResult(cb, lcs, n, m);
    }

    public static class DiffResult {
        private final Callback cb;
        private final int[][] lcs;
        private final int oldSize;
        private final int newSize;

        DiffResult(Callback cb, int[][] lcs, int oldSize, int newSize) {
            this.cb = cb;
            this.lcs = lcs;
            this.oldSize = oldSize;
            this.newSize = newSize;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    adapter.notifyItemRangeInserted(position, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    adapter.notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    adapter.notifyItemRangeChanged(position, count, payload);
                }
            });
        }

        /**
         * Walks the alignment from the ends back; the list being updated is then old[0..i) followed by
         * new[j..), so every reported position is valid at the time it is reported.
         */
        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            int i = oldSize;
            int j = newSize;
            while (i > 0 || j > 0) {
                if (i > 0 && j > 0 && cb.areItemsTheSame(i - 1, j - 1) && lcs[i][j] == lcs[i - 1][j - 1] + 1) {
                    if (!cb.areContentsTheSame(i - 1, j - 1)) {
                        updateCallback.onChanged(i - 1, 1, cb.getChangePayload(i - 1, j - 1));
                    }
                    i--;
                    j--;
                } else if (j > 0 && (i == 0 || lcs[i][j - 1] >= lcs[i - 1][j])) {
                    updateCallback.onInserted(i, 1);
                    j--;
                } else {
                    updateCallback.onRemoved(i - 1, 1);
                    i--;
                }
            }
        }
    }
}
