/*
 * Opens the works layout setting as a new user and waits for the server's saved layout to show as
 * the first option checked. It then picks the second option, saves, and reads the layout back from
 * the server.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import com.pellerex.ai.R;
import com.pellerex.ai.api.request.ApiRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The works layout setting: the server's layout shown checked, another one saved and then reported. */
@RunWith(RobolectricTestRunner.class)
public class SettingLayoutWorksActivityTest {

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void showsTheSavedLayoutAndSavesAnother() {
        // This number is used by no other test here, so the layout starts at what the server gives
        // a new user, which is expected below as option one.
        ScreenDriver.logInAsNewUser("13900001803");
        SettingLayoutWorksActivity activity = Robolectric.buildActivity(SettingLayoutWorksActivity.class).setup().get();
        RadioButton one = activity.findViewById(R.id.preview_type_one);
        waitFor("the saved layout", one::isChecked);

        tap(activity.findViewById(R.id.preview_type_two));
        tap(activity.findViewById(R.id.btn_save));
        waitFor("the save", activity::isFinishing);
        JSONObject[] layout = new JSONObject[1];
        // Asks the server directly instead of reading the screen. The value 2 matches the second
        // option tapped above.
        ApiRequest.getInstance().getWorksLayout(result -> layout[0] = result);
        waitFor("user/getWorksLayout", () -> layout[0] != null);
        assertEquals(2, layout[0].optInt("worksLayoutType"));
    }
}
