/*
 * Lists either the ritual prayers from CalendarTables or the handbook entries of one category,
 * chosen by the "ActivityID" extra, and opens ContentDetailActivity for the tapped row. onCreate
 * clears the cached arrays and reads the extras. One of the two loaders then fills items and
 * attaches a ContentAdapter and a click listener. Prayer rows pass their list position as the id,
 * and handbook rows pass the entry id from itemIds.
 */
package vn.privaza.lichviet;

import adapter.ContentAdapter;

import app.config.CalendarTables;

import model.ContentItem;

import app.database.HandbookRepository;

import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;
import java.util.Vector;

public class ContentListActivity extends Activity {
    /**
     * items and itemIds are parallel arrays: itemIds holds the database id for a title row and -1
     * for header and padding rows.
     */
    private String[] items = null;
    private int[] itemIds = null;
    private ListView listView;

    /**
     * Static, so onCreate resets it before reading the "ContentID" extra, which defaults to 0.
     */
    private static int contentId = -1;
    private int activityId = -1;
    private ContentAdapter adapter;

    /**
     * Flattens the entries into one list. It starts with a "$" row holding the first entry's
     * category, adds a "#" row whenever the trimmed group name changes (ignoring case), then each
     * title, and ends with an empty row. Example: A and B in group g1, then C in g2, give "$cat",
     * "#g1", A, B, "#g2", C, "" with ids -1, -1, A, B, -1, C, -1. An empty result gives only the
     * empty row. Arrays that are already built are reused.
     */
    private void loadListFromDb() {
        if (items == null) {
            HandbookRepository.init(getApplicationContext());
            List<ContentItem> list = HandbookRepository.getHandbookEntries(contentId);

            Vector<String> collectionV = new Vector<String>();
            Vector<Integer> collectionIds = new Vector<Integer>();
            String startGroup = "";
            for (int i = 0; i < list.size(); i++) {
                ContentItem item = list.get(i);

                if (collectionV.size() == 0) {
                    collectionV.add("$" + item.categoryName);
                    collectionIds.add(-1);
                }

                if (!startGroup.equalsIgnoreCase(item.groupName.trim())) {
                    collectionV.add("#" + item.groupName);
                    collectionIds.add(-1);

                    startGroup = item.groupName.trim();
                }
                collectionV.add(item.title);
                collectionIds.add(item.id);
            }

            collectionV.add("");
            collectionIds.add(-1);

            items = new String[collectionV.size()];
            itemIds = new int[collectionV.size()];
            for(int i = 0; i < collectionV.size(); i++) {
                items[i] = collectionV.elementAt(i);
                itemIds[i] = collectionIds.elementAt(i).intValue();
            }
        }
        adapter = new ContentAdapter(items, this, null);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Header rows and the trailing empty row do nothing. Other rows open with
                // ActivityID 7, which ContentDetailActivity loads from HandbookRepository by this
                // id.
                if (items[position].length() > 0
                        && !(items[position]).startsWith("#")
                        && !(items[position]).startsWith("$")) {
                    Intent myIntent = new Intent(
                            ContentListActivity.this,
                            ContentDetailActivity.class);
                    myIntent.putExtra("ActivityID", 7);
                    myIntent.putExtra("ContentID", itemIds[position]);

                    ContentListActivity.this.startActivity(myIntent);
                }
            }
        });
    }

    /**
     * Shows column 2 of each ritualPrayers row. The tapped position is sent as ContentID with
     * ActivityID 1, and ContentDetailActivity uses it to pick the same row's template file.
     */
    private void loadPrayList() {
        ScreenTracker.logScreenView(this, "PrayDoc");
        int j = 0;
        if (items == null) {
            items = new String[CalendarTables.ritualPrayers.length];
        }

        for (int i = 0; i < CalendarTables.ritualPrayers.length; i++, j++) {
            items[j] = CalendarTables.ritualPrayers[i][2];
        }

        adapter = new ContentAdapter(items, this, null);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                if (items[position].length() > 0 && !(items[position]).startsWith("#") && !(items[position]).startsWith("$")) {
                    Intent myIntent = new Intent(ContentListActivity.this, ContentDetailActivity.class);
                    myIntent.putExtra("ActivityID", 1);
                    myIntent.putExtra("ContentID", position);

                    ContentListActivity.this.startActivity(myIntent);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = -1;

        setContentView(R.layout.content_list);

        listView = (ListView) findViewById(R.id.ListFortunes);

        Intent myIntent = getIntent();
        activityId = myIntent.getIntExtra("ActivityID", -1);
        contentId = myIntent.getIntExtra("ContentID", 0);

        items = null;
        itemIds = null;

        // Any other ActivityID leaves the list without an adapter.
        switch (activityId) {
            case 1:
                loadPrayList();
                break;
            case 7:
                loadListFromDb();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        items = null;
        itemIds = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
