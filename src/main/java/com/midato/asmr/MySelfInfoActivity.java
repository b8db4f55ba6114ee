/*
 * Shows the signed-in user's profile from the local database and lets the user change their name,
 * gender, birthday and region. Each edit works in the same way. A dialog or picker stores the
 * chosen value in a pending field, and `EditUserInfo` then sends a request tagged with an
 * `EditUserInfoEvent.TYPE`. When the matching event arrives in `onMessageEvent`, a success copies
 * the pending field into `userInfoBean` and writes the row back. `onResume` must load
 * `userInfoBean` before any event is handled, and `initData` must build the region lists before
 * the region picker opens.
 */
package com.midato.asmr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonlibrary.NXStatusBar;
import com.midato.asmr.bean.AddressBean;
import com.midato.asmr.bean.AreaBean;
import com.midato.asmr.bean.CityBean;
import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.bean.UserInfoBeanDao;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.EditUserInfoEvent;
import com.midato.asmr.net.manager.EditUserInfo;
import com.midato.asmr.utils.DateUtils;
import com.midato.asmr.utils.GetJsonDataUtil;
import com.midato.asmr.utils.JsonUtils;
import com.midato.asmr.view.CustomEditText;
import com.midato.asmr.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySelfInfoActivity extends BaseActivity {

    /**
     * The DAO and the cached row are both refreshed in every `onResume`. `onMessageEvent` changes
     * this row and saves it again with `insertOrReplace`.
     */
    private UserInfoBeanDao userInfoBeanDao;
    private UserInfoBean userInfoBean;


    @BindView(R.id.rl_user_name)
    RelativeLayout rl_user_name;

    //姓名
    @BindView(R.id.ed_usre_name)
    EditText ed_usre_name;

    //头像
    @BindView(R.id.iv_head)
    RoundImageView iv_head;

    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;

    //性别
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    //提交姓名名
    private String user_name;
    //客官
    @BindView(R.id.tv_pp)
    TextView tv_pp;

    //提交的生日
    private long brihtday;
    //手机号
    @BindView(R.id.tv_mobile_phone)
    TextView tv_mobile_phone;

    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;

    //生日
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.rl_select_address)
    RelativeLayout rl_select_address;
    //地区
    @BindView(R.id.tv_address)
    TextView tv_address;


    //生日的毫秒时间戳
    private long brithday_time;
    //提交省
    private int province_code;
    //提交城市
    private int city_code;
    //提交区域
    private int district_code;
    //提交的性别
    private int sex;
    //用户id
    private long user_id;

    /**
     * Holds the province names, where index i matches `addressBeans.get(i)`. This lets a picker
     * index be used directly against the parsed tree.
     */
    private List<String> province = new ArrayList<>();
    /**
     * `city_list.get(i)` holds the city names of province i, in the same order as that province's
     * city list.
     */
    private List<List<String>> city_list = new ArrayList<>();
    /**
     * `area_list.get(i).get(j)` holds the district names of city j in province i. A city with no
     * districts gets a single "" entry, so the third column still has one item and its index is 0.
     */
    private List<List<List<String>>> area_list= new ArrayList<>();    //地区选择器内容

    @BindView(R.id.lr_my_qr_code)
    RelativeLayout lr_my_qr_code;

    /**
     * The address.json tree after parsing. The region listener reads names and codes from it using
     * the three picker indexes.
     */
    private List<AddressBean> addressBeans;


    /**
     * Restyles the title bar inherited from `BaseActivity`. It hides the confirm button and puts a
     * white title and back arrow on the app's top colour.
     */
    @Override
    protected void initView() {
        NXStatusBar.setStatusBarDarkMode(this);
        ok.setVisibility(View.GONE);
        rootLayout.setBackgroundResource(R.color.app_top_color);
        title.setTextColor(Color.WHITE);
        back.setImageResource(R.mipmap.white_back);
        title.setText("个人资料");

    }

    /**
     * Sends each bound click to the matching editor. The name field and its row both open the same
     * edit dialog.
     */
    @OnClick({R.id.iv_head, R.id.lr_my_qr_code, R.id.ed_usre_name, R.id.rl_user_name, R.id.rl_sex, R.id.rl_birthday,R.id.rl_select_address, R.id.image_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.ed_usre_name:
            case R.id.rl_user_name:
                // Passes the current text so the dialog opens pre-filled and can put that text
                // back if the new input is rejected.
                ed_alt("编辑用户名", ed_usre_name.getText().toString(), ed_usre_name);

                break;
            case R.id.iv_head:
                Intent intent = new Intent(MySelfInfoActivity.this, PersonalPortrait.class);
                startActivity(intent);
                break;

            case R.id.rl_sex:
                select_sex();
                break;

            case R.id.rl_birthday:
                select_brithday();
                break;

            case R.id.rl_select_address:
                showPickerView();
                break;
            case R.id.lr_my_qr_code:
                //我的二维码
                break;
        }
    }

    /**
     * 选择生日
     */
    private void select_brithday() {

        //当前时间
        Calendar nowdata = Calendar.getInstance();
        //起始时间1901
        Calendar new_new_data = Calendar.getInstance();
        new_new_data.set(1901, 1, 1);
        Calendar select_data = Calendar.getInstance();
        // A zero `brithday_time` means no stored birthday, so the picker opens on a fixed default
        // date. Otherwise it opens on the stored date. The minus one turns a 1 to 12 month into
        // Calendar's zero-based month, so March (3) becomes 2.
        if (brithday_time == 0) {
            select_data.set(1990, 1, 1);
        } else {
            select_data.set(DateUtils.get_year(brithday_time), DateUtils.get_month(brithday_time) - 1, DateUtils.get_day(brithday_time));
        }

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the label shown on the page, for example a picked date becomes text like
                // 1990-02-01.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Log.e("时间戳", "" + DateUtils.date_long(date));
                // Kept in a field so `onMessageEvent` can save this timestamp when the BIRTHDAY
                // event reports success.
                brihtday = DateUtils.date_long(date);
                // The request is sent, and the label changed, only when online. The stored
                // birthday changes only when the BIRTHDAY event reports success.
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    EditUserInfo.getInstance().request_brithday(SharedPreferenceUtil.getUserId(), brihtday, EditUserInfoEvent.TYPE.BIRTHDAY);
                    tv_birthday.setText(sdf.format(date));
                } else {
                    toast("无网络状态，设置失败");
                }

            }
        })
                //年月日时分秒
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                //取消按钮文字
                .setCancelText("取消")
                //确认按钮文字
                .setSubmitText("确定")
                //标题文字大小
                .setTitleSize(20)
                //点击屏幕，点在控件外部范围时，是否取消显示
                .setOutSideCancelable(true)
                //显示的跨度范围
                .setRangDate(new_new_data, nowdata)
                //设置默认选中日期 当brithday_time年月日
                .setDate(select_data)
                //可见条目数
                .setItemVisibleCount(5)
                //行分距离
                .setLineSpacingMultiplier(2.0f)
                //渐变透明效果
                .isAlphaGradient(true)
                .build();
        // `getDialog` returns a dialog because `isDialog(true)` was set. The container is
        // stretched to full width and pinned to the bottom so the picker sits like a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景遮罩
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Showing the picker happens after the window is adjusted, so it appears with the bottom
        // gravity, slide animation and 0.3 dim already in place.
        pvTime.show();

    }

    /**
     * 选择性别
     */
    private void select_sex() {
        //选项1
        final List<String> options1Items = new ArrayList();
        // The list order sets the gender code: index 0 becomes `sex` 1 and index 1 becomes 2.
        // These are the same codes `onResume` turns back into 男 and 女.
        options1Items.add("男");
        options1Items.add("女");

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.get(options1);
                //返回的分别是三个级别的选中位置
                sex = options1 + 1;
                // The label changes at once, but the stored gender changes only when the SEX event
                // reports success.
                EditUserInfo.getInstance().request_sex(SharedPreferenceUtil.getUserId(), sex, EditUserInfoEvent.TYPE.SEX);
                tv_sex.setText(tx);
            }
        })
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    @Override
    protected void initData() {
        // Builds the three region lists once per activity creation, before the region picker can
        // be used.
        parseData();

    }

    private void parseData() {
        rl_select_address.setClickable(false);
        String json = new GetJsonDataUtil().getJson(this, "address.json");

        addressBeans = com.alibaba.fastjson.JSON.parseArray(json, AddressBean.class);

        // Each pass adds one entry to each of the three lists, so they stay the same shape as
        // `addressBeans`.
        for (int i = 0; i < addressBeans.size(); i++) {
            province.add(addressBeans.get(i).getName());
            List<String> city_name = new ArrayList<>();
            List<List<String>> level3 = new ArrayList<>();
            for (int j = 0; j < addressBeans.get(i).getCityList().size(); j++) {
                city_name.add(addressBeans.get(i).getCityList().get(j).getName());
                List<String> level3_name = new ArrayList<>();

                // A null or empty district list is replaced by a single "" so that `area_list`
                // still has an entry for this city.
                if (addressBeans.get(i).getCityList().get(j).getAreaList() != null && addressBeans.get(i).getCityList().get(j).getAreaList().size() != 0) {
                    for (int k = 0; k < addressBeans.get(i).getCityList().get(j).getAreaList().size(); k++) {
                        level3_name.add(addressBeans.get(i).getCityList().get(j).getAreaList().get(k).getName());
                    }
                } else {
                    level3_name.add("");
                }
                level3.add(level3_name);
            }
            city_list.add(city_name);
            area_list.add(level3);
        }
        rl_select_address.setClickable(true);
    }

    /**
     * 地区选择器
     */
    private void showPickerView() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx;
                JsonUtils.provin_postion = options1;
                JsonUtils.city_postion = options2;
                JsonUtils.area_postion = options3;

                // When the city has districts, the label is province-city-district, and the
                // province is dropped if the label is longer than 15 characters. For example, a
                // 16-character label is reduced to city-district. A city without districts gives
                // province-city and `district_code` 0.
                if (addressBeans.get(options1).getCityList().get(options2).getAreaList() != null && addressBeans.get(options1).getCityList().get(options2).getAreaList().size() != 0) {
                    tx = addressBeans.get(options1).getName() + "-" + addressBeans.get(options1).getCityList().get(options2).getName() + "-" + addressBeans.get(options1).getCityList().get(options2).getAreaList().get(options3).getName();
                    district_code = addressBeans.get(options1).getCityList().get(options2).getAreaList().get(options3).getCode();
                    if (tx.length() > 15) {
                        tx = addressBeans.get(options1).getCityList().get(options2).getName() + "-" + addressBeans.get(options1).getCityList().get(options2).getAreaList().get(options3).getName();
                    }
                } else {
                    tx = addressBeans.get(options1).getName() + "-" + addressBeans.get(options1).getCityList().get(options2).getName();
                    district_code = 0;
                }

                //返回的分别是三个级别的选中位置
                province_code = addressBeans.get(options1).getCode();
                city_code = addressBeans.get(options1).getCityList().get(options2).getCode();
                // The codes are updated even when offline. The label and the request happen only
                // when online, and the stored row changes only when the REGIN event reports
                // success.
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    tv_address.setText(tx);
                    EditUserInfo.getInstance().request_region(user_id, province_code, city_code, district_code, EditUserInfoEvent.TYPE.REGIN);
                } else {
                    toast("无网络状态，设置失败");
                }
            }
        })
                .setTitleText("城市选择")
                .setSelectOptions(JsonUtils.provin_postion, JsonUtils.city_postion, JsonUtils.area_postion)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists must have the nested shape `parseData` builds, or the columns and
        // indexes will not match.
        pvOptions.setPicker(province, city_list, area_list);//三级选择器
        pvOptions.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the row each time the screen comes back to the front, including after returning
        // from `PersonalPortrait`, so the page shows what is currently stored.
        userInfoBeanDao = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao();
        Typeface typeface = Typeface.createFromAsset(this.getAssets(),
                "NotoSansGurmukhi-Regular.ttf");
        user_id = SharedPreferenceUtil.getUserId();
        // The row is loaded using the id saved in shared preferences, and the lines below use it
        // directly.
        userInfoBean = userInfoBeanDao.load(user_id);


        ed_usre_name.setText(userInfoBean.getUsername());
        tv_pp.setText(userInfoBean.getPp() + "");

        tv_mobile_phone.setText(userInfoBean.getMobile_phone());
        // Gender 1 shows 男 and 2 shows 女. Any other value, such as 0, shows 未设置 (not set).
        if (userInfoBean.getGender() == 1) {
            tv_sex.setText("男");

        } else if (userInfoBean.getGender() == 2) {

            tv_sex.setText("女");
        } else {
            tv_sex.setText("未设置");
        }
        tv_birthday.setTypeface(typeface);
        tv_address.setTypeface(typeface);

        // A birthday of 0 means none is set. `brithday_time` is copied here so that
        // `select_brithday` can choose its starting date.
        if (userInfoBean.getBirthday() == 0) {
            brithday_time = 0;
            tv_birthday.setText("请选择出生日期");
        } else {
            brithday_time = userInfoBean.getBirthday();
            tv_birthday.setText(DateUtils.timet(userInfoBean.getBirthday() + ""));
        }



        // A province code of 0 means no region is set. Otherwise `JsonUtils.get_address` builds
        // the text from the three stored codes with level 3.
        if (userInfoBean.getProvince_code()==0){
            tv_address.setText("请选择所在地区");
        }else {
            tv_address.setText(JsonUtils.get_address(MySelfInfoActivity.this,userInfoBean.getProvince_code(),userInfoBean.getCity_code(),userInfoBean.getDistrict_code(),3).trim());
        }
        String avatar = userInfoBean.getAvatar();

        // Avatar paths that do not already contain the `raddr` prefix from `CipDBHelper` get it
        // added. For example, "a.png" becomes `raddr` + "a.png".
        if (avatar != null && !avatar.contains(CipDBHelper.getCipBean().getRaddr())){
            avatar = CipDBHelper.getCipBean().getRaddr() + avatar;
        }

        // Shows `empty_head` while the image loads and if it fails, and caches the image in memory
        // and on disk.
        Glide.with(this)
                .load(avatar)
                .error(R.mipmap.empty_head)
                .placeholder(R.mipmap.empty_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);

        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

        };


        Log.e("myself", "ceshi");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_myself_info;
    }

    /**
     * Opens a centred dialog to edit `user_info`. The text that is accepted is written into the
     * given `EditText` on the page. Confirming with at least two characters updates that field,
     * stores `user_name` and, if online, sends the USER_NAME request. If the server rejects it,
     * `onMessageEvent` puts the stored name back.
     */
    private void ed_alt(String title, String user_info, EditText EditText) {

        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.view_ed_dialog, null);
        CustomEditText ed_msg = inflate.findViewById(R.id.ed_msg);
        TextView txt_title = inflate.findViewById(R.id.txt_title);
        Button btn_neg = inflate.findViewById(R.id.btn_neg);
        Button btn_pos = inflate.findViewById(R.id.btn_pos);
        ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.VISIBLE);
        SpannableString s = new SpannableString("请输入姓名(汉字或英文)");
        ed_msg.setHint(s);
        final Dialog dialog = new Dialog(MySelfInfoActivity.this);
        // Input is limited to 15 characters, so the accepted name is between 2 and 15 characters
        // long.
        ed_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        dialog.setContentView(inflate);
        txt_title.setText(title);
        ed_msg.setText(user_info);
        // Places the cursor after the pre-filled text so the user can keep typing or delete from
        // the end.
        ed_msg.setSelection(user_info.length());
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_msg.setText("");
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input shorter than two characters, such as one letter, shows a toast and
                // restores the text the dialog opened with.
                if (ed_msg.getText().toString().length() < 2 || ed_msg.getText().toString().isEmpty() == true) {
                    toast("修改失败，长度大于2");
                    EditText.setText(user_info);
                } else {
                    EditText.setText(ed_msg.getText().toString());
                    user_name = ed_msg.getText().toString();
                    if (BaseApplication.getInstance().isNetworkConnected()) {
                        EditUserInfo.getInstance().request_user_name(SharedPreferenceUtil.getUserId(), user_name, EditUserInfoEvent.TYPE.USER_NAME);
                    } else {
                        toast("无网络状态，设置失败");
                    }
                }
                dialog.dismiss();

            }
        });
        // The dismiss listener runs whichever way the dialog closes, whether by cancel, confirm or
        // touching outside.
        dialog.show();
        //弹窗消失判断软键盘是否隐藏
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // `hintKeyBoard` toggles the keyboard, so it is called only when
                // `getSupportSoftInputHeight` is not zero. Otherwise it would open a hidden
                // keyboard.
                if (getSupportSoftInputHeight() != 0)
                    hintKeyBoard();
            }
        });
        // Makes the dialog window full width and centres it vertically.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Runs on the main thread, so it can change views directly. A code of 200 means success. On
     * failure, a USER_NAME event puts back the name still held in `userInfoBean`, and other types
     * only show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditUserInfoEvent event) {

        if (event.code != 200) {
            switch (event.getType()) {

                case USER_NAME:
                    ed_usre_name.setText(userInfoBean.getUsername());
                    toast("姓名不符合规则修改失败");
                    break;
                default:
                    toast("提交信息有误，请输入正确信息！");
                    break;
            }

        } else {
            switch (event.getType()) {

                // Each success copies the pending field for its type into `userInfoBean` and saves
                // it. The value saved is whatever the field holds when the event arrives, which is
                // the latest choice of that type.
                case USER_NAME:
                    toast("保存成功");
                    userInfoBean.setUsername(user_name);
                    userInfoBeanDao.insertOrReplace(userInfoBean);
                    break;
                case BIRTHDAY:

                    userInfoBean.setBirthday(brihtday);
                    userInfoBeanDao.insertOrReplace(userInfoBean);
                    break;
                case REGIN:

                    userInfoBean.setProvince_code(province_code);
                    userInfoBean.setCity_code(city_code);
                    userInfoBean.setDistrict_code(district_code);
                    userInfoBeanDao.insertOrReplace(userInfoBean);

                    break;
                case SEX:
                    userInfoBean.setGender(sex);
                    userInfoBeanDao.insertOrReplace(userInfoBean);
                    break;
            }
        }
    }


    //切换软键盘显示状态，键盘已显示时将其收起
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


}
