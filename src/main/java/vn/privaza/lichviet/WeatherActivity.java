/*
 * Shows current weather and a five-day forecast, loaded by WeatherLoader either for a city name or
 * for the device's GPS coordinates. Every loader gets the one shared handler, and any message
 * other than 2 or 3 closes the loading dialog and redraws every view from the static
 * AppConfig.weather. The location path runs from spinner position 1 or the retry dialog, through
 * requestLocationPermission, startLocating, checkGpsAndLocate and showLoadingAndRequestLocation,
 * to requestLocationUpdate, which starts a loader with latitude and longitude.
 * permissionRequestCount is shared across these calls and decides when a denial dialog replaces
 * the system prompt.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;
import app.location.LocationCallback;
import app.location.LocationServices;
import app.lunarcalendar.ScreenTracker;
import weather.WeatherLoader;
import weather.WeatherIcons;
import weather.WeatherTranslator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

public class WeatherActivity extends Activity {
	/**
	 * Only fine location is asked for, and every requestPermissions call passes this array with
	 * request code 1, the one code onRequestPermissionsResult handles.
	 */
	private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

	private Context appContext;
	private EditText searchEditText;
	private Spinner citySpinner;
	private TextView timeText, locationText, temperatureText, humidityText, descriptionText, windText;

	private TextView forecastDay1Label, forecastDay2Label, forecastDay3Label, forecastDay4Label, forecastDay5Label;
	private ImageView weatherIcon, forecastDay1Icon, forecastDay2Icon, forecastDay3Icon, forecastDay4Icon, forecastDay5Icon;
	private TextView forecastDay1Text, forecastDay2Text, forecastDay3Text, forecastDay4Text, forecastDay5Text;
	/**
	 * Built once by initHandler and handed to every WeatherLoader created here.
	 */
	private Handler handler = null;
	/**
	 * Replaced each time a load starts; the handler dismisses whichever dialog is current when a
	 * result arrives.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Goes up on each requestLocationPermission call under runtime permissions and is never reset,
	 * so later calls reach the denial-dialog branches.
	 */
	private int permissionRequestCount = 0;

	/**
	 * Shown when loaded data has no usable city or temperature; the positive button restarts the
	 * GPS flow through requestLocationPermission rather than repeating a city search.
	 */
	private void showRetryDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.setTitle("Thông báo");
		alertDialog.setMessage(getString(R.string.weather_failed));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Đồng ý", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				requestLocationPermission();

			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Bỏ qua", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * Trace without permission: calls 1 and 2 show the system prompt, call 3 shows the denial
	 * dialog with a retry button, calls 4 and 5 prompt again, and call 6 onward shows the dialog
	 * with only a close button. Exceptions are printed and swallowed. Below API 23 it goes
	 * straight to locating.
	 */
	private void requestLocationPermission() {
		if (needsRuntimePermission()) {
			try {
				++permissionRequestCount;
				if (!hasPermissions(this, locationPermissions)) {
					if (permissionRequestCount == 3) {
						showPermissionDeniedDialog(false);
					}
					else if (permissionRequestCount >= 6) {
						showPermissionDeniedDialog(false);
					}
					else {
						ActivityCompat.requestPermissions(this, locationPermissions, 1);
					}
				}
				else {
					startLocating();
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else {
			startLocating();
		}
	}

	/**
	 * When GPS is off, the dialog can open location settings with code 191, and onActivityResult
	 * checks the provider again on return.
	 */
	private void checkGpsAndLocate() {
		LocationManager locManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsEnabled) {
			showGpsDisabledDialog();
		}
		else {
			showLoadingAndRequestLocation();
		}
	}

	/**
	 * Runtime permission prompts exist only from API level 23.
	 */
	private boolean needsRuntimePermission() {
		return Build.VERSION.SDK_INT >= 23;
	}

	/**
	 * Builds the handler only once. Message 2 triggers another report without location or city.
	 * Message 3 is dropped. Any other code is treated as data being ready: it closes the loading
	 * dialog and redraws from AppConfig.weather.
	 */
	private void initHandler() {
		if (handler == null) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 2:
							new WeatherLoader(handler).load(getApplicationContext());
							break;
						case 3:
							// ignored
							break;
						default:
							// Can be null when no load has shown a dialog yet, or after
							// onBackPressed cleared it.
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							updateWeatherViews();
							break;
					}
				}
			};
		}
	}

	/**
	 * Returns true when context or perms is null or every permission is granted, and returns false
	 * at the first one not granted.
	 */
	private boolean hasPermissions(Context context, String... perms) {
		if (context != null && perms != null) {
			for (String perm : perms) {
				ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
				// check current permission
				boolean granted = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
				if (!granted) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The dialog is dismissed only by the handler once a loader reports back, so the location
	 * request is what ends it.
	 */
	private void showLoadingAndRequestLocation() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\n   Loading...   \n");

		progressDialog.show();
		requestLocationUpdate(appContext);

	}

	/**
	 * Request code 1 is not matched in onActivityResult, so the result goes to the superclass.
	 */
	private void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + appContext.getPackageName()));
		startActivityForResult(intent, 1);
	}

	/**
	 * Does nothing without fine-location permission. Each delivered fix with a location starts its
	 * own loader, with coordinates turned to text by concatenation, e.g. 21.0285 becomes
	 * "21.0285".
	 */
	private void requestLocationUpdate(Context context) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			LocationRequest locationRequest = new LocationRequest();
			// high accuracy
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			LocationServices.createClient(context).requestLocationUpdates(locationRequest, new LocationCallback() {
				@Override
				public void onLocationResult(LocationResult result) {
					Location location = result.getLastLocation();
					if (location != null) {
						double latitude = location.getLatitude();
						double longitude = location.getLongitude();

						new WeatherLoader(handler, "" + latitude, "" + longitude).load(getApplicationContext());

					}
				}
			}, null);
		}
	}

	/**
	 * Position 0 does nothing and position 1 starts the GPS flow. Position 2 or higher reads the
	 * same index of R.array.weather_location_list, e.g. position 3 uses entry 3, saves it, writes
	 * "<entry>, VN" into the search box and searches for that text.
	 */
	private void setupCitySpinner() {
		citySpinner = (Spinner) findViewById(R.id.citySpinner);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 1) {
					requestLocationPermission();
				}
				else if (position > 1) {
					String[] locationList = getResources().getStringArray(R.array.weather_location_list);
					String city = locationList[position];
					AppUtils.setWeatherLocation(getApplicationContext(), city);
					searchEditText.setText(city + ", VN");
					onSearchWeatherLocation(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	/**
	 * The dialog can't be cancelled, so one of its buttons must be chosen. In never-ask-again mode
	 * it offers app settings (then finish) and close. Otherwise, below 6 requests, it offers only
	 * a retry that prompts directly without raising the counter; at 6 or more it offers only
	 * close, which finishes the activity.
	 */
	private void showPermissionDeniedDialog(boolean isNeverAskAgainMode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.weather_permission_dialog_title);
		builder.setMessage(R.string.weather_permission_dialog_content);
		builder.setCancelable(false);

		if (isNeverAskAgainMode) {
			builder.setPositiveButton(R.string.weather_permission_dialog_change_btn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					openAppSettings();
					finish();
				}
			});
		}
		if (!isNeverAskAgainMode && permissionRequestCount < 6) {
			builder.setNegativeButton(R.string.act_setting_retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ActivityCompat.requestPermissions(WeatherActivity.this, locationPermissions, 1);
				}
			});
		}
		else {
			builder.setNegativeButton(R.string.weather_permission_dialog_close_btn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
		}
		builder.show();
	}

	private void startLocating() {
		checkGpsAndLocate();
	}

	/**
	 * Draws from AppConfig.weather when present; otherwise it tries a search with the current box
	 * text.
	 */
	private void updateWeatherViews() {
		if (AppConfig.weather != null) {
			searchEditText.setText(AppConfig.weather.getCity());
			searchEditText.clearFocus();
			String city = AppConfig.weather.getCity();
			String strLocation = city + ", " + AppConfig.weather.getRegion() + ", " + AppConfig.weather.getCountry();
			locationText.setText(strLocation);

			// The saved location replaces the city written into the search box a few lines above.
			String location = AppUtils.getWeatherLocation(getApplicationContext());
			searchEditText.setText(location);
			searchEditText.clearFocus();

			// Temperature is stored as Celsius text; when the "temperature" preference is false it
			// goes through toFahrenheit before formatting.
			boolean celsius = AppUtils.getBooleanPref(getApplicationContext(), "temperature", true);
			String strTemperature = AppConfig.weather.getTemperature();
			if (celsius) {
				strTemperature = String.format(getString(R.string.celsius_symbol), strTemperature);
			}
			else {
				strTemperature = String.format(getString(R.string.fahrenheit_symbol), WeatherTranslator.toFahrenheit(strTemperature));
			}
			temperatureText.setText(strTemperature);
			humidityText.setText(AppConfig.weather.getHumidity() + "%");
			String strDescription = AppConfig.weather.getDescription();
			// The detail is added only when the main description is not blank, so a blank
			// description is shown as it is.
			if (strDescription != null && strDescription.trim().length() > 0) {
				strDescription = strDescription + " " + AppConfig.weather.getDescriptionDetail();
			}
			descriptionText.setText(strDescription);

			timeText.setText(AppConfig.weather.getUpdateTime());
			int icon = WeatherIcons.iconForCode(AppConfig.weather.getIconCode());
			weatherIcon.setImageResource(icon);

			windText.setText("" + AppConfig.weather.getWind());

			// Exactly five rows are read, each with at least six columns: 0 and 2 form the label,
			// 1 is the icon code, 3 and 4 the range, 5 the text. For example
			// {"a","c","b","20","28","x"} gives label "b, a" and text "20 - 28°C, x".
			String[][] forecast = AppConfig.weather.getForecast();
			if (forecast != null) {
				forecastDay1Label.setText(forecast[0][2] + ", " + forecast[0][0]);
				icon = WeatherIcons.iconForCode(forecast[0][1]);
				forecastDay1Icon.setImageResource(icon);

				String[] tmp = {forecast[0][3], " - ", forecast[0][4], "°C, ", forecast[0][5]};
				strDescription = TextUtils.join("", tmp);
				forecastDay1Text.setText(strDescription);

				forecastDay2Label.setText(forecast[1][2] + ", " + forecast[1][0]);
				icon = WeatherIcons.iconForCode(forecast[1][1]);
				forecastDay2Icon.setImageResource(icon);

				String[] tmp1 = {forecast[1][3], " - ", forecast[1][4], "°C, ", forecast[1][5]};
				strDescription = TextUtils.join("", tmp1);
				forecastDay2Text.setText(strDescription);

				forecastDay3Label.setText(forecast[2][2] + ", " + forecast[2][0]);
				icon = WeatherIcons.iconForCode(forecast[2][1]);
				forecastDay3Icon.setImageResource(icon);

				String[] tmp2 = {forecast[2][3], " - ", forecast[2][4], "°C, ", forecast[2][5]};
				strDescription = TextUtils.join("", tmp2);
				forecastDay3Text.setText(strDescription);

				forecastDay4Label.setText(forecast[3][2] + ", " + forecast[3][0]);
				icon = WeatherIcons.iconForCode(forecast[3][1]);
				forecastDay4Icon.setImageResource(icon);

				String[] tmp3 = {forecast[3][3], " - ", forecast[3][4], "°C, ", forecast[3][5]};
				strDescription = TextUtils.join("", tmp3);
				forecastDay4Text.setText(strDescription);

				forecastDay5Label.setText(forecast[4][2] + ", " + forecast[4][0]);
				icon = WeatherIcons.iconForCode(forecast[4][1]);
				forecastDay5Icon.setImageResource(icon);

				String[] tmp4 = {forecast[4][3], " - ", forecast[4][4], "°C, ", forecast[4][5]};
				strDescription = TextUtils.join("", tmp4);
				forecastDay5Text.setText(strDescription);
			}
			// Assumes getTemperature is non-null; an empty city, "N/A" in any case or an empty
			// temperature brings up the retry dialog after drawing.
			if (city == null || city.length() == 0 || city.equalsIgnoreCase("N/A") || AppConfig.weather.getTemperature().length() == 0) {
				showRetryDialog();
			}
		}
		else {
			// A hint is not text, so onSearchWeatherLocation starts a load only if the box already
			// holds text.
			searchEditText.setHint("Hà Nội, VN");
			onSearchWeatherLocation(null);
		}
	}

	/**
	 * Code 191 comes from showGpsDisabledDialog; on return GPS is checked again, leading either to
	 * locating or to the same dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 191) {
			LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean gpsEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

			if (gpsEnabled) {
				showLoadingAndRequestLocation();
			}
			else {
				showGpsDisabledDialog();
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// These references are cleared after the superclass handles back.
		handler = null;
		progressDialog = null;
		weatherIcon = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_location_activity);
		appContext = getApplicationContext();

		ScreenTracker.logScreenView(this, "Weather");

		searchEditText = (EditText) findViewById(R.id.edWeatherSearch);

		windText = (TextView) findViewById(R.id.tvWeatherWind);
		locationText = (TextView) findViewById(R.id.tvWeatherLocation);
		temperatureText = (TextView) findViewById(R.id.tvWeatherTemperature);
		humidityText = (TextView) findViewById(R.id.tvWeatherHumidity);
		descriptionText = (TextView) findViewById(R.id.tvWeatherDescription);
		timeText = (TextView) findViewById(R.id.tvWeatherViewTime);

		weatherIcon = (ImageView) findViewById(R.id.ivWeatherIcon);
		// Forecast label
		forecastDay1Label = (TextView) findViewById(R.id.lbDay1);
		forecastDay2Label = (TextView) findViewById(R.id.lbDay2);
		forecastDay3Label = (TextView) findViewById(R.id.lbDay3);
		forecastDay4Label = (TextView) findViewById(R.id.lbDay4);
		forecastDay5Label = (TextView) findViewById(R.id.lbDay5);

		// Forecast Icon
		forecastDay1Icon = (ImageView) findViewById(R.id.ivDay1);
		forecastDay2Icon = (ImageView) findViewById(R.id.ivDay2);
		forecastDay3Icon = (ImageView) findViewById(R.id.ivDay3);
		forecastDay4Icon = (ImageView) findViewById(R.id.ivDay4);
		forecastDay5Icon = (ImageView) findViewById(R.id.ivDay5);

		// Forecast Text
		forecastDay1Text = (TextView) findViewById(R.id.tvDay1);
		forecastDay2Text = (TextView) findViewById(R.id.tvDay2);
		forecastDay3Text = (TextView) findViewById(R.id.tvDay3);
		forecastDay4Text = (TextView) findViewById(R.id.tvDay4);
		forecastDay5Text = (TextView) findViewById(R.id.tvDay5);

		// The handler must exist before updateWeatherViews, since that method can start a load
		// that is given the handler.
		initHandler();
		setupCitySpinner();
		updateWeatherViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only code 1 is handled. A grant starts locating. On denial, any permission for which no
	 * rationale should be shown leads to the settings dialog and stops; otherwise
	 * requestLocationPermission runs again and raises the counter. An empty result array skips the
	 * loop and also retries.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startLocating();
				}
				else {
					boolean canAskAgain = true;
					for (int i = 0; i < grantResults.length; i++) {
						String permission = permissions[i];
						if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
							canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
							if (!canAskAgain) {
								showPermissionDeniedDialog(true);
								break;
							}
						}
					}
					if (canAskAgain) {
						requestLocationPermission();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Called from the layout with a view and from code with null. It hides the keyboard first,
	 * returns on blank text, shows an error dialog when there is no network, and otherwise shows
	 * the loading dialog and loads by city name.
	 */
	public void onSearchWeatherLocation(View view) {
		String city = searchEditText.getText().toString();

		locationText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

		if (city == null || city.trim().length() <= 0) {
			return;
		}
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Thông báo");
			alertDialog.setMessage(getString(R.string.internet_error));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			alertDialog.show();
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\n   Loading...   \n");

		progressDialog.show();

		new WeatherLoader(handler, city).load(getApplicationContext());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Starts location settings with code 191 so onActivityResult can check GPS again.
	 */
	public void showGpsDisabledDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.setTitle("Thông tin GPS");
		alertDialog.setMessage("Chức năng GPS đang tắt.\nĐể sử dụng tính năng định vị, hãy bật GPS trên thiết bị của bạn.");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Bật GPS", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 191);
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Bỏ qua", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
