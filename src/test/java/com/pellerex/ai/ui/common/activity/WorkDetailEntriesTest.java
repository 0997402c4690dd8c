package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;
import com.pellerex.ai.ui.common.window.AIWorkInfoDetailWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The work detail page's entries to an AI work's creation info and to a work's paid contents, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailEntriesTest {
    private static final long WORK = 110; // 雪夜 by 林墨, one paid content sold alone for 8 diamonds

    /**
     * The entries open their screens through utilcode's ActivityUtils, which keeps the first Application it met; each
     * test runs in a new one, as a process start does.
     */
    @Before
    public void utilcodeOnThisApplication() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Opens a work's detail page as the work lists do, and scrolls its page down until the entry shows. */
    private static View openAt(long work, long painter, int entry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("painterId", painter).putExtra("workId", work).putExtra("url", "").putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.refresh_layout).findViewById(R.id.recycler_view);
        waitFor("the entry", () -> {
            View view = activity.findViewById(entry);
            if (view != null && view.isShown()) return true;
            list.scrollBy(0, 100);
            return false;
        });
        return activity.findViewById(entry);
    }

    /**
     * The array carries the intent out of the lambda, which may only capture effectively final
     * locals. getNextStartedActivity takes each start off Robolectric's queue, so two calls give
     * two different starts.
     */
    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aiInfoOpensTheCreationInfoAndDrawSameNeedsSpirit() {
        ScreenDriver.logInAsSeedUser(); // the seed user has no spirit

        View aiInfo = openAt(105, 3, R.id.layout_ai_info); // 霓虹街角, AI-made, draw-same for 10 spirit
        assertEquals("使用触站AI生成，查看创作信息", ((TextView) aiInfo.findViewById(R.id.tv_ai_info)).getText().toString());
        tap(aiInfo);
        Intent info = nextStarted();
        assertEquals(AIWorkInfoDetailWindow.class.getName(), info.getComponent().getClassName());
        // Robolectric records the start without launching it, so the window is built by hand from
        // the recorded intent.
        Activity window = Robolectric.buildActivity(AIWorkInfoDetailWindow.class, info).setup().get();
        TextView title = window.findViewById(R.id.tv_title);
        waitFor("the creation info", () -> "霓虹街角".contentEquals(title.getText()));
        assertEquals("（支付10灵力值）", ((TextView) window.findViewById(R.id.tv_lingzhi_count)).getText().toString());

        tap(window.findViewById(R.id.ll_draw_same));
        waitFor("the draw-same confirmation", () -> onScreen(window, R.id.dialog_confirm) != null);
        tap(onScreen(window, R.id.dialog_confirm));
        // the server refuses for want of spirit; the app then opens the spirit page, not the draw-same page
        String page = nextStarted().getStringExtra("CommonWebActivity_weburl");
        // The page is the failure message, so a wrong start shows which page opened.
        assertTrue(page, page.endsWith("/h5/aiSpirit"));
    }

    @Test
    public void paidContentsStayLockedBehindLoginAndTheOrderPage() {
        // Logged out first, so the unlock tap must lead to the login screen rather than the order
        // page.
        ScreenDriver.logOut();

        View action = unlockButton();
        assertEquals("8 花钻解锁", ((TextView) action).getText().toString());
        tap(action);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        ScreenDriver.logInAsSeedUser();
        // A fresh detail page is opened, since the first one was left behind the login screen.
        tap(unlockButton());
        // Once logged in, the same button opens the order page for content 303 instead of buying.
        assertTrue(nextStarted().getStringExtra("CommonWebActivity_weburl").endsWith("/h5/worksAdvanceContentOrderUrl?id=303"));

        // The server is asked directly: opening the order page unlocks nothing. The non-empty
        // check keeps the loop below from passing over an empty list.
        PackagePriceBean[] now = new PackagePriceBean[1];
        ApiRequest.getInstance().getPackagePrice(WORK, data -> now[0] = data);
        waitFor("works/advance/collection", () -> now[0] != null);
        assertFalse(now[0].getContents().isEmpty());
        for (AdvanceContentsBean item : now[0].getContents()) assertFalse(item.getName(), item.isUserUnlocked());
    }

    /** The work's paid-content window, opened from its detail page's entry: its item's unlock button. */
    private static View unlockButton() {
        // Work 110 is opened with painter 1.
        View entry = openAt(WORK, 1, R.id.layout_advance_content);
        assertEquals("本作品有1个进阶内容可解锁", ((TextView) entry.findViewById(R.id.tv_advance_tip)).getText().toString());
        tap(entry);
        // The paid-content window's button is not in the detail page's list, so it is looked up
        // through the page's context.
        waitFor("the paid contents", () -> onScreen(entry.getContext(), R.id.tv_action) != null);
        return onScreen(entry.getContext(), R.id.tv_action);
    }
}
