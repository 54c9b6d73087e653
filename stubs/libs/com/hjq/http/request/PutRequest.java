package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for EasyHttp's PutRequest (the library is not served here): a PUT request, see
 * {@link HttpRequest}.
 */
public final class PutRequest extends HttpRequest<PutRequest> {

    public PutRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public String getRequestMethod() {
        return "PUT";
    }
}
