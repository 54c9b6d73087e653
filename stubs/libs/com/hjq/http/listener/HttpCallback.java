package com.hjq.http.listener;

/**
 * Stand-in for EasyHttp's HttpCallback (the library is not served here). Subclass it anonymously
 * with the result type, e.g. {@code new HttpCallback<HttpData<X>>(listener) {...}}: the request
 * reads that type argument to parse the response. Both methods forward to the given listener.
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(T result) {
        mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        mListener.onFail(e);
    }
}
