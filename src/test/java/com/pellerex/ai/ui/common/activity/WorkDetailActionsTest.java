package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.server;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.stubserver.StubServerForTests;
import com.pellerex.ai.ui.common.bean.DownloadCheckBean;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.LoadingDialogManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


/** A work detail page's actions against the stand-in server: follow, collect into folders, share, report, download. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailActionsTest {

    /** Opens the detail screen as the work lists do and waits for the work's painter row. */
    private static WorkDetailActivity open(long work) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("workId", work).putExtra("url", "").putExtra("index", 1);
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        // an earlier test's page of this class stays open and would hand its loading dialog on
        LoadingDialogManager.getInstance().dismissDialogFor(activity);
        shown(activity, R.id.goToTab);
        return activity;
    }

    /** The shown view with the id, scrolling the page's list down to it as a user does. */
    private static View shown(WorkDetailActivity activity, int id) {
        View[] found = new View[1];
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            found[0] = activity.findViewById(id);
            if (found[0] != null && found[0].isShown()) return true;
            View list = activity.findViewById(R.id.refresh_layout);
            if (list != null) list.findViewById(R.id.recycler_view).scrollBy(0, 100);
            return false;
        });
        return found[0];
    }

    private static String text(WorkDetailActivity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The child of a popup's list whose text view with the id shows the text. */
    private static View row(PopupWindow popup, int id, String text) {
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        View[] found = new View[1];
        waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(id);
                if (label != null && text.contentEquals(label.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int fans(long work) {
        return ScreenDriver.<WorksBean>server(l -> ApiRequest.getInstance().getWorkDetail(work, l)).getPainter().getFansNum();
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void followsThePainterThenUnfollowsAfterConfirming() {
        long work = 105; // 燕归's 霓虹街角
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity activity = open(work);
        int fans = fans(work);
        assertEquals("关注", text(activity, R.id.tv_follow));

        tap(shown(activity, R.id.goToTab));
        waitFor("已关注", () -> "已关注".equals(text(activity, R.id.tv_follow)));
        assertEquals("粉丝 " + (fans + 1), text(activity, R.id.fansNum));
        assertEquals(fans + 1, fans(work));

        tap(shown(activity, R.id.goToTab));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认不再关注吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        tap(confirm.findViewById(R.id.dialog_confirm));
        waitFor("关注", () -> "关注".equals(text(activity, R.id.tv_follow)));
        assertEquals(fans, fans(work));
    }

    @Test
    public void thePaintersAvatarOpensThePaintersUserPage() {
        // the page opens through blankj's ActivityUtils, which must know this test's app
        Utils.init(RuntimeEnvironment.getApplication());
        WorkDetailActivity activity = open(105); // 燕归's 霓虹街角: painter 3, whose user is 4
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(shown(activity, R.id.headImage));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4L, opened.getLongExtra(UserActivity.ID, 0));
        // the layout the tap asked for runs here, not in the next test's start
        waitFor("the page laid out", () -> !activity.getWindow().getDecorView().isLayoutRequested());
    }

    @Test
    public void collectsIntoTwoFolders() {
        long work = 107; // in none of the seed user's folders
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity activity = open(work);
        int before = Integer.parseInt(text(activity, R.id.tv_collect_count));

        shown(activity, R.id.iv_collect).performLongClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(window, R.id.title_text, "默认收藏夹"));
        tap(row(window, R.id.title_text, "猫猫"));
        tap(window.getContentView().findViewById(R.id.confirm_button));
        waitFor("the window to close", () -> !window.isShowing());

        JSONObject held = server(l -> ApiRequest.getInstance().getCollectList(1, work, 0, l));
        assertEquals("[201,202]", held.optJSONArray("hasCollectFavorites").toString());
        waitFor("the count", () -> String.valueOf(before + 2).equals(text(activity, R.id.tv_collect_count)));
    }

    @Test
    public void sharesTheLinkAndTheServerCountsIt() {
        long work = 104;
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity activity = open(work);
        int shares = StubServerForTests.counter("1:" + work + ":share");

        tap(shown(activity, R.id.iv_share));
        waitFor("the share counted", () -> StubServerForTests.counter("1:" + work + ":share") == shares + 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(System.getProperty("pellerex.server") + "/share/1/" + work + "?"));
    }

    @Test
    public void reportsTheWork() {
        long work = 103;
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity activity = open(work);
        waitFor("the config", () -> Env.configBean != null);

        tap(shown(activity, R.id.report_entry));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(window.getContentView().findViewById(R.id.tvReport));
        ((EditText) window.getContentView().findViewById(R.id.edtReportInput)).setText("和我的画一模一样");
        tap(window.getContentView().findViewById(R.id.btnSubmit)); // with the first reason, 色情低俗

        waitFor("the report stored", () -> StubServerForTests.reports().contains("\"resourceId\":" + work
                + ",\"resourceType\":1,\"content\":\"色情低俗和我的画一模一样\""));
    }

    @Test
    public void aReportWindowOpenedBeforeTheConfigCameAsksForItOnSubmit() {
        ScreenDriver.firstStartDone();
        AppHelper.init(); // as the app's start does once consent was given (toasts among it)
        WorkDetailActivity activity = open(103);
        waitFor("the config", () -> Env.configBean != null);
        Env.configBean = null; // as when the app's config has not come yet

        tap(shown(activity, R.id.report_entry));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(window.getContentView().findViewById(R.id.tvReport));
        tap(window.getContentView().findViewById(R.id.btnSubmit));
        waitFor("the config asked for again", () -> Env.configBean != null
                && "配置错误,请重试".equals(ShadowToast.getTextOfLatestToast()));
        window.dismiss();
    }

    @Test
    public void downloadChecksThenTheQuotaGateShowsTheMemberDialog() {
        long work = 102; // one image, no advanced contents
        // user 3 (七七, level 1) logs in by phone and code: its day's 原图 quota is used up below
        ScreenDriver.logInAsNewUser("13800000003");
        WorkDetailActivity activity = open(work);
        // the device's shared storage, to which all-files access is not granted yet
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);

        // the image's download button: works/download/check, then the page asks for storage access,
        // which comes before the ObjectBox store of downloaded images is needed
        ViewGroup page = activity.findViewById(R.id.refresh_layout);
        tap(page.findViewById(R.id.image_view));
        waitFor("the storage access asked for", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction());
        });

        // works/download, as the popup sends it for 原图, until the server counts the quota used up
        var image = ScreenDriver.<WorksBean>server(l -> ApiRequest.getInstance().getWorkDetail(work, l)).getImages().get(0);
        DownloadCheckBean check;
        while ((check = server(l -> ApiRequest.getInstance().checkDownload(work, image.getId(), l))).getCurrentLevel().getDownloadTimes()
                < check.getCurrentLevel().getTotalDownloadTimes()) {
            ScreenDriver.<JSONObject>server(l -> ApiRequest.getInstance().getDownloadUrl(work, image.getId(), 2, l));
        }
        int total = check.getCurrentLevel().getTotalDownloadTimes();
        int downloads = StubServerForTests.counter("1:" + work + ":download");

        activity.openDownloadWindow(work, image, null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView times = popup.getContentView().findViewById(R.id.tv_download_times);
        waitFor("the popup's count", () -> ("今日可用下载次数：0/" + total).contentEquals(times.getText()));
        tap(row(popup, R.id.text_view, "原图").findViewById(R.id.cl_bg));

        waitFor("the member dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_openMember) != null);
        assertEquals(downloads, StubServerForTests.counter("1:" + work + ":download"));
    }
}
