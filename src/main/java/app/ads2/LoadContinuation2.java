/*
 * Holds the state of an AdRepository.fetchAds call, whose lists and timestamps are kept in the
 * fields. On resume, invokeSuspend saves the result, sets the top bit of labelBits, and calls
 * fetchAds again with null arguments and this object.
 */
package app.ads2;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class LoadContinuation2 extends ContinuationImpl {
    public final AdRepository source;
    public Object lastResult;
    public int labelBits;
    public ArrayList readyAds;
    public List pendingAds;
    public LongSparseArray timestamps;

    public LoadContinuation2(AdRepository source, Continuation callback) {
        super(callback);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        lastResult = result;
        labelBits |= Integer.MIN_VALUE;
        return source.fetchAds(null, null, this);
    }
}
