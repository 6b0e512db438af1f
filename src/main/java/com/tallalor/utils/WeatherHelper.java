package com.tallalor.utils;

import com.tallalor.R;

/**
 * Maps a weather condition id to an icon and a card colour by its group: 2xx storm, 3xx and 5xx
 * rain, 6xx snow, 7xx mist, 800 clear and 80x clouds.
 */
public class WeatherHelper {

    private static final int[] ICONS = {R.drawable.weather_storm, R.drawable.weather_rain,
            R.drawable.weather_snow, R.drawable.weather_mist, R.drawable.weather_clear, R.drawable.weather_clouds};
    private static final int[] COLORS = {R.color.weather_storm, R.color.weather_rain,
            R.color.weather_snow, R.color.weather_mist, R.color.weather_clear, R.color.weather_clouds};

    private static int group(int id) {
        if (id == 800) return 4;
        if (id > 800) return 5;
        switch (id / 100) {
            case 2: return 0;
            case 6: return 2;
            case 7: return 3;
            default: return 1;
        }
    }

    public int convertWeather(int id) {
        return ICONS[group(id)];
    }

    public static int convertWeatherToColor(int id) {
        return COLORS[group(id)];
    }
}
