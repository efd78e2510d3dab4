/*
 * Works the machinery-information step of the registration flow inside CarJxbadjActivity. The
 * helpers set spinners, type into fields and read the navigation graph's current destination.
 * Submitting either shows a toast and stays on JXXXFragment, or moves to FJSCFragment after saving
 * the form to UserInfo. A saved jxccNumber decides whether the other-permanent code is required.
 * Each spinner choice is written to UserInfo as soon as it is made.
 */
package com.welrolia.nonroadmachinery;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.welrolia.nonroadmachinery.ui.activity.CarJxbadjActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.CarOwnerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The machinery-information step (JXXXFragment) inside CarJxbadjActivity's nav graph.
 */
public class MachineryStepTest extends AppTest {
    /**
     * Set by open() or by a test that reaches the step through the login.
     */
    private CarJxbadjActivity step;

    /** As after a car owner's login. */
    private void open() {
        // Writes the owner name and phone as a login would, since the step reads them from
        // UserInfo.
        userInfo().edit().putString("userNewName", "张三").putString("userPhone", "13900000006").commit();
        step = open(CarJxbadjActivity.class, new Intent("jxba").putExtra("messageJXBA", "张三"));
    }

    private String text(int id) {
        return ((TextView) step.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) step.findViewById(id)).setText(value);
    }

    private void select(int spinner, int position) {
        ((Spinner) step.findViewById(spinner)).setSelection(position);
        // The condition is always true, so this only idles the main looper once, letting the
        // spinner's selection callback run.
        waitFor(() -> true);
    }

    private int destination() {
        // The current destination shows whether a submit stayed on the step or moved on.
        return Navigation.findNavController(step, R.id.nav_host_jxbadj).getCurrentDestination().getId();
    }

    /** Every field but the other-permanent code, the emission stage at the given position. */
    private void fill(int stage) {
        // Spinner positions pick entries by index: district 10 is saved as 榆次区, and stage 3 is
        // saved as "3".
        select(R.id.sp_jxxx_qx, 10);
        select(R.id.sp_jxxx_sydd, 1);
        select(R.id.sp_jxxx_jxlb, 1);
        select(R.id.sp_jxxx_rlzl, 1);
        select(R.id.sp_jxxx_pfjd, stage);
        type(R.id.jxcpggxh_jxzzqy, "SY215C");
        type(R.id.jxxx_jxzzqy, "三一重机");
        type(R.id.jxxx_fdjxh, "6BTAA5.9");
        type(R.id.jxxx_fdjzzqy, "东风康明斯");
        type(R.id.jxxx_fdjedgl, "110");
        type(R.id.tv_jx_date_of_production, "2019-05");
        type(R.id.tv_fdj_date_of_production, "2019-03");
    }

    @Test
    public void fullFormMovesOnAndIncompleteIsRefused() throws Exception {
        startBackend();
        Intent home = started(LoginTest.login("13900000006", "cz123456", false), CarOwnerActivity.class, "Car");
        CarOwnerActivity owner = open(CarOwnerActivity.class, home);
        owner.findViewById(R.id.ly_car_over_jxbadj).performClick();
        step = open(CarJxbadjActivity.class, started(owner, CarJxbadjActivity.class, "jxba"));
        assertEquals("张三", text(R.id.fg_jxxx_owner));
        assertEquals("13900000006", text(R.id.fg_jxxx_phone));
        assertEquals("山西省", text(R.id.jxxx_sf));
        assertEquals("晋中市", text(R.id.jxxx_cs));

        // An empty form is refused with the required-fields toast, and the step stays where it is.
        step.findViewById(R.id.bt_jxxx_next).performClick();
        assertEquals("红色提示信息必填，仔细核对下拉框信息", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.JXXXFragment, destination());

        fill(3);
        step.findViewById(R.id.img_jxccrq_data).performClick();
        pickDate(2018, 6, 15);
        step.findViewById(R.id.img_fdjccrq_data).performClick();
        pickDate(2018, 1, 1);
        // The picked dates overwrite what fill typed. Only year and month are kept, and the
        // zero-based month 6 becomes 07.
        assertEquals("2018-07", text(R.id.tv_jx_date_of_production));
        assertEquals("2018-02", text(R.id.tv_fdj_date_of_production));
        type(R.id.et_jxxx_over_perpetual_number, "QT-001");
        step.findViewById(R.id.bt_jxxx_next).performClick();
        assertEquals(R.id.FJSCFragment, destination());
        assertEquals("榆次区", userInfo().getString("qxMsg", null));
        // A complete submit saves each field to UserInfo under its own key, the stage as its code.
        assertEquals("3", userInfo().getString("pfjdMsg", null));
        assertEquals("2018-07", userInfo().getString("jxccrqMsg", null));
        assertEquals("三一重机", userInfo().getString("jxzzqyMsg", null));
        assertEquals("QT-001", userInfo().getString("qtyjxhMsg", null));
    }

    @Test
    public void previousStepAndHelpDialogs() {
        open();
        step.findViewById(R.id.im_jxxx_make_factory).performClick();
        // Each help icon opens a dialog whose message explains its field.
        assertEquals("对于组装的机械填写“XXX组装企业”或者“组装企业” ！",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        step.findViewById(R.id.im_jxxx_subjoin).performClick();
        assertEquals("附加信息指的是需要特别说明的信息，如果已进行DPF改造或更改过发动机的机械，在附加栏填写实际情况 ！",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        step.findViewById(R.id.bt_jxxx_last).performClick();
        // The previous-step button goes back to the owner-details step.
        assertEquals(R.id.DJXXFragment, destination());
    }

    @Test
    public void otherPermanentCodeIsRequiredOnlyWithoutCertificates() {
        open();
        // With no jxccNumber saved, the label is red, and a form without the code is refused.
        assertEquals(Color.RED, ((TextView) step.findViewById(R.id.tv_jxxx_fg_qtyjx)).getCurrentTextColor());
        fill(1);
        step.findViewById(R.id.bt_jxxx_next).performClick();
        assertEquals("红色提示信息必填，仔细核对下拉框信息", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.JXXXFragment, destination());

        userInfo().edit().putString("jxccNumber", "CC-2019-001").putString("qtyjxhMsg", "old").commit();
        open();
        // Once jxccNumber is saved, the code field shows "*不用填写" and cannot take focus, and the
        // label turns black.
        assertEquals(Color.BLACK, ((TextView) step.findViewById(R.id.tv_jxxx_fg_qtyjx)).getCurrentTextColor());
        assertEquals("*不用填写", text(R.id.et_jxxx_over_perpetual_number));
        assertFalse(step.findViewById(R.id.et_jxxx_over_perpetual_number).isFocusable());
        fill(1);
        step.findViewById(R.id.bt_jxxx_next).performClick();
        assertEquals(R.id.FJSCFragment, destination());
        // Moving on without the code removes the old qtyjxhMsg instead of keeping it.
        assertNull(userInfo().getString("qtyjxhMsg", null));
    }

    @Test
    public void spinnerChoicesAreSavedAsPickedWithStageCodes() {
        // A saved jxccNumber makes the code optional, so every stage below can be submitted.
        userInfo().edit().putString("jxccNumber", "CC-2019-001").commit();
        open();
        select(R.id.sp_jxxx_sydd, 1);
        assertEquals("工地", userInfo().getString("ddMsg", null));
        select(R.id.sp_jxxx_sydd, 0);
        // Position 0 saves an empty string, not nothing, so the key still exists.
        assertEquals("", userInfo().getString("ddMsg", null));

        // Stage positions 1 to 9 are saved as these codes: 1 to 6, then D, T and X.
        String[] codes = {"1", "2", "3", "4", "5", "6", "D", "T", "X"};
        for (int stage = 1; stage <= codes.length; stage++) {
            // Each stage gets a freshly opened step, so every pass starts from the first
            // destination.
            open();
            fill(stage);
            step.findViewById(R.id.bt_jxxx_next).performClick();
            assertEquals(codes[stage - 1], userInfo().getString("pfjdMsg", null));
        }
    }
}
