// Stand-in for androidx.fragment FragmentActivity: a ComponentActivity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentActivity() {
        super();
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragments.dispatchState(Lifecycle.State.DESTROYED);
                return;
            }
            // As in the library: state counts as saved from onStop until the activity is created, started or resumed again.
            if (event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) {
                fragments.stateSaved = false;
                fragments.stopped = false;
            } else if (event == Lifecycle.Event.ON_STOP) {
                fragments.stopped = true;
            }
            fragments.dispatchState(event.getTargetState());
        });
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.stateSaved = true;
    }
}
