// Stand-in for androidx.lifecycle:lifecycle-runtime LifecycleRegistry: holds a state and brings each observer to it, event by event.
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private final WeakReference<LifecycleOwner> owner;
    private State state = State.INITIALIZED;
    private boolean syncing;
    private boolean again;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = new WeakReference<>(provider);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    public void setCurrentState(State next) {
        moveTo(next);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        observers.put(observer, new ObserverWithState(observer, initial));
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public int getObserverCount() {
        return observers.size();
    }

    /**
     * Nothing here checks the thread, whereas the library's registry throws when a state change or
     * observer call comes from another thread.
     */
    private void moveTo(State next) {
        if (state == next) return;
        state = next;
        sync();
    }

    private void sync() {
        if (syncing) {
            again = true;
            return;
        }
        syncing = true;
        try {
            do {
                again = false;
                List<LifecycleObserver> keys = new ArrayList<>(observers.keySet());
                boolean down = false;
                for (LifecycleObserver k : keys) {
                    ObserverWithState o = observers.get(k);
                    if (o != null && o.state.compareTo(state) > 0) down = true;
                }
                // Going down, the newest observers hear of it first, as in the library.
                if (down) Collections.reverse(keys);
                for (LifecycleObserver k : keys) {
                    ObserverWithState o;
                    while ((o = observers.get(k)) != null && o.state != state) {
                        boolean up = o.state.compareTo(state) < 0;
                        Event event = up ? Event.upFrom(o.state) : Event.downFrom(o.state);
                        if (event == null) {
                            o.state = state;
                            break;
                        }
                        // If the owner has been garbage collected, observers get null here,
                        // whereas the library throws on a state change once its owner is gone.
                        o.dispatch(owner.get(), event);
                    }
                }
            } while (again);
        } finally {
            syncing = false;
        }
    }

    private static final class ObserverWithState {
        State state;
        final LifecycleEventObserver observer;

        ObserverWithState(LifecycleObserver o, State initial) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = initial;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
