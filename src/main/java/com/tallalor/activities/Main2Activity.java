/*
 * Shows today's weather for one fixed city on a single card. onCreate binds the views, then
 * getCityWeather sends one asynchronous Retrofit request. A response with a body is passed to
 * updateWeatherWidget, which fills in the date, description, maximum temperature, icon and
 * background colour. A transport failure shows a toast instead. The view fields are shared between
 * onCreate and the callback, so they must be bound before the request is sent.
 */
package com.tallalor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalor.R;
import com.tallalor.model.weather.Weather;
import com.tallalor.network.API;
import com.tallalor.utils.Constant;
import com.tallalor.utils.WeatherHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends AppCompatActivity {

    public TextView tvDayName, tvDescription, tvTemperature, tvMinTemp, tvMaxTemp;
    public ImageView ivWeatherIcon;
    public LinearLayout cvCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        tvDayName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvHome);
        tvTemperature = findViewById(R.id.genre);
        ivWeatherIcon = findViewById(R.id.Stat);
        cvCard = findViewById(R.id.daycard);
        // Must stay after the findViewById calls, because the response callback writes to these
        // fields.
        getCityWeather();
    }

    /**
     * Update weather widget based on the information from the weather object given.
     */
    private void updateWeatherWidget(Weather weather) {

        // Date
        WeatherHelper weatherHelper = new WeatherHelper();
        long unixSeconds = weather.getDt();
        // getDt is in epoch seconds, so for example 1600000000 becomes 1600000000000 ms for Date.
        Date date = new Date(unixSeconds*1000L); // *1000 is to convert seconds to milliseconds
        // Full weekday name and two-digit day of month in the default locale and time zone, for
        // example "Monday, 07".
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd"); // the format of your date
        tvDayName.setText(sdf.format(date));

        // Description
        tvDescription.setText(weather.getWeather().get(0).getDescription());

        // Temperature
        String temp = String.format("%.1f", weather.getMain().getTempMax());
        // The maximum temperature is shown, rounded to one decimal in the default locale, so 23.46
        // appears as "23.5°".
        tvTemperature.setText(temp+"°");

        // Both the icon and the card colour are keyed by the id of the first condition entry, so
        // the list must have at least one entry.
        ivWeatherIcon.setImageResource(weatherHelper.convertWeather(weather.getWeather().get(0).getId()));
        cvCard.setBackgroundColor(getResources().getColor(WeatherHelper.convertWeatherToColor(weather.getWeather().get(0).getId())));
    }


    private void getCityWeather() {
        // Retrofit on Android delivers these callbacks on the main thread, so the widget can be
        // updated directly from onResponse.
        API.apiServices().getWeather(Constant.WEATHER_URL + "weather?q=Quibd\u00f3&units=metric&appid=YOUR_API_KEY").enqueue(new Callback<Weather>() {
            @Override
            public void onResponse(Call<Weather> call, Response<Weather> response) {
                Weather weather = response.body();
                // An error status has no body, and the card then stays empty.
                if (weather != null)
                    updateWeatherWidget(weather);
            }

            @Override
            public void onFailure(Call<Weather> call, Throwable t) {
                // Only transport or conversion errors land here; an HTTP error status goes to
                // onResponse with a null body.
                Toast.makeText(Main2Activity.this, "Something went wrong.Please Check your internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
