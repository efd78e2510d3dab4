/*
 * Runs one step of a machinery registration form: it binds text fields and five dropdowns, fills
 * them from the "UserInfo" SharedPreferences, and lets the user move back or forward. Four
 * dropdown choices are committed to preferences as soon as they are picked, while the emission
 * stage code and the typed fields are saved only when Next passes validation. setTV decides from
 * four stored certificate numbers whether the permanent-number field is required and records that
 * in tvColor, which onClick reads later. A worker thread plus a Handler can load a district list
 * from the server and rebuild the district dropdown with it.
 */
package com.welrolia.nonroadmachinery.ui.carOwnerFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.bigkoo.pickerview.TimePickerView;
import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.tools.CustomDatePicker;
import com.welrolia.nonroadmachinery.utils.DateFormatUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the two navigation buttons, the two date icons and the two
 * help icons, and as the item-selected listener for all five spinners; both callbacks dispatch on
 * the view id.
 */
public class JXXXFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private TextView tvOwner;
    /**
     * The first four of these hold the last text picked in their spinner, or an empty string once
     * the placeholder is picked, and stay null until the first selection event; spinnerFPJD keeps
     * its last real choice because picking the placeholder clears pfjdTJ instead.
     */
    private String spinnerSYDD = null;
    private String spinnerRLZL = null;
    private String spinnerJXLB = null;
    private String spinnerQX = null;
    private String spinnerFPJD = null;
    private TextView tvPhone;
    /**
     * Created by initDatePicker, then replaced by initTimerPicker; onDestroyView releases
     * whichever instance is current at that time.
     */
    private CustomDatePicker mDatePicker;
    private LinearLayout lvJX, lvFDJ;
    private ImageView imMake, imSubjoin, imgDataJC, imgDataFDJ;
    // 时间显示
    private TextView mTvSelectedJXDate, mTvSelectedFDJDate;
    //按钮
    private Button btNext, btLast;
    //正则表达式--去除两端指定字符
    public static String trimBothEndsChars(String srcStr, String splitter) {
        // The pattern matches a run of splitter at the start or at the end, and splitter is used
        // as regex text, so a character such as '.' or '|' must be escaped by the caller. Example:
        // srcStr ",,a,b,," with splitter "," gives "a,b".
        String regex = "^" + splitter + "*|" + splitter + "*$";
        return srcStr.replaceAll(regex, "");
    }
    //radioGroup/radioButton
    RadioGroup rgPFJD;
    RadioButton rb01, rb02, rb03, rb04, rbdd, rbrq;
    private Spinner spPFJD, spSYDD, spJXLB, spRLZL, spQX;
    // 提交json--url
    private String url_app;
    //网络请求的Client
    OkHttpClient okHttpClient = new OkHttpClient();

    private EditText etSF, etCQ, etJXZZQY, etQX, etDD, etJXLB, etLB, etRLZL, etPerpetual, etQTYJXNumber, etJXCPGGXH;
    private EditText etFJ, etJXDate, etPFJD, etFDJXH, etFDJZZQY, etFDJEDGL, etFDJDate;
    private TextView tvNumber, tvQTYJXnumber;
    private SharedPreferences preferences;
    private SharedPreferences.Editor spEditor;
    private ProgressDialog progressDialog2;
    /**
     * pfjdTJ holds the short code derived from the emission-stage spinner in onItemSelected;
     * unlike the other spinner values it lives only in memory until Next saves it as pfjdMsg.
     */
    private String qxName, qxName02, pfjdTJ;
    /**
     * setTV sets this to one of two marker strings that tell onClick whether the permanent-number
     * field is required; if it matches neither, Next neither saves nor navigates.
     */
    private String tvColor;

    ArrayList<Object> values = new ArrayList<>();
    /**
     * The handler only appends to this list, so each further response adds another placeholder and
     * another set of names after the earlier ones.
     */
    List<String> mList = new ArrayList<>();//解析服务器端的json数据--集合

    /**
     * Message code used by getJSON's thread; the handler acts on no other code.
     */
    private static final int SUCCESS = 11;
    /**
     * Receives the raw response text from getJSON's worker thread so that the dialog and spinner
     * are touched on the thread this Handler was built on, the main thread when the fragment is
     * created there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    //等数据从服务器端获取数据关掉加载弹框
                    if (progressDialog2.isShowing()) {
                        progressDialog2.dismiss();
                    }
                    // The body text set as msg.obj by getJSON's thread.
                    String str2 = (String) msg.obj;
                    System.out.println("区县--解析数据为：" + str2);
                    try {
                        //最外层
                        JSONObject js = new JSONObject(str2);
                        // getString throws JSONException if success, map or errorMsg is missing,
                        // which skips everything below and leaves the spinner unchanged.
                        String success = js.getString("success");
                        String map = js.getString("map");
                        String errorMsg = js.getString("errorMsg");
                        System.out.println("错误提示er:" + errorMsg);
                        //判断成功
                        if ("true".equals(success)) {
                            //数据json
                            JSONObject jsMap = new JSONObject(map);
                            // map and data are parsed again from their string forms, so each must
                            // itself be a JSON object; the names sit in the array under key name
                            // inside data.
                            String data = jsMap.getString("data");
                            //arrays为请求得到的所有区县数据
                            JSONObject jsObjectData = new JSONObject(data);
                            JSONArray arrays = jsObjectData.getJSONArray("name");
                            String nameStr = null;
                            //遍历查询到的数组
                            if (arrays.length() > 0) {
                                // Keeps the layout of the built-in district list: placeholder at
                                // index 0, names from index 1, which is the layout setTV's fixed
                                // indexes assume.
                                mList.add("选择区县");
                                for (int i = 0; i < arrays.length(); i++) {
                                    nameStr = arrays.getString(i);
                                    System.out.println("-区县" + i + ":" + nameStr);
                                    //将区县数据加入到集合中
                                    mList.add(nameStr);
                                }
                            } else {
                                // With an empty array the adapter below is still installed,
                                // showing whatever mList already holds.
                                showToast("无法进行备案,区县信息表为空");
                            }
                            //3、定义适配器
                            ArrayAdapter adapterQX = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mList);
                            adapterQX.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //4、设置适配器
                            spQX.setAdapter(adapterQX);
                            System.out.println("区县信息：" + arrays.toString() + "区县集合：" + mList);
                        } else if ("false".equals(success)) {
                            // Shows the server's errorMsg; a success value other than "true" or
                            // "false" shows nothing at all.
                            showToast("" + errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private Toast toast = null;
    /**
     * Reuses one Toast, so a new message replaces the text of the current one instead of queueing
     * another toast behind it.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //提供外部视图
        return inflater.inflate(R.layout.fragment_jxxx, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the picker built in initTimerPicker; mDatePicker is only set once
        // onActivityCreated has run.
        mDatePicker.onDestroy();
    }

    /**
     * Order matters here. initView must bind the views and spinner adapters before setTV sets
     * selections and text. spEditor must exist before anything can trigger onItemSelected, which
     * writes through it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Base URL read from resources; getJSON appends the district query path to it.
        url_app = getResources().getString(R.string.url_root);
        //初始化控件
        initView();

        // Label whose colour setTV switches between red and black to mark the permanent-number
        // field as required or not.
        tvQTYJXnumber = getView().findViewById(R.id.tv_jxxx_fg_qtyjx);
        imMake = getView().findViewById(R.id.im_jxxx_make_factory);
        imSubjoin = getView().findViewById(R.id.im_jxxx_subjoin);

        imgDataJC = getView().findViewById(R.id.img_jxccrq_data);
        imgDataFDJ = getView().findViewById(R.id.img_fdjccrq_data);
        imgDataJC.setOnClickListener(this);
        imgDataFDJ.setOnClickListener(this);
        //监听事件
        imMake.setOnClickListener(this);
        imSubjoin.setOnClickListener(this);

        //初始化日期布局
        datePicker();
        //两个弹框时间方式
        initDatePicker();
        // Has to follow initDatePicker, because initTimerPicker calls onDestroy on the picker that
        // one created before building its own.
        initTimerPicker();
        // preferences must be ready before setTV reads stored values and before onClick reads the
        // committed spinner choices.
        preferences = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        spEditor = preferences.edit();
        //填充已有数据
        setTV();
    }

    /**
     * Shows a blocking progress dialog, then downloads the district list on a new thread; the
     * handler later dismisses the dialog and fills spQX. On IOException only the stack trace is
     * printed and no message is sent, so the dialog stays up.
     */
    private void getJSON() {
        progressDialog2 = new ProgressDialog(getActivity());
        progressDialog2.setTitle("匹配区县数据中...");
        progressDialog2.setCancelable(false);
        progressDialog2.show();
        String numberQX = "130400";
        String pathMsg = url_app + "HdFdlApp/Tb_xzqh/selectNumThree?number=" + numberQX;
        // getUrl makes a blocking OkHttp call, and Android does not allow network access on the
        // main thread, so the request runs on this worker thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取到json数据
                    String getJsonData = getUrl(pathMsg);
                    //创建消息机制
                    Message msg = Message.obtain();
                    msg.what = SUCCESS;
                    msg.obj = getJsonData;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void setTextData() {
        // Opens a year-month wheel and writes the chosen date into etJXDate as yyyy-MM; for
        // example, March 2015 gives "2015-03".
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etJXDate.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build(); // 只显示年月
        // Starts the wheel on the current date, not on any date already in the field.
        pvTime.setDate(Calendar.getInstance()); //设置时间为当前时间
        pvTime.show();
    }

    /**
     * Same picker as setTextData, but the result goes into etFDJDate.
     */
    private void setTextData2() {
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etFDJDate.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build(); // 只显示年月
        pvTime.setDate(Calendar.getInstance()); //设置时间为当前时间
        pvTime.show();
    }

    private String getTime(Date date) {//格式化为年月
        // MM pads the month to two digits; the default locale and time zone apply.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Restores the form from preferences along one of two paths chosen by ba_user_lx: one type
     * reads the *_FHCT keys and also selects spinner entries, the other reads the *Msg keys that
     * onClick writes and fills only text fields. It then shows owner and phone and decides whether
     * the permanent-number field is required.
     */
    private void setTV() {
        tvOwner = getView().findViewById(R.id.fg_jxxx_owner);
        tvPhone = getView().findViewById(R.id.fg_jxxx_phone);

        //判读车在几证问题
        String jxccNumber = preferences.getString("jxccNumber", "");
        String fdjccNumber = preferences.getString("fdjccNumber", "");

        // These four stored numbers are tested together at the end: only when all of them are
        // empty does the permanent-number field become required.
        String jxhbNumber = preferences.getString("jxhbNumber", "");
        String fdjxshzNumber = preferences.getString("fdjxshzNumber", "");
        System.out.println("图片1:" + jxccNumber + "  2:" + jxhbNumber + "  3:" + fdjccNumber + "  4:" + fdjxshzNumber);
        //查询用户类型
        String userType = preferences.getString("ba_user_lx", "");
        // The *_FHCT keys are read only for this user type; for a ba_user_lx that matches neither
        // branch, no field is restored.
        if ("abc".equals(userType)) {
            String jxdjqx_ = preferences.getString("jxdjqx_FHCT", "");
            String pfjd_ = preferences.getString("pfjd_FHCT", "");
            String usedistrict_ = preferences.getString("usedistrict_FHCT", "");
            String jxlb_ = preferences.getString("jxlb_FHCT", "");
            String rlzl_ = preferences.getString("rlzl_FHCT", "");
            String jxcpggxh_ = preferences.getString("jxcpggxh_FHCT", "");
            String jxzzqy_ = preferences.getString("jxzzqy_FHCT", "");
            String jxccrq_ = preferences.getString("jxccrq_FHCT", "");
            String fdjccrq_ = preferences.getString("fdjccrq_FHCT", "");
            String fdjxh_ = preferences.getString("fdjxh_FHCT", "");
            String fdjzzqyNum_ = preferences.getString("fdjzzqyNum_FHCT", "");
            String gl_ = preferences.getString("gl_FHCT", "");
            String otherpermanentcode_ = preferences.getString("otherpermanentcode_FHCT", "");
            String attachdescription_ = preferences.getString("attachdescription_FHCT", "");
//设置默认选择
            if ("山西省晋中市太谷县".equals(jxdjqx_)) {
                // Indexes follow qxds_list in initView, where 0 is the placeholder; a stored value
                // outside this chain leaves the spinner where it is. The new selection leads to
                // onItemSelected, which stores the chosen text under qxMsg.
                spQX.setSelection(1);
            } else if ("山西省晋中市祁县".equals(jxdjqx_)) {
                spQX.setSelection(2);
            } else if ("山西省晋中市平遥县".equals(jxdjqx_)) {
                spQX.setSelection(3);
            } else if ("山西省晋中市灵石县".equals(jxdjqx_)) {
                spQX.setSelection(4);
            } else if ("山西省晋中市寿阳县".equals(jxdjqx_)) {
                spQX.setSelection(5);
            } else if ("山西省晋中市昔阳县".equals(jxdjqx_)) {
                spQX.setSelection(6);
            } else if ("山西省晋中市和顺县".equals(jxdjqx_)) {
                spQX.setSelection(7);
            } else if ("山西省晋中市左权县".equals(jxdjqx_)) {
                spQX.setSelection(8);
            } else if ("山西省晋中市榆社县".equals(jxdjqx_)) {
                spQX.setSelection(9);
            } else if ("山西省晋中市榆次区".equals(jxdjqx_)) {
                spQX.setSelection(10);
            } else if ("山西省晋中市介休市".equals(jxdjqx_)) {
                spQX.setSelection(11);
            } else if ("山西省晋中市开发区".equals(jxdjqx_)) {
                spQX.setSelection(12);
            }

            // Reverses the code mapping in onItemSelected: a stored "D" selects index 7 of
            // pfjds_list, which onItemSelected turns back into pfjdTJ "D".
            if ("1".equals(pfjd_)) {
                spPFJD.setSelection(1);
            } else if ("2".equals(pfjd_)) {
                spPFJD.setSelection(2);
            } else if ("3".equals(pfjd_)) {
                spPFJD.setSelection(3);
            } else if ("4".equals(pfjd_)) {
                spPFJD.setSelection(4);
            } else if ("5".equals(pfjd_)) {
                spPFJD.setSelection(5);
            } else if ("6".equals(pfjd_)) {
                spPFJD.setSelection(6);
            } else if ("D".equals(pfjd_)) {
                spPFJD.setSelection(7);
            } else if ("T".equals(pfjd_)) {
                spPFJD.setSelection(8);
            } else if ("X".equals(pfjd_)) {
                spPFJD.setSelection(9);
            }


            // Indexes match syds_list; onItemSelected then saves the selected text as ddMsg.
            if ("工地".equals(usedistrict_)) {
                spSYDD.setSelection(1);
            } else if ("港口".equals(usedistrict_)) {
                spSYDD.setSelection(2);
            } else if ("机场".equals(usedistrict_)) {
                spSYDD.setSelection(3);
            } else if ("物流园区".equals(usedistrict_)) {
                spSYDD.setSelection(4);
            } else if ("铁路货场".equals(usedistrict_)) {
                spSYDD.setSelection(5);
            } else if ("其他".equals(usedistrict_)) {
                spSYDD.setSelection(6);
            }
            // Indexes match jxlb_list; onItemSelected saves the selected text as lbMsg.
            if ("挖掘机".equals(jxlb_)) {
                spJXLB.setSelection(1);
            } else if ("推土机".equals(jxlb_)) {
                spJXLB.setSelection(2);
            } else if ("装载机".equals(jxlb_)) {
                spJXLB.setSelection(3);
            } else if ("叉车".equals(jxlb_)) {
                spJXLB.setSelection(4);
            } else if ("压路机".equals(jxlb_)) {
                spJXLB.setSelection(5);
            } else if ("摊铺机".equals(jxlb_)) {
                spJXLB.setSelection(6);
            } else if ("平地机".equals(jxlb_)) {
                spJXLB.setSelection(7);
            } else if ("其他".equals(jxlb_)) {
                spJXLB.setSelection(8);
            }

            // Indexes match rlzl_list; onItemSelected saves the selected text as rllxMsg.
            if ("柴油".equals(rlzl_)) {
                spRLZL.setSelection(1);
            } else if ("汽油".equals(rlzl_)) {
                spRLZL.setSelection(2);
            } else if ("天然气".equals(rlzl_)) {
                spRLZL.setSelection(3);
            } else if ("LPG".equals(rlzl_)) {
                spRLZL.setSelection(4);
            } else if ("CNG".equals(rlzl_)) {
                spRLZL.setSelection(5);
            } else if ("油气混合动力".equals(rlzl_)) {
                spRLZL.setSelection(6);
            } else if ("油电混合动力".equals(rlzl_)) {
                spRLZL.setSelection(7);
            } else if ("电动".equals(rlzl_)) {
                spRLZL.setSelection(8);
            }
            // Stored values go in as they are; a missing key gives an empty field because of the
            // "" default.
            etJXCPGGXH.setText(jxcpggxh_);
            etJXZZQY.setText(jxzzqy_);
            etJXDate.setText(jxccrq_);
            etFDJDate.setText(fdjccrq_);
            etFDJXH.setText(fdjxh_);
            etFDJZZQY.setText(fdjzzqyNum_);
            etFDJEDGL.setText(gl_);
            etQTYJXNumber.setText(otherpermanentcode_);
            etFJ.setText(attachdescription_);
        } else if ("ABC".equals(userType)) {
            // These are the keys onClick and onItemSelected write, so this path restores what the
            // user entered on an earlier pass; only the text fields are filled from them.
            String sf = preferences.getString("sfMsg", "");
            String cq = preferences.getString("cqMsg", "");
            String qx = preferences.getString("qxMsg", "");
            String jxdd = preferences.getString("lbMsg", "");
            String sydd = preferences.getString("ddMsg", "");
            String rlzl = preferences.getString("rllxMsg", "");
            String jxcpgg = preferences.getString("jxcpggMsg", "");
            String jxzzqy = preferences.getString("jxzzqyMsg", "");
            String fdjxh = preferences.getString("fdjxhMsg", "");
            String fdjzzqy = preferences.getString("fdjzzqyMsg", "");
            String jxccrq = preferences.getString("jxccrqMsg", "");
            String fdjccrq = preferences.getString("fdjccrqMsg", "");
            String fdjedgl = preferences.getString("fdjedglMsg", "");
            String qtyjxh = preferences.getString("qtyjxhMsg", "");
            String fj = preferences.getString("fjMsg", "");
            //给控件赋值
            etJXCPGGXH.setText(jxcpgg);
            etJXZZQY.setText(jxzzqy);
            etJXDate.setText(jxccrq);
            etFDJDate.setText(fdjccrq);
            etFDJXH.setText(fdjxh);
            etFDJZZQY.setText(fdjzzqy);
            etFDJEDGL.setText(fdjedgl);
            etQTYJXNumber.setText(qtyjxh);
            etFJ.setText(fj);

        }

        //拿到值
        String userName = preferences.getString("userNewName", null);
        String userPhone = preferences.getString("userPhone", null);
        // Both values default to null when absent, and setText with null shows an empty label.
        tvOwner.setText(userName);
        tvPhone.setText(userPhone);
        // Any one stored certificate number makes the permanent-number field optional. Example:
        // with only jxhbNumber set, the label turns black, the field is locked with a hint text,
        // and tvColor gets the not-required marker.
        if (jxccNumber.equals("") && fdjccNumber.equals("") && jxhbNumber.equals("") && fdjxshzNumber.equals("")) {
            //如果全空，让车在几证必填为红色
            tvQTYJXnumber.setTextColor(Color.RED);
            tvColor = "其他永久性必填";
            System.out.println("全空不填写tvColor:" + tvColor);
        } else {
            //任填一种黑色不设置编辑框内容
            tvQTYJXnumber.setTextColor(Color.BLACK);
            //给etQTYJXNumber设置不可编辑
            etQTYJXNumber.setFocusable(false);
            // Clearing both focus flags stops typing into the field; its hint text is never saved,
            // since onClick stores null for qtyjxhMsg on this path.
            etQTYJXNumber.setFocusableInTouchMode(false);
            etQTYJXNumber.setText("*不用填写");
            etQTYJXNumber.setTextSize(13);
            etQTYJXNumber.setTextColor(Color.GRAY);
            tvColor = "其他永久性不填";
            System.out.println("填写tvColor:" + tvColor);
        }
    }

    /**
     * 获取id--点击事件
     */
    private void initView() {
        // Every view comes from getView(), so this can only run after onCreateView has returned
        // the inflated layout.
        btNext = getView().findViewById(R.id.bt_jxxx_next);//点击下一步;
        btLast = getView().findViewById(R.id.bt_jxxx_last);//点击上一步;
        //1、监听点击
        btLast.setOnClickListener(this);
        btNext.setOnClickListener(this);

        etSF = getView().findViewById(R.id.jxxx_sf);
        etCQ = getView().findViewById(R.id.jxxx_cs);
        // Province and city are fixed here, and onClick saves the same constants under sfMsg and
        // cqMsg rather than reading these fields.
        etSF.setText("山西省");
        etCQ.setText("晋中市");

        etJXZZQY = getView().findViewById(R.id.jxxx_jxzzqy);
        etJXDate = getView().findViewById(R.id.tv_jx_date_of_production);
        etFDJDate = getView().findViewById(R.id.tv_fdj_date_of_production);
        etJXCPGGXH = getView().findViewById(R.id.jxcpggxh_jxzzqy);
        etFDJXH = getView().findViewById(R.id.jxxx_fdjxh);
        etFDJZZQY = getView().findViewById(R.id.jxxx_fdjzzqy);
        etFDJEDGL = getView().findViewById(R.id.jxxx_fdjedgl);

        etQTYJXNumber = getView().findViewById(R.id.et_jxxx_over_perpetual_number);
        etFJ = getView().findViewById(R.id.jxxx_fj_msg);

        spPFJD = getView().findViewById(R.id.sp_jxxx_pfjd);
        spSYDD = getView().findViewById(R.id.sp_jxxx_sydd);
        spJXLB = getView().findViewById(R.id.sp_jxxx_jxlb);
        spRLZL = getView().findViewById(R.id.sp_jxxx_rlzl);
        spQX = getView().findViewById(R.id.sp_jxxx_qx);

        //spinnerList
        String[] pfjds_list = new String[]{"请选择", "国Ⅰ及以前", "国Ⅱ", "国Ⅲ", "国Ⅳ", "国Ⅴ", "国Ⅵ", "纯电动", "天燃气", "其他"};
        // Entry 0 of each list is a placeholder that onItemSelected turns into an empty value.
        // setTV's indexes and onItemSelected's text comparisons both depend on these exact strings
        // and orders, so a change here must be made there too.
        String[] qxds_list = new String[]{"选择区县", "太谷县", "祁县", "平遥县", "灵石县", "寿阳县", "昔阳县", "和顺县", "左权县", "榆社县", "榆次区", "介休市", "开发区"};
        String[] syds_list = new String[]{"请选择", "工地", "港口", "机场", "物流园区", "铁路货场", "其他"};
        String[] rlzl_list = new String[]{"请选择", "柴油", "汽油", "天然气", "LPG", "CNG", "油气混合动力", "油电混合动力", "电动"};
        String[] jxlb_list = new String[]{"请选择", "挖掘机", "推土机", "装载机", "叉车", "压路机", "摊铺机", "平地机", "其他"};
        //绑定spinner, 2、定义适配器
        ArrayAdapter arr_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, pfjds_list);
        //第三步：为适配器设置下拉列表下拉时的菜单样式。
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //第四步：将适配器添加到下拉列表上
        spPFJD.setAdapter(arr_adapter);
        // All five spinners share this fragment as listener; onItemSelected tells them apart by
        // view id.
        spPFJD.setOnItemSelectedListener(this);

        //第四步：将适配器添加到下拉列表上---使用区县列表/使用地点/机械类别/燃料种类
        ArrayAdapter arr_adapter_sydd = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, syds_list);
        arr_adapter_sydd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSYDD.setAdapter(arr_adapter_sydd);
        spSYDD.setOnItemSelectedListener(this);

        //第四步：将适配器添加到下拉列表上---使用区县列表/使用地点/机械类别/燃料种类
        ArrayAdapter arr_adapter_jxlb = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, jxlb_list);
        arr_adapter_jxlb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spJXLB.setAdapter(arr_adapter_jxlb);
        spJXLB.setOnItemSelectedListener(this);

        //第四步：将适配器添加到下拉列表上---使用区县列表/使用地点/机械类别/燃料种类
        ArrayAdapter arr_adapter_rlzl = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, rlzl_list);
        arr_adapter_rlzl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRLZL.setAdapter(arr_adapter_rlzl);
        spRLZL.setOnItemSelectedListener(this);
        //第四步：将适配器添加到下拉列表上---使用区县列表/使用地点/机械类别/燃料种类
        ArrayAdapter arr_adapter_qx = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, qxds_list);
        arr_adapter_qx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spQX.setAdapter(arr_adapter_qx);
        // The handler may later replace this adapter with one built on the server's district list.
        spQX.setOnItemSelectedListener(this);
    }


    /**
     * 日期选择器
     */
    private void datePicker() {
        //日期
        lvJX = getView().findViewById(R.id.lly_jx_date);
        // Only binds the two date row layouts; no listener is attached to them in this class.
        lvFDJ = getView().findViewById(R.id.lly_fdj_date);
    }

    /**
     * 初始化日期-弹框方式
     */
    private void initTimerPicker() {
        // 格式化当前时间为字符串
        String now = DateFormatUtils.long2Str(System.currentTimeMillis(), true);

        // 初始化自定义日期时间选择器，先释放initDatePicker建的那个
        mDatePicker.onDestroy();
        // The range runs from a fixed start date to now, formatted by DateFormatUtils. The
        // callback ignores the chosen time, so this picker fills no field.
        mDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

            }
        }, "2008-09-01", now);

        // Unlike the initDatePicker instance, this one closes on an outside tap, loops its wheels
        // and animates.
        mDatePicker.setCancelable(true);//是否点击背景取消弹框
        mDatePicker.setCanShowPreciseTime(false);//是否显示时分秒
        mDatePicker.setScrollLoop(true);
        mDatePicker.setCanShowAnim(true);

    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        long beginTimeLong = DateFormatUtils.str2Long("2000-09-01", true);
        long endTimeLong = System.currentTimeMillis();//系统时间
        // This instance lives only until initTimerPicker destroys and replaces it; its callback
        // ignores the chosen time.
        mDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

            }
        }, beginTimeLong, endTimeLong);
        mDatePicker.setCancelable(false);//是否点击背景取消弹框
        mDatePicker.setCanShowPreciseTime(false);//是否显示时分秒
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: Next validates and saves, Last goes back to the registration
        // step, the date icons open year-month pickers, and the help icons show fixed help text.
        switch (v.getId()) {
            case R.id.bt_jxxx_next:
                String etJXZZQY02 = etJXZZQY.getText().toString();
                String etFDJXH02 = etFDJXH.getText().toString();
                String etFDJZZQY02 = etFDJZZQY.getText().toString();
                String etFDJEDGL02 = etFDJEDGL.getText().toString();
                //存储到手机本地值
                String qxMsg = preferences.getString("qxMsg", "");
                String sydd = preferences.getString("ddMsg", "");
                String jxlb = preferences.getString("lbMsg", "");
                String rlzl = preferences.getString("rllxMsg", "");
                String otherQTYJXNumber = etQTYJXNumber.getText().toString();//输入的数字
                String address_detail02 = etFJ.getText().toString();//填报人输入的附加信息
                String etJXDate02 = etJXDate.getText().toString();//填报人输入的机械出厂日期
                String etFDJDate02 = etFDJDate.getText().toString();//填报人输入的发动机出厂日期
                String etQTYJXCPGGXH = etJXCPGGXH.getText().toString();
                //判断车在几证，若是都为空，都必填
                if (tvColor == "其他永久性必填") {
                    // Required path: the permanent number must be non-empty along with qxMsg,
                    // pfjdTJ, ddMsg, lbMsg, rllxMsg, both date fields, etJXZZQY, etFDJZZQY and
                    // etFDJEDGL; etJXCPGGXH, etFDJXH and etFJ may be empty. TextUtils.isEmpty
                    // treats null as empty, so a pfjdTJ never set fails the check.
                    System.out.println("判断tvColor是否为:" + tvColor);
                    //必填项都不为空
                    if (!TextUtils.isEmpty(qxMsg) && !TextUtils.isEmpty(pfjdTJ) && !TextUtils.isEmpty(sydd)
                            && !TextUtils.isEmpty(jxlb) && !TextUtils.isEmpty(rlzl) && !TextUtils.isEmpty(etJXDate02)
                            && !TextUtils.isEmpty(etFDJDate02) && !TextUtils.isEmpty(otherQTYJXNumber) && !TextUtils.isEmpty(etJXZZQY02)
                            && !TextUtils.isEmpty(etFDJZZQY02) && !TextUtils.isEmpty(etFDJEDGL02)) {

                        //存到本地
                        spEditor.putString("sfMsg", "山西省");
                        spEditor.putString("cqMsg", "晋中市");


                        // All values go into one synchronous commit before navigating, so the next
                        // screen can read them straight away.
                        spEditor.putString("pfjdMsg", pfjdTJ);
                        spEditor.putString("jxzzqyMsg", etJXZZQY02);
                        spEditor.putString("jxcpggMsg", etQTYJXCPGGXH);
                        spEditor.putString("fdjxhMsg", etFDJXH02);
                        spEditor.putString("jxccrqMsg", etJXDate02);
                        spEditor.putString("fdjccrqMsg", etFDJDate02);
                        spEditor.putString("fdjzzqyMsg", etFDJZZQY02);
                        spEditor.putString("fdjedglMsg", etFDJEDGL02);
                        spEditor.putString("qtyjxhMsg", otherQTYJXNumber);
                        spEditor.putString("fjMsg", address_detail02);
                        spEditor.commit();
                        //调到附件页面
                        Navigation.findNavController(v).navigate(R.id.FJSCFragment);
                    } else {
                        // Nothing is saved on failure, and the user stays on this page with the
                        // entered values intact.
                        showToast("红色提示信息必填，仔细核对下拉框信息");
                    }
                } else if (tvColor == "其他永久性不填") {
                    // Optional path: the same checks as above, without the permanent number.
                    System.out.println("判断tvColor是否为:" + tvColor);
                    //必填项都不为空
                    if (!TextUtils.isEmpty(qxMsg) && !TextUtils.isEmpty(pfjdTJ) && !TextUtils.isEmpty(sydd)
                            && !TextUtils.isEmpty(jxlb) && !TextUtils.isEmpty(rlzl) && !TextUtils.isEmpty(etJXDate02)
                            && !TextUtils.isEmpty(etFDJDate02) && !TextUtils.isEmpty(etJXZZQY02)
                            && !TextUtils.isEmpty(etFDJZZQY02) && !TextUtils.isEmpty(etFDJEDGL02)) {
                        //存到本地
                        spEditor.putString("sfMsg", "山西省");
                        spEditor.putString("cqMsg", "晋中市");

                        spEditor.putString("pfjdMsg", pfjdTJ);
                        spEditor.putString("jxzzqyMsg", etJXZZQY02);
                        spEditor.putString("jxcpggMsg", etQTYJXCPGGXH);
                        spEditor.putString("fdjxhMsg", etFDJXH02);
                        spEditor.putString("fdjzzqyMsg", etFDJZZQY02);
                        spEditor.putString("fdjedglMsg", etFDJEDGL02);
                        spEditor.putString("jxccrqMsg", etJXDate02);
                        spEditor.putString("fdjccrqMsg", etFDJDate02);
                        // A null value removes the key, so the hint text set in setTV is never
                        // stored as a number.
                        spEditor.putString("qtyjxhMsg", null);
                        spEditor.putString("fjMsg", address_detail02);
                        spEditor.commit();
                        //调到附件页面
                        Navigation.findNavController(v).navigate(R.id.FJSCFragment);
                    } else {
                        showToast("红色提示信息必填，仔细核对下拉框信息");
                    }
                }

                break;
            case R.id.bt_jxxx_last:
                //跳转用户登记页面
                Navigation.findNavController(v).navigate(R.id.DJXXFragment);
                break;
            case R.id.img_jxccrq_data:
                setTextData();
                break;
            case R.id.img_fdjccrq_data:
                setTextData2();
                break;
            case R.id.im_jxxx_make_factory:
                // The positive button's listener is empty; pressing it only closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

                //设置标题
                dialog.setTitle("帮助");
                //设置内容
                dialog.setMessage("对于组装的机械填写“XXX组装企业”或者“组装企业” ！");
                //设置监听方法--dialog上的监听接口 DialogInterface.OnClickListener
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //显示弹框
                dialog.show();
                break;
            case R.id.im_jxxx_subjoin:
                // Same empty-listener dialog as above, with the help text for the notes field.
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(getActivity());

                //设置标题
                dialog2.setTitle("帮助");
                //设置内容
                dialog2.setMessage("附加信息指的是需要特别说明的信息，如果已进行DPF改造或更改过发动机的机械，在附加栏填写实际情况 ！");
                //设置监听方法--dialog上的监听接口 DialogInterface.OnClickListener
                dialog2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //显示弹框
                dialog2.show();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Compares item text, not position, so each branch depends on the display strings in
        // initView's lists.
        String s = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.sp_jxxx_qx:
                // The placeholder is stored as an empty string under qxMsg, which then fails
                // onClick's non-empty check.
                if (s.equals("选择区县")) {
                    spinnerQX = "";
                } else {
                    spinnerQX = s;
                }
                spEditor.putString("qxMsg", spinnerQX);
                // Committed on every selection, so the choice survives leaving the screen even
                // without pressing Next.
                spEditor.commit();
                break;
            case R.id.sp_jxxx_pfjd:
                //如果不等于请选择
                if (s.equals("请选择")) {
                    // The emission stage is not written to preferences here; it stays in pfjdTJ
                    // until Next saves it as pfjdMsg. Example: picking 国Ⅳ sets pfjdTJ to "4".
                    pfjdTJ = "";
                } else {
                    spinnerFPJD = s;//放在全局变量中
                    if ("国Ⅰ及以前".equals(spinnerFPJD)) {
                        pfjdTJ = "1";
                    } else if ("国Ⅱ".equals(spinnerFPJD)) {
                        pfjdTJ = "2";
                    } else if ("国Ⅲ".equals(spinnerFPJD)) {
                        pfjdTJ = "3";
                    } else if ("国Ⅳ".equals(spinnerFPJD)) {
                        pfjdTJ = "4";
                    } else if ("国Ⅴ".equals(spinnerFPJD)) {
                        pfjdTJ = "5";
                    } else if ("国Ⅵ".equals(spinnerFPJD)) {
                        pfjdTJ = "6";
                    } else if ("纯电动".equals(spinnerFPJD)) {
                        pfjdTJ = "D";
                    } else if ("天燃气".equals(spinnerFPJD)) {
                        pfjdTJ = "T";
                    } else if ("其他".equals(spinnerFPJD)) {
                        pfjdTJ = "X";
                    }
                }
                break;
            case R.id.sp_jxxx_sydd:
                //如果不等于请选择
                if (s.equals("请选择")) {
                    spinnerSYDD = "";
                } else {
                    spinnerSYDD = s;
                }
                // Committed on every selection, as ddMsg, which onClick reads back when Next is
                // pressed.
                spEditor.putString("ddMsg", spinnerSYDD);
                spEditor.commit();
                break;
            case R.id.sp_jxxx_jxlb:
                //如果不等于请选择
                if (s.equals("请选择")) {
                    spinnerJXLB = "";
                } else {
                    spinnerJXLB = s;
                }
                // Committed on every selection, as lbMsg, which onClick reads back when Next is
                // pressed.
                spEditor.putString("lbMsg", spinnerJXLB);
                spEditor.commit();
                break;
            case R.id.sp_jxxx_rlzl:
                //如果不等于请选择
                if (s.equals("请选择")) {
                    spinnerRLZL = "";
                } else {
                    spinnerRLZL = s;
                }
                // Committed on every selection, as rllxMsg, which onClick reads back when Next is
                // pressed.
                spEditor.putString("rllxMsg", spinnerRLZL);
                spEditor.commit();
                break;
        }
    }

    /**
     * Leaves the stored values and pfjdTJ as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs a blocking GET and returns the whole response body as text; try-with-resources closes
     * the response once the body has been read. Network failures surface as IOException, which
     * getJSON catches.
     */
    String getUrl(String url) throws IOException {

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        try (Response response = okHttpClient.newCall(request).execute())//初始化并执行
        {
            //等待服务器返回的响应
            return response.body().string();
        }
    }
}
