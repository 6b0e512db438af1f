package com.tallalor.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the current weather, and for each entry of a forecast.
 */
public class Weather {

    @SerializedName("dt")
    @Expose
    private int dt;
    @SerializedName("weather")
    @Expose
    private List<Condition> weather;
    @SerializedName("main")
    @Expose
    private Main main;

    public int getDt() {
        return dt;
    }

    public List<Condition> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }
}
