/*
 * One static entry point whose whole work is a WidgetUpdater.refresh call on the context it is
 * given.
 */
package tasks;

import android.content.Context;

import widget.WidgetUpdater;

/**
 * Work done by NotificationChecker's daily (00:03) and boot alarm after the reminder checks: the
 * date has rolled over, so the widgets are redrawn.
 */
public class DailyTasks {
	public static void run(Context context) {
		WidgetUpdater.refresh(context);
	}
}
