// Stand-in for android-wheel's ArrayWheelAdapter (kankan.wheel.widget.adapters) over strings.
package wheeladapter;

import android.content.Context;

public class TextWheelAdapter extends WheelTextAdapter {
	private final String[] items;

	public TextWheelAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * An out-of-range index throws, while ArrayWheelAdapter returns null.
	 */
	protected String getItemText(int index) {
		return items[index];
	}
}
