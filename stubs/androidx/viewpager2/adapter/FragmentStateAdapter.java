// Stand-in for androidx.viewpager2 FragmentStateAdapter: one fragment per page, made by createFragment and added through the
// FragmentManager into the page's container once the page is on screen.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    /**
     * This constructor leaves stable ids as they are, unlike the library's, which turns them on.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        Fragment fragment = fragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            // A fragment stays in this map for the adapter's whole life, whereas the library drops
            // fragments of removed or recycled items and saves their state.
            fragments.put(itemId, fragment);
        }
        Fragment page = fragment;
        // Placed once the container is in the window, as the library does.
        holder.itemView.post(() -> placeFragment(page, holder, itemId));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    private void placeFragment(Fragment fragment, FragmentViewHolder holder, long itemId) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || fragmentManager.isDestroyed()) return;
        FrameLayout container = holder.getContainer();
        if (!fragment.isAdded()) {
            if (fragmentManager.isStateSaved()) return;
            fragmentManager.beginTransaction().add(container.getId(), fragment, "f" + itemId).commitNow();
            return;
        }
        View view = fragment.getView();
        if (view != null && view.getParent() != container) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
    }
}
