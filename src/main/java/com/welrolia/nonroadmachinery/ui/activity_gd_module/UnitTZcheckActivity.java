/*
 * Shows one work site's vehicle entry and exit records over a date range, with three counts and a
 * list, all fetched from a server. onCreate takes the site code from the launching intent and
 * stores it under UnitGdbm in the UserInfo preferences, or falls back to the code stored earlier.
 * It then calls getJSONCZ, which defaults the range to today through tomorrow and posts the query.
 * Each OkHttp callback here runs off the main thread and only passes its raw reply, wrapped in a
 * Message, to the instance handler. The handler dismisses the current progress dialog, parses the
 * JSON and fills the count views and the RecyclerView. Picking dates and tapping the time row
 * re-runs the same query through okHttpDateSelect, and a returning result with request code 1
 * reloads the default range.
 */
package com.welrolia.nonroadmachinery.ui.activity_gd_module;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.adapter.ListGDTZmsgCheckAdapter;
import com.welrolia.nonroadmachinery.utils.ListTextSiteP;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc   : 单位台账信息核查
 */
public class UnitTZcheckActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Editor for the UserInfo preferences; onCreate uses it to store the site code from the intent
     * before gdbm is read back.
     */
    private SharedPreferences.Editor spEditor;
    private SharedPreferences preferences;
    private Handler handler;
    private ProgressDialog progressDialog;
    /**
     * Message codes passed between the OkHttp callbacks and the handler, and between branches of
     * the handler itself; each code picks one case in handleMessage.
     */
    private static final int SUCCESS=11;
    private static final int ERROR_1=12;
    private static final int ERROR_2=13;
    private static final int ERROR=14;
    private static final int SUCCESS_BT=15;
    private static final int SUCCESS_INTTO=16;
    private static final int SUCCESS_LEAVE=17;
    private static final int SUCCESS_CZGD=18;
   private  ImageView imageNull;
    /**
     * Holds the messageTZ extra, "0" when the site code is missing, or "1" for the gdcljl action;
     * getJSON sends it as workAreaId.
     */
    private String result;
    private RecyclerView recyclerView;
    protected boolean useThemeStatusBarColor = true;
    private TextView tvJCS,tvCCS,tvGZJXS;
    /**
     * Site code read from preferences in onCreate after the intent branch has had a chance to
     * store a new one; sent as gdbm in both date queries.
     */
    private String gdbm;
    private String url_app=null;
protected boolean useStatusBarColor = true;
    private ListGDTZmsgCheckAdapter listGDTZAdapter;
    private TextView star_time_search,end_time_search;
    /**
     * Shared client with 7-second read, write and connect timeouts, used by getJSONCZ and getJSON;
     * okHttpDateSelect builds its own client with the same limits.
     */
    OkHttpClient client =  new OkHttpClient.Builder()
            .readTimeout(7, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(7,TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(7,TimeUnit.SECONDS)//设置连接超时时间
            .build();
    private  Button tj_car_into,tj_car_leave;//进场和出场
    private ScrollView mscrollView;
    /**
     * Single Toast reused by showToast, so a new message replaces the text shown instead of
     * queueing another toast.
     */
    private Toast toast = null;
    private LinearLayout llt_car_time_sj;
      //  设置时间日期相关
  private String into_time;//查询开始日期
  private String leave_time;//查询结束日期

    /**
     * Only request code 1 triggers a reload, which resets both date views to the default range;
     * resultCode and data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            getJSONCZ();
        }
    }

    /**
     * Order matters here: the site code must be stored before it is read back into gdbm, and the
     * views must be found before getJSONCZ writes the default dates into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_tzcheck);
        url_app=getResources().getString(R.string.url_root);
        preferences=getSharedPreferences("UserInfo",MODE_PRIVATE);
        spEditor=preferences.edit();
        //获取进场和出场控件
        tj_car_into=findViewById(R.id.tj_car_into);
        tj_car_leave=findViewById(R.id.tj_car_leave);
        // The intent's action decides where the site code comes from and whether the entry and
        // exit buttons stay visible.
        Intent intent=getIntent();
        String action=intent.getAction();
        //如果是台账传过来的值或跳转相关
        if (action.equals("台账")) {
            result=intent.getStringExtra("messageTZ");
            String gdbm=intent.getStringExtra("工地编码");
            // With an empty code a toast is shown and result becomes "0"; the stored UnitGdbm is
            // left untouched, so gdbm falls back to the earlier code or "".
            if (TextUtils.isEmpty(gdbm)){
                showToast("工地编码未获取到");
                result="0";

            }else {
                // commit writes synchronously, so the getString for UnitGdbm further down returns
                // this code.
                spEditor.putString("UnitGdbm",gdbm);
                spEditor.commit();
                // Both buttons are hidden only in the ledger branch with a code present; every
                // other launch keeps them visible.
                tj_car_into.setVisibility(View.GONE);
                tj_car_leave.setVisibility(View.GONE);
                System.out.println("-------工地台账传过来的值:"+result);
            }



        } else if (action.equals("gdcljl")) {
            result="1";
        }
        // The status bar is styled before the toolbar becomes the action bar.
        setStatusBar();
        setToolBar();
        gdbm=preferences.getString("UnitGdbm","");
        recyclerView=findViewById(R.id.rv_unit_tzcheck);
        mscrollView=findViewById(R.id.sc_unit_ui_msg);
        imageNull=findViewById(R.id.img_gdtz_msg_null_ui);
        tvJCS=findViewById(R.id.tv_jcs_gdtz_msg);
        tvCCS=findViewById(R.id.tv_ccs_gdtz_msg);
        tvGZJXS=findViewById(R.id.tv_gzjxs_gdtz_msg);
        star_time_search=findViewById(R.id.star_time_search);
        // Tapping a date view only opens a picker; the query runs when the time row is tapped.
        star_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextData();
            }
        });
        end_time_search=findViewById(R.id.end_time_search);
        end_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setTextData2();
            }
        });
        llt_car_time_sj=findViewById(R.id.llt_car_time_sj);
        llt_car_time_sj.setOnClickListener(this);
        tj_car_into.setOnClickListener(this);
        tj_car_leave.setOnClickListener(this);

        // First load uses the default range of today through tomorrow.
        getJSONCZ();
    }

    /**
     * Builds the default range: start is today and end is today plus one day, both formatted by
     * getTime. It writes them into the two date views, shows a dialog, and posts gdbm with that
     * range; the reply reaches the handler as SUCCESS_CZGD.
     */
    private void getJSONCZ() {
        Date date = new Date();
        //把当前时间赋给日历
        String star_time = getTime(date);
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        // Calendar.add carries across month and year ends, so the last day of a month gives the
        // first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);//获取系统时间的后一天
        Date date2 = calendar.getTime();
        String end_time = getTime(date2);
        star_time_search.setText(star_time);
        end_time_search.setText(end_time);

        // A new dialog replaces the field; the handler dismisses whichever dialog the field holds
        // when a message arrives.
        progressDialog=new ProgressDialog(UnitTZcheckActivity.this);
        progressDialog.setTitle("查询工地信息");

        progressDialog.setMessage("查询中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.i("工地编码","登陆账号："+gdbm);
        String url_date=url_app+"JzFdlApp/Cd_data_inout/GD/selectPage";
        System.out.println("---开始"+star_time+"结束"+end_time);
        // 创建提交表单对象
        FormBody formBody = new FormBody.Builder()
                .add("gdbm",gdbm)
                .add("timeFront",star_time)
                .add("timeAfter",end_time)
                .add("pageNum","1")
                .add("pageSize","200")
                .build();
        // 创建请求对象
        Request request = new Request.Builder()
                .url(url_date)
                .post(formBody)
                .build();
        // enqueue runs the callback on an OkHttp worker thread, so views are touched only through
        // the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what=ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 处理响应
                final String result;
                try {
                    // The HTTP status is not checked; any body that can be read is sent on as
                    // SUCCESS_CZGD.
                    result = response.body().string();
                } catch (IOException e) {
                    // A failure while reading the body is routed to onFailure, so the user sees
                    // the same network toast as for a failed call.
                    onFailure(call, e);
                    return;
                }
                Message message = Message.obtain();
                message.what=SUCCESS_CZGD;
                message.obj=result;
                handler.sendMessage(message);

            }
        });

    }

    /**
     * Posts the stored result as workAreaId to a second endpoint; the reply comes back as
     * SUCCESS_INTTO, which posts either SUCCESS with the list array or ERROR_1 with the server
     * message.
     */
    private void getJSON() {
        progressDialog=new ProgressDialog(UnitTZcheckActivity.this);
        progressDialog.setTitle("查询工地信息");

        progressDialog.setMessage("查询中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url_date=url_app+"JzFdlApp2020/Cd_data_inout/JG/selectPage";
        // 创建提交表单对象
        FormBody formBody = new FormBody.Builder()
                .add("workAreaId",result)
                .add("pageNum","1")
                .add("pageSize","200")
                .build();
        // 创建请求对象
        Request request = new Request.Builder()
                .url(url_date)
                .post(formBody)
                .build();
        // Same callback pattern as getJSONCZ, but the body is tagged SUCCESS_INTTO.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what=ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 处理响应
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message message = Message.obtain();
                message.what=SUCCESS_INTTO;
                message.obj=result;
                handler.sendMessage(message);

            }
        });


    }


    //创建一个更新数据的handler
    {
        // Created in an instance initializer, so it exists before onCreate runs and uses the
        // looper of the thread constructing the activity, the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                // Runs for every message, including the SUCCESS and ERROR_1 messages this handler
                // posts to itself from the SUCCESS_INTTO branch.
                progressDialog.dismiss();
                switch (msg.what){

                    // obj carries the server's errorMsg; the scroll area is hidden and the
                    // empty-state image shown.
                    case ERROR_1:
                        String msginfo = (String) msg.obj;
                        Toast.makeText(UnitTZcheckActivity.this, "当前没有数据！"+msginfo, Toast.LENGTH_SHORT).show();
                        mscrollView.setVisibility(View.GONE);
                        imageNull.setVisibility(View.VISIBLE);
                        break;
                    // Network failure only shows a toast; the list and counts keep what they
                    // showed before.
                    case ERROR:
                        showToast("网络出了小差,请检查网络");
                        break;
                    case ERROR_2:
                        Toast.makeText(UnitTZcheckActivity.this, "网络异常或者服务器未响应", Toast.LENGTH_SHORT).show();
                        mscrollView.setVisibility(View.GONE);
                        imageNull.setVisibility(View.VISIBLE);
                        break;

                    // obj is the JSONArray posted by SUCCESS_INTTO, not a string. A row whose
                    // fields fail to parse is skipped by the per-row catch, and the loop
                    // continues.
                    case SUCCESS:
                    {
                        JSONArray dataMsgArray = (JSONArray) msg.obj;
                        if (dataMsgArray.length()>0) {
                            List<ListTextSiteP> listUnitUI = new ArrayList<>();
                            for (int i = 0; i < dataMsgArray.length(); i++) {
                                try {
                                    JSONObject dataUnitJsonobjct = dataMsgArray.getJSONObject(i);
                                    // getInt throws for a missing or non-integer id, so such a row
                                    // is skipped.
                                    int id = dataUnitJsonobjct.getInt("id");

                                    String vehicleType = dataUnitJsonobjct.getString("vehicleType");

                                    String envLabel = dataUnitJsonobjct.getString("envLabel");

                                    String timeOfEnter = dataUnitJsonobjct.getString("timeOfEnter");

                                    String timeOfExit = dataUnitJsonobjct.getString("timeOfExit");
                                    ListTextSiteP row = new ListTextSiteP(null, null, null, null,
                                            null, null);
                                    // Same fields as the SUCCESS_CZGD branch, so rows render alike.
                                    row.setVehicleType(vehicleType);
                                    row.setEnvLabel(envLabel);
                                    row.setTimeOfEnter(timeOfEnter);
                                    row.setTimeOfExit(timeOfExit);
                                    row.setGdcarmsg("查看");
                                    listUnitUI.add(row);
                                } catch (JSONException e) {
                                     e.printStackTrace();
                                 }

                                listGDTZAdapter = new ListGDTZmsgCheckAdapter(listUnitUI, UnitTZcheckActivity.this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(UnitTZcheckActivity.this));
                                recyclerView.setAdapter(listGDTZAdapter);
                            }
                            // Runs only after the loop, on the adapter built from the rows parsed
                            // so far.
                            listGDTZAdapter.notifyDataSetChanged();
                        }else if (dataMsgArray.length()<=0){

                            showToast("暂无数据");
                        }


                        // The empty-state image is hidden whether or not the array had rows.
                        imageNull.setVisibility(View.GONE);
                        break;
                    }
                    case SUCCESS_BT:
                        String msg_BT= (String) msg.obj;
                        System.out.println("查询返回数据~~"+msg_BT);
                        break;

                    // Expected reply: success, errorMsg and map at the top; map.data holds the
                    // counts start, wNum and areaNum plus a nested map with list. getString on a
                    // nested object returns its JSON text, which is parsed again. Any missing key
                    // throws JSONException and ends in the network toast.
                    case SUCCESS_CZGD:
                        String msgCZ= (String) msg.obj;
                        System.out.println("工地车辆返回数据~:"+msgCZ);

                        try {
                             JSONObject jsonObjectCZ=new JSONObject(msgCZ);
                            String errorMsg = jsonObjectCZ.getString("errorMsg");
                            String success=jsonObjectCZ.getString("success");
                            String map=jsonObjectCZ.getString("map");
                            if ("true".equals(success)){
                                JSONObject jsonObjectCZ2=new JSONObject(map);


                                String data=jsonObjectCZ2.getString("data");

                                JSONObject jsonObjectCZ3=new JSONObject(data);
                                String pageNumCz = jsonObjectCZ3.getString("pageNum");
                                String pageSizeCz = jsonObjectCZ3.getString("pageSize");
                                String pageCountCz = jsonObjectCZ3.getString("pageCount");
                                String startCz = jsonObjectCZ3.getString("start");
                                String wNumCz = jsonObjectCZ3.getString("wNum");
                                String areaNumCz = jsonObjectCZ3.getString("areaNum");
                                String map2 = jsonObjectCZ3.getString("map");

                              // org.json returns the text "null" for a JSON null, so such a count
                              // is shown as "-".
                              if ("null".equals(startCz)){
                                  tvJCS.setText("-");
                              }else {
                                  tvJCS.setText(startCz);
                              }
                                if ("null".equals(wNumCz)){
                                    tvCCS.setText("-");
                                }else {
                                    tvCCS.setText(wNumCz);
                                }
                                if ("null".equals(areaNumCz)){
                                    tvGZJXS.setText("-");
                                }else {
                                    tvGZJXS.setText(areaNumCz);
                                }

                                JSONObject jsonObjectCZ4=new JSONObject(map2);

                               // Each record must carry every field read below, since getString
                               // throws on a missing key and one such record aborts the whole
                               // list.
                               JSONArray dataMsgArray = jsonObjectCZ4.getJSONArray("list");
                                List<ListTextSiteP> listUnitUI = new ArrayList<>();
                                if (dataMsgArray.length()>0) {
                                    for (int j = 0; j < dataMsgArray.length(); j++) {

                                        JSONObject dataUnitJsonobjct = dataMsgArray.getJSONObject(j);
                                        String envLabel = dataUnitJsonobjct.getString("envLabel");

                                        String inDistance = dataUnitJsonobjct.getString("inDistance");

                                        String inLatitude = dataUnitJsonobjct.getString("inLatitude");

                                        String inLongitude = dataUnitJsonobjct.getString("inLongitude");
                                        String outDistance = dataUnitJsonobjct.getString("outDistance");
                                        String outLatitude = dataUnitJsonobjct.getString("outLatitude");
                                        String outLongitude = dataUnitJsonobjct.getString("outLongitude");
                                        String timeOfEnter = dataUnitJsonobjct.getString("timeOfEnter");
                                        String timeOfExit = dataUnitJsonobjct.getString("timeOfExit");
                                        String vehicleType = dataUnitJsonobjct.getString("vehicleType");
                                        String workAreaId = dataUnitJsonobjct.getString("workAreaId");


                                        // Only the vehicle type, label and two times are shown per
                                        // row, plus the fixed 查看 text; the other fields read above
                                        // are not passed to the row.
                                        ListTextSiteP row = new ListTextSiteP(null, null, null, null,
                                                null, null);
                                        row.setVehicleType(vehicleType);
                                        row.setEnvLabel(envLabel);
                                        row.setTimeOfEnter(timeOfEnter);
                                        row.setTimeOfExit(timeOfExit);
                                        row.setGdcarmsg("查看");
                                        listUnitUI.add(row);

                                    }
                                    // A new adapter is set on each reply, so the list shows only
                                    // this query's records.
                                    listGDTZAdapter = new ListGDTZmsgCheckAdapter(listUnitUI, UnitTZcheckActivity.this);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(UnitTZcheckActivity.this));
                                    recyclerView.setAdapter(listGDTZAdapter);
                                    listGDTZAdapter.notifyDataSetChanged();
                                    imageNull.setVisibility(View.GONE);
                                }else if (dataMsgArray.length()<=0){
                                    // An empty adapter clears rows left from an earlier query
                                    // before the no-data toast.
                                    recyclerView.setAdapter(new ListGDTZmsgCheckAdapter(listUnitUI, UnitTZcheckActivity.this));
                                    showToast("暂无数据");
                                }

                            } else if ("false".equals(success)) {
                                // When success is "false", the server's errorMsg is appended to
                                // the toast; any other value of success shows nothing.
                                showToast("当前时间-工地"+errorMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络异常或者服务器未响应");
                        }


                        break;
                    // Same reply shape as SUCCESS_CZGD, but the counts are set as received, with
                    // no "-" for null. The list is built in a later message: a non-empty array is
                    // posted as SUCCESS, and an empty one as ERROR_1 with errorMsg.
                    case SUCCESS_INTTO:
                        String msgINFO= (String) msg.obj;
                        System.out.println("进场返回数据~:"+msgINFO);

                        try {
                            JSONObject jsonObject=new JSONObject(msgINFO);
                            String success=jsonObject.getString("success");
                            String map=jsonObject.getString("map");
                            String err=jsonObject.getString("errorMsg");
                            System.out.println("错误提示er:"+err);
                            if ("true".equals(success)){
                                JSONObject jsonObject2=new JSONObject(map);
                                 String data=jsonObject2.getString("data");
                                JSONObject jsonObject3=new JSONObject(data);
                                String pageNum=jsonObject3.getString("pageNum");
                                String pageSize=jsonObject3.getString("pageSize");
                                String pageCount=jsonObject3.getString("pageCount");
                                String start=jsonObject3.getString("start");
                                String wNum=jsonObject3.getString("wNum");
                                String areaNum=jsonObject3.getString("areaNum");
                                String map1=jsonObject3.getString("map");

                                tvJCS.setText(start);
                                tvCCS.setText(wNum);
                                tvGZJXS.setText(areaNum);
                                JSONObject jsonGDXX1=new JSONObject(map1);
                               String list= jsonGDXX1.getString("list");
                                System.out.println("Array数组的list集合："+list);
                                JSONArray dataMsgArray = jsonGDXX1.getJSONArray("list");
                                if (dataMsgArray.length()>0){
                                    Message message=Message.obtain();
                                    message.obj=dataMsgArray;
                                    message.what=SUCCESS;
                                    handler.sendMessage(message);
                                }else {
                                    Message message=Message.obtain();
                                    message.obj=err;
                                    message.what=ERROR_1;
                                    handler.sendMessage(message);
                                }



                            }else if ("false".equals(success)){
                                Message message=Message.obtain();
                                message.obj=err;
                                message.what=ERROR_1;
                                handler.sendMessage(message);
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络异常或者服务器未响应");
                        }


                        break;
                    // Only shows errorMsg; success and map are still read, so a reply missing
                    // either key ends in the network toast instead.
                    case SUCCESS_LEAVE:
                        String msgINFO_out= (String) msg.obj;
                        System.out.println("出场返回数据~:"+msgINFO_out);

                        try {
                            JSONObject jsonObject=new JSONObject(msgINFO_out);
                            String err=jsonObject.getString("errorMsg");
                            String success=jsonObject.getString("success");
                            String map=jsonObject.getString("map");
                            System.out.println("错误提示er:"+err);
                            showToast("提示："+err);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络异常或者服务器未响应");
                        }


                        break;

                        default:

                }
            }
        };
    }
    //设置工具栏
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.unit_tz_check_toolbar);
        //使用 setSupportActionBar 将 toolbar 设为 ActionBar
        setSupportActionBar(toolbar);
        //显示左上角返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //隐藏标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
    //toolbar的左上角的返回键事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow comes through as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    //适配状态栏
    private void setStatusBar() {
        // On API 21 and above, content is laid out behind the status bar and the bar takes the
        // theme colour, or transparent when useThemeStatusBarColor is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //5.0及以上修改状态栏颜色
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(
                        R.color.date_picker_text_light));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            //4.4到5.0修改状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Dispatches on the view id for the time row and the two buttons registered in onCreate.
        switch (v.getId()){

            // Queries with the dates as they appear in the two views; when either view is empty,
            // only a toast is shown.
            case R.id.llt_car_time_sj://根据所设定的时间返回数据,

                into_time = star_time_search.getText().toString().trim();
                leave_time = end_time_search.getText().toString().trim();

                if (TextUtils.isEmpty(into_time)||TextUtils.isEmpty(leave_time)){
                    showToast("请选择时间");
                }else {
                    // okHttpDateSelect creates no dialog of its own, so this one is the dialog the
                    // handler dismisses.
                    progressDialog=new ProgressDialog(UnitTZcheckActivity.this);
                    progressDialog.setTitle("查询工地车辆信息");

                    progressDialog.setMessage("查询中...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    okHttpDateSelect();
                }


                break;
            case R.id.tj_car_into:


                // The action tells CarTypeInActivity whether entry or exit is being recorded;
                // car_leave below is the other case.
                Intent intent=new Intent(UnitTZcheckActivity.this,CarTypeInActivity.class);
                 intent.setAction("car_into");
                startActivity(intent);

                break;
            case R.id.tj_car_leave:
                Intent intent2=new Intent(UnitTZcheckActivity.this,CarTypeInActivity.class);
                intent2.setAction("car_leave");
                startActivity(intent2);


                break;
            default:
                break;
        }
    }
    /**
     * Same query as getJSONCZ, but with the dates picked by the user and a new client built on
     * each call with the same 7-second timeouts. The reply is handled as SUCCESS_CZGD, so counts
     * and list refresh the same way.
     */
    private void okHttpDateSelect(){
        Log.i("工地编码","登陆账号："+gdbm);
        String url_date=url_app+"JzFdlApp/Cd_data_inout/GD/selectPage";
        OkHttpClient client =  new OkHttpClient.Builder()
                .readTimeout(7, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(7,TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(7,TimeUnit.SECONDS)//设置连接超时时间
                .build();
        // 创建提交表单对象
        FormBody formBody = new FormBody.Builder()
                .add("gdbm",gdbm)
                .add("timeFront",into_time)
                .add("timeAfter",leave_time)
                .add("pageNum","1")
                .add("pageSize","200")
                .build();
        // 创建请求对象
        Request request = new Request.Builder()
                .url(url_date)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what=ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 处理响应
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message message = Message.obtain();
                message.what=SUCCESS_CZGD;
                message.obj=result;
                handler.sendMessage(message);

            }
        });

    }

    /**
     * Picker for the start date: the boolean array shows year, month and day only. Each time it
     * opens it starts at the current date, not at the date already shown; the choice is written
     * back through getTime.
     */
    private void setTextData(){
        //时间选择器
        TimePickerView pvTime= new TimePickerView.Builder(UnitTZcheckActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                star_time_search.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        pvTime.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
        pvTime.show();
    }
    /**
     * Same picker for the end date; choosing a date does not start a query.
     */
    private void setTextData2(){
        //时间选择器
        TimePickerView pvTime= new TimePickerView.Builder(UnitTZcheckActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                end_time_search.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        pvTime.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
        pvTime.show();
    }

    /**
     * Formats in the default time zone with two-digit month and day, so month 3 and day 9 give
     * MM-dd as 03-09; the server receives this text as-is.
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * On the first call a centred toast is created and kept; later calls change its text and show
     * it again, so quick repeated messages replace each other.
     */
    private void showToast(String message){
        if(null!=toast){
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else {
            toast = Toast.makeText(this,message,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

    }

}
