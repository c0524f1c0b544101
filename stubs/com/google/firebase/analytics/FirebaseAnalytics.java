// Stand-in for Firebase Analytics, which is not served here: events stay in memory, nothing is sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    private static FirebaseAnalytics instance;
    private boolean enabled = true;
    public String currentScreen;
    public final List<Bundle> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean on) {
        enabled = on;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        currentScreen = screenName;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            Bundle b = new Bundle(params);
            b.putString("event", name);
            events.add(b);
        }
    }
}
