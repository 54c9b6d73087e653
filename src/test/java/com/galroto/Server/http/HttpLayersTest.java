/*
 * Drives both of the app's HTTP client paths against the shared back end and checks what reaches
 * the caller. Presenter tests hand a Call to a presenter and block on Call.await for whatever the
 * presenter delivered. EasyHttp tests go through warehouses, whose Listener keeps the first
 * success or failure. Refused connections use a port from closedPort, and RequestHandler's mapping
 * of a real ConnectException is checked directly. Some tests change shared state: the saved token,
 * the global EasyHttp header, EventBus registration and the RxJava error handler, which is
 * restored afterwards.
 */
package com.galroto.Server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galroto.Server.AppTest;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.di.exception.CustomException;
import com.galroto.Server.requestapi.StaffApi;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.activity.SendCodeActivity;
import com.galroto.Server.ui.presenter.BasePresenter;
import com.galroto.Server.ui.presenter.SecondLoginPresenter;
import com.galroto.Server.ui.presenter.SendCodePresenter;
import com.galroto.Server.util.SpUtil;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.CancelException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two HTTP layers against the back end: BasePresenter.request (Retrofit) and EasyHttp with
 * RequestHandler, for success, a business refusal, an expired token and a refused connection.
 */
public class HttpLayersTest extends AppTest {

    /** What an EasyHttp listener received. */
    private static class Listener implements OnHttpListener<Object> {
        /**
         * Filled by onSucceed or onFail; await only ever reads the first entry.
         */
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void onSucceed(Object result) {
            got.add(result);
        }

        @Override
        public void onFail(Exception e) {
            got.add(e);
        }

        /**
         * Blocks until either callback has fired and returns what came first, the parsed body or
         * the Exception, so callers cast to what they expect.
         */
        Object await() {
            waitFor("the EasyHttp answer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !got.isEmpty();
                }
            });
            return got.get(0);
        }
    }

    /** Collects the events posted on the bus. */
    public static class Events {
        /**
         * Keeps each event's msg in arrival order; the token test compares its toString with
         * "[token]", so exactly one event must arrive.
         */
        final List<String> posted = new ArrayList<String>();

        @Subscribe
        public void on(EventBusMsgEntity event) {
            posted.add(event.getMsg());
        }
    }

    /**
     * Starts the warehouse query for the phone and returns at once; the caller's await waits for
     * the answer. The empty anonymous body keeps List<WareHouseEntity> readable by reflection.
     */
    private static Listener warehouses(String phone) {
        Listener listener = new Listener();
        EasyHttp.get(new ApplicationLifecycle())
                .api(new WareHouseApi().setPhone(phone))
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(listener) {
                });
        return listener;
    }

    /** A local port nothing listens on. */
    private static int closedPort() throws IOException {
        // Binding to port 0 lets the system pick a free port; closing the socket leaves a local
        // port with no listener, so connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    @Test
    public void presenterPassesAnswersAndRefusalsToSuccess() {
        Call sent = new Call();
        new SendCodePresenter(sent).request("13800000001", "2");
        assertEquals(200, ((BaseBean) sent.await()).getCode());

        // Phone 13900000000 is refused with code 500 and the not-registered message, yet the
        // refusal still comes back as a BaseBean and not as an exception.
        Call refused = new Call();
        new SendCodePresenter(refused).request("13900000000", "2");
        BaseBean answer = (BaseBean) refused.await();
        assertEquals(500, answer.getCode());
        assertEquals("该手机号未注册", answer.getMsg());
    }

    @Test
    public void presenterPostsTokenEventOnExpiredToken() {
        Events events = new Events();
        // Registered before the request so that the event posted on the 401 answer is not missed.
        EventBus.getDefault().register(events);
        // The stale saved token is what makes the back end answer 401 here.
        SpUtil.setString("token", "stale");
        Call call = new Call();
        new SecondLoginPresenter(call).request("13800000001");
        assertEquals(401, ((BaseBean) call.await()).getCode());
        assertEquals("[token]", events.posted.toString());
    }

    /** What a presenter asking for a code at the given base URL hands its DataCall. */
    private static Object sendCodeAt(String baseUrl) {
        // Builds a separate Retrofit client on the given base URL, so the presenter code runs
        // unchanged against any address. The RxJava2 adapter makes sendcode return the Observable
        // that BasePresenter subscribes to.
        final IRequest request = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(IRequest.class);
        Call call = new Call();
        // The anonymous presenter supplies only observable; request passes its arguments through
        // as objects, here the phone and "2".
        new BasePresenter(call) {
            @Override
            protected Observable observable(Object... objects) {
                return request.sendcode((String) objects[0], (String) objects[1]);
            }
        }.request("13800000001", "2");
        return call.await();
    }

    @Test
    public void presenterReportsRefusedConnection() throws IOException {
        // A refused connection reaches the DataCall as an ApiException; its message is checked for
        // the host part of the address.
        ApiException e = (ApiException) sendCodeAt("http://127.0.0.1:" + closedPort() + "/water/");
        assertTrue(e.getMessage(), e.getMessage().contains("127.0.0.1"));
    }

    /** An HTTP error status (a path the back end does not serve) reaches fail with HTTP_ERROR. */
    @Test
    public void presenterReportsHttpErrorStatus() {
        // files/ under the back end URL answers with an error status, which BasePresenter reports
        // with the HTTP_ERROR code.
        assertEquals(CustomException.HTTP_ERROR, ((ApiException) sendCodeAt(server().url() + "files/")).getCode());
    }

    /** A screen unbinds its presenter while a request is in flight: its answer reaches no callback and fails nothing. */
    @Test
    public void unboundPresenterCallsNothing() {
        final List<Throwable> undelivered = new ArrayList<Throwable>();
        // Errors that RxJava can no longer hand to any subscriber, for example after disposal, go
        // to this global handler, so any answer dropped after unBind becomes visible.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                undelivered.add(t);
            }
        });
        try {
            SendCodePresenter presenter = new SendCodePresenter(new Call());
            presenter.request("13800000001", "2");
            // unBind is called right after request, while the first answer is still pending.
            presenter.unBind();
            // A second request on a fresh presenter gives something to wait for. Once its answer
            // is in and the loop has settled, the first answer has had time to come back too.
            Call later = new Call();
            new SendCodePresenter(later).request("13800000001", "2");
            later.await();
            settle();
            assertEquals("[]", undelivered.toString());
        } finally {
            // Restores the default handler so that later tests in the same JVM are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Only the fields set go out, each encoded, so a name with spaces and "&" stays one value. */
    @Test
    public void staffApiSendsSetFieldsEncoded() {
        // Here "&" is encoded as %26 and the spaces as %20. Fields left unset add nothing to the
        // query.
        assertEquals("water/waterstaff/?id=2025010003&staffName=Li%20%26%20Wang",
                new StaffApi().setId("2025010003").setStaffName("Li & Wang").getApi());
    }

    @Test
    public void easyHttpPassesDataAndSoftRefusals() {
        // Phone 13800000003 has two warehouses, so the answer is code 200 with a two-item list.
        HttpData<?> found = (HttpData<?>) warehouses("13800000003").await();
        assertEquals(200, found.getCode());
        assertEquals(2, ((List<?>) found.getData()).size());

        // A refused phone still arrives through onSucceed as HttpData, with code 4002 and the
        // message, and not as an exception.
        HttpData<?> refused = (HttpData<?>) warehouses("13900000000").await();
        assertEquals(4002, refused.getCode());
        assertEquals("该手机号未注册", refused.getMessage());
    }

    @Test
    public void easyHttpOpensSignInOnExpiredToken() {
        // The header goes into EasyHttp's global config, so every later request from it carries
        // the stale token.
        EasyConfig.getInstance().addHeader("TokenApp", "stale");
        Exception e = (Exception) warehouses("13800000003").await();
        assertTrue(e instanceof ResultException);
        assertEquals("Token已经过期!!!", e.getMessage());
        int signIns = 0;
        Intent intent;
        // Drains every activity started so far and counts sign-in screens; exactly one must have
        // been started for the single failed request.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (SendCodeActivity.class.getName().equals(intent.getComponent().getClassName())) {
                signIns++;
            }
        }
        assertEquals(1, signIns);
    }

    @Test
    public void easyHttpMapsRefusedConnection() throws IOException {
        ConnectException refused = null;
        try {
            // A real OkHttp call to the closed port produces a real ConnectException, which is
            // then fed to requestFail.
            new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + closedPort() + "/").build()).execute();
        } catch (ConnectException e) {
            refused = e;
        }
        // requestFail is called with null as its first argument and must map the connection
        // failure to a CancelException.
        Exception mapped = new RequestHandler(RuntimeEnvironment.getApplication()).requestFail(null, refused);
        assertTrue(mapped instanceof CancelException);
    }
}
