/*
 * Drives MainActivity under Robolectric past its installation check by setting the flag a passed
 * check sets and calling its private setup steps through reflection. It then checks the day page,
 * clock, lunar panel, pending-date handling, back-button dialogs and the flip counter that opens
 * the ad screen. A separate test hosts one CalendarFragment to check its small text size.
 * AppConfig's static fields carry state between tests, so setUp resets the ones used here and
 * starts with the network off, keeping the connected info for later.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ads.manager.AdConfig;
import app.calendar.CalendarFragment;
import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 there.
     */
    private static final String[] WEEKDAYS = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};
    private Context app;
    private ConnectivityManager cm;
    private NetworkInfo connected;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept before it is cleared, so the flip check can turn the network back on.
        connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // These AppConfig fields are static and outlive a test, so each one these tests read or
        // change is reset to a known value here.
        AppConfig.isVerified = false;
        AppConfig.hasPendingDate = false;
        AppConfig.pageFlipCount = 0;
        AppConfig.latestVersion = null;
        AppConfig.transformerChanged = false;
        AppConfig.transformerId = 3;
    }

    /**
     * Invokes a private no-argument method of MainActivity by name and returns its result.
     */
    private static Object call(MainActivity a, String name) throws Exception {
        Method m = MainActivity.class.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(a);
    }

    /** The page the pager shows (the primary item gets the user-visible hint). */
    private static CalendarFragment shownPage(MainActivity a) {
        // Returns null when no CalendarFragment holds the hint.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment && f.getUserVisibleHint()) return (CalendarFragment) f;
        }
        return null;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The small day number is three fifths of the layout's size, also where a pixel is not a dp. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void smallDayNumberIsThreeFifthsOfItsSize() {
        // Zero before the page is laid out. The assertion reads it afterwards, so the page must
        // fill it in. The finally block puts both fields back for other tests.
        AppConfig.dayTextSize = 0f;
        AppConfig.textSizeMode = "small";
        try {
            CalendarFragment page = new CalendarFragment();
            Bundle args = new Bundle();
            args.putInt(DateLabels.dayKey, 10);
            args.putInt(DateLabels.monthKey, 3);
            args.putInt(DateLabels.yearKey, 2024);
            page.setArguments(args);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // getTextSize is in pixels. Under xhdpi a dp is two pixels, and the 0.5 tolerance
            // allows for rounding.
            float size = ((TextView) page.getView().findViewById(R.id.day_text)).getTextSize();
            assertEquals(AppConfig.dayTextSize * 3 / 5, size, 0.5f);
        } finally {
            AppConfig.dayTextSize = 0f;
            AppConfig.textSizeMode = "big";
        }
    }

    @Test
    public void behindThePassedCheckTheDayViewClockAndDialogsWork() throws Exception {
        // Stored as a string pref, the form sShow keys use.
        AppUtils.putStringPref(app, "sShowZodiacInMain", "true");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = c.get();
        ShadowAlertDialog.getLatestDialog().dismiss(); // the check's own dialog (it failed here)

        // What a passed check sets, then the steps that follow it in verifyInstallation().
        AppConfig.isVerified = true;
        // The handler is installed before resume, because resume starts the clock thread, which
        // posts its ticks to uiHandler.
        call(a, "loadSettings");
        call(a, "initViews");
        // The handler class is reached by name and built with the activity in both constructor
        // parameters.
        Constructor<?> hc = Class.forName(MainActivity.class.getName() + "$MessageHandler")
                .getDeclaredConstructor(MainActivity.class, MainActivity.class);
        hc.setAccessible(true);
        Field uiHandler = MainActivity.class.getDeclaredField("uiHandler");
        uiHandler.setAccessible(true);
        uiHandler.set(a, hc.newInstance(a, a));
        AdConfig.instance.checkConsent(a);
        c.start().resume().visible(); // onResume: refreshCalendar() and the clock thread

        // One tick of the clock thread reaches the handler (waits up to about a minute).
        TextView clock = a.findViewById(R.id.clockTV);
        // Polls up to 600 times with 100 ms sleeps. Each pass idles the main looper so the message
        // posted from the clock thread is handled, and the loop stops as soon as the clock shows
        // text.
        for (int i = 0; i < 600 && clock.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d"));

        Calendar today = Calendar.getInstance();
        ViewPager pager = a.findViewById(R.id.view_id);
        // The pager starts on page 100, which shows today.
        assertEquals(100, pager.getCurrentItem());
        CalendarFragment page = shownPage(a);
        assertNotNull(page);
        int d = today.get(Calendar.DATE);
        boolean womensDay = d == 8 && today.get(Calendar.MONTH) == 2; // the page hides that number
        assertEquals(womensDay ? "" : "" + d, text(page.getView(), R.id.day_text));
        assertEquals(WEEKDAYS[today.get(Calendar.DAY_OF_WEEK) - 1], text(page.getView(), R.id.dayinweek_text).trim());
        assertEquals(" " + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR) + " ", text(a.getWindow().getDecorView(), R.id.monthYearTV));
        TextView lunarDay = a.findViewById(R.id.dayTV);
        // A lunar day runs from 1 to 30, so the pattern allows 1-9, 10-29 or 30.
        assertTrue(lunarDay.getText().toString().matches("[1-9]|[12]\\d|30"));
        assertEquals(0xff00ff00, lunarDay.getCurrentTextColor()); // today

        // A date picked in ChangeDateActivity (as doChangingDate stores it) shows on resume:
        // 10/2/2024 is lunar 1/1 Giáp Thìn, a Thìn day.
        AppConfig.hasPendingDate = true;
        // pendingMonth is 0-based, so day 10, month 1 means 10/2/2024.
        AppConfig.pendingDay = 10;
        AppConfig.pendingMonth = 1;
        AppConfig.pendingYear = 2024;
        // A second resume takes the pending date, clears the flag and shows that date on page 100
        // again.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.hasPendingDate);
        assertEquals(100, pager.getCurrentItem());
        page = shownPage(a);
        assertEquals("10", text(page.getView(), R.id.day_text));
        // 10/2/2024 fell on a Saturday.
        assertEquals("Thứ Bảy", text(page.getView(), R.id.dayinweek_text).trim());
        assertEquals("1", lunarDay.getText().toString());
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.lunarMonthTV));
        assertEquals("Giáp Thìn", text(a.getWindow().getDecorView(), R.id.yearCanTV));
        // Opaque white marks a day other than today, against the opaque green for today above.
        assertEquals(0xffffffff, lunarDay.getCurrentTextColor());
        String hours = text(a.getWindow().getDecorView(), R.id.goodHoursTV);
        assertTrue(hours, hours.startsWith("Giờ Hoàng Đạo: "));
        // Strips the prefix and splits on comma-space. A Thìn day's six good hours start with the
        // same branch names the detail screen listed for this date.
        String[] list = hours.substring("Giờ Hoàng Đạo: ".length()).split(", ");
        String[] thinDay = {"Dần", "Thìn", "Tỵ", "Thân", "Dậu", "Hợi"};
        assertEquals(hours, 6, list.length);
        for (int i = 0; i < 6; i++) assertTrue(hours, list[i].startsWith(thinDay[i]));

        // Back shows the quit dialog; with a newer version known, the update dialog instead.
        a.onBackPressed();
        // The quit dialog is read through ShadowDialog, while the update dialog below is an
        // AlertDialog and is read through ShadowAlertDialog.
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertNotNull(quit.findViewById(R.id.yesButton));
        quit.findViewById(R.id.noButton).performClick();
        assertFalse(quit.isShowing());
        // With a latest version of 999.0 known, back shows the update message instead of the quit
        // dialog.
        AppConfig.latestVersion = "999.0";
        AppConfig.updateMessage = "Có phiên bản mới";
        a.onBackPressed();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("Có phiên bản mới", shadowOf(update).getMessage().toString());
        update.dismiss();
        c.pause();

        // Every 7th flip opens the interstitial screen (network on).
        shadowOf(cm).setActiveNetworkInfo(connected);
        // Drains activities already recorded as started, so the loop sees only what the flips
        // start.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // pageFlipCount was reset to 0 in setUp. Flips to pages 101 to 106 start nothing, and the
        // seventh, to 107, starts AdManagerAct.
        for (int i = 1; i <= 7; i++) {
            pager.setCurrentItem(100 + i);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (i < 7) assertNull(next);
            else assertEquals(AdManagerAct.class.getName(), next.getComponent().getClassName());
        }
        c.stop().destroy();
    }
}
