/*
 * Shows a bottom popup listing a work's advance contents with their download state, plus a
 * whole-package unlock bar. Prices are requested through ApiRequest.getPackagePrice with a
 * PackagePriceCallback. bindPackage copies the returned contents into the list the adapter shares,
 * merges download state from DownloadManager2's memory queue and the database, and sizes the list.
 * While shown, the window is DownloadManager2's listener and updates single rows from its
 * callbacks on the main thread. EventBus registration starts in the constructor and ends on
 * dismiss or release().
 */
package com.pellerex.ai.ui.common.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.databinding.ActivityUnlockedWindowBinding;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.logic.common.event.DownloadEvent;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.adapter.UnlockedAdapter;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnlockedWindow extends PopupWindow implements DownloadManager2.DownloadListener {

    private View contentView;
    private ActivityUnlockedWindowBinding binding;
    private UnlockedAdapter adapter;
    /**
     * The same list instance is handed to UnlockedAdapter, so bindPackage refills it in place and
     * then notifies the adapter; assigning a new list to this field would leave the adapter on the
     * old one.
     */
    private ArrayList<AdvanceContentsBean> contents = new ArrayList<>();
    private Activity activity;
    private PackagePriceBean packagePrice;
    private long worksId;
    private String sourceTag;

    /**
     * init runs at once, so constructing the window already registers it on EventBus and starts a
     * price request for worksId.
     */
    public UnlockedWindow(Activity context,long worksId,String sourceTag) {
        super(context);
        this.activity = context;
        this.worksId = worksId;
        this.sourceTag = sourceTag;
        init(context);
    }

    private void init(Activity context) {
        // Registration happens once, here; the dismiss listener and release() both unregister.
        EventBus.getDefault().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_unlocked_window, null);
        binding = DataBindingUtil.bind(contentView);
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background_common)));
        setAnimationStyle(R.style.time_window_anim);
        adapter = new UnlockedAdapter(context,contents,worksId,sourceTag);
        binding.rvContents.setAdapter(adapter);
        binding.rvContents.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) binding.rvContents.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.ivClose.setOnClickListener(new TrackingClickListener(v -> dismiss()));
        // The tip is set only when the config is already loaded; otherwise tvTip keeps its
        // inflated text.
        ConfigBean configBean = Env.configBean;
        if(configBean!=null){
            binding.tvTip.setText(configBean.getAdvanceContentTip());
        }
        // This is the first price request. showAt requests again, so every show refreshes the data.
        loadAdvance(worksId);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(UnlockedWindow.this);
            }
        });

        // Same selection rule as UnlockAllWindow: only packageable items the user has not unlocked
        // count, and the click does nothing when none remain.
        ShareHelper.Companion.setClickListener(binding.llUnlockAll, v -> {
            EventTracker.INSTANCE.trackEvent(activity,"android_jjnrjs_quanbu", null);
            List<AdvanceContentsBean> notUnlockedContents = new ArrayList<>();
            for (AdvanceContentsBean advanceContentsBean : contents) {
                if (advanceContentsBean.isCanPackage() && !advanceContentsBean.isUserUnlocked()) {
                    notUnlockedContents.add(advanceContentsBean);
                }
            }
            if (notUnlockedContents.size() == 0) {
                return;
            }
            // All items still locked: the whole collection is ordered by work id. Only the login
            // branch dismisses the popup; the order page opens with the popup still showing.
            if (notUnlockedContents.size() == contents.size()) {
                if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                    return;
                }
                if(Env.noLogin()){
                    ActivityUtils.startActivity(LoginActivity.class);
                    this.dismiss();
                }else{
                    CommonWebActivity.goWeb(Env.configBean.getUrl()
                            .getWorksAdvanceCollectionOrderUrl().replace("{id}", worksId + ""));
                }


            }else{
                // A subset remains: PackageUnlockedDialog gets it with isFinishCurrentPage false
                // and the packagePrice last stored by bindPackage.
                PackageUnlockedDialog dialog = new PackageUnlockedDialog(activity, false,notUnlockedContents, packagePrice, worksId);
                dialog.show();
            }
        });
    }

    /**
     * Merges download progress into contents before the adapter is notified. The database list is
     * read once for all items, and for each item a match in DownloadManager2's memory wins over
     * the database.
     */
    private void syncDownloadStates() {
        // 获取持久化任务列表
        List<WaitDownloadBean> dbTasks = DatabaseManager.getInstance().getWaitDownloadList();

        // 遍历内容列表进行状态同步
        for (AdvanceContentsBean content : contents) {
            // 优先检查内存队列
            if (DownloadManager2.getInstance().getCurrentTask() != null) {
                // syncDownloadState reads the current task without a null check, so it runs only
                // when one exists; with no current task the pending queue is skipped too and the
                // database alone decides.
                if (syncDownloadState(content)) {
                    continue;
                }
            }

            // 次检查数据库持久化状态
            for (WaitDownloadBean dbTask : dbTasks) {
                // The loop does not stop at the first hit, so when several rows share an id the
                // last one wins.
                if (dbTask.getWorksAdvanceContentId() == content.getId()) {
                    // 同步状态到UI模型
                    content.setProgress(dbTask.getProgress());
                    content.getFile().setName(dbTask.getFilename());
                    content.setUserAdvanceContentId(dbTask.getUserAdvanceContentId());
                    content.setWorksAdvanceContentId(dbTask.getWorksAdvanceContentId());
                    // A persisted but unfinished download is shown as NOT_DOWNLOAD, keeping its
                    // progress and file name; the saved path is copied only for completed
                    // downloads.
                    if (dbTask.getDownloadState() != DownloadManager2.DOWNLOADED) {
                        content.setDownloadState(DownloadManager2.NOT_DOWNLOAD);
                    } else {
                        content.setDownloadState(dbTask.getDownloadState());
                        content.setDownloadPath(dbTask.getDownloadPath());
                    }
                }
            }
        }
    }

    /**
     * Returns true when the item is found in the pending queue or as the current task, after
     * copying state, progress, file name, ids and path onto it. The pending queue is scanned
     * first, so a match there wins over the current task. getCurrentTask() must be non-null.
     */
    private boolean syncDownloadState(AdvanceContentsBean content) {


        // 检查等待队列
        for (WaitDownloadBean task : (Iterable<WaitDownloadBean>) DownloadManager2.getInstance().getPendingQueue()) {
            if (task.getWorksAdvanceContentId() == content.getId()) {
                content.setDownloadState(task.getDownloadState());
                content.setProgress(task.getProgress());
                content.getFile().setName(task.getFilename());
                content.setUserAdvanceContentId(task.getUserAdvanceContentId());
                content.setWorksAdvanceContentId(task.getWorksAdvanceContentId());
                content.setDownloadPath(task.getDownloadPath());

                return true;
            }
        }
        // 检查当前下载
        WaitDownloadBean current = DownloadManager2.getInstance().getCurrentTask();
        if (current.getWorksAdvanceContentId() == content.getId()) {
            content.setDownloadState(current.getDownloadState());
            content.setProgress(current.getProgress());
            content.getFile().setName(current.getFilename());
            content.setUserAdvanceContentId(current.getUserAdvanceContentId());
            content.setWorksAdvanceContentId(current.getWorksAdvanceContentId());
            content.setDownloadPath(current.getDownloadPath());
            return true;
        }
        return false;
    }

    /**
     * Each DownloadEvent, delivered on the main thread, sets this window as DownloadManager2's
     * listener again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetDownloadEvent(DownloadEvent event) {
        registerDownloadListener();

    }


    /**
     * Stops EventBus delivery and drops the activity reference; bindPackage reads the activity for
     * screen height, so call this only once the window is done with.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        activity = null;
    }

    /**
     * Ids of zero or below are ignored. The id is stored and given to the adapter before the
     * request, so later showAt calls reload the same work. The response goes to a
     * PackagePriceCallback holding this window.
     */
    public void loadAdvance(long packageId) {
        if(packageId<=0){
            return;
        }
        this.worksId = packageId;
        adapter.setPackageId(packageId);
        ApiRequest.getInstance().getPackagePrice(packageId,new PackagePriceCallback(this));

    }

    /**
     * The price is stored even when it has no contents, but the method then returns before
     * touching the list, so the previous rows, list height and unlock bar stay as they were.
     */
    public void bindPackage(PackagePriceBean packagePrice){
        this.packagePrice = packagePrice;
        if(this.packagePrice.getContents() == null || this.packagePrice.getContents().size() == 0){
            return;
        }
        contents.clear();
        contents.addAll(this.packagePrice.getContents());
        // Download state is merged before notifyDataSetChanged so rows first render with current
        // progress.
        syncDownloadStates();
        // Four or more rows cap the list at three quarters of the screen, with integer division
        // first; a 2400 px screen gives 2400/4*3 = 1800 px. Fewer rows wrap their content.
        if(contents.size() >= 4){
            ViewGroup.LayoutParams layoutParams=binding.rvContents.getLayoutParams();
            layoutParams.height=AppUtils.getScreenHeight(activity)/4*3;
            binding.rvContents.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams=binding.rvContents.getLayoutParams();
            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.rvContents.setLayoutParams(layoutParams);
        }
        adapter.notifyDataSetChanged();
        adapter.setPackagePrice(this.packagePrice);
        // The unlock-all bar shows only when the package is enabled; the diamond total is appended
        // unformatted, while the cash total goes through formatPlain.
        if(!this.packagePrice.isEnablePackage()){
            binding.llUnlockAll.setVisibility(View.GONE);
        }else {
            binding.llUnlockAll.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText(NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getPackageDiscount()) + "折");
            if (Env.showDiamond) {
                binding.tvPrice.setText(packagePrice.getTotalDiamond() + "钻石" + packagePrice.getPackageText());
            } else {
                binding.tvPrice.setText("￥" + NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getTotalPrice()) + packagePrice.getPackageText());
            }
        }

    }

    public void registerDownloadListener() {
        DownloadManager2.getInstance().setListener(this);
    }

    /**
     * Each show reloads prices for the stored work id and takes back DownloadManager2's listener
     * before anchoring the popup to the bottom of the activity's decor view.
     */
    public void showAt(Activity context) {
        loadAdvance(worksId);
        registerDownloadListener();
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Download callbacks are posted to the main looper because they touch contents and the
     * adapter. Each updates only the first row whose id matches the task's content id, and ignores
     * ids not in the list.
     */
    @Override
    public void onDownloadFailed(WaitDownloadBean task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getId() == task.getWorksAdvanceContentId()) {
                    contents.get(i).setProgress(task.getProgress());
                    contents.get(i).setDownloadState(DownloadManager2.DOWNLOAD_FAILED);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }

        });
    }

    /**
     * On success the file name and download path are copied too, so the row holds the finished
     * file's details.
     */
    @Override
    public void onDownloadSuccess(WaitDownloadBean task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getId() == task.getWorksAdvanceContentId()) {
                    contents.get(i).setProgress(task.getProgress());
                    contents.get(i).setDownloadState(DownloadManager2.DOWNLOADED);
                    contents.get(i).getFile().setName(task.getFilename());
                    contents.get(i).setDownloadPath(task.getDownloadPath());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }

        });
    }

    /**
     * Progress ticks set DOWNLOADING and refresh only the matching row.
     */
    @Override
    public void onDownloading(WaitDownloadBean task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getId() == task.getWorksAdvanceContentId()) {
                    contents.get(i).setProgress(task.getProgress());
                    contents.get(i).setDownloadState(DownloadManager2.DOWNLOADING);
                    adapter.notifyItemChanged(i);
                    return;
                }

            }

        });
    }
}
