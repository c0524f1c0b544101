/*
 * Answers lookups against a bundled read-only database, managed by one static VersionedDbHelper
 * that every instance shares. The first construction decodes the file name and a preferences key
 * with ScrambledText. It copies the database from the assets when no copy exists or the stored
 * version is not 11, and records version 11 once a copy is present. Each query opens the database
 * through the helper, builds its result from the cursor and then closes the helper. Any exception
 * is swallowed, and the text built so far, or an empty string, is returned.
 */
package app.database;

import app.config.AppUtils;

import app.lunarcalendar.ScrambledText;
import app.lunarcalendar.TokenDecoder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FortuneDatabase {

	private final static byte[] encodedDbName = new byte[] { 104, 116, 105, 97, 47, 100, 105, 99, 100, 118, 116, 101, 97, 46,
		108, 97, 116 };

	private final static byte[] encodedDbKey = new byte[] { 98, 114, 118, 104, 118, 105, 95, 100, 108, 95, 99, 101, 105, 115,110, 111, 110 };

	/**
	 * Shared by all instances and created only once, while dataDir is reassigned on every
	 * construction.
	 */
	private static VersionedDbHelper helper = null;

	private static String dataDir;

	private TokenDecoder decryptor = null;

	public FortuneDatabase(Context context, TokenDecoder decryptor) {
		this.initHelper(context);
		this.decryptor = decryptor;
	}

	private synchronized void closeHelper()
	{
		if(helper != null)
		{
			helper.close();
		}
	}

	private void initHelper(Context context)
	{
		dataDir = AppUtils.getStorageDir(context);
		if(helper == null)
		{
			ScrambledText decryptor = new ScrambledText();
			String databaseFile = decryptor.decode(encodedDbName);
			String preferencesKey = decryptor.decode(encodedDbKey);

			helper = new VersionedDbHelper(context, dataDir, databaseFile);
			if(helper.isDatabaseCopied())
			{
				int value = helper.getStoredVersion(context, preferencesKey, 0);
				// Any stored version other than 11 forces a fresh copy over the existing file,
				// including the default 0 when none was saved.
				if(value != 11) helper.copyFromAssetsSafely();
			}
			else
			{
				helper.copyFromAssetsSafely();
			}

			// The version is saved only when the file exists afterwards, so a failed copy is tried
			// again the next time the helper is created.
			if(helper.isDatabaseCopied())
			{
				helper.saveVersion(context, preferencesKey, 11);
			}
		}
	}

	private synchronized SQLiteDatabase openDatabase()
	{
		return helper.openDatabase();
	}

	public String searchSaoTotXau(boolean sao, int type, String stem,
			String branch) {
		Cursor searchResults;
		String allsaoText = "";

		try {
			int fromId, toId;
			SQLiteDatabase db = openDatabase();

			// sao picks the ID range searched: 1 to 54 when true, 55 to 144 when false.
			if (!sao) {
				fromId = 55;
				toId = 144;
			} else {
				fromId = 1;
				toId = 54;
			}

			// The column T<type> is picked by concatenating the number. The three LIKE patterns
			// match cells containing the stem, the branch, or the stem followed by any single
			// character and then the branch.
			searchResults = db
					.rawQuery(
							"SELECT * FROM SaoTotXau WHERE ID>="
									+ fromId
									+ " AND ID<="
									+ toId
									+ " AND (T"
									+ type
									+ " like ? OR  T"
									+ type
									+ " like ? OR  T"
									+ type
									+ " like ?)",
							new String[] { "%" + stem + "%",
									"%" + branch + "%",
									"%" + stem + "_" + branch + "%" });

			while (searchResults.moveToNext()) {
				// LIKE only narrows the rows. Cursor index type + 2 must then equal the stem, the
				// branch or "stem branch", ignoring case; for type 3 that is index 5.
				if (searchResults.getString(type + 2).equalsIgnoreCase(
						stem)
						|| searchResults.getString(type + 2)
								.equalsIgnoreCase(branch)
						|| searchResults.getString(type + 2)
								.equalsIgnoreCase(stem + " " + branch)) {
					String name = searchResults.getString(1);

					if (name != null && name.length() != 0) {
						allsaoText += "- <font color=\"#edee9d\">" + name
								+ "</font>";
					} else {
						// A row with an empty name adds nothing, not even fallback text.
						continue;
					}

					String text = searchResults.getString(2);

					// A missing, empty or literal "null" text falls back to a general good or bad
					// phrase, chosen by sao.
					if (text == null || text.length() == 0
							|| text.equalsIgnoreCase("null")) {
						if (sao) {
							text = "Tốt mọi việc";
						} else {
							text = "Xấu mọi việc";
						}
					}

					allsaoText += ": " + text + "<br>";
				}
			}

			searchResults.close();
			closeHelper();
		} catch (Exception e) {
		}
		return allsaoText;
	}

	public String getTuViText(int tuvi, int gender, int namamchuan,
			String canchi) {
		String result = "";
		try {
			String idTV = "";
			// gender 0 selects rows with idTV of 200 or more; any other value selects rows below
			// 200.
			if (gender == 0)
				idTV = "idTV>=200 ";
			else
				idTV = "idTV<200";

			String table = "TuVi" + tuvi;
			SQLiteDatabase db = openDatabase();

			// The table name is TuVi followed by the number, and the year window is one year
			// either side: namamchuan 1990 matches NamSinh 1989 to 1991.
			Cursor searchResults = db.rawQuery("SELECT NoiDung FROM " + table
					+ " WHERE NamSinh>=" + (namamchuan - 1) + " and NamSinh<="
					+ (namamchuan + 1) + " AND CanChi=?  AND "
					+ idTV, new String[] { canchi });

			// Only the first matching row is used, and its NoiDung is passed through the decryptor
			// before it is returned.
			if (searchResults.moveToNext()) {
				String noidungString = searchResults.getString(0);
				result = decryptor.decodePayload(noidungString);
			}
			searchResults.close();
			closeHelper();
		} catch (Exception e) {
		}

		return result;
	}

}
