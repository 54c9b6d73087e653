/*
 * Checks two things App does at process start, against the shared test back end. First, a restart
 * after consent with a stale saved token gives a push registration ID, and the next EasyHttp call
 * fails with the server's token-expired message. Second, the manifest declares exactly one service
 * for the push SDK's user-service action, and that service is UserService.
 */
package com.galroto.Server.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.galroto.Server.AppTest;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.jpush.UserService;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.util.SpUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 67-68: what the app sets up when it starts, and the push service the SDK looks for. */
public class AppStartTest extends AppTest {

    @Test
    public void startUsesSavedConsentAndToken() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Before the second onCreate the SDK reports an empty registration ID, so the non-empty ID
        // checked after it comes from that call.
        assertEquals("", JPushInterface.getRegistrationID(app));

        // The next start of the process, after consent and with a token the server no longer knows.
        SpUtil.setBoolean("isFirst", true);
        SpUtil.setString("token", "stale");
        // Calling onCreate again replays the start after the preferences are written, so the start
        // sees consent and the stale token.
        app.onCreate();
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());

        final List<Object> got = new ArrayList<Object>();
        // No header is set here, so the failure relies on the restarted App sending the saved
        // token. The empty anonymous body keeps the HttpData<Object> type argument in the class
        // signature, where reflection can read it.
        EasyHttp.get(new ApplicationLifecycle())
                .api(new WareHouseApi().setPhone("13800000003"))
                .request(new HttpCallback<HttpData<Object>>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        got.add(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        got.add(e);
                    }
                }) {
                });
        // The answer arrives asynchronously, so the test blocks until onSucceed or onFail has
        // added an entry.
        waitFor("the EasyHttp answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        // A refused token arrives through onFail, so the first entry is an Exception that carries
        // the server's text.
        assertEquals("Token已经过期!!!", ((Exception) got.get(0)).getMessage());
    }

    @Test
    public void pushServiceIsDeclared() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Setting the package limits the query to this app's own manifest, so exactly one match
        // must be found and it must be UserService.
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, found.size());
        assertEquals(UserService.class.getName(), found.get(0).serviceInfo.name);
    }
}
