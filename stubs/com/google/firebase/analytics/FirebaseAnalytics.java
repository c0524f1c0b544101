// Stand-in for Firebase Analytics, which is not served here: nothing is recorded or sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // A new object on each call, unlike Firebase, which returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void setAnalyticsCollectionEnabled(boolean on) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
