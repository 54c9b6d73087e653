/*
 * Sends a ChangePilesBody with two String arguments through IRequest.changePiles, with
 * BasePresenter.request handling scheduling and result delivery.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.ChangePilesBody;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class ReplaceStockPresenter extends BasePresenter {

    public ReplaceStockPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // Order matters: the two Strings come first, then the ChangePilesBody, and any other type
        // in a slot fails its cast.
        return NetworkManager.instance()
                .create(IRequest.class)
                .changePiles((String) args[0],(String) args[1],
                        (ChangePilesBody) args[2]);
    }

}
