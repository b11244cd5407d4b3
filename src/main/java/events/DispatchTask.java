package events;

/** Flushes the dispatcher's queue after delayMs (the startup send once the identity is known). */
public final class DispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final long delayMs;
    public final int reason;

    public DispatchTask(EventDispatcher dispatcher, long delayMs, int reason) {
        this.dispatcher = dispatcher;
        this.delayMs = delayMs;
        this.reason = reason;
    }

    @Override
    public void run() {
        dispatcher.dispatch(delayMs, reason, -1);
    }
}
