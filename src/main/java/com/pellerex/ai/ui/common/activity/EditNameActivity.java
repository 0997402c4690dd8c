/*
 * Edits one account field, either the nickname or the profile text, chosen by comparing the
 * editType extra with the two UserSettingActivity constants. The right-hand title button validates
 * the input against the cached Env.accountVo and calls updateUserFields with only that field
 * filled in. onInfoUpdated then writes the new value into Env.accountVo, posts the account on
 * EventBus and closes the page.
 */
package com.pellerex.ai.ui.common.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.databinding.ActivityEditNameBinding;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.tv_app_com_title)
    TextView tvAppComTitle;
    @BindView(R.id.tv_app_com_right)
    TextView tvAppComRight;
    @BindView(R.id.tv_one)
    TextView tvOne;
    private ActivityEditNameBinding mBinding;

    private int editType = 0;       //0:表示没有 修改简介   80：表示 修改昵称     81：修改简介

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        String title = null;
        if (bundle != null) {
            title = bundle.getString("name");
            tvAppComTitle.setText(title);
        }

        // Any other editType value leaves the hint and filters unchanged, and submitting then
        // sends nothing.
        editType = getIntent().getIntExtra("editType", 0);

        tvAppComRight.setVisibility(View.VISIBLE);

        if (editType == UserSettingActivity.EDIT_DESC) {
            tvOne.setVisibility(View.VISIBLE);
            mBinding.editText.setHint("请输入新的简介");
        } else if (editType == UserSettingActivity.EDIT_NAME) {
            tvOne.setVisibility(View.GONE);
            mBinding.editText.setHint("请输入新的昵称");
            // Nicknames are capped at 10 characters as they are typed.
            mBinding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    @Override
    protected void loadViewLayout() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_name);
        // ButterKnife binds after setContentView so that the @BindView fields exist before
        // initView uses them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_app_com_left, R.id.tv_app_com_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_app_com_left) {           //返回
            finish();
        } else if (id == R.id.tv_app_com_right) {
            String info = mBinding.getText();
            if (!StringUtils2.isEmpty(info)) {
                // Every space is removed, inner ones too, so " a b " is sent as "ab". Empty or
                // blank input falls through to the empty-content toast.
                info = info.replaceAll(" ", "");
                if (!StringUtils2.isBlank(info)) {      //不是空白字符串
                    UserBean mUserBean = Env.accountVo;
                    //如果为空  跳转到登录页面
                    if (mUserBean == null) {
                        ToastUtils.showShort("请先登录");
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // An unchanged value is rejected locally, without a request.
                    if (editType == UserSettingActivity.EDIT_DESC) {       //1.对 简介的封装
                        if (Objects.equals(info, mUserBean.getRemark())) {
                            ToastUtils.showShort("已为该简介！");
                            return;
                        }
                        updateInfo("", info);
                    } else if (editType == UserSettingActivity.EDIT_NAME) {       //2.对 昵称的封装
                        if (Objects.equals(info, mUserBean.getName())) {
                            ToastUtils.showShort("已为该昵称！");
                            return;
                        }
                        updateInfo(info, "");
                    }
                    return;
                }
            }
            ToastUtils.showShort("内容不能为空！");
        }
    }

    private void updateInfo(String name, String remark) {
        // The first argument is passed empty; the callback receives both the remark and the name
        // values.
        UserApi.getInstance().updateUserFields("", name, remark, new EditNameCallback(this, remark, name));
    }

    public void onInfoUpdated(String remark, String name, String message) {
        // Only the field matching editType is written back before the updated account is posted.
        if (editType == UserSettingActivity.EDIT_DESC) {
            Env.accountVo.setRemark(remark);
        } else if (editType == UserSettingActivity.EDIT_NAME) {
            Env.accountVo.setName(name);
        }
        EventBus.getDefault().post(Env.accountVo);
        finish();
        ToastUtils.showShortCenter("更换成功");
    }

}
