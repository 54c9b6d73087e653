/*
 * Requests IRequest.auditList with three Integers and two Strings, leaving scheduling and result
 * delivery to BasePresenter.request.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class AuditListPresenter extends BasePresenter {

    public AuditListPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // Five arguments are required; calling request with fewer throws
        // ArrayIndexOutOfBoundsException before any network work starts.
        return NetworkManager.instance()
                .create(IRequest.class)
                .auditList((Integer) args[0],(Integer) args[1],(Integer) args[2],(String) args[3],(String)args[4]);
    }

}
