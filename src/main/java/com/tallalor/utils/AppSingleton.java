/*
 * One instance, created when the class loads, holds shared state in plain fields with no locking.
 * Values stay for the whole process until overwritten, which is why the tests null every field
 * after each run.
 */
package com.tallalor.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tallalor.model.city.City;

import java.util.List;

/**
 * Holds what the screens share: the logged-in user's credentials, read by API for each request,
 * and the cities and mills loaded at start.
 */
public class AppSingleton {

    /**
     * Built eagerly, so getInstance never returns null and needs no lazy check.
     */
    private static final AppSingleton instance = new AppSingleton();

    private String userName;
    private String password;
    /**
     * Null until the city answer arrives, and set back to null when that answer has an error
     * status, because body() is null then.
     */
    private List<City> city;
    private List<City> mills;

    public static AppSingleton getInstance() {
        return instance;
    }

    /**
     * Hides the soft keyboard of the window that the given view belongs to; flag 0 adds no
     * conditions.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public List<City> getMills() {
        return mills;
    }

    public void setMills(List<City> mills) {
        this.mills = mills;
    }
}
