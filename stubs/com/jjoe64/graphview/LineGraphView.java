// Stand-in for GraphView 3's LineGraphView (com.jjoe64.graphview): each series as a polyline.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class LineGraphView extends GraphView {
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineGraphView(Context context, String title) {
		super(context, title);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewSeries series, RectF area, double minX, double maxX, double minY, double maxY) {
		linePaint.setColor(series.style.color);
		linePaint.setStrokeWidth(series.style.thickness);
		Path path = new Path();
		boolean first = true;
		for (GraphViewData point : series.values) {
			float x = (float) (area.left + (point.valueX - minX) / (maxX - minX) * area.width());
			float y = (float) (area.bottom - (point.valueY - minY) / (maxY - minY) * area.height());
			if (first) path.moveTo(x, y);
			else path.lineTo(x, y);
			first = false;
		}
		canvas.drawPath(path, linePaint);
	}
}
