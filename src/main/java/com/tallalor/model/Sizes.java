/*
 * Maps the size variants listed under one JSON object onto typed fields, one per key, so Gson can
 * fill them by reflection when a response is parsed. Each field is reached only through its plain
 * getter and setter. A key missing from the JSON leaves its field null.
 */
package com.tallalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sizes {

    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;
    @SerializedName("post-thumbnail")
    @Expose
    private PostThumbnail postThumbnail;
    /**
     * The key begins with a digit, so it cannot be a Java field name; SerializedName ties the
     * field to it.
     */
    @SerializedName("50x50")
    @Expose
    private _50x50 _50x50;
    /**
     * Hyphenated keys such as this one likewise need the explicit mapping.
     */
    @SerializedName("clients-slider")
    @Expose
    private ClientsSlider clientsSlider;
    @SerializedName("testimonials")
    @Expose
    private Testimonials testimonials;
    @SerializedName("blog-navi")
    @Expose
    private BlogNavi blogNavi;

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public PostThumbnail getPostThumbnail() {
        return postThumbnail;
    }

    public void setPostThumbnail(PostThumbnail postThumbnail) {
        this.postThumbnail = postThumbnail;
    }

    public _50x50 get50x50() {
        return _50x50;
    }

    public void set50x50(_50x50 _50x50) {
        this._50x50 = _50x50;
    }

    public ClientsSlider getClientsSlider() {
        return clientsSlider;
    }

    public void setClientsSlider(ClientsSlider clientsSlider) {
        this.clientsSlider = clientsSlider;
    }

    public Testimonials getTestimonials() {
        return testimonials;
    }

    public void setTestimonials(Testimonials testimonials) {
        this.testimonials = testimonials;
    }

    public BlogNavi getBlogNavi() {
        return blogNavi;
    }

    public void setBlogNavi(BlogNavi blogNavi) {
        this.blogNavi = blogNavi;
    }


}
