/*
 * Receives two kinds of broadcast: a repeating setup alarm with no Notification extra, and
 * one-shot alarms that carry a ready-built Notification. The setup alarm re-arms itself through
 * scheduleDailyAt(). Once per date, runDailyCheck() builds notifications for saved notes, lunar
 * 1st and 15th days and holidays, and hands each to scheduleNotification(), which sets a one-shot
 * alarm at its time if that time is still ahead today. When such an alarm fires, onReceive() drops
 * it if that id was already shown that date; otherwise it adds a tap action and vibration and
 * sound defaults, then posts it. State is shared through AppConfig fields and preference keys.
 */
package vn.privaza.lichviet.notification;

import app.config.CalendarTables;
import app.config.AppUtils;
import app.config.AppConfig;

import model.CalendarEvent;

import app.lunarcalendar.LunarCalendar;

import model.Note;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import tasks.DailyTasks;

import java.util.Calendar;

import vn.privaza.lichviet.R;
import vn.privaza.lichviet.StartActivity;

public class NotificationChecker extends BroadcastReceiver {
    /**
     * Extra keys written by scheduleDailyAt() and scheduleNotification() and read back in
     * onReceive(), which treats an intent without a Notification extra as the setup alarm.
     */
    private static String notificationIdExtra = "lv_notification_id", notificationObjExtra = "lv_notification_obj";
    /**
     * The same id goes to the compat builder and to the channel created in onReceive(), so posted
     * notifications land in that channel.
     */
    private static String channelIdKey = "lichviet_channel_id";

    private void notifyLunarDays(Context context) {
        // Setting 0 reminds a day ahead, 1 on the day and 2 turns reminders off; any other value
        // targets today with an empty prefix. The arrays pair each setting with its alarm time by
        // index and hold one entry.
        int pref_arr[] = { Integer.parseInt(AppUtils.getStringPrefOrZero(context, "type_01_05")) };
        String time_arr[] = { AppUtils.getAlarmTime(context, "time_01_05") };

        for (int i = 0; i < pref_arr.length; i++) {
            if (pref_arr[i] == 2)
                continue;

            int days = 0;
            String prefix = "";

            switch (pref_arr[i]) {
            case 0:
                days = 1;
                prefix = "Ng\u00e0y mai l\u00e0";
                break;
            case 1:
                days = 0;
                prefix = "H\u00f4m nay l\u00e0";
                break;
            default:
                break;
            }

            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, days);
            // solarToLunar returns {day, month, year}.
            int[] today_lcv = LunarCalendar.solarToLunar(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.YEAR));
            int lday = today_lcv[0];
            int lmonth = today_lcv[1];
            // Ids here use the factor 10000. Example: lunar month 8 of lunar year 2024 gives 24 *
            // 10000 + 8 * 100 = 240800, and adding day 15 gives 240815.
            int event_id = (today_lcv[2] % 100) * 10000 + lmonth * 100;
            String reason = "";
            // Only the lunar 1st and 15th produce a reminder, and three of those dates get their
            // own wording.
            if (lday == 1 || lday == 15) {
                if (lday == 1 && lmonth == 1)
                    reason = prefix + " M\u00d9NG M\u1ed8T T\u1ebeT (" + lday + "/" + lmonth + " \u00c2L)";
                else if (lday == 15 && lmonth == 1)
                    reason = prefix + " R\u1eb0M TH\u00c1NG GI\u00caNG (" + lday + "/" + lmonth + " \u00c2L)";
                else if (lday == 15 && lmonth == 8)
                    reason = prefix + " R\u1eb0M TRUNG THU (" + lday + "/" + lmonth + " \u00c2L)";
                else
                    reason = prefix + " " + lday + "/" + lmonth + " \u00c2m l\u1ecbch";
                Notification notification = buildNotification(context, reason);
                scheduleNotification(context, notification, time_arr[i], event_id + lday);
            }
        }

    }

    /**
     * Uses the same setting values as notifyLunarDays() with its own setting and time keys. It
     * schedules one alarm for each holiday in CalendarTables.mixedHolidays that falls on the
     * target date.
     */
    private void notifyFamousEvents(Context context) {
        int pref_arr[] = { Integer.parseInt(AppUtils.getStringPrefOrZero(context, "type_famous_event")) };
        String time_arr[] = { AppUtils.getAlarmTime(context, "time_famous_event") };

        for (int i = 0; i < pref_arr.length; i++) {
            if (pref_arr[i] == 2)
                continue;

            int days = 0;
            String prefix = "";

            switch (pref_arr[i]) {
            case 0:
                days = 1;
                prefix = "Mai: ";
                break;
            case 1:
                days = 0;
                prefix = "H.nay: ";
                break;
            default:
                break;
            }

            Calendar today_dl = Calendar.getInstance();
            today_dl.add(Calendar.DATE, days);
            int dnow = today_dl.get(Calendar.DAY_OF_MONTH), mnow = today_dl.get(Calendar.MONTH) + 1, ynow = today_dl
                    .get(Calendar.YEAR);
            // Solar ids use the factor 20000 and lunar ids use 30000, apart from the 10000 of the
            // lunar 1st and 15th reminders. For example, 15/9/2024 gives 24*20000 + 900 + 15 =
            // 480915. Two holidays on the same date and calendar share an id, and so share a
            // PendingIntent and a dedupe key in onReceive.
            int event_base_id_dl = (ynow % 100) * 20000 + mnow * 100;
            int[] today_lcv = LunarCalendar.solarToLunar(dnow, mnow, ynow);
            int lday = today_lcv[0];
            int lmonth = today_lcv[1];
            int event_base_id_al = (today_lcv[2] % 100) * 30000 + lmonth * 100;

            String reason = "";
            for (CalendarEvent ev : CalendarTables.mixedHolidays) {
                if (ev.isSolar()) {
                    if (dnow == ev.getDay() && mnow == ev.getMonth()) {
                        reason = prefix + ev.getName();
                        Notification notification = buildNotification(context, reason);
                        scheduleNotification(context, notification, time_arr[i], event_base_id_dl + dnow);
                    }
                } else {
                    // Lunar holidays are compared with the lunar date of the target day, not its
                    // solar date.
                    if (lday == ev.getDay() && lmonth == ev.getMonth()) {
                        reason = prefix + ev.getName();
                        Notification notification = buildNotification(context, reason);
                        scheduleNotification(context, notification, time_arr[i], event_base_id_al + lday);
                    }
                }
            }
        }

    }

    /**
     * Returns null, which scheduleEvents() skips, for id -1, remindType 0, a repeat type outside 0
     * to 3, a date that doesn't match, or any exception. Any calendarType other than 0 takes the
     * lunar branch.
     */
    private Notification buildEventNotification(Context context, Note ev) {
        try {
            Calendar today_dl = Calendar.getInstance();

            if (ev.id == -1)
                return null;

            int repeat = ev.repeatType;

            int calendarType = ev.calendarType;
            String desc = ev.content;

            int remindType = ev.remindType;
            if (remindType == 0)
                return null;

            String prefix = "";
            // remindType sets the target day: 1 today, 2 tomorrow, 3 the day after. Any other
            // value keeps today with an empty prefix.
            switch (remindType) {
            case 1:
                prefix = "H.nay"; // Today reminds
                break;
            case 2:
                prefix = "Mai"; // Tomorrow reminds
                today_dl.add(Calendar.DATE, 1);
                break;
            case 3:
                prefix = "Ng\u00e0y kia"; // The day after tomorrow reminds
                today_dl.add(Calendar.DATE, 2);
                break;
            default:
                break;
            }

            int db = today_dl.get(Calendar.DAY_OF_MONTH), mb = today_dl.get(Calendar.MONTH) + 1, yb = today_dl
                    .get(Calendar.YEAR);

            if (calendarType == 0) // Solar
            {
                int dnow = ev.day, mnow = ev.month, ynow = ev.year;

                boolean success = false;

                // Repeat 0 matches day and month, 1 also the year, 2 any year from the note's year
                // on, and 3 that day of any month. Example: a solar note on 10/3 with repeat 3 and
                // remindType 2 matches whenever tomorrow is the 10th.
                switch (repeat) {
                case 0: // Every year
                    success = (dnow == db && mnow == mb);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(DL): " + desc);
                    break;
                case 1: // Once
                    success = (dnow == db && mnow == mb && ynow == yb);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(DL): " + desc);
                    break;
                case 2: // Every year from the given year
                    success = (dnow == db && mnow == mb && yb >= ynow);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(DL): " + desc);
                    break;
                case 3: // Reoccur every month
                    success = (dnow == db);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(DL): " + desc);
                    break;
                default:
                    break;
                }
            } else {
                int dnow = ev.day, mnow = ev.month, ynow = ev.year;
                // The target solar day is converted to lunar for comparison with the note's stored
                // lunar date; the text shows the note's own date.
                int[] arr = LunarCalendar.solarToLunar(db, mb, yb);
                int lday = arr[0], lmonth = arr[1], lyear = arr[2];

                boolean success = false;
                switch (repeat) {
                case 0: // Every year
                    success = (dnow == lday && mnow == lmonth);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(\u00c2L): " + desc);
                    break;
                case 1: // Once
                    success = (dnow == lday && mnow == lmonth && lyear == ynow);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(\u00c2L): " + desc);
                    break;
                case 2: // Every year from the given year
                    success = (dnow == lday && mnow == lmonth && lyear >= ynow);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(\u00c2L): " + desc);
                    break;
                case 3: // Reoccur every month
                    success = (dnow == lday);
                    if (success)
                        return buildNotification(context, prefix + " " + dnow + "/" + mnow + "(\u00c2L): " + desc);
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Notification buildNotification(Context context, String text) {
        // From API 25 the compat builder gets the channel id. Older versions use the framework
        // builder, and below API 21 a separate small icon. Auto-cancel is off, so tapping leaves
        // the notification showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            NotificationCompat.Builder notbuilder = new NotificationCompat.Builder(context, channelIdKey);
            notbuilder.setContentTitle("L\u1ecbch VN");
            notbuilder.setContentText(text);
            notbuilder.setAutoCancel(false);
            notbuilder.setSmallIcon(R.mipmap.ic_notification);
            notbuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            notbuilder.setShowWhen(false);
            return notbuilder.build();
        } else {
            @SuppressWarnings("deprecation")
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle("L\u1ecbch VN");
            builder.setContentText(text);
            builder.setAutoCancel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.ic_notification);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            } else
                builder.setSmallIcon(R.drawable.notif_icon_legacy);
            builder.setShowWhen(false);
            return builder.build();
        }
    }

    /* Schedule notifications */
    public static void scheduleDailyAlarm(Context context) {
        // The setup alarm fires daily at 00:03.
        scheduleDailyAt(context, 0, 3);
    }

    public static void scheduleDailyAt(Context context, int hour, int min) {
        Calendar today_dl = Calendar.getInstance();
        String todayStr = AppUtils.formatDate(today_dl);
        // The date is kept in the AppConfig.dailyAlarmDate field rather than in preferences.
        if (todayStr.equals(AppConfig.dailyAlarmDate))
            return; // scheduleDailyAt() already called today
        AppConfig.dailyAlarmDate = todayStr;

        Intent alarmIntent = new Intent(context, NotificationChecker.class);
        // The null Notification extra is how onReceive() recognises the setup alarm.
        alarmIntent.putExtra(notificationObjExtra, (Parcelable) null);

        PendingIntent pendingIntent;
        // Request code 0 with the same intent each time yields the same PendingIntent, so
        // rescheduling replaces the earlier repeating alarm rather than adding one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);

        // Example: called at 09:00, 00:03 has passed, so the first alarm is 00:03 tomorrow and
        // then every 24 hours.
        if (today_dl.after(c))
            c.add(Calendar.DATE, 1); // notifications scheduled for next day

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);
        doNothing(context);
    }

    /**
     * reminder_time must be two colon-separated numbers, hour then minute; any parse failure drops
     * the reminder silently.
     */
    private void scheduleNotification(Context context, Notification notification, String reminder_time,
            int unique_id) {
        try {
            String[] reminder_time_parts = reminder_time.split(":");
            int reminder_hour = Integer.parseInt(reminder_time_parts[0].trim());
            int reminder_min = Integer.parseInt(reminder_time_parts[1].trim());
            Calendar today = Calendar.getInstance();
            Calendar alarm = Calendar.getInstance();
            alarm.set(Calendar.HOUR_OF_DAY, reminder_hour);
            alarm.set(Calendar.MINUTE, reminder_min);
            alarm.set(Calendar.SECOND, 0);

            // A reminder whose time has already passed today is not moved to tomorrow; the next
            // daily check handles the next day.
            if (today.before(alarm)) {
                // The id is both the request code, so distinct ids get separate alarms, and the id
                // later passed to notify(). Example: a note with id 5 gives 5 + 100 + 3179000 =
                // 3179105.
                int notificationId = unique_id + 3179000;
                Intent notificationIntent = new Intent(context, NotificationChecker.class);
                notificationIntent.putExtra(notificationIdExtra, notificationId);
                notificationIntent.putExtra(notificationObjExtra, notification);

                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE);
                else
                    pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                long futureInMillis = alarm.getTimeInMillis();
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A one-shot alarm; the Notification travels as a Parcelable extra and onReceive()
                // posts it.
                alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private static void doNothing(Context context) {
        // do nothing
    }

    /**
     * Notes are loaded into the shared AppConfig.cachedItems only while it is null, then reused. A
     * note's id plus 100 becomes its unique id, and its own remindTime sets the alarm time.
     */
    public void scheduleEvents(Context context) {
        if (AppConfig.cachedItems == null)
            AppConfig.cachedItems = AppUtils.loadNotes(context);

        for (Note ev : AppConfig.cachedItems) {
            Notification notification = buildEventNotification(context, ev);
            if (notification != null)
                scheduleNotification(context, notification, ev.remindTime, ev.id + 100);
        }
    }

    public void runDailyCheck(Context context) {
        // IMPORTANT! Avoid notification duplication
        String today_str = AppUtils.getTodayDateString();
        String str_key = "daily_recheck_alarm"; // key for remembering last daily check date
        String last_date = AppUtils.getStringPref(context, str_key, "");
        // The last run date is kept in preferences, so checks run once per date even across
        // process restarts unless a boot clears it. Writing it before the work means a failure
        // midway doesn't trigger a second run that day.
        if (last_date != null && today_str.equalsIgnoreCase(last_date))
            return;
        AppUtils.putStringPref(context, str_key, today_str);

        /*
         * Daily checks
         */

        // check all events for notifications
        scheduleEvents(context);

        // check all lunar dates for notifications
        notifyLunarDays(context);

        // check famous events for notifications
        notifyFamousEvents(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // AlarmManager alarms don't survive a reboot, so the stored date is cleared to let the
        // daily check run again. The boot intent carries no Notification, so it takes the setup
        // path below.
        if (action != null)
            if (action.equals("android.intent.action.BOOT_COMPLETED"))
                AppUtils.putStringPref(context, "daily_recheck_alarm", ""); // set to empty

        Notification notification = intent.getParcelableExtra(notificationObjExtra);

        // Setup path: re-arm the repeating alarm first, then schedule the day's reminders and run
        // the other daily tasks.
        if (notification == null) // This is a daily setup alarm
        {
            scheduleDailyAlarm(context); // restart daily check.
            runDailyCheck(context);
            DailyTasks.run(context);
            return;
        }

        // 53170 is used when the extra is missing.
        int notificationId = intent.getIntExtra(notificationIdExtra, 53170);

        // Avoid possible duplication
        String today_str = AppUtils.getTodayDateString();
        // Combining date and id means each id is shown at most once per date; later alarms with
        // that id on the same date are dropped.
        String str_key = "notification_" + today_str + "_" + notificationId;
        if (AppUtils.getBooleanPref(context, str_key, false))
            return;
        AppUtils.putBooleanPref(context, str_key, true);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 the channel must exist before notify(); creating it again on later calls is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelIdKey, "lichviet_channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("This is lichviet_channel");
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }

        Intent alarmIntent = new Intent(context, StartActivity.class);
        // Tapping opens StartActivity in a new task, clearing whatever task it had.
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, 0, alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(context, 0, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = pendingIntent;
        // Vibration is on unless turned off; sound is off unless turned on.
        if (AppUtils.getBooleanPref(context, "has_notification_vibration", true))
            notification.defaults |= Notification.DEFAULT_VIBRATE; // DEFAULT_VIBRATE requires android.permission.VIBRATE
        if (AppUtils.getBooleanPref(context, "has_notification_sound", false))
            notification.defaults |= Notification.DEFAULT_SOUND;

        // Calling notify() with an id already showing replaces that notification.
        notificationManager.notify(notificationId, notification);
    }
}
