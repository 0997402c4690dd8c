/*
 * Drives the preference screen under Robolectric for a visitor and for a logged-in user, then
 * reads the server's state back through ApiRequest. The visitor reaches the screen through the
 * intent the login-select button starts, picks a gender and tries a third tag. The user with a
 * known gender sees no gender section and keeps three tags. Tags are found by walking the window's
 * view tree for a CheckBox with the given text, and every test ends by settling open calls through
 * ScreenDriver.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.onScreen;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.PreferenceOptionListBean;
import com.pellerex.ai.ui.common.bean.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding: the preference screen opened from the login choice, submitted as a visitor and logged in. */
@RunWith(RobolectricTestRunner.class)
public class CollectInfoActivity2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noCallLeftInFlight() {
        // Runs after every test, so calls a screen left open are settled before the next test
        // starts.
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aVisitorPicksAGenderAndAtMostTwoTags() {
        // Consent is marked done and no account is set, so the select screen offers the visitor
        // path.
        ScreenDriver.firstStartDone();
        ScreenDriver.logOut();
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        tap(select.findViewById(R.id.btn_go_app));
        // The intent is taken from the application's started-activity queue, which removes it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        // A non-null resolution shows a manifest entry matches the intent; the screen is then
        // built directly with that same intent.
        assertNotNull("先逛逛 opens a screen the manifest declares", app.getPackageManager().resolveActivity(opened, 0));

        CollectInfoActivity2 activity = Robolectric.buildActivity(CollectInfoActivity2.class, opened).setup().get();
        // The options arrive asynchronously; the screen is ready once a box with this text exists.
        waitFor("the options", () -> option(activity, "风景") != null);
        ScreenDriver.callsAnswered(); // the visitor's tag limit comes in its own answer
        // For a visitor the gender section is shown, unlike the GONE checked for a known gender
        // below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraint_layout).getVisibility());
        tap(activity.findViewById(R.id.second_button));
        option(activity, "风景").performClick();
        option(activity, "猫").performClick();
        // The third pick exceeds the visitor limit of two, so a dialog with the limit message
        // appears.
        option(activity, "人物").performClick();
        assertTrue(((TextView) onScreen(activity, R.id.dialog_message)).getText().toString().startsWith("访客最多选择2个标签"));
        // The refused box is unchecked later, not by the click itself, hence the wait.
        waitFor("the refused tag unchecked", () -> !option(activity, "人物").isChecked());

        activity.findViewById(R.id.tv_comfirm).performClick();
        // Either finishing or starting the next screen counts as the end of onboarding.
        waitFor("the onboarding to end", () -> activity.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
        // A one-element array lets the callback lambda store its result.
        PreferenceOptionListBean[] after = new PreferenceOptionListBean[1];
        ApiRequest.getInstance().getPreferenceOptionList(bean -> after[0] = bean);
        waitFor("the options again", () -> after[0] != null);
        assertTrue("the server keeps the visitor's gender", after[0].getHasGender());
    }

    @Test
    public void aUserWhoseGenderIsKnownPicksTagsOnly() {
        ScreenDriver.firstStartDone();
        ScreenDriver.logInAsSeedUser();
        CollectInfoActivity2 activity = Robolectric.buildActivity(CollectInfoActivity2.class).setup().get();
        waitFor("the options", () -> option(activity, "人物") != null);
        // The seed user's gender is already known, so the gender section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.constraint_layout).getVisibility());
        option(activity, "风景").performClick();
        option(activity, "人物").performClick();
        option(activity, "猫").performClick();

        activity.findViewById(R.id.tv_comfirm).performClick();
        waitFor("the onboarding to end", () -> activity.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
        UserPreferences[] chosen = new UserPreferences[1];
        ApiRequest.getInstance().getUserPreferences(preferences -> chosen[0] = preferences);
        waitFor("preference/list", () -> chosen[0] != null);
        // All three picked tags are stored, since the two-tag limit applies only to visitors.
        assertEquals(3, chosen[0].getPreferences().size());
    }

    /** The tag's check box on the screen, or null. */
    private static CheckBox option(CollectInfoActivity2 activity, String name) {
        return find(activity.getWindow().getDecorView(), name);
    }

    /**
     * Depth-first search returning the first match in child order; a view that is neither a
     * matching CheckBox nor a ViewGroup yields null.
     */
    private static CheckBox find(View view, String name) {
        if (view instanceof CheckBox && name.contentEquals(((CheckBox) view).getText())) return (CheckBox) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
