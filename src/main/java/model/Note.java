/*
 * Plain mutable record with no validation. A fresh Note has every int at 0, which reads as solar,
 * yearly and without a reminder, with year 0 rather than -1.
 */
package model;

/**
 * A saved note. AppUtils.saveNoteList/parseNotes store it; the note editor, the day pages, the
 * main screen's marker and NotificationChecker read it.
 * calendarType 0 solar, else lunar. repeatType 0 yearly, 1 once, 2 from year on, 3 monthly.
 * year -1 means none. remindType 0 means no reminder; remindTime is "H:mm".
 */
public class Note {
	public int day;
	public int month;
	public int year;
	public int calendarType;
	public int repeatType;
	public int remindType;
	public int id;
	public String content;
	public String remindTime;
}
