/*
 * Walks every installed widget provider, skips those of other packages and those with no placed
 * widgets, and sends each remaining provider an update broadcast carrying its widget ids.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/**
 * Asks each of this app's home-screen widget providers to redraw, with the ids of its placed
 * widgets.
 */
public class WidgetUpdater {
	public static void refresh(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// When the system offers no widget manager there is nothing to refresh.
		if (manager == null)
			return;
		for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
			if (!context.getPackageName().equals(info.provider.getPackageName()))
				continue;
			int[] ids = manager.getAppWidgetIds(info.provider);
			// Providers with no placed widgets get no broadcast.
			if (ids.length == 0)
				continue;
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// Setting the component makes the broadcast explicit, so only this provider receives
			// it.
			intent.setComponent(info.provider);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			context.sendBroadcast(intent);
		}
	}
}
