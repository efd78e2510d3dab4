/*
 * Fetches per-district counts of filed machinery records and draws them as a bar chart. onCreate
 * reads the root URL, styles the status bar and toolbar, then getJSON shows a blocking progress
 * dialog and queues a GET on the timed OkHttp client. The OkHttp callback runs off the main
 * thread, so it only wraps the body or the failure in a Message. The handler, which runs on the
 * main thread, parses the JSON and keeps districts whose name starts with the city prefix. It puts
 * the rest of each name into labels and each count into entries2, then showBarChart hands both
 * lists to the chart.
 */
package com.welrolia.nonroadmachinery.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.welrolia.nonroadmachinery.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监管系统--机械备案车辆的报表统计（请求数据）
 * 查看所有已经提交备案的单位的的车辆数量和其占有数量
 */
public class SuperviseJXBAActivity extends AppCompatActivity {
    /**
     * Created in getJSON; handleMessage calls dismiss on it, so getJSON must have run before any
     * message is handled.
     */
    private ProgressDialog progressDialog;

    public BarChart barChart;
    public BarDataSet dataset1;
    public BarDataSet dataset2;

    private int[]  PASTEL_COLORS_BD ={
            Color.rgb(149, 165, 124)};

    /**
     * Single colour given to every bar of dataset2 in showBarChart.
     */
    private int[] PASTEL_COLORS_BD_02 = {
            Color.rgb(100,149, 237)};


    /**
     * Root server address from R.string.url_root, set in onCreate before getJSON appends the
     * endpoint path to it.
     */
    private String url_app=null;
    /**
     * Message.what codes: the callback sends SUCCESS with the body text in obj, or ERROR with no
     * payload when the request or the body read fails.
     */
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    protected boolean useThemeStatusBarColor = true;  //  设置标题栏的颜色和toolbar相同
    protected boolean useStatusBarColor = true;

    /**
     * Client with default timeouts, used only by getUrl; the request behind the dialog goes
     * through client below.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Created during construction on the main thread, so its messages are handled on that thread's
     * looper, where the dialog, toasts and chart may be touched.
     */
    private Handler handler = new Handler(){
        //此处接收子线程传来的数据
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before any branch, so every outcome closes the
            // non-cancelable dialog opened in getJSON, including a JSON parse failure.
            progressDialog.dismiss();
            switch (msg.what){
                case SUCCESS:
                    String strObj= (String) msg.obj;   //获得okhttp中的值
                    System.out.println("--解析数据为："+strObj);
                    JSONObject jsonObject = null;
                    try {
                        // getString also returns a boolean or a nested object as text, so
                        // "success" may arrive as true and "map" as an object; a missing key
                        // throws JSONException and ends in the catch below.
                        jsonObject = new JSONObject(strObj);
                        String code = jsonObject.getString("success");
                        String msgMap = jsonObject.getString("map");
                        String er= jsonObject.getString("errorMsg");//错误提示信息
                        System.out.println("错误提示er:"+er);
                        if("true".equals(code)){
                            // The map text is parsed again; its "list1" array holds one object per
                            // district with a "jxdjqx" string and a "count".
                            JSONObject jsonObjectData = new JSONObject(msgMap);
                            JSONArray dataArray = jsonObjectData.getJSONArray("list1");
                            // An empty list1 shows the server's errorMsg as a toast and leaves the
                            // chart untouched.
                            if(dataArray.length() > 0){
                                //遍历JSON数组
                                maps = new HashMap<String, String>();
                                list = new ArrayList<String>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject2 = dataArray.getJSONObject(i);
                                    String qxja = jsonObject2.getString("jxdjqx");
                                    String count= jsonObject2.getString("count");
                                    list.add(qxja);
                                    maps.put(qxja,count);
                                    System.out.println("区县:"+qxja+"数量:"+count);
                                }

                                //使用JDK8中的方法将得到的列表根据标定文字清洗数据并重新封装
                                collect = list.stream()
                                        .filter(s -> s.startsWith("山西省晋中市"))
                                        .collect(Collectors.toList());

                                // Example: a key "山西省晋中市X区" with count "12" at filtered position 0
                                // becomes label "X区" and BarEntry(12f, 0); index i is the bar's x
                                // position and matches the label added in the same step.
                                for (int i = 0; i < collect.size(); i++) {
                                    String key = collect.get(i);
                                    // split takes a regex, but the prefix has no special
                                    // characters, so it splits on the literal text and the last
                                    // piece is what follows the prefix.
                                    String[] temp = key.split("山西省晋中市");
                                    String qxja = temp[temp.length-1];
                                    String count = maps.get(key);
                                    labels.add(qxja);
                                    // count must be numeric text for parseFloat.
                                    entries2.add(new BarEntry(Float.parseFloat(count), i));
                                }

                                // Runs only after labels and entries2 are filled, because the
                                // chart data is built from those lists.
                                showBarChart();
                            }else{
                                Toast.makeText(SuperviseJXBAActivity.this, ""+er, Toast.LENGTH_SHORT).show();
                            }
                        }else if("false".equals(code)){
                            Toast.makeText(SuperviseJXBAActivity.this, "数据为空！"+er, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SuperviseJXBAActivity.this, "网络或服务器异常,稍后请重新请求", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Sent by onFailure, which also runs when reading the body fails in onResponse.
                case ERROR:
                    Toast.makeText(SuperviseJXBAActivity.this,"网络或服务器异常,稍后请重新请求",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public ArrayList<BarEntry> entries = new ArrayList<>();  //定义其中一个Y轴的数组
    public ArrayList<BarEntry> entries2 = new ArrayList<>();
    /**
     * X-axis labels; position i here pairs with the BarEntry in entries2 whose x index is i.
     */
    public ArrayList<String> labels = new ArrayList<>();  //用于定义X轴的数组
    /**
     * Seven-second connect, read and write limits, so a stalled server reaches onFailure and the
     * ERROR toast instead of leaving the non-cancelable dialog up.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(7, TimeUnit.SECONDS)//  设置读取超时时间
            .writeTimeout(7, TimeUnit.SECONDS)//  设置写入超时时间
            .connectTimeout(7, TimeUnit.SECONDS)//  设置连接超时时间
            .build();

    /**
     * Static, so one map is shared by every instance of this activity and replaced on each
     * non-empty reply.
     */
    static HashMap<String,String> maps;  //定义集合存放数据
    List<String> list;  //定义list接收所有区县名称
    List<String> collect;  //使用JDK8来筛选list集合，将其放入集合collect中，用于下一步处理



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_jxba);
        // Read before getJSON, which builds the request URL from it.
        url_app =  getResources().getString(R.string.url_root);
        setStatusBar();
        setToolBar();

        /**
         * 获取条形图控件相关属性和数据信息
         */
        barChart = findViewById(R.id.bar_char_jxba);

        // The reply is handled after onCreate returns, so barChart found above is ready when
        // showBarChart fills it.
        getJSON();//请求网络数据



    }

    /**
     * 配置条状图的信息
     */
    private void showBarChart() {
        // Old MPAndroidChart API: BarData takes x labels plus data sets, and each BarEntry carries
        // its own x index.
        dataset2 = new BarDataSet(entries2, "提交备案的各区县机械占有数");
        dataset2.setColors(PASTEL_COLORS_BD_02);
        dataset2.setValueTextSize(11f);
        dataset2.setValueTextColor(Color.BLUE);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataset2);
        BarData data = new BarData(labels,dataSets);

        barChart.setData(data);
        // animateY redraws the chart while the bars grow over 2000 ms.
        barChart.animateY(2000);
        barChart.setDescription("各地区车辆数(辆)");
    }

    /**
     * 方法：请求网络数据
     */
    private void  getJSON(){
        progressDialog = new ProgressDialog(this);  //实例化对象
        progressDialog.setTitle("查询各区域的设备数量信息");
        progressDialog.setMessage("查询中...");
        // Non-cancelable, so only handleMessage closes it; every callback path sends a message for
        // that reason.
        progressDialog.setCancelable(false);//设置为false不能取消
        progressDialog.show();//显示

        // The path is appended directly, so url_root must end with a slash.
        String  url = url_app+"JzFdlApp/Cd_data_jxdjxx/JG/jiXieBeiAnTongJi";
        Request request = new Request.Builder().get().url(url).build();  //创建Request请求信息
        // enqueue runs the call on an OkHttp worker thread and calls back there, so the callbacks
        // do no UI work.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse also fires for non-2xx statuses. Such bodies take the SUCCESS path
                // and are judged by the JSON parsing. A body that breaks off is a failure too.
                String strJson;
                // body().string() reads the whole body into memory and closes it.
                try {
                    strJson = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = strJson;
                handler.sendMessage(msg);

            }
        });
    }

    /**
     * 方法：设置Toolbar
     */
    private void setToolBar() {
        //Toolabr替换ActionBar,及声明Toolbar
        Toolbar toolbar = findViewById(R.id.supervise_jxba_toolbar);
        setSupportActionBar(toolbar);
        //使左上角图标是否显示，如果设成false，则没有程序图标，仅仅就个标题，否则，
        //显示应用程序图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//不显示项目的名称
    }
    //用于返回上级界面的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem mi){
        // The Up arrow has id android.R.id.home; it finishes the activity, and the event is still
        // passed to super.
        int itemId = mi.getItemId();
        if (itemId == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(mi);
    }
    /**
     * 方法：设置沉浸式状态栏
     */
    private void  setStatusBar(){
        // Lollipop and up: the layout extends under the status bar, which takes the theme colour
        // while useThemeStatusBarColor is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 5.0 以上版本
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.date_picker_text_light));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // KitKat only: the translucent-status flag is OR-ed into the window flags so the
            // existing flags stay set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 4.4 到 5.0 以下版本
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            } else{
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&useStatusBarColor) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
        }
    }

    /**
     * Blocking fetch of a URL's body as text on the default client; Android forbids network calls
     * on the main thread, so it must run elsewhere, and try-with-resources closes the response.
     */
    String getUrl(String url) throws IOException {
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            return response.body().string();
        }
    }

}
