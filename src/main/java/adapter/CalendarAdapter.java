/*
 * Fills the month grid from a MonthGrid. setDate stores the chosen day and reloads the grid, and
 * getView then reads the grid's per-cell arrays (day numbers, lunar days and months, day status)
 * at the same position. A cell belongs to the shown month only from firstWeekdayOffset up to
 * firstWeekdayOffset + daysInMonth. setDate has to run before the grid is shown, because every
 * getter reads what load left behind.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import app.lunarcalendar.MonthGrid;

/**
 * The 42 cells of the month grid (Monday first): solar day, good/bad day mark and lunar day.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final MonthGrid grid = new MonthGrid();
    /**
     * The day passed to setDate. It is kept apart from the grid so that getView can clamp the
     * highlight to the month's length.
     */
    private int selectedDay = 0;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    /** month is 0-based. */
    public void setDate(int year, int month, int day) {
        selectedDay = day;
        grid.load(year, month, day, true);
    }

    public int getYear() {
        return grid.currentYear;
    }

    public int getMonth() {
        return grid.currentMonth;
    }

    /**
     * Returns the grid's own array, not a copy.
     */
    public int[] getDayMap() {
        return grid.dayNumbers;
    }

    @Override
    public int getCount() {
        return grid.dayNumbers.length;
    }

    @Override
    public Object getItem(int position) {
        return grid.dayNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is offered. Gravity, padding, colour, text and
        // background are all set again below, so nothing from an earlier cell carries over.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 8, 0, 8);
        int day = grid.dayNumbers[position];
        boolean inMonth = position >= grid.firstWeekdayOffset && position < grid.firstWeekdayOffset + grid.daysInMonth;
        // A lunar day 1 shows "1/" and the lunar month, e.g. "1/8"; any other lunar day shows only
        // its number.
        String lunar = grid.lunarDays[position] == 1 ? "1/" + grid.lunarMonths[position] : "" + grid.lunarDays[position];
        String mark = grid.dayStatus[position] == 1 ? "<font color=\"#a37300\">★</font>"
                : grid.dayStatus[position] == -1 ? "<font color=\"#666666\">✫</font>" : "";
        // Cells outside the month are grey, column 6 (the last column of a Monday-first week) is
        // red, and all other cells are dark.
        cell.setTextColor(!inMonth ? 0xffb0b0b0 : position % 7 == 6 ? 0xffd32f2f : 0xff212121);
        cell.setText(Html.fromHtml("<big>" + day + "</big>" + mark + "<br><small>" + lunar + "</small>"));
        Calendar today = Calendar.getInstance();
        int background = Color.TRANSPARENT;
        // The clamp means a selected day 31 in a 30-day month highlights day 30.
        if (inMonth && day == Math.min(selectedDay, grid.daysInMonth)) {
            background = 0xffbbdefb;
        }
        // Checked after the selection, so today's colour wins when a cell is both today and
        // selected.
        if (inMonth && day == today.get(Calendar.DAY_OF_MONTH) && grid.currentMonth == today.get(Calendar.MONTH)
                && grid.currentYear == today.get(Calendar.YEAR)) {
            background = 0xffffe082;
        }
        cell.setBackgroundColor(background);
        return cell;
    }
}
