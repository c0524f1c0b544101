/*
 * Copies a database file from the app's assets into a data directory and opens it read-only. A
 * version number is kept in the "my_db_helper" shared preferences so callers can decide when to
 * copy again. Callers check isDatabaseCopied and the stored version, call copyFromAssetsSafely
 * when needed, and then save the version. openDatabase keeps the handle it returns so that close
 * can release it.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VersionedDbHelper 
extends SQLiteOpenHelper
implements AutoCloseable
{

	private SQLiteDatabase database;

	private final Context context;

	private String dataDir;

	private String assetPath;

	private String dbFileName;

	public VersionedDbHelper(Context context, String dataDir, String databaseFile)
	{
		super(context, databaseFile, null, 1);
		this.context = context;

		this.dataDir = dataDir.trim();
		this.assetPath = databaseFile.trim();
		int length = this.dataDir.length();
		// 47 is '/', so a directory without a trailing slash gets one before the file name is
		// appended.
		if(length > 0 && this.dataDir.charAt(length - 1) != 47)
		{
			this.dataDir += "/";
		}
		this.dbFileName = databaseFile;

		int lastIndex = databaseFile.lastIndexOf(47);
		// With a slash at index 0, or no slash at all, the full path stays as the file name.
		if(lastIndex > 0)
		{
			this.dbFileName = databaseFile.substring(lastIndex + 1);
		}
	}

	private void copyFromAssets() throws IOException
	{
		String output = dataDir + dbFileName;

		// Overwrites any existing file at this path. Both streams are closed on every path.
		try(InputStream input = context.getAssets().open(assetPath);
			OutputStream stream = new FileOutputStream(output))
		{
			// Copies in 5000-byte chunks until read returns 0 or -1.
			byte[] buffer = new byte[5000];
			int length;
			while((length = input.read(buffer)) > 0)
			{
				stream.write(buffer, 0, length);
			}
			stream.flush();
		}
	}

	@Override
	public synchronized void close() 
	{
		if(database != null)
		{
			database.close();
		}
		super.close();
	}

	public void copyFromAssetsSafely() 
	{
		try
		{
			copyFromAssets();
		}
		catch(IOException exception)
		{
			// A partly written copy must not count as copied.
			new File(dataDir + dbFileName).delete();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db){}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}

	public SQLiteDatabase openDatabase()
	{
		String file = this.dataDir + this.dbFileName;
		database = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY);
		return database;
	}

	public boolean isDatabaseCopied()
	{
		boolean isReady = false;
		try
		{
			String output = dataDir + dbFileName;
			// getDatabasePath resolves the combined path. Only existence is checked, not whether
			// the file opens as a database.
			File dbFile = context.getDatabasePath(output);
			if(dbFile != null)
			{
				isReady = dbFile.exists();
			}
		}
		catch(Exception whatever){}

		// Closes any handle held from openDatabase, so callers must open again after this check.
		close();
		return isReady;
	}

	public int getStoredVersion(Context context, String key, int defaultValue)
	{
		// Both version methods use the same private preferences file, so a key saved by
		// saveVersion is read back here.
		SharedPreferences preferences = context.getSharedPreferences("my_db_helper", Context.MODE_PRIVATE);
		return preferences.getInt(key, defaultValue);
	}

	public void saveVersion(Context context, String key, int version)
	{
		SharedPreferences preferences = context.getSharedPreferences("my_db_helper", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, version);
		// commit writes synchronously, so the version is stored before initialisation carries on.
		editor.commit();
	}

}
