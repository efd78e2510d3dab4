/*
 * Exercises the site registration form (UnitZcgdActivity) and the site ledger
 * (UnitTZcheckActivity) against the Backend server. register fills every field and presses the
 * submit button. sendCode asks for an SMS code and returns what then appears under userManYZN_Unit
 * in userInfo(). The tests check toasts, the password-status text and which activity is started
 * next. Ledger tests name the site either by the 工地编码 extra or by UnitGdbm in userInfo(), and
 * assertLedger waits for the counts and reads the list rows; some tests stop the backend, or never
 * start it, to reach the offline and local-check branches.
 */
package com.welrolia.nonroadmachinery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.nonroadmachinery.ui.activity_all_host.JGloginActivity;
import com.welrolia.nonroadmachinery.ui.activity_all_host.UnitActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.CarTypeInActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitTZcheckActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitZcgdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Site registration (UnitZcgdActivity) and the site ledger (UnitTZcheckActivity) against the
 * backend stand-in.
 */
public class SiteTest extends AppTest {

    private static void type(UnitZcgdActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** A form filled in full for the phone, with the given code and passwords, then 注册. */
    private static void register(UnitZcgdActivity form, String phone, String code, String password,
                                 String again) {
        type(form, R.id.fg_unit_zcgd_name, "晋中建工集团");
        type(form, R.id.fg_unit_zcgd_mc, "新建工地");
        type(form, R.id.fg_unit_zcgd_sqr, "李四");
        type(form, R.id.fg_unit_zcgd_gdbm, "GD0099");
        type(form, R.id.fg_unit_zcgd_gzdd, "榆次区迎宾街");
        type(form, R.id.fg_unit_zcgd_phone, phone);
        type(form, R.id.fg_unit_zcgd_yzm, code);
        type(form, R.id.fg_unit_zcgd_passwd, password);
        type(form, R.id.fg_unit_zcgd_passwd02, again);
        ((Spinner) form.findViewById(R.id.sp_unit_zcgd_sh_hy)).setSelection(2);
        ((Spinner) form.findViewById(R.id.sp_unit_zcgd_sh_qx)).setSelection(10);
        waitFor(() -> true);
        form.findViewById(R.id.bt_unit_zcgd_yes).performClick();
    }

    /**
     * Returns the code that the screen kept in userInfo(), not one the test chose, so register can
     * type back exactly what the form later compares against.
     */
    private static String sendCode(UnitZcgdActivity form, String phone) {
        type(form, R.id.fg_unit_zcgd_phone, phone);
        form.findViewById(R.id.bt_unit_zcgd_hq_yzm).performClick();
        // The code comes from an HTTP reply, so the key is set only some time after the click;
        // reading it straight away would give null.
        waitFor(() -> userInfo().getString("userManYZN_Unit", null) != null);
        return userInfo().getString("userManYZN_Unit", null);
    }

    /**
     * The full path: request a code, register with it, land on JGloginActivity, then log in with
     * the new phone and password and reach UnitActivity.
     */
    @Test
    public void siteRegistersWithItsCodeAndLogsIn() throws Exception {
        startBackend();
        UnitZcgdActivity form = open(UnitZcgdActivity.class, new Intent(""));
        String code = sendCode(form, "13911112222");
        register(form, "13911112222", code, "abc12345", "abc12345");
        waitForToast("注册成功！请登录");
        assertEquals("通过", ((TextView) form.findViewById(R.id.tv_unit_zcgd_password_zt)).getText().toString());
        started(form, JGloginActivity.class, null);

        // The backend finds this login only because it keeps the site registered above in memory;
        // UnitGdbm then holds GD0099, the code that register typed.
        started(LoginTest.login("13911112222", "abc12345", false), UnitActivity.class, null);
        assertEquals("GD0099", userInfo().getString("UnitGdbm", null));
    }

    /**
     * No backend is running for the cases in the loop, so each one must be refused by the form's
     * own checks before any request is sent.
     */
    @Test
    public void registrationChecksItsForm() throws Exception {
        UnitZcgdActivity form = open(UnitZcgdActivity.class, new Intent(""));
        form.findViewById(R.id.bt_unit_zcgd_hq_yzm).performClick();
        assertEquals("请输入手机号吗", ShadowToast.getTextOfLatestToast());

        // Pretends a code was already sent: the phone and code the form compares against are
        // 13911112222 and 123456.
        userInfo().edit().putString("phoneMan_Unit", "13911112222").putString("userManYZN_Unit", "123456").commit();
        // Each row is phone, code, password, repeated password, expected toast. Each row breaks
        // one more check than the earlier rows pass, e.g. "1391111" has only 7 digits, and
        // "12345678" is digits only, which fails the strength check.
        String[][] cases = {
                {"1391111", "123456", "abc12345", "abc12345", "请输入正确手机号"},
                {"13911113333", "123456", "abc12345", "abc12345", "手机号不匹配,请校对！"},
                {"13911112222", "", "abc12345", "abc12345", "请获取验证码"},
                {"13911112222", "654321", "abc12345", "abc12345", "验证码不正确,请校对！"},
                {"13911112222", "123456", "", "", "请将信息输入完整"},
                {"13911112222", "123456", "abc12345", "abc12346", "两次密码不一致，重新输入"},
                {"13911112222", "123456", "12345678", "12345678", "密码安全等级不够"},
        };
        for (String[] c : cases) {
            register(form, c[0], c[1], c[2], c[3]);
            // The message names the row's inputs, so a failing assert shows which case broke.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("不通过", ((TextView) form.findViewById(R.id.tv_unit_zcgd_password_zt)).getText().toString());

        // The form checks pass here, so the request reaches the backend. It refuses because
        // 13900000007 already belongs to an account in its data, and the toast shows that errorMsg
        // after a prefix.
        startBackend();
        userInfo().edit().putString("phoneMan_Unit", "13900000007").commit();
        register(form, "13900000007", "123456", "abc12345", "abc12345");
        waitForToast("提示：该手机号已注册");
    }

    private static String text(UnitTZcheckActivity ledger, int id) {
        return ((TextView) ledger.findViewById(id)).getText().toString();
    }

    /**
     * Waits on the entry count alone, because the reply arrives asynchronously. The other two
     * counts and the rows are read only after it has been shown.
     */
    private static void assertLedger(UnitTZcheckActivity ledger, String entries, String exits, String atWork,
                                     String... machines) {
        waitFor(() -> entries.equals(text(ledger, R.id.tv_jcs_gdtz_msg)));
        assertEquals(exits, text(ledger, R.id.tv_ccs_gdtz_msg));
        assertEquals(atWork, text(ledger, R.id.tv_gzjxs_gdtz_msg));
        RecyclerView rows = ledger.findViewById(R.id.rv_unit_tzcheck);
        // findViewHolderForAdapterPosition finds only rows that a layout has bound. A 1000×5000
        // layout binds every row these tests expect.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        assertEquals(machines.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < machines.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(machines[i], ((TextView) row.findViewById(R.id.tv_item_gdtz_state)).getText().toString());
        }
    }

    /**
     * Opening the ledger searches from today to tomorrow by default. For GD0001 that gives 2
     * entries, 1 exit and 2 machines at work.
     */
    @Test
    public void ledgerShowsTheSiteForTodayAndForAPickedRange() throws Exception {
        startBackend();
        UnitTZcheckActivity ledger = open(UnitTZcheckActivity.class,
                new Intent("台账").putExtra("工地编码", "GD0001"));
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), text(ledger, R.id.star_time_search));
        assertEquals(today.plusDays(1).toString(), text(ledger, R.id.end_time_search));
        assertLedger(ledger, "2", "1", "2", "挖掘机", "装载机");
        assertEquals(View.GONE, ledger.findViewById(R.id.img_gdtz_msg_null_ui).getVisibility());

        LocalDate from = today.minusDays(3), to = today.minusDays(2);
        ledger.findViewById(R.id.star_time_search).performClick();
        // DatePicker months count from 0, so March is passed as 2.
        pickDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ledger.findViewById(R.id.end_time_search).performClick();
        pickDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        assertEquals(from.toString(), text(ledger, R.id.star_time_search));
        assertEquals(to.toString(), text(ledger, R.id.end_time_search));
        // Picking dates only changes the texts; the new search runs when this area is clicked.
        ledger.findViewById(R.id.llt_car_time_sj).performClick();
        assertLedger(ledger, "1", "1", "1", "推土机");
    }

    @Test
    public void ledgerEmptyRefusedAndOfflineBranches() throws Exception {
        startBackend();
        UnitTZcheckActivity ledger = open(UnitTZcheckActivity.class,
                new Intent("台账").putExtra("工地编码", "GD0001"));
        RecyclerView rows = ledger.findViewById(R.id.rv_unit_tzcheck);
        // Waits for the first load to finish before the range is changed, so its reply cannot land
        // after the second search.
        waitFor(() -> rows.getAdapter() != null);
        ((TextView) ledger.findViewById(R.id.star_time_search)).setText("2000-01-01");
        ((TextView) ledger.findViewById(R.id.end_time_search)).setText("2000-01-02");
        ledger.findViewById(R.id.llt_car_time_sj).performClick();
        waitForToast("暂无数据");
        assertEquals("0", text(ledger, R.id.tv_jcs_gdtz_msg));
        assertEquals(0, rows.getAdapter().getItemCount());

        // GD9999 matches no account's site code, so the backend answers with 工地编码不存在, which the
        // toast shows after a prefix.
        open(UnitTZcheckActivity.class, new Intent("台账").putExtra("工地编码", "GD9999"));
        waitForToast("当前时间-工地工地编码不存在");

        stopBackend();
        open(UnitTZcheckActivity.class, new Intent("台账").putExtra("工地编码", "GD0001"));
        waitForToast("网络出了小差,请检查网络");
    }

    /**
     * With no 工地编码 extra, the screen takes the site from UnitGdbm in userInfo(), here GD0002.
     */
    @Test
    public void siteLedgerAfterLoginOpensEntryAndExit() throws Exception {
        startBackend();
        userInfo().edit().putString("UnitGdbm", "GD0002").commit();
        UnitTZcheckActivity ledger = open(UnitTZcheckActivity.class, new Intent("gdcljl"));
        assertLedger(ledger, "1", "0", "1", "叉车");
        // The entry and exit buttons each start CarTypeInActivity; car_into and car_leave tell the
        // two apart.
        ledger.findViewById(R.id.tj_car_into).performClick();
        assertNotNull(started(ledger, CarTypeInActivity.class, "car_into"));
        ledger.findViewById(R.id.tj_car_leave).performClick();
        started(ledger, CarTypeInActivity.class, "car_leave");
    }
}
