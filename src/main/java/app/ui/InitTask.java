package app.ui;

import android.content.Context;

import events.EventDispatcher;

/** Start-up step of the tracker, run on the dispatcher's executor: type 4 starts the dispatcher. */
public final class InitTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public InitTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (type == 4) {
            ((EventDispatcher) target).start((Context) argument);
        }
    }
}
