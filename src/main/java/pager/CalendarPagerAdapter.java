/*
 * Maps pager positions to dates. base holds the centre date minus CENTER days, and getItem adds
 * the position to a copy of it and hands day, month and year to a new CalendarFragment.
 */
package pager;

import app.calendar.CalendarFragment;
import app.config.DateLabels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;

/**
 * Day pages: page i shows the base date plus i days; page 100 is the centre date.
 */
public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
	private static final int CENTER = 100;
	private final Calendar base = Calendar.getInstance();

	public CalendarPagerAdapter(FragmentManager fm) {
		super(fm);
		Calendar today = Calendar.getInstance();
		setCenterDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	// month is 0-based, as in Calendar.
	public void setCenterDate(int year, int month, int day) {
		// clear() drops the time of day and other fields, so base holds only the date.
		base.clear();
		base.set(year, month, day);
		// A centre of 15 March gives a base 100 days earlier; page 100 is then 15 March and page
		// 101 is 16 March. Calendar.add rolls over month and year.
		base.add(Calendar.DATE, -CENTER);
	}

	public int getBaseYear() { return base.get(Calendar.YEAR); }
	public int getBaseMonth() { return base.get(Calendar.MONTH); }
	public int getBaseDay() { return base.get(Calendar.DAY_OF_MONTH); }

	@Override
	public Fragment getItem(int position) {
		// Cloned so that base itself is never moved.
		Calendar cal = (Calendar) base.clone();
		cal.add(Calendar.DATE, position);
		Bundle args = new Bundle();
		args.putInt(DateLabels.dayKey, cal.get(Calendar.DAY_OF_MONTH));
		args.putInt(DateLabels.monthKey, cal.get(Calendar.MONTH));
		args.putInt(DateLabels.yearKey, cal.get(Calendar.YEAR));
		CalendarFragment fragment = new CalendarFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return PagerConfig.pageCount;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so pages
		// follow a new setCenterDate.
		return POSITION_NONE;
	}
}
