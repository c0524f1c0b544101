// Stand-in for android-wheel's OnWheelChangedListener (kankan.wheel), under the name the app uses.
package wheellistener;

import kankan.wheel.widget.WheelView;

public interface WheelChangeListener {
	/**
	 * android-wheel names this onChanged.
	 */
	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
