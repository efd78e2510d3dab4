/*
 * Runs the app under Robolectric with a Backend on the default data file. It resolves the screen
 * from -Dactivity, builds its Intent from -Daction and -Dextras, and creates the activity with
 * setup(). It then runs the main looper for about two seconds so replies can arrive, and prints
 * the visible texts and the latest toast. backend.stop() sits in finally, so the port is freed
 * even when the screen throws.
 */
package com.welrolia.nonroadmachinery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolia.nonroadmachinery.ui.activity_host.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (not a test: surefire runs it only when named).
 * With the backend stand-in running, it opens HostActivity, or the screen named by -Dactivity with
 * -Daction and -Dextras=key=value,key=value, and prints the texts that the screen shows.
 * mvn -q test -Dtest=Start [-Dactivity=ui.activity.SupervisePFJDActivity] [-Daction=..] [-Dextras=..]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(Backend.DATA).start();
        try {
            String name = System.getProperty("activity", "");
            Class<?> screen = name.isEmpty() ? HostActivity.class
                    : Class.forName(name.startsWith("ui.") ? "com.welrolia.nonroadmachinery." + name : name);
            Intent intent = new Intent(System.getProperty("action"));
            // Splits at the first '=' only, so "a=b=c" gives key a and value b=c. Pieces without
            // '=' are skipped, so an empty -Dextras adds nothing.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent)
                    .setup().get();
            for (int i = 0; i < 20; i++) {   // let the backend's replies arrive
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + screen.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, and any other empty TextView prints
            // nothing.
            if (text.length() > 0) {
                System.out.println(text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
