package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.BigImageViewersTest.openWork;
import static com.pellerex.ai.ui.common.activity.BigImageViewersTest.startNext;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.CommentBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gifts from a work's detail page, to the work and to a comment: the server's goods, its balance and its refusal. */
@RunWith(RobolectricTestRunner.class)
public class WorkGiftsTest {
    /**
     * The top-up page opens through blankj's ActivityUtils, which keeps the first application it saw for the whole
     * JVM (a device starts it once per process): this test's application is the one that runs.
     */
    @Before
    public void pointUtilsAtThisApp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aWorksGiftOnAShortBalanceEndsAtTheTopUpPage() {
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity detail = openWork(103, 2, "莫言青"); // 窗台上的猫, by 莫言青 (user 2)
        View entry = detail.findViewById(R.id.donate_entry);
        // The gift entry counts only once it and all its ancestors are visible.
        waitFor("the gift entry", entry::isShown);

        tap(entry);
        RecyclerView goods = giftDialog(detail, "送礼物支持 莫言青");
        tap(goods.getChildAt(1).findViewById(R.id.linear_layout)); // 花束, 10 diamonds
        // On a short balance, submitting opens the top-up page instead of sending the gift.
        tap(goods.getRootView().findViewById(R.id.btn_submit));
        CommonWebActivity topUp = startNext(CommonWebActivity.class);
        // The top-up address carries where the gift came from: a work, as object type 1, with id
        // 103.
        assertEquals(System.getProperty("pellerex.server") + "/h5/userDiamond?fromObjectType=1&fromAction=donate&fromObjectId=103",
                topUp.getIntent().getStringExtra("CommonWebActivity_weburl"));
        // The server refuses the same gift on its own, so the balance is short at the server, not
        // only in the app.
        assertEquals("余额不足", refusal(103, 1, 2));
    }

    @Test
    public void aCommentsGiftGoesToItsAuthor() {
        ScreenDriver.logInAsSeedUser();
        WorkDetailActivity detail = openWork(101, 1, "林墨"); // its comment 501 is 莫言青's
        ViewGroup list = detail.findViewById(R.id.refresh_layout).findViewById(R.id.recycler_view);
        View[] entry = new View[1];
        waitFor("莫言青's comment", () -> {
            entry[0] = giftEntryOf(list, "莫言青");
            // Comment rows sit below the work and bind only when scrolled into view, 200 px per
            // check.
            if (entry[0] == null) list.scrollBy(0, 200); // the user scrolls down to the comments
            return entry[0] != null;
        });

        tap(entry[0]);
        giftDialog(detail, "送礼物支持 莫言青");
        // The same refusal for a comment: object 501 as type 4, goods 1.
        assertEquals("余额不足", refusal(501, 4, 1));
    }

    /** Waits for the gift dialog to list the server's goods, checks whom it names, and returns its goods list. */
    private static RecyclerView giftDialog(WorkDetailActivity detail, String tip) {
        // Waits for exactly two goods rows, matching the two named below; any other count keeps
        // this waiting.
        waitFor("the server's goods", () -> {
            RecyclerView goods = (RecyclerView) onScreen(detail, R.id.rv_goods);
            return goods != null && goods.getChildCount() == 2;
        });
        RecyclerView goods = (RecyclerView) onScreen(detail, R.id.rv_goods);
        assertEquals("小花", ((TextView) goods.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        assertEquals("花束", ((TextView) goods.getChildAt(1).findViewById(R.id.text_view)).getText().toString());
        assertEquals(tip, ((TextView) goods.getRootView().findViewById(R.id.tv_tip)).getText().toString());
        return goods;
    }

    /** The gift entry of the first shown comment row by the named user, or null. */
    private static View giftEntryOf(View view, String user) {
        TextView name = view.findViewById(R.id.tv_name);
        View entry = view.findViewById(R.id.tv_cmt_donate);
        if (view.getId() == R.id.parent_constraint_layout && name != null && user.contentEquals(name.getText()) && entry.isShown()) {
            return entry;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = giftEntryOf(((ViewGroup) view).getChildAt(i), user);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The server's answer to the gift, sent as the gift dialog sends it once the balance would do. */
    private static String refusal(long objectId, int objectType, long goodsId) {
        // Stays null until one of the callbacks runs; success gives "sent", and a refusal gives
        // the server's message.
        String[] got = new String[1];
        ApiRequest.getInstance().submitDonate(objectId, objectType, goodsId, "", new ResponseListener<CommentBean>() {
            @Override
            public void onSuccess(CommentBean data) {
                got[0] = "sent";
            }

            @Override
            public void onMessage(String message) {
                got[0] = message;
            }
        });
        waitFor("donate/submit", () -> got[0] != null);
        return got[0];
    }
}
