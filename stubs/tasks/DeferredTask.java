// Stand-in for a Facebook SDK merged-lambda task (id 20: starts automatic event logging, which the stand-in SDK does not have).
package tasks;

public final class DeferredTask implements Runnable {
    public final Object arg;
    public final int kind;

    public DeferredTask(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
