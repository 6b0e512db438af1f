package com.tallalor.utils;

public class Constant {

    /**
     * Keep the trailing slash, because Retrofit needs it to resolve relative endpoint paths.
     */
    public static String  BASE_URL = "https://backend.example/wp-json/wp/v2/";
    /**
     * The weather service, with the same trailing slash.
     */
    public static String WEATHER_URL = "https://api.openweathermap.org/data/2.5/";

    public static String MANDI_TYPE = "MANDI_TYPE";
    public static String MILL_TYPE = "MILL_TYPE";


}
