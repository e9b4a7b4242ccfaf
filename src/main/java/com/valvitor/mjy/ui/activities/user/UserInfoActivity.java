/*
 * Lists the logged-in member's fields as "label：value" text rows added to layoutInfo. With no
 * stored user, the screen closes at once.
 */
package com.valvitor.mjy.ui.activities.user;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.NormalTitleActivity;
import com.valvitor.mjy.utils.ConvertUtil;

/**
 * 个人信息: the logged-in member's fields.
 */
public class UserInfoActivity extends NormalTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitle("个人信息");
        User user = UserDao.getInstance().get();
        // The return matters: after finish the code below would dereference the null user.
        if (user == null) {
            finish();
            return;
        }
        LinearLayout layout = findViewById(R.id.layoutInfo);
        // Each pair is a label and a value. The phone value comes from getPhoneHideSensitiveInfo,
        // not the raw number.
        String[][] rows = {{"昵称", user.nickName}, {"手机号", user.getPhoneHideSensitiveInfo()}, {"会员编号", user.memberId},
                {"身份", user.memberTypeStr}, {"保证金", user.getHasDepositStr()}};
        for (String[] row : rows) {
            TextView tv = new TextView(this);
            // A null value prints as an empty string, for example "昵称：".
            tv.setText(row[0] + "：" + (row[1] == null ? "" : row[1]));
            tv.setPadding(ConvertUtil.dip2px(16), ConvertUtil.dip2px(12), ConvertUtil.dip2px(16), ConvertUtil.dip2px(12));
            layout.addView(tv);
        }
    }
}
