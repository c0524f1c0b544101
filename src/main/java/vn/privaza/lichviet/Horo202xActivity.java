/*
 * Lets the user pick a gender and a solar birth date on day, month and year wheels, with years
 * 1951 to 2011. It shows the matching lunar date and can-chi year live. The button opens
 * ContentDetailActivity with ActivityID 10, the gender index and label, birth year, age and
 * can-chi text. A change on the month or year wheel rebuilds the day wheel through updateDayWheel,
 * which then refreshes the lunar text. A change on the day wheel only refreshes the lunar text.
 * Each wheel's adapter shows one chosen index in blue. A banner ad loads on create, and the native
 * ad is destroyed on destroy.
 */
package vn.privaza.lichviet;

import ads.manager.BannerAdLoader;
import ads.manager.NativeAdHolder;

import app.config.DateLabels;

import app.lunarcalendar.LunarCalendar;
import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import wheellistener.WheelChangeListener;

public class Horo202xActivity extends Activity {
    /**
     * Wheel items are 0-based indexes: the day is item + 1, the month item is Calendar.MONTH style
     * (0 to 11), and the year is item + 1951.
     */
    private WheelView genderWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private WheelView dayWheel;
    private TextView lunarText;
    
    private void loadAd() {        
      new BannerAdLoader(1).loadBanner(this);
    }
    
    // update âm lịch
    void updateLunarText() {
        if(lunarText == null) {
            return;
        }
        
        int day = dayWheel.getCurrentItem() + 1;
        int month = monthWheel.getCurrentItem();
        // The 1951 offset must match the minimum given to the year wheel's NumberWheelAdapter in
        // onCreate, or every year read here shifts.
        int year = yearWheel.getCurrentItem() + 1951;
        
        // Both calls take a 1-based month, hence month + 1. The text shows lunarDate[0]/[1]/[2] in
        // array order, then canChi[0] and canChi[1] joined by a space.
        int[] lunarDate = LunarCalendar.solarToLunar(day, month + 1, year);
        String[] canChi = LunarCalendar.getCanChi(day, month + 1, year);
        
        lunarText.setText("Âm lịch: " + lunarDate[0] + "/" + lunarDate[1] + "/" + lunarDate[2] + " (năm " + canChi[0] + " " + canChi[1] + ")");
    }
    
    // update ngày số ngày trong tháng
    void updateDayWheel() {
        Calendar calendar = Calendar.getInstance();
        // Today's day of month is used only to choose which index the new day adapter shows in
        // blue (today - 1).
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The 1st keeps a 31st from rolling into the next month when a shorter month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearWheel.getCurrentItem() + 1951);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        
        // Gives the length of the selected month in the selected year, for example 29 for February
        // 2000 and 28 for February 1990.
        int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new adapter is built on every month or year change, sized 1 to numDays.
        dayWheel.setViewAdapter(new NumberWheelAdapter(this, 1, numDays, today - 1));
        
        // Clamps the current day to the new month: day 31 with April chosen gives min(30, 31) =
        // 30, so index 29 is selected, with animation.
        int day = Math.min(numDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(day - 1, true);
        
        updateLunarText();
    }
    
    public void onClickHoroscopeButton(View view) {
        // The same genderLabels array fills the gender wheel, so the wheel index always addresses
        // it.
        String gender = DateLabels.genderLabels[genderWheel.getCurrentItem()];
        int day = dayWheel.getCurrentItem() + 1;
        int month = monthWheel.getCurrentItem() + 1;
        int year = yearWheel.getCurrentItem() + 1951;

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Age is the difference of calendar years only; a birth year of 1990 read in year Y gives
        // Y − 1990, whatever the birth day.
        int age = currentYear - year;
        // Can-chi is computed from the solar date; month is already 1-based here.
        String[] canChi = LunarCalendar.getCanChi(day, month, year);
        
        Intent intent = new Intent(this, ContentDetailActivity.class);
        intent.putExtra("ActivityID", 10);
        intent.putExtra("hs2025_gioitinh_id", genderWheel.getCurrentItem());
        intent.putExtra("hs2025_gioitinh_text", gender);
        intent.putExtra("hs2025_namsinh", year);
        intent.putExtra("hs2025_tuoi", age);
        String canChiText = canChi[0] + " " + canChi[1];
        intent.putExtra("hs2025_canchi", canChiText);
        
        startActivity(intent);
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horo_202x);
        // khởi tạo ngày tháng năm
        Calendar calendar = Calendar.getInstance();        
        
        // Gender wheel
        genderWheel = (WheelView) findViewById(R.id.horo_gender);
        monthWheel = (WheelView) findViewById(R.id.horo_month);
        yearWheel = (WheelView) findViewById(R.id.horo_year);
        dayWheel = (WheelView) findViewById(R.id.horo_day);
        lunarText = (TextView) findViewById(R.id.horoscope_lunar);
        
        genderWheel.setViewAdapter(new TextWheelAdapter(this, DateLabels.genderLabels, 0));
        
        // Shared by the month and year wheels, since both change the number of days in the month.
        WheelChangeListener monthYearListener = new WheelChangeListener() {
            public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
                updateDayWheel();
            }
        };
        
        WheelChangeListener dayWheelListener = new WheelChangeListener() {
            public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
                updateLunarText();
            }
        };
        
        // month
        int curMonth = calendar.get(Calendar.MONTH);
        monthWheel.setViewAdapter(new TextWheelAdapter(this, DateLabels.monthLabels, curMonth));
        monthWheel.setCurrentItem(curMonth);
        // Attached after the initial selection, so that selection does not run updateDayWheel;
        // onCreate calls it once itself below.
        monthWheel.addChangingListener(monthYearListener);
        
        // years
        yearWheel.setViewAdapter(new NumberWheelAdapter(this, 1951, 2011, 60));
        yearWheel.setCurrentItem(39);
        yearWheel.addChangingListener(monthYearListener);
        
        // days (max is month dependent on year)
        updateDayWheel();
        int curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        dayWheel.setCurrentItem(curDay);
        dayWheel.addChangingListener(dayWheelListener);
        
        loadAd();
    }
    
    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Destroys the shared native ad when this screen is destroyed.
      NativeAdHolder.destroyNativeAd();
    }
    
    /**
     * Shows the item at selectedIndex in blue, all items in sans-serif. styleTextView compares against
     * the index last passed to getItemView.
     */
    private class TextWheelAdapter extends wheeladapter.TextWheelAdapter {
        /**
         * selectedIndex is the blue index fixed at construction; currentIndex is overwritten on
         * each getItemView call.
         */
        int selectedIndex;
        int currentIndex;
        
        public TextWheelAdapter(Context context, String[] items, int idx) {
            super(context, items);
            this.selectedIndex = idx;
            // Sets the font size to 17; HoroscopeActivity's adapters use 16.
            this.setFontSize(17);
        }
        
        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // Recorded before delegating, so a styleTextView call made while this item is built
            // compares against this index.
            this.currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
        
        @Override
        protected void styleTextView(TextView view) {
            super.styleTextView(view);
            if(currentIndex == selectedIndex) {
                // Opaque blue (alpha FF, blue F0); other items keep the base adapter's colour.
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }
    
    private class NumberWheelAdapter extends wheeladapter.NumberWheelAdapter {
        int selectedIndex;
        int currentIndex;
        
        public NumberWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            this.setFontSize(17);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // Same ordering as in TextWheelAdapter: the index is stored before the base class
            // builds the view.
            this.currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
        
        @Override
        protected void styleTextView(TextView view) {
            super.styleTextView(view);
            if(currentIndex == selectedIndex) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // track screen views
        ScreenTracker.logScreenView(this, "Horoscope2025");
    }
}
