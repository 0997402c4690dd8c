package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.window.SelectReminderUserWindow;
import com.pellerex.ai.ui.module.comment.CommentActivity;
import com.pellerex.ai.ui.module.comment.CommentDetailActivity;
import com.pellerex.ai.ui.widget.emoji.EmojiInputView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Comments through the screens: on a work's detail page (post, reply, delete) and on a folder (CommentActivity). */
@RunWith(RobolectricTestRunner.class)
public class WorkCommentsTest {
    /** utilcode (ActivityUtils) keeps the first test's application unless pointed at this one, as its provider does at a start. */
    @Before
    public void pointUtilsAtThisApp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static final long WORK = 109; // the seed's 水彩海岸 by 林墨, no comments
    private static final long FOLDER = 202; // the seed user's folder 猫猫

    private static WorkDetailActivity open(long commentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("painterId", 1L).putExtra("workId", WORK).putExtra("url", "").putExtra("index", 1)
                .putExtra("commentId", commentId);
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        waitFor("the work's comment bar", () -> onScreen(activity, R.id.comment_input_entry) != null);
        return activity;
    }

    /** Types the text into the input and taps send, agreeing to the comment convention when it asks. */
    private static void send(EmojiInputView input, String text) {
        input.getEdtInput().setText(text);
        tap(input.getTvSend());
        View agree = onScreen(input.getContext(), R.id.tv_agreement);
        if (agree != null) tap(agree);
    }

    /** The shown view with the id whose text is the given one, scrolling the page's lists down to it. */
    private static TextView shown(Activity activity, int id, String text) {
        TextView[] found = new TextView[1];
        waitFor("\"" + text + "\" on the screen", () -> {
            found[0] = find(activity.getWindow().getDecorView(), id, text);
            if (found[0] == null) scroll(activity.getWindow().getDecorView());
            return found[0] != null;
        });
        return found[0];
    }

    private static TextView find(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void scroll(View view) {
        if (view instanceof RecyclerView && view.isShown()) view.scrollBy(0, 300);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The server's top comments on a resource whose text is the given one (comment/page), as JSON. */
    private static JSONObject onServer(long resourceId, int resourceType, String text) {
        JSONObject page = ScreenDriver.server(l -> ApiRequest.getInstance().getWorkComments(1, resourceId, resourceType, 50, l));
        JSONArray datas = page.optJSONArray("datas");
        for (int i = 0; datas != null && i < datas.length(); i++) {
            if (text.equals(datas.optJSONObject(i).optString("content"))) return datas.optJSONObject(i);
        }
        return null;
    }

    /** The server's replies under a comment (comment/replies), as JSON. */
    private static JSONArray replies(long commentId) {
        JSONObject page = ScreenDriver.server(l -> ApiRequest.getInstance().getCommentReplies(commentId, 1, l));
        return page.optJSONArray("datas");
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void postsRepliesToAndDeletesACommentOnAWork() throws Exception {
        // the page opens logged out, and the user logs in with it open, as one sent to log in by its 评论 does
        ScreenDriver.logOut();
        WorkDetailActivity activity = open(0);
        ScreenDriver.logInAsSeedUser();
        waitFor("the user's text colours", () -> !Env.getTextColorList().isEmpty()); // asked for once the account is set
        EmojiInputView input = activity.findViewById(R.id.emoji_input_view);

        // a comment on the work, in a picked text colour
        tap(onScreen(activity, R.id.comment_input_entry));
        waitFor("the colour row", () -> input.getRvColors().getChildCount() == 3);
        tap(input.getRvColors().getChildAt(1).findViewById(R.id.view_color));
        send(input, "海边的光真好");
        waitFor("the comment on the server", () -> onServer(WORK, 1, "海边的光真好") != null);
        JSONObject comment = onServer(WORK, 1, "海边的光真好");
        assertEquals(2, comment.getJSONObject("commentColor").getLong("id"));
        long id = comment.getLong("id");

        // a reply from the detail page: tapping the comment opens the input for it
        tap(shown(activity, R.id.tv_content, "海边的光真好"));
        send(input, "同感");
        waitFor("the page's reply on the server", () -> replies(id).length() == 1);

        // a reply in the comment's own screen, opened as a link to the comment opens the work
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the pages opened before
        open(id);
        waitFor("the comment's screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), started.getComponent().getClassName());
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, started).setup().get();
        shown(detail, R.id.tv_content, "海边的光真好");
        send(detail.findViewById(R.id.emoji_input_view), "再看一遍");
        waitFor("the detail's reply on the server", () -> replies(id).length() == 2);
        JSONObject reply = replies(id).getJSONObject(0);
        assertEquals(WORK, reply.getLong("resourceId"));
        assertEquals(1, reply.getInt("resourceType"));

        // delete, from the comment's menu
        tap(((View) shown(activity, R.id.tv_content, "海边的光真好").getParent().getParent()).findViewById(R.id.iv_more));
        waitFor("the comment's menu", () -> onScreen(activity, R.id.tv_delete) != null);
        tap(onScreen(activity, R.id.tv_delete));
        waitFor("the delete dialog", () -> onScreen(activity, R.id.dialog_confirm) != null);
        tap(onScreen(activity, R.id.dialog_confirm));
        waitFor("the comment gone from the server", () -> onServer(WORK, 1, "海边的光真好") == null);
    }

    @Test
    public void folderCommentsShowOnTheFolderCommentScreen() {
        ScreenDriver.logInAsSeedUser();
        Intent folder = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("folderId", FOLDER);
        CollectActivity page = Robolectric.buildActivity(CollectActivity.class, folder).setup().get();
        waitFor("the folder", () -> page.viewModel.getFolder().get() != null);
        tap(page.findViewById(R.id.iv_comment));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();

        send(activity.findViewById(R.id.emoji_input), "收藏得好");
        shown(activity, R.id.tv_content, "收藏得好");
        waitFor("the folder comment on the server", () -> onServer(FOLDER, 7, "收藏得好") != null);

        // a screen opened afterwards shows it from the server
        CommentActivity again = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        shown(again, R.id.tv_content, "收藏得好");
    }

    @Test
    public void theMentionPickerOpenAsTheScreenIsRecreatedLeavesOnlyTheNewScreensPicker() {
        ScreenDriver.logInAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("resourceId", FOLDER).putExtra("resourceType", 7);
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        ((EmojiInputView) screen.get().findViewById(R.id.emoji_input)).getEdtInput().append("@");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pickers(screen.get()));

        screen.recreate(); // as a rotation does; the restored "@" opens the new screen's picker
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pickers(screen.get()));
        screen.pause().stop().destroy();
    }

    private static long pickers(CommentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SelectReminderUserWindow).count();
    }
}
