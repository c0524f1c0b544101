/*
 * Drives StartActivity under Robolectric and checks which screen it opens next. Each test grants
 * or denies the notification permission, and no test has an active network. The start-up work runs
 * on its own thread, so nextScreen alternates idling the main looper with real sleeps while it
 * polls the activity's queue of started intents. The widget test instead expects the start to
 * happen inside setup(), and it restores the static MainActivity.isForeground in finally.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config.AppUtils;

/** Launch: StartActivity's permission flow and start-up thread, then the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Application app;

    @Before
    public void noNetwork() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs before every test, so each one starts with ConnectivityManager reporting no active
        // network.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Waits (up to about a minute) for the start-up thread to open the next screen. */
    private Intent nextScreen(StartActivity activity) throws InterruptedException {
        // 600 passes with a 100 ms sleep give the minute; a pass that finds an intent skips the
        // sleep.
        for (int i = 0; i < 600; i++) {
            // Runs whatever is queued on the main looper, so work handed over from the start-up
            // thread is done before the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Each call removes the intent it returns, so every started intent is looked at
            // exactly once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (next != null) continue; // the system's permission prompt
            Thread.sleep(100);
        }
        throw new AssertionError("the start-up thread opened no screen");
    }

    @Test
    public void grantedPermissionEndsInMainActivityWithWrongPackageDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An ACTION_MAIN intent with CATEGORY_LAUNCHER, as a launcher icon sends; setup() takes
        // the activity through create, start and resume.
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = nextScreen(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < 600 && !start.isFinishing(); i++) Thread.sleep(100); // finish() follows startActivity
        assertTrue(start.isFinishing());

        // MainActivity is built from the very intent StartActivity produced, so anything put on it
        // reaches the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        Button exit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Only the positive label is trimmed before comparing; the negative one must match
        // exactly.
        assertEquals("Thoát", exit.getText().toString().trim());
        assertEquals("Tải từ PlayStore", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Prints the dialog's title, message and button labels to the test output; it asserts
        // nothing.
        System.out.println("Screen: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage()
                + "\n[" + exit.getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        // The check did not pass, so the day view stays unbuilt.
        assertNull(((ViewPager) main.get().findViewById(R.id.view_id)).getAdapter());
        exit.performClick();
        // Idling lets the work posted by the click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void widgetLaunchOverTheMainScreenOnlyBringsItBack() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A static field shared by every test in the JVM, hence the reset in finally.
        MainActivity.isForeground = true;
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class,
                    new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            assertTrue(start.isFinishing());
            // Neither the permission prompt nor a second main screen follows.
            assertNull(shadowOf(start).getNextStartedActivity());
        } finally {
            MainActivity.isForeground = false;
        }
    }

    @Test
    public void monthStartingOpensMonthCalendar() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppUtils.putBooleanPref(app, "month_starting", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MonthCalendar.class.getName(), nextScreen(start).getComponent().getClassName());
    }

    @Test
    public void permanentDenialOffersSettingsOrContinue() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Calls the result callback directly with request code 1 and a denial, as the system would
        // after its prompt.
        start.onRequestPermissionsResult(1, new String[] { Manifest.permission.POST_NOTIFICATIONS },
                new int[] { PackageManager.PERMISSION_DENIED });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.button_go_to_settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button goes on without settings, and start-up must still reach
        // MainActivity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }
}
