/*
 * Opens the app's screens in Robolectric and follows the first taps. Every activity named in the
 * manifest must open. The entry screen starts LogInActivity with one action per role. The action
 * and the tab taps choose which fragment LogInActivity shows. The car owner home starts its two
 * screens and asks before it exits. Each check of a started screen takes that intent, so the
 * checks follow the order of the clicks.
 */
package com.welrolia.nonroadmachinery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.welrolia.nonroadmachinery.ui.CarOwnerFragment;
import com.welrolia.nonroadmachinery.ui.SuperviseFragment;
import com.welrolia.nonroadmachinery.ui.UnitFragment;
import com.welrolia.nonroadmachinery.ui.activity.CarHbhmsqActivity;
import com.welrolia.nonroadmachinery.ui.activity.CarJxbadjActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.CarOwnerActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.HostActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.LogInActivity;
import com.welrolia.nonroadmachinery.ui.activity_jcgs_module.JcgsLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE;
import static androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The build's job: every screen of the manifest opens; the entry screen, the login tabs and the
 * car owner home.
 */
public class EntryScreensTest extends AppTest {

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        // Some screens may contact the server while they are created, so it is running for this
        // test.
        startBackend();
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // This is an exact count, so adding or removing an activity in the manifest means changing
        // 20.
        assertEquals(20, activities.length);
        for (ActivityInfo info : activities) {
            // Each activity only has to reach resume without throwing, and each gets the action
            // "Car".
            Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class),
                    new Intent("Car")).setup();
        }
    }

    @Test
    public void entryScreenOpensEachLoginAndExits() {
        // Each entry tile starts LogInActivity with an action naming the role: 车主入口, 监管入口 or
        // 工地账号注册.
        HostActivity host = open(HostActivity.class, new Intent(Intent.ACTION_MAIN));
        host.findViewById(R.id.lly_fdl_cz_rk_host).performClick();
        started(host, LogInActivity.class, "车主入口");
        host.findViewById(R.id.lly_fdl_jg_rk_host).performClick();
        started(host, LogInActivity.class, "监管入口");
        host.findViewById(R.id.lly_fdl_gd_rk_host).performClick();
        started(host, LogInActivity.class, "工地账号注册");
        host.findViewById(R.id.lly_jcgs_rk_host).performClick();
        // The testing-company tile opens its own login with no action.
        started(host, JcgsLoginActivity.class, null);
        assertFalse(host.isFinishing());
        host.findViewById(R.id.bt_fdl_host_exit).performClick();
        // The exit button finishes the entry screen without asking.
        assertTrue(host.isFinishing());
    }

    @Test
    public void loginActionPicksTheTabAndTapsSwitchIt() {
        String[] actions = {"车主入口", "工地账号注册", "监管入口", null};
        // Tab indexes follow assertTab's order: car owner 0, site 1, supervise 2. A missing action
        // falls back to tab 0.
        int[] tabs = {0, 1, 2, 0};
        for (int i = 0; i < actions.length; i++) {
            assertTab(open(LogInActivity.class, new Intent(actions[i])), tabs[i]);
        }
        LogInActivity login = open(LogInActivity.class, new Intent("监管入口"));
        // The tab views are clicked by their longIn ids, which differ from the ids assertTab reads
        // the text from.
        login.findViewById(R.id.longIn_item2_2).performClick();
        assertTab(login, 1);
        login.findViewById(R.id.longIn_item1).performClick();
        assertTab(login, 0);
        login.findViewById(R.id.longIn_item3).performClick();
        assertTab(login, 2);

        // A recreation, such as a rotation, keeps one fragment per tab and shows only the chosen one.
        ActivityController<LogInActivity> rotated =
                Robolectric.buildActivity(LogInActivity.class, new Intent("工地账号注册")).setup();
        rotated.get().findViewById(R.id.longIn_item1).performClick();
        rotated.recreate();
        // After recreation, tab 1 (the one the intent's action names) is shown again, not tab 0,
        // which was tapped last. The two fragments are the ones for tabs 1 and 0, the only tabs
        // shown so far.
        assertTab(rotated.get(), 1);
        assertEquals(2, rotated.get().getSupportFragmentManager().getFragments().size());
    }

    private static void assertTab(LogInActivity login, int selected) {
        // Show and hide run as fragment transactions, so they are run here before isHidden is
        // read.
        login.getSupportFragmentManager().executePendingTransactions();
        int[] tabs = {R.id.car_owner_item, R.id.unit_item2_2, R.id.supervise_item};
        Class<?>[] fragments = {CarOwnerFragment.class, UnitFragment.class, SuperviseFragment.class};
        List<Fragment> added = login.getSupportFragmentManager().getFragments();
        float scaledDensity = login.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = login.findViewById(tabs[i]);
            // The selected tab is green at 20sp and the others are grey at 16sp. Dividing the size
            // in pixels by scaledDensity turns it back into sp.
            assertEquals(i == selected ? 0xFF51A353 : 0xFF818283, tab.getCurrentTextColor());
            assertEquals(i == selected ? 20f : 16f, tab.getTextSize() / scaledDensity, 0.01f);
            // Only tabs that have been shown have a fragment, so a tab never opened is checked on
            // its text alone.
            for (Fragment fragment : added) {
                if (fragments[i].isInstance(fragment)) {
                    assertEquals(i != selected, fragment.isHidden());
                }
            }
        }
        // The selected tab's fragment must exist and be visible, not only the others be hidden.
        assertTrue(added.stream().anyMatch(f -> fragments[selected].isInstance(f) && !f.isHidden()));
    }

    @Test
    public void carOwnerHomeOpensItsScreensAndAsksBeforeExit() {
        // The name passed in as messageId is passed on to the registration screen as messageJXBA.
        // The number application screen gets fixed text instead.
        CarOwnerActivity home = open(CarOwnerActivity.class, new Intent("Car").putExtra("messageId", "张三"));
        home.findViewById(R.id.ly_car_over_hbhmsq).performClick();
        assertEquals("车主的环保号码申请信息",
                started(home, CarHbhmsqActivity.class, "hbhm").getStringExtra("messageHBHM"));
        home.findViewById(R.id.ly_car_over_jxbadj).performClick();
        assertEquals("张三", started(home, CarJxbadjActivity.class, "jxba").getStringExtra("messageJXBA"));

        home.findViewById(R.id.bt_car_owner_exit).performClick();
        // The exit asks in a dialog: the negative button keeps the home open, and the positive one
        // finishes it with a toast.
        press(BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.findViewById(R.id.bt_car_owner_exit).performClick();
        press(BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
    }
}
