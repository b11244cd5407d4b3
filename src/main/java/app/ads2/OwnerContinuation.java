/*
 * Continuation state for AdManager.awaitLoad. On resume it stores the result, sets the sign bit of
 * labelBits and re-enters awaitLoad with a null argument and itself.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class OwnerContinuation extends rb.c_2 {
    public AdManager lastOwner;
    public Object result;
    public int labelBits;
    public final AdManager owner;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        labelBits = this.labelBits | Integer.MIN_VALUE;
        return owner.awaitLoad(null, this);
    }

    public OwnerContinuation(AdManager owner, pb.d_2 completion) {
        super(completion);
        this.owner = owner;
    }
}
