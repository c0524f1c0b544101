/*
 * A plain holder that WeatherLoader.read fills field by field through package access; outside code
 * reads it only through the getters.
 */
package weather;

/**
 * The weather of one place as the weather service reports it: current values and the forecast rows
 * {day name, weather code, date, low, high, text} in degrees Celsius.
 */
public class WeatherData {
	/**
	 * Text fields default to empty strings, so a failed load still gives non-null values to
	 * display.
	 */
	String city = "", region = "", country = "", temperature = "", humidity = "", wind = "";
	String description = "", descriptionDetail = "", updateTime = "", iconCode = "";
	/**
	 * Stays null when the reply has no forecast array; otherwise it holds one six-element String
	 * row per day.
	 */
	String[][] forecast = null;

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getWind() {
		return wind;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionDetail() {
		return descriptionDetail;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getIconCode() {
		return iconCode;
	}

	/**
	 * Returns the held array itself, not a copy.
	 */
	public String[][] getForecast() {
		return forecast;
	}
}
