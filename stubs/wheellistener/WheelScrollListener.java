// Stand-in for android-wheel's OnWheelScrollListener (kankan.wheel), under the name the app uses.
package wheellistener;

import kankan.wheel.widget.WheelView;

public interface WheelScrollListener {
	/**
	 * android-wheel uses onScrollingStarted and onScrollingFinished.
	 */
	void onScrollStarted(WheelView wheel);

	void onScrollFinished(WheelView wheel);
}
