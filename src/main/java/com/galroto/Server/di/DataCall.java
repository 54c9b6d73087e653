/*
 * Callback pair that receives typed data or an ApiException; either may throw IOException.
 */
package com.galroto.Server.di;

import com.galroto.Server.di.exception.ApiException;

import java.io.IOException;

public interface DataCall<T> {
    void success(T data) throws IOException;

    void fail(ApiException exception) throws IOException;
}
