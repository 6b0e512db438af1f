/*
 * Gson leaves a field null when its key is absent and builds an instance when the key is present,
 * even as an empty object.
 */
package com.tallalor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.tallalor.model.Sizes;

import org.junit.Test;

public class SizesTest {

    @Test
    public void readsThePresentSizesAndLeavesTheMissingOnesNull() {
        // The width key is ignored because Thumbnail has no fields.
        Sizes sizes = new Gson().fromJson("{\"thumbnail\": {\"width\": 150}, \"50x50\": {}}", Sizes.class);
        assertNotNull(sizes.getThumbnail());
        assertNotNull(sizes.get50x50());
        assertNull(sizes.getPostThumbnail());
        assertNull(sizes.getClientsSlider());
        assertNull(sizes.getTestimonials());
        assertNull(sizes.getBlogNavi());
    }
}
