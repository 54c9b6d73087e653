package com.galroto.Server.di.exception;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Passes every BaseBean envelope on unchanged, whatever its code, so callers read code and msg
 * themselves; any failure upstream (HTTP, parsing, connection) becomes an ApiException through
 * CustomException.
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<T, T> handleResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) {
                        return Observable.error(CustomException.handleException(throwable));
                    }
                });
            }
        };
    }
}
