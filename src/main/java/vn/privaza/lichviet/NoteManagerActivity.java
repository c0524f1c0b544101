/*
 * Lists notes from the app-wide AppConfig.cachedItems, loading them through AppUtils.loadNotes
 * only when that cache is null, and rebuilds the adapter on each resume. A row tap starts
 * NoteEditorActivity with ActivityID 1 and the row's ContentID, and the add action starts it with
 * ActivityID 0.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;

import model.Note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The saved notes (AppConfig.cachedItems). "Thêm ghi chú" opens NoteEditorActivity for a new note
 * on the date this screen was given; a listed note opens it with its index.
 */
public class NoteManagerActivity extends Activity {
	/**
	 * Looked up once in onCreate; onResume only swaps its adapter.
	 */
	private ListView noteList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_manager);
		noteList = (ListView) findViewById(R.id.note_list);
		noteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NoteManagerActivity.this, NoteEditorActivity.class);
				intent.putExtra("ActivityID", 1);
				// The row position serves as the note's index, which holds because the rows are
				// built in cachedItems order.
				intent.putExtra("ContentID", position);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The editor changes the list, so it is shown again each time this screen comes back.
		if (AppConfig.cachedItems == null)
			AppConfig.cachedItems = AppUtils.loadNotes(getApplicationContext());
		ArrayList<String> rows = new ArrayList<String>();
		for (Note note : AppConfig.cachedItems) {
			// The year is shown only for repeatType 1 or 2, and calendarType 0 gives DL while any
			// other value gives ÂL: day 5, month 3, repeatType 0, calendarType 1 and content "x"
			// give "5/3 (ÂL): x".
			rows.add(note.day + "/" + note.month + (note.repeatType == 1 || note.repeatType == 2 ? "/" + note.year : "")
					+ (note.calendarType == 0 ? " (DL): " : " (ÂL): ") + note.content);
		}
		noteList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	public void onClickAddNote(View view) {
		// The day, month (0-based) and year extras MainActivity.onClickNotes sent are passed on.
		Intent intent = new Intent(this, NoteEditorActivity.class);
		// Copies every extra of the intent that opened this screen; ActivityID is put afterwards,
		// so its 0 wins over any ActivityID carried over.
		intent.putExtras(getIntent());
		intent.putExtra("ActivityID", 0);
		startActivity(intent);
	}
}
