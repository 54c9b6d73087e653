package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.di.exception.CustomException;
import com.galroto.Server.di.exception.ResponseTransformer;
import com.galroto.Server.util.XUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared request pipeline. Subclasses only build the Observable; result handling, threading and
 * callbacks are identical for every presenter.
 */
public abstract class BasePresenter {
    public DataCall dataCall = null;
    private final BehaviorSubject<Boolean> unbound = BehaviorSubject.create();

    public BasePresenter(DataCall dataCall) {
        this.dataCall = dataCall;
    }

    /**
     * Called on the caller's thread with the raw varargs from request; casting errors here are
     * thrown directly rather than delivered to fail.
     */
    protected abstract Observable observable(Object... objects);

    public void request(Object... objects) {
        // handleResult runs before the scheduler switch, so its processing happens as part of the
        // io-subscribed chain.
        observable(objects).compose(ResponseTransformer.handleResult())
                .compose(new ObservableTransformer() {
                    @Override
                    public ObservableSource apply(Observable observable) {
                        // Network work runs on the io scheduler and callbacks on the Android main
                        // thread, so success and fail may touch views.
                        return observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .takeUntil(unbound)
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean t) throws Exception {
                        // A 401 code or the exact expired-token message posts a "token" event but
                        // still forwards the bean to success afterwards.
                        if(t.code==401||t.msg.equals("Token已经过期!!!")){//Token 失效时发送通知
                            EventBus.getDefault().post(new EventBusMsgEntity("token"));
                        }
                        dataCall.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // The loading indicator is dismissed only on error; on success the
                        // DataCall must dismiss it itself. An error handleResult already mapped
                        // keeps its code.
                        XUtil.dismissLoading();
                        dataCall.fail(t instanceof ApiException ? (ApiException) t : CustomException.handleException(t));
                    }
                });
    }

    /**
     * Disposes every request still in flight or sent later, so neither success nor fail is called
     * afterwards.
     */
    public void unBind() {
        unbound.onNext(true);
        dataCall = null;
    }
}
