// Stand-in for GraphView 3 (com.jjoe64.graphview.GraphView): draws its series inside a scrollable x
// viewport with a grid, value labels, the day labels given by setNextDays and a legend.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final GraphViewStyle style = new GraphViewStyle();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF area = new RectF();
	private boolean showLegend;
	private boolean scrollable;
	private double viewportStart, viewportSize;
	private int[][] nextDays;
	private float lastX;

	/**
	 * The title is ignored in this stub; GraphView 3 draws it at the top of the graph.
	 */
	public GraphView(Context context, String title) {
		super(context);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public List<GraphViewSeries> getSeries() {
		return series;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	/** Rows are {day, month} for the days of the points of the first series, in order. */
	public void setNextDays(int[][] days) {
		nextDays = days;
	}

	/** Shows x from start to start + size; size 0 shows all. */
	public void setViewPort(double start, double size) {
		viewportStart = start;
		viewportSize = size;
		invalidate();
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	protected abstract void drawSeries(Canvas canvas, GraphViewSeries s, RectF area, double minX, double maxX, double minY, double maxY);

	private double[] dataBounds() {
		double[] b = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (GraphViewSeries s : series) {
			for (GraphViewData p : s.values) {
				b[0] = Math.min(b[0], p.valueX);
				b[1] = Math.max(b[1], p.valueX);
				b[2] = Math.min(b[2], p.valueY);
				b[3] = Math.max(b[3], p.valueY);
			}
		}
		return b;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wanted = (int) (220 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (series.isEmpty() || getWidth() <= 0 || getHeight() <= 0) return;
		double[] b = dataBounds();
		double minX = b[0], maxX = b[1], minY = b[2], maxY = b[3];
		if (viewportSize > 0) {
			minX = viewportStart;
			maxX = viewportStart + viewportSize;
		}
		if (maxX <= minX) maxX = minX + 1;
		if (maxY <= minY) {
			maxY += 1;
			minY -= 1;
		}
		float text = paint.getTextSize();
		area.set(text * 3, text, getWidth() - text, getHeight() - text * 2);

		// grid lines with value labels
		int rows = Math.max(2, style.numVerticalLabels);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		for (int i = 0; i < rows; i++) {
			float y = area.bottom - area.height() * i / (rows - 1);
			paint.setColor(style.gridColor);
			canvas.drawLine(area.left, y, area.right, y, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(String.format("%.2f", minY + (maxY - minY) * i / (rows - 1)), 0, y, paint);
		}

		// day labels of the points of the first series inside the viewport
		if (nextDays != null) {
			List<Integer> shown = new ArrayList<Integer>();
			GraphViewData[] first = series.get(0).values;
			for (int k = 0; k < first.length && k < nextDays.length; k++) {
				if (first[k].valueX >= minX && first[k].valueX <= maxX) shown.add(k);
			}
			int max = style.numHorizontalLabels > 0 ? style.numHorizontalLabels : shown.size();
			max = Math.min(max, (int) (area.width() / (paint.measureText("30/12") * 1.4f)));
			int step = Math.max(1, (int) Math.ceil(shown.size() / (double) Math.max(1, max)));
			for (int j = 0; j < shown.size(); j += step) {
				int k = shown.get(j);
				float x = (float) (area.left + (first[k].valueX - minX) / (maxX - minX) * area.width());
				paint.setColor(style.gridColor);
				canvas.drawLine(x, area.top, x, area.bottom, paint);
				paint.setColor(Color.DKGRAY);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(nextDays[k][0] + "/" + nextDays[k][1], x, getHeight() - text / 2, paint);
				paint.setTextAlign(Paint.Align.LEFT);
			}
		}

		canvas.save();
		canvas.clipRect(area);
		for (GraphViewSeries s : series) drawSeries(canvas, s, area, minX, maxX, minY, maxY);
		canvas.restore();

		if (showLegend) {
			float y = area.top + text;
			paint.setColor(0xCCFFFFFF);
			canvas.drawRect(area.right - text * 8.5f, area.top, area.right, y + text * 1.3f * (series.size() - 1) + text * 0.5f, paint);
			for (GraphViewSeries s : series) {
				paint.setColor(s.style.color);
				canvas.drawRect(area.right - text * 8, y - text * 0.7f, area.right - text * 7, y, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(s.description, area.right - text * 6.5f, y, paint);
				y += text * 1.3f;
			}
		}
	}

	/** A horizontal drag moves the viewport over the data, when scrollable. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollable || viewportSize <= 0 || series.isEmpty()) return super.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && area.width() > 0) {
			double[] b = dataBounds();
			viewportStart += (lastX - event.getX()) / area.width() * viewportSize;
			viewportStart = Math.max(b[0], Math.min(b[1] - viewportSize, viewportStart));
			lastX = event.getX();
			invalidate();
		}
		return true;
	}
}
