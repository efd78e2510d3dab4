/*
 * Shows the car-owner home screen. onCreate reads the user name from the launching intent, sets up
 * the toolbar and status bar, and makes this activity the click listener for two entry panels and
 * an exit button. onClick starts a form screen for each panel, with its own custom action and
 * extra; the machinery registration screen gets the user name read in onCreate. Exit first asks
 * for confirmation in a dialog and only then finishes the activity.
 */
package com.welrolia.nonroadmachinery.ui.activity_host;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.ui.activity.CarHbhmsqActivity;
import com.welrolia.nonroadmachinery.ui.activity.CarJxbadjActivity;

public class CarOwnerActivity extends AppCompatActivity implements View.OnClickListener {

    public Button btExit;
    public SharedPreferences mPreferences;
    private LinearLayout ly_jxba;
    private LinearLayout ly_hbhm;
    /**
     * Written only in onCreate and read only when the machinery registration panel is tapped.
     */
    private String  userName ;
    protected boolean useThemeStatusBarColor = true;   //是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;     //是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setToolBar and the findViewById calls below, since
        // they look up views inside it.
        setContentView(R.layout.activity_car_owner);
        //全名取值这里
        Intent intent = getIntent();
        //判断接收传递过来所带的值是什么
        if (intent.getAction().equals("Car")) {
            //输出传过来的用户名
            userName= intent.getStringExtra("messageId");
            // userName is set only when the action is "Car". For any other action it stays null, and
            // that null is what gets forwarded as messageJXBA.
            System.out.println("-------传过来的值,用户名:" + userName);
        }
        setToolBar();
        setStatusBar();
        ly_hbhm = findViewById(R.id.ly_car_over_hbhmsq);
        ly_jxba = findViewById(R.id.ly_car_over_jxbadj);
        ly_hbhm.setOnClickListener(this);
        ly_jxba.setOnClickListener(this);
        btExit = findViewById(R.id.bt_car_owner_exit);
        btExit.setOnClickListener(this);
    }

    private void setToolBar(){
        // Registering the toolbar as the support action bar is what the three getSupportActionBar
        // calls then configure: no up arrow, no home button, no title.
        setSupportActionBar(findViewById(R.id.car_owner_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Only defers to the parent; setToolBar turns off the up arrow, so the toolbar offers no
        // up button to trigger this.
        return super.onSupportNavigateUp();
    }

    private void setStatusBar() {
        // On Lollipop and later, content is laid out behind the status bar. The bar gets the
        // date_picker_text_light color while useThemeStatusBarColor is true, otherwise it turns
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.date_picker_text_light));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                // OR-ing in the translucent flag keeps every flag the window already had.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                        .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The exit button and both panels are handled here, told apart by view id.
        switch (v.getId()) {
            case R.id.bt_car_owner_exit:
                //退出车主系统，需要再次确定
                AlertDialog.Builder builder = new AlertDialog.Builder(CarOwnerActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确认退出车主系统？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //结束当前Activity
                        finish();
                        //提示
                        Toast.makeText(CarOwnerActivity.this, "已退出", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ly_car_over_hbhmsq:
                //点击进入环保号码申请界面
                Intent intent = new Intent(CarOwnerActivity.this, CarHbhmsqActivity.class);//创建相关意图
                //设置 自定义Action与Extras
                intent.setAction("hbhm");
                // The action and extra here are fixed text, so nothing about the current user is
                // sent to the application form.
                intent.putExtra("messageHBHM", "车主的环保号码申请信息");
                //启动意图
                startActivity(intent);
                break;
            case R.id.ly_car_over_jxbadj:
                //点击进入机械备案登记界面
                Intent intent1 = new Intent(CarOwnerActivity.this, CarJxbadjActivity.class);//创建相关意图
                //设置 自定义Action与Extras
                intent1.setAction("jxba");
                intent1.putExtra("messageJXBA", userName);
                //启动意图
                startActivity(intent1);
                break;
        }
    }

    public void onClick_hbxx(View view) {
    }

    public void onClick_jxba(View view) {
    }
}
