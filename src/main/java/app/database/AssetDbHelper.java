/*
 * Keeps a read-only SQLite database file in a data directory, copying it out of the app's assets
 * when the file there cannot be opened. The constructor makes sure the directory ends in a slash
 * and takes the file name from after the last slash of the asset path. It then runs ensureDatabase
 * straight away, and any exception from that is only printed. Callers use openDatabase for a
 * read-only handle, which is stored so that close can release it together with the helper.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDbHelper extends SQLiteOpenHelper implements AutoCloseable {

	private SQLiteDatabase database;

	private String dataDir;

	private String assetPath;

	private String dbFileName;

	private final Context context;

	public AssetDbHelper(Context context, String dataDir, String assetPath) {
		super(context, assetPath, null, 1);
		this.context = context;

		this.dataDir = dataDir.trim();
		this.assetPath = assetPath.trim();
		int length = this.dataDir.length();
		// 47 is the char code of '/', so "data" becomes "data/", while "data/" and an empty string
		// stay as they are.
		if (length > 0 && this.dataDir.charAt(length - 1) != 47)
			this.dataDir += "/";

		this.dbFileName = assetPath;

		int lastIndex = assetPath.lastIndexOf(47);
		// When the index is 0 or -1, the whole path is the file name: "db/x.dat" gives "x.dat",
		// but "/x.dat" keeps its leading slash.
		if (lastIndex > 0)
			this.dbFileName = assetPath.substring(lastIndex + 1);

		try {
			ensureDatabase();
		} catch (Exception whatever) {
			whatever.printStackTrace();
		}
	}

	private boolean isDatabaseOpenable() {
		String file = this.dataDir + this.dbFileName;
		boolean result = false;
		try {
			SQLiteDatabase database = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY);
			if (database != null) {
				try {
					database.close();
				} catch (SQLiteException e) {
				}
				result = true;
			}
		} catch (SQLiteException e) {
			result = false;
		}
		// Also closes any handle this helper holds; the probe's own database was already closed
		// above.
		close();
		return result;
	}

	private void copyFromAssets() throws IOException {

		// Destination path of the database file
		String outFileName = this.dataDir + this.dbFileName;
		// Open the destination as the output stream; both streams are closed on every path
		try (InputStream input = context.getAssets().open(this.assetPath);
				OutputStream output = new FileOutputStream(outFileName)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}

			output.flush();
		}
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	public void ensureDatabase() {
		// An existing file that opens is kept as it is; only a missing or unreadable file is
		// overwritten from the assets.
		if (isDatabaseOpenable()) {
			return;
		}

		try {
			// Asks the open helper for a database under the asset path name; any failure here is
			// ignored and the copy goes ahead regardless.
			this.getReadableDatabase();
		} catch (Exception ignored) {
		}

		try {
			copyFromAssets();
		} catch (IOException e) {
			// An I/O failure becomes an Error, which the constructor's catch of Exception does not
			// catch, so it reaches the caller.
			throw new Error("Error copying database");
		}
	}

	public SQLiteDatabase openDatabase() {
		String path = dataDir + dbFileName;
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READONLY);
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
	}

}
