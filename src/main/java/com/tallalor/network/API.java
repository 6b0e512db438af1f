/*
 * Builds the Retrofit client for APIServices. Each call to apiServices creates a fresh
 * OkHttpClient and Retrofit instance and reads the user name and password from AppSingleton at
 * that moment, so credentials stored later apply from the next call on.
 */
package com.tallalor.network;

import com.tallalor.utils.AppSingleton;
import com.tallalor.utils.BasicAuthInterceptor;
import com.tallalor.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API {
    public static APIServices apiServices() {
        return builder(APIServices.class);
    }
    private static <T> T builder(Class<T> endpoint) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new BasicAuthInterceptor(AppSingleton.getInstance().getUserName(),AppSingleton.getInstance().getPassword()))
                .build();

        // Retrofit requires the base URL to end in a slash, and relative paths in APIServices
        // resolve against it.
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(endpoint);
    }
}
