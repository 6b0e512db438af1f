/*
 * Drives the login dialog and then the price dialog that the row's edit icon opens. It checks
 * refusal of blank or wrong credentials, a failed save that keeps the dialog open, and a
 * successful save. On success the update goes out as a form-encoded PUT with Basic auth and the
 * list reloads with the new price.
 */
package com.tallalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.tallalor.utils.AppSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.Credentials;
import okhttp3.mockwebserver.RecordedRequest;

public class LoginEditTest extends AppTest {

    /**
     * A successful login here stores the user name that the later price save uses.
     */
    private static final String LOGIN = WP + "users/me/login";

    private View fragment;

    /** Opens the mandi prices and taps the edit icon of the first row. */
    private Dialog openLogin() throws InterruptedException {
        route(LAHORE, 200, wheat("Rs 3900"));
        fragment = openProducts(startApp(), R.id.mandi, LAHORE);
        row(fragment, 0).findViewById(R.id.edit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills both fields and taps login; any request it triggers is asynchronous, so callers wait
     * on it.
     */
    private static void type(Dialog dialog, String userName, String password) {
        ((EditText) dialog.findViewById(R.id.user_name)).setText(userName);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.login).performClick();
    }

    @Test
    public void blankOrWrongCredentialsAreRefused() throws Exception {
        route(LOGIN, 403, "{\"code\": \"invalid_username\", \"message\": \"Unknown user\"}");
        Dialog login = openLogin();

        // A user name of only spaces counts as blank: the toast appears at once and no login
        // request goes out.
        type(login, "   ", "secret");
        assertEquals("Please Enter user name and password", ShadowToast.getTextOfLatestToast());
        assertFalse(requested(LOGIN));

        type(login, "admin", "wrong");
        waitFor(() -> requested(LOGIN));
        // The 403 answer carries code invalid_username rather than rest_user_login_success, so the
        // login is refused; the dialog stays open and no user name is stored.
        waitFor(() -> "Wrong Password and user name.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong Password and user name.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isShowing());
        assertNull(AppSingleton.getInstance().getUserName());
    }

    @Test
    public void loginThenSaveSendsTheNewPriceWithBasicAuthAndReloads() throws Exception {
        route(LOGIN, 200, "{\"code\": \"rest_user_login_success\", \"message\": \"Welcome\"}");
        // Product 11 is the id in wheat(). A 500 first makes the first save fail.
        route(WP + "product/11", 500, "{}");
        Dialog login = openLogin();
        type(login, "admin", "secret");
        // Success replaces the login dialog with the price dialog, so waiting for a new latest
        // dialog marks the switch.
        waitFor(() -> ShadowDialog.getLatestDialog() != login);

        assertFalse(login.isShowing());
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        assertEquals("admin", AppSingleton.getInstance().getUserName());
        Dialog price = ShadowDialog.getLatestDialog();
        assertNotSame(login, price);
        EditText priceText = price.findViewById(R.id.price);
        // Trimmed because the field starts from the price in the excerpt HTML, not from a bare
        // string.
        assertEquals("Rs 3900", priceText.getText().toString().trim());

        // Rerouted before saving, so the reload after a successful save serves the new price.
        route(LAHORE, 200, wheat("Rs 4000"));
        priceText.setText("Rs 4000");
        price.findViewById(R.id.save).performClick();
        waitFor(() -> price.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertTrue(price.isShowing());
        // On a failed save the dialog stays open with the typed price, so a second tap can retry
        // it.
        assertEquals("Price not saved.", ShadowToast.getTextOfLatestToast());

        route(WP + "product/11", 200, "{\"id\": 11}");
        price.findViewById(R.id.save).performClick();
        // Two LAHORE requests mean the first load plus the reload after the save.
        waitFor(() -> !price.isShowing() && requests.stream().filter(r -> r.getPath().equals(LAHORE)).count() == 2);

        RecordedRequest put = requests.stream().filter(r -> r.getMethod().equals("PUT")).findFirst().get();
        assertEquals(WP + "product/11", put.getPath());
        // The body is form-encoded, so it is decoded before comparing. The app wraps the typed
        // price in a ltr paragraph plus a newline.
        assertEquals("excerpt=<p dir=\"ltr\">Rs 4000</p>\n", URLDecoder.decode(put.getBody().readUtf8(), "UTF-8"));
        assertEquals(Credentials.basic("admin", "secret"), put.getHeader("Authorization"));
        // The first list load took place before login, so it carried no Authorization header.
        assertNull(requests.stream().filter(r -> r.getPath().equals(LAHORE)).findFirst().get().getHeader("Authorization"));
        waitFor(() -> fragment.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertEquals("<p>Rs 4000</p>\n", shadowOf((WebView) row(fragment, 0).findViewById(R.id.rates)).getLastLoadDataWithBaseURL().data);
    }
}
