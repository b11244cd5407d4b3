/*
 * Implements the tab list binding. Setting the adapter or view model stores it, sets a dirty bit
 * and asks for a rebind. executeBindings takes and clears the bits and gives the list the current
 * adapter. The view model is stored and reported, but no view reads it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.HomeVideoAdapter;

import com.free.screenrecorder.videoeditor.R;

/**
 * fragment_home_tools: slot 0 is the container (root), slot 1 the list, which shows the adapter.
 */
public final class HomeToolsBinding extends FragmentHomeToolsBinding {
    // Bit 0x1: adapter, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public HomeToolsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Two slots and no id table, so both views come from their binding tags, which the
        // constructor then clears.
        this(root, component, mapBindings(component, root, 2, null, null));
    }

    private HomeToolsBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (LinearLayoutCompat) bindings[0], (RecyclerView) bindings[1]);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit, which is enough for the first pass to attach the adapter.
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable HomeVideoAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 0x5 reacts to an adapter change or a full rebind, but not to the view model. After
        // setViewModel alone the flags are 0x2, and 0x2 & 0x5 = 0, so the list is left as it is.
        if ((dirtyFlags & 0x5L) != 0L) {
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 1 and 12 match the notifyPropertyChanged calls of the two setters; any other id is
        // refused with false.
        if (variableId == 1) {
            setAdapter((HomeVideoAdapter) value);
        } else if (variableId == 12) {
            setViewModel((ViewModel) value);
        } else {
            return false;
        }
        return true;
    }
}
