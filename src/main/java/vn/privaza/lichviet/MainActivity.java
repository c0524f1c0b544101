/*
 * Drives the main calendar screen: a swipeable pager of day pages, under a header that shows the
 * selected day's solar month, lunar day and month, stem-branch names, day-type icons, event
 * marker, clock and weather. onCreate runs verifyInstallation, which loads preferences, builds the
 * views and creates uiHandler only when its check passes. refreshOnResume then redraws the header
 * and starts the clock thread, which posts a message every second. The handler updates the clock
 * text, jumps to today at midnight, times out a button highlight and reloads weather when due.
 * Page changes recompute the header and count flips toward interstitial ads, and back presses go
 * through the menu, update and quit checks.
 */
package vn.privaza.lichviet;

import transformer.TransformerFactory;

import pager.CalendarPagerAdapter;
import pager.PagerConfig;

import model.Note;

import app.calendar.CalendarFragment;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;
import app.config.EncodedStrings;

import app.lunarcalendar.LunarCalendar;
import app.lunarcalendar.ScrambledText;
import app.lunarcalendar.ScreenTracker;

import weather.WeatherLoader;
import weather.WeatherIcons;
import weather.WeatherTranslator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Implements Runnable so the activity itself is the clock thread's body, and OnPageChangeListener
 * so each pager swipe refreshes the header.
 */
public class MainActivity extends FragmentActivity implements Runnable , ViewPager.OnPageChangeListener {

	// ============ CÁC BIẾN STATIC ============
	public static boolean isForeground = false;
	
	/**
	 * Package name held as bytes; verifyInstallation compares the installed package against it,
	 * and both the install dialog and the update dialog use it as a fallback store target.
	 */
	private static final byte[] PACKAGE_NAME_BYTES = new byte[]{'v','n','.','w','e','g','a','m','e','.','l','i','c','h','v','i','e','t'};
	/**
	 * Assigned first in verifyInstallation; preference reads, network checks and weather loading
	 * all go through it, so it must be set before loadSettings or initViews run.
	 */
	private Context appContext;
	
	/**
	 * Written by the clock thread in run and read on the main thread by the handler, for both the
	 * clock text and the midnight check; being static, these fields are shared by every instance
	 * of this activity.
	 */
	private static int currentHour;
	private static int currentMinute;
	private static int currentSecond;
	
	// ============ VIEWS ============
	private ViewPager viewPager;
	private TextView clockView, lunarDayView, solarMonthYearView;
	private TextView ganChiYearView, ganChiMonthView, ganChiDayView, lunarMonthView;
	private TextView temperatureView, cityView, goodHoursView;
	private ImageView eventMarkerView, dayTypeIconLeft, dayTypeIconRight;
	private Button dayDetailButton, monthCalendarButton;
	/**
	 * Static, so the reference outlives any single instance; initViews replaces it each time it
	 * runs.
	 */
	private static Button changeDateButton;
	private Button prayButton, todayDayButton, todayExtraButton;
	private LinearLayout moreAppsLayout, weatherLayout;
	
	// ============ ADAPTERS & MANAGERS ============
	private CalendarPagerAdapter pagerAdapter;
	private MenuDrawer menuDrawer;
	private Thread clockThread;
	private Intent serviceIntent;

	// ============ STATE ============
	private int adShownCount = 0;
	/**
	 * Loop condition for run; stopClock and finish set it false, and startClock sets it true
	 * again.
	 */
	private boolean clockRunning = true;
	private MessageHandler uiHandler = null;
	/**
	 * Highlight timeout for changeDateButton: 0 means idle, onClickChangeDate sets 1, and the
	 * handler counts it up to 2 before clearing the background.
	 */
	private int changeDateTicks = 0;
	private int secondaryTicks = 0;
	/**
	 * Loader reused across refreshes; loadWeather creates it on the first load that has network
	 * access.
	 */
	private WeatherLoader weatherTask = null;
	/**
	 * Time of the last weather load in milliseconds; 0 means no load has happened yet, which
	 * triggers one on the next tick.
	 */
	private long lastWeatherTime = 0;
	/**
	 * When it is 2, refreshCalendar reads the date once from the launching intent's extras and
	 * then sets it to 1.
	 */
	private int startMode;
	/**
	 * True for 2000 ms after the first back press when the quit dialog is off; a second press
	 * inside that window exits.
	 */
	private boolean backPressedOnce = false;
	/**
	 * Supplies both the text hashed in isSignatureValid and the decoded title and message of the
	 * install dialog.
	 */
	private ScrambledText stringResolver = new ScrambledText();
	
	// ============ MESSAGE HANDLER ============
	private class MessageHandler extends Handler {
		/**
		 * Held weakly so that queued messages do not keep a finished activity reachable.
		 */
		WeakReference<MainActivity> activityRef;
		
		public MessageHandler(MainActivity activity) {
			this.activityRef = new WeakReference<MainActivity>(activity);
		}
		
		/**
		 * Every message is handled the same way whatever its code, so both the per-second tick (0)
		 * and the message loadWeather sends (2) run a full pass of clock text, timeouts and
		 * weather check.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Tự động sang ngày mới lúc 00:00:00
			if (currentHour == 0 && currentMinute == 0 && currentSecond == 0) {
				// The thread samples the time once per second, so this fires on the tick whose
				// sampled time is exactly 00:00:00 and moves the pager to the new day.
				activityRef.get().goToToday();
			}
			
			updateClockText();
			
			// Timeout changeDateButton background
			if (changeDateTicks > 0) {
				changeDateTicks++;
				// The first tick after a click raises the count from 1 to 2, so the highlight is
				// cleared within about one second.
				if (changeDateTicks >= 2) {
					changeDateTicks = 0;
					changeDateButton.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			
			if (secondaryTicks > 0) {
				secondaryTicks++;
				if (secondaryTicks >= 2) {
					secondaryTicks = 0;
				}
			}
			
			// Called on every tick; the method itself decides from the elapsed time whether a load
			// is due.
			refreshWeatherIfDue();
		}
	}
	
	/**
	 * Returns true, and sets AppConfig.isVerified, only when the MD5 hex of the resolver's default
	 * text plus the configured salt equals the fixed digest below, compared case-insensitively; on
	 * a mismatch the flag is left as it was.
	 */
	private boolean isSignatureValid() {
		String expected = new String(new byte[]{
			'1','4','1','b','c','0','1','9','4','4','9','5','e','0','f',
			'8','9','8','3','4','7','2','4','a','6','6','e','3','d','7','a','9'
		});
		String md5 = AppUtils.md5Hex(stringResolver.getDefaultText() + AppConfig.signatureSalt);
		if (md5.equalsIgnoreCase(expected)) {
			AppConfig.isVerified = true;
			return true;
		}
		return false;
	}
	
	/**
	 * The first call loads at once and stamps the time. Later calls reload after 300000 ms while
	 * no weather is held, and after AppConfig.weatherInterval once weather is held. For example,
	 * with no weather and a stamp at t, a call at t+4 min does nothing, and the call at t+5 min
	 * reloads and restamps. The weatherUpdated flag is checked on every call, even when no load is
	 * due, and is cleared before the redraw, so each time it is raised gives one redraw.
	 */
	private void refreshWeatherIfDue() {
		if (!AppConfig.hasMainWeather) return;
		
		if (lastWeatherTime == 0) {
			lastWeatherTime = System.currentTimeMillis();
			loadWeather();
		} else {
			long now = System.currentTimeMillis();
			if (AppConfig.weather == null) {
				if (now - lastWeatherTime >= 300000) { // 5 minutes
					lastWeatherTime = now;
					loadWeather();
				}
			} else {
				if (now - lastWeatherTime >= AppConfig.weatherInterval) {
					lastWeatherTime = now;
					loadWeather();
				}
			}
		}
		
		if (AppConfig.weatherUpdated) {
			AppConfig.weatherUpdated = false;
			updateWeatherDisplay();
		}
	}
	
	/**
	 * Re-centres the adapter on the given date and snaps to page 100, the same index initViews
	 * starts the pager on, so the centre date is the one shown.
	 */
	private void showDate(Calendar cal) {
		pagerAdapter.setCenterDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(100);
		viewPager.requestFocus();
	}
	
	/**
	 * Order matters here: appContext must be set before loadSettings and initViews read
	 * preferences, and uiHandler is created only on the passing path. Because of the short-circuit
	 * &&, isSignatureValid runs only when the package matches. A matching package with a failing
	 * signature finishes silently. A different package shows a non-cancelable dialog whose two
	 * buttons both finish the activity, one after first opening the store page for the fixed
	 * package.
	 */
	private void verifyInstallation() {
		appContext = this.getApplicationContext();
		isForeground = true;
		String packageName = appContext.getPackageName();
		String expected = new String(PACKAGE_NAME_BYTES);
		boolean validPackage = false;
		// A null package name counts as a mismatch.
		if (packageName != null && packageName.equalsIgnoreCase(expected)) {
			validPackage = true;
		}
		
		if (validPackage && isSignatureValid()) {
			loadSettings();
			initViews(); 
			uiHandler = new MessageHandler(this);
			AdConfig.instance.checkConsent(this);
		} else {
			if (validPackage) {
				finish();
				return;
			}
			AppConfig.isVerified = false;
			
			// The layout is set so the activity has content behind the dialog; initViews and the
			// handler are not set up on this path.
			setContentView(R.layout.activity_main);
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(stringResolver.decode( EncodedStrings.encodedBytes33));
			alertDialog.setCancelable(false);
			alertDialog.setMessage(stringResolver.decode( EncodedStrings.encodedBytes34));
			alertDialog.setPositiveButton(" Thoát ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			alertDialog.setNegativeButton("Tải từ PlayStore", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					String dest = new String(PACKAGE_NAME_BYTES);
					AppUtils.openPlayStore(MainActivity.this, dest);
					finish();
				}
			});
			alertDialog.show();
		}
	}
		
	/**
	 * Does nothing when there is no network. When the has_weather preference (default true) is on,
	 * the loader is created on first use and asked to load, and exceptions thrown by the load
	 * inside the try are swallowed.
	 */
	private void loadWeather() {
		if (!AppUtils.isNetworkAvailable(appContext)) return;
		
		// Posts message code 2; since the handler ignores the code, this queues one extra pass of
		// clock text and timeouts.
		uiHandler.sendEmptyMessage(2);
		if (AppUtils.getBooleanPref(appContext, "has_weather", true)) {
			if (weatherTask == null) {
				weatherTask = new WeatherLoader(null);
				weatherTask.load(appContext);
			}
			
			try {
				weatherTask.load(appContext);
			} catch (Exception e) {
				// Không làm gì
			}
		}
	}
	
	/**
	 * Returns the date the pager shows: the adapter's base date plus the current page index in
	 * days. Before initViews has created both the adapter and the pager, it returns the current
	 * time instead. Example: a base of 1 Jan 2024 at page 100 gives 10 Apr 2024.
	 */
	private Calendar getSelectedCalendar() {
		Calendar cal = Calendar.getInstance();
		if (pagerAdapter == null || viewPager == null) {
			return cal;
		}
		
		cal.set(pagerAdapter.getBaseYear(), pagerAdapter.getBaseMonth(), pagerAdapter.getBaseDay());
		cal.add(Calendar.DATE, viewPager.getCurrentItem());
		return cal;
	}
	
	/**
	 * Looks the fragment up by the pager's view id; refreshCalendar treats a null result as no day
	 * page yet and falls back to today.
	 */
	private CalendarFragment getDayFragment() {
		return (CalendarFragment)getSupportFragmentManager().findFragmentById(R.id.view_id);
	}

	/**
	 * Each colour filter is applied only when its stored text is non-blank, parses as a float and
	 * lies between 0 and 255, so a stored 300 keeps the current value. The show, size and vote
	 * strings replace AppConfig values only when non-blank. Weather, the today button and the
	 * transformer id fall back to true, true and 3 when unset.
	 */
	private void loadSettings() {
		MobileAds.initialize(this);
		
		String red = AppUtils.getStringPrefOrEmpty(appContext, "fFilterRedColor");
		if (red != null && red.trim().length() > 0) {
			float val = Float.parseFloat(red);
			if (val >= 0 && val <= 255) AppConfig.filterRed = val;
		}
		
		String green = AppUtils.getStringPrefOrEmpty(appContext, "fFilterGreenColor");
		if (green != null && green.trim().length() > 0) {
			float val = Float.parseFloat(green);
			if (val >= 0 && val <= 255) AppConfig.filterGreen = val;
		}
		
		String blue = AppUtils.getStringPrefOrEmpty(appContext, "fFilterBlueColor");
		if (blue != null && blue.trim().length() > 0) {
			float val = Float.parseFloat(blue);
			if (val >= 0 && val <= 255) AppConfig.filterBlue = val;
		}
		
		String yellow = AppUtils.getStringPrefOrEmpty(appContext, "fFilterYellowColor");
		if (yellow != null && yellow.trim().length() > 0) {
			float val = Float.parseFloat(yellow);
			if (val >= 0 && val <= 255) AppConfig.filterYellow = val;
		}
		
		String note = AppUtils.getStringPrefOrEmpty(appContext, "sShowNoteInMain");
		if (note != null && note.trim().length() > 0) AppConfig.showNoteInMain = note;
		
		String zodiac = AppUtils.getStringPrefOrEmpty(appContext, "sShowZodiacInMain");
		if (zodiac != null && zodiac.trim().length() > 0) AppConfig.showZodiacInMain = zodiac;
		
		String vote = AppUtils.getStringPrefOrEmpty(appContext, "sShowVoteInQuit");
		if (vote != null && vote.trim().length() > 0) AppConfig.showVoteInQuit = vote;
		
		String solar = AppUtils.getStringPrefOrEmpty(appContext, "sSizeOfSolarDay");
		if (solar != null && solar.trim().length() > 0) AppConfig.textSizeMode = solar;
		
		String clickVote = AppUtils.getStringPrefOrEmpty(appContext, "sHasClickVote");
		if (clickVote != null && clickVote.trim().length() > 0) AppConfig.hasClickVote = clickVote;
		
		AppConfig.hasMainWeather = AppUtils.getBooleanPref(appContext, "has_main_weather", true);
		AppConfig.showTodayButton = AppUtils.getBooleanPref(appContext, "show_today_button", true);
		AppConfig.transformerId = AppUtils.getIntPref(appContext, "transformer_id", 3);
	}
	
	/**
	 * Must run after loadSettings, since it reads transformerId and the weather and today flags.
	 * PagerConfig.pageCount is set to 500 and the pager starts on page 100, leaving 100 pages
	 * before the centred date and 399 after it.
	 */
	private void initViews() {
		setContentView(R.layout.activity_main);
		
		// The drawer is attached once per instance and sets activity_main again as its own
		// content, with slide_menu as the menu.
		if (menuDrawer == null) {
			menuDrawer = MenuDrawer.attach(this, Position.LEFT);
			menuDrawer.setContentView(R.layout.activity_main);
			menuDrawer.setMenuView(R.layout.slide_menu);
		}
		
		PagerConfig.pageCount = 500;
		solarMonthYearView = (TextView) findViewById(R.id.monthYearTV);
		clockView = (TextView) findViewById(R.id.clockTV);
		lunarDayView = (TextView) findViewById(R.id.dayTV);
		ganChiYearView = (TextView) findViewById(R.id.yearCanTV);
		ganChiMonthView = (TextView) findViewById(R.id.monthCanTV);
		ganChiDayView = (TextView) findViewById(R.id.dayCanTV);
		lunarMonthView = (TextView) findViewById(R.id.lunarMonthTV);
		goodHoursView = (TextView) findViewById(R.id.goodHoursTV);
		temperatureView = (TextView) findViewById(R.id.temperatureTV);
		
		dayTypeIconLeft = (ImageView) findViewById(R.id.leftIcon);
		dayTypeIconRight = (ImageView) findViewById(R.id.rightIcon);
		pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
		
		dayDetailButton = (Button) findViewById(R.id.dayDetailButton);
		monthCalendarButton = (Button) findViewById(R.id.monthCalendarButton);
		changeDateButton = (Button) findViewById(R.id.changeDateButton);
		prayButton = (Button) findViewById(R.id.prayBT);
		todayDayButton = (Button) findViewById(R.id.todayDayBT);
		todayExtraButton = (Button) findViewById(R.id.todayExBT);
		
		eventMarkerView = (ImageView) findViewById(R.id.eventDateView);
		cityView = (TextView) findViewById(R.id.cityTV);
		weatherLayout = (LinearLayout) findViewById(R.id.temperatureLayout);
		
		moreAppsLayout = (LinearLayout) findViewById(R.id.morAppLayout);
		// The more-apps entry shows only when AppConfig.moreAppsUrl is non-blank; onClickSlideMenu
		// repeats this check each time the menu is toggled.
		if (moreAppsLayout != null) {
			moreAppsLayout.setVisibility(View.GONE);
			String nextAppUrl = AppConfig.moreAppsUrl;
			if (nextAppUrl != null && nextAppUrl.trim().length() > 0) {
				moreAppsLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// Horoscope 202x badge
		ImageView horoscopeBadge = (ImageView) findViewById(R.id.horo202xImage);
		// Once openHoroscope202x has stored the clicked flag, the badge stays hidden on every
		// later build.
		if (AppUtils.getBooleanPref(appContext, "clicked_slide_horo2025", false) && horoscopeBadge != null) {
			horoscopeBadge.setVisibility(View.GONE);
		}
		
		// Called only after weatherLayout and cityView have been looked up, since it sets their
		// visibility directly.
		updateWeatherViews();
		
		solarMonthYearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMonthCalendarForDate();
			}
		});
		
		viewPager = (ViewPager)findViewById(R.id.view_id);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(100);
		viewPager.setOnPageChangeListener(this);
		// Id 3 keeps the pager's default page animation; any other id gets the matching
		// transformer from the factory.
		if (AppConfig.transformerId != 3) {
			viewPager.setPageTransformer(false, TransformerFactory.create(AppConfig.transformerId));
		}
		
		// Overwrites the screen size that onCreate stored with the display metrics.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		
		InterstitialAdManager.initializeSdk(this);
	}
	
	/**
	 * Shared exit path for the quit dialog, the double back press and the update dialog: it stops
	 * the clock loop, clears the foreground flag, stops the service only if an intent was stored,
	 * and then finishes.
	 */
	private void exitApp() {
		stopClock();
		isForeground = false;
		if (serviceIntent != null) {
			stopService(serviceIntent);
		}
		finish();
	}
	
	/**
	 * The weather area and the city follow hasMainWeather, and the has_main_city preference can
	 * hide the city on its own. The today button shows today's day of the month, so running this
	 * on every resume keeps its label current.
	 */
	private void updateWeatherViews() {
		if (AppConfig.hasMainWeather) {
			weatherLayout.setVisibility(View.VISIBLE);
			if (AppUtils.getBooleanPref(appContext, "has_main_city", true)) {
				cityView.setVisibility(View.VISIBLE);
			} else {
				cityView.setVisibility(View.GONE);
			}
		} else {
			weatherLayout.setVisibility(View.GONE);
			cityView.setVisibility(View.GONE);
		}
		
		if (AppConfig.showTodayButton) {
			if (todayDayButton != null) {
				todayDayButton.setVisibility(View.VISIBLE);
				Calendar now = Calendar.getInstance();
				todayDayButton.setText("" + now.get(Calendar.DATE));
			}
			if (todayExtraButton != null) {
				todayExtraButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (todayDayButton != null) {
				todayDayButton.setVisibility(View.GONE);
			}
			if (todayExtraButton != null) {
				todayExtraButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The header and the clock are refreshed only for a verified install. Button backgrounds are
	 * reset here because each click handler paints its button in the pressed colour before it
	 * launches another screen. A transformer change flagged elsewhere is applied once, and its
	 * flag is cleared.
	 */
	private void refreshOnResume() {
		isForeground = true;
		
		if (AppConfig.isVerified) {
			refreshCalendar();
			startClock();
			
			if (dayDetailButton != null) {
				dayDetailButton.setBackgroundColor(getResources().getColor(R.color.ButtonBackground));
			}
			if (monthCalendarButton != null) {
				monthCalendarButton.setBackgroundColor(getResources().getColor(R.color.ButtonBackground));
			}
			if (changeDateButton != null) {
				changeDateButton.setBackgroundColor(getResources().getColor(R.color.ButtonBackground));
			}
			if (prayButton != null) {
				prayButton.setBackgroundColor(getResources().getColor(R.color.ButtonBackground));
			}
			
			updateWeatherViews();
		}
		
		if (AppConfig.transformerChanged) {
			AppConfig.transformerChanged = false;
			viewPager.setPageTransformer(false, TransformerFactory.create(AppConfig.transformerId));
		}
	}
	
	/**
	 * The first press arms backPressedOnce and posts a reset after 2000 ms; a second press before
	 * that reset runs the framework's back handling and then exitApp.
	 */
	private void confirmExit() {
		if (backPressedOnce) {
			super.onBackPressed();
			exitApp();
			return;
		} else {
			backPressedOnce = true;
			Toast.makeText(this, "Nhấn 'back' lần nữa để thoát.", Toast.LENGTH_SHORT).show();
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		}
	}
	
	/**
	 * Used when quit_with_mess is on: Yes exits through exitApp, and No only dismisses the dialog.
	 */
	private void showQuitDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ask_vote3);
		
		Button yesButton = (Button) dialog.findViewById(R.id.yesButton);
		yesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				exitApp();
			}
		});
		
		Button noButton = (Button) dialog.findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * The dialog can't be cancelled, and with forceUpdate set the exit button is left out, so
	 * Update is the only way out. Update opens the store for AppConfig.updatePackage, or for the
	 * fixed package when that is empty, and exits either way.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		dialog.setTitle("Lịch VN");
		dialog.setCancelable(false);
		dialog.setIcon(R.drawable.app_icon);
		dialog.setMessage(AppConfig.updateMessage);
		
		if (!AppConfig.forceUpdate) {
			dialog.setPositiveButton(" Thoát ngay ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.dismiss();
					exitApp();
				}
			});
		}
		
		dialog.setNegativeButton("Cập nhật", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
				String updateUrl = AppConfig.updatePackage;
				if (updateUrl != null && updateUrl.length() > 0) {
					AppUtils.openPlayStore(MainActivity.this, AppConfig.updatePackage);
				} else {
					updateUrl = new String(PACKAGE_NAME_BYTES);
					AppUtils.openPlayStore(MainActivity.this, updateUrl);
				}
				exitApp();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Does nothing until a weather object exists. The temperature uses the Celsius format unless
	 * the temperature preference is false, in which case the value is converted to Fahrenheit
	 * first. The background resource comes from the weather's icon code.
	 */
	private void updateWeatherDisplay() {
		if (AppConfig.weather == null) return;
		
		weatherLayout.setVisibility(View.VISIBLE);
		int bgResId = WeatherIcons.getBackground(AppConfig.weather.getIconCode());
		
		boolean useCelsius = AppUtils.getBooleanPref(appContext, "temperature", true);
		String temp = AppConfig.weather.getTemperature();
		String format;
		
		if (useCelsius) {
			format = getString(R.string.format_temperature_celsius);
		} else {
			format = getString(R.string.format_temperature_fahrenheit);
			temp = WeatherTranslator.toFahrenheit(temp);
		}
		
		String displayTemp = String.format(format, temp);
		if (temperatureView != null) {
			temperatureView.setText(displayTemp);
		}
		
		if (cityView != null) {
			String city = AppUtils.getWeatherLocation(appContext);
			
			// Thay Hanoi bằng Hà Nội
			if (city.startsWith("Hanoi")) {
				// The replaced name is written back to the preference, so later reads already hold
				// the local spelling.
				city = city.replace("Hanoi", "Hà Nội");
				AppUtils.setWeatherLocation(appContext, city);
			}
			
			if (city != null && city.length() > 0) {
				// Only the text before the first comma is shown: 'Hà Nội, VN' displays as 'Hà
				// Nội'. A comma at index 0 is not treated as a separator, so the whole text is
				// kept.
				int commaIdx = city.indexOf(',');
				String displayCity = city;
				if (commaIdx > 0) {
					displayCity = city.substring(0, commaIdx);
				}
				cityView.setText(displayCity);
			} else {
				cityView.setText(AppConfig.weather.getCity());
			}
		}
		
		if (weatherLayout != null) {
			weatherLayout.setBackgroundResource(bgResId);
		}
	}
	
	private void startClock() {
		// A new thread is created on each resume. The previous one ends once it sees clockRunning
		// as false or that it is no longer clockThread.
		clockRunning = true;
		clockThread = new Thread(this);
		clockThread.start();
	}
	
	private void stopClock() {
		clockRunning = false;
	}
	
	/**
	 * Picks the date from three sources in priority order: a pending date in AppConfig, which is
	 * consumed and also pushed to the pager; the launch intent's extras when startMode is 2, read
	 * only once; and otherwise the pager's current page, or today when no day page exists yet.
	 * Months are 0-based here and are passed as month + 1 to the lunar functions, so month 0 of
	 * 2024 shows as ' 1/2024 '.
	 */
	private void refreshCalendar() {
		if (!AppConfig.isVerified) return;
		
		Calendar today = Calendar.getInstance();
		int day, month, year;
		
		if (AppConfig.hasPendingDate) {
			day = AppConfig.pendingDay;
			month = AppConfig.pendingMonth;
			year = AppConfig.pendingYear;
			AppConfig.hasPendingDate = false;
			
			Calendar cal = Calendar.getInstance();
			cal.set(year, month, day);
			showDate(cal);
		} else if (startMode == 2) {
			day = getIntent().getIntExtra(DateLabels.dayKey, today.get(Calendar.DATE));
			month = getIntent().getIntExtra(DateLabels.monthKey, today.get(Calendar.MONTH));
			year = getIntent().getIntExtra(DateLabels.yearKey, today.get(Calendar.YEAR));
			startMode = 1;
		} else {
			if (getDayFragment() == null) {
				day = today.get(Calendar.DATE);
				month = today.get(Calendar.MONTH);
				year = today.get(Calendar.YEAR);
			} else {
				month = getSelectedCalendar().get(Calendar.MONTH);
				day = getSelectedCalendar().get(Calendar.DATE);
				year = getSelectedCalendar().get(Calendar.YEAR);
			}
		}
		
		today.set(year, month, day);
		
		solarMonthYearView.setText(" " + (month + 1) + "/" + year + " ");
		// A green lunar day marks today; white marks any other date.
		if (AppUtils.isToday(today)) {
			lunarDayView.setTextColor(Color.GREEN);
		} else {
			lunarDayView.setTextColor(Color.WHITE);
		}
		
		// Index 0 is the lunar day, 1 the lunar month and 2 the lunar year; the event matching
		// below relies on the same order.
		int[] lunarDate = LunarCalendar.solarToLunar(day, month + 1, year);
		String[] monthCanChi = LunarCalendar.getMonthStemBranch(day, month + 1, year);
		String[] yearCanChi = LunarCalendar.getCanChi(day, month + 1, year);
		String[] dayCanChi = LunarCalendar.getDayStemBranch(day, month + 1, year);
		
		lunarDayView.setText("" + lunarDate[0]);
		lunarMonthView.setText("" + lunarDate[1]);
		ganChiYearView.setText(yearCanChi[0] + " " + yearCanChi[1]);
		ganChiMonthView.setText(monthCanChi[0] + " " + monthCanChi[1]);
		ganChiDayView.setText(dayCanChi[0] + " " + dayCanChi[1]);
		
		// Hidden first, so a day whose status is neither 1 nor -1 clears icons left over from the
		// previous page.
		dayTypeIconLeft.setVisibility(View.GONE);
		dayTypeIconRight.setVisibility(View.GONE);
		
		int dayType = LunarCalendar.getDayStatus(dayCanChi[1], lunarDate[1]);
		if (dayType == 1) {
			dayTypeIconLeft.setVisibility(View.VISIBLE);
			dayTypeIconRight.setVisibility(View.VISIBLE);
			dayTypeIconLeft.setImageResource(R.drawable.icon_left_sun);
			dayTypeIconRight.setImageResource(R.drawable.icon_left_sun);
		} else if (dayType == -1) {
			dayTypeIconLeft.setVisibility(View.VISIBLE);
			dayTypeIconRight.setVisibility(View.VISIBLE);
			dayTypeIconLeft.setImageResource(R.drawable.icon_left_hac);
			dayTypeIconRight.setImageResource(R.drawable.icon_left_hac);
		}
		
		if (AppConfig.showZodiacInMain.equalsIgnoreCase("true")) {
			// Lists each of the 12 hour slots that isGoodHour accepts for this date,
			// comma-separated in index order.
			String goodHours = "";
			for (int i = 0; i < 12; i++) {
				if (LunarCalendar.isGoodHour(day, month + 1, year, i)) {
					if (goodHours.length() > 0) {
						goodHours += ", ";
					}
					goodHours += LunarCalendar.HOUR_NAMES[i];
				}
			}
			goodHoursView.setText("Giờ Hoàng Đạo: " + goodHours);
		} else {
			// Without the hour list, the line names the day type instead, or stays empty for a
			// neutral day.
			if (dayType == 1) {
				goodHoursView.setText("Ngày Hoàng Đạo");
			} else if (dayType == -1) {
				goodHoursView.setText("Ngày Hắc Đạo");
			} else {
				goodHoursView.setText("");
			}
		}
		
		if (AppConfig.cachedItems != null) {
			// Reset to the no-event marker first; the loop below stops at the first matching note.
			eventMarkerView.setBackgroundResource(R.drawable.no_celebrate);
			
			for (int i = 0; i < AppConfig.cachedItems.size(); i++) {
				Note event = AppConfig.cachedItems.get(i);
				
				// Type 0 notes compare the solar month (month + 1) and day; other types compare
				// the lunar month and day. A note's year is ignored when repeatType is 0 or its
				// year is -1; otherwise it must equal the solar or the lunar year, to match the
				// type.
				if (event.calendarType == 0) {
					if (event.repeatType == 0 || event.year == -1 || event.year == year) {
						if (event.month == month + 1 && event.day == day) {
							eventMarkerView.setBackgroundResource(R.drawable.icon_celebrate);
							break;
						}
					}
				} else {
					if (event.repeatType == 0 || event.year == -1 || event.year == lunarDate[2]) {
						if (event.month == lunarDate[1] && event.day == lunarDate[0]) {
							eventMarkerView.setBackgroundResource(R.drawable.icon_celebrate);
							break;
						}
					}
				}
			}
		}
		
		if (getDayFragment() != null) {
			// Lets the visible day page re-apply its text scale after the header has been updated.
			getDayFragment().applyTextScale();
		}
	}
	
	/**
	 * Formats the time as H:MM:SS with the hour unpadded, so a time of 7:05:09 shows as 7:05:09,
	 * not 07:05:09.
	 */
	private void updateClockText() {
		try {
			if (clockView != null) {
				String clockText = "" + currentHour + ":";
				if (currentMinute <= 9) {
					clockText += "0" + currentMinute;
				} else {
					clockText += currentMinute;
				}
				
				clockText += ":";
				if (currentSecond <= 9) {
					clockText += "0" + currentSecond;
				} else {
					clockText += currentSecond;
				}
				
				clockView.setText(clockText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ============ PUBLIC METHODS ============
	
	public void openMonthCalendarForDate() {
		// The month is sent 0-based, as Calendar.MONTH returns it; every other launcher in this
		// class sends it the same way.
		Intent intent = new Intent(this, MonthCalendar.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		startActivity(intent);
	}
	
	/**
	 * showDate moves the pager first, and clearing the pending flag keeps refreshCalendar from
	 * jumping back to an older pending date.
	 */
	public void goToToday() {
		Calendar today = Calendar.getInstance();
		showDate(today);
		AppConfig.hasPendingDate = false;
		refreshCalendar();
	}
	
	// ============ ViewPager.OnPageChangeListener ============
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	/**
	 * Every selection refreshes the header. Flips are not counted when launchCount is 2, or when
	 * it is 1 with a negative selectedIndex. Otherwise the second flip preloads an interstitial
	 * and the seventh opens the ad screen and resets the count. Once this instance has reached
	 * maxAdShows, the counter is no longer reset and climbs past 7, so no further loads or ads
	 * follow until adShownCount starts from 0 in a new instance.
	 */
	@Override
	public void onPageSelected(int position) {
		refreshCalendar();
		
		// Logic quảng cáo: hiển thị quảng cáo sau mỗi 7 lần lật ngày
		if (AppConfig.launchCount == 2 || (AppConfig.launchCount == 1 && AppConfig.selectedIndex < 0)) {
			return; // TAT HIEN THI
		}
		
		AppConfig.pageFlipCount++;
		if (AppConfig.pageFlipCount == 2) {
			InterstitialAdManager.loadAd(this);
		}
		
		if (AppConfig.pageFlipCount >= 7 && adShownCount < AppConfig.maxAdShows) {
			AppConfig.pageFlipCount = 0;
			adShownCount++;
			
			// The count is reset even when offline, so a seventh flip made offline skips that ad.
			if (AppUtils.isNetworkAvailable(appContext)) {
				startActivity(new Intent(appContext, AdManagerAct.class));
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	
	// ============ OVERRIDDEN METHODS ============
	
	@Override
	public void finish() {
		// Clearing the flag here stops the clock loop on every finish path, including those that
		// skip exitApp.
		clockRunning = false;
		super.finish();
	}
	
	public void goAbout(View view) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	public void goMoreApps(View view) {
		Intent intent = new Intent(this, MoreAppsActivity.class);
		startActivity(intent);
	}
	
	public void goSetting(View view) {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		AppUtils.putBooleanPref(appContext, "clicked_slide_setting", true);
	}
	
	public void goSharing(View view) {
		AppUtils.captureScreenAndShare(this, findViewById(R.id.main_view));
	}
	
	/**
	 * An open drawer just closes. Next, a non-blank AppConfig.latestVersion that differs from the
	 * installed version name shows the update dialog instead of quitting. Otherwise the
	 * quit_with_mess preference (default true) chooses the quit dialog over the double-press exit.
	 * An exception in these steps is swallowed, and the press then does nothing more.
	 */
	@Override
	public void onBackPressed() {
		if (menuDrawer.isMenuVisible()) {
			menuDrawer.closeMenu();
			return;
		}
		
		try {
			String latestVersion = AppConfig.latestVersion;
			if (latestVersion != null && latestVersion.trim().length() > 0) {
				String currentVersion = AppUtils.getAppVersionName(appContext);
				if (!AppConfig.latestVersion.equalsIgnoreCase(currentVersion)) {
					try {
						showUpdateDialog();
					} catch (Exception e) {
						// Không làm gì
					}
					return;
				}
			}
		} catch (Exception e) {
			// Không làm gì
		}
		
		try {
			if (AppUtils.getBooleanPref(appContext, "quit_with_mess", true)) {
				showQuitDialog();
			} else {
				confirmExit();
			}
		} catch (Exception e) {
			// Không làm gì
		}
	}
	
	public void onClickChangeDate(View view) {
		// The handler clears the pressed colour about a second later through changeDateTicks;
		// refreshOnResume also resets it.
		changeDateButton.setBackgroundColor(getResources().getColor(R.color.ButtonOnClick));
		changeDateTicks = 1;
		
		Intent intent = new Intent(this, ChangeDateActivity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		startActivity(intent);
	}
	
	public void onClickDayDetail(View view) {
		dayDetailButton.setBackgroundColor(getResources().getColor(R.color.ButtonOnClick));
		
		Intent intent = new Intent(this, DateDetailActivity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		startActivity(intent);
	}
	
	public void onClickMonthCalendar(View view) {
		monthCalendarButton.setBackgroundColor(getResources().getColor(R.color.ButtonOnClick));
		
		Intent intent = new Intent(this, MonthCalendar.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		startActivity(intent);
	}
	
	public void onClickNotes(View view) {
		Intent intent = new Intent(this, NoteManagerActivity.class);
		intent.putExtra("ActivityID", 5);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		startActivity(intent);
	}
	
	public void onClickPray(View view) {
		prayButton.setBackgroundColor(getResources().getColor(R.color.ButtonOnClick));
		
		Intent intent = new Intent(this, ContentListActivity.class);
		intent.putExtra("ActivityID", 1);
		startActivity(intent);
	}
	
	public void onClickSlideMenu(View view) {
		if (moreAppsLayout != null) {
			String nextAppUrl = AppConfig.moreAppsUrl;
			if (nextAppUrl != null && nextAppUrl.trim().length() > 0) {
				moreAppsLayout.setVisibility(View.VISIBLE);
				AppUtils.putBooleanPref(appContext, "clicked_slide_MoreApps", true);
			} else {
				moreAppsLayout.setVisibility(View.GONE);
			}
		}
		
		if (menuDrawer != null) {
			menuDrawer.toggleMenu();
		}
	}
	
	public void onClickSlideMenuToday(View view) {
		goToToday();
	}
	
	public void onClickToday(View view) {
		goToToday();
	}
	
	/**
	 * Rebuilds the activity, which runs onCreate and verification again under the new
	 * configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		recreate();
	}
	
	/**
	 * The screen size is stored before verification; initViews later overwrites it from the
	 * display metrics.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.screenWidth = AppUtils.getScreenWidth(this);
		AppConfig.screenHeight = AppUtils.getScreenHeight(this);
		
		verifyInstallation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is cleared before the field is nulled, so any other holder of the same list
		// also sees it empty.
		if (AppConfig.eventList != null) {
			AppConfig.eventList.clear();
			AppConfig.eventList = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key toggles the drawer; onClickSlideMenu does not read its view
		// argument, so null is passed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			onClickSlideMenu(null);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only flags the loop to stop; onResume starts a new thread.
		stopClock();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshOnResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ScreenTracker.logScreenView(this, "MainScreen");
	}
	
	public void openBiorhythm(View view) {
		Intent intent = new Intent(this, Biorhythm1Activity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		startActivity(intent);
	}
	
	public void openBgPackage(View view) {
		// Không sử dụng
	}
	
	public void openGoingOut(View view) {
		Intent intent = new Intent(this, GoingOutActivity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		startActivity(intent);
	}
	
	public void openHandbook(View view) {
		AppUtils.putBooleanPref(appContext, "clicked_slide_Handbook", true);
		Intent intent = new Intent(this, HandbookActivity.class);
		startActivity(intent);
	}
	
	public void openHoroscope(View view) {
		Intent intent = new Intent(this, HoroscopeActivity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		startActivity(intent);
	}
	
	public void openHoroscope202x(View view) {
		AppUtils.putBooleanPref(appContext, "clicked_slide_horo2025", true);
		
		ImageView horoscopeBadge = (ImageView) findViewById(R.id.horo202xImage);
		if (horoscopeBadge != null) {
			horoscopeBadge.setVisibility(View.GONE);
		}
		
		Intent intent = new Intent(this, Horo202xActivity.class);
		intent.putExtra(DateLabels.dayKey, getSelectedCalendar().get(Calendar.DATE));
		intent.putExtra(DateLabels.monthKey, getSelectedCalendar().get(Calendar.MONTH));
		intent.putExtra(DateLabels.yearKey, getSelectedCalendar().get(Calendar.YEAR));
		startActivity(intent);
	}
	
	public void onShowLunarBar(View view) {
		// Không sử dụng
	}
	
	public void openTransform(View view) {
		Intent intent = new Intent(this, TransformActivity.class);
		startActivity(intent);
	}
	
	public void openWeather(View view) {
		AppUtils.putBooleanPref(appContext, "clicked_slide_weather", true);
		Intent intent = new Intent(this, WeatherActivity.class);
		startActivity(intent);
	}
	
	public void openZodiac12(View view) {
		Intent intent = new Intent(this, Zodiac12Activity.class);
		startActivity(intent);
	}
	
	// ============ TIMER THREAD ============
	
	@Override
	public void run() {
		// Runs on its own thread, not the UI thread. The static time fields are written here and
		// read by the handler on the main thread. clockRunning is only checked once per pass, so
		// the loop can outlive stopClock() by up to one second; a quick resume starts a new thread,
		// and this one then ends.
		while (clockRunning && clockThread == Thread.currentThread()) {
			try {
				// The time is sampled and written to the static fields before the message is sent,
				// so the handler reads this second's values.
				Calendar now = Calendar.getInstance();
				currentHour = now.get(Calendar.HOUR_OF_DAY);
				currentMinute = now.get(Calendar.MINUTE);
				currentSecond = now.get(Calendar.SECOND);
				
				uiHandler.sendEmptyMessage(0);
				
				// Sleeps until the next whole-second boundary: at millisecond 250 it sleeps 750
				// ms, which keeps ticks aligned with the wall clock.
				int msUntilNextSecond = 1000 - Calendar.getInstance().get(Calendar.MILLISECOND);
				Thread.sleep(msUntilNextSecond);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
}
