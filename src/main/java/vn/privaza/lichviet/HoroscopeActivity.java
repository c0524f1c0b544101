/*
 * Picks a gender and a solar birth date on day, month and year wheels, with years from 1900 to the
 * current year, and shows the matching lunar date and can-chi year as the wheels move. The button
 * looks up the gender and can-chi text in CalendarTables.zodiacYears and, on a match, opens
 * ContentDetailActivity on the matching HTML page under "horoscope/". Month and year changes
 * rebuild the day wheel through updateDayWheel, which refreshes the lunar text; day changes
 * refresh only the lunar text. A banner ad loads on create, and the native ad is destroyed on
 * destroy.
 */
package vn.privaza.lichviet;

import ads.manager.BannerAdLoader;
import ads.manager.NativeAdHolder;

import app.config.CalendarTables;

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

public class HoroscopeActivity extends Activity {
   
    private WheelView genderWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private WheelView dayWheel;
    private TextView lunarText;
    
    /**
     * Labels for the gender wheel; they are also the values matched against column 1 of
     * zodiacYears, so their text must match the table.
     */
    private static final String[] genders = new String[] {"Nam","Nữ"};
    
    /**
     * Twelve labels, so the month wheel index runs 0 to 11 like Calendar.MONTH.
     */
    private static final String[] months = new String[] {"Tháng 1",
        "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5", "Tháng 6", "Tháng 7",
        "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"};
    
    private int maxYear = 2030;
    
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
        // The 1900 offset must equal the year wheel's minimum set in onCreate.
        int year = yearWheel.getCurrentItem() + 1900;
        
        // Both calls take a 1-based month; the text shows the three lunarDate parts in array order
        // and the two can-chi parts joined by a space.
        int[] lunarDate = LunarCalendar.solarToLunar(day, month + 1, year);
        String[] canChi = LunarCalendar.getCanChi(day, month + 1, year);
        
        lunarText.setText("Âm lịch: " + lunarDate[0] + "/" + lunarDate[1] + "/" + lunarDate[2] + " (năm " + canChi[0] + " " + canChi[1] + ")");
    }
    
    // update ngày số ngày trong tháng
    void updateDayWheel() {
        Calendar calendar = Calendar.getInstance();
        // Used only to choose the day adapter's blue index, today - 1.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The 1st keeps a 31st from rolling into the next month when a shorter month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearWheel.getCurrentItem() + 1900);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        
        // Days in the chosen month of the chosen year, for example 29 in February 2000 and 28 in
        // February 1900.
        int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setViewAdapter(new NumberWheelAdapter(this, 1, numDays, today - 1));
        
        // Keeps the selection inside the new month: a 31st with June chosen becomes 30, index 29.
        int day = Math.min(numDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(day - 1, true);
        
        updateLunarText();
    }
    
    public void onClickHoroscopeButton(View view) {
        int day = dayWheel.getCurrentItem() + 1;
        int month = monthWheel.getCurrentItem() + 1;
        int year = yearWheel.getCurrentItem() + 1900;
        
        // Both genders entries are also the gender wheel's labels, so index 0 or 1 is always
        // valid.
        String gender = genders[genderWheel.getCurrentItem()];

        String[] canChi = LunarCalendar.getCanChi(day, month, year);
        
        // Built exactly as in the lunar text, "canChi[0] canChi[1]", because this form is compared
        // against column 2 of the table.
        String canChiText = canChi[0] + " " + canChi[1];
        
        String contentFileName = null;
        // Linear scan. Column 0 is the content file name, column 1 the gender, column 2 the
        // can-chi text, both compared ignoring case. The first matching row wins.
        for (int i = 0; i < CalendarTables.zodiacYears.length; i++) {
            if(CalendarTables.zodiacYears[i][1].equalsIgnoreCase(gender) && CalendarTables.zodiacYears[i][2].equalsIgnoreCase(canChiText)) {
                contentFileName = CalendarTables.zodiacYears[i][0];
                break;
            }
        }
        
        // With no matching row the button does nothing and shows no message.
        if(contentFileName != null) {
            Intent intent = new Intent(this, ContentDetailActivity.class);
            intent.putExtra("ActivityID", 4);
            // Path is "horoscope/<name>.html", passed with ActivityID 4 and font size 17.
            intent.putExtra("ContentValue", "horoscope/" + contentFileName + ".html");
            intent.putExtra("FontSize", 17);
            startActivity(intent);
        }
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);
        // khởi tạo ngày tháng năm
        Calendar calendar = Calendar.getInstance();        
        
        // Gender wheel
        genderWheel = (WheelView) findViewById(R.id.horo_gender);
        monthWheel = (WheelView) findViewById(R.id.horo_month);
        yearWheel = (WheelView) findViewById(R.id.horo_year);
        dayWheel = (WheelView) findViewById(R.id.horo_day);
        lunarText = (TextView) findViewById(R.id.horoscope_lunar);
        
        genderWheel.setViewAdapter(new TextWheelAdapter(this, genders, 0));
        
        // Shared by the month and year wheels, since either can change the month's length.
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
        monthWheel.setViewAdapter(new TextWheelAdapter(this, months, curMonth));
        monthWheel.setCurrentItem(curMonth);
        // Added after the initial selection, so that selection does not run updateDayWheel;
        // onCreate calls it below.
        monthWheel.addChangingListener(monthYearListener);
        
        // years
        int curYear = calendar.get(Calendar.YEAR);
        // 1900..curYear has curYear − 1900 + 1 items; the blue index curYear − 1900 is the last
        // item, the current year.
        yearWheel.setViewAdapter(new NumberWheelAdapter(this, 1900, curYear, curYear - 1900));
        // Index 90 is 1990 (1900 + 90).
        yearWheel.setCurrentItem(90);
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
      // Releases the shared native ad when this screen is destroyed.
      NativeAdHolder.destroyNativeAd();
    }
    
    /**
     * Marks selectedIndex in blue and sets sans-serif. styleTextView compares against the index last
     * passed to getItemView.
     */
    private class TextWheelAdapter extends wheeladapter.TextWheelAdapter {
        /**
         * selectedIndex is fixed at construction; currentIndex follows the last getItemView call.
         */
        int selectedIndex;
        int currentIndex;
        
        public TextWheelAdapter(Context context, String[] items, int idx) {
            super(context, items);
            this.selectedIndex = idx;
            this.setFontSize(16);
        }
        
        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // Stored before delegating, so a styleTextView call made while building this item sees
            // this index.
            this.currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
        
        @Override
        protected void styleTextView(TextView view) {
            super.styleTextView(view);
            if(currentIndex == selectedIndex) {
                // Opaque blue for the chosen item only; the sans-serif typeface below applies to
                // every item.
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
            this.setFontSize(16);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            // Same pattern as TextWheelAdapter: the index is set before the base class builds the
            // view.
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
        ScreenTracker.logScreenView(this, "Horoscope");
    }
}
