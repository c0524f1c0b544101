// Stand-in for android-wheel's WheelViewAdapter (kankan.wheel.widget.adapters).
package wheeladapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks android-wheel's observer and empty-item methods.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItemView(int index, View cachedView, ViewGroup parent);
}
