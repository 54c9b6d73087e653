package com.galroto.Server.http;

/**
 * Gives the IRequest used for photo uploads (IRequest.upload); it shares NetworkManager's client.
 */
public class RetrofitService {

    private static final RetrofitService INSTANCE = new RetrofitService();

    public static RetrofitService getInstance() {
        return INSTANCE;
    }

    public IRequest getApiService() {
        return NetworkManager.instance().create(IRequest.class);
    }
}
