/*
 * Settings screen that shows each on/off option as a radio_on or radio_off image and flips it on
 * tap. Each tap writes the new value to preferences through AppUtils and, for some options, to
 * static AppConfig fields as well. onCreate must run first: it binds the image, spinner and button
 * fields the handlers use, and draws each image from the same source its handler toggles. Two
 * spinners save a 0–2 type on selection, and two buttons open a wheel dialog that saves a reminder
 * time as "HH:MM". onClickDefaultSetting rewrites the toggles, text size and filter colors in one
 * call.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class SettingActivity extends Activity {
	private Button time01_05Button, famousEventTimeButton;
	/**
	 * Spinner positions 0–2, loaded from "type_famous_event" and "type_01_05" in onCreate and
	 * saved again on each selection.
	 */
	private int  famousEventType = 0, lunarDayType = 0;
	private Spinner famousEventSpinner, lunarDaySpinner;
	/**
	 * Reminder times as hour:minute text; onCreate replaces both initial values with
	 * AppUtils.getAlarmTime before they are shown.
	 */
	private String time01_05 = "7:45", famousEventTime = "7:45";
	/**
	 * Bound in onCreate; the click handlers call setImageResource on them, so they hold null until
	 * onCreate has run.
	 */
	private ImageView showNoteImage, zodiacImage, voteInQuitImage, weatherImage, cityImage, quitMessageImage, todayButtonImage, monthStartingImage;

	private void onSettingChanged() {
	}
	/**
	 * Pads 0–9 with a leading zero so saved times always use two digits per part: 7 gives "07", 45
	 * gives "45".
	 */
	private String twoDigits(int n) {
		return (n>=10?"":"0")+n;
	}

	/**
	 * Restores defaults: the three string flags become "true", text size becomes "big", the red,
	 * green and blue filters become 255 and yellow becomes 0. Weather, city and the today button
	 * are turned on, quit-with-message is stored as true and month start is turned off. Spinner
	 * types and reminder times are left unchanged.
	 */
	public void onClickDefaultSetting(View view) {
		AppConfig.showNoteInMain = "true";
		AppConfig.showZodiacInMain = "true";
		AppConfig.showVoteInQuit = "true";

		showNoteImage.setImageResource(R.drawable.radio_on);
		zodiacImage.setImageResource(R.drawable.radio_on);
		voteInQuitImage.setImageResource(R.drawable.radio_on);
		AppUtils.putStringPref(getApplicationContext(), "sShowNoteInMain", AppConfig.showNoteInMain);
		AppUtils.putStringPref(getApplicationContext(), "sShowZodiacInMain", AppConfig.showZodiacInMain);
		AppUtils.putStringPref(getApplicationContext(), "sShowVoteInQuit", AppConfig.showVoteInQuit);

		AppConfig.textSizeMode = "big";
		AppUtils.putStringPref(getApplicationContext(), "sSizeOfSolarDay", AppConfig.textSizeMode);

		AppConfig.filterRed = 255.0f;
		AppConfig.filterGreen = 255.0f;
		AppConfig.filterBlue = 255.0f;
		AppConfig.filterYellow = 0.0f;

		// Floats are saved as text, so 255.0f is stored as "255.0".
		AppUtils.putStringPref(getApplicationContext(), "fFilterRedColor", "" + AppConfig.filterRed);
		AppUtils.putStringPref(getApplicationContext(), "fFilterGreenColor", "" + AppConfig.filterGreen);
		AppUtils.putStringPref(getApplicationContext(), "fFilterBlueColor", "" + AppConfig.filterBlue);
		AppUtils.putStringPref(getApplicationContext(), "fFilterYellowColor", "" + AppConfig.filterYellow);
		
		
		
		//On off weather
		AppConfig.hasMainWeather = true;
		// Weather on/off is kept in AppConfig.hasMainWeather as well as in "has_main_weather".
		// onClickShowCity reads the in-memory field.
		AppUtils.putBooleanPref(getApplicationContext(), "has_main_weather", AppConfig.hasMainWeather);
		weatherImage.setImageResource(R.drawable.radio_on);
		
		//On off city
		AppUtils.putBooleanPref(getApplicationContext(), "has_main_city",true);
		cityImage.setImageResource(R.drawable.radio_on);
		
		//Quit send message
		AppUtils.putBooleanPref(getApplicationContext(), "quit_with_mess",true);
		// The quit image uses an inverted mapping: a stored true shows radio_off, the same mapping
		// onCreate and onClickQuitMethod use.
		quitMessageImage.setImageResource(R.drawable.radio_off);
		
		//Show today button
		AppConfig.showTodayButton= true;
		// "show_today_button" is mirrored in AppConfig.showTodayButton.
		AppUtils.putBooleanPref(getApplicationContext(), "show_today_button",AppConfig.showTodayButton);
		todayButtonImage.setImageResource(R.drawable.radio_on);
		
		//Month start on
		AppUtils.putBooleanPref(getApplicationContext(), "month_starting",false);
		monthStartingImage.setImageResource(R.drawable.radio_off);
	}
	
	/**
	 * Reads the stored flag with default false, saves its negation and draws the new value.
	 * StartActivity checks this key to choose which screen opens. The false default must match
	 * onCreate's, or the first tap would flip away from what the user sees.
	 */
	public void onClickMonthStarting(View view) {
		boolean check = AppUtils.getBooleanPref(getApplicationContext(), "month_starting", false);
		AppUtils.putBooleanPref(getApplicationContext(), "month_starting", !check);
		if (!check)
			monthStartingImage.setImageResource(R.drawable.radio_on);
		else
			monthStartingImage.setImageResource(R.drawable.radio_off);
	}
	
	public void onClickQuitMethod(View view) {
		// Default true matches onCreate. With the inverted mapping, a flip from false to true
		// shows radio_off.
		boolean check = AppUtils.getBooleanPref(getApplicationContext(), "quit_with_mess", true);
		AppUtils.putBooleanPref(getApplicationContext(), "quit_with_mess", !check);
		if (!check)
			quitMessageImage.setImageResource(R.drawable.radio_off);
		else 
			quitMessageImage.setImageResource(R.drawable.radio_on);
	}
	
	/**
	 * Does nothing while weather is off. The check uses AppConfig.hasMainWeather, not the stored
	 * preference.
	 */
	public void onClickShowCity(View view) {
		//Disable when Weather is disabled
		if (!AppConfig.hasMainWeather)
			return;
		// Reached only while weather is on; flips the stored city flag, which defaults to true as
		// in onCreate.
		boolean check = AppUtils.getBooleanPref(getApplicationContext(), "has_main_city",true);
		AppUtils.putBooleanPref(getApplicationContext(), "has_main_city", !check);
		if (!check)
			cityImage.setImageResource(R.drawable.radio_on);
		else
			cityImage.setImageResource(R.drawable.radio_off);
	}

	/**
	 * Only a case-insensitive "true" counts as on; any other text is treated as off and flips to
	 * "true". AppConfig.showNoteInMain must be non-null.
	 */
	public void onClickShowNote(View view) {
		if (AppConfig.showNoteInMain.equalsIgnoreCase("true")) {
			AppConfig.showNoteInMain = "false";
			showNoteImage.setImageResource(R.drawable.radio_off);
		} else {
			AppConfig.showNoteInMain = "true";
			showNoteImage.setImageResource(R.drawable.radio_on);
		}
		AppUtils.putStringPref(getApplicationContext(), "sShowNoteInMain", AppConfig.showNoteInMain);
	}
	
	public void onClickShowTodayButton(View view) {
		// Default true matches the one onCreate uses to draw this image.
		boolean check = AppUtils.getBooleanPref(getApplicationContext(), "show_today_button", true);
		// The assignment inside the call also stores the new value in AppConfig.showTodayButton.
		AppUtils.putBooleanPref(getApplicationContext(), "show_today_button", AppConfig.showTodayButton = !check);
		if (!check)
			todayButtonImage.setImageResource(R.drawable.radio_on);
		else
			todayButtonImage.setImageResource(R.drawable.radio_off);
	}
	
	

	public void onClickShowVoteInQuit(View view) {
		// Same text toggle as onClickShowNote, saved under "sShowVoteInQuit";
		// AppConfig.showVoteInQuit must be non-null.
		if (AppConfig.showVoteInQuit.equalsIgnoreCase("true")) {
			AppConfig.showVoteInQuit = "false";
			voteInQuitImage.setImageResource(R.drawable.radio_off);
		} else {
			AppConfig.showVoteInQuit = "true";
			voteInQuitImage.setImageResource(R.drawable.radio_on);
		}
		AppUtils.putStringPref(getApplicationContext(), "sShowVoteInQuit", AppConfig.showVoteInQuit);
	}
	
	
	

	public void onClickShowWeather(View view) {
		// Flips the in-memory flag first, then saves it; while it is false, onClickShowCity
		// ignores taps.
		AppConfig.hasMainWeather = !AppConfig.hasMainWeather;
		AppUtils.putBooleanPref(getApplicationContext(), "has_main_weather", AppConfig.hasMainWeather);
		if (AppConfig.hasMainWeather)
			weatherImage.setImageResource(R.drawable.radio_on);
		else
			weatherImage.setImageResource(R.drawable.radio_off);
	}
	
	public void onClickZodiacInMain(View view) {
		// Same text toggle as onClickShowNote, saved under "sShowZodiacInMain";
		// AppConfig.showZodiacInMain must be non-null.
		if (AppConfig.showZodiacInMain.equalsIgnoreCase("true")) {
			AppConfig.showZodiacInMain = "false";
			zodiacImage.setImageResource(R.drawable.radio_off);
		} else {
			AppConfig.showZodiacInMain = "true";
			zodiacImage.setImageResource(R.drawable.radio_on);
		}
		AppUtils.putStringPref(getApplicationContext(), "sShowZodiacInMain", AppConfig.showZodiacInMain);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every view id looked up below, since the handlers later use
		// these fields without checks.
		setContentView(R.layout.setting);
		//Show Note
		showNoteImage = (ImageView) findViewById(R.id.show_note_image);
		// The three string flags come from AppConfig, not preferences, so they must already be
		// loaded and non-null. The boolean options below are read from preferences with the same
		// defaults their toggles use.
		if (AppConfig.showNoteInMain.equalsIgnoreCase("true"))
			showNoteImage.setImageResource(R.drawable.radio_on);
		else
			showNoteImage.setImageResource(R.drawable.radio_off);
		
		//Show Zodiac in Main
		zodiacImage = (ImageView) findViewById(R.id.zodiac_image);
		if (AppConfig.showZodiacInMain.equalsIgnoreCase("true"))
			zodiacImage.setImageResource(R.drawable.radio_on);
		else
			zodiacImage.setImageResource(R.drawable.radio_off);
		
		//Show vote in quit
		voteInQuitImage = (ImageView) findViewById(R.id.vote_in_quit_image);
		if (AppConfig.showVoteInQuit.equalsIgnoreCase("true"))
			voteInQuitImage.setImageResource(R.drawable.radio_on);
		else
			voteInQuitImage.setImageResource(R.drawable.radio_off);
		
		//Show weather
		weatherImage = (ImageView) findViewById(R.id.weather_image);
		if (AppUtils.getBooleanPref(getApplicationContext(), "has_main_weather", true))
			weatherImage.setImageResource(R.drawable.radio_on);
		else
			weatherImage.setImageResource(R.drawable.radio_off);
		
		//Show city
		cityImage = (ImageView) findViewById(R.id.city_image);
		if (AppUtils.getBooleanPref(getApplicationContext(), "has_main_city", true))
			cityImage.setImageResource(R.drawable.radio_on);
		else
			cityImage.setImageResource(R.drawable.radio_off);
		
		//Quit with send message
		quitMessageImage = (ImageView) findViewById(R.id.quit_image);
		// Inverted mapping: a stored true shows radio_off.
		if (AppUtils.getBooleanPref(getApplicationContext(), "quit_with_mess", true))
			quitMessageImage.setImageResource(R.drawable.radio_off);
		else
			quitMessageImage.setImageResource(R.drawable.radio_on);
		
		//Month Start on
		monthStartingImage = (ImageView) findViewById(R.id.month_starting_image);
		if (AppUtils.getBooleanPref(getApplicationContext(), "month_starting", false))
			monthStartingImage.setImageResource(R.drawable.radio_on);
		else
			monthStartingImage.setImageResource(R.drawable.radio_off);
		
		//Show Today button
		todayButtonImage = (ImageView) findViewById(R.id.today_button_image);
		if (AppUtils.getBooleanPref(getApplicationContext(), "show_today_button", true))
			todayButtonImage.setImageResource(R.drawable.radio_on);
		else
			todayButtonImage.setImageResource(R.drawable.radio_off);
		
		// Lunar 1st and 15th type
		lunarDayType = Integer.parseInt(AppUtils.getStringPrefOrZero(getApplicationContext(), "type_01_05"));
		lunarDaySpinner = (Spinner)findViewById(R.id.type_01_05_spinner);
		lunarDaySpinner.setSelection(lunarDayType);
		// Each selection saves the chosen type as text under "type_01_05".
		lunarDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions beyond 2 leave lunarDayType unchanged, so the previous value is
				// saved again.
				switch(position){
				case 0:
					lunarDayType = 0;
					break;
				case 1:
					lunarDayType = 1;
					break;
				case 2:
					lunarDayType = 2;
					break;				
				}
				AppUtils.putStringSetting(SettingActivity.this.getApplicationContext(), "type_01_05", ""+lunarDayType);
				onSettingChanged();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Famous Event type
		famousEventType = Integer.parseInt(AppUtils.getStringPrefOrZero(getApplicationContext(), "type_famous_event"));
		famousEventSpinner = (Spinner)findViewById(R.id.type_famous_event_spinner);
		famousEventSpinner.setSelection(famousEventType);
		famousEventSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Same mapping as the lunar-day spinner, saved under "type_famous_event";
				// positions beyond 2 keep the previous value.
				switch(position){
				case 0:
					famousEventType = 0;
					break;
				case 1:
					famousEventType = 1;
					break;
				case 2:
					famousEventType = 2;
					break;				
				}
				AppUtils.putStringSetting(SettingActivity.this.getApplicationContext(), "type_famous_event", ""+famousEventType);
				onSettingChanged();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});		
		
		//Time 01/05 button
		time01_05 = AppUtils.getAlarmTime(getApplicationContext(), "time_01_05");
		time01_05Button = (Button) findViewById(R.id.set_time_01_05);
		time01_05Button.setText("Giờ nhắc: " + time01_05);
		
		// Time famous event button
		famousEventTime = AppUtils.getAlarmTime(getApplicationContext(), "time_famous_event");
		famousEventTimeButton = (Button) findViewById(R.id.set_time_famous_event);
		famousEventTimeButton.setText("Giờ nhắc: " + famousEventTime);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	public void onStart() {
		super.onStart();
	}
	/**
	 * Opens a wheel dialog for the lunar 1st/15th reminder time. It presets the hour (0–23) and
	 * minute (0–59) wheels from the stored time and saves on OK. Both wheels start at 0, so a
	 * wheel index equals its value and setCurrentItem(hour) and getCurrentItem() need no offset.
	 */
	public void onclicSetTime0115(View view) {
		final Calendar c = Calendar.getInstance();
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_01_05_setting);

		final WheelView hours = (WheelView) dialog.findViewById(R.id.hour01_05);
		final WheelView mins = (WheelView) dialog.findViewById(R.id.min01_05);

		time01_05 = AppUtils.getAlarmTime(getApplicationContext(), "time_01_05");
		// The stored time must have hour and minute parts separated by ":". For example "7:45"
		// gives hour 7 and minute 45, which OK saves back as "07:45".
		String[] temp = time01_05.split(":");
		int hour = Integer.parseInt(temp[0]);
		int min = Integer.parseInt(temp[1]);

		NumberWheelAdapter hourAdapter = new NumberWheelAdapter(this, 0, 23, hour);
		hours.setViewAdapter(hourAdapter);
		hours.setCurrentItem(hour);
		NumberWheelAdapter minAdapter = new NumberWheelAdapter(this, 0, 59, min);
		mins.setViewAdapter(minAdapter);
		mins.setCurrentItem(min);

		Button okButton = (Button) dialog.findViewById(R.id.okButton_01_05);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this button saves; closing the dialog any other way leaves the stored time
				// and the label unchanged.
				dialog.dismiss();
				time01_05 = twoDigits(hours.getCurrentItem())+ ":" + twoDigits(mins.getCurrentItem());
				time01_05Button.setText("Giờ nhắc: " + time01_05);
				AppUtils.putStringValue(getApplicationContext(), "time_01_05", time01_05);
				onSettingChanged();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * Same flow as onclicSetTime0115 with the same layout and wheel ids, but it reads and writes
	 * "time_famous_event" and updates the famous-event button.
	 */
	public void onclicSetTimeFamousEvent(View view) {
		final Calendar c = Calendar.getInstance();
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_01_05_setting);

		final WheelView hours = (WheelView) dialog.findViewById(R.id.hour01_05);
		final WheelView mins = (WheelView) dialog.findViewById(R.id.min01_05);

		famousEventTime = AppUtils.getAlarmTime(getApplicationContext(), "time_famous_event");
		String[] temp = famousEventTime.split(":");
		int hour = Integer.parseInt(temp[0]);
		int min = Integer.parseInt(temp[1]);

		NumberWheelAdapter hourAdapter = new NumberWheelAdapter(this, 0, 23, hour);
		hours.setViewAdapter(hourAdapter);
		hours.setCurrentItem(hour);
		NumberWheelAdapter minAdapter = new NumberWheelAdapter(this, 0, 59, min);
		mins.setViewAdapter(minAdapter);
		mins.setCurrentItem(min);

		Button okButton = (Button) dialog.findViewById(R.id.okButton_01_05);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				famousEventTime = twoDigits(hours.getCurrentItem())+ ":" + twoDigits(mins.getCurrentItem());
				famousEventTimeButton.setText("Giờ nhắc: " + famousEventTime);
				AppUtils.putStringValue(getApplicationContext(), "time_famous_event", famousEventTime);
				onSettingChanged();
			}
		});
		dialog.show();
	}
	
	
	

	// Numeric wheel adapter that highlights the initially selected value
	private class NumberWheelAdapter extends wheeladapter.NumberWheelAdapter {
		/**
		 * Index most recently passed to getItemView; styleTextView compares it with selectedValue.
		 */
		int currentPosition;
		/**
		 * Value to highlight; it stays 0 when the constructor gets a negative value.
		 */
		int selectedValue;

		public NumberWheelAdapter(Context context, int firstItem, int lastItem, int selected) {
			 // Passes "%02d" as the item format, so 5 is listed as "05"; font size 15.
			 super(context, firstItem, lastItem,  "%02d");
			 if (selected >= 0)  selectedValue = selected;
			 setFontSize(15);
		} 
		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentPosition = index;          
			return super.getItemView(index, cachedView, parent);
		}
		@Override
		protected void styleTextView(TextView view) {
			super.styleTextView(view);
			// Highlights the item whose index equals selectedValue. With firstItem 0 the index is
			// the number shown, so entry 7 is colored when selected is 7.
			if((currentPosition) == selectedValue) view.setTextColor(0xFF0000F0);
		}
	}

}
