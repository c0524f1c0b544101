/*
 * Shows the twelve zodiac signs on whichever wheel the inflated layout contains, and opens content
 * pages for them. onCreate() inflates the layout, then setupViews() checks which wheel exists. The
 * icon wheel gets drawables sized to the screen width and updates infoText through the rotation
 * callbacks. The text wheel gets an adapter of name-and-date rows. selectedIndex is the shared
 * state: the callbacks set it, or it is read from the text wheel, and openZodiacDetail() uses it
 * to build a file name.
 */
package vn.privaza.lichviet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.digitalaria.gama.wheel.Wheel;
import com.digitalaria.gama.wheel.Wheel.OnWheelRotationListener;

import kankan.wheel.widget.WheelView;

import wheeladapter.TextWheelAdapter;

/**
 * Shows the zodiac signs on whichever wheel the layout provides. Only the icon wheel registers
 * this activity as its rotation listener, so onRotationStarted() and onRotationFinished()
 * fire only in that mode.
 */
public class Zodiac12Activity extends Activity implements OnWheelRotationListener {
	/**
	 * Text-wheel adapter that colours one row. getItemView() records the row index so that
	 * styleTextView() can compare it with highlightIndex when it styles that row's TextView.
	 */
	private class ZodiacWheelAdapter extends TextWheelAdapter {
		/**
		 * position is the index last passed to getItemView(); highlightIndex is the row to colour,
		 * and -1 marks none because it equals no non-negative index.
		 */
		int position, highlightIndex;

		public ZodiacWheelAdapter(Context context, String[] items, int highlightIndex) {
			super(context, items);
			this.highlightIndex = highlightIndex;
			setFontSize(16);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			// Recorded before delegating so that styling done while this row's view is produced
			// compares this row's index.
			this.position = index;
			return super.getItemView(index, cachedView, parent);
		}

		@Override
		protected void styleTextView(TextView view) {
			super.styleTextView(view);
			if (position == highlightIndex)
				view.setTextColor(-16776976);

			view.setTypeface(Typeface.SANS_SERIF);
		}
	}

	/**
	 * One row per sign in wheel order: the English name used in detail file names, the displayed
	 * name and the displayed date range. The order must match iconIds, since one wheel index picks
	 * both the icon and the row.
	 */
	private final static String[][] zodiacs = { { "Aries", "Bạch Dương", "22/3 - 20/4" },
			{ "Taurus", "Kim Ngưu", "21/4 - 21/5" }, { "Gemini", "Song Tử", "22/5 - 22/6" },
			{ "Cancer", "Cự Giải", "23/6 - 23/7" }, { "Leo", "Sư Tử", "24/7 - 23/8" },
			{ "Virgo", "Xử Nữ", "24/8 - 23/9" }, { "Libra", "Thiên Xứng", "24/9 - 23/10" },
			{ "Scorpio", "Bò Cạp", "24/10 - 22/11" }, { "Sagittarius", "Nhân Mã", "23/11 - 22/12" },
			{ "Capricorn", "Ma Kết", "23/12 - 19/1" }, { "Aquarius", "Bảo Bình", "20/1 - 19/2" },
			{ "Pisces", "Song Ngư", "20/2 - 21/3" } };
	private Spinner monthSpinner;
	private TextView infoText;

	private Wheel zodiacWheel;
	private WheelView zodiacWheelView;
	private int[] iconIds = { R.drawable.zodiac_01_aries, R.drawable.zodiac_02_taurus, R.drawable.zodiac_03_gemini, R.drawable.zodiac_04_cancer, R.drawable.zodiac_05_leo, R.drawable.zodiac_06_virgo, R.drawable.zodiac_07_libra,
			R.drawable.zodiac_08_scorpio, R.drawable.zodiac_09_sagittarius, R.drawable.zodiac_10_capricorn, R.drawable.zodiac_11_aquarius, R.drawable.zodiac_12_pisces };
	/**
	 * selectedIndex is -1 while no sign is chosen, which makes openZodiacDetail() do nothing.
	 */
	private int wheelSize = 400, selectedIndex = -1;
	private Resources resources;

	/**
	 * Needs resources set first. Every icon ends up scale * 125 * wheelSize / 480 pixels wide
	 * whatever its own width, and its height keeps the icon's aspect ratio. Example: a template
	 * 220 wide gives scale 1, and a 480-pixel screen gives wheelSize 410, so each icon is 125 *
	 * 410 / 480 = 106.77, truncated to 106 pixels wide.
	 */
	private Drawable[] createIconDrawables(int[] iconIds) {
		Bitmap template = BitmapFactory.decodeResource(resources, R.drawable.zodiac_template);
		// Icons are scaled by the reference image's size and the wheel diameter
		float scale = template.getWidth() / 220.0F;
		Drawable[] iconDrawables = new Drawable[iconIds.length];

		for (int i = 0; i < iconIds.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(resources, iconIds[i]);
			float iconScale = scale * 125.f * wheelSize / 480.0F / bitmap.getWidth();
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * iconScale),
					(int) (bitmap.getHeight() * iconScale), true);
			iconDrawables[i] = new BitmapDrawable(resources, bitmap);
		}

		return iconDrawables;
	}

	private void setupViews() {
		monthSpinner = findViewById(R.id.month_spinner);
		resources = getApplicationContext().getResources();

		zodiacWheel = findViewById(R.id.zodiac_wheel);
		zodiacWheelView = findViewById(R.id.wheel_view);

		// The icon wheel takes precedence. infoText is only looked up in this branch, which is why
		// onRotationFinished() checks it for null.
		if (zodiacWheel != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			wheelSize = metrics.widthPixels - 70;
			// The icons are sized from wheelSize, so they are made once it holds the diameter.
			zodiacWheel.setItems(createIconDrawables(iconIds));

			zodiacWheel.setWheelDiameter(wheelSize);
			zodiacWheel.setOnWheelRotationListener(this);

			infoText = findViewById(R.id.info_text);
			// The wheel starts with the first sign chosen, so its info shows before any rotation.
			selectedIndex = 0;
			infoText.setText(zodiacs[selectedIndex][1] + "\n(" + zodiacs[selectedIndex][2] + ")");
		} else if (zodiacWheelView != null) {
			String zodiac_list[] = new String[zodiacs.length];
			for (int i = 0; i < zodiac_list.length; i++)
				zodiac_list[i] = zodiacs[i][1] + " (" + zodiacs[i][2] + ")";

			// With -1 no row is coloured. infoText stays null in this mode.
			ZodiacWheelAdapter adapter = new ZodiacWheelAdapter(this, zodiac_list, -1);
			zodiacWheelView.setViewAdapter(adapter);
		}
	}

	@Override
	public void onRotationStarted() {
		// Clearing the selection during a spin stops openZodiacDetail() from using a sign the
		// wheel is leaving.
		selectedIndex = -1;
		infoText.setText("");
	}

	@Override
	public void onRotationFinished() {
		if (infoText != null) {
			int sel = zodiacWheel.getSelectedItem();
			// An index outside the table leaves selectedIndex at -1, so no detail page opens.
			if (sel >= 0 && sel < zodiacs.length) {
				selectedIndex = sel;
				infoText.setText(zodiacs[sel][1] + "\n(" + zodiacs[sel][2] + ")");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilding rereads the screen width, so the diameter and icon sizes follow the new
		// orientation.
		recreate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zodiac12);
		setupViews();
	}

	public void openMoreInfo(View view) {
		Intent i = new Intent(this, ContentDetailActivity.class);
		i.putExtra("ActivityID", 4);
		i.putExtra("ContentValue", "zodiac12/infor.html");
		startActivity(i);
	}

	public void openZodiacDetail(View view) {
		if (zodiacWheelView != null)
			selectedIndex = zodiacWheelView.getCurrentItem();
		if (selectedIndex >= 0) {
			// The spinner position picks a block of 20 file numbers and the sign adds its index.
			// Example: position 1 with Leo (4) gives 24 and 24.Leo.html; position 0 with Gemini
			// (2) gives 2, padded to 02.Gemini.html.
			int idx = monthSpinner.getSelectedItemPosition() * 20 + selectedIndex;
			String valueFilename = (idx < 10 ? "" + "0" : "") + idx + "." + zodiacs[selectedIndex][0] + ".html";
			Intent i = new Intent(this, ContentDetailActivity.class);
			i.putExtra("ActivityID", 2);
			i.putExtra("ContentID", selectedIndex);
			i.putExtra("ContentValue", valueFilename);
			startActivity(i);
		}
	}
}
