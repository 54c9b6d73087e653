/*
 * Builds the audit-dispose request from five positional String arguments. A short array throws
 * ArrayIndexOutOfBoundsException and a non-String throws ClassCastException before any request
 * exists.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class AuditDisposePresenter extends BasePresenter {

    public AuditDisposePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance()
                .create(IRequest.class)
                .auditDispose((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4]);
    }

}
