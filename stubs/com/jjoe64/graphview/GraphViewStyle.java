// Stand-in for GraphView 3's GraphViewStyle (com.jjoe64.graphview): grid colour and label counts.
package com.jjoe64.graphview;

import android.graphics.Color;

public class GraphViewStyle {
	int gridColor = Color.LTGRAY;
	int numHorizontalLabels = 0;
	int numVerticalLabels = 0;

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setNumHorizontalLabels(int count) {
		numHorizontalLabels = count;
	}

	public void setNumVerticalLabels(int count) {
		numVerticalLabels = count;
	}
}
