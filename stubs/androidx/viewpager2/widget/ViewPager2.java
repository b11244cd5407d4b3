// Stand-in for androidx.viewpager2 ViewPager2: shows one page of a RecyclerView.Adapter at a time (pages made when first shown, or
// within offscreenPageLimit), switches on setCurrentItem or a horizontal swipe, and tells OnPageChangeCallbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    @SuppressWarnings("rawtypes")
    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private int selectedDispatched = -1;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;
    private float downX;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        removeAllViews();
        pages.clear();
        adapter = newAdapter;
        currentItem = 0;
        selectedDispatched = -1;
        if (adapter == null) return;
        adapter.registerAdapterDataObserver(dataObserver);
        showPages();
        // As after the first layout: the first page counts as selected.
        post(() -> {
            if (adapter != null && selectedDispatched != currentItem && currentItem < adapter.getItemCount()) {
                selectedDispatched = currentItem;
                for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(currentItem);
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here and the page switches at once, whereas ViewPager2 animates when
     * it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && selectedDispatched == item) return;
        currentItem = item;
        showPages();
        selectedDispatched = item;
        // Each callback gets one zero-offset onPageScrolled, then onPageSelected, then IDLE,
        // unlike ViewPager2, which also reports fractional offsets and the DRAGGING and SETTLING
        // states while scrolling.
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) {
            c.onPageScrolled(item, 0f, 0);
            c.onPageSelected(item);
            c.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        offscreenPageLimit = limit;
        showPages();
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /** Makes the current page (and the pages within the offscreen limit) and shows only the current one. */
    @SuppressWarnings("unchecked")
    private void showPages() {
        if (adapter == null) return;
        int count = adapter.getItemCount();
        if (count == 0) return;
        int reach = Math.max(offscreenPageLimit, 0);
        // A page, once made, stays as a hidden child and is never recycled, unlike the
        // RecyclerView inside ViewPager2, which detaches holders that leave its range and reuses
        // them.
        for (int p = Math.max(0, currentItem - reach); p <= Math.min(count - 1, currentItem + reach); p++) {
            if (pages.get(p) == null) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(p));
                pages.put(p, holder);
                addView(holder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adapter.bindViewHolder(holder, p);
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(pages.keyAt(i) == currentItem ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (adapter == null) return;
        int count = adapter.getItemCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int p = pages.keyAt(i);
            RecyclerView.ViewHolder holder = pages.valueAt(i);
            if (p >= count) {
                removeView(holder.itemView);
                pages.removeAt(i);
            } else {
                adapter.bindViewHolder(holder, p);
            }
        }
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1, false);
        } else {
            showPages();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // The page changes only on release past a quarter of the width, with no drag that
                // follows the finger and no fling velocity, whereas ViewPager2 scrolls with the
                // finger.
                if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
                return true;
            default:
                return true;
        }
    }
}
