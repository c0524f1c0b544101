/*
 * Reports a screen view to Firebase Analytics. It turns collection on, sets the current screen to
 * the given name, and logs a select_content event whose item name is that same name.
 */
package app.lunarcalendar;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class ScreenTracker {
    public static void logScreenView(Activity activity, String name) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        analytics.setAnalyticsCollectionEnabled(true);
        analytics.setCurrentScreen(activity, name, null);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
