/*
 * Each product's id is the path of its price update: the tests' product 11 is saved with a PUT to
 * product/11. Its title and excerpt are wrapped in Rendered objects, so callers read
 * getRendered().
 */
package com.tallalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a WordPress product; its excerpt holds the price as HTML.
 */
public class Product {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private Rendered title;
    /**
     * Tests expect the excerpt string, e.g. "<p>Rs 3900</p>\n", to be loaded as-is into the row's
     * WebView.
     */
    @SerializedName("excerpt")
    @Expose
    private Rendered excerpt;
    @SerializedName("better_featured_image")
    @Expose
    private BetterFeaturedImage betterFeaturedImage;

    public int getId() {
        return id;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getExcerpt() {
        return excerpt;
    }

    public BetterFeaturedImage getBetterFeaturedImage() {
        return betterFeaturedImage;
    }
}
