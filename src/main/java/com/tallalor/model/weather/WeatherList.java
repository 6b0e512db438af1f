package com.tallalor.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a forecast: its "list" holds entries of the same shape as the current weather.
 */
public class WeatherList {

    @SerializedName("list")
    @Expose
    private List<Weather> weatherList;

    public List<Weather> getWeatherList() {
        return weatherList;
    }
}
