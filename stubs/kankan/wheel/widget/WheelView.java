// Stand-in for android-wheel's WheelView (kankan.wheel.widget): shows the adapter's items around the
// current one (the middle row), tracks and sets the current item, moves it by vertical drags and
// tells change and scroll listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheeladapter.WheelViewAdapter;
import wheellistener.WheelChangeListener;
import wheellistener.WheelScrollListener;

public class WheelView extends LinearLayout {
	private WheelViewAdapter adapter;
	private int currentItem;
	/**
	 * Fixed at five rows here; android-wheel defaults to five but lets setVisibleItems change it.
	 */
	private final int visibleItems = 5;
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
	private final Paint centerPaint = new Paint();
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		centerPaint.setColor(0x4033B5E5);
	}

	/** Keeps the current index, as android-wheel does; callers clamp it themselves. */
	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Moves at once; an animated move here sends no scroll events. Out-of-range indexes are ignored. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
		int old = currentItem;
		currentItem = index;
		for (WheelChangeListener l : new ArrayList<WheelChangeListener>(changingListeners)) {
			l.onValueChanged(this, old, index);
		}
		rebuild();
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** Scrolls by the given number of items, as a finished drag would (time is not animated here). */
	public void scroll(int itemsToScroll, int time) {
		startScrolling();
		moveBy(itemsToScroll);
		finishScrolling();
	}

	private void moveBy(int items) {
		if (adapter == null || adapter.getItemsCount() == 0) return;
		int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + items));
		setCurrentItem(target);
	}

	private void startScrolling() {
		scrolling = true;
		for (WheelScrollListener l : new ArrayList<WheelScrollListener>(scrollingListeners)) l.onScrollStarted(this);
	}

	private void finishScrolling() {
		scrolling = false;
		for (WheelScrollListener l : new ArrayList<WheelScrollListener>(scrollingListeners)) l.onScrollFinished(this);
	}

	/** Row k shows item currentItem - visibleItems/2 + k, or an empty row outside the adapter's range. */
	private void rebuild() {
		List<View> old = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
		removeAllViews();
		int half = visibleItems / 2;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		for (int k = 0; k < visibleItems; k++) {
			int index = currentItem - half + k;
			View cached = k < old.size() ? old.get(k) : null;
			View row = null;
			if (index >= 0 && index < count) row = adapter.getItemView(index, cached, this);
			if (row == null) row = new View(getContext());
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			int wanted = (int) (visibleItems * 40 * getResources().getDisplayMetrics().density);
			if (mode == MeasureSpec.AT_MOST) wanted = Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		float rowHeight = getHeight() / (float) visibleItems;
		int half = visibleItems / 2;
		canvas.drawRect(0, rowHeight * half, getWidth(), rowHeight * (half + 1), centerPaint);
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isEnabled();
	}

	/** A drag past the touch slop starts a scroll; each further row height moves one item. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) return false;
		float rowHeight = Math.max(1f, getHeight() / (float) visibleItems);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY - event.getY();
			if (!scrolling) {
				if (Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
				lastY = event.getY();
				startScrolling();
				return true;
			}
			while (Math.abs(dy) >= rowHeight) {
				int step = dy > 0 ? 1 : -1;
				moveBy(step);
				lastY -= step * rowHeight;
				dy = lastY - event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// No fling or snap to a row follows the release here, unlike android-wheel's scroller.
			if (scrolling) finishScrolling();
			return true;
		}
		return true;
	}
}
