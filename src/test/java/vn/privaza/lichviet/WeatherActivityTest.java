/*
 * Checks WeatherActivity's results and MainActivity's weather box against a WeatherStandIn HTTP
 * server that each test starts on a free loopback port. @Before clears the static AppConfig
 * weather fields and points the weather.service.url system property at the server; @After stops
 * the server and clears the property. Each test starts a lookup by typed city, spinner choice or
 * simulated location. waitFor then drives the main looper while the loader thread works, and the
 * outcome is read from TextViews and the latest AlertDialog. weatherBox reaches MainActivity's box
 * through its private set-up steps and handler, called by reflection.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.config.AppConfig;
import app.config.AppUtils;
import com.google.android.location.internal.GoogleLocationManagerService;

import weatherserver.WeatherStandIn;

/** WeatherActivity asks the weather stand-in (on a free loopback port) by city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    private Application app;
    private WeatherStandIn server;

    @Before
    public void startStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a test; clearing weather makes a non-null value in the wait
        // conditions mean this test's load has stored one.
        AppConfig.weather = null;
        AppConfig.weatherUpdated = false;
        // Port 0 lets the system choose a free port; getPort() then gives the one actually bound,
        // which is why the URL is set only after start().
        server = new WeatherStandIn(0);
        server.start();
        System.setProperty("weather.service.url", "http://127.0.0.1:" + server.getPort() + "/weather");
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty("weather.service.url");
    }

    /** Runs the main looper until the condition holds, up to about 90 s (the loader works on its own thread). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            // Each pass moves the paused main looper's clock on 20 ms so delayed posts fall due
            // and run. It checks the condition only after that, then sleeps 50 ms of real time for
            // the loader thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private WeatherActivity search(String city) {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edWeatherSearch)).setText(city);
        // Called directly as the search button's click handler, with a null view in place of the
        // clicked button.
        activity.onSearchWeatherLocation(null);
        return activity;
    }

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchingHueShowsItsWeatherAndFiveForecastRows() throws Exception {
        final WeatherActivity activity = search("Huế");
        // Both the stored weather and a filled temperature field are awaited, so the asserts run
        // on an updated screen and not just on stored data.
        waitFor(() -> AppConfig.weather != null && !text(activity, R.id.tvWeatherTemperature).isEmpty());
        assertEquals("Huế, Thừa Thiên Huế, VN", text(activity, R.id.tvWeatherLocation));
        assertEquals("23°C", text(activity, R.id.tvWeatherTemperature));
        assertEquals("88%", text(activity, R.id.tvWeatherHumidity));
        assertEquals("14 km/h", text(activity, R.id.tvWeatherWind));
        assertEquals("Mưa kéo dài", text(activity, R.id.tvWeatherDescription));
        int[] labels = {R.id.lbDay1, R.id.lbDay2, R.id.lbDay3, R.id.lbDay4, R.id.lbDay5};
        int[] rows = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5};
        for (int i = 0; i < 5; i++) {
            // Each label must read a two-digit day and month, a comma, then Thứ plus one word or
            // Chủ Nhật; the label's own text is the failure message.
            assertTrue(text(activity, labels[i]), text(activity, labels[i]).matches("\\d\\d/\\d\\d, (Thứ \\S+|Chủ Nhật)"));
            // Each row is two whole numbers joined by a dash, °C, a comma and a description, as in
            // the 20 - 24°C, Mưa checked for the first day below.
            assertTrue(text(activity, rows[i]), text(activity, rows[i]).matches("\\d+ - \\d+°C, .+"));
        }
        assertEquals("20 - 24°C, Mưa", text(activity, R.id.tvDay1));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void choosingACityInTheSpinnerStoresItAndShowsItsWeather() throws Exception {
        final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.citySpinner)).setSelection(4);
        waitFor(() -> AppConfig.weather != null && !text(activity, R.id.tvWeatherTemperature).isEmpty()
                && text(activity, R.id.edWeatherSearch).equals("Đà Nẵng"));
        assertEquals("Đà Nẵng, Đà Nẵng, VN", text(activity, R.id.tvWeatherLocation));
    }

    @Test
    public void currentLocationShowsTheNearestListedCity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A bind to the Play services location intent is answered in-process by a
        // GoogleLocationManagerService built on the application.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", GoogleLocationManagerService.class.getName()),
                new GoogleLocationManagerService(app));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.25);
        here.setLongitude(109.18);
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager reports this fix at 12.25, 109.18, stamped with the current
        // time.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.citySpinner)).setSelection(1);
        waitFor(() -> AppConfig.weather != null && !text(activity, R.id.tvWeatherTemperature).isEmpty());
        assertEquals("Nha Trang, Khánh Hòa, VN", text(activity, R.id.tvWeatherLocation));
        assertEquals("27°C", text(activity, R.id.tvWeatherTemperature));
    }

    @Test
    public void unknownCityShowsRetryDialog() throws Exception {
        search("Atlantis, VN");
        // The wait requires AppConfig.weather to be non-null even though the lookup fails, plus a
        // showing dialog whose message is the weather_failed string.
        waitFor(() -> AppConfig.weather != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && app.getString(R.string.weather_failed).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("Thông báo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void noNetworkShowsInternetError() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The dialog is checked right after search() with no waiting, so it must appear
        // synchronously, and weather, cleared in @Before, must stay null.
        search("Huế");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.internet_error), shadowOf(dialog).getMessage().toString());
        assertNull(AppConfig.weather);
    }

    /** Enters MainActivity behind its installation check, as a passed check would, and runs its tick. */
    private String[] weatherBox() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // Set after setup(), so the installation check has already run; loadSettings and initViews
        // are then invoked by hand in that order.
        AppConfig.isVerified = true;
        for (String step : new String[]{"loadSettings", "initViews"}) {
            Method m = MainActivity.class.getDeclaredMethod(step);
            m.setAccessible(true);
            m.invoke(main);
        }
        Class<?> handlerClass = Class.forName(MainActivity.class.getName() + "$MessageHandler");
        Constructor<?> c = handlerClass.getDeclaredConstructor(MainActivity.class, MainActivity.class);
        c.setAccessible(true);
        // The constructor takes two MainActivity arguments and gets main for both; the new handler
        // then replaces the one in uiHandler.
        final Handler handler = (Handler) c.newInstance(main, main);
        Field f = MainActivity.class.getDeclaredField("uiHandler");
        f.setAccessible(true);
        f.set(main, handler);
        waitFor(() -> {
            // The empty message 0 is sent again on every pass, so a tick handled before the
            // weather arrives is followed by another until the temperature shows.
            handler.sendEmptyMessage(0);
            return !((TextView) main.findViewById(R.id.temperatureTV)).getText().toString().isEmpty();
        });
        String[] box = {((TextView) main.findViewById(R.id.temperatureTV)).getText().toString(),
                ((TextView) main.findViewById(R.id.cityTV)).getText().toString()};
        controller.pause().stop().destroy(); // ends the clock thread
        return box;
    }

    @Test
    public void mainScreenWeatherBoxShowsCelsiusAndCityBeforeComma() throws Exception {
        // The stored location is Hà Nội, VN, and the box must show only the part before the comma.
        AppUtils.setWeatherLocation(app, "Hà Nội, VN");
        String[] box = weatherBox();
        assertEquals("19°C", box[0]);
        assertEquals("Hà Nội", box[1]);
    }

    @Test
    public void mainScreenWeatherBoxShowsFahrenheitWhenCelsiusIsOff() throws Exception {
        // With this preference off the box reads °F; for comparison, the 23°C the search test
        // expects for Huế is 23 × 9/5 + 32 = 73.4°F.
        AppUtils.putBooleanPref(app, "temperature", false);
        AppUtils.setWeatherLocation(app, "Huế, Thừa Thiên Huế");
        String[] box = weatherBox();
        assertEquals("73°F", box[0]);
        assertEquals("Huế", box[1]);
    }
}
