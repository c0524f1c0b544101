/*
 * A date picker with linked solar and lunar wheels. Scrolling either set converts the date to the
 * other through LunarCalendar and refreshes a CalendarPage panel with the solar date. Lunar month
 * entries come from the month keys of the lunar year, each encoded as month * 100 + leap flag;
 * cachedLunarYear records which year's keys are loaded. The scroll flags stop one side's scroll
 * from triggering the other side's conversion while both are moving. Confirming stores the solar
 * date in AppConfig's pending fields and finishes; skipping just finishes.
 */
package vn.privaza.lichviet;

import ads.manager.BannerAdLoader;
import ads.manager.NativeAdHolder;

import app.config.AppConfig;
import app.config.DateLabels;

import app.lunarcalendar.CalendarPage;
import app.lunarcalendar.LunarCalendar;
import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import wheeladapter.NumberWheelAdapter;
import wheeladapter.TextWheelAdapter;

import wheellistener.WheelScrollListener;

public class ChangeDateActivity extends Activity  {

	private WheelView solarDayWheel;
	private WheelView solarYearWheel;
	private WheelView solarMonthWheel;
	
	private WheelView lunarDayWheel;
	private WheelView lunarYearWheel;
	private WheelView lunarMonthWheel;
	
	private Button todayButton;
	
	/**
	 * The index of today's lunar month, set in onCreate. Every rebuilt lunar month adapter
	 * highlights this same index, even for other years.
	 */
	private int defaultLunarMonthIndex = -1;
	/**
	 * The lunar year whose keys and labels are loaded. -1 forces the next update to reload them.
	 */
	private int cachedLunarYear = -1;
	/**
	 * Static, so it is shared by all instances of this activity. onCreate loads it again each
	 * time.
	 */
	private static int[] lunarMonthKeys = null;
	/**
	 * Days of the current lunar month. Only its length is used, as the day count.
	 */
	private int[] lunarMonthLengths;
	private static String[] lunarMonthLabels = null;
	private int selectedLunarIndex = 0;
	
	/**
	 * Today's day of the month. It is highlighted on the solar day wheel and used by the today
	 * button.
	 */
	private int today;

	private static final String[] monthNames = 
		{"Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", 
		"Tháng 5", "Tháng 6", "Tháng 7", "Tháng 8", 
		"Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"};

	private int wheelTextSize = 17;

	/**
	 * A negative selectedIndex leaves the field at its default of 0, so item 0 is highlighted.
	 */
	private class NumberAdapter extends NumberWheelAdapter {
		int currentIndex;
		int selectedIndex;
		public NumberAdapter(Context context, int minValue, int maxValue, int selectedIndex, int fontSize) {
			super(context, minValue, maxValue);
			if (selectedIndex >= 0) this.selectedIndex = selectedIndex;
			setFontSize(fontSize);
		}
		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItemView(index, cachedView, parent);
		}
		@Override
		protected void styleTextView(TextView textView)
		{
			super.styleTextView(textView);
			if (currentIndex == selectedIndex) {
				textView.setTextColor(0xFF0000F0);
			}
		}
	}
	
	/**
	 * Labels may hold HTML. styleTextView parses the view's text with Html.fromHtml, so the star
	 * markers show in color. The cast expects the text to still be a String.
	 */
	private class LabelAdapter extends TextWheelAdapter {
		int currentIndex;
		int selectedIndex;
		public LabelAdapter(Context context, String items[], int selectedIndex, int fontSize) {
			super(context, items);
			if (selectedIndex >= 0) this.selectedIndex = selectedIndex;
			setFontSize(fontSize);
		}
		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItemView(index, cachedView, parent);
		}
		@Override
		protected void styleTextView(TextView textView)
		{
			super.styleTextView(textView);
			if (currentIndex == selectedIndex) {
				textView.setTextColor(0xFF0000F0);
			}
			textView.setText(Html.fromHtml((String)textView.getText()));
		}
	}
	
	/**
	 * Builds the key lm * 100 + leap and returns the first index that matches. For example, month
	 * 4 with leap 1 is key 401. It returns 0 when no key matches.
	 */
	private int findLunarIndex(int lm, int leap) {
		for (int i = 0; i < lunarMonthKeys.length; i++) {
			int lk = lm*100 + leap;
			if (lunarMonthKeys[i] == lk) {
				return i;
			}
		}
		return 0;
	}
	
	private int[] lunarDate;
	private int lunarDay;
	/**
	 * Rebuilds the lunar day wheel from the lunar year and month wheels. initLd <= 0 means keep
	 * the day wheel's current day. With updateSolar set, it converts the result and moves the
	 * solar wheels, passing false back so the two updates do not call each other without end.
	 */
	void updateLunarDays(int fromWheelId, int initLd, boolean updateSolar) {
		
		int ld = initLd;
		int lm;

		int lunarYear = lunarYearWheel.getCurrentItem() + 1900;
		int lm_index = lunarMonthWheel.getCurrentItem();

		if (cachedLunarYear != lunarYear) {
			cachedLunarYear = lunarYear;
			lunarMonthKeys = LunarCalendar.monthKeysOfYear(lunarYear);
			lunarMonthLabels = LunarCalendar.monthLabels(lunarMonthKeys, AppConfig.screenWidth);
			// The new year may have fewer month entries than the old one. For example, index 12 in
			// a 13-entry year becomes 11 in a 12-entry year.
			if (lm_index >= lunarMonthLabels.length) {
				lm_index = lunarMonthLabels.length - 1;
			}
			LabelAdapter monthAdapter = new LabelAdapter(this, lunarMonthLabels, this.defaultLunarMonthIndex, wheelTextSize);
			lunarMonthWheel.setViewAdapter(monthAdapter);
		}
		
		if (lm_index >= lunarMonthKeys.length) {
			lm_index = lunarMonthKeys.length - 1;
		}
		
		// key = month * 100 + leap flag
		int leap = lunarMonthKeys[lm_index];
		// Decodes the key: 401 gives month 401/100 = 4 and leap 401 % 10 = 1.
		lm = leap/100;
		leap = leap % 10;

		int curDay = initLd;
		if (ld <= 0) {
			curDay = lunarDayWheel.getCurrentItem() + 1;
		}

		int[] solarDate = null;
		int maxDays = 0;
		lunarMonthLengths = LunarCalendar.lunarMonthDays(lm, lunarYear, leap);
		maxDays = lunarMonthLengths.length;
		// For example, day 30 in a month with 29 days becomes 29.
		if (curDay > maxDays) curDay = maxDays;

		solarDate = LunarCalendar.lunarToSolar(curDay, lm, lunarYear, leap);

		String[] daysStr = new String[maxDays];
		// Each day is converted to solar and back to lunar to get its lunar month. getDayStatus
		// then combines that month with the day's branch. Status 1 adds gold stars, -1 adds gray
		// stars, and anything else leaves the plain number.
		for (int i = 0; i < maxDays; i++) {
			daysStr[i] = "" + (i + 1);
			
			int[] solarDate2 = LunarCalendar.lunarToSolar(i + 1, lm, lunarYear,  leap);
			int[] lunarDate2 = LunarCalendar.solarToLunar(solarDate2[0], solarDate2[1], solarDate2[2]);
			
			String[] stemBranch = LunarCalendar.getDayStemBranch(solarDate2[0], solarDate2[1], solarDate2[2]);
			int dayStatus = LunarCalendar.getDayStatus(stemBranch[1], lunarDate2[1]);
			
			// mark good and bad days
			if (dayStatus == 1) {
				daysStr[i] = "<font color=\"#a37300\">★</font>" + (i + 1) + "<font color=\"#a37300\">★</font>";
			} else if (dayStatus == -1) {
				daysStr[i] = "<font color=\"#666666\">✫</font>" + (i + 1) + "<font color=\"#666666\">✫</font>";
			}
		}	

		// Highlights index lunarDay - 1, today's lunar day from onCreate, in every month.
		LabelAdapter dayAdapter = new LabelAdapter(this, daysStr, lunarDay - 1, wheelTextSize);
		lunarDayWheel.setViewAdapter(dayAdapter);
		
		lunarDayWheel.setCurrentItem(curDay - 1);
		
		if (updateSolar) {
			if (solarDate != null) {
				Calendar c1 = Calendar.getInstance();
				c1.set(Calendar.DATE, solarDate[0]);
				c1.set(Calendar.MONTH, solarDate[1] - 1);
				c1.set(Calendar.YEAR, solarDate[2]);
				solarMonthWheel.setCurrentItem(solarDate[1] - 1);
				solarYearWheel.setCurrentItem(solarDate[2] - 1900);
				// Passes false so updateSolarDays does not call back into this method.
				updateSolarDays(3, solarDate[0], false);
			}
		}
		
	}
	
	/**
	 * Rebuilds the solar day wheel, using the wheel's current day when initDate <= 0 and clamping
	 * it to the month's length. With updateLunar set, it converts to lunar, reloads the month keys
	 * when the lunar year differs, and moves the lunar wheels. The fields of lunarDate are used
	 * here as [0] day, [1] month, [2] year and [3] leap flag.
	 */
	void updateSolarDays(int fromWheelId, int initDate, boolean updateLunar) {
		Calendar c = Calendar.getInstance();
		int curDay = initDate;
		int curYear = solarYearWheel.getCurrentItem() + 1900;
		int curMonth = solarMonthWheel.getCurrentItem();
		
		c.set(Calendar.YEAR, curYear);
		c.set(Calendar.MONTH, curMonth);
		// The 1st keeps a day such as the 31st from rolling the month over before the maximum is
		// read.
		c.set(Calendar.DATE, 1);
		int maxDays = c.getActualMaximum(Calendar.DATE);

		if (curDay <= 0) {
			curDay = solarDayWheel.getCurrentItem() + 1;
		}
		
		// Highlights today's day number whatever month is shown.
		NumberAdapter adapter = new NumberAdapter(this, 1, maxDays, today - 1, wheelTextSize);
		solarDayWheel.setViewAdapter(adapter);
		
		int day = Math.min(maxDays, curDay);
		solarDayWheel.setCurrentItem(day - 1, true);
		
		if (updateLunar) {
			this.lunarDate = LunarCalendar.solarToLunar(day, curMonth + 1, curYear);
			if (cachedLunarYear != this.lunarDate[2]) {
				cachedLunarYear = this.lunarDate[2];
				lunarMonthKeys = LunarCalendar.monthKeysOfYear(this.lunarDate[2]);
				lunarMonthLabels = LunarCalendar.monthLabels(lunarMonthKeys, AppConfig.screenWidth);
				LabelAdapter lmAdapter = new LabelAdapter(this, lunarMonthLabels, defaultLunarMonthIndex, wheelTextSize);
				lunarMonthWheel.setViewAdapter(lmAdapter);
			}
			this.selectedLunarIndex = findLunarIndex(this.lunarDate[1], this.lunarDate[3]);
			
			lunarMonthWheel.setCurrentItem(selectedLunarIndex);
			lunarYearWheel.setCurrentItem(this.lunarDate[2] - 1900);
			// Passes false so updateLunarDays does not convert back to solar.
			updateLunarDays(3, this.lunarDate[0], false);
		}

		// eventPanel is null until the end of onCreate, so the earlier calls skip this refresh.
		// The panel is also skipped while a solar scroll is still running. mm is the 0-based wheel
		// index.
		if (eventPanel != null && !solarScrolling) {
			int dd = solarDayWheel.getCurrentItem() + 1;
			int mm = solarMonthWheel.getCurrentItem();
			int yy = solarYearWheel.getCurrentItem() + 1900;
			
			eventPanel.setDate(dd, mm, yy);
			eventPanel.updateViewsSafely(true);
		}
	}


	/**
	 * Moves the solar wheels to today and resets cachedLunarYear so the lunar month labels are
	 * reloaded. It then converts the date to lunar.
	 */
	public void returnToday(View v) {
		Calendar c = Calendar.getInstance() ;
		int curMonth = c.get(Calendar.MONTH);
		int curYear = c.get(Calendar.YEAR);
		
		solarMonthWheel.setCurrentItem(curMonth);
        solarYearWheel.setCurrentItem(curYear - 1900);
        solarDayWheel.setCurrentItem(today - 1);
        cachedLunarYear = -1;
        updateSolarDays(1, today, true);		
	}

	public void doChangingDate(View v) {
        int d = solarDayWheel.getCurrentItem() + 1;
        int m = solarMonthWheel.getCurrentItem();
        int y = solarYearWheel.getCurrentItem() + 1900;
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);
        
        // Leaves the chosen date in AppConfig with hasPendingDate set. The month stored is the
        // 0-based wheel index.
        AppConfig.hasPendingDate = true;
        AppConfig.pendingDay = d;
        AppConfig.pendingMonth = m;
        AppConfig.pendingYear = y;
        
        this.finish();
    }
	
	public void doSkipChanging(View v) {
        this.finish();
    }
    
	private void showBanner() {
	  BannerAdLoader banner = new BannerAdLoader(3);
	  banner.loadBanner(this);
	}
    
    /**
     * Set while a wheel on that side is scrolling. A finishing scroll converts only when the other
     * side is not scrolling.
     */
    private boolean solarScrolling = false;
    private boolean lunarScrolling = false;
    private CalendarPage eventPanel;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_date);
		
		Intent intent = getIntent();
		// The month is used directly as a wheel index, so it is 0-based. -1 means the extra is
		// missing, and the value later falls back to today.
		int d = intent.getIntExtra(DateLabels.dayKey, -1);
		int m = intent.getIntExtra(DateLabels.monthKey, -1);
		int y = intent.getIntExtra(DateLabels.yearKey, -1);
		
		todayButton = (Button) findViewById(R.id.todayButton);
        
        solarMonthWheel = (WheelView) findViewById(R.id.solarMonth);
        solarYearWheel = (WheelView) findViewById(R.id.solarYear);
        solarDayWheel = (WheelView) findViewById(R.id.solarDay);
        
        lunarMonthWheel = (WheelView) findViewById(R.id.lunarMonth);
        lunarYearWheel = (WheelView) findViewById(R.id.lunarYear);
        lunarDayWheel = (WheelView) findViewById(R.id.lunarDay);

        Calendar c = Calendar.getInstance();
		int curMonth = c.get(Calendar.MONTH);
        int curYear = c.get(Calendar.YEAR);
        
        // changing solar date
        
        LabelAdapter monthAdapter = new LabelAdapter(this, monthNames, curMonth, wheelTextSize);
        solarMonthWheel.setViewAdapter(monthAdapter);
        solarMonthWheel.setCurrentItem(curMonth);
        
        NumberAdapter yearAdapter = new NumberAdapter(this, 1900, 2100, curYear - 1900, wheelTextSize);
        solarYearWheel.setViewAdapter(yearAdapter);
        solarYearWheel.setCurrentItem(curYear - 1900);
        
        today = c.get(Calendar.DATE);
        todayButton.setText("" + today);
        
        // Runs before the lunar wheels have adapters, so updateLunar is false. eventPanel is still
        // null here.
        updateSolarDays(1, today, false);
        solarDayWheel.setCurrentItem(today - 1);

        // changing lunar date
        
        lunarDate = LunarCalendar.solarToLunar(today, curMonth + 1, curYear);
        lunarMonthKeys = LunarCalendar.monthKeysOfYear(lunarDate[2]);
        lunarMonthLabels = LunarCalendar.monthLabels(lunarMonthKeys, AppConfig.screenWidth);
        
        this.lunarDay = this.lunarDate[0];
        cachedLunarYear = this.lunarDate[2];
        
        defaultLunarMonthIndex = findLunarIndex(this.lunarDate[1], this.lunarDate[3]);
        selectedLunarIndex = defaultLunarMonthIndex;
        
        LabelAdapter lmonthAdapter = new LabelAdapter(this, lunarMonthLabels, defaultLunarMonthIndex, wheelTextSize);
		lunarMonthWheel.setViewAdapter(lmonthAdapter);
		
		lunarMonthWheel.setCurrentItem(defaultLunarMonthIndex);
		
		int lunarYear = this.lunarDate[2];
		
		NumberAdapter lyearAdapter = new NumberAdapter(this, 1900, 2100, lunarYear - 1900, wheelTextSize);
		lunarYearWheel.setViewAdapter(lyearAdapter);
		lunarYearWheel.setCurrentItem(lunarYear - 1900);
        
       // listeners

        WheelScrollListener solarScrollListener = new WheelScrollListener() {
			@Override
			public void onScrollStarted(WheelView wheel) {
				solarScrolling = true;
			}
			
			@Override
			public void onScrollFinished(WheelView wheel) {
				// The flag is cleared before the call so updateSolarDays can refresh the panel.
				solarScrolling = false;
				if (!lunarScrolling) {
					updateSolarDays(2, -1, true);
				}
			}
		};
		
		solarYearWheel.addScrollingListener(solarScrollListener);
		solarMonthWheel.addScrollingListener(solarScrollListener);
		solarDayWheel.addScrollingListener(solarScrollListener);
		
        WheelScrollListener lunarScrollListener = new WheelScrollListener() {
			@Override
			public void onScrollStarted(WheelView wheel) {
				lunarScrolling = true;
			}
			
			@Override
			public void onScrollFinished(WheelView wheel) {
				// solarScrolling is checked first and lunarScrolling is cleared afterwards. The
				// chained updateSolarDays call still refreshes the panel, because solarScrolling
				// is false.
				if (!solarScrolling) {
					updateLunarDays(1, -1, true);
				}
				lunarScrolling = false;
			}
		};

		lunarYearWheel.addScrollingListener(lunarScrollListener);
		lunarMonthWheel.addScrollingListener(lunarScrollListener);
		lunarDayWheel.addScrollingListener(lunarScrollListener);
    
	    solarDayWheel.setCurrentItem(today - 1);
	    lunarDayWheel.setCurrentItem(this.lunarDay - 1, true);
	    // Passing lunarDay puts the day wheel on today's lunar day, whatever item it showed
	    // before.
	    this.updateLunarDays(2, this.lunarDay, false);
	    lunarDayWheel.setCurrentItem(this.lunarDay - 1);

    	// Any missing extra falls back to today's value.
    	if (d < 0) d = today;
    	if (m < 0) m = curMonth;
    	if (y < 0) y = curYear;
	    
	    solarYearWheel.setCurrentItem(y - 1900);
    	solarMonthWheel.setCurrentItem(m);
    	solarDayWheel.setCurrentItem(d - 1);
    	
    	// Converts the date from the intent to the lunar wheels. The panel is created only after
    	// this.
    	updateSolarDays(1, d, true);

    	// Created last. From here on every updateSolarDays call also refreshes it.
    	eventPanel = new CalendarPage(this);
    	eventPanel.findViews();
    	eventPanel.applyTypeface(false);
    	
    	eventPanel.setDate(d, m, y);
    	eventPanel.updateViewsSafely(true);
    	
		showBanner();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroys the native ad when the screen closes.
		NativeAdHolder.destroyNativeAd();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		ScreenTracker.logScreenView(this, "ChangeDate");
	}
	
	public void onClickPlus(View v) {
	}

	public void onClickMinus(View v) {
	}
}
