package com.privevia.nmairrecharge;

import java.util.function.BooleanSupplier;

/** Signed-in jobs whose screens wait on refresh animations and debounces: the looper's clock runs while waiting. */
public abstract class SignedInTest extends SignedInTestBase {

    protected static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            frames();
            return condition.getAsBoolean();
        });
    }
}
