package com.privevia.nmairrecharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.Store;

/** Jobs that need a session: signs the seeded user in through the login screen first. */
public abstract class SignedInTest extends AppTestBase {

    protected void signIn() throws Exception {
        Activity login = launch(new Intent("com.app.features.login.open"));
        ((EditText) login.findViewById(R.id.ed_account)).setText(Store.SEED_TEL);
        ((EditText) login.findViewById(R.id.ed_password)).setText(Store.SEED_PASSWORD);
        login.findViewById(R.id.agreement_btn).performClick();
        idle();
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the session", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Like waitFor, but lets the main looper's clock run too (refresh animations, debounces). */
    protected static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }
}
