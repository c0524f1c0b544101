// Stand-in for android-wheel's NumericWheelAdapter (kankan.wheel.widget.adapters): min..max.
package wheeladapter;

import android.content.Context;

public class NumberWheelAdapter extends WheelTextAdapter {
	private final int minValue, maxValue;
	private final String format;

	public NumberWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumberWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * There is no range check here, while NumericWheelAdapter returns null outside min..max.
	 */
	protected String getItemText(int index) {
		int value = minValue + index;
		return format == null ? "" + value : String.format(format, value);
	}
}
