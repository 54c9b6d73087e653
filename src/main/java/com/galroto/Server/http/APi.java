package com.galroto.Server.http;

public class APi {
    /**
     * Retrofit resolves the relative paths in IRequest against this URL, so the trailing slash
     * must stay. The Java system property app.server.url overrides the default.
     */
    public static final String base_url = System.getProperty("app.server.url", "https://service-host.example/water/");
}
