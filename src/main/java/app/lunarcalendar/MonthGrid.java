/*
 * Builds a six-week, 42-cell month grid. Each cell gets a solar day number, covering the end of
 * the previous month, this month and the start of the next, plus a lunar day, a lunar month and,
 * optionally, a good/bad status. load is the entry point: it writes every public array and
 * counter, which callers read afterwards, and it is synchronized so two loads cannot interleave.
 * Lunar values come from three converted anchor cells and are counted forward, rather than
 * converting every cell.
 */
package app.lunarcalendar;

import java.util.Calendar;

public class MonthGrid {
    /**
     * Cells are indexed 0..41, seven per row, with weeks starting on Monday.
     */
    public int[] dayNumbers = new int[42];
    public int[] lunarDays = new int[42];
    public int[] lunarMonths = new int[42];
    public int[] dayStatus = new int[42];

    public int daysInMonth = 0;
    public int firstWeekdayOffset = 0;
    public int trailingDays = 0;
    public int currentYear = 0;
    public int currentMonth = 0;

    private Calendar calendar;

    /**
     * Layout: firstWeekdayOffset cells from the previous month, then days 1..daysInMonth, then
     * next-month days numbered from 1 to fill all 42 cells.
     */
    private void fillDayNumbers(int year, int month) {
        fillMonthDays(year, month);
        // The ++i inside the store makes cell firstWeekdayOffset hold 1 and the last in-month cell
        // hold daysInMonth.
        for (int i = 0; i < daysInMonth; ) dayNumbers[i + firstWeekdayOffset] = ++i;

        trailingDays = 42 - daysInMonth - firstWeekdayOffset;

        for (int i = 0; i < trailingDays; ) dayNumbers[daysInMonth + i + firstWeekdayOffset] = ++i;
    }

    // Fills the leading cells with the last days of the previous month
    private void fillMonthDays(int year, int month) {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 1);

        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and the steps below turn it into a
        // Monday-first count of leading cells. A month starting on Wednesday (4) gives 3 - 1 = 2,
        // and Sunday (1) gives 0 → 7 → 6. Monday gives 0, which becomes 7, so the first row is
        // always a whole week from the previous month.
        firstWeekdayOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int prevMonth = month != 0 ? month - 1 : 11;
        // Moves to the previous month, wrapping January to December of the prior year, only to
        // read its length. The date is 1, so no month overflows.
        calendar.set(Calendar.YEAR, month != 0 ? year : year - 1);
        calendar.set(Calendar.MONTH, prevMonth);

        if (firstWeekdayOffset == 0) firstWeekdayOffset = 7;
        firstWeekdayOffset -= 1;

        if (firstWeekdayOffset == 0) firstWeekdayOffset = 7;

        Integer daysInPrevMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int pos = firstWeekdayOffset - 1;
        // Fills backwards from the cell before day 1, so that cell gets the previous month's last
        // day.
        for (int i = pos; i >= 0; i += -1) {
            dayNumbers[i] = daysInPrevMonth--;
        }
    }

    public synchronized void load(int year, int month, int selectedDay, boolean calculateStatus) {
        calendar = Calendar.getInstance();

        // A non-positive year or a negative month keeps today's date. A selectedDay outside the
        // month is clamped to the last day.
        if (year > 0 && month >= 0) {
            calendar.set(year, month, 1);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (selectedDay > 0 && selectedDay <= maxDay) {
                calendar.set(year, month, selectedDay);
            } else {
                calendar.set(year, month, maxDay);
            }
        }

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fillDayNumbers(currentYear, currentMonth);

        if (currentMonth == 12) currentYear--;

        int offset = firstWeekdayOffset;

        // Anchors are cell 0 (previous month), cell 20 and cell 41. With at most 7 leading cells
        // and at least 28 days, cell 20 always falls in this month and cell 41 in the next. These
        // calls take a 1-based month, hence currentMonth, +1 and +2.
        int[] firstDayInfo = LunarCalendar.solarToLunar(dayNumbers[0], currentMonth, currentYear);
        int[] secondDayInfo = LunarCalendar.solarToLunar(dayNumbers[20], currentMonth + 1, currentYear);
        int[] thirdDayInfo = LunarCalendar.solarToLunar(dayNumbers[41], currentMonth + 2, currentYear);

        // Grid positions where a new lunar month begins
        int[] changePoints = {-1, -1};
        // A cell on lunar day d is d-1 cells after its lunar month's day 1. For example, lunar day
        // 5 at cell 20 puts day 1 at cell 21 - 5 = 16. A negative result is never reached by the
        // loop.
        changePoints[0] = 21 - secondDayInfo[0];
        changePoints[1] = 42 - thirdDayInfo[0];

        int currentLunarDay = firstDayInfo[0];
        int currentLunarMonth = firstDayInfo[1];

        // Counts forward from cell 0's lunar date, adding one per cell and restarting at day 1 at
        // each change point.
        for (int i = 0; i < dayNumbers.length; i++) {
            if (i == changePoints[0]) {
                currentLunarMonth = secondDayInfo[1];
                currentLunarDay = 1;
            } else if (i == changePoints[1]) {
                currentLunarMonth = thirdDayInfo[1];
                currentLunarDay = 1;
            }

            lunarDays[i] = currentLunarDay;
            lunarMonths[i] = currentLunarMonth;

            // The solar month for the stem-branch lookup depends on the region: leading cells use
            // the previous month, in-month cells this month and trailing cells the next month.
            if (calculateStatus) {
                if (i < offset) {
                    String[] info = LunarCalendar.getDayStemBranch(dayNumbers[i], currentMonth, currentYear);
                    dayStatus[i] = LunarCalendar.getDayStatus(info[1], lunarMonths[i]);
                } else if (i >= offset && i < daysInMonth + offset) {
                    String[] info = LunarCalendar.getDayStemBranch(dayNumbers[i], currentMonth + 1, currentYear);
                    dayStatus[i] = LunarCalendar.getDayStatus(info[1], lunarMonths[i]);
                } else {
                    String[] info = LunarCalendar.getDayStemBranch(dayNumbers[i], currentMonth + 2, currentYear);
                    dayStatus[i] = LunarCalendar.getDayStatus(info[1], lunarMonths[i]);
                }
            }

            currentLunarDay++;
        }
    }
}
