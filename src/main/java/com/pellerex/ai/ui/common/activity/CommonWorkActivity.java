/*
 * Shows a WorkFragment list for one tag, with a radio group that switches it between newest-first
 * and hot ordering. loadViewLayout binds the layout and reads the title, url and tagId extras;
 * initView and initEvent depend on that binding and those fields. The tag name is requested from
 * the server only when no title was passed, and showTagName writes the result into the header.
 */
package com.pellerex.ai.ui.common.activity;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityCommonWorkBinding;
import com.pellerex.ai.ui.common.bean.TagDetailBean;
import com.pellerex.ai.ui.common.fragment.WorkFragment;
import com.pellerex.ai.util.RadioGroupCheckWrapper;
import com.pellerex.ai.util.TrackingClickListener;

public class CommonWorkActivity extends BaseActivity {
    private ActivityCommonWorkBinding binding;
    private WorkFragment workFragment;
    private String title, url;
    private long tagId;
    private boolean newest = true;
    private TextView tvTitle;

    /**
     * Returns the text of the radio child whose id matches, or "" when none does, e.g. when
     * nothing is checked and the id is -1.
     */
    private String getCheckedRadioButtonName(int checkedRadioButtonId) {
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            if (checkedRadioButtonId == binding.radioGroup.getChildAt(i).getId()) {
                return ((RadioButton) binding.radioGroup.getChildAt(i)).getText().toString();
            }
        }
        return "";
    }

    /**
     * A non-empty title extra already names the tag, so no request is made.
     */
    private void getTagDetail() {
        if (!StringUtils.isEmpty(title)) {
            return;
        }
        ApiRequest.getInstance().getTagDetail(tagId, new TagDetailCallback(this));
    }

    public void showTagName(TagDetailBean data) {
        tvTitle.setText(data.getName());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each change renames the fragment's page as 标签/title/button text, sets the ordering flag
        // and refreshes the list.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroupCheckWrapper((group, checkedId) -> {
            workFragment.setPageName("标签/" + title + "/" + getCheckedRadioButtonName(checkedId));
            switch (checkedId) {
                case R.id.rb_common_hot:
                    newest = false;
                    workFragment.setNewest(newest);
                    if (null != workFragment) {
                        workFragment.refresh();
                    }
                    break;
                case R.id.rb_common_newest:
                    newest = true;
                    workFragment.setNewest(newest);
                    if (null != workFragment) {
                        workFragment.refresh();
                    }
                    break;
            }
        }));
    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment into the container, so it is
        // reused and reconfigured rather than adding a second one.
        if (fm.findFragmentById(binding.frameLayout.getId()) instanceof WorkFragment) {
            workFragment = (WorkFragment) fm.findFragmentById(binding.frameLayout.getId());
            // tagId defaults to 0 when the extra is missing, and only positive ids are passed on.
            if (tagId > 0) {
                workFragment.setTagId(tagId);
            }
            workFragment.setNewest(newest);
            getTagDetail();
            return;
        }
        workFragment = WorkFragment.newInstance(url, "标签/" + title + "/" + getCheckedRadioButtonName(binding.radioGroup.getCheckedRadioButtonId()), false);
        if (tagId > 0) {
            workFragment.setTagId(tagId);
        }
        workFragment.setNewest(newest);
        // The current time serves as a unique fragment tag, and commitAllowingStateLoss keeps the
        // commit from throwing if state has already been saved.
        FragmentTransaction ft = fm.beginTransaction().add(binding.frameLayout.getId(), workFragment, String.valueOf(System.currentTimeMillis()));
        ft.show(workFragment);
        ft.commitAllowingStateLoss();
        getTagDetail();
    }

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_work);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tagId = getIntent().getLongExtra("tagId", 0);
        tvTitle = binding.getRoot().findViewById(R.id.tv_app_com_title);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        binding.getRoot().findViewById(R.id.rl_app_com_left).setOnClickListener(new TrackingClickListener(v -> finish()));
    }
}
