/*
 * Declares the HTTP calls the app makes. API turns this interface into an implementation whose
 * methods return Call objects, which send nothing until the caller executes or enqueues them.
 */
package com.tallalor.network;

import com.tallalor.model.Product;
import com.tallalor.model.city.City;
import com.tallalor.model.user.User;
import com.tallalor.model.weather.Weather;
import com.tallalor.model.weather.WeatherList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIServices {

    @GET
    Call<List<City>> getCity(@Url String url);

    @GET
    Call<Weather> getWeather(@Url String url);

    @GET
    Call<WeatherList> getWeatherList(@Url String url);

    /**
     * The per_page value is fixed at 100, and the two query values are appended after it.
     */
    @GET("product?per_page=100")
    Call<List<Product>> getProduct(@Query("pa_city") String city, @Query("pa_mills") String mill);

    @PUT("product/{id}")
    @FormUrlEncoded
    Call<Product> updateProduct(@Path("id") String id, @Field("excerpt") String excerpt);

    @FormUrlEncoded
    @POST("users/me/login")
    Call<User> login(
            @Field("username") String username,
            @Field("password") String pass);

}
