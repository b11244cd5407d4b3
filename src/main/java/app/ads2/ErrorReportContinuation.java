package app.ads2;

import app.adslot.AdLoadListener;
import app.ebml.ElementSizeReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers one load error to the session's listener. create copies owner, code and message, so
 * each run reports the same values.
 */
public final class ErrorReportContinuation extends rb.j_2 implements Function2 {
    public final AdSession2 owner;
    public final int code;
    public final String message;

    public ErrorReportContinuation(AdSession2 owner, int code, String message, pb.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportContinuation) (Object) create((se.f0_2) scope, (pb.d_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        qb.a_2 coroutineSingletons = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b(result);
        // The listener is read when the block runs, not when it is created, so one cleared in
        // between receives nothing.
        AdLoadListener listener = this.owner.listener;
        if (listener != null) {
             listener.onError(new ElementSizeReader(this.code, this.message));
        }
        return Unit.a;
    }


    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> completion) {
        int code = this.code;
        String message = this.message;
        return (pb.d_2<Unit>) (pb.d_2) (new ErrorReportContinuation(this.owner, code, message, completion));
    }
}
