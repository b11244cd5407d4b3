// Stand-in for androidx.fragment Fragment: a lifecycle-owning piece of an activity whose view is created into its container and driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;
    private ViewLifecycleOwner viewLifecycleOwner;
    private Bundle arguments;
    private LayoutInflater layoutInflater;

    FragmentManager fragmentManager;
    FragmentActivity host;
    boolean added;
    boolean removing;
    boolean hidden;
    int containerId;
    String tag;
    ViewGroup container;
    View view;
    /** Where the fragment is in its own lifecycle: INITIALIZED (not attached) .. RESUMED. */
    Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private boolean called;

    public Fragment() {
    }

    // ---- public surface ----

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        // The stub keeps the store on this fragment object, unlike the library, which keeps it in
        // the fragment manager's retained state so it outlives a configuration change.
        if (viewModelStore == null) viewModelStore = new ViewModelStore();
        return viewModelStore;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) layoutInflater = onGetLayoutInflater(null);
        return layoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(requireContext());
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public final String getTag() {
        return tag;
    }

    public final int getId() {
        return containerId;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isDetached() {
        return host == null;
    }

    public final boolean isRemoving() {
        return removing;
    }

    public final boolean isResumed() {
        return state == Lifecycle.State.RESUMED;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isVisible() {
        return isAdded() && !hidden && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return fragmentManager != null && fragmentManager.isStateSaved();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    // ---- callbacks ----

    public void onAttach(Context context) {
        called = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    // ---- driven by FragmentManager ----

    private void checkCalled(String what) {
        if (!called) throw new IllegalStateException("Fragment " + this + " did not call through to super." + what + "()");
    }

    void performAttach(FragmentManager fm, FragmentActivity activity) {
        fragmentManager = fm;
        host = activity;
        called = false;
        onAttach(activity);
        checkCalled("onAttach");
    }

    void performCreate() {
        called = false;
        // Saved state is never restored in this stub: onCreate, onCreateView and onViewCreated
        // always get null, where the library passes the saved bundle after recreation.
        onCreate(null);
        checkCalled("onCreate");
        state = Lifecycle.State.CREATED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void performCreateView() {
        if (containerId != 0 && container == null) {
            View found = host.findViewById(containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
            }
            container = (ViewGroup) found;
        }
        viewLifecycleOwner = new ViewLifecycleOwner();
        View v = onCreateView(getLayoutInflater(), container, null);
        if (v == null) {
            viewLifecycleOwner = null;
            return;
        }
        // Unlike the library, the stub does not attach this fragment's view LifecycleOwner or
        // ViewModelStoreOwner to the view tree, so lookups through the view tree find none from
        // here.
        view = v;
        if (container != null) {
            if (v.getParent() == null) container.addView(v);
            if (hidden) v.setVisibility(View.GONE);
        }
        onViewCreated(v, null);
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onViewReady(v);
    }

    /** Called once the view exists and onViewCreated has run (DialogFragment puts it into its dialog). */
    void onViewReady(View v) {
    }

    void performStart() {
        called = false;
        onStart();
        checkCalled("onStart");
        state = Lifecycle.State.STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    void performResume() {
        called = false;
        onResume();
        checkCalled("onResume");
        state = Lifecycle.State.RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    void performPause() {
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = Lifecycle.State.STARTED;
        called = false;
        onPause();
        checkCalled("onPause");
    }

    void performStop() {
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = Lifecycle.State.CREATED;
        called = false;
        onStop();
        checkCalled("onStop");
    }

    void performDestroyView() {
        if (view == null && viewLifecycleOwner == null) return;
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        called = false;
        onDestroyView();
        checkCalled("onDestroyView");
        if (view != null && container != null) container.removeView(view);
        view = null;
        viewLifecycleOwner = null;
    }

    void performDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = Lifecycle.State.DESTROYED;
        called = false;
        onDestroy();
        checkCalled("onDestroy");
        if (viewModelStore != null && !host.isChangingConfigurations()) viewModelStore.clear();
    }

    void performDetach() {
        called = false;
        onDetach();
        checkCalled("onDetach");
        host = null;
        fragmentManager = null;
        layoutInflater = null;
        container = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (tag != null ? " tag=" + tag : "") + "}";
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
