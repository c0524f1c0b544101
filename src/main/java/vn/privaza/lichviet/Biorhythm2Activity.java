/*
 * Reads a birth date from the intent and shows it with the number of days lived. It then draws two
 * scrollable line graphs of sine cycles over the 32 days starting today. The day count is the
 * difference of two LunarCalendar.dayNumber values. getNexts builds one label table that both
 * graphs share. The first graph uses periods of 23, 28 and 33 days.
 */
package vn.privaza.lichviet;

import app.config.DateLabels;

import app.lunarcalendar.LunarCalendar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.Calendar;

public class Biorhythm2Activity extends Activity {

	/**
	 * Returns today's day number minus the birth day number. A birth date one day before today
	 * gives 1, and a future date gives a negative count. The current month gets + 1 because
	 * Calendar months are 0-based, while the month from the intent is 1-based.
	 */
	private int daysSince(int d, int m, int y) {
		int birthday = LunarCalendar.dayNumber(d, m, y);
		Calendar c = Calendar.getInstance() ;
    	int cd = c.get(Calendar.DATE);
    	int cm = c.get(Calendar.MONTH) + 1;
    	int cy = c.get(Calendar.YEAR);		
		int today = LunarCalendar.dayNumber(cd, cm, cy);
		return today - birthday;
	}

	/**
	 * Row i holds the first two fields that dateOfDayNumber returns for today + i, so row 0 is
	 * today. There are 32 rows, one for each plotted point.
	 */
	private int[][] getNexts() {
		int[][] nexts = new int[32][2];
		Calendar c = Calendar.getInstance() ;
    	int cd = c.get(Calendar.DATE);
    	int cm = c.get(Calendar.MONTH) + 1;
    	int cy = c.get(Calendar.YEAR);		
		int today = LunarCalendar.dayNumber(cd, cm, cy);
		
		for (int i = 0; i < 32; i++) {
			// cd is reused here to hold a day number, not a day of the month.
			cd = today + i;
			int[] sd = LunarCalendar.dateOfDayNumber(cd);
			nexts[i][0] = sd[0];
			nexts[i][1] = sd[1];
			
		}
		return nexts;		
	}
	
	/**
	 * Point i sits at x = 2i with y = sin(2π(dateDiff + i)/23), so the 32 points span x from 0 to
	 * 62. For example, with dateDiff 23, point 0 is sin(2π) = 0. The emotional and intellectual
	 * series repeat this with periods of 28 and 33.
	 */
	private void drawFirstFig(int dateDiff, int[][] nexts)
	{
	    GraphView.GraphViewData[] valuesPhysical = new GraphView.GraphViewData[32];
	    double td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	// The values stay between -1 and 1 and the cycle repeats every 23 days.
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 23.0));
	    	valuesPhysical[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesPhysical = new GraphViewSeries("Sức khoẻ", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(200, 50, 0), 3), valuesPhysical);
	    
	    GraphView.GraphViewData[] valuesEmotional = new GraphView.GraphViewData[32];
	    td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 28.0));
	    	valuesEmotional[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesEmotional = new GraphViewSeries("Tình cảm", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(90, 250, 00), 3), valuesEmotional);
	    
	    GraphView.GraphViewData[] valuesIntellectual = new GraphView.GraphViewData[32];
	    td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 33.0));
	    	valuesIntellectual[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesIntellectual = new GraphViewSeries("Trí tuệ", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(00, 90, 250), 3), valuesIntellectual);
	    
	    GraphView graphView = new LineGraphView(this, "");
	    graphView.addSeries(seriesPhysical);
	    graphView.addSeries(seriesEmotional);
	    graphView.addSeries(seriesIntellectual);
	    graphView.setShowLegend(true);
	    // Passes the shared table of 32 date rows to the graph.
	    graphView.setNextDays(nexts);
	    // The viewport starts at x 0 and is 40 wide, so points 0 to 20 show at first and scrolling
	    // reveals the rest.
	    graphView.setViewPort(0,  40);
	    graphView.setScrollable(true);
	    
	    graphView.getGraphViewStyle().setGridColor(Color.MAGENTA);
	    // 32 horizontal labels give one label for each plotted day.
	    graphView.getGraphViewStyle().setNumHorizontalLabels(32);
	    graphView.getGraphViewStyle().setNumVerticalLabels(9);
	    
	     
	    // Each call adds a new graph to this container, so drawing again would stack a second
	    // graph under the first.
	    LinearLayout layout = (LinearLayout) findViewById(R.id.graph1);
	    layout.addView(graphView);
	    
	}

	/**
	 * Same layout as the first figure, with periods of 38, 43 and 53 days for the intuitive,
	 * aesthetic and spiritual series.
	 */
	private void drawSecondFig(int dateDiff, int[][] nexts)
	{
	    GraphView.GraphViewData[] valuesIntuitive = new GraphView.GraphViewData[32];
	    double td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 38.0));
	    	valuesIntuitive[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesIntuitive = new GraphViewSeries("Trực quan", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(130, 130, 250), 3), valuesIntuitive);
	    
	    GraphView.GraphViewData[] valuesAesthetic = new GraphView.GraphViewData[32];
	    td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 43.0));
	    	valuesAesthetic[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesAesthetic = new GraphViewSeries("Thẩm mỹ", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(250, 128, 00), 3), valuesAesthetic);
	    
	    GraphView.GraphViewData[] valuesSpiritual = new GraphView.GraphViewData[32];
	    td = dateDiff;
	    for (int i = 0; i < 32; i++) {
	    	GraphView.GraphViewData value = new GraphView.GraphViewData(i * 2, Math.sin(2 * Math.PI * td / 53.0));
	    	valuesSpiritual[i] = value;
	    	td++;
	    }
	    GraphViewSeries seriesSpiritual = new GraphViewSeries("Tâm linh", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(00, 250, 250), 3), valuesSpiritual);
	    
	    GraphView graphView = new LineGraphView(this, "");
	    graphView.addSeries(seriesIntuitive);
	    graphView.addSeries(seriesAesthetic);
	    graphView.addSeries(seriesSpiritual);
	    graphView.setShowLegend(true);
	    graphView.setNextDays(nexts);
	    graphView.setViewPort(0,  40);
	    graphView.setScrollable(true);
	    
	    graphView.getGraphViewStyle().setGridColor(Color.MAGENTA);
	    graphView.getGraphViewStyle().setNumHorizontalLabels(32);
	    graphView.getGraphViewStyle().setNumVerticalLabels(9);
	    
	     
	    LinearLayout layout = (LinearLayout) findViewById(R.id.graph2);
	    layout.addView(graphView);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biorhythm2);

		TextView dateInfor = (TextView) findViewById(R.id.tv_birthday);
		TextView numberOfDay = (TextView) findViewById(R.id.tv_numberOfDay);
		
		// A missing extra gives -1, which is shown and passed to daysSince without any check.
		int d = getIntent().getIntExtra(DateLabels.dayKey, -1);
		int m = getIntent().getIntExtra(DateLabels.monthKey, -1);
		int y = getIntent().getIntExtra(DateLabels.yearKey, -1);
		
		String dateData = "Ngày sinh: " + d + "/" + m + "/" + y;
		dateInfor.setText(dateData);
		int dateDiff = daysSince(d, m, y);
		String dateDiffData = "Đã trải qua: " + dateDiff + " ngày";
		numberOfDay.setText(dateDiffData);		
		
		// Built once and shared by both figures, so their x labels match.
		int[][] nexts = getNexts();
		
		drawFirstFig(dateDiff, nexts);
		drawSecondFig(dateDiff, nexts);
	}
}
