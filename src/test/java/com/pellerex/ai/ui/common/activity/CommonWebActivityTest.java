/*
 * Loads a server page in the app's web activity and calls the JS bridge object directly, as the
 * page's script would, so no JavaScript runs. It checks three things in order. viewImage must
 * start the big image viewer. webPay must show a refusal toast and start nothing. A posted login
 * event must reload the web view exactly once.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pellerex.ai.R;
import com.pellerex.ai.base.application.BaseWebView;
import com.pellerex.ai.data.event.LoginSuccessEvent;
import com.pellerex.ai.ui.common.present.JsBridge;
import com.pellerex.ai.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A web page's calls into the app through its JS bridge (mhuashi6), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    /**
     * Kept as a field because the test reads this application's started-activity queue several
     * times.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void aPageCallReachesItsNativeResultAndWebPayIsRefused() {
        ScreenDriver.firstStartDone();
        AppHelper.init(); // as the app's start does once consent was given (toasts among it)
        ScreenDriver.logInAsSeedUser();
        String server = System.getProperty("pellerex.server");
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra(CommonWebActivity.COMMON_WEB_URL, server + "/h5/aiPainting");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        BaseWebView web = activity.findViewById(R.id.webView);
        // what the page's script reaches as window.mhuashi6
        JsBridge page = (JsBridge) shadowOf(web.getWebView()).getJavascriptInterface(JsBridge.name);

        page.viewImage(server + "/files/w1.png");
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // starts made after the viewer.
        waitFor("the big image viewer", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BigImageActivity.class.getName(), started[0].getComponent().getClassName());

        page.webPay("{\"orderId\":1,\"channels\":\"alipay_app\"}");
        // Polls because the refusal toast may be shown after the bridge call returns.
        waitFor("the payment refused", () -> "支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no payment app is started", shadowOf(app).getNextStartedActivity());

        // Counted before the post so that reloads from the page's first load are excluded. The
        // assertion has no wait, so it holds only if the subscriber reloads during post itself.
        int reloads = shadowOf(web.getWebView()).getReloadInvocations();
        EventBus.getDefault().post(new LoginSuccessEvent());
        assertEquals("a login reloads the page", reloads + 1, shadowOf(web.getWebView()).getReloadInvocations());
    }
}
