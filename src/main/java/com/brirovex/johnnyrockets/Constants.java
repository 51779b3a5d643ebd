package com.brirovex.johnnyrockets;

public class Constants {
    public static final String LOG_NAME = "JOHNNY_ROCKETS";
    /**
     * Retrofit requires a base URL ending in "/" to resolve the relative endpoint paths. The system
     * property "api.base.url" overrides the default, so runs and tests can point at another server.
     */
    public static final String API_BASE_URL = System.getProperty("api.base.url", "https://backend.example/shop/mobil/");
}
