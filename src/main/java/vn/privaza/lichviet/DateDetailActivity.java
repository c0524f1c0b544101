/*
 * Shows one day's details through CalendarPage, with buttons that move the shown date one day at a
 * time, and loads a banner ad on create. The native ad held by NativeAdHolder is destroyed with
 * the activity. A screen view is logged on each start.
 */
package vn.privaza.lichviet;

import ads.manager.BannerAdLoader;
import ads.manager.NativeAdHolder;

import app.lunarcalendar.CalendarPage;
import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class DateDetailActivity extends Activity {
    private CalendarPage dateController;
    public static String fromWidgetExtra = "fromWidget";

    private void showAd() {
        new BannerAdLoader(1).loadBanner(this);
    }

    /**
     * Moves the date, then refresh redraws. Both navigation handlers rely on dateController, which
     * is set in onCreate.
     */
    public void onClickDateDetailNextDay(View v) {
        dateController.shiftDay(1);
        dateController.refresh();
    }

    public void onClickDateDetailPrevDay(View v) {
        dateController.shiftDay(-1);
        dateController.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.datedetail);

        // The views is initialized after setContentView
        dateController = new CalendarPage(this);
        dateController.findViews();
        dateController.refresh();

        showAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NativeAdHolder.destroyNativeAd();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When opened with the widget extra, MainActivity is started before this activity
            // finishes.
            if (getIntent().getBooleanExtra(fromWidgetExtra, false)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ScreenTracker.logScreenView(this, "DateDetail");
    }
}
