/*
 * Saved state for resuming AdManager.loadAdInternal.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation;

import rb.ContinuationImpl;

import adconfig.AdConfig2;

public final class SuspendLoadContinuation extends ContinuationImpl {
    public AdManager L$0;
    public AdConfig2 L$1;
    public AdManager L$2;
    public Object result;
    public final AdManager source;
    public int label;

    public SuspendLoadContinuation(AdManager source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Stores the resumed result, sets the sign bit of label and re-enters loadAdInternal with this
     * object, which then carries the result and the saved fields.
     */
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.loadAdInternal(this);
    }
}
