/*
 * Opens the two supervise statistics screens against the backend and compares the text that each
 * chart view holds. chart() casts the chart to TextView and waits until it is non-empty, since the
 * data comes in a later reply. The failure tests reach empty data, a stopped backend and, for
 * JXBA, a reply cut off mid-body. For PFJD they also send ten different stage codes, which the
 * screen rejects.
 */
package com.welrolia.nonroadmachinery;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrolia.nonroadmachinery.ui.activity.SuperviseJXBAActivity;
import com.welrolia.nonroadmachinery.ui.activity.SupervisePFJDActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The supervise statistics screens, started by the host, charting the backend stand-in's data.
 */
public class SuperviseChartsTest extends AppTest {

    private static String chart(View chart) {
        waitFor(() -> ((TextView) chart).length() > 0);
        return ((TextView) chart).getText().toString();
    }

    @Test
    public void machinesPerDistrictOfJinzhong() throws Exception {
        startBackend();
        SuperviseJXBAActivity screen = open(SuperviseJXBAActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("各地区车辆数(辆)\n介休市: 2\n平遥县: 1\n榆次区: 3", chart(screen.barChart));
    }

    @Test
    public void machinesPerDistrictRefusedOrOffline() throws Exception {
        // With "{}" as the data, the backend has no machines and answers failure with 暂无备案机械; the
        // toast shows that text after a prefix.
        startBackend("{}");
        open(SuperviseJXBAActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForToast("数据为空！暂无备案机械");
        stopBackend();
        open(SuperviseJXBAActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForToast("网络或服务器异常,稍后请重新请求");

        // A reply that breaks off mid-body closes the dialog and tells so too.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", Backend.PORT), 0);
        cut.createContext("/", exchange -> {
            // Announces a 100-byte body but writes one byte and closes, so the client's read fails
            // partway through.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write('{');
            exchange.close();
        });
        cut.start();
        try {
            // The offline case above left the same toast text behind, so without a reset
            // waitForToast could match it at once.
            ShadowToast.reset();
            open(SuperviseJXBAActivity.class, new Intent(Intent.ACTION_MAIN));
            waitForToast("网络或服务器异常,稍后请重新请求");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            cut.stop(0);
        }
    }

    @Test
    public void machinesPerEmissionStage() throws Exception {
        startBackend();
        SupervisePFJDActivity screen = open(SupervisePFJDActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("山西省晋中市排放阶段统计\n国Ⅰ及以前: 1\n国Ⅱ: 1\n国Ⅲ: 2\n国Ⅳ: 1\n纯电动: 1\n天然气: 1",
                chart(screen.pChart));
        assertEquals(View.VISIBLE, screen.pChart.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_car_pfjd_null_ui).getVisibility());
    }

    @Test
    public void emissionStagesEmptyTooManyOrOffline() throws Exception {
        // Unlike the JXBA request, selectGroupPfjd still succeeds on empty data, with an empty
        // list; the screen then hides the chart and shows the no-data image.
        startBackend("{}");
        SupervisePFJDActivity empty = open(SupervisePFJDActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForToast("暂无数据！");
        assertEquals(View.GONE, empty.pChart.getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.img_car_pfjd_null_ui).getVisibility());
        stopBackend();

        // Ten machines in one district, each with its own stage code, so the reply lists ten
        // groups of one. The screen answers this with an error toast.
        StringBuilder machines = new StringBuilder();
        for (String stage : "1 2 3 4 5 6 D X T 7".split(" ")) {
            machines.append(machines.length() == 0 ? "" : ",").append("{\"district\":\"山西省晋中市榆次区\",\"pfjd\":\"")
                    .append(stage).append("\"}");
        }
        startBackend("{\"machines\":[" + machines + "]}");
        SupervisePFJDActivity tooMany = open(SupervisePFJDActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForToast("排放阶段数据统计出错");
        assertEquals(View.VISIBLE, tooMany.findViewById(R.id.img_car_pfjd_null_ui).getVisibility());
        stopBackend();

        open(SupervisePFJDActivity.class, new Intent(Intent.ACTION_MAIN));
        waitForToast("网络异常，请重新获取！");
    }
}
