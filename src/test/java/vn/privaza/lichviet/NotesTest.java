/*
 * Exercises the notes screens, the reminder receiver and the settings screen against the shared
 * static AppConfig note cache and the stored preferences. Notes are added, edited and deleted
 * through NoteManagerActivity and NoteEditorActivity, then read back through AppUtils, a hosted
 * CalendarFragment and MainActivity's event marker, while parsing checks feed stored text straight
 * to AppUtils. The reminder test moves the default time zone so that a time later today exists,
 * and restoreZone puts it back. Settings checks call each toggle handler by reflection from a
 * table and compare the stored value with the image shown.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.calendar.CalendarFragment;
import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;
import app.lunarcalendar.LunarCalendar;
import kankan.wheel.widget.WheelView;
import model.Note;
import vn.privaza.lichviet.notification.NotificationChecker;

/** Notes (manager, editor), reminders (NotificationChecker) and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private Application app;
    /**
     * Read when the test instance is built, before any test changes the default, so restoreZone
     * can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh cache for each test, since the field is static and the editor adds to and
        // removes from it.
        AppConfig.cachedItems = new ArrayList<Note>();
        AppConfig.showNoteInMain = "true";
        AppConfig.showZodiacInMain = "true";
        AppConfig.showVoteInQuit = "true";
        AppConfig.hasMainWeather = true;
        // These flags are static, so they are set to known values here and earlier tests cannot
        // change what a screen shows.
        AppConfig.dailyAlarmDate = "";
        AppConfig.isVerified = false;
        AppConfig.hasPendingDate = false;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network while the screens run.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Idles the main looper after setup so work the editor posted during start-up has run before
     * its views are read.
     */
    private NoteEditorActivity openEditor(Intent intent) {
        NoteEditorActivity editor = Robolectric.buildActivity(NoteEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Takes the next intent the activity started and checks that it targets the editor. It fails
     * if nothing was started.
     */
    private Intent next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NoteEditorActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void addListEditDeleteNote() throws Exception {
        // As MainActivity.onClickNotes sends it: 0-based month.
        Intent fromMain = new Intent(app, NoteManagerActivity.class).putExtra("ActivityID", 5)
                .putExtra(DateLabels.dayKey, 20).putExtra(DateLabels.monthKey, 2).putExtra(DateLabels.yearKey, 2025);
        // The intent carries month 2, 0-based, so the manager works on 20/3/2025.
        ActivityController<NoteManagerActivity> manager = Robolectric.buildActivity(NoteManagerActivity.class, fromMain).setup();
        ListView list = (ListView) manager.get().findViewById(R.id.note_list);
        assertEquals(0, list.getAdapter().getCount());

        // Adding sends ActivityID 0 with no ContentID. Editing below sends 1 and the note's
        // position in the cache.
        manager.get().onClickAddNote(null);
        Intent add = next(manager.get());
        assertEquals(0, add.getIntExtra("ActivityID", -1));
        NoteEditorActivity editor = openEditor(add);
        ((EditText) editor.findViewById(R.id.tvPriContent)).setText("Giỗ Tổ");
        // Saving a new note finishes the editor, while saving an edit keeps it open, as checked
        // further down.
        editor.saveNote(null);
        assertTrue(editor.isFinishing());
        // Notes store the month 1-based, so month extra 2 becomes month 3.
        Note note = AppConfig.cachedItems.get(0);
        assertEquals(20, note.day);
        assertEquals(3, note.month);
        String stored = AppUtils.getBackupNoteList(app);
        // The stored record starts with day and month separated by ‼, and the content sits between
        // two separators.
        assertTrue(stored, stored.startsWith("20\u203c3\u203c"));
        assertTrue(stored, stored.contains("\u203cGiỗ Tổ\u203c"));
        // With one note, the id list is just that note's id.
        assertEquals("" + note.id, AppUtils.getNoteIdList(app));
        // What the other screens read after a restart.
        Note loaded = (Note) AppUtils.loadNotes(app).get(0);
        // loadNotes rebuilds notes from the stored text, so this checks the stored round trip
        // rather than the cache.
        assertEquals("Giỗ Tổ", loaded.content);

        // The day page of 20/3/2025 shows it.
        CalendarFragment page = new CalendarFragment();
        // The page takes its date with a 0-based month, like the activities.
        Bundle args = new Bundle();
        args.putInt(DateLabels.dayKey, 20);
        args.putInt(DateLabels.monthKey, 2);
        args.putInt(DateLabels.yearKey, 2025);
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String shown = ((TextView) page.getView().findViewById(R.id.shadow_text1)).getText().toString();
        assertTrue(shown, shown.contains("Giỗ Tổ (20/3)"));
        // The marker reads the notes through MainActivity for the same date, so it changes from
        // icon_celebrate to no_celebrate once the note is deleted.
        assertEquals(R.drawable.icon_celebrate, mainScreenMarkerOn20March2025());

        // The list only shows the new note after pause and resume rebuild it.
        manager.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("Giỗ Tổ"));

        // Clicking position 0 opens the editor for that note, with ContentID set to its position
        // in the cache.
        shadowOf(list).performItemClick(0);
        Intent edit = next(manager.get());
        assertEquals(1, edit.getIntExtra("ActivityID", -1));
        assertEquals(0, edit.getIntExtra("ContentID", -1));
        editor = openEditor(edit);
        EditText text = (EditText) editor.findViewById(R.id.tvPriContent);
        assertEquals("Giỗ Tổ", text.getText().toString());
        text.setText("Giỗ Tổ Hùng Vương");
        editor.saveNote(null);
        assertFalse(editor.isFinishing());
        assertEquals("Giỗ Tổ Hùng Vương", AppConfig.cachedItems.get(0).content);
        assertTrue(AppUtils.getBackupNoteList(app).contains("Giỗ Tổ Hùng Vương"));

        // Deleting asks first. The positive button removes the note from the cache and from both
        // stored lists, then finishes the editor.
        editor.deleteNote(null);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the work posted by the button click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertTrue(AppConfig.cachedItems.isEmpty());
        assertEquals("", AppUtils.getBackupNoteList(app));
        assertEquals("", AppUtils.getNoteIdList(app));
        manager.pause().resume();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(R.drawable.no_celebrate, mainScreenMarkerOn20March2025());
    }

    /**
     * Invokes a private no-argument method of MainActivity by name.
     */
    private static void call(MainActivity a, String name) throws Exception {
        Method m = MainActivity.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(a);
    }

    /** Enters behind MainActivity's installation check (it fails here), as MainScreenTest does. */
    private int mainScreenMarkerOn20March2025() throws Exception {
        // Only created, not resumed: the installation check runs and fails, and its dialog is
        // dismissed at once.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        ShadowAlertDialog.getLatestDialog().dismiss();
        // isVerified is true only around these private calls and is cleared again before
        // returning, so later activities in the test start unverified, as setUp left them.
        AppConfig.isVerified = true;
        call(a, "loadSettings");
        call(a, "initViews");
        // A date picked elsewhere (ChangeDateActivity) with a 0-based month.
        AppConfig.hasPendingDate = true;
        AppConfig.pendingDay = 20;
        AppConfig.pendingMonth = 2;
        AppConfig.pendingYear = 2025;
        // refreshCalendar takes the pending date directly, without a resume.
        call(a, "refreshCalendar");
        AppConfig.isVerified = false;
        // Returns the drawable resource the event marker's background was built from.
        return shadowOf(a.findViewById(R.id.eventDateView).getBackground()).getCreatedFromResId();
    }

    /** Stored notes come back apart: each with its own id, and whatever its text holds. */
    @Test
    public void storedNotesLoadWithTheirOwnIdsAndFields() {
        // Records of an older version carry no id; each gets a new one on loading.
        ArrayList<?> old = AppUtils.parseNotes(app, "5‼1‼2025‼0‼A‼0‼1‼7:45║"
                + "6‼1‼2025‼0‼B‼0‼1‼7:45");
        // The text above holds two records split by ║, each with eight fields split by ‼ and no id
        // field.
        assertEquals(2, old.size());
        // Each record gets its own new id on loading, so the two differ.
        assertFalse(((Note) old.get(0)).id == ((Note) old.get(1)).id);

        NoteEditorActivity editor = openEditor(new Intent(app, NoteEditorActivity.class).putExtra("ActivityID", 0)
                .putExtra(DateLabels.dayKey, 5).putExtra(DateLabels.monthKey, 0).putExtra(DateLabels.yearKey, 2025));
        ((EditText) editor.findViewById(R.id.tvPriContent)).setText("Chú ý‼ Họp║lớp");
        // The content holds both separators. After loading, ‼ comes back as !! and ║ as |, so the
        // note still loads as one record.
        editor.saveNote(null);
        ArrayList<?> loaded = AppUtils.loadNotes(app);
        assertEquals(1, loaded.size());
        Note note = (Note) loaded.get(0);
        assertEquals("Chú ý!! Họp|lớp", note.content);
        // The id given at save is stored and read back unchanged.
        assertEquals(AppConfig.cachedItems.get(0).id, note.id);
    }

    /** A lunar note converts to a solar date whose month index is 0-based, like every solar month here. */
    @Test
    public void lunarNoteShowsItsSolarMonthWhenSwitchedToSolar() {
        // A lunar note (calendarType 1) for 1/1/2025, placed at cache position 0 so that ContentID
        // 0 opens it.
        Note note = new Note();
        note.day = 1; note.month = 1; note.year = 2025; note.calendarType = 1; note.repeatType = 1;
        note.content = "Tết"; note.remindTime = "7:45"; note.id = 2;
        AppConfig.cachedItems.add(note);
        // The wheels hold the result's day minus one and month minus one. For Tết 2025, 29
        // January, the month wheel stays at 0 and the day wheel moves to 28.
        int[] solar = LunarCalendar.lunarToSolar(1, 1, 2025, 0);
        NoteEditorActivity editor = openEditor(new Intent(app, NoteEditorActivity.class)
                .putExtra("ActivityID", 1).putExtra("ContentID", 0));
        WheelView month = (WheelView) editor.findViewById(R.id.month);
        assertEquals(0, month.getCurrentItem()); // lunar month 1
        ((Spinner) editor.findViewById(R.id.type_calendar)).setSelection(0);
        // The spinner's selection listener runs through the looper, so the looper is idled before
        // the wheels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(solar[1] - 1, month.getCurrentItem());
        assertEquals(solar[0] - 1, ((WheelView) editor.findViewById(R.id.day)).getCurrentItem());
    }

    /** A monthly note stores this month, 1-based, like every other note. */
    @Test
    public void monthlyNoteStoresCurrentMonthOneBased() {
        NoteEditorActivity editor = openEditor(new Intent(app, NoteEditorActivity.class).putExtra("ActivityID", 0)
                .putExtra(DateLabels.dayKey, 5).putExtra(DateLabels.monthKey, 0).putExtra(DateLabels.yearKey, 2025));
        ((Spinner) editor.findViewById(R.id.time_yearly)).setSelection(3);
        // Selection 3 of the repeat spinner is the monthly choice this test is named for. Idling
        // lets its listener run before saving.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.tvPriContent)).setText("Đóng tiền nhà");
        editor.saveNote(null);
        // Calendar.MONTH is 0-based, hence the plus one.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, AppConfig.cachedItems.get(0).month);
    }

    @Test
    public void noteReminderIsScheduledAndPostedOncePerDay() {
        // A zone in which it is 06:00 now, so a 23:59 reminder is later today.
        long now = System.currentTimeMillis();
        long dayMs = 24L * 3600 * 1000;
        // Computes the zone offset that makes local time about 06:00. The double modulo keeps the
        // result in [0, 24h) even when the difference is negative.
        long offset = ((6L * 3600 * 1000 - now % dayMs) % dayMs + dayMs) % dayMs;
        // Keeps the offset within twelve hours. For example, at 10:00 UTC, (6h - 10h) mod 24h is
        // 20h, which becomes -4h, and 10:00 - 4h is 06:00 local.
        if (offset > dayMs / 2) offset -= dayMs;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        Calendar today = Calendar.getInstance();
        Note note = new Note();
        // The note falls on today's local date in the test zone, with a 1-based month.
        note.day = today.get(Calendar.DATE); note.month = today.get(Calendar.MONTH) + 1; note.year = -1;
        note.calendarType = 0; note.repeatType = 0; note.remindType = 1; note.remindTime = "23:59";
        note.content = "Họp lớp"; note.id = 7;
        AppConfig.cachedItems.add(note);

        // The daily check is expected to schedule an AlarmManager alarm whose intent carries the
        // note's notification id.
        new NotificationChecker().runDailyCheck(app);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent delivered = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(alarm.operation).getSavedIntent();
            // Only the alarm carrying this note's expected id is checked, and its trigger must be
            // 23:59 in the test zone.
            if (i.getIntExtra("lv_notification_id", 0) == 7 + 100 + 3179000) {
                delivered = i;
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(59, at.get(Calendar.MINUTE));
            }
        }
        assertNotNull("no alarm for the note", delivered);

        // The same intent is delivered twice, yet only one notification remains under that id, and
        // its text holds the note content.
        new NotificationChecker().onReceive(app, delivered);
        new NotificationChecker().onReceive(app, delivered);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getNotification(7 + 100 + 3179000);
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Họp lớp"));
    }

    /**
     * Rows run in order. The city row comes before the weather row, so the city toggle is tried
     * while weather is still on from setUp.
     */
    private static final Object[][] TOGGLES = {
            // image id, handler, pref key, default, image inverted
            { R.id.show_note_image, "onClickShowNote", "sShowNoteInMain", true, false },
            { R.id.zodiac_image, "onClickZodiacInMain", "sShowZodiacInMain", true, false },
            { R.id.vote_in_quit_image, "onClickShowVoteInQuit", "sShowVoteInQuit", true, false },
            { R.id.city_image, "onClickShowCity", "has_main_city", true, false }, // only while weather is on
            { R.id.weather_image, "onClickShowWeather", "has_main_weather", true, false },
            { R.id.quit_image, "onClickQuitMethod", "quit_with_mess", true, true },
            { R.id.month_starting_image, "onClickMonthStarting", "month_starting", false, false },
            { R.id.today_button_image, "onClickShowTodayButton", "show_today_button", true, false },
    };

    /**
     * Keys starting with sShow are stored as the strings true or false and parsed here, while the
     * others are boolean prefs. Both fall back to the row's default.
     */
    private boolean pref(String key, boolean def) {
        if (key.startsWith("sShow")) return Boolean.parseBoolean(AppUtils.getStringPref(app, key, "" + def));
        return AppUtils.getBooleanPref(app, key, def);
    }

    @Test
    public void settingTogglesFlipPreferenceAndImage() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (Object[] t : TOGGLES) {
            ImageView image = (ImageView) setting.findViewById((Integer) t[0]);
            String key = (String) t[2];
            boolean def = (Boolean) t[3], inverted = (Boolean) t[4];
            // Three presses: odd rounds show the opposite of the default and even rounds the
            // default, so each toggle ends flipped before the default button is pressed.
            for (int round = 1; round <= 3; round++) {
                // Each handler is a public method taking a View, looked up by the name in the
                // table.
                SettingActivity.class.getMethod((String) t[1], android.view.View.class).invoke(setting, image);
                assertShows(setting, t, round % 2 == 1 ? !def : def);
            }
        }
        // The default button stores every default and shows it.
        setting.onClickDefaultSetting(null);
        for (Object[] t : TOGGLES) assertShows(setting, t, (Boolean) t[3]);
    }

    private void assertShows(SettingActivity setting, Object[] t, boolean expected) {
        String key = (String) t[2];
        boolean value = pref(key, (Boolean) t[3]);
        assertEquals(key, expected, value);
        // radio_on shows when the value differs from the inverted flag. For quit_with_mess, a
        // stored false shows radio_on.
        int image = value != (Boolean) t[4] ? R.drawable.radio_on : R.drawable.radio_off;
        ImageView view = (ImageView) setting.findViewById((Integer) t[0]);
        assertEquals(key, image, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingTimePickerSavesHoursAndMinutes() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Opens the time dialog for time_01_05, whose wheels are then set directly by item index.
        setting.onclicSetTime0115(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.hour01_05)).setCurrentItem(7);
        ((WheelView) dialog.findViewById(R.id.min01_05)).setCurrentItem(5);
        ((Button) dialog.findViewById(R.id.okButton_01_05)).performClick();
        // Hour item 7 and minute item 5 are saved zero-padded as 07:05, and the button label
        // follows.
        assertEquals("07:05", AppUtils.getAlarmTime(app, "time_01_05"));
        assertEquals("Giờ nhắc: 07:05", ((Button) setting.findViewById(R.id.set_time_01_05)).getText().toString());
    }
}
