/*
 * Declares the list binding the home tabs share. Its two views are fixed at construction. The
 * adapter and view model are held in protected fields that the subclass's setters fill. The static
 * inflate methods create it from the fragment_home_tools layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.home.video.HomeVideoAdapter;

import com.free.screenrecorder.videoeditor.R;

/**
 * Binding of fragment_home_tools, the list the video, image and tools tabs share: the container
 * (root) and its list, with the tab's adapter and view model as variables. HomeToolsBinding
 * implements it.
 */
public abstract class FragmentHomeToolsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled by the subclass setters and read back by the getters below.
     */
    protected HomeVideoAdapter mAdapter;
    protected ViewModel mViewModel;

    protected FragmentHomeToolsBinding(Object component, View root, LinearLayoutCompat container, RecyclerView recyclerView) {
        super(component, root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for this layout, and the result is
        // returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_tools, parent, attachToParent);
    }

    @Nullable
    public HomeVideoAdapter getAdapter() {
        return mAdapter;
    }

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty.
     */
    public abstract void setAdapter(@Nullable HomeVideoAdapter adapter);

    public abstract void setViewModel(@Nullable ViewModel viewModel);
}
