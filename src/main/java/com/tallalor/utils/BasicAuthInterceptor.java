package com.tallalor.utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the Basic Authorization header built from the given credentials to every request; adds
 * none while no user name is set.
 */
public class BasicAuthInterceptor implements Interceptor {

    private final String userName;
    private final String password;

    public BasicAuthInterceptor(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (userName == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", Credentials.basic(userName, password))
                .build());
    }
}
