/*
 * Base class for the Robolectric tests. A test can start a Backend server on the default data or
 * on its own JSON, and the server is stopped after every test. The tests run on the main looper,
 * so the helpers idle it until the app's posted work is done, poll for a condition, then read what
 * the app produced: started intents, dialogs, toasts and the UserInfo preferences.
 */
package com.welrolia.nonroadmachinery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in, waiting for the main looper, and the app's output.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The field stays null when a test starts no server, and stopBackend relies on that.
     */
    private Backend backend;

    protected void startBackend() throws IOException {
        // start returns the Backend itself, so one line both creates and starts it.
        backend = new Backend(Backend.DATA).start();
    }

    /** Starts the stand-in on data of the test's own. */
    protected void startBackend(String json) throws IOException {
        // The temp file is removed only when the JVM exits, not after each test.
        Path data = Files.createTempFile("backend", ".json");
        Files.writeString(data, json);
        data.toFile().deleteOnExit();
        backend = new Backend(data).start();
    }

    /**
     * Runs after every test, even one that failed. Setting the field back to null makes a second
     * call do nothing.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void waitFor(BooleanSupplier done) {
        // Each round runs the main-looper tasks that are queued, so results posted from other
        // threads are handled before the check. 200 rounds of 25 ms give about five seconds of
        // sleep before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        // Only the most recent toast counts: if a matching toast is followed by another one, this
        // still times out.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity started, waiting for it; checks its class and action. */
    protected static Intent started(Activity from, Class<?> screen, String action) {
        // Peeking leaves the intent in place, and get then takes it, so calls made one after
        // another see each started screen in turn.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null action matches only an intent that has no action.
        assertEquals(action, intent.getAction());
        return intent;
    }

    protected static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Presses a button of the dialog that is showing. */
    protected static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the date picker dialog that is showing and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as DatePickerDialog expects, so (2018, 6, 15) is 15 July 2018.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SharedPreferences userInfo() {
        // This is the same preferences file the app writes its login and form data to, so tests
        // can seed it and check it.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }
}
