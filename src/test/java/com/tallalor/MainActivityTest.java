/*
 * Checks the start screen end to end: the two forecast rows it renders, the weather button
 * starting Main2Activity, and the mandi button opening a spinner of the loaded cities that loads
 * the first city's products.
 */
package com.tallalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.tallalor.activities.Main2Activity;
import com.tallalor.activities.MainActivity;

import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

public class MainActivityTest extends AppTest {

    @Test
    public void loadsTheListsShowsTheForecastAndOpensEachScreen() throws Exception {
        // Day and time texts depend on the default locale and time zone, so both are fixed first.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The second entry is copied from the first with a new time, condition id and description.
        // Its time is 23400 seconds, six and a half hours, later, so it reads 10:30 against the
        // first row's 4:00.
        route("/data/2.5/forecast" + QUIBDO, 200, "{\"list\": [" + WEATHER + ", "
                + WEATHER.replace("1765900800", "1765924200").replace("500", "800").replace("light rain", "clear sky") + "]}");
        MainActivity activity = startApp();
        RecyclerView forecast = activity.findViewById(R.id.forecast);
        waitFor(() -> forecast.getChildCount() == 2);

        assertEquals(2, forecast.getChildCount());
        View first = forecast.getChildAt(0);
        assertEquals("Tue, 16", text(first, R.id.day));
        assertEquals("4:00", text(first, R.id.date));
        assertEquals("27.3", text(first, R.id.temp));
        assertEquals("30.1", text(first, R.id.feel));
        assertEquals("light rain", text(first, R.id.description));
        assertEquals("10:30", text(forecast.getChildAt(1), R.id.date));
        assertEquals("clear sky", text(forecast.getChildAt(1), R.id.description));

        activity.findViewById(R.id.weather).performClick();
        // Robolectric records the started intent rather than running the activity, so only its
        // target class is checked.
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.mandi).performClick();
        // The fragment is committed asynchronously, so the spinner exists only after the looper
        // runs.
        waitFor(() -> activity.findViewById(R.id.spinner) != null);
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Lahore", spinner.getAdapter().getItem(0));
        assertEquals("Multan", spinner.getAdapter().getItem(1));
        // Opening the mandi screen selects the first city, Lahore, whose id 3 is in LAHORE.
        assertTrue(requested(LAHORE));
    }
}
