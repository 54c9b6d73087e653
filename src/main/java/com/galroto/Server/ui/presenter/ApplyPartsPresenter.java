/*
 * Submits an Applys body through IRequest.submitstock; BasePresenter.request schedules the call
 * and routes success or failure to the DataCall.
 */
package com.galroto.Server.ui.presenter;

import com.galroto.Server.bean.Applys;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.http.IRequest;
import com.galroto.Server.http.NetworkManager;

import io.reactivex.Observable;

public class ApplyPartsPresenter extends BasePresenter {

    public ApplyPartsPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // Expects String, Integer, Integer, Applys in that order; int values autobox to Integer,
        // but a Long would fail the cast.
        return NetworkManager.instance()
                .create(IRequest.class)
                .submitstock((String) args[0],(Integer) args[1],(Integer) args[2],
                        (Applys) args[3]);
    }

}
