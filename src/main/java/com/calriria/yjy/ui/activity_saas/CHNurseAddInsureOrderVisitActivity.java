/*
 * Lets a nurse add a follow-up visit to an order by picking a visit time, entering details and
 * submitting. The order id comes from the "orderId" intent extra. The picked time and the details
 * are written into a shared request builder, which the submit click sends through the engine. The
 * engine reports back through the registered Callback, where a ResponseEngine turns the response
 * into an error toast or a success toast followed by closing the screen. The progress dialog shown
 * on submit is dismissed on both outcomes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.Calendar;
import java.util.Date;

public class CHNurseAddInsureOrderVisitActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_time_layout)
    RelativeLayout mRlTimeLayout;
    @Bind(R.id.tv_return_visit_content)
    EditText mTvReturnVisitContent;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_time)
    TextView tv_time;

    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private TimePickerView pvTime;

    /**
     * Builds up the request across calls: the visit time is set when a time is picked, and the
     * order id and details on submit.
     */
    AppInterfaceProto.AddInsureOrderVisitReq.Builder mBuild = AppInterfaceProto.AddInsureOrderVisitReq.newBuilder();


    /**
     * -100 marks that no time has been picked yet; submit is refused until the picker stores a
     * real epoch-millisecond value.
     */
    private long mTimeLong = -100;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chnurse_add_insure_order_visit;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered here, before any submit, so responses to addInsureOrderVisit reach Callback.
        mEngine.register(mCallback);
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.tv_return_visit_content};
    }
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增回访", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);


    }




    @OnClick({R.id.ll_bottom_layout, R.id.rl_time_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time_layout://回访时间选择
                selectTime();
                break;
            case R.id.ll_bottom_layout://提交

                // The time check is the only validation; empty details are sent as an empty string
                // after trim.
                if (-100L == mTimeLong) {
                    CustomToast.makeAndShow("请选择时间");
                } else {
                    // The order id and details are read only at submit time, so edits made after
                    // picking a time are still sent.
                    mBuild.setOrderId(mOrderId);
                    mBuild.setVisitDetial(mTvReturnVisitContent.getText().toString().trim());

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.addInsureOrderVisit(mBuild);
                }

                break;

            default:
                break;
        }

    }


    private void selectTime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker's range runs from 1 January 1870 (month 0 is January) to ten years after now,
        // and it opens on the current time.
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick sets both the guard value and the request's visit time, and shows the
                // time as yyyy-MM-dd HH:mm.
                mTimeLong = date.getTime();
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                tv_time.setText(time);
                mBuild.setVisitTime(mTimeLong);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(selectedDate)//设置系统时间
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)//设置线间颜色
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();
        pvTime.show();
    }

    /**
     * Engine callback that overrides only the add-visit success hook.
     */
    class Callback extends CHCallBack.Stub {

        @Override
        public void onAddInsureOrderVisitSuc(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureOrderVisitSuc(rsp);
            // Hands the response to a ResponseEngine. Its listener either shows the error message
            // or confirms success and closes the activity, and both paths dismiss the progress
            // dialog first.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    finish();
                }
            });
            engine.response(rsp);
        }
    }
}
