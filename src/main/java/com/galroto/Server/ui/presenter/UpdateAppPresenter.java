/*
 * Builds the update-app request from one Integer argument. An int autoboxes, but a Long or String
 * throws ClassCastException, and an empty array throws before any request.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class UpdateAppPresenter extends BasePresenter {

    public UpdateAppPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance()
                .create(IRequest.class)
                .updateapp((Integer) args[0]);
    }

}
