/*
 * Turns a string array into styled list rows. getView reads each row's first character to choose
 * its text, size, colour and background, and returns one TextView per row, reusing the recycled
 * view when one is given.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One TextView per row. A "$" row is the category heading and a "#" row a group heading (the
 * prefix is not shown), "" is a spacer, anything else a title. All rows stay enabled: the lists
 * tell headings apart by prefix in their own click handlers.
 */
public class ContentAdapter extends BaseAdapter {
	private String[] items;
	private Context context;
	private Typeface typeface;

	public ContentAdapter(String[] items, Context context, Typeface typeface) {
		this.items = items;
		this.context = context;
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		String item = items[position];
		// Rows start out bold; only titles and spacers switch to normal below.
		int style = Typeface.BOLD;
		tv.setPadding(24, 12, 24, 12);
		// Reset first, because a recycled view may come from a "$" row that still has the red
		// background.
		tv.setBackgroundColor(Color.TRANSPARENT);
		if (item.startsWith("$")) {
			tv.setText(item.substring(1));
			tv.setTextSize(20);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(0xFFB71C1C);
		} else if (item.startsWith("#")) {
			tv.setText(item.substring(1));
			tv.setTextSize(17);
			tv.setTextColor(0xFF0D47A1);
		} else {
			tv.setText(item);
			// An empty row becomes a small 8 sp spacer; every other title uses 16 sp.
			tv.setTextSize(item.length() == 0 ? 8 : 16);
			tv.setTextColor(Color.BLACK);
			style = Typeface.NORMAL;
		}
		tv.setTypeface(typeface, style);
		return tv;
	}
}
