/*
 * Lets the user pick a birth date on three wheels and passes it to Biorhythm2Activity. Wheel
 * indices map to values by offset: year index 0 is 1900, month index 0 is the first month, and day
 * index 0 is day 1. Changing the month or year rebuilds the day wheel so it holds that month's
 * number of days. Both adapters draw one chosen index in blue and every item in a sans-serif face.
 */
package vn.privaza.lichviet;

import app.config.DateLabels;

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

import wheeladapter.NumberWheelAdapter;
import wheeladapter.TextWheelAdapter;

import wheellistener.WheelChangeListener;

public class Biorhythm1Activity extends Activity {
	
	private WheelView monthWheel;
	private WheelView yearWheel;
	private WheelView dayWheel;
	
	private int defaultYear = 2030;
	private static final String[] monthNames = 
		{"Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", 
		"Tháng 5", "Tháng 6", "Tháng 7", "Tháng 8", 
		"Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"};

	/**
	 * Highlights the item whose wheel index equals selectedIndex. The index is 0-based, not the
	 * displayed value.
	 */
	private class NumberAdapter extends NumberWheelAdapter {
		/**
		 * currentIndex is set before getItemView delegates to the superclass, so a styleTextView
		 * call made while that item is built compares the right index.
		 */
		int currentIndex;
		int selectedIndex;
		public NumberAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
			super(context, minValue, maxValue);
			this.selectedIndex = selectedIndex;
			setFontSize(16);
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
				// 0xFF0000F0 is an opaque blue, used for the highlighted item.
				textView.setTextColor(0xFF0000F0);
			}
			textView.setTypeface(Typeface.SANS_SERIF);
		}
	}
	
	/**
	 * Gives the same index highlighting as NumberAdapter, but for fixed text items such as the
	 * month names.
	 */
	private class MonthAdapter extends TextWheelAdapter {
		int currentIndex;
		int selectedIndex;
		public MonthAdapter(Context context, String items[], int selectedIndex) {
			super(context, items);
			this.selectedIndex = selectedIndex;
			setFontSize(16);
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
			textView.setTypeface(Typeface.SANS_SERIF);
		}
	}
	
	/**
	 * Rebuilds the day wheel for the selected month and year and clamps the chosen day to the
	 * month's length. For example, day 31 with February 2001 selected gives maxDays 28 and min(28,
	 * 31) = 28, so index 27 is chosen. The highlight goes to index today - 1 in every month, not
	 * only the current one.
	 */
	void updateDayWheel()  {
		Calendar c = Calendar.getInstance();
		int today = c.get(Calendar.DATE);
		// The 1st keeps a 31st from rolling into the next month when a shorter month is set.
		c.set(Calendar.DATE, 1);
		// Year index 0 stands for 1900, so index 90 means 1990.
		int curYear = yearWheel.getCurrentItem() + 1900;
		c.set(Calendar.YEAR, curYear);
		// The wheel index is already 0-based, which matches Calendar.MONTH.
		int curMonth = monthWheel.getCurrentItem();
		c.set(Calendar.MONTH, curMonth);
		
		int maxDays = c.getActualMaximum(Calendar.DATE);
		NumberAdapter adapter = new NumberAdapter(this, 1, maxDays, today - 1);
		dayWheel.setViewAdapter(adapter);
		
		int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(curDay - 1, true);
	}
	
	
	/**
	 * Attached in onCreate only to the month and year wheels. Scrolling the day wheel does not
	 * rebuild it.
	 */
	private WheelChangeListener listener = new WheelChangeListener() {
        @Override
        public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        	updateDayWheel();
        }
	};
	
	public void onClickBiorhythmInfor(View v) {
		Intent intent = new Intent(this, ContentDetailActivity.class);
	    intent.putExtra("ActivityID", 3);
        startActivity(intent);
	}
	

	/**
	 * Turns wheel indices back into values: day + 1, month + 1 (1 to 12) and year + 1900.
	 */
	public void onClickBiorhythmSelect(View v) {
		Intent intent = new Intent(this, Biorhythm2Activity.class);
		
        intent.putExtra(DateLabels.dayKey, dayWheel.getCurrentItem() + 1);
        intent.putExtra(DateLabels.monthKey, monthWheel.getCurrentItem() + 1);
        intent.putExtra(DateLabels.yearKey, yearWheel.getCurrentItem() + 1900);
        startActivity(intent);
	}
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biorhythm1);
		
		Calendar c = Calendar.getInstance();
		
        monthWheel = (WheelView) findViewById(R.id.solarMonth);
        yearWheel = (WheelView) findViewById(R.id.solarYear);
        dayWheel = (WheelView) findViewById(R.id.solarDay);
        
        int curMonth = c.get(Calendar.MONTH);
        int curYear = c.get(Calendar.YEAR);
        
        MonthAdapter monthAdapter = new MonthAdapter(this, monthNames, curMonth);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addChangingListener(listener);
        
        // The year wheel covers 1900 up to the current year, with the current year highlighted.
        NumberAdapter yearAdapter = new NumberAdapter(this, 1900, curYear, curYear - 1900);
        yearWheel.setViewAdapter(yearAdapter);
        // Starts on index 90, which is 1990.
        yearWheel.setCurrentItem(90);
        yearWheel.addChangingListener(listener);
        
        // This must run after both month and year wheels have adapters and positions, because it
        // reads them. The next line then puts today's day on the rebuilt wheel.
        updateDayWheel();
        dayWheel.setCurrentItem(c.get(Calendar.DATE) - 1);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		ScreenTracker.logScreenView(this, "Biorhythm1");
	}
}
