/*
 * Each loader serves one request, and the constructor used decides the query: latitude and
 * longitude first, then the city, then the location from AppUtils.getWeatherLocation. load starts
 * a background thread that builds the URL, fetches the body with fetch and parses it with read.
 * That thread publishes the result to AppConfig before the handler is told, even after an error.
 */
package weather;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.config.AppConfig;
import app.config.AppUtils;
import vn.privaza.lichviet.R;

/**
 * Loads the weather of a city, of a latitude/longitude, or else of the stored weather location from
 * the weather service (R.string.weather_service_url; the system property "weather.service.url"
 * overrides it). The reply, or an empty WeatherData when the place is unknown or the service cannot
 * be reached, goes into AppConfig.weather; then AppConfig.weatherUpdated is set and the handler gets
 * message 1.
 */
public class WeatherLoader {
	/**
	 * May be null; the result is then only stored in AppConfig.
	 */
	private Handler handler;
	/**
	 * All null unless a constructor sets them; the query branch tests only latitude, and only the
	 * two-coordinate constructor sets latitude, always together with longitude.
	 */
	private String city, latitude, longitude;

	public WeatherLoader(Handler handler) {
		this.handler = handler;
	}

	public WeatherLoader(Handler handler, String city) {
		this.handler = handler;
		this.city = city;
	}

	public WeatherLoader(Handler handler, String latitude, String longitude) {
		this.handler = handler;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** Runs the request on its own thread. */
	public void load(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Created before the request, so any failure below still publishes an empty,
				// non-null WeatherData.
				WeatherData data = new WeatherData();
				try {
					// When the property is set it replaces the resource URL entirely; the query
					// string is appended to either one.
					String url = System.getProperty("weather.service.url", context.getString(R.string.weather_service_url));
					if (latitude != null) {
						url += "?lat=" + URLEncoder.encode(latitude, "UTF-8") + "&lon=" + URLEncoder.encode(longitude, "UTF-8");
					}
					else {
						// Values are URL-encoded as UTF-8, so a city "Hà Nội" is sent as
						// q=H%C3%A0+N%E1%BB%99i.
						url += "?q=" + URLEncoder.encode(city != null ? city : AppUtils.getWeatherLocation(context), "UTF-8");
					}
					read(new JSONObject(fetch(url)), data);
				}
				catch (Exception e) {
					// Any exception, whether a bad URL, a network error, a timeout or unparsable
					// JSON, is only logged; the data keeps whatever read filled in before the
					// failure.
					e.printStackTrace();
				}
				// The weather is stored before the flag, and both before the message, so a handler
				// reacting to message 1 finds them set.
				AppConfig.weather = data;
				AppConfig.weatherUpdated = true;
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	private static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Limits of 15 seconds on connecting and on each read wait, so a stalled service ends in
		// an exception instead of a hung thread.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			// Status 400 and above reads the error body instead, so a JSON error reply still
			// reaches read; getErrorStream may return null, and the loop then yields an empty
			// body, which the JSON parser rejects.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		}
		finally {
			// Runs on success and on failure alike.
			connection.disconnect();
		}
	}

	/** An error reply has no "city", so the data stays empty and counts as a failed load. */
	private static void read(JSONObject json, WeatherData data) {
		// Keys present but missing here read as empty strings through optString.
		if (!json.has("city")) return;
		data.city = json.optString("city");
		data.region = json.optString("region");
		data.country = json.optString("country");
		data.temperature = json.optString("temperature");
		data.humidity = json.optString("humidity");
		data.wind = json.optString("wind");
		data.description = json.optString("description");
		data.descriptionDetail = json.optString("detail");
		data.updateTime = json.optString("time");
		data.iconCode = json.optString("code");
		JSONArray rows = json.optJSONArray("forecast");
		if (rows != null) {
			// One row per array entry, kept in the reply's order.
			data.forecast = new String[rows.length()][];
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				data.forecast[i] = new String[]{row.optString("day"), row.optString("code"), row.optString("date"),
						row.optString("low"), row.optString("high"), row.optString("text")};
			}
		}
	}
}
