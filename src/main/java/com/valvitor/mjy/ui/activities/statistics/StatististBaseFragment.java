/*
 * A base fragment for statistics screens. It adds a bottom bar of date-range radio buttons and
 * turns each choice into a requestData(startTime, endTime) call, which is empty here and meant for
 * subclasses. Preset buttons count back from the current time. The choose-day button opens
 * DateChooseActivity with getType(), and the picked range comes back as an EventBus CHANGE_DATA
 * event that is used only when its type matches getType(). EventBus registration in initViewConfig
 * pairs with unregister in onDestroy. initListener needs the radio views found in initViewConfig,
 * so it must run after it.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.eventbus.DateChangeObj;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.ui.fragments.BaseFragment;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：统计中心基类fragment
 */
public class StatististBaseFragment extends BaseFragment {
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(com.valvitor.shly.R.id.rvList)
    public RecyclerView mRvList;
    /**
     * This and mChooseDayView come from the inflated bottom bar rather than from bindings, so they
     * stay null until initViewConfig runs.
     */
    private RadioGroup mRadioGroup;
    private RadioButton mChooseDayView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        // Without this registration, onChangeDate never receives the date picker's result.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // 底部日期范围选择栏
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_bottom_select_data,null);
        mRadioGroup = view.findViewById(R.id.radio_group);
        mChooseDayView = view.findViewById(R.id.radio_choose_day);
        bottomLayout.addView(view);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getFragmentResId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each preset passes its day count to DateUtils.getDateBefore, and the current
                // time is the end. For example, radio_7_day requests (getDateBefore(7),
                // getCurrentTime()). Any other checked id sends no request.
                switch (checkedId){
                    case R.id.radio_30_day:
                        requestData(DateUtils.getDateBefore(30),DateUtils.getCurrentTime());
                        break;
                    case R.id.radio_7_day:
                        requestData(DateUtils.getDateBefore(7),DateUtils.getCurrentTime());
                        break;
                    case R.id.radio_90_day:
                        requestData(DateUtils.getDateBefore(90),DateUtils.getCurrentTime());
                        break;
                }
            }
        });

        mChooseDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment's type is passed along so the picked range can be routed back to
                // the matching fragment through onChangeDate.
                Intent intent = new Intent(mActivity, DateChooseActivity.class);
                intent.putExtra(Constants.KEY_EXTROS,getType());
                startActivity(intent);
            }
        });
    }

    /**
     * This key separates fragments that share the event bus. The base returns 0, and a subclass
     * that overrides it reacts only to events carrying its own value.
     */
    protected int getType() {
        return 0;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDate(EventMessage eventMessage) {
        if (eventMessage.getEvent() == Event.CHANGE_DATA) {
            // For a CHANGE_DATA event, the payload is read as a DateChangeObj carrying type,
            // startTime and endTime.
            DateChangeObj dateChangeObj = (DateChangeObj) eventMessage.getData();
            if (dateChangeObj.type == getType()) {
                requestData(dateChangeObj.startTime,dateChangeObj.endTime);
            }
        }
    }


    /**
     * This hook does nothing here, so date choices have no effect unless a subclass overrides it.
     */
    protected void requestData(String startTime,String endTime){

    }
}
