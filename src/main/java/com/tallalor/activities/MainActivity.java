/*
 * Builds the start screen, then fires three independent asynchronous requests whose answers can
 * arrive in any order. The city terms and mill terms go into the shared AppSingleton for later
 * screens, and the forecast fills this screen's list. Nothing waits for these answers, so the
 * shared lists stay null until theirs arrive, and after a failed call. The buttons then swap a
 * ProductFragment into the container, chosen by type, or start Main2Activity.
 */
package com.tallalor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallalor.R;
import com.tallalor.adapters.WeatherAdapter;
import com.tallalor.fragments.ProductFragment;
import com.tallalor.model.city.City;
import com.tallalor.model.weather.WeatherList;
import com.tallalor.network.API;
import com.tallalor.utils.AppSingleton;
import com.tallalor.utils.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen: loads the cities and mills into AppSingleton, shows the forecast, and opens
 * the mandi prices, the mill prices and today's weather.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field because the forecast callback sets its adapter only after onCreate has
     * returned.
     */
    private RecyclerView forecast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        forecast = findViewById(R.id.forecast);
        // A RecyclerView lays out no rows without a layout manager, so this must be set before any
        // adapter arrives.
        forecast.setLayoutManager(new LinearLayoutManager(this));

        // Asks for up to 100 city terms in one page. On an error status Retrofit's body() is null,
        // so the stored list becomes null; a failed call leaves it untouched.
        API.apiServices().getCity("pa_city?per_page=100").enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                AppSingleton.getInstance().setCity(response.body());
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
            }
        });
        // Same endpoint method as the cities, with the pa_mills taxonomy instead, stored as the
        // mill list.
        API.apiServices().getCity("pa_mills?per_page=100").enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                AppSingleton.getInstance().setMills(response.body());
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
            }
        });
        // The city name carries an accented letter that goes out percent-encoded as UTF-8. Only a
        // non-null body gets an adapter, so an error status or a failed call leaves the forecast
        // empty.
        API.apiServices().getWeatherList(Constant.WEATHER_URL + "forecast?q=Quibd\u00f3&units=metric&appid=YOUR_API_KEY").enqueue(new Callback<WeatherList>() {
            @Override
            public void onResponse(Call<WeatherList> call, Response<WeatherList> response) {
                if (response.body() != null)
                    forecast.setAdapter(new WeatherAdapter(MainActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<WeatherList> call, Throwable t) {
            }
        });

        // Both product buttons open the same fragment and differ only in the type passed on.
        findViewById(R.id.mandi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProducts(Constant.MANDI_TYPE);
            }
        });
        findViewById(R.id.mill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProducts(Constant.MILL_TYPE);
            }
        });
        findViewById(R.id.weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Main2Activity.class));
            }
        });
    }

    /**
     * replace swaps out whatever fragment is in the container, and addToBackStack lets back
     * restore the start screen. Each tap pushes one more back stack entry.
     */
    private void showProducts(String type) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ProductFragment.newInstance(type))
                .addToBackStack(null)
                .commit();
    }
}
