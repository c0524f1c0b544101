// Stand-in for android-wheel's AbstractWheelTextAdapter (kankan.wheel.widget.adapters): one
// TextView per item, styled by styleTextView, which subclasses extend.
package wheeladapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class WheelTextAdapter implements WheelViewAdapter {
	protected final Context context;
	private int fontSize = 24;
	/**
	 * This is final here, while android-wheel has setTextColor.
	 */
	private final int textColor = 0xFF101010;
	private int gravity = Gravity.CENTER;

	protected WheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setFontSize(int sp) {
		fontSize = sp;
	}

	public void setTextGravity(int gravity) {
		this.gravity = gravity;
	}

	protected abstract String getItemText(int index);

	public View getItemView(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) return null;
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setText(getItemText(index));
		styleTextView(view);
		return view;
	}

	/** Resets what a recycled view may carry from an earlier item, so highlights don't stick. */
	protected void styleTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(gravity);
		view.setTextSize(fontSize);
		// Unlike android-wheel, this sets no sans-serif bold typeface.
		view.setSingleLine(true);
	}
}
