// Stand-in for androidx.transition Transition: only the listener types the code implements (no animation is run).
package androidx.transition;

public abstract class Transition {
    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionCancel(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }

    public interface TransitionNotification {
        void notifyListener(TransitionListener listener, Transition transition, boolean isReverse);
    }
}
