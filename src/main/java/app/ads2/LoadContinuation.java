/*
 * Resumption frame for the suspending AdManager.loadAd. On resume it stores the result and flags
 * the label. It then calls loadAd again, passing false and itself, so loadAd can continue from the
 * state kept in this object.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AdManager savedOwner;
    public final AdManager owner;

    public LoadContinuation(AdManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object tmp) {
        this.result = tmp;
        // Setting the sign bit marks this frame as a resumption of an existing call rather than a
        // fresh entry. loadAd reads the label to know which case it has.
        this.label |= Integer.MIN_VALUE;
        return AdManager.loadAd(owner, false, this);
    }
}
