/*
 * Topic detail screen: reads an id and title from the intent, shows the title in the header and
 * hosts a SectionFragment for that id in the section_fragment container. On start it reports a
 * view to the counter API, and the back arrow closes the screen.
 */
package com.pellerex.ai.ui.common.activity;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.databinding.ActivitySectionBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.home.fragment.SectionFragment;
import com.pellerex.ai.util.TrackingClickListener;

/*专题详情活动*/

public class SectionActivity extends BaseActivity {
    /**
     * Intent extra keys callers use to pass the title and the topic id.
     */
    public static final String TITLE = "title";
    public static final String ID = "id";

   private Fragment my_fragment;

    private Long id;
    private String title;
    private ActivitySectionBinding binding;
    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_section);
    }

    private void replaceFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held before adding this one.
        transaction.replace(R.id.section_fragment, fragment);
        transaction.commit();
    }



    @Override
    public void initData() {
        super.initData();
        // Reports one view for this topic id and ignores the reply; it uses the id set in
        // initView, so initView must run first.
        ApiRequest.getInstance().incrementCounter(id, 40, "view", new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.getRoot().findViewById(R.id.title_back_arrow).setOnClickListener(new TrackingClickListener(view -> {
            finish();
        }));
    }

    @Override
    public void initView() {
        super.initView();

        // A missing id extra yields 0, which is still passed to the fragment and the counter
        // request.
        id = getIntent().getLongExtra(ID, 0L);
        TextView page_title = binding.getRoot().findViewById(R.id.section_title_text);
        page_title.setText(getIntent().getStringExtra(TITLE));

        binding.getRoot().findViewById(R.id.section_fragment);
        // The title is read back from the header TextView rather than the intent, so a missing
        // extra gives the fragment an empty string instead of null.
        SectionFragment sectionFragment = SectionFragment.Companion.newInstance(id, page_title.getText().toString(), false);
        sectionFragment.onAdStateChanged(false, "");
        replaceFragment(sectionFragment);

    }


}
