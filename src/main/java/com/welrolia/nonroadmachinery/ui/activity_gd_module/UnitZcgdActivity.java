/*
 * Runs a construction-site account sign-up screen that first sends an SMS verification code to a
 * phone number, then submits a registration form. Pressing the code button saves the phone number
 * in the "UserInfo" preferences and posts it to the SMS endpoint; the returned code is cached
 * under "userManYZN_Unit" and a Timer deletes it after five minutes. Pressing the register button
 * checks the form against that cached phone and code, checks the password rule, then posts the
 * form. Both requests run on OkHttp callback threads and hand their results to the Handler, which
 * updates the UI on the main thread using the message codes below.
 */
package com.welrolia.nonroadmachinery.ui.activity_gd_module;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.ui.activity_all_host.JGloginActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工地注册业务，相关界面是activity_unit_zcgd.xml
 */

public class UnitZcgdActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Message codes in use: SUCCESS carries the SMS response body, SUCCESS_2 the registration
     * response body, ERROR marks a failed request, and SUCCESS_YZM starts the code-expiry timer.
     */
    private static final int SUCCESS = 1;//定义消息
    private static final int ERROR = 2;
    private static final int ERROR_NP = 3;
    private static final int ERROR_SB = 4;
    private static final int SUCCESS_1=5;
    private static final int ERROR_1=6;
    private static final int SUCCESS_2=11;
    private static final int SUCCESS_YZM=12;
    //注册表单控件
    private EditText zcgd_name,zcgd_mc,zcgd_gzdd,zcgd_passwd,zcgd_passwd02,zcgd_phone,zcgd_yzm,zcgd_sqr;
    /**
     * tvPwdMan shows the outcome of the password-rule check ("通过" in green or "不通过" in red).
     */
    private TextView tvPwdMan,tvTitle;
    private Button bt_unit_zcgd_hq_yzm,bt_unit_zcgd_yes;
    private ProgressDialog progressDialog;
    private Spinner sp_xz_qx,sp_xz_hy;
    private EditText fg_unit_zcgd_gdbm;
    //工地编码
    private String gdbm_in;
    private SharedPreferences preferences;
    private SharedPreferences.Editor spEditor;


    private String name_ss;
    private String name_mc;
    private String gzdd;
    private String idCard;
    private String name_spr;
    private String password;
    /**
     * phone1 is read when a code is requested and is the number the SMS goes to; phone is read
     * again at submit and must equal the saved phone1.
     */
    private String phone,phone1;
    /**
     * Both stay null until a spinner reports a selection and become "" for the placeholder entry;
     * TextUtils.isEmpty catches both cases at submit.
     */
    private String spinnerQx=null;
    private String spinnerHy=null;
    private String url_app =null;
    /**
     * Last verification code returned by the server; submit compares against the cached preference
     * copy, not this field.
     */
    private String js_yzm = null;
    /**
     * At most one expiry timer is kept; a new code cancels the previous timer so an old task
     * cannot delete the newer code.
     */
    private Timer timer;

    //状态栏
    protected boolean useThemeStatusBarColor = true;
    protected boolean useStatusBarColor = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // Runs on the main thread, so Toasts and view updates are allowed here. Every message
        // first dismisses progressDialog, which is created before each request; SUCCESS_YZM is
        // sent from here and also passes through dismiss.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            progressDialog.dismiss();
            switch (msg.what){
                case SUCCESS:
                    //接收返回信息
                    String s = (String) msg.obj;
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(s);
                        // getString throws JSONException when a key is missing and turns a JSON
                        // boolean into "true" or "false"; a missing key lands in the catch below
                        // and shows the network toast.
                        String code = jsonObject.getString("success");
                        System.out.println("code:"+code);
                        String er = jsonObject.getString("errorMsg");
                        System.out.println("错误提示er:"+er);
                        // A "success" value other than "true" or "false" shows nothing.
                        if ("true".equals(code)) {
                            // The code is nested as {"map":{"yzm":...}}; the inner object is read
                            // as text and parsed again.
                            String data = jsonObject.getString("map");
                            JSONObject dataJsonObject = new JSONObject(data);
                            js_yzm = dataJsonObject.getString("yzm");
                            //缓存验证码，用于注册时校对
                            spEditor.putString("userManYZN_Unit",js_yzm);
                            spEditor.commit();
                            Toast.makeText(UnitZcgdActivity.this, "已发送验证码，5分钟内有效！", Toast.LENGTH_SHORT).show();

                            // Timer setup is queued as its own SUCCESS_YZM message rather than
                            // done inline.
                            Message msg1 = Message.obtain();
                            msg1.what = SUCCESS_YZM;
                            handler.sendMessage(msg1);

                        } else if ("false".equals(code)) {
                            Toast.makeText(UnitZcgdActivity.this, "提示："+er, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络出了小差，请检查网络或服务器异常");
                    }


                    break;

                case SUCCESS_2:
                    //接收返回信息
                    String s2 = (String) msg.obj;

                    System.out.println("--解析数据为："+s2);
                    JSONObject jsonObject2 = null;
                    try {
                        // A body that is not JSON, such as an HTML error page, throws here and
                        // shows the network toast.
                        jsonObject2 = new JSONObject(s2);
                        String code2 = jsonObject2.getString("success");

                        String er2 = jsonObject2.getString("errorMsg");
                        System.out.println("错误提示er:"+er2);
                        // On success the login screen opens; this activity is not finished, so it
                        // stays on the back stack.
                        if ("true".equals(code2)) {
                            Toast.makeText(UnitZcgdActivity.this, "注册成功！请登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(UnitZcgdActivity.this, JGloginActivity.class);
                            startActivity(intent);
                        } else if ("false".equals(code2)) {
                            Toast.makeText(UnitZcgdActivity.this, "提示："+er2, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络出了小差，请检查网络或服务器异常");
                    }


                    break;

                // Sent by either request's onFailure, including when the body cannot be read.
                case ERROR:
                    showToast("网络出了小差，请检查网络或服务器异常");
                    break;

                case SUCCESS_YZM:
                    //新验证码取代旧的，旧的定时器不再删除缓存
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // The TimerTask runs on the Timer's own background thread, not the main
                    // thread, and only touches preferences.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            //验证码过期，删除缓存
                            spEditor.remove("userManYZN_Unit");
                            spEditor.commit();
                            System.out.println("验证码删除成功!");

                            // Reads the timer field when the task runs; the task of an older,
                            // cancelled timer never gets here.
                            timer.cancel();//停止定时器

                        }
                    };
                    //300秒后执行
                    timer.schedule(task, 300000);
                    break;

                default:
                    break;
            }

        }


    };


    private Toast toast = null;

    /**
     * Reuses one Toast so quick repeated messages replace the shown text instead of queuing; the
     * centred position is set only when the Toast is first created and stays for later reuse.
     */
    private void showToast(String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast = Toast.makeText(UnitZcgdActivity.this, msg, Toast.LENGTH_SHORT);
            //设置显示的位置为正中央
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    /**
     * 验证密码的，至少包含两种
     */
    public boolean isPassword(String password){
        // Accepts 8 to 18 characters drawn only from ASCII letters, digits and the listed symbols,
        // and the three lookaheads reject text made only of symbols, only of digits or only of
        // letters. Example: "abc12345" matches, "12345678" fails the digits-only lookahead, and
        // "abc1234" fails because it is 7 characters long.
        String reg =  "^(?![`~!@#\\\\$%^&*()_\\-+=<>?:\"{},.\\\\/;'\\[\\]]+$)(?![0-9]+$)(?![a-zA-Z]+$)[`~!@#\\\\$%^&*()_\\-+=<>?:\"{},.\\\\/;'\\[\\]0-9A-Za-z]{8,18}$";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(password);
        return mat.matches();
    }

    //声明一个OkHttpClient的对象，网络请求通过这个对象发出去
    OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(7, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(7, TimeUnit.SECONDS)//设置写入超时时间
            .connectTimeout(7, TimeUnit.SECONDS)//设置连接超时时间
            .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_zcgd);

        // Base URL; each request appends its endpoint path to it.
        url_app = getResources().getString(R.string.url_root);

        // The same preferences instance is read at submit for the cached phone and code.
        preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        spEditor = preferences.edit();
        //状态栏Style设置
        setToolbar();
        setStatusBar();
        //初始化控件
        idView();

        //为下拉列表定义一个数组
        final String strs[] = new String[]{"选择行业","交通","住建","城市管理","水利","规划和自然资源部门","其他"};
        final String strs_qx[] = new String[]{"选择区县","太谷县","祁县","平遥县","灵石县","寿阳县","昔阳县","和顺县","左权县","榆社县","榆次区","介休市"};

        sp_xz_qx = findViewById(R.id.sp_unit_zcgd_sh_qx);
        sp_xz_hy = findViewById(R.id.sp_unit_zcgd_sh_hy);
        //将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter_hy = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strs);
        ArrayAdapter<String> adapter_qx = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strs_qx);
        adapter_qx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_xz_qx.setAdapter(adapter_qx);
        // Both spinners share this activity as listener; onItemSelected tells them apart by view
        // id.
        sp_xz_qx.setOnItemSelectedListener(this);
        //设置下拉列表风格
        adapter_hy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        sp_xz_hy.setAdapter(adapter_hy);
        //添加事件Spinner事件监听
        sp_xz_hy.setOnItemSelectedListener(this);

    }

    private void idView() {
        //初始化控件
        tvTitle = findViewById(R.id.tv_gdzc_title);
        tvPwdMan =findViewById(R.id.tv_unit_zcgd_password_zt);
        zcgd_name = findViewById(R.id.fg_unit_zcgd_name);
        zcgd_mc = findViewById(R.id.fg_unit_zcgd_mc);
        zcgd_sqr = findViewById(R.id.fg_unit_zcgd_sqr);
        zcgd_gzdd = findViewById(R.id.fg_unit_zcgd_gzdd);
        zcgd_passwd = findViewById(R.id.fg_unit_zcgd_passwd);
        zcgd_passwd02= findViewById(R.id.fg_unit_zcgd_passwd02);
        zcgd_phone = findViewById(R.id.fg_unit_zcgd_phone);
        zcgd_yzm= findViewById(R.id.fg_unit_zcgd_yzm);
        fg_unit_zcgd_gdbm = findViewById(R.id.fg_unit_zcgd_gdbm);

        bt_unit_zcgd_hq_yzm = findViewById(R.id.bt_unit_zcgd_hq_yzm);
        bt_unit_zcgd_yes = findViewById(R.id.bt_unit_zcgd_yes);

        bt_unit_zcgd_hq_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证码判断逻辑
                phone1 = zcgd_phone.getText().toString();

                // Only emptiness is checked here; the 11-digit length check happens at submit.
                if(TextUtils.isEmpty(phone1)){
                    showToast("请输入手机号吗");
                }else{
                    // The number is saved before the request so submit can reject a different
                    // number from the one the code was sent to.
                    spEditor.putString("phoneMan_Unit",phone1);
                    spEditor.commit();
                    progressDialog = new ProgressDialog(UnitZcgdActivity.this);
                    progressDialog.setMessage("获取验证码...");    // 显示内容
                    // The dialog cannot be cancelled and is dismissed only by the Handler when a
                    // result message arrives.
                    progressDialog.setCancelable(false);  //是否可以取消，在确保正常业务下，强制加载
                    progressDialog.show();
                    requestYzm();
                }

            }
        });
        bt_unit_zcgd_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册业务逻辑

                String sp_js_yzm = zcgd_yzm.getText().toString();

                name_ss = zcgd_name.getText().toString();
                name_mc = zcgd_mc.getText().toString();
                name_spr = zcgd_sqr.getText().toString();
                gdbm_in = fg_unit_zcgd_gdbm.getText().toString();
                gzdd = zcgd_gzdd.getText().toString();
                phone = zcgd_phone.getText().toString();
                password = zcgd_passwd.getText().toString();
                String passcheck = zcgd_passwd02.getText().toString();

                // yzm_YZ is null if no code was received or the timer already removed it; phone_YZ
                // defaults to "" so an unrequested code never matches a real number.
                String yzm_YZ = preferences.getString("userManYZN_Unit", null);
                String phone_YZ = preferences.getString("phoneMan_Unit","");
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入正确手机号");
                }else{
                    // Only a minimum length is enforced: "1380013800" (10 digits) is rejected,
                    // while 11 or more characters pass.
                    if(phone.length()>=11){
                        if(phone.equals(phone_YZ)){
                            if(TextUtils.isEmpty(sp_js_yzm)){
                                showToast("请获取验证码");
                            }else{
                                // equals(null) is false, so an expired or never-fetched code goes
                                // to the else branch, which then asks for a new code.
                                if(sp_js_yzm.equals(yzm_YZ)){
                                    // phone and the code are already known to be non-empty here;
                                    // the work location gzdd is not in this list, so an empty
                                    // value is still sent.
                                    if(TextUtils.isEmpty(name_ss)||
                                            TextUtils.isEmpty(name_mc)||
                                            TextUtils.isEmpty(name_spr)||
                                            TextUtils.isEmpty(gdbm_in)||
                                            TextUtils.isEmpty(spinnerHy)||
                                            TextUtils.isEmpty(spinnerQx)||
                                            TextUtils.isEmpty(password)||
                                            TextUtils.isEmpty(passcheck)||
                                            TextUtils.isEmpty(phone)||
                                            TextUtils.isEmpty(sp_js_yzm)
                                    ){
                                        showToast("请将信息输入完整");
                                    }else{
                                        // Passwords must match before the strength rule runs; the
                                        // rule result is also shown in tvPwdMan.
                                        if(password.equals(passcheck)){
                                            boolean bPass = isPassword(password);
                                            if (bPass){
                                                tvPwdMan.setText("通过");
                                                tvPwdMan.setTextColor(Color.GREEN);
                                                //密码安全等级校验成功则发送请求
                                                //调用网络请求入参信息
                                                progressDialog = new ProgressDialog(UnitZcgdActivity.this);
                                                progressDialog.setTitle("注册账号");
                                                progressDialog.setMessage("请等待...");    // 显示内容
                                                progressDialog.setCancelable(false);  //是否可以取消，在确保正常业务下，强制加载
                                                progressDialog.show();
                                                // Fields filled in above are read by the request
                                                // thread when it runs.
                                                requestRegister();

                                            }else {
                                                if(!bPass){
                                                    showToast("密码安全等级不够");
                                                    tvPwdMan.setText("不通过");
                                                    tvPwdMan.setTextColor(Color.RED);
                                                }
                                            }

                                        }else{
                                            showToast("两次密码不一致，重新输入");
                                        }
                                    }
                                }else {
                                    if(yzm_YZ==null){
                                        showToast("验证码不正确,请重新获取！");

                                    }else {
                                        showToast("验证码不正确,请校对！");
                                    }

                                }
                            }
                        }else if(!phone.equals(phone_YZ)){
                            showToast("手机号不匹配,请校对！");
                        }
                    }else {
                        showToast("请输入正确手机号");
                    }

                }

            }
        });
    }

    /**
     * The new Thread only builds the request and enqueues it; OkHttp then runs the call and its
     * callbacks on its own threads, so results must go through the Handler to reach the UI.
     */
    private void requestYzm() {

        new Thread(){
            @Override
            public void run() {
                super.run();
                //请求验证码地址
                String url = url_app+"JzFdlApp/SMS/ZlwwSMSSendYzm";
                //构建request对象，注意这里不需要调用url.openConnection
                //Request.Builder对象的链式调用返回Request.Builder对象
                //post的时候需要把参数作为FormBody传递过去,FormBody的构造方法没有参数，通过add方法添加键值对
                FormBody formBody = new FormBody.Builder()
                        .add("telNumber",phone1)
                        .build();
                // A form-encoded POST whose only parameter is telNumber, taken from phone1.
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();
                //Call一个“调用”，它成为一个请求实际上是在client.newCall(request)中
                //call.enqueue不需要收到响应，当它返回的时候，这个请求也设置好了
                client.newCall(request).enqueue(new Callback() {
                    //在回调接口中获取返回结果，方法已经在请求结果的线程内，但是这个线程不是主线程，无法更新ui
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // Message.obtain reuses pooled Message objects instead of allocating new
                        // ones.
                        Message msg = Message.obtain();
                        msg.what = ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Any HTTP status, including errors, is handed on as SUCCESS; only a
                        // failed body read goes to ERROR.
                        String string;
                        try {
                            string = response.body().string();
                        } catch (IOException e) {
                            // Routing the read error through onFailure ensures the UI still gets a
                            // message and dismisses the dialog.
                            onFailure(call, e);
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = SUCCESS;
                        msg.obj = string;
                        handler.sendMessage(msg);
                    }

                });
            }
        }.start();

    }
    /**
     * Same threading as requestYzm, but the answer is sent as SUCCESS_2. The form fields are
     * non-null here: text fields come from toString, and the submit check already rejected empty
     * or null spinner values.
     */
    private void requestRegister() {

        new Thread(){
            @Override
            public void run() {
                super.run();
                //请求注册地址
                String url = url_app+"JzFdlApp/Cd_user_site/GD/register";
                //构建request对象，注意这里不需要调用url.openConnection
                //Request.Builder对象的链式调用返回Request.Builder对象
                //post的时候需要把参数作为FormBody传递过去,FormBody的构造方法没有参数，通过add方法添加键值对
                FormBody formBody = new FormBody.Builder()
                        .add("phone",phone)
                        .add("password",password)
                        .add("companyName",name_ss)
                        .add("constructionSiteName",name_mc)
                        .add("industry",spinnerHy)
                        .add("position",gzdd)
                        .add("districtCounty",spinnerQx)
                        .add("applicant",name_spr)
                        .add("gdbm",gdbm_in)
                        .build();
                // Posts the nine form fields to the site registration endpoint.
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();
                //Call一个“调用”，它成为一个请求实际上是在client.newCall(request)中
                //call.enqueue不需要收到响应，当它返回的时候，这个请求也设置好了
                client.newCall(request).enqueue(new Callback() {
                    //在回调接口中获取返回结果，方法已经在请求结果的线程内，但是这个线程不是主线程，无法更新ui
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        Message msg = Message.obtain();
                        msg.what = ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String string;
                        try {
                            // Reading the body consumes it, so it can be read only once; the text
                            // is passed on unchanged for the Handler to parse.
                            string = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = SUCCESS_2;
                        msg.obj = string;
                        handler.sendMessage(msg);
                    }

                });
            }
        }.start();
    }

    //沉浸式状态栏
    private void setStatusBar() {
        //半透明或全透明,将视图覆盖住状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //塑造全透明的效果
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // On Lollipop and above the layout extends under the status bar, and the bar is either
            // coloured from resources or made fully transparent.
            if(useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.date_picker_text_light));//设置状态栏颜色
            }else{
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
        } else {
            // On KitKat the translucent-status flag is added to the existing window flags; older
            // versions only get a Toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            }else{
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            //浅色状态栏图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
    //顶部返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow finishes this screen; the call still falls through to the
        // superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * setSupportActionBar must come first, because getSupportActionBar returns the action bar
     * built from this toolbar.
     */
    private void setToolbar(){
        Toolbar gd_zc = findViewById(R.id.toolbar_gd_zc);
        setSupportActionBar(gd_zc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置显示返回键
        getSupportActionBar().setHomeButtonEnabled(true);//设置返回键可响应点击事件
        getSupportActionBar().setDisplayShowTitleEnabled(false);//设置不显示标题

    }

    /**
     * 实现选择监听
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Placeholders are detected by their text, so the strings below must match the first array
        // entries in onCreate.
        String selectedItem = parent.getItemAtPosition(position).toString();

        // Views are routed by id; any other view leaves both fields unchanged.
        switch(parent.getId()){
            case R.id.sp_unit_zcgd_sh_hy:
                if("选择行业".equals(selectedItem)){
                    spinnerHy = "";
                }else{
                    spinnerHy = selectedItem;
                }
                break;
            case R.id.sp_unit_zcgd_sh_qx:
                if("选择区县".equals(selectedItem)){
                    spinnerQx = "";
                }else{
                    spinnerQx = selectedItem;
                }
                break;
            default:break;
        }

    }

    /**
     * When nothing is selected the stored values are left as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
