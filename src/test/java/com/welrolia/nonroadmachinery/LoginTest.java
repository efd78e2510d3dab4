/*
 * Drives JGloginActivity, the one login for every role, against the Backend server. The login
 * helper fills in and submits the form. Each test then waits for the started screen or a toast,
 * and checks what the login wrote to UserInfo. The account decides the role and the screen;
 * remember decides whether the phone and password are kept for the next visit.
 */
package com.welrolia.nonroadmachinery;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolia.nonroadmachinery.ui.activity.NewYSXYActivity;
import com.welrolia.nonroadmachinery.ui.activity_all_host.JGloginActivity;
import com.welrolia.nonroadmachinery.ui.activity_all_host.SuperviseActivity;
import com.welrolia.nonroadmachinery.ui.activity_all_host.UnitActivity;
import com.welrolia.nonroadmachinery.ui.activity_car_user.CarManXgPwdActivity;
import com.welrolia.nonroadmachinery.ui.activity_car_user.CarManZCActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitXgActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitZcgdActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.CarOwnerActivity;
import com.welrolia.nonroadmachinery.ui.activity_jcgs_module.ZcjcgsActivity;
import com.welrolia.nonroadmachinery.utils.OnClickUntils;

import org.junit.Test;

import java.lang.reflect.Field;

import static androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE;
import static androidx.appcompat.app.AlertDialog.BUTTON_NEUTRAL;
import static androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The unified login (JGloginActivity) against the backend stand-in.
 */
public class LoginTest extends AppTest {

    /**
     * Returns right after the click. Callers wait for the result through started or waitForToast.
     */
    static JGloginActivity login(String phone, String password, boolean remember) throws Exception {
        // The login takes no click within a second of the last one: each login here is a first.
        Field lastClick = OnClickUntils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // With lastClickTime at 0, the current time minus 0 is far past 1000 ms, so isFastClick
        // lets the click through.
        lastClick.setLong(null, 0);
        JGloginActivity login = open(JGloginActivity.class, new Intent(Intent.ACTION_MAIN));
        ((EditText) login.findViewById(R.id.edit_id_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_id_pasWord)).setText(password);
        ((CheckBox) login.findViewById(R.id.rb_zh_remember)).setChecked(remember);
        login.findViewById(R.id.bt_login_show).performClick();
        return login;
    }

    @Test
    public void carOwnerLogsInAndIsRemembered() throws Exception {
        startBackend();
        JGloginActivity login = login("13900000006", "cz123456", true);
        assertEquals("张三", started(login, CarOwnerActivity.class, "Car").getStringExtra("messageId"));
        // The owner's name, phone and ID number from the server's reply are saved to UserInfo.
        assertEquals("张三", userInfo().getString("userNewName", null));
        assertEquals("13900000006", userInfo().getString("userPhone", null));
        assertEquals("140702199001011234", userInfo().getString("userZJH", null));

        // With remember checked, a new login screen is filled with the saved phone and password
        // and its box is checked.
        JGloginActivity again = open(JGloginActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("13900000006", ((EditText) again.findViewById(R.id.edit_id_name)).getText().toString());
        assertEquals("cz123456", ((EditText) again.findViewById(R.id.edit_id_pasWord)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.rb_zh_remember)).isChecked());

        started(login("13900000006", "cz123456", false), CarOwnerActivity.class, "Car");
        // Logging in with remember unchecked drops the saved name, and the next login screen is
        // left unchecked.
        assertNull(userInfo().getString("JGName", null));
        assertFalse(((CheckBox) open(JGloginActivity.class, new Intent(Intent.ACTION_MAIN))
                .findViewById(R.id.rb_zh_remember)).isChecked());
    }

    @Test
    public void eachRoleLandsOnItsScreen() throws Exception {
        startBackend();
        // Supervisor accounts open SuperviseActivity with action "S" and their level ("2" or "3")
        // as messageId, and their display name and city are saved.
        assertEquals("2", started(login("13900000002", "jg123456", false), SuperviseActivity.class, "S")
                .getStringExtra("messageId"));
        assertEquals("晋中市监管员", userInfo().getString("userNewName_sp", null));
        assertEquals("山西省晋中市榆次区", userInfo().getString("userCity", null));
        assertEquals("3", started(login("13900000003", "jg123456", false), SuperviseActivity.class, "S")
                .getStringExtra("messageId"));

        // A site account opens UnitActivity with no action, and its site code is saved as
        // UnitGdbm.
        started(login("13900000007", "gd123456", false), UnitActivity.class, null);
        assertEquals("GD0001", userInfo().getString("UnitGdbm", null));

        started(login("13900000020", "jc123456", false), MainActivity.class, "机动车检测");
        String[] actions = {"执法用户", "区县用户", "市级用户", "企业用户", "个人用户"};
        // "1390000003" + level builds the accounts for levels 1 to 5, and each one opens
        // MainActivity with the action at actions[level - 1].
        for (int level = 1; level <= 5; level++) {
                started(login("1390000003" + level, "yd123456", false), MainActivity.class, actions[level - 1]);
        }
    }

    @Test
    public void refusedLoginsSayWhy() throws Exception {
        // Empty fields are refused before any request: no server is running yet.
        login("", "", false);
        waitForToast("账号密码不能为空");

        login("13900000006", "cz123456", false);
        // With no server running, the request fails and the user is told to check the network.
        waitForToast("网络或服务器异常，请检查");

        startBackend();
        // The saved login is seeded first to show that a wrong password clears it, even with
        // remember checked.
        userInfo().edit().putString("JGName", "13900000006").putString("JGPassword", "x").commit();
        JGloginActivity wrong = login("13900000006", "wrong", true);
        waitForToast("提示：密码错误");
        assertNull(userInfo().getString("JGName", null));
        // A refused login starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheirScreens() {
        JGloginActivity login = open(JGloginActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("版本号：1.0", ((TextView) login.findViewById(R.id.tv_app_versions)).getText().toString());
        login.findViewById(R.id.jg_login_forget_pwd).performClick();
        // The forgot-password dialog's positive button opens the car owner password change, and
        // its neutral button opens the site account change with action 修改密码.
        press(BUTTON_POSITIVE);
        started(login, CarManXgPwdActivity.class, null);
        login.findViewById(R.id.jg_login_forget_pwd).performClick();
        press(BUTTON_NEUTRAL);
        started(login, UnitXgActivity.class, "修改密码");
        login.findViewById(R.id.jg_login_zc).performClick();
        // In the register dialog, neutral opens car owner registration, negative opens site
        // registration and positive opens testing-company registration.
        press(BUTTON_NEUTRAL);
        started(login, CarManZCActivity.class, null);
        login.findViewById(R.id.jg_login_zc).performClick();
        press(BUTTON_NEGATIVE);
        // The site registration intent has the empty string as its action, not null, and started
        // compares the two exactly.
        started(login, UnitZcgdActivity.class, "");
        login.findViewById(R.id.jg_login_zc).performClick();
        press(BUTTON_POSITIVE);
        started(login, ZcjcgsActivity.class, null);
        login.findViewById(R.id.tv_ysxy_login).performClick();
        // The privacy link opens the agreement with action 车主.
        started(login, NewYSXYActivity.class, "车主");
    }
}
