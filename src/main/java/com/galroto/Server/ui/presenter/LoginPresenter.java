/*
 * Sends a Login body through IRequest.login; BasePresenter.request delivers the BaseBean result or
 * a mapped error to the DataCall.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.Login;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class LoginPresenter extends BasePresenter {

    public LoginPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // Only the first argument is used, and it must be a Login.
        return NetworkManager.instance()
                .create(IRequest.class)
                .login((Login) args[0]);
    }

}
