/*
 * Reads handbook entries from an asset-backed database held in one static AssetDbHelper. init must
 * run before either query, because openDatabase uses the helper that init creates. Later calls to
 * init refresh the directory but keep the first helper. Both queries open a read-only handle, map
 * the rows and then close the handle.
 */
package app.database;

import app.config.AppUtils;

import model.ContentItem;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class HandbookRepository {

	private static String databaseDir;

	private static String databaseFile = "meovat/content.dat";

	private static AssetDbHelper helper;

	private static synchronized void closeHelper()
	{
		if(helper != null)
		{
			helper.close();
		}
	}

	public static List getHandbookEntries(int param) {
		List handbookEntries = new ArrayList();
		// The category id is an int concatenated into the SQL, so only a number reaches the query
		// text.
		String query = "SELECT  * FROM HandbookTable WHERE cat_id="+param;
		SQLiteDatabase db = openDatabase();
		ContentItem handbookEntry;
		try {
			Cursor cursor = db.rawQuery(query, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					handbookEntry = new ContentItem();
					// Columns are read by position: id, category, title, group, content. A
					// non-numeric id or category throws, which ends the loop and keeps the entries
					// read so far.
					handbookEntry.id = Integer.parseInt(cursor.getString(0));
					handbookEntry.categoryName = Integer.parseInt(cursor.getString(1));
					handbookEntry.title = cursor.getString(2);
					handbookEntry.groupName = cursor.getString(3);
					handbookEntry.content = cursor.getString(4);

					handbookEntries.add(handbookEntry);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
		}

		// Closing runs even when the query failed, and errors while closing are ignored.
		try {
			db.close();
			closeHelper();
		} catch (Exception e) {
		}
		return handbookEntries;
	}

	public static String[] getHandbookContent(int param) {

		SQLiteDatabase db = openDatabase();
		Cursor cursor = db.query("HandbookTable",
				new String[] { "_id", "sub_category_sumary","content"}, "_id=?",
				new String[] { String.valueOf(param) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// Holds the summary and the content of the row whose _id equals param; column 0 is
		// selected but not copied here.
		String[] data = new String[2];
		data[0] = cursor.getString(1);
		data[1] = cursor.getString(2);
		cursor.close();
		db.close();
		return data;
	}

	public static void init(Context context)
	{
		databaseDir = AppUtils.getStorageDir(context);
		if(helper == null)
		{
			helper = new AssetDbHelper(context, databaseDir, databaseFile);
		}
	}

	private static synchronized SQLiteDatabase openDatabase() {
		return helper.openDatabase();
	}

}
