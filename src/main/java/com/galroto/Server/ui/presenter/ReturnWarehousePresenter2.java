/*
 * Submits an Applys2 body with three Strings through IRequest.returnwarehouse2, relying on
 * BasePresenter.request for threading and callbacks.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.Applys2;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class ReturnWarehousePresenter2 extends BasePresenter {

    public ReturnWarehousePresenter2(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // args[0] to args[2] must be Strings and args[3] must be an Applys2, or the casts throw on
        // the calling thread.
        return NetworkManager.instance()
                .create(IRequest.class)
                .returnwarehouse2((String) args[0],(String) args[1],(String) args[2],
                        (Applys2) args[3]);
    }

}
