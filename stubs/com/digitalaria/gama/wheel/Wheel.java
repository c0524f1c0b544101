// Stand-in for the Gama wheel (com.digitalaria.gama.wheel.Wheel): icons on a circle that a drag
// turns; on release it snaps so one icon sits at the top marker, which becomes the selected item.
package com.digitalaria.gama.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Wheel extends View {
	public interface OnWheelRotationListener {
		void onRotationStarted();

		void onRotationFinished();
	}

	private Drawable[] items = new Drawable[0];
	private int diameter = 400;
	private float rotation;
	private int selected;
	private OnWheelRotationListener listener;
	private boolean rotating;
	private double lastAngle;
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Wheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setColor(Color.RED);
	}

	public void setItems(Drawable[] items) {
		this.items = items;
		invalidate();
	}

	public void setWheelDiameter(int diameter) {
		this.diameter = diameter;
		requestLayout();
	}

	public void setOnWheelRotationListener(OnWheelRotationListener listener) {
		this.listener = listener;
	}

	public int getSelectedItem() {
		return selected;
	}

	/** Turns the wheel until item index is at the top, as a drag and release would. */
	public void rotateToItem(int index) {
		startRotation();
		rotation = -index * 360f / Math.max(1, items.length);
		finishRotation();
	}

	private void startRotation() {
		rotating = true;
		if (listener != null) listener.onRotationStarted();
	}

	private void finishRotation() {
		rotating = false;
		int n = items.length;
		if (n > 0) {
			float step = 360f / n;
			int k = Math.round(rotation / step);
			rotation = k * step;
			selected = ((-k) % n + n) % n;
		}
		invalidate();
		if (listener != null) listener.onRotationFinished();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float d = Math.min(diameter, Math.min(getWidth(), getHeight()));
		for (int i = 0; i < items.length; i++) {
			Drawable icon = items[i];
			int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
			float r = d / 2 - Math.max(w, h) / 2f;
			double a = Math.toRadians(rotation + i * 360.0 / items.length);
			int x = (int) (cx + r * Math.sin(a)), y = (int) (cy - r * Math.cos(a));
			icon.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
			icon.draw(canvas);
		}
		Path marker = new Path();
		float top = cy - d / 2;
		marker.moveTo(cx - 10, top);
		marker.lineTo(cx + 10, top);
		marker.lineTo(cx, top + 14);
		marker.close();
		canvas.drawPath(marker, markerPaint);
	}

	private double angleOf(MotionEvent event) {
		return Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = angleOf(event);
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			double a = angleOf(event);
			double delta = a - lastAngle;
			if (delta > 180) delta -= 360;
			if (delta < -180) delta += 360;
			if (!rotating) startRotation();
			rotation += delta;
			lastAngle = a;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (rotating) finishRotation();
			return true;
		}
		return true;
	}
}
