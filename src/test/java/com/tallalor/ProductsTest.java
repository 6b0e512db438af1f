/*
 * Checks the product screen in both modes. In mandi mode, choosing another city reloads the list,
 * an empty answer shows the no-product view, and back returns to the start screen. In mill mode,
 * the request is keyed by the mill id, and an error status also shows the no-product view.
 */
package com.tallalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.tallalor.activities.MainActivity;

import org.junit.Test;

public class ProductsTest extends AppTest {

    @Test
    public void mandiShowsTheSelectedCitysProductsOrNoProductAndGoesBack() throws Exception {
        route(LAHORE, 200, wheat("Rs 3900"));
        // Multan's id 4 from CITIES gets an empty array, the case with no products.
        route(WP + "product?per_page=100&pa_city=4&pa_mills=", 200, "[]");
        MainActivity activity = startApp();
        View fragment = openProducts(activity, R.id.mandi, LAHORE);

        assertEquals("Product", text(fragment, R.id.title));
        assertEquals("Select city", text(fragment, R.id.selection));
        View row = row(fragment, 0);
        assertEquals("Wheat", text(row, R.id.name));
        assertEquals("<p>Rs 3900</p>\n", shadowOf((WebView) row.findViewById(R.id.rates)).getLastLoadDataWithBaseURL().data);
        // The image URL gets a 404, and the row is expected to keep the image_black drawable.
        assertEquals(R.drawable.image_black, shadowOf(((ImageView) row.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, fragment.findViewById(R.id.no_found).getVisibility());

        ((Spinner) fragment.findViewById(R.id.spinner)).setSelection(1);
        // Changing the selection starts a new request asynchronously, so the test waits for its
        // result.
        waitFor(() -> fragment.findViewById(R.id.no_found).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.no_found).getVisibility());
        assertEquals(View.GONE, fragment.findViewById(R.id.loader).getVisibility());
        assertNull(row(fragment, 0));

        fragment.findViewById(R.id.back_arrow).performClick();
        // The fragment was added with addToBackStack, so back pops it and the count drops to 0.
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(activity.findViewById(R.id.spinner));
    }

    @Test
    public void millAsksForTheMillsProductsAndAFailedRequestShowsNoProduct() throws Exception {
        // Mill mode sends an empty city and pa_mills=7, the id of Sunrise Mill in MILLS.
        String sunrise = WP + "product?per_page=100&pa_city=&pa_mills=7";
        route(sunrise, 500, "{}");
        View fragment = openProducts(startApp(), R.id.mill, sunrise);

        assertEquals("Select mill", text(fragment, R.id.selection));
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.no_found).getVisibility());
        assertNull(row(fragment, 0));
    }
}
