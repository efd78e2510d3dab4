/*
 * Fetches machinery counts per emission stage and shows them as a ring-shaped pie chart. onCreate
 * finds the chart and a placeholder image, then getJSON opens a blocking progress dialog and
 * requestPfjd queues a GET. The request's callback posts the body or the failure to the
 * main-thread handler. The handler parses the reply, and a "list" of one to nine items fills map2
 * with stage code to count. getPieData turns map2 into labelled slices and showChart styles the
 * chart and sets the data. An empty or oversized list, or bad JSON, hides the chart and shows the
 * placeholder image instead.
 */
package com.welrolia.nonroadmachinery.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bean.DemoGsPFJD;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.welrolia.nonroadmachinery.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * @ClassName SupervisePFJDActivity
 * @Description 监管系统--区域的排放阶段的统计
 * 统计和查看各区域的机械排放阶段占有的数量，并用环形图展示
 * 排放阶段的分类为：国Ⅰ及以前、国Ⅱ、国Ⅲ、国Ⅳ、国Ⅴ、国Ⅵ、纯电动、其他、天然气
 */
public class SupervisePFJDActivity extends AppCompatActivity {
    /**
     * Made visible only for a reply with one to nine stages; the empty, oversized and parse-error
     * outcomes hide it and show imgNull.
     */
    public PieChart pChart;  // 饼状图
    private ProgressDialog progressDialog;  //声明进度条
    List<DemoGsPFJD.ListBean> cLists = new ArrayList<>();
    /**
     * Placeholder image shown in place of the chart when the data cannot be drawn.
     */
    ImageView imgNull;
    private String [] number;
    private  String url_app;

    /**
     * What-codes: SUCCESS carries the response text in obj, ERROR carries nothing.
     */
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;

    /**
     * 参数设置
     */
    protected boolean useThemeStatusBarColor = true;  //  设置标题栏的颜色和toolbar相同
    protected boolean useStatusBarColor = true;

    private String[] jdText = new String[] {"国Ⅰ及以前","国Ⅱ","国Ⅲ","国Ⅳ","纯电动","天然气"};
    Map map1 = new HashMap<String, String>();
    /**
     * Slice labels in the order getPieData walks map2; PieData gives label k to the entry whose x
     * index is k.
     */
    ArrayList<String> mList = new ArrayList<String>();

    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Stage code from "pfjd" mapped to its count as a float; the handler fills it before calling
     * getPieData, which reads it. A code seen twice keeps the last count.
     */
    HashMap <String,Float> map2;
    /**
     * Every stage code in reply order; collect below keeps those starting with "1".
     */
    List<String> list;
    List<String> collect;
    /**
     * Built during construction on the main thread, so messages are handled where the dialog,
     * toasts and chart may be touched.
     */
    private Handler handler = new Handler(){
        //此处接收子线程传来的数据
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so every outcome, including the catch, closes the
            // non-cancelable dialog.
            progressDialog.dismiss();
            switch (msg.what){
                case SUCCESS:
                    String strObj= (String) msg.obj;   //获得okhttp中的值
                    System.out.println("--解析数据为："+strObj);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(strObj);
                        // "success", "map" and "errorMsg" must all be present, or getString throws
                        // and the reply is treated as bad data.
                        String code = jsonObject.getString("success");
                        System.out.println("code:"+code);
                        String msgMap = jsonObject.getString("map");
                        String er= jsonObject.getString("errorMsg");//错误提示信息
                        System.out.println("错误提示er:"+er);
                        if("true".equals(code)){
                            // "map" is reparsed from its text; getString yields JSON text even
                            // when the server sends it as an object.
                            JSONObject jsonObjectData = new JSONObject(msgMap);
                            JSONArray dataArray = jsonObjectData.getJSONArray("list");
                            System.out.println("list数组集合:"+dataArray);
                            // Nine is the number of stage codes and colours getPieData knows.
                            // Example: 10 items give the error toast and placeholder, 0 items give
                            // "暂无数据！", and 3 items give a chart.
                            if(dataArray.length() > 9){
                                Toast.makeText(SupervisePFJDActivity.this, "排放阶段数据统计出错", Toast.LENGTH_SHORT).show();
                                pChart.setVisibility(View.GONE);//将饼状图设置为不可见
                                imgNull.setVisibility(View.VISIBLE);//将提示用的图片设置为可见
                            }else if(dataArray.length() == 0){
                                Toast.makeText(SupervisePFJDActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                                pChart.setVisibility(View.GONE);//将饼状图设置为不可见
                                imgNull.setVisibility(View.VISIBLE);//将提示用的图片设置为可见
                            } else {
                                //遍历JSON数组
                                map2 = new HashMap<String, Float>();
                                list = new ArrayList<String>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject2 = dataArray.getJSONObject(i);
                                    String pfjd = jsonObject2.getString("pfjd");
                                    list.add(pfjd);
                                    String count= jsonObject2.getString("count");
                                    // Float.valueOf needs numeric text; "25" becomes 25.0f.
                                    float count2 = Float.valueOf(count);
                                    System.out.println("排放阶段"+pfjd+"-----拥有数量"+count);
                                    map2.put(pfjd, count2);

                                }
                                //使用JDK8中的方法将得到的列表根据标定文字清洗数据并重新封装
                                collect = list.stream().filter(s -> s.startsWith("1",0)).collect(Collectors.toList());
                                // collect only affects console output; the chart is built from
                                // map2.
                                collect.forEach(s->{System.out.println(s);
                                });
                                System.out.println("筛选后集合为："+collect);

                                Toast.makeText(SupervisePFJDActivity.this, "获取数据成功", Toast.LENGTH_SHORT).show();
                                pChart.setVisibility(View.VISIBLE);//将饼状图设置为可见
                                // 准备数据
                                PieData mPieData =getPieData(dataArray.length(), 100);
                                // These override the 11 size set inside getPieData, so slice
                                // values draw at 13.
                                mPieData.setValueTextSize(13);
                                mPieData.setValueTextColor(Color.BLACK);
                                //设置显示饼状图
                                showChart(pChart, mPieData);

                            }
                        }else if("false".equals(code)){
                            progressDialog.dismiss();   //关闭进度条
                            Toast.makeText(SupervisePFJDActivity.this, "数据为空！"+er, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SupervisePFJDActivity.this, "排放阶段数据统计出错", Toast.LENGTH_SHORT).show();
                        // A parse failure shows the same placeholder as an empty or oversized
                        // list.
                        pChart.setVisibility(View.GONE);//将饼状图设置为不可见
                        imgNull.setVisibility(View.VISIBLE);//将提示用的图片设置为可见
                    }
                    break;

                // OkHttp failures, including a body that could not be read, arrive here; the
                // chart's visibility is left as it was.
                case ERROR:
                    Toast.makeText(SupervisePFJDActivity.this,"网络异常，请重新获取！",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_pfjd);
        // Read before getJSON, since requestPfjd appends the endpoint path to it.
        url_app =  getResources().getString(R.string.url_root);
        setStatusBar();
        setToolBar();
        // Both views are looked up before the request is queued, so they exist when the reply is
        // handled.
        pChart = findViewById(R.id.pie_chart_supervise_pfjd);//获取饼状图
        imgNull = findViewById(R.id.img_car_pfjd_null_ui);
        getJSON();
        Intent intent = getIntent();
        // With this action the "msgPFJF" extra is only printed; it does not change the request.
        if("环形图详情".equals(intent.getAction())){
            String msgPFJ = intent.getStringExtra("msgPFJF");
            System.out.println("-------传过来的值:"+msgPFJ);
        }

    }


    /**
     * 方法：请求网络数据
     */
    private void  getJSON(){
        progressDialog = new ProgressDialog(this);  //实例化对象
        progressDialog.setTitle("查询区域的排放阶段信息");
        progressDialog.setMessage("查询中...");
        // Non-cancelable, so the handler's dismiss is the only way it closes; each callback path
        // posts a message to reach it.
        progressDialog.setCancelable(false);//设置为false不能取消
        progressDialog.show();//显示
        requestPfjd();
    }

    /**
     * Instance fields are initialized during construction, so this client exists before onCreate
     * reaches requestPfjd; seven-second limits send a stall to onFailure.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(7, TimeUnit.SECONDS)//  设置连接超时时间
            .readTimeout(7, TimeUnit.SECONDS)//  设置读取超时时间
            .writeTimeout(7, TimeUnit.SECONDS)//  设置写入超时时间
            .build();

    private void requestPfjd() {
        String  url = url_app+"JzFdlApp/Cd_data_jxdjxx/JG/selectGroupPfjd";
        // No method is set, so the builder defaults to GET.
        final Request.Builder requestBuilder = new Request.Builder().url(url);
        Call call  = client.newCall(requestBuilder.build());
        // enqueue calls back on an OkHttp worker thread, so the callbacks only post messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Error statuses also reach onResponse and their bodies are parsed like any reply;
                // a body read that throws is routed to onFailure so the dialog still closes.
                String strJson;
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
        Toolbar toolbar = findViewById(R.id.supervise_pfjd_hxt_toolbar);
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
        // The Up arrow (android.R.id.home) finishes the activity; the event is still passed to
        // super.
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
        // Lollipop and up: content is laid out behind the status bar, which takes the theme colour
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
            // KitKat only: the translucent-status flag is OR-ed into the existing window flags so
            // the others stay set.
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
     * 方法：绘制饼状图
     */
    private void showChart(PieChart pieChart, PieData pieData) {

        pieChart.setHoleColor(Color.WHITE);  //设置饼状图圆心处的颜色
        // Hole radius 55 and translucent circle 63 are percentages of the chart radius, leaving a
        // translucent band between them around the centre text.
        pieChart.setHoleRadius(55);  //半径  设置饼中心的洞的尺寸
        pieChart.setTransparentCircleRadius(63); // 在绘制时会比半径大
        pieChart.setDescription("山西省晋中市排放阶段统计");
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        // The first slice starts at 90 degrees; the user can still spin the chart.
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setDescriptionTextSize(17);
        pieChart.setCenterTextSizePixels(20f);

        // 可以手动旋转
        pieChart.setRotationEnabled(true);
        // 显示成百分比
        pieChart.setUsePercentValues(true);//显示成百分比

//      设置饼中间的文字
        pieChart.setCenterText("排放阶段");
        // Called after setCenterTextSizePixels, so this later size is the one in effect.
        pieChart.setCenterTextSize(25);

        // 设置数据
        pieChart.setData(pieData);


        //设置比例图
        Legend mLegend = pieChart.getLegend();  //设置比例图
        // The legend on the right lists each mList label with its slice colour.
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //设置比例图的位置，在饼状图右
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        mLegend.setTextSize(10f);
        // Animating both axes for one second also draws the newly set data.
        pieChart.animateXY(1000, 1000);  //设置动画
    }

    /**
     * Turns each stage code in map2 into a display label and a slice value; both are added in one
     * loop so index j ties them together.
     */
    @SuppressLint("Range")
    private PieData getPieData(int count,float range){
        ArrayList<String> xValues = new ArrayList<String>();  //排放阶段名称列表
        xValues.add("国Ⅰ及以前");
        xValues.add("国Ⅱ");
        xValues.add("国Ⅲ");
        xValues.add("国Ⅳ");
        xValues.add("国Ⅴ");
        xValues.add("国Ⅵ");
        xValues.add("纯电动");
        xValues.add("其他");
        xValues.add("天然气");

        ArrayList<Entry> yValues = new ArrayList<Entry>();  //yValues用来表示封装每个饼块的实际数据


        // 开始设置数据
        int j = 0;
        // Walks map2 in HashMap order, not reply order. Example: with "2"=5 and "D"=15 walked in
        // that order, labels "国Ⅱ " and "纯电动 " get entries (5, 0) and (15, 1), shown as 25% and
        // 75%.
        for (String bean:map2.keySet()){
            float num = map2.get(bean);
            if("1".equals(bean)){
                mList.add("国Ⅰ及以前 ");
            }else if("2".equals(bean)){
                mList.add("国Ⅱ ");
            }else if("3".equals(bean)){
                mList.add("国Ⅲ ");
            }else if("4".equals(bean)){
                mList.add("国Ⅳ ");
            }else if("5".equals(bean)){
                mList.add("国Ⅴ ");
            }else if("6".equals(bean)){
                mList.add("国Ⅵ ");
            }else if("D".equals(bean)){
                mList.add("纯电动 ");
            }else if("X".equals(bean)){
                mList.add("其他 ");
            }else if("T".equals(bean)){
                mList.add("天然气 ");
            }
            // j advances once per key, so each entry's x index matches the label added to mList in
            // the same pass.
            yValues.add(new Entry(num, j++));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "饼状图数据是%的形式");
        // Gap between neighbouring slices.
        pieDataSet.setSliceSpace(1f);  //设置个饼状图之间的距离
        pieDataSet.setSelectionShift(5f);  //饼状图选中的区块属性

        //饼状图的颜色显示
        ArrayList<Integer> colors = new ArrayList<>();
        // Nine colours applied to slices in entry order; with at most nine entries each slice gets
        // its own colour.
        colors.add(Color.parseColor("#AAD9FF"));
        colors.add(Color.parseColor("#2196F3"));
        colors.add(Color.parseColor("#4CAF50"));
        colors.add(Color.parseColor("#D83636"));
        colors.add(Color.parseColor("#FFC000"));
        colors.add(Color.parseColor("#4634E7"));
        colors.add(Color.parseColor("#00BCD4"));
        colors.add(Color.parseColor("#A236E6"));
        colors.add(Color.parseColor("#9CE734"));
        pieDataSet.setColors(colors);
        // Replaces the 5f set above with a density-scaled shift: at 480 dpi, 480 / 160 × 5 = 15.
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);

        // Old MPAndroidChart API: PieData takes the label list plus the data set.
        PieData pieData = new PieData(mList, pieDataSet);
        // With setUsePercentValues in showChart, values become shares of the total and this
        // formatter appends a percent sign; 5 out of 20 shows as 25 %.
        pieData.setValueFormatter(new PercentFormatter());//数据格式为%的形式
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        return pieData;
    }
}
