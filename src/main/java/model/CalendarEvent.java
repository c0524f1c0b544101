/*
 * Immutable value whose fields are set once by the constructor and read through getters.
 * LunarCalendar.eventName matches only day and month, so the table an event sits in decides its
 * calendar there, not isSolar.
 */
package model;

/**
 * A fixed holiday of CalendarTables: a day and month on the solar or the lunar calendar.
 */
public class CalendarEvent {
    private final int day;
    private final int month;
    private final boolean solar;
    private final String name;

    public CalendarEvent(int day, int month, boolean solar, boolean dayOff, String name) {
        this.day = day;
        this.month = month;
        this.solar = solar;
        this.name = name;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public boolean isSolar() {
        return solar;
    }

    public String getName() {
        return name;
    }
}
