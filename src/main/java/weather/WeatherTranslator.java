/*
 * Converts Celsius text to rounded Fahrenheit text.
 */
package weather;

public class WeatherTranslator {
	/** "30" (Celsius) gives "86". Text that is no number is returned as it is. */
	public static String toFahrenheit(String celsius) {
		try {
			// Surrounding spaces are trimmed and the result is rounded to a whole degree: "37.5"
			// gives 99.5, which rounds to "100".
			return String.valueOf(Math.round(Double.parseDouble(celsius.trim()) * 9 / 5 + 32));
		}
		catch (NumberFormatException e) {
			return celsius;
		}
	}
}
