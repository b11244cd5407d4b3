/*
 * Runs one step of the countdown shown on a FullInsetActivity, as a Kotlin Function2. Its invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit. Every piece of state it
 * changes lives on the shared activity, and the instance holds only a reference to that activity.
 */
package com.galdavex.videoet.ad.ui;

import app.common.FloatBallController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lb.q_2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.d_2;

import app.coroutines.a_2;

import rb.e_2;
import rb.j_2;

import se.f0_2;

import app.binding.FrameIconGroupBinding;

@e_2(c = "com.galdavex.videoet.ad.ui.FullInsetActivity$init$2$1", f = "FullInsetActivity.kt", l = {}, m = "invokeSuspend")
public final class FullInsetCountdown extends j_2 implements Function2 {
    // Set in the constructor and passed to each copy that create makes, so every run changes the
    // same activity's counter.
    public final FullInsetActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FullInsetCountdown) create((f0_2) obj, (d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Ticks the countdown by one; at zero hides the label and enables the container.
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        q_2.b(obj);
        FullInsetActivity fullInsetActivity = this.activity;
        // The decrement comes first: a count that starts at 3 shows 2 after the first run and
        // reaches the finishing branch on the third run.
        fullInsetActivity.countdownSeconds--;
        FrameIconGroupBinding binding = (FrameIconGroupBinding) fullInsetActivity.getBinding();
        String countdownText = android.support.v4.media.session.e_2.i(new StringBuilder(), fullInsetActivity.countdownSeconds, 's');
        binding.labelText.setText(countdownText);
        // Because the test is <= and not ==, a count that is already 0 or below when a run starts
        // still finishes.
        if (fullInsetActivity.countdownSeconds <= 0) {
            fullInsetActivity.backPressHandled = true;
            ((FrameIconGroupBinding) fullInsetActivity.getBinding()).labelText.setVisibility(8);
            ((FrameIconGroupBinding) fullInsetActivity.getBinding()).iconView.setVisibility(0);
            ((FrameIconGroupBinding) fullInsetActivity.getBinding()).containerLayout.setSelected(true);
            ((FrameIconGroupBinding) fullInsetActivity.getBinding()).containerLayout.setEnabled(true);
            ((FloatBallController) fullInsetActivity.countdownTimer.getValue()).stop();
        }
        return Unit.INSTANCE;
    }

    public FullInsetCountdown(FullInsetActivity fullInsetActivity, d_2<? super FullInsetCountdown> continuationCallback) {
        super(2, continuationCallback);
        this.activity = fullInsetActivity;
    }

    @Override
    @NotNull
    public final d_2<Unit> create(Object obj, @NotNull d_2<?> continuationCallback) {
        return (d_2<Unit>) (d_2) new FullInsetCountdown(this.activity, (d_2) continuationCallback);
    }
}
