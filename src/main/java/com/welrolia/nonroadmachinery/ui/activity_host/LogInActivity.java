/*
 * Hosts a three-tab screen (car owner, unit, supervise) over one fragment container. onCreate
 * styles the status bar, inflates the layout, picks up any fragments the FragmentManager restored
 * by tag, builds the tab views and opens the tab that the launching intent's action selects. Every
 * tab switch runs one transaction: it adds that tab's fragment the first time, hides every
 * fragment known so far and shows the chosen one. setCheck then restyles the titles and underlines
 * so only that tab is highlighted. The three fragment fields are the state shared by onCreate, the
 * show methods and onClick.
 */
package com.welrolia.nonroadmachinery.ui.activity_host;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.tools.SysApplication;
import com.welrolia.nonroadmachinery.ui.CarOwnerFragment;
import com.welrolia.nonroadmachinery.ui.SuperviseFragment;
import com.welrolia.nonroadmachinery.ui.UnitFragment;

public class LogInActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout item1;
    private LinearLayout item2;
    private LinearLayout item3;
    private View mView1;
    private View mView2;
    private View mView3;
    private TextView item1_tv;
    private TextView item2_tv;
    private TextView item3_tv;
    private FrameLayout framelt;
    /**
     * Filled in initView in tab order. setCheck indexes both arrays, so positions 0 to 2 must stay
     * in the same order as the tabs.
     */
    private View[] mViews;
    private TextView[] tvs;
    /**
     * Each stays null until its tab is first shown or the fragment is restored by tag.
     * hideFragments skips null ones, so it only hides fragments that exist.
     */
    private CarOwnerFragment carFragment;
    private SuperviseFragment sFragment;
    private UnitFragment unitFragment;
    private FragmentManager fragmentManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor spEditor;
    private String  resu = null;

    protected boolean useThemeStatusBarColor = true;   //是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;     //是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置取消界面顶部时间栏
        setStatusBar();
        setContentView(R.layout.activity_log_in);
        SysApplication.getInstance().addActivity(this);
        // setSystemUiVisibility replaces the whole flag set, so this drops the LAYOUT_STABLE flag
        // that setStatusBar set. On Android 6.0 and later the light-status-bar flag gives dark
        // icons, which stay visible on the white bar.
        setAndroidNativeLightStatusBar(this, true);
        // MODE_PRIVATE limits the SpUserInfo store to this app.
        preferences = getSharedPreferences("SpUserInfo", MODE_PRIVATE);
        //实现向SpUserInfo中写入需要存储的键值对
        spEditor = preferences.edit();
        ActionBar actionBar = getSupportActionBar();
        // The null check covers themes that supply no action bar.
        if (actionBar != null) {
            actionBar.hide();
        }
        //获取FragmentManager
        fragmentManager = getSupportFragmentManager();
        // After a recreation, such as a rotation, the manager has restored the tabs' fragments.
        carFragment = (CarOwnerFragment) fragmentManager.findFragmentByTag("car");
        unitFragment = (UnitFragment) fragmentManager.findFragmentByTag("unit");
        sFragment = (SuperviseFragment) fragmentManager.findFragmentByTag("supervise");
        // initView must run before the show*Fragment calls, because setCheck indexes the tvs and
        // mViews arrays built there.
        initView();
        initListener();

        //全名取值这里
        String action = getIntent().getAction();
        //判断接收传递过来所带的值是什么
        if ("工地账号注册".equals(action)) {
            showUnitFragment(1);
        } else if ("监管入口".equals(action)) {
            showSuperviseFragment(2);
        } else {
            showCarOwnerFragment(0);
        }
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // True makes the bar white, while false makes it transparent over content laid out
            // behind it.
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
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

    /**
     * 默认选择第一个tab
     */
    private void showCarOwnerFragment(int index) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Adding only when the field is null keeps a fragment restored by tag in onCreate from
        // being added twice. hideFragments then hides every known fragment, including one just
        // added, and show in the same transaction makes this one visible. For example, after
        // switching to unit and back, the car fragment is shown and the unit fragment hidden.
        if (carFragment == null) {
            carFragment = new CarOwnerFragment();
            beginTransaction.add(R.id.fragment_show, carFragment, "car");
        }
        hideFragments(beginTransaction);
        beginTransaction.show(carFragment).commit();
        //设置第一个tab的颜色字体放大
        setCheck(0);
    }

    /**
     * 默认选择第二个tab
     */
    private void showUnitFragment(int index) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (unitFragment == null) {
            unitFragment = new UnitFragment();
            beginTransaction.add(R.id.fragment_show, unitFragment, "unit");
        }
        hideFragments(beginTransaction);
        beginTransaction.show(unitFragment).commit();
        //设置第二个tab的颜色字体放大
        setCheck(1);
    }

    /**
     * 默认选择第三个tab
     */
    private void showSuperviseFragment(int index) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (sFragment == null) {
            sFragment = new SuperviseFragment();
            beginTransaction.add(R.id.fragment_show, sFragment, "supervise");
        }
        hideFragments(beginTransaction);
        beginTransaction.show(sFragment).commit();
        //设置第三个tab的颜色字体放大
        setCheck(2);
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction beginTransaction) {
        // On first launch only the newly created fragment is non-null, so it alone is hidden
        // before being shown again.
        if (carFragment != null) {
            beginTransaction.hide(carFragment);
        }
        if (sFragment != null) {
            beginTransaction.hide(sFragment);
        }
        if (unitFragment != null) {
            beginTransaction.hide(unitFragment);
        }
    }

    private void initListener() {
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
    }

    private void initView() {
        framelt = findViewById(R.id.fragment_show);
        item1_tv = findViewById(R.id.car_owner_item);
        item2_tv = findViewById(R.id.unit_item2_2);
        item3_tv = findViewById(R.id.supervise_item);
        item1 = findViewById(R.id.longIn_item1);
        item2 = findViewById(R.id.longIn_item2_2);
        item3 = findViewById(R.id.longIn_item3);
        mView1 = findViewById(R.id.view_car);
        mView2 = findViewById(R.id.view_unit2_2);
        mView3 = findViewById(R.id.view_supervise);
        // Array order fixes the tab indexes: 0 car owner, 1 unit, 2 supervise, the values each
        // setCheck call passes.
        tvs = new TextView[]{item1_tv, item2_tv, item3_tv};
        mViews = new View[]{mView1, mView2, mView3};

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab clicks repeat the show*Fragment steps, so the same fragment instances are shown
            // again rather than recreated.
            case R.id.longIn_item1:
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                if (carFragment == null) {
                    carFragment = new CarOwnerFragment();
                    beginTransaction.add(R.id.fragment_show, carFragment, "car");
                }
                hideFragments(beginTransaction);
                beginTransaction.show(carFragment).commit();
                //设置第一个tab的颜色字体放大
                setCheck(0);
                break;

            case R.id.longIn_item2_2:
                FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
                if (unitFragment == null) {
                    unitFragment = new UnitFragment();
                    beginTransaction2.add(R.id.fragment_show, unitFragment, "unit");
                }
                hideFragments(beginTransaction2);
                beginTransaction2.show(unitFragment).commit();
                //设置第二个tab的颜色字体放大
                setCheck(1);
                break;
            case R.id.longIn_item3:
                FragmentTransaction beginTransaction3 = getSupportFragmentManager().beginTransaction();
                if (sFragment == null) {
                    sFragment = new SuperviseFragment();
                    beginTransaction3.add(R.id.fragment_show, sFragment, "supervise");
                }
                hideFragments(beginTransaction3);
                beginTransaction3.show(sFragment).commit();
                //设置第三个tab的颜色字体放大
                setCheck(2);
                break;
            // Clicks on any other view are ignored.
            default:
                break;
        }

    }

    /**
     * 设置字体大小变换
     */
    private void setCheck(int i) {
        // All three tabs are reset to grey, 16sp text and a grey underline, then only tab i turns
        // green at 20sp. For example, setCheck(2) leaves tabs 0 and 1 grey and highlights tab 2.
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException after the reset.
        for (int j = 0; j < 3; j++) {
            //设置默认显示为灰色
            tvs[j].setTextColor(Color.parseColor("#818283"));
            tvs[j].setTextSize(16);
            mViews[j].setBackgroundColor(Color.parseColor("#818283"));
        }
        //选中时变为绿色
        tvs[i].setTextColor(Color.parseColor("#51A353"));
        tvs[i].setTextSize(20);
        //选中时下面条纹显示为绿色
        mViews[i].setBackgroundColor(Color.parseColor("#51A353"));
    }

    //欲改变注册窗口标题颜色，需确保安卓版本大于6.0
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Each branch sets the complete flag set, because setSystemUiVisibility replaces rather
        // than adds.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    //设置是否使用全屏模式
    protected boolean isUseFullScreenMode() {
        return false;
    }

    //设置状态栏颜色
    protected int setStatusBarColor() {
        // Returns a color resource id, not a color value, so it must be resolved through resources
        // before use as a color.
        return R.color.white;
    }
}
