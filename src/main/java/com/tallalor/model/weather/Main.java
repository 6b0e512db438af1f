/*
 * Gson model for the temperature block of a weather entry, in the units the request asks for. The
 * weather card shows tempMax rounded to one decimal, e.g. 31.46 as 31.5°.
 */
package com.tallalor.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Main {

    @SerializedName("temp")
    @Expose
    private double temp;
    @SerializedName("feels_like")
    @Expose
    private double feelsLike;
    @SerializedName("temp_max")
    @Expose
    private double tempMax;

    public double getTemp() {
        return temp;
    }

    public double getFeelsLike() {
        return feelsLike;
    }

    public double getTempMax() {
        return tempMax;
    }
}
