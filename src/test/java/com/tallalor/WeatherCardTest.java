/*
 * Starts Main2Activity against a routed current-weather answer and checks the day, description,
 * rounded maximum temperature, icon and card colour. It also checks that an error status leaves
 * the card empty.
 */
package com.tallalor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import com.tallalor.activities.Main2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;
import java.util.TimeZone;

public class WeatherCardTest extends AppTest {

    private Main2Activity showWeather(String json) throws InterruptedException {
        route("/data/2.5/weather" + QUIBDO, 200, json);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // A non-empty description marks that the answer has been applied.
        waitFor(() -> activity.tvDescription.length() > 0);
        return activity;
    }

    private void assertLook(Main2Activity activity, int icon, int colour) {
        assertEquals(icon, shadowOf(activity.ivWeatherIcon.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(colour), ((ColorDrawable) activity.cvCard.getBackground()).getColor());
    }

    @Test
    public void showsTheDayDescriptionMaxTemperatureIconAndColourOfTheCondition() throws Exception {
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Main2Activity rain = showWeather(WEATHER);
        assertEquals("Tuesday, 16", rain.tvDayName.getText().toString());
        assertEquals("light rain", rain.tvDescription.getText().toString());
        assertEquals("31.5°", rain.tvTemperature.getText().toString());
        assertLook(rain, R.drawable.weather_rain, R.color.weather_rain);

        // Id 800 is the single clear condition; 500 falls into the rain group (500 / 100 = 5, the
        // default case).
        assertLook(showWeather(WEATHER.replace("500", "800")), R.drawable.weather_clear, R.color.weather_clear);
    }

    @Test
    public void anErrorStatusLeavesTheCardEmpty() throws Exception {
        route("/data/2.5/weather" + QUIBDO, 500, "{}");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitFor(() -> requested("/data/2.5/weather" + QUIBDO));
        // There is no text to wait for when nothing is shown, so a fixed pause lets any late
        // callback arrive before the final idle and the check.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(0, activity.tvDescription.length());
    }
}
