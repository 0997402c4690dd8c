/*
 * Drives the login screen against the test server. The phone-code test copies System.out while
 * asking for a code, reads the six-digit code from the server's log line, and enters it. It checks
 * that login does nothing until the agreement box is ticked, then that the screen finishes and Env
 * holds the account with the same phone. The second test checks only that switching to password
 * login leaves the login button disabled.
 */
package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.tap;
import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Logging in by phone and code through LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    @Test
    public void logsInWithPhoneAndCode() {
        // The view ids are used as they stand: the phone goes into et_code and the received code
        // into accountInput.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_code)).setText(PHONE);

        // the stand-in server writes the code it sends to its log, as an SMS gateway would deliver it
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The tee keeps console output visible while copying it into the buffer; autoflush makes
        // each println reach the buffer at once.
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        Pattern sent = Pattern.compile("verification code for " + PHONE + ": (\\d{6})");
        Matcher[] code = new Matcher[1];
        try {
            tap(activity.findViewById(R.id.btn_get_vetify));
            // Each poll rescans the whole buffer. The array carries out the matcher whose
            // successful find() set group(1) for use below.
            waitFor("the code", () -> (code[0] = sent.matcher(log.toString(StandardCharsets.UTF_8))).find());
        } finally {
            // Restored in finally, so a timed-out wait does not leave later tests writing into
            // this buffer.
            System.setOut(out);
        }
        ((EditText) activity.findViewById(R.id.accountInput)).setText(code[0].group(1));

        tap(activity.findViewById(R.id.line_login));
        // Checked right after the tap, so this relies on the click handler refusing synchronously
        // while the box is unticked.
        assertFalse("login waits for the agreement toggle", activity.isFinishing());
        tap(activity.findViewById(R.id.cb_door));
        tap(activity.findViewById(R.id.line_login));

        waitFor("the login", activity::isFinishing);
        // the session cookie is replayed: the account the server reports is the one that logged in
        waitFor("the account", () -> Env.accountVo != null && PHONE.equals(Env.accountVo.getMobileNo()));
        assertTrue(Env.accountVo.getId() > 0);
    }

    @Test
    public void passwordLoginAlsoWaitsForTheAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.findViewById(R.id.btn_to_login_change));
        assertFalse(activity.findViewById(R.id.line_login).isEnabled());
    }

    /**
     * Writes every byte to both streams in turn; the methods are synchronized so two writer
     * threads cannot interleave between the two halves.
     */
    private static final class TeeStream extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] bytes, int off, int len) throws java.io.IOException {
            a.write(bytes, off, len);
            b.write(bytes, off, len);
        }
    }
}
