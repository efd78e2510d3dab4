/*
 * Serves as the entry menu. onCreate inflates the layout, makes this activity the click listener
 * for an exit button and four entry panels, then sets up the toolbar and status bar. Three panels
 * open the same LogInActivity and differ only in the intent action string, which LogInActivity
 * reads to pick its starting tab. The fourth panel opens a separate login screen without any
 * action, and exit simply finishes the activity.
 */
package com.welrolia.nonroadmachinery.ui.activity_host;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.ui.activity_jcgs_module.JcgsLoginActivity;

public class HostActivity extends AppCompatActivity implements View.OnClickListener {

    private Button bt_fdl_host_exit;
    private LinearLayout lly_fdl_cz_rk_host;
    private LinearLayout lly_fdl_jg_rk_host;
    private LinearLayout lly_fdl_gd_rk_host;
    private LinearLayout lly_jcgs_rk_host;
    protected boolean useThemeStatusBarColor = true;   //是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;     //是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        bt_fdl_host_exit = findViewById(R.id.bt_fdl_host_exit);
        bt_fdl_host_exit.setOnClickListener(this);
        lly_fdl_cz_rk_host = findViewById(R.id.lly_fdl_cz_rk_host);
        lly_fdl_cz_rk_host.setOnClickListener(this);
        lly_fdl_jg_rk_host = findViewById(R.id.lly_fdl_jg_rk_host);
        lly_fdl_jg_rk_host.setOnClickListener(this);
        lly_fdl_gd_rk_host = findViewById(R.id.lly_fdl_gd_rk_host);
        lly_fdl_gd_rk_host.setOnClickListener(this);
        lly_jcgs_rk_host = findViewById(R.id.lly_jcgs_rk_host);
        lly_jcgs_rk_host.setOnClickListener(this);
        // These run after setContentView because setToolBar looks up the toolbar inside the
        // inflated layout.
        setToolBar();
        setStatusBar();
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // True gives the date_picker_text_light color. False gives a transparent bar over
            // content that the flags above lay out behind it.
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

    private void setToolBar() {
        // Registering the toolbar is what the getSupportActionBar calls below configure; the up
        // arrow, home button and title are all turned off.
        setSupportActionBar(findViewById(R.id.fdl_host_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fdl_host_exit:
                // Closes this screen at once, without the confirmation dialog the car-owner screen
                // shows.
                finish();
                break;
            case R.id.lly_fdl_cz_rk_host:
                // In LogInActivity "车主入口" matches neither action it checks, so it falls to the
                // default car-owner tab, index 0.
                Intent intent = new Intent(HostActivity.this, LogInActivity.class);//创建相关意图
                //设置 自定义Action
                intent.setAction("车主入口");
                //启动意图
                startActivity(intent);
                break;
            case R.id.lly_fdl_jg_rk_host:
                // LogInActivity maps "监管入口" to the supervise tab, index 2.
                Intent intent2 = new Intent(HostActivity.this, LogInActivity.class);//创建相关意图
                //设置 自定义Action
                intent2.setAction("监管入口");
                //启动意图
                startActivity(intent2);
                break;
            case R.id.lly_fdl_gd_rk_host:
                // LogInActivity maps "工地账号注册" to the unit tab, index 1.
                Intent intent3 = new Intent(HostActivity.this, LogInActivity.class);//创建相关意图
                //设置 自定义Action
                intent3.setAction("工地账号注册");
                //启动意图
                startActivity(intent3);
                break;
            case R.id.lly_jcgs_rk_host:
                // No action is set, so the target screen sees a null action from getAction.
                Intent intent4 = new Intent(HostActivity.this, JcgsLoginActivity.class);
                startActivity(intent4);
                break;
        }
    }
}
