/*
 * Wraps a no-argument function so that running it prints, instead of throwing, any Exception it
 * raises. invoke runs the block and returns Unit.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SafeRunner extends Lambda implements Function0 {

    final Function0 block;

    SafeRunner(Function0 block) {
        super(0);
        this.block = block;
    }

    public final void runSafely() {
        try {
            this.block.invoke();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public Object invoke() {
        this.runSafely();
        return Unit.INSTANCE;
    }
}
