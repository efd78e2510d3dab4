/*
 * Login screen that signs a user in through a two-stage request chain and then opens a screen
 * matched to the user's role. Tapping the login button sends the two text fields as JSON to a
 * first endpoint. Each OkHttp callback hands the raw body to the main-thread handler as a message.
 * For system "1", the SUCCESS branch saves the returned phone and password to preferences and
 * starts a second form-encoded login whose reply comes back under its own message code. The fields
 * `url_app`, `preferences` and `spEditor` are set in onCreate, and the request methods and handler
 * depend on them being set first.
 */
package com.welrolia.nonroadmachinery.ui.activity_all_host;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.welrolia.nonroadmachinery.MainActivity;
import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.tools.PackageUtils;
import com.welrolia.nonroadmachinery.ui.activity.NewYSXYActivity;
import com.welrolia.nonroadmachinery.ui.activity_car_user.CarManXgPwdActivity;
import com.welrolia.nonroadmachinery.ui.activity_car_user.CarManZCActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitXgActivity;
import com.welrolia.nonroadmachinery.ui.activity_gd_module.UnitZcgdActivity;
import com.welrolia.nonroadmachinery.ui.activity_host.CarOwnerActivity;
import com.welrolia.nonroadmachinery.ui.activity_jcgs_module.ZcjcgsActivity;
import com.welrolia.nonroadmachinery.utils.OnClickUntils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JGloginActivity extends AppCompatActivity{
    /**
     * Each request method creates and shows a new dialog before enqueuing its call. The handler
     * dismisses whatever dialog this field holds at the top of every message, so the spinner
     * clears on success, failure and the no-op codes alike.
     */
    private ProgressDialog progressDialog;
    private EditText et_name;
    private EditText et_password;
    private CheckBox checkRemember;
    /**
     * Opened in onCreate on the private "UserInfo" file; it holds remembered credentials, the
     * second-stage login credentials and the per-role profile values written by the handler.
     */
    private SharedPreferences preferences;
    /**
     * One editor is reused for all writes; commit() writes synchronously, so values are readable
     * through `preferences` as soon as commit returns.
     */
    private SharedPreferences.Editor spEditor;
    private TextView tv_bbh;
    /**
     * Read by setStatusBar on Lollipop and newer: true paints the bar with the blue_title colour,
     * false makes it transparent.
     */
    protected boolean useThemeStatusBarColor = true;
    /**
     * Read by setStatusBar only inside its pre-Lollipop branch, under an SDK_INT check for M.
     */
    protected boolean useStatusBarColor = true;
    /**
     * Base address prefix loaded from R.string.url_root in onCreate; every endpoint path is
     * appended to it, so requests made before onCreate would go to a bare relative path.
     */
    private String url_app="";
    /**
     * Single Toast kept so showToast can replace the text of a showing toast instead of stacking
     * new ones.
     */
    private Toast toast = null;
    private Button bt_login;
    private TextView tv_ysxy;
    private TextView forget_pwd;
    private TextView zc_user;

    /**
     * Reuses the cached toast when there is one, so quick successive messages overwrite each
     * other; both branches centre it on screen.
     */
    private void showToast(String text) {
        //Toast动态显示
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        } else {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    /**
     * Message codes for the handler. SUCCESS is the first-stage reply, ERROR any transport or
     * body-read failure, and the three SUCCESS_FDL codes the second-stage replies. SUCCESS_2 and
     * the SUCCESS_YDY codes fall into empty cases.
     */
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int SUCCESS_2 = 1010;
    private static final int SUCCESS_FDL = 1000;
    private static final int SUCCESS_FDL_CZ = 2000;
    private static final int SUCCESS_FDL_GD = 3000;
    private static final int SUCCESS_YDY_ZF = 1001;
    private static final int SUCCESS_YDY_SJ = 1002;
    private static final int SUCCESS_YDY_QX = 1003;
    private static final int SUCCESS_YDY_GR = 1004;
    /**
     * Created during activity construction on the main thread, so the no-arg Handler binds to the
     * main looper. OkHttp callbacks run on worker threads and post here so that dialogs, toasts
     * and startActivity happen on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing before the switch means every outcome, including the empty cases, stops
            // the spinner.
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case SUCCESS:                  //任意用户登陆后返回数据
                    // getString throws JSONException if "success" or "errorMsg" is absent, even on
                    // success. That lands in the catch below and shows the generic network
                    // message.
                    String json_2 = (String) msg.obj;
                    try {
                        JSONObject jobj = new JSONObject(json_2);
                        String success = jobj.getString("success");
                        String error = jobj.getString("errorMsg");
                        System.out.println("错误提示er:"+error);
                        // org.json's getString turns a JSON boolean true into the text "true", so
                        // both a boolean and a string value match. Any other value ends the case
                        // with no toast and no navigation.
                        if (("true").equals(success)){
                            // "map" and "data" are nested objects. getString returns their JSON
                            // text, which is parsed again one level down; all five fields must be
                            // present or the catch fires.
                            String mapJson = jobj.getString("map");
                            JSONObject jobject = new JSONObject(mapJson);
                            String datas = jobject.getString("data");
                            JSONObject data = new JSONObject(datas);
                            String system = data.getString("system");
                            String userlevel = data.getString("userlevel");
                            String phone = data.getString("phone");
                            String password = data.getString("password");
                            String username = data.getString("username");

                            // The second-stage methods read these two keys back. They must be
                            // committed before FdlJgLogin, FdlCzJgLogin or FdlGdJgLogin is called
                            // below.
                            spEditor.putString("ddLoginPhone",phone);
                            spEditor.putString("ddLoginPassword",password);
                            spEditor.commit();
                            // Routes on system and userlevel. For example, system "1" with
                            // userlevel "6" calls FdlCzJgLogin, whose reply arrives as
                            // SUCCESS_FDL_CZ and opens CarOwnerActivity. Under system "1", any
                            // level other than 2, 3, 6 or 7 stops here with nothing further shown.
                            if ("1".equals(system)){
                                if ("2".equals(userlevel) || "3".equals(userlevel)){            //1-2、1-3 监管用户
                                    FdlJgLogin();
                                }else if ("6".equals(userlevel)){                                //1-6 车主用户
                                    FdlCzJgLogin();
                                }else if ("7".equals(userlevel)){                                //1-7 工地用户
                                    FdlGdJgLogin();
                                }
                            }else if ("2".equals(system)){

                                // System "2" opens MainActivity for any userlevel; the intent
                                // action string is the only data passed.
                                Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                intent.setAction("机动车检测");
                                startActivity(intent);
                            }else if ("3".equals(system)){
                                // System "3" maps levels "1" to "5" to five different MainActivity
                                // action strings. Any other level opens nothing.
                                if ("1".equals(userlevel)){
                                    Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                    intent.setAction("执法用户");
                                    startActivity(intent);
                                }else if ("2".equals(userlevel)){
                                    Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                    intent.setAction("区县用户");
                                    startActivity(intent);
                                }else if ("3".equals(userlevel)){
                                    Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                    intent.setAction("市级用户");
                                    startActivity(intent);
                                }else if ("4".equals(userlevel)){
                                    Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                    intent.setAction("企业用户");
                                    startActivity(intent);
                                }else if ("5".equals(userlevel)){
                                    Intent intent = new Intent(JGloginActivity.this,MainActivity.class);
                                    intent.setAction("个人用户");
                                    startActivity(intent);
                                }
                            }
                        } else if (("false").equals(success)) {
                            // On a rejected login the remembered JGName and JGPassword are
                            // removed. This undoes the save loginGet made before sending when
                            // "remember" was checked, so the next start shows empty fields.
                            showToast("提示："+error);
                            spEditor.remove("JGName");
                            spEditor.remove("JGPassword");
                            spEditor.commit();
                        }
                    }catch (JSONException e) {
                        // A malformed body or any missing key produces the same toast as a network
                        // failure, so the user cannot tell the two apart.
                        e.printStackTrace();
                        showToast("网络或服务器异常，请检查");
                    }
                    break;
                // SUCCESS_2 and the four SUCCESS_YDY codes do nothing beyond the dialog dismissal
                // above.
                case SUCCESS_2:
                    break;
                case ERROR:                      //请求失败
                    showToast("网络或服务器异常，请检查");
                    break;
                case SUCCESS_YDY_ZF:
                    break;
                case SUCCESS_YDY_SJ:
                    break;
                case SUCCESS_YDY_QX:
                    break;
                case SUCCESS_YDY_GR:

                    break;

                // Reply from FdlJgLogin, reached from first-stage system "1" with level "2" or
                // "3".
                case SUCCESS_FDL:      //监管用户登录返回数据
                    String json = (String) msg.obj;
                    System.out.println("--解析数据为："+json);
                    try {
                        JSONObject jobj2 = new JSONObject(json);
                        String success = jobj2.getString("success");
                        String error = jobj2.getString("errorMsg");
                        System.out.println("错误提示er:"+error);
                        if (("true").equals(success)){                //判断是否登陆成功
                            //保存用户信息到本地
                            String mapJson = jobj2.getString("map");
                            JSONObject jobj3 = new JSONObject(mapJson);
                            String dataJson = jobj3.getString("data");
                            JSONObject jobj4 = new JSONObject(dataJson);

                            // All six keys are required; a single absent one skips every write
                            // below and shows the generic error toast.
                            String username = jobj4.getString("username");
                            String phone = jobj4.getString("phone");
                            String userlevel = jobj4.getString("userlevel");
                            String userProvince = jobj4.getString("province");
                            String userCity = jobj4.getString("city");
                            String userDistrict = jobj4.getString("district");

                            // These keys carry the "_sp" suffix, which keeps them apart from the
                            // "userType", "userPhone" and "userNewName" keys written by the
                            // car-owner branch in the same preferences file.
                            spEditor.putString("userType_sp",userlevel);        //用户级别
                            spEditor.putString("userPhone_sp",phone);           //联系电话
                            spEditor.putString("userNewName_sp",username);      //用户名称
                            spEditor.putString("userSF_sp",userProvince);       //省份
                            spEditor.putString("userCS_sp",userCity);           //城市
                            spEditor.putString("userDQ_sp",userDistrict);         //地区
                            // Joins the three parts with no separator. Province "A", city "B" and
                            // district "C" give "ABC".
                            String member = userProvince+userCity+userDistrict;
                            spEditor.putString("userCity",member);               //保存区县信息

                            spEditor.commit();
                            System.out.println(userlevel+"\n"+phone+"\n"+username+"\n"+userProvince+"\n"+userCity+"\n"+userDistrict+"\n区县信息："+member);
                            // SuperviseActivity gets action "S" and the userlevel from this second
                            // response as the "messageId" extra.
                            Intent intent = new Intent(JGloginActivity.this,SuperviseActivity.class);
                            intent.setAction("S");
                            intent.putExtra("messageId",userlevel);
                            startActivity(intent);
                        }else if (("false").equals(success)){             //登录失败返回提示信息
                            showToast("提示："+error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络或服务器异常，请检查");
                    }
                    break;
                // Reply from FdlCzJgLogin, reached from system "1" with level "6". The response
                // uses its own field names: zjh, name, js and sjh.
                case SUCCESS_FDL_CZ:      //车主用户登录返回数据
                    String json_cz = (String) msg.obj;
                    System.out.println("--解析数据为："+json_cz);
                    try {
                        JSONObject jobj = new JSONObject(json_cz);
                        String success = jobj.getString("success");
                        String error = jobj.getString("errorMsg");
                        System.out.println("错误提示er:"+error);
                        if (("true").equals(success)){                //判断是否登陆成功
                            //保存用户信息到本地
                            String mapJson = jobj.getString("map");
                            JSONObject jobj_2 = new JSONObject(mapJson);
                            String dataJson = jobj_2.getString("data");
                            JSONObject jobj_3 = new JSONObject(dataJson);

                            String zjh = jobj_3.getString("zjh");
                            String username = jobj_3.getString("name");
                            String userType = jobj_3.getString("js");
                            String SJH = jobj_3.getString("sjh");
                            System.out.println("js:"+userType+"\nname:"+username);
                            spEditor.putString("userType",userType);                //用户角色
                            spEditor.putString("userPhone",SJH);                    //联系电话
                            spEditor.putString("userNewName",username);          //用户昵称
                            spEditor.putString("userZJH",zjh);                        //证件号
                            spEditor.commit();
                            // CarOwnerActivity gets action "Car" and the user's name, not an id,
                            // in the "messageId" extra.
                            Intent intent = new Intent(JGloginActivity.this,CarOwnerActivity.class);
                            intent.setAction("Car");
                            intent.putExtra("messageId",username);
                            startActivity(intent);
                        }else if (("false").equals(success)){             //登录失败返回提示信息
                            // The rejection message here uses a plain centred-less Toast rather
                            // than showToast, so it neither reuses the cached toast nor gets the
                            // "提示：" prefix.
                            Toast.makeText(JGloginActivity.this, ""+error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络或服务器异常，请检查");
                    }
                    break;
                // Reply from FdlGdJgLogin, reached from system "1" with level "7". Only the site
                // code is kept from the response.
                case SUCCESS_FDL_GD:      //工地用户登录返回数据
                    String json_gd = (String) msg.obj;
                    System.out.println("登录返回数据:"+json_gd);
                    try {
                        JSONObject jobj5 = new JSONObject(json_gd);
                        String success = jobj5.getString("success");
                        String error = jobj5.getString("errorMsg");
                        System.out.println("错误提示er:"+error);
                        if (("true").equals(success)){                //判断是否登陆成功
                            String mapJson = jobj5.getString("map");
                            JSONObject jobj_2 = new JSONObject(mapJson);
                            String dataJson = jobj_2.getString("data");
                            JSONObject jobj_3 = new JSONObject(dataJson);

                            String code = jobj_3.getString("gdbm");     //工地编码
                            spEditor.putString("UnitGdbm",code);               //保存工地编码
                            spEditor.commit();
                            // UnitActivity is opened with no action or extras; it has only the
                            // saved "UnitGdbm" value to go on.
                            Intent intent = new Intent(JGloginActivity.this,UnitActivity.class);
                            startActivity(intent);
                        }else if (("false").equals(success)){             //登录失败返回提示信息
                            showToast("提示："+error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络或服务器异常，请检查");
                    }
                    break;
            }
        }
    };
    /**
     * One client is shared by all four login calls. A connect, read or write that exceeds 7
     * seconds makes OkHttp call onFailure, which posts ERROR.
     */
    OkHttpClient client = new OkHttpClient
            .Builder()
            .readTimeout(7, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(7, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(7, TimeUnit.SECONDS)//设置连接超时时间
            .build();
    //  工地用户登陆
    private void FdlGdJgLogin() {
        // Reads the credentials the SUCCESS branch just committed rather than the text fields. If
        // the keys were missing, empty strings would be posted.
        String username = preferences.getString("ddLoginPhone","");
        String password = preferences.getString("ddLoginPassword","");

        // Not cancellable, so the user cannot back out while the request runs; the handler's
        // dismiss is the only thing that closes it.
        progressDialog = new ProgressDialog(this);
        //    设置提示要显示什么内容
        progressDialog.setMessage("请求用户中...");
        //    设置是否可以通过返回键取消
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Form-encoded POST with fields "phone" and "password", unlike the JSON body of the
        // first-stage request.
        String url = url_app+ "JzFdlApp/Cd_user_site/GD/login";
        FormBody formBody = new FormBody.Builder()
                .add("phone",username)
                .add("password",password)
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        // enqueue returns at once and runs the call on OkHttp's thread pool, so the callbacks
        // below must not touch views directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                /**
                 * 请求失败的回调
                 */
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /**
                 * 请求成功的回调
                 */
                String json;
                try {
                    // string() reads the whole body. A read failure is sent through onFailure so
                    // the user sees the same ERROR toast. The HTTP status code is not examined;
                    // any body that reads goes to the handler for parsing.
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Message.obtain takes a pooled Message instead of allocating; the handler
                // recycles it after handleMessage returns.
                Message msg = Message.obtain();
                msg.what = SUCCESS_FDL_GD;
                msg.obj = json;
                handler.sendMessage(msg);
            }
        });
    }
    //  车主用户登陆
    private void FdlCzJgLogin() {
        // Same stored credentials as the other second-stage calls, but this endpoint expects the
        // phone under the form field "sjh".
        String username = preferences.getString("ddLoginPhone","");
        String password = preferences.getString("ddLoginPassword","");

        progressDialog = new ProgressDialog(this);
        //    设置提示要显示什么内容
        progressDialog.setMessage("请求用户中...");
        //    设置是否可以通过返回键取消
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Form POST with fields "sjh" and "password"; the reply is posted as SUCCESS_FDL_CZ.
        String url = url_app+ "JzFdlApp/Mp_dm_beianyh/login";
        FormBody formBody = new FormBody.Builder()
                .add("sjh",username)
                .add("password",password)
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                /**
                 * 请求失败的回调
                 */
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /**
                 * 请求成功的回调
                 */
                String json;
                try {
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message msg_sc = Message.obtain();
                msg_sc.what = SUCCESS_FDL_CZ;
                msg_sc.obj = json;
                handler.sendMessage(msg_sc);
            }
        });
    }
    //  监管用户登陆
    private void FdlJgLogin() {
        // Uses the ddLogin credentials committed by the SUCCESS branch, sent as form fields
        // "phone" and "password".
        String username = preferences.getString("ddLoginPhone","");
        String password = preferences.getString("ddLoginPassword","");

        progressDialog = new ProgressDialog(this);
        //    设置提示要显示什么内容
        progressDialog.setMessage("请求用户中...");
        //    设置是否可以通过返回键取消
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Supervisor endpoint; its reply is posted as SUCCESS_FDL and parsed for the six profile
        // fields.
        String url = url_app+ "JzFdlApp/Cd_sys_usern/JG/login";
        FormBody formBody = new FormBody.Builder()
                .add("phone",username)
                .add("password",password)
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                /**
                 * 请求失败的回调
                 */
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /**
                 * 请求成功的回调
                 */
                String json;
                try {
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message msg_sc = Message.obtain();
                msg_sc.what = SUCCESS_FDL;
                msg_sc.obj = json;
                handler.sendMessage(msg_sc);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jglogin);
        // Runs after setContentView so the window and decor view exist when the status-bar flags
        // and colour are applied.
        setStatusBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
        // Must be set before any request method runs, since each builds its URL from this prefix.
        url_app = getResources().getString(R.string.url_root);

        // Opened before initView and getPassword; getPassword reads from it right away.
        preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        spEditor = preferences.edit();

        String jg_zfzd = getIntent().getAction();
        if ("监管整合入口".equals(jg_zfzd)){

        }else if ("移动源监管入口".equals(jg_zfzd)){

        }else if ("监管区县管理入口".equals(jg_zfzd)){

        }else if ("监管市级管理入口".equals(jg_zfzd)){

        }

        // initView must run first: getPassword writes into et_name, et_password and checkRemember,
        // which are looked up there.
        initView();
        getPassword();
    }

    //获取账号密码
    private void getPassword(){
        // Prefills the fields only when both values exist; otherwise the checkbox is cleared. The
        // values are written by loginGet when "remember" is checked and removed on a rejected
        // login.
        String name = preferences.getString("JGName", null);
        String password = preferences.getString("JGPassword", null);
        if ((name != null) && (password != null)){
            et_name.setText(name);
            et_password.setText(password);
            checkRemember.setChecked(true);
        }else {
            checkRemember.setChecked(false);
        }
    }

    private void initView() {
        // Forgot-password link: a dialog lets the user pick car owner (CarManXgPwdActivity) or
        // site user (UnitXgActivity with action "修改密码").
        forget_pwd = findViewById(R.id.jg_login_forget_pwd);
        forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(JGloginActivity.this);
                alertDialog.setTitle("选择类别");
                alertDialog.setMessage("请确认需修改密码的用户");
                // 设置positive按钮属性
                alertDialog.setPositiveButton("车主用户",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog1.dismiss();
                                Intent intent = new Intent(JGloginActivity.this, CarManXgPwdActivity.class);         //车主用户修改密码
                                startActivity(intent);
                            }
                        });
                // 设置neutral按钮属性
                alertDialog.setNeutralButton("工地用户",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog12, int which) {
                                dialog12.dismiss();
                                Intent intent = new Intent(JGloginActivity.this, UnitXgActivity.class);        //工地用户修改密码
                                intent.setAction("修改密码");
                                startActivity(intent);
                            }
                        });
                alertDialog.create().show();
            }
        });
        // Registration link: a three-button dialog. The neutral button opens car owner
        // registration, the negative button site registration with an empty action, and the
        // positive button testing-company registration.
        zc_user = findViewById(R.id.jg_login_zc);
        zc_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog_2 = new AlertDialog.Builder(JGloginActivity.this);
                alertDialog_2.setTitle("选择类别");
                alertDialog_2.setMessage("请确认需注册的用户");
                // 设置neutral按钮属性
                alertDialog_2.setNeutralButton("车主用户",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dia, int which) {
                                dia.dismiss();
                                Intent intent_car_zc = new Intent(JGloginActivity.this,CarManZCActivity.class);           //新用户注册
                                startActivity(intent_car_zc);
                            }
                        });
                // 设置negative按钮属性
                alertDialog_2.setNegativeButton("工地用户",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(JGloginActivity.this, UnitZcgdActivity.class);         //工地用户注册
                                intent.setAction("");
                                startActivity(intent);
                            }
                        });
                alertDialog_2.setPositiveButton("检测公司",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(JGloginActivity.this, ZcjcgsActivity.class);         //检测公司注册
                                startActivity(intent);
                            }
                        });
                alertDialog_2.create().show();
            }
        });
        et_name = findViewById(R.id.edit_id_name);
        et_password = findViewById(R.id.edit_id_pasWord);
        checkRemember = findViewById(R.id.rb_zh_remember);
        tv_bbh = findViewById(R.id.tv_app_versions);
        // Shows the app's version name, read through PackageUtils from the application context.
        String versionName = PackageUtils.getVersionName(this.getApplication());
        tv_bbh.setText("版本号："+versionName);

        bt_login = findViewById(R.id.bt_login_show);
        // The login button's only action is loginGet, which does the validation and the optional
        // saving of credentials.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loginGet();
            }
        });
        // Opens the privacy agreement screen with action "车主".
        tv_ysxy = findViewById(R.id.tv_ysxy_login);             //隐私协议
        tv_ysxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JGloginActivity.this,NewYSXYActivity.class);
                intent.setAction("车主");
                startActivity(intent);
            }
        });
    }

    //登陆请求方法
    private void loginGet() {
        // The whole login is skipped whenever OnClickUntils.isFastClick() returns false.
        if (OnClickUntils.isFastClick()) {
            String username_edit = et_name.getText().toString();
            String password_edit = et_password.getText().toString();


            // TextUtils.isEmpty only rejects null or zero-length text, so a whitespace-only name
            // or password still passes.
            if (!TextUtils.isEmpty(username_edit) && !TextUtils.isEmpty(password_edit)){         //用户名密码不为空

                    // Either branch sends the same request, because jsonLogIn reads the text
                    // fields, not these preference keys. Saving before the send lets the SUCCESS
                    // handler's failure branch remove them again if the server rejects the login.
                    if (checkRemember.isChecked()){//记住密码
                        spEditor.putString("JGName",username_edit);
                        spEditor.putString("JGPassword",password_edit);
                        spEditor.commit();
                        jsonLogIn();
                    }else {
                        jsonLogIn();
                        spEditor.remove("JGName");
                        spEditor.remove("JGPassword");
                        spEditor.commit();
                    }
                }else {
                    showToast("账号密码不能为空");
                }

        }
    }

    //任意用户登录方法
    private void jsonLogIn() {
        // Values are read from the fields again rather than passed in, so they match what loginGet
        // just checked.
        String username = et_name.getText().toString();
        String password = et_password.getText().toString();

        progressDialog = new ProgressDialog(this);
        //    设置提示要显示什么内容
        progressDialog.setMessage("用户登陆中...");
        //    设置是否可以通过返回键取消
        progressDialog.setCancelable(false);
        progressDialog.show();

        // First-stage endpoint shared by every role; the reply decides which second-stage call, if
        // any, follows.
        String url = url_app+ "JzFdlApp/Cd_sys_usern_dd/ddlogin";
        MediaType type = MediaType.parse("application/json;charset=utf-8");

        // Serialised by Gson into a JSON object. For phone "abc" and password "123" the body is
        // {"phone":"abc","password":"123"}, with key order following HashMap iteration.
        Map map = new HashMap();
        map.put("phone", username);
        map.put("password", password);
        RequestBody formBody = RequestBody.create(type, new Gson().toJson(map));
        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                /**
                 * 请求失败的回调
                 */
                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /**
                 * 请求成功的回调
                 */
                String json;
                try {
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Message msg = Message.obtain();
                // SUCCESS sends the body into the routing branch of the handler, which may start a
                // second request.
                msg.what = SUCCESS;
                msg.obj = json;
                handler.sendMessage(msg);
            }
        });
    }


    /***设置状态栏背景状态
     */
    private void setStatusBar() {
        // On Lollipop and newer, the layout flags let content draw under the status bar, and the
        // bar colour is then set from useThemeStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.blue_title));//设置状态栏背景色
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
        } else {
            // Below Lollipop, KitKat gets FLAG_TRANSLUCENT_STATUS on the window attributes object;
            // older releases get a toast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (useStatusBarColor){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }
}
