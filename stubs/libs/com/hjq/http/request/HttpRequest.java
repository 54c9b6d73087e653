package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for EasyHttp's HttpRequest (the library is not served here). The URL is
 * {@code IRequestServer.getHost() + IRequestApi.getApi()}; the api object's non-null fields (Gson
 * names, static and transient fields skipped) are the parameters: the query string of a GET, a
 * JSON object (or form) body of a POST/PUT. EasyConfig's headers go with every call. The call runs
 * on a background thread with EasyConfig's retry count (retried on I/O failures), the response
 * goes through {@link IRequestHandler#requestSucceed} with the listener's type argument and
 * failures through {@link IRequestHandler#requestFail}; the listener is called on the main thread
 * unless the lifecycle owner has been destroyed by then.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "EasyHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    /** "GET", "POST" or "PUT". */
    public abstract String getRequestMethod();

    /**
     * Sends the request. Nothing is sent when the lifecycle owner is already destroyed.
     */
    public void request(OnHttpListener<?> listener) {
        if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        new Task(listener).start();
    }

    private Request createRequest(EasyConfig config) {
        IRequestServer server = config.getServer();
        String url = server.getHost() + mRequestApi.getApi();
        BodyType bodyType = mRequestApi instanceof IRequestType
                ? ((IRequestType) mRequestApi).getBodyType() : server.getBodyType();
        // Gson leaves out anonymous and local classes (null): such an api object has no parameters.
        JsonElement fields = GsonFactory.getSingletonGson().toJsonTree(mRequestApi);
        JsonObject params = fields.isJsonObject() ? fields.getAsJsonObject() : new JsonObject();

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String method = getRequestMethod();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), text(param.getValue()));
            }
            builder.url(urlBuilder.build()).get();
            EasyLog.printLog(this, method + " " + urlBuilder.build());
        } else {
            RequestBody body;
            if (bodyType == BodyType.JSON) {
                body = RequestBody.create(MEDIA_TYPE_JSON, params.toString().getBytes(UTF_8));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                    form.add(param.getKey(), text(param.getValue()));
                }
                body = form.build();
            }
            builder.url(url).method(method, body);
            EasyLog.printLog(this, method + " " + url + " " + params);
        }
        return builder.build();
    }

    /** A parameter's text: a string or number as it is, anything else as JSON. */
    private static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The result type the listener declares: the type argument of an (anonymous) HttpCallback or
     * OnHttpListener subclass, else Object.
     */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Class<?> clazz = listener.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) superType).getRawType())) {
                Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(type instanceof TypeVariable)) {
                    return type;
                }
            }
            for (Type interfaceType : clazz.getGenericInterfaces()) {
                if (interfaceType instanceof ParameterizedType
                        && ((ParameterizedType) interfaceType).getRawType() == OnHttpListener.class) {
                    Type type = ((ParameterizedType) interfaceType).getActualTypeArguments()[0];
                    if (!(type instanceof TypeVariable)) {
                        return type;
                    }
                }
            }
        }
        return Object.class;
    }

    /**
     * One sending of the request. It watches the lifecycle owner: ON_DESTROY cancels the call.
     */
    private final class Task implements Runnable, LifecycleEventObserver {

        private final OnHttpListener<Object> mListener;
        private final Type mType;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private volatile Call mCall;
        private volatile boolean mCancelled;

        @SuppressWarnings("unchecked")
        Task(OnHttpListener<?> listener) {
            mListener = (OnHttpListener<Object>) listener;
            mType = resultType(listener);
        }

        void start() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mLifecycleOwner.getLifecycle().addObserver(this);
            }
            EXECUTOR.execute(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_DESTROY) {
                return;
            }
            mCancelled = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
            source.getLifecycle().removeObserver(this);
        }

        @Override
        public void run() {
            EasyConfig config = EasyConfig.getInstance();
            IRequestHandler handler = config.getHandler();
            try {
                Response response = execute(config, createRequest(config));
                Object result;
                try {
                    result = handler.requestSucceed(HttpRequest.this, response, mType);
                } catch (Exception e) {
                    response.close();
                    throw e;
                }
                // A Response or a stream is handed over open: the receiver reads and closes it.
                if (!(result instanceof Response) && !(result instanceof InputStream)) {
                    response.close();
                }
                deliverSucceed(result);
            } catch (Exception e) {
                deliverFail(handler.requestFail(HttpRequest.this, e));
            }
        }

        private Response execute(EasyConfig config, Request request) throws IOException {
            int retry = 0;
            while (true) {
                Call call = config.getClient().newCall(request);
                mCall = call;
                if (mCancelled) {
                    call.cancel();
                }
                try {
                    return call.execute();
                } catch (IOException e) {
                    if (mCancelled || retry >= config.getRetryCount()) {
                        throw e;
                    }
                    retry++;
                    EasyLog.printLog(HttpRequest.this, "retry " + retry + " after " + e);
                }
            }
        }

        private void deliverSucceed(final Object result) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish()) {
                        mListener.onSucceed(result);
                    }
                }
            });
        }

        private void deliverFail(final Exception e) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish()) {
                        mListener.onFail(e);
                    }
                }
            });
        }

        /** Stops watching the owner; true while the owner is not destroyed. */
        private boolean finish() {
            Lifecycle lifecycle = mLifecycleOwner.getLifecycle();
            lifecycle.removeObserver(this);
            return lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
        }
    }
}
