/*
 * Tests the phone entry screen that comes before sign-in. On first run it shows a consent dialog.
 * Agreeing stores isFirst and yields a push registration id; declining finishes the screen and
 * leaves both unset. The agreement text and the dialog's prompt each hold two MyCheckTextView
 * spans that start AgreementActivity with the page and title for the service terms or the privacy
 * policy. The send button checks agreement, an empty number and the number's format on the device.
 * It then asks the server, which refuses unknown numbers and otherwise sends a code and leads to
 * LoginActivity.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.util.MyCheckTextView;
import com.galroto.Server.util.SpUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4 on the sign-in screen: first-run consent, the agreement pages, sending the SMS code. */
public class SendCodeActivityTest extends AppTest {

    private SendCodeActivity open() {
        return Robolectric.buildActivity(SendCodeActivity.class).setup().get();
    }

    @Test
    public void consentAgreedIsStoredAndStartsPush() {
        open();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // No registration id exists before consent is given.
        assertEquals("", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));

        click(consent.findViewById(R.id.ll_ok));
        assertFalse(consent.isShowing());
        // Agreeing both stores the flag and starts push, which now reports a non-empty id.
        assertTrue(SpUtil.getBoolean("isFirst"));
        assertFalse(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty());

        // After the dialog record is cleared, a second opening shows no dialog, because the stored
        // flag marks consent as given.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentDeclinedClosesScreenAndAsksAgain() {
        SendCodeActivity screen = open();
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_cancle));
        // Declining finishes the screen, stores no flag and starts no push, so the next opening
        // asks again.
        assertTrue(screen.isFinishing());
        assertFalse(SpUtil.getBoolean("isFirst"));
        assertEquals("", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));

        ShadowAlertDialog.reset();
        open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Taps the agreement link and the privacy link of a text, and checks the page each opens. */
    private void assertLinks(SendCodeActivity screen, TextView text) {
        // The spans are taken in text order. The first is checked as the service terms link and
        // the second as the privacy link.
        MyCheckTextView[] links = ((Spanned) text.getText()).getSpans(0, text.length(), MyCheckTextView.class);
        assertEquals(2, links.length);
        String[] pages = {"https://agreement.example/h5/jsfserve", "https://agreement.example/h5/jsfhide"};
        String[] titles = {"用户服务协议", "隐私权政策"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
            // isintent must be true for the terms page and false for privacy. The default passed
            // is the opposite of the expected value, so a missing extra fails, for example false
            // against the expected true when i is 0.
            assertEquals(i == 0, started.getBooleanExtra("isintent", i != 0));
            // Each started intent is built into a real AgreementActivity, so the loaded web page
            // and the title can be read.
            AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
            WebView web = agreement.findViewById(R.id.web_notices);
            assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
            assertEquals(titles[i], ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        SendCodeActivity screen = open();
        assertLinks(screen, (TextView) screen.findViewById(R.id.tv_xieyi));
        // The consent dialog's prompt carries the same two links.
        assertLinks(screen, (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_prompt));
    }

    @Test
    public void sendCodeChecksInputThenOpensLogin() {
        SendCodeActivity screen = open();
        EditText phone = screen.findViewById(R.id.edit_phone);
        CheckBox agreed = screen.findViewById(R.id.ck_agreed);

        // The checks run in order. The agreement box is checked first, even for a valid number,
        // then an empty number, then a malformed one. None of these steps starts another screen.
        phone.setText("13800000001");
        click(screen.findViewById(R.id.btn_login));
        assertEquals("请先同意金水管家服务端用户协议和隐私权协议", ShadowToast.getTextOfLatestToast());

        agreed.setChecked(true);
        phone.setText("");
        click(screen.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("1380000");
        click(screen.findViewById(R.id.btn_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A well-formed number the server does not know is refused by the server, so the toast
        // arrives later and is awaited.
        phone.setText("13900000000");
        click(screen.findViewById(R.id.btn_login));
        waitFor("the server's refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该手机号未注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(screen).getNextStartedActivity());

        phone.setText("13800000001");
        click(screen.findViewById(R.id.btn_login));
        // The login screen receives the phone, and the test server now holds a code for it.
        LoginActivity login = waitForStart(LoginActivity.class);
        assertEquals("13800000001", login.getIntent().getStringExtra("phone"));
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertNotNull(server().smsCode("13800000001"));
    }
}
