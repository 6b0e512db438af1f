/*
 * Each test runs the real app against a local MockWebServer, with a route table keyed by exact
 * path plus query. Requests are recorded so tests can check what was sent and wait on it. The
 * helpers start the app, tap into product lists and pump the main looper until a condition holds.
 * The app's base URLs and the shared singleton are set before each test and reset after it.
 */
package com.tallalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tallalor.activities.MainActivity;

import com.tallalor.utils.AppSingleton;
import com.tallalor.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves JSON by exact path from a MockWebServer on 127.0.0.1, with the backend and the weather
 * service pointed at it; unknown paths get 404. Records every request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String WP = "/wp-json/wp/v2/";
    /**
     * The accented city name as OkHttp sends it, percent-encoded in UTF-8. The match is exact, so
     * this must equal MainActivity's query byte for byte.
     */
    protected static final String QUIBDO = "?q=Quibd%C3%B3&units=metric&appid=YOUR_API_KEY";
    protected static final String WEATHER = "{\"dt\": 1765900800, \"weather\": [{\"id\": 500, "
            + "\"description\": \"light rain\"}], \"main\": {\"temp\": 27.3, \"feels_like\": 30.1, \"temp_max\": 31.46}}";
    protected static final String CITIES = "[{\"id\": 3, \"name\": \"Lahore\"}, {\"id\": 4, \"name\": \"Multan\"}]";
    protected static final String MILLS = "[{\"id\": 7, \"name\": \"Sunrise Mill\"}]";
    /**
     * pa_city=3 is Lahore's id in CITIES, the first city, and pa_mills is empty; this is the mandi
     * list's first request.
     */
    protected static final String LAHORE = WP + "product?per_page=100&pa_city=3&pa_mills=";

    protected final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because the server thread appends while the test thread iterates in
     * requested().
     */
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Read on the server thread and written by route() on the test thread. A later route() for the
     * same path replaces the earlier answer, which tests use to switch a 500 to a 200.
     */
    private final Map<String, MockResponse> routes = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse response = routes.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system choose a free port. The URLs below are read back from the server,
        // so they carry that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Constant.BASE_URL = server.url(WP).toString();
        Constant.WEATHER_URL = server.url("/data/2.5/").toString();
    }

    @After
    public void stopServer() throws Exception {
        // The singleton outlives each test. Without these resets, a stored login or loaded lists
        // would leak into the next test, and startApp's wait would pass at once on stale lists.
        server.shutdown();
        AppSingleton.getInstance().setUserName(null);
        AppSingleton.getInstance().setPassword(null);
        AppSingleton.getInstance().setCity(null);
        AppSingleton.getInstance().setMills(null);
    }

    protected void route(String path, int code, String body) {
        routes.put(path, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** A product list of one product, "Wheat", whose excerpt holds the given price. */
    protected String wheat(String price) {
        // The Java "\\n" puts a JSON escape into the body, so the excerpt Gson reads ends in a
        // real newline. The image URL has no route, so it is answered with 404.
        return "[{\"id\": 11, \"title\": {\"rendered\": \"Wheat\"}, \"excerpt\": {\"rendered\": \"<p>" + price
                + "</p>\\n\"}, \"better_featured_image\": {\"source_url\": \"" + server.url("/wheat.png") + "\"}}]";
    }

    /** Starts the app as Android does and waits until the cities and mills are loaded. */
    protected MainActivity startApp() throws InterruptedException {
        route(WP + "pa_city?per_page=100", 200, CITIES);
        route(WP + "pa_mills?per_page=100", 200, MILLS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both lists because the three start requests finish in no fixed order.
        waitFor(() -> AppSingleton.getInstance().getCity() != null && AppSingleton.getInstance().getMills() != null);
        return activity;
    }

    /** Taps a start screen button and waits until the product list asked for shows. */
    protected View openProducts(MainActivity activity, int button, String products) throws InterruptedException {
        activity.findViewById(button).performClick();
        // Waits for the request first, so the loader check below cannot pass before loading even
        // starts.
        waitFor(() -> requested(products));
        View fragment = activity.findViewById(R.id.container);
        waitFor(() -> fragment.findViewById(R.id.loader).getVisibility() == View.GONE);
        return fragment;
    }

    protected static View row(View fragment, int position) {
        // getChildAt returns null past the last laid-out row, which tests use to assert an empty
        // list.
        return ((RecyclerView) fragment.findViewById(R.id.recycle_view)).getChildAt(position);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected boolean requested(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().equals(path)) return true;
        }
        return false;
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the five seconds. Running out of time does not fail here; the
        // caller's next assertion does.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle drains callbacks that were posted on the round where the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
