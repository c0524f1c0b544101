/*
 * Maps a weather code string to drawable ids, one set for icons and one for backgrounds.
 */
package weather;

import vn.privaza.lichviet.R;

/** Drawables for the weather codes the weather service sends: sun, cloud, rain, storm. */
public class WeatherIcons {
	public static int iconForCode(String code) {
		// Comparing from the literal side means a null code falls through to the unknown icon
		// instead of throwing.
		if ("sun".equals(code)) return R.drawable.weather_sun;
		if ("cloud".equals(code)) return R.drawable.weather_cloud;
		if ("rain".equals(code)) return R.drawable.weather_rain;
		if ("storm".equals(code)) return R.drawable.weather_storm;
		return R.drawable.weather_unknown;
	}

	public static int getBackground(String code) {
		if ("sun".equals(code)) return R.drawable.weather_bg_sun;
		// Storm shares the rain background, and every other code, including null, gets the cloud
		// one.
		if ("rain".equals(code) || "storm".equals(code)) return R.drawable.weather_bg_rain;
		return R.drawable.weather_bg_cloud;
	}
}
