/*
 * Builds the message-list request from four positional arguments, two Integers then two Strings. A
 * wrong type or a short array throws before the Observable is created.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class MessageListPresenter extends BasePresenter {

    public MessageListPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance()
                .create(IRequest.class)
                .messageList((Integer) args[0], (Integer) args[1], (String) args[2], (String) args[3]);
    }

}
