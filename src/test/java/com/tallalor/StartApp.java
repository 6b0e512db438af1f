package com.tallalor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalor.activities.MainActivity;
import com.tallalor.utils.AppSingleton;
import com.tallalor.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric, its host here, against the stand-in that stubs/start.sh starts
 * (system property "stub", http://127.0.0.1:8765/ by default), and prints every visible text of
 * the start screen. Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        String stub = System.getProperty("stub", "http://127.0.0.1:8765/");
        Constant.BASE_URL = stub + "wp-json/wp/v2/";
        Constant.WEATHER_URL = stub + "data/2.5/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView forecast = activity.findViewById(R.id.forecast);
        AppTest.waitFor(() -> forecast.getChildCount() > 0
                && AppSingleton.getInstance().getCity() != null && AppSingleton.getInstance().getMills() != null);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
