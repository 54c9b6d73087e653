/*
 * Checks LoginActivity's refusal path: started with a phone extra, it rejects an empty code on the
 * spot, then sends a wrong code, shows the server's error toast, stores no token and starts no
 * next screen.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.util.SpUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 5's error path: a wrong SMS code shows the server's message and signs nobody in. */
public class LoginActivityTest extends AppTest {

    @Test
    public void wrongCodeShowsServerMessage() {
        Intent intent = new Intent().putExtra("phone", "13800000001");
        // setup takes the activity through create, start and resume, so its views are ready to
        // click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login.findViewById(R.id.btn_login));
        // The empty-code check gives its toast at once, so no wait is needed here.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edit_code)).setText("000000");
        click(login.findViewById(R.id.btn_login));
        waitFor("the server's refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Together with no started activity, the still-unset token shows the failed login left the
        // user signed out.
        assertEquals("", SpUtil.getString("token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
