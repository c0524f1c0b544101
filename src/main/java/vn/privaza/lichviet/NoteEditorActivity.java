package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;

import model.Note;

import app.lunarcalendar.LunarCalendar;

import app.lunarcalendar.ScreenTracker;

import wheeladapter.NumberWheelAdapter;
import wheeladapter.TextWheelAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class NoteEditorActivity extends Activity
{
    /**
     * Indexed by the 0-based solarMonth, so the month wheel's current item maps straight onto
     * solarMonth.
     */
    private static final String[] MONTH_NAMES = new String[] { "Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5", "Tháng 6", "Tháng 7", "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12" };
    /**
     * Indexed by lunarMonth - 1, because lunarMonth is kept 1-based, unlike solarMonth.
     */
    private static final String[] LUNAR_MONTH_NAMES = new String[] { "Th. Giêng", "Th. Hai", "Th. Ba", "Th. Tư", "Th. Năm", "Th. Sáu", "Th. Bảy", "Th. Tám", "Th. Chín", "Th. Mười", "Th. M. Một", "Th. Chạp" };
    /**
     * solarMonth is 0-based in the Calendar style; solarDay and solarYear hold the values as shown
     * to the user.
     */
    private int solarDay;
    private int solarMonth;
    private int solarYear = -1;
    /**
     * Stays -1 in new-note mode and for solar notes, which tells onCreate to derive all three
     * lunar fields from the solar date.
     */
    private int lunarDay = -1;
    private int lunarMonth;
    private int lunarYear = -1;
    /**
     * Baseline text for hasChanges; it is reset to the saved text after an edit is saved.
     */
    private String originalText = "";
    /**
     * Sticky: once a listener or hasChanges sets it, only saveNote in edit mode clears it.
     */
    private boolean modified = false;
    /**
     * Must hold numbers on both sides of a single ':', because onClickButtonSetTime splits on ':'
     * and parses both halves.
     */
    private String reminderTime = "7:45";

    /**
     * Reports true once the text or the chosen date differs from what was loaded. The text
     * comparison ignores case. The solar branch compares the wheel index directly with the 0-based
     * solarMonth. The lunar branch adds 1 because lunarMonth is 1-based: lunar month 3 sits at
     * wheel index 2, and 2 + 1 == 3 means unchanged.
     */
    private boolean hasChanges()
    {
        String text = noteText.getText().toString();
        int day = dayWheel.getCurrentItem() + 1;
        int month = monthWheel.getCurrentItem();
        int year = -1;
        // The year wheel is only read for repeat types 1 and 2. Otherwise year stays -1, and the
        // year > 0 guards below skip the year test.
        if (repeatType <= 0 || repeatType == 3) {
            // no year needed
        } else {
            year = yearWheel.getCurrentItem() + 2010;
        }

        // Short-circuits once modified is set, so a later return to the original values still
        // reports a change.
        if (!modified) {
            if (!originalText.equalsIgnoreCase(text)) {
                modified = true;
            } else {
                if (calendarType == 0) {
                    if (solarDay != day || solarMonth != month || (solarYear != year && year > 0)) {
                        modified = true;
                    }
                } else if (lunarDay != day || lunarMonth != month + 1 || (lunarYear != year && year > 0)) {
                    modified = true;
                }
            }
        }
        return modified;
    }

    /**
     * Pads with one leading zero below 10: 7 gives "07" and 45 gives "45".
     */
    private String twoDigits(int n)
    {
        return (n >= 10 ? "" : "0") + n;
    }

    /**
     * Rebuilds the wheels from the lunar fields and highlights the stored value. The year wheel
     * spans 2010 to 2100, so its index is year - 2010 (lunar year 2025 gives index 15). That wheel
     * is only rebuilt when repeatType > 0. The day wheel always lists 1 to 31, whatever the
     * month's length.
     */
    private void setupLunarWheels()
    {
        // Lunar month wheel
        monthWheel.setViewAdapter(new HighlightedArrayAdapter(this, LUNAR_MONTH_NAMES, lunarMonth - 1));
        monthWheel.setCurrentItem(lunarMonth - 1);

        // Year wheel
        if (repeatType > 0) {
            yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2010, 2100, lunarYear - 2010));
            yearWheel.setCurrentItem(lunarYear - 2010);
        }

        // Day wheel
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 31, lunarDay - 1));
        dayWheel.setCurrentItem(lunarDay - 1);
    }

    /**
     * Mirrors setupLunarWheels using the solar fields; solarMonth is already 0-based, so it serves
     * as the wheel index unchanged.
     */
    private void setupSolarWheels()
    {
        // Solar month wheel
        monthWheel.setViewAdapter(new HighlightedArrayAdapter(this, MONTH_NAMES, solarMonth));
        monthWheel.setCurrentItem(solarMonth);

        // Year wheel
        if (repeatType > 0) {
            yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2010, 2100, solarYear - 2010));
            yearWheel.setCurrentItem(solarYear - 2010);
        }

        // Day wheel
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 31, solarDay - 1));
        dayWheel.setCurrentItem(solarDay - 1);
    }

    /**
     * Either button closes the activity: yes runs saveNote first, no discards the edits.
     */
    private void showSaveDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Lịch VN");
        builder.setMessage("Bạn có muốn lưu dữ liệu?");
        builder.setPositiveButton(R.string.yes_upper, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                saveNote(null);
                finish();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        // The message view is looked up after show() so that it exists, and its size is then set
        // to 17dip.
        Dialog dialog = builder.show();
        if (dialog != null) {
            TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
            if (msgView != null) {
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            }
        }
    }

    /**
     * In new-note mode this only clears the text. In edit mode it asks for confirmation and then
     * removes the note. The notes-changed flag is raised before either path, even if the user
     * later declines.
     */
    public void deleteNote(View view)
    {
        AppConfig.notesChanged = true;
        if (activityId == 0) {
            noteText.setText("");
        } else if (activityId == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("Lịch VN");
            builder.setMessage("Bạn có muốn xoá ghi chú?");
            builder.setPositiveButton(R.string.yes_upper, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // The note is removed from the id string by its id and from cachedItems by
                    // noteIndex, so noteIndex must still point at the note loaded in onCreate.
                    Note event = AppConfig.cachedItems.get(noteIndex);
                    String noteIds = AppUtils.getNoteIdList(getApplicationContext());
                    String[] ids = noteIds.split("\u2551");
                    if (ids.length > 0) {
                        // Keeps every id that isn't this note's, each prefixed with the separator.
                        // For example, "4║9║12" minus note 9 becomes "║4║12". Parts that fail to
                        // parse, such as an empty one, fall into the catch and are dropped.
                        String updatedIds = "";
                        for (int i = 0; i < ids.length; i++) {
                            try {
                                if (event.id != Integer.parseInt(ids[i])) {
                                    updatedIds = updatedIds + "\u2551" + ids[i];
                                }
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                        // Stored even when no id is kept, leaving an empty string.
                        AppUtils.setNoteListId(getApplicationContext(), updatedIds);
                    }
                    AppConfig.cachedItems.remove(noteIndex);
                    AppUtils.saveNoteList(getApplicationContext(), AppConfig.cachedItems);
                    finish();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // do nothing
                }
            });
            Dialog dialog = builder.show();
            if (dialog != null) {
                TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
                if (msgView != null) {
                    msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                }
            }
        }
    }

    /**
     * In new-note mode, the prompt only appears when the text is not blank. In edit mode, it
     * appears when hasChanges reports a change. An exception in these checks ends the method
     * without finishing the activity.
     */
    public void onBackPressed()
    {
        try {
            if (activityId == 0) {
                String currentText = noteText.getText().toString();
                if (currentText != null && currentText.trim().length() > 0) {
                    showSaveDialog();
                    return;
                }
            } else if (modified = hasChanges()) {
                showSaveDialog();
                return;
            }
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Opens a title-less dialog whose hour and minute wheels are seeded from reminderTime. Both
     * wheels start at 0, so each index equals its value: "7:45" selects hour index 7 and minute
     * index 45.
     */
    public void onClickButtonSetTime(View view)
    {
        final Dialog dialog = new Dialog(this);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_datetime_dialog);
        final WheelView hourWheel = (WheelView) dialog.findViewById(R.id.hour);
        final WheelView minuteWheel = (WheelView) dialog.findViewById(R.id.min);
        String[] timeParts = reminderTime.split(":");
        int hour = Integer.parseInt(timeParts[0].trim());
        int minute = Integer.parseInt(timeParts[1].trim());
        hourWheel.setViewAdapter(new PaddedNumericWheelAdapter(this, 0, 23, hour));
        hourWheel.setCurrentItem(hour);
        minuteWheel.setViewAdapter(new PaddedNumericWheelAdapter(this, 0, 59, minute));
        minuteWheel.setCurrentItem(minute);
        ((Button) dialog.findViewById(R.id.set)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
                // Written back zero-padded, so hour 7 and minute 5 become "07:05". The note is
                // marked modified when this differs from the button's current text.
                reminderTime = twoDigits(hourWheel.getCurrentItem()) + ":" + twoDigits(minuteWheel.getCurrentItem());
                if (!timeButton.getText().toString().equalsIgnoreCase(reminderTime)) {
                    modified = true;
                }
                timeButton.setText(reminderTime);
            }
        });
        dialog.show();
    }

    /**
     * Fields are loaded from the note or the intent before any view is filled. Each spinner's
     * selection is set before its listener is attached, so the listener compares against the
     * loaded value, and a matching first selection doesn't mark the note modified.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_note);
        activityId = getIntent().getIntExtra("ActivityID", -1);
        // Edit mode needs a valid index into cachedItems; a missing or out-of-range ContentID
        // falls back to new-note mode.
        if (activityId == 1) {
            noteIndex = getIntent().getIntExtra("ContentID", -1);
            if (noteIndex < 0 || noteIndex >= AppConfig.cachedItems.size()) {
                activityId = 0;
            } else {
                Note event = AppConfig.cachedItems.get(noteIndex);
                repeatType = event.repeatType;
                calendarType = event.calendarType;
                originalText = event.content;
                reminderType = event.remindType;
                reminderTime = event.remindTime;
                if (calendarType == 0) {
                    solarDay = event.day;
                    // Notes store the month 1-based.
                    solarMonth = event.month - 1; // Calendar month is 0-based
                    solarYear = event.year;
                } else {
                    lunarDay = event.day;
                    lunarMonth = event.month;
                    lunarYear = event.year;
                    // Lunar notes also get a solar equivalent so the solar wheels can be filled.
                    // The result is unpacked as day, month and year, with the month shifted to
                    // 0-based.
                    int[] solarDate = LunarCalendar.lunarToSolar(lunarDay, lunarMonth, lunarYear, 0);
                    solarDay = solarDate[0];
                    solarMonth = solarDate[1] - 1;
                    solarYear = solarDate[2];
                }
            }
        }
        // The month extra is treated as 0-based: solarToLunar below receives solarMonth + 1.
        if (activityId != 1) {
            repeatType = 0;
            reminderType = 0;
            originalText = "";
            solarDay = getIntent().getIntExtra(DateLabels.dayKey, -1);
            solarMonth = getIntent().getIntExtra(DateLabels.monthKey, -1);
            solarYear = getIntent().getIntExtra(DateLabels.yearKey, -1);
        }
        // A lunarDay still at -1 means the date came in as solar, so the lunar fields are computed
        // to let a switch to lunar show the same day.
        if (lunarDay < 0) {
            int[] lunarDate = LunarCalendar.solarToLunar(solarDay, solarMonth + 1, solarYear);
            lunarDay = lunarDate[0];
            lunarMonth = lunarDate[1];
            lunarYear = lunarDate[2];
        }
        reminderLayout = (LinearLayout) findViewById(R.id.alarm_set);
        timeButton = (Button) findViewById(R.id.set_default_time);
        timeButton.setText(reminderTime);
        repeatSpinner = (Spinner) findViewById(R.id.time_yearly);
        repeatSpinner.setSelection(repeatType);
        calendarTypeSpinner = (Spinner) findViewById(R.id.type_calendar);
        calendarTypeSpinner.setSelection(calendarType);
        reminderSpinner = (Spinner) findViewById(R.id.set_alarm);
        reminderSpinner.setSelection(reminderType);
        // The reminder-time row is only shown for a nonzero reminder type.
        if (reminderType == 0) {
            reminderLayout.setVisibility(View.GONE);
        } else {
            reminderLayout.setVisibility(View.VISIBLE);
        }
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);
        titleView = (TextView) findViewById(R.id.title);
        noteText = (EditText) findViewById(R.id.tvPriContent);
        noteText.setText(originalText);
        repeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Types 1 and 2 show the month and year wheels and reseed the year from the
                // current calendar type. Type 3 hides both, leaving only the day. Any other type
                // shows the month wheel and hides the year wheel.
                if (repeatType != position) {
                    modified = true;
                }
                repeatType = position;
                if (repeatType == 1 || repeatType == 2) {
                    monthWheel.setVisibility(View.VISIBLE);
                    yearWheel.setVisibility(View.VISIBLE);
                    if (calendarType == 0) {
                        yearWheel.setViewAdapter(new NumericWheelAdapter(NoteEditorActivity.this, 2010, 2100, solarYear - 2010));
                        yearWheel.setCurrentItem(solarYear - 2010);
                    } else {
                        yearWheel.setViewAdapter(new NumericWheelAdapter(NoteEditorActivity.this, 2010, 2100, lunarYear - 2010));
                        yearWheel.setCurrentItem(lunarYear - 2010);
                    }
                } else if (repeatType == 3) {
                    monthWheel.setVisibility(View.GONE);
                    yearWheel.setVisibility(View.GONE);
                } else {
                    monthWheel.setVisibility(View.VISIBLE);
                    yearWheel.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        calendarTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (calendarType != position) {
                    modified = true;
                }
                // Any position other than 1 counts as solar. Switching rebuilds all three wheels
                // from the stored fields, replacing whatever unsaved wheel positions the user had
                // picked.
                if (position != 1) {
                    calendarType = 0;
                    setupSolarWheels();
                } else {
                    calendarType = 1;
                    setupLunarWheels();
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        reminderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (reminderType != position) {
                    modified = true;
                }
                // Positions 1 to 3 become the reminder type and show the time row; any other
                // position resets the type to 0 and hides the row.
                if (position == 1) {
                    reminderType = 1;
                    reminderLayout.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    reminderType = 2;
                    reminderLayout.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    reminderType = 3;
                    reminderLayout.setVisibility(View.VISIBLE);
                } else {
                    reminderType = 0;
                    reminderLayout.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // The wheels start on the solar date; the calendar-type listener moves them to lunar when
        // position 1 is selected.
        setupSolarWheels();
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        // The title view takes the initial focus instead of the note text.
        titleView.requestFocus();
    }

    public void onStart()
    {
        super.onStart();
        // Logs a screen view named "NoteEditor" each time the activity starts.
        ScreenTracker.logScreenView(this, "NoteEditor");
    }

    /**
     * Both the day and the month are stored as wheel index + 1, so the month is saved 1-based for
     * either calendar type. The year comes from the wheel only when repeatType > 0 and is replaced
     * below for types 0 and 3.
     */
    public void saveNote(View view)
    {
        AppConfig.notesChanged = true;
        AppUtils.putBooleanPref(getApplicationContext(), "need_auto_save_note", true);
        String text = noteText.getText().toString();
        int day = dayWheel.getCurrentItem() + 1;
        int month = monthWheel.getCurrentItem() + 1;
        int year;
        if (repeatType > 0) {
            year = yearWheel.getCurrentItem() + 2010;
        } else {
            year = -1;
        }
        if (activityId == 0) {
            // A blank new note saves nothing and leaves the activity open.
            if (text == null || text.trim().length() <= 0) {
                return;
            }
            Calendar cal = Calendar.getInstance();
            // Type 0 stamps the current year, and type 3 stamps the current month and year, since
            // those wheels are hidden. Day 15 with type 3, saved in March 2025, is stored as
            // 15/3/2025.
            if (repeatType == 0) {
                year = cal.get(Calendar.YEAR);
            } else if (repeatType == 3) {
                month = cal.get(Calendar.MONTH) + 1;
                year = cal.get(Calendar.YEAR);
            }
            Note event = new Note();
            event.repeatType = repeatType;
            event.calendarType = calendarType;
            event.day = day;
            event.month = month;
            event.year = year;
            event.content = text;
            event.remindType = reminderType;
            event.remindTime = reminderTime;
            // The new id is the largest parsed id + 1, with the search starting from 1, so the
            // first note ever gets 2. "3║7" gives 8 and is stored as "3║7║8". Empty parts are
            // skipped and unparsable ones are ignored.
            String existingIds = AppUtils.getNoteIdList(getApplicationContext());
            String[] idParts = existingIds.split("\u2551");
            int maxId = 1;
            for (int i = 0; i < idParts.length; i++) {
                try {
                    if (idParts[i].length() > 0) {
                        int id = Integer.parseInt(idParts[i]);
                        if (maxId < id) {
                            maxId = id;
                        }
                    }
                } catch (Exception e) {
                }
            }
            int newId = maxId + 1;
            event.id = newId;
            if (existingIds.length() > 0) {
                AppUtils.setNoteListId(this, existingIds + "\u2551" + newId);
            } else {
                AppUtils.setNoteListId(this, "" + newId);
            }
            // The list is created here when none has been loaded yet.
            if (AppConfig.cachedItems == null) {
                AppConfig.cachedItems = new ArrayList<Note>();
            }
            AppConfig.cachedItems.add(event);
            AppUtils.saveNoteList(getApplicationContext(), AppConfig.cachedItems);
            finish();
            return;
        }
        // Edits the shared Note object in place and saves the whole list. The activity stays open
        // unless the caller finishes it, as the save dialog does.
        if (activityId == 1) {
            Calendar cal = Calendar.getInstance();
            if (repeatType == 0) {
                year = cal.get(Calendar.YEAR);
            } else if (repeatType == 3) {
                month = cal.get(Calendar.MONTH) + 1;
                year = cal.get(Calendar.YEAR);
            }
            Note event = AppConfig.cachedItems.get(noteIndex);
            event.repeatType = repeatType;
            event.calendarType = calendarType;
            event.day = day;
            event.month = month;
            event.year = year;
            event.content = text;
            event.remindType = reminderType;
            event.remindTime = reminderTime;
            AppUtils.saveNoteList(getApplicationContext(), AppConfig.cachedItems);
            // Resets the baseline so hasChanges compares against what was just saved; the month is
            // converted back to 0-based for solarMonth.
            originalText = text;
            if (calendarType == 0) {
                solarDay = day;
                solarMonth = month - 1;
                solarYear = year;
            } else {
                lunarDay = day;
                lunarMonth = month;
                lunarYear = year;
            }
            modified = false;
            Toast.makeText(getApplicationContext(), "Ghi chú đã được lưu!", Toast.LENGTH_SHORT).show();
            String dateStr = AppUtils.getTodayDateString();
            // Clears a per-day notification flag keyed by today's date string and the note's id
            // plus a fixed offset.
            int notificationId = event.id + 3179100;
            AppUtils.putBooleanPref(getApplicationContext(), "notification_" + dateStr + "_" + notificationId, false);
        }
    }

    /**
     * 1 means editing an existing note; onCreate replaces this default from the intent.
     */
    private int activityId = 0;
    private int repeatType = 0;
    private int reminderType = 0;
    private int calendarType = 0;
    /**
     * Index into AppConfig.cachedItems, meaningful only while activityId == 1.
     */
    private int noteIndex;
    private Button timeButton;
    private LinearLayout reminderLayout;
    private Spinner repeatSpinner;
    private Spinner calendarTypeSpinner;
    private Spinner reminderSpinner;
    private EditText noteText;
    private TextView titleView;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private WheelView dayWheel;

    /**
     * Number wheel adapter that colours one item. getItemView records the index before the
     * superclass builds the view, so styleTextView knows which item it is styling and colours the
     * item equal to selectedIndex. A negative selected value leaves selectedIndex at 0, which
     * colours the first item.
     */
    private class NumericWheelAdapter extends NumberWheelAdapter
    {
        int position;
        int selectedIndex;

        public NumericWheelAdapter(Context context, int minValue, int maxValue, int selected)
        {
            super(context, minValue, maxValue);
            if (selected >= 0) {
                selectedIndex = selected;
            }
            setTextGravity(Gravity.CENTER);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent)
        {
            // The index is recorded before delegating, so a styleTextView call made while building
            // this item sees that index.
            position = index;
            return super.getItemView(index, cachedView, parent);
        }

        @Override
        protected void styleTextView(TextView textView)
        {
            super.styleTextView(textView);
            if (position == selectedIndex) {
                textView.setTextColor(-16776976);
            }
        }
    }

    /**
     * Same highlighting as NumericWheelAdapter, but formats values with "%02d", so 5 shows as
     * "05"; it is used for the hour and minute wheels.
     */
    private class PaddedNumericWheelAdapter extends NumberWheelAdapter
    {
        int position;
        int selectedIndex;

        public PaddedNumericWheelAdapter(Context context, int minValue, int maxValue, int selected)
        {
            super(context, minValue, maxValue, "%02d");
            if (selected >= 0) {
                selectedIndex = selected;
            }
            setTextGravity(Gravity.CENTER);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent)
        {
            position = index;
            return super.getItemView(index, cachedView, parent);
        }

        @Override
        protected void styleTextView(TextView textView)
        {
            super.styleTextView(textView);
            if (position == selectedIndex) {
                textView.setTextColor(-16776976);
            }
        }
    }

    /**
     * Text version of the same highlighting, used for the month-name arrays, with selected as the
     * index into the array.
     */
    private class HighlightedArrayAdapter extends TextWheelAdapter
    {
        int position;
        int selectedIndex;

        public HighlightedArrayAdapter(Context context, String[] items, int selected)
        {
            super(context, items);
            if (selected >= 0) {
                selectedIndex = selected;
            }
            setTextGravity(Gravity.CENTER);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent)
        {
            position = index;
            return super.getItemView(index, cachedView, parent);
        }

        @Override
        protected void styleTextView(TextView textView)
        {
            super.styleTextView(textView);
            if (position == selectedIndex) {
                textView.setTextColor(-16776976);
            }
        }
    }

}
