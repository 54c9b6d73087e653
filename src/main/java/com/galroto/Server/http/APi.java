package com.galroto.Server.http;

public class APi {
    /**
     * Retrofit resolves the relative paths in IRequest against this URL, so the trailing slash
     * must stay.
     */
    public static final String base_url = "https://service-host.example/water/";
}
