/*
 * Builds the order-list request from seven positional arguments: three Strings, then four
 * Integers. A wrong type or a short array throws before the Observable is created.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class OrderListPresenter extends BasePresenter {

    public OrderListPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance()
                .create(IRequest.class)
                .orderlist((String) args[0], (String) args[1], (String) args[2], (Integer) args[3], (Integer) args[4], (Integer) args[5], (Integer) args[6]);
    }

}
