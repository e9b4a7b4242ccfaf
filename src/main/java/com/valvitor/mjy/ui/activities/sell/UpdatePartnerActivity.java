/*
 * Lets the user pick a member tier and share an upgrade invitation for it. getData sends the
 * current year-and-month and gets the partner's join prices. It drops the memberType 1 entry and
 * fills the adapter. A list tap marks a row selected. The invite button calls share, which asks
 * for a share code for the selected type and opens the share dialog. mMemberId, set in getData, is
 * reused to build the share link.
 */
package com.valvitor.mjy.ui.activities.sell;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.blankj.utilcode.utils.TimeUtils;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.databinding.ActivityUpdatePartnerBinding;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Partner;
import com.valvitor.mjy.model.ShareCodeModel;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.ui.activities.BaseActivity;
import com.valvitor.mjy.ui.activities.user.InvitePartnerActivity;
import com.valvitor.mjy.ui.adapter.list.PartnerAdapter;
import com.valvitor.mjy.utils.EmptyViewUtils;
import com.valvitor.mjy.utils.ShareUtils;
import com.valvitor.mjy.viewmodel.DataFactory;

import java.util.Date;

import retrofit2.Response;

/**
 * 经销商升级
 */
public class UpdatePartnerActivity extends BaseActivity {
  /**
   * Created from savedInstanceState in onCreate and written back in onSaveInstanceState, so the
   * stored partner goes through activity recreation with the state bundle.
   */
  private InvitePartnerActivity.DataHandler data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The data holder and the nav bar title are both set before super.onCreate runs.
    data = DataFactory.create(savedInstanceState, InvitePartnerActivity.DataHandler.class);
    initNavBar();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Any loading indicator still showing is hidden each time the screen returns to the
    // foreground.
    hideLoading();
  }

  private void initNavBar() {
    getNavBar().title = "经销商升级";
  }

  @Override
  protected void onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
    // Passing true attaches the inflated layout to parent directly.
    ActivityUpdatePartnerBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_update_partner, parent, true);
    init(binding);
    binding.tvInvite.setText("邀请 TA 升级");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    DataFactory.persistState(outState, data);
    super.onSaveInstanceState(outState);
  }

  private PartnerAdapter adapter = new PartnerAdapter();
  private String mMemberId;

  private void init(ActivityUpdatePartnerBinding binding) {
    binding.lvList.setAdapter(adapter);
    View emptyView = EmptyViewUtils.getEmptyView(this, getString(R.string.s_update_partner_text), R.drawable.ic_nodata);
    ((ViewGroup) binding.lvList.getParent()).addView(emptyView);
    binding.lvList.setEmptyView(emptyView);
    binding.lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Selection lives in the adapter, and share reads it back from there.
        User user = adapter.getItem(i);
        adapter.setSelected(user);
      }
    });

    getData();
    binding.tvInvite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        share();
      }
    });
  }

  private void getData() {
    mMemberId = UserDao.getInstance().get().memberId;
    // The request sends the current month as a four-digit year followed by a two-digit month.
    String date = TimeUtils.date2String(new Date(), "yyyyMM");
    showLoading();
    ApiManager.buildApi(this).getInvitationMemberJoin(date).enqueue(new MyCallback<Partner>() {
      @Override
      protected void onSuccess(Partner partner) {
        hideLoading();
        data.setPartner(partner);
        User userItem = null;
        //移除不想显示在列表里的身份
        for (User item : partner.memberJoinPrices) {
          if (item.memberType == 1) {
            userItem = item;
          }
        }
        partner.memberJoinPrices.remove(userItem);
        adapter.setDataList(partner.memberJoinPrices);
      }

      @Override
      public void onFailure(ApiError error) {
        hideLoading();
        showError(error);
      }
    });
  }

  private void saveShareCode(long shareCode) {
    showLoading();
    ApiManager.buildApi(this).saveShareCode(mMemberId, shareCode).enqueue(new Callback<Result<Object>>() {
      @Override
      public void onSuccess(Response<?> response, Result<Object> data) {
        hideLoading();
        hasError(data);
      }

      @Override
      public void onFailure(ApiError error) {
        hideLoading();
        showError(error);
      }
    });
  }

  private void share() {
    // With nothing selected, only a toast is shown and no request is sent.
    if (adapter.getSelected() == null) {
      showToast("没有可以邀请的人");
      return;
    }
    // The type is captured here, so the link uses the type selected at tap time.
    final int type = adapter.getSelected().memberType;
    showLoading();
    ApiManager.buildApi(this).getShareCode(type).enqueue(new MyCallback<ShareCodeModel>() {
      @Override
      protected void onSuccess(ShareCodeModel data) {
        hideLoading();
        // The link path holds the member id, the selected type and the returned share code, in
        // that order.
        String url = String.format("http://shop.example/upgrade/%s/%s/%s", mMemberId, type, data.shareCode);
        // The title reads the selection again when the response arrives, so a change made during
        // the request alters the title but not the type in the link.
        String title = "邀请您升级成为" + adapter.getSelected().memberTypeStr;
        String subTitle = "优选好物，随时发现好货";
        String icon = "http://assets.example/assets/logo.png";
        ShareUtils.showShareDialog(UpdatePartnerActivity.this, title, subTitle, icon, url);
      }

      @Override
      public void onFailure(ApiError error) {
        showError(error);
        hideLoading();
      }
    });
  }
}
