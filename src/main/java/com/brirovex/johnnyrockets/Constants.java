package com.brirovex.johnnyrockets;

public class Constants {
    public static final String LOG_NAME = "JOHNNY_ROCKETS";
    /**
     * Retrofit requires a base URL ending in "/" to resolve the relative endpoint paths.
     */
    public static final String API_BASE_URL = "https://backend.example/shop/mobil/";
}
