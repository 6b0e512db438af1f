/*
 * Binds a forecast list to RecyclerView rows, one row per entry of the WeatherList. Each row shows
 * the short weekday and day, a 12-hour clock time, the temperature, the feels-like value, and the
 * first condition's description and icon. The adapter builds one WeatherHelper and reuses it to
 * map condition ids to icon drawables.
 */
package com.tallalor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalor.R;
import com.tallalor.model.weather.WeatherList;
import com.tallalor.utils.WeatherHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {
    private WeatherList weatherList;
    Context context;
    WeatherHelper weatherHelper;
    public WeatherAdapter(Context context,
                          WeatherList weatherList) {
        this.weatherList = weatherList;
        this.context = context;
        // A single helper instance is shared by every bind to map condition ids to drawables.
        weatherHelper = new WeatherHelper();
    }


    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list, parent, false);
        return new WeatherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WeatherViewHolder holder, final int position) {
        long unixSeconds = weatherList.getWeatherList().get(position).getDt();
        Date time = new Date(unixSeconds*1000L); // *1000 is to convert seconds to milliseconds
        // Short weekday name and day of month, for example "Mon, 07".
        SimpleDateFormat sdf = new SimpleDateFormat("EE, dd");

        String dayText = sdf.format(time);
        holder.day.setText(dayText);

        // The hour and minute are concatenated without zero padding, so 9:05 becomes "9:5".
        // Lenient "HH:mm" parsing still accepts it, and "K:mm" then pads the minutes.
        String hourMinute = time.getHours()+":"+time.getMinutes();
        String clockTime = "";
        try {
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
            Date dateObj = sd.parse(hourMinute);
            // K gives hours 0 to 11 with no AM/PM marker, so 15:30 shows as "3:30" and 12:00 shows
            // as "0:00".
            clockTime = new SimpleDateFormat("K:mm").format(dateObj);

        } catch (ParseException e) {
            // If parsing fails, clockTime stays empty and the time cell is left blank.
            e.printStackTrace();
        }
        holder.date.setText(clockTime);
        // Raw double values with no unit or rounding, for example 21.5 becomes "21.5".
        holder.temp.setText(String.valueOf(weatherList.getWeatherList().get(position).getMain().getTemp()));
        holder.feel.setText(String.valueOf(weatherList.getWeatherList().get(position).getMain().getFeelsLike()));
        // The first condition entry supplies both the description and the icon, so every forecast
        // entry needs at least one.
        holder.description.setText(weatherList.getWeatherList().get(position).getWeather().get(0).getDescription());
        holder.imageView.setImageResource(weatherHelper.convertWeather(weatherList.getWeatherList().get(position).getWeather().get(0).getId()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the inner forecast list, not the wrapper.
        return weatherList.getWeatherList().size();
    }

    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        TextView day, date, temp, feel, description;
        ImageView imageView;

        public WeatherViewHolder(View itemView) {
            super(itemView);

            day = itemView.findViewById(R.id.day);
            date = itemView.findViewById(R.id.date);
            temp = itemView.findViewById(R.id.temp);
            feel = itemView.findViewById(R.id.feel);
            imageView = itemView.findViewById(R.id.w_image);
            description = itemView.findViewById(R.id.description);


        }

    }
}
