/*
 * Gson model holding only the source_url of a product's featured image.
 */
package com.tallalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BetterFeaturedImage {

    @SerializedName("source_url")
    @Expose
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
