/*
 * Uploads an AuditDetailsBody through IRequest.upauditDetails, relying on BasePresenter.request
 * for threading, error mapping and callbacks.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.AuditDetailsBody;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class UpAuditDetailsPresenter extends BasePresenter {

    public UpAuditDetailsPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // args[0] must be an AuditDetailsBody, and any further arguments are ignored.
        return NetworkManager.instance()
                .create(IRequest.class)
                .upauditDetails((AuditDetailsBody) args[0]);
    }

}
