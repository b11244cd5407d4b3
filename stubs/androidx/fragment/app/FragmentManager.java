// Stand-in for androidx.fragment FragmentManager: runs transactions (now or posted to the main thread) and moves its fragments along with the activity's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::executePendingTransactions;
    /** The furthest state the fragments may reach, following the activity. */
    private Lifecycle.State hostState = Lifecycle.State.INITIALIZED;
    private boolean executing;
    boolean stateSaved;
    boolean stopped;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) return added.get(i);
        }
        // Unlike the library, this lookup also searches transactions that were committed but have
        // not run yet, so a fragment can be found by tag right after commit(). In the library it
        // stays null until the transaction executes.
        for (FragmentTransaction t : pending) {
            Fragment f = t.findPendingByTag(tag);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Only the container IDs of added fragments are matched here. The library also matches the IDs
     * of fragments inflated from XML and searches fragments on the back stack.
     */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    public boolean isStateSaved() {
        return stateSaved || stopped;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Nothing here checks the thread. The library throws when this or a commitNow call comes from
     * outside the host's main thread.
     */
    public boolean executePendingTransactions() {
        if (executing) throw new IllegalStateException("FragmentManager is already executing transactions");
        handler.removeCallbacks(execPending);
        boolean didSomething = false;
        while (!pending.isEmpty()) {
            FragmentTransaction t = pending.remove(0);
            run(t);
            didSomething = true;
        }
        return didSomething;
    }

    void enqueue(FragmentTransaction t, boolean allowStateLoss) {
        if (!allowStateLoss) checkStateLoss();
        if (destroyed) {
            if (allowStateLoss) return;
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(t);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void execNow(FragmentTransaction t, boolean allowStateLoss) {
        if (!allowStateLoss) checkStateLoss();
        if (executing) throw new IllegalStateException("FragmentManager is already executing transactions");
        if (destroyed) {
            if (allowStateLoss) return;
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        run(t);
    }

    private void checkStateLoss() {
        if (isStateSaved()) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }

    private void run(FragmentTransaction t) {
        executing = true;
        try {
            for (FragmentTransaction.Op op : t.ops) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case FragmentTransaction.OP_ADD:
                        addFragment(f);
                        break;
                    case FragmentTransaction.OP_REPLACE:
                        for (Fragment old : new ArrayList<>(added)) {
                            if (old != f && old.containerId == f.containerId) removeFragment(old);
                        }
                        addFragment(f);
                        break;
                    case FragmentTransaction.OP_REMOVE:
                        removeFragment(f);
                        break;
                    case FragmentTransaction.OP_HIDE:
                    case FragmentTransaction.OP_SHOW:
                        boolean hide = op.cmd == FragmentTransaction.OP_HIDE;
                        if (f.hidden != hide) {
                            f.hidden = hide;
                            if (f.view != null) f.view.setVisibility(hide ? android.view.View.GONE : android.view.View.VISIBLE);
                            f.onHiddenChanged(hide);
                        }
                        break;
                    default:
                        break;
                }
            }
        } finally {
            executing = false;
        }
    }

    private void addFragment(Fragment f) {
        if (added.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        if (f.fragmentManager != null && f.fragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already attached to a FragmentManager.");
        }
        added.add(f);
        f.added = true;
        f.removing = false;
        moveToState(f, hostState);
    }

    private void removeFragment(Fragment f) {
        if (!added.remove(f)) return;
        f.added = false;
        f.removing = true;
        moveToState(f, Lifecycle.State.DESTROYED);
    }

    /** Host state changes come from the activity's lifecycle. */
    void dispatchState(Lifecycle.State next) {
        hostState = next;
        // Pending transactions are dropped here, while the library executes them before tearing
        // its fragments down.
        if (next == Lifecycle.State.DESTROYED) {
            handler.removeCallbacks(execPending);
            pending.clear();
        }
        for (Fragment f : new ArrayList<>(added)) moveToState(f, next);
        if (next == Lifecycle.State.DESTROYED) {
            destroyed = true;
            added.clear();
        }
    }

    private void moveToState(Fragment f, Lifecycle.State target) {
        // Up: INITIALIZED -> CREATED (view made) -> STARTED -> RESUMED.
        if (target != Lifecycle.State.DESTROYED) {
            if (f.state == Lifecycle.State.INITIALIZED && target.isAtLeast(Lifecycle.State.CREATED)) {
                f.performAttach(this, host);
                f.performCreate();
                f.performCreateView();
            }
            if (f.state == Lifecycle.State.CREATED && target.isAtLeast(Lifecycle.State.STARTED) && isCurrent(f)) f.performStart();
            if (f.state == Lifecycle.State.STARTED && target == Lifecycle.State.RESUMED && isCurrent(f)) f.performResume();
        }
        // Down.
        if (f.state == Lifecycle.State.RESUMED && !target.isAtLeast(Lifecycle.State.RESUMED)) f.performPause();
        if (f.state == Lifecycle.State.STARTED && !target.isAtLeast(Lifecycle.State.STARTED)) f.performStop();
        if (f.state == Lifecycle.State.CREATED && target == Lifecycle.State.DESTROYED) {
            f.performDestroyView();
            f.performDestroy();
            f.performDetach();
            f.state = Lifecycle.State.INITIALIZED;
        }
    }

    private boolean isCurrent(Fragment f) {
        return f.added && added.contains(f);
    }
}
