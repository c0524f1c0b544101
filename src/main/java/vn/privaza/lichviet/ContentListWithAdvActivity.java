/*
 * Shows the handbook entries of one category as a flat list with headers, as ContentListActivity
 * does, and opens ContentDetailActivity for a tapped entry. It also runs an interval check through
 * showAdIfDue. onCreate resets the static timing state, sets adEnabled from AppConfig, builds the
 * list and makes the first check. Each item click and each onResume makes a further check.
 */
package vn.privaza.lichviet;

import adapter.ContentAdapter;

import app.config.AppUtils;
import app.config.AppConfig;

import model.ContentItem;

import app.database.HandbookRepository;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;
import java.util.Vector;

public class ContentListWithAdvActivity extends Activity {
    private String[] items = null;
    private int[] itemIds = null;
    private ListView listView;

    private static int contentId = -1;
    private int activityId = -1;
    private ContentAdapter adapter;

    /**
     * Static, so the timer is shared across instances; onCreate resets it together with
     * adIntervalMillis.
     */
    private static long lastAdTime = 0; // milisecond
    private static long adIntervalMillis = 40000; // milisecond
    private boolean adEnabled = false;
    private int adShownCount = 0;

    /**
     * Does nothing when disabled or when less than the current interval has passed since the last
     * pass. Each pass records the time, widens the interval by 5 seconds and counts itself. The
     * first call in onCreate passes and sets the interval to 45000 ms, so the onResume call that
     * follows at once returns early. The next pass raises it to 50000 ms.
     */
    private void showAdIfDue() {
        if (!adEnabled) return;
        long now = System.currentTimeMillis();
        if (lastAdTime > 0 && (now - lastAdTime < adIntervalMillis)) {
            return;
        }

        lastAdTime = now;
        adIntervalMillis += 5000;

        AppUtils.isNetworkAvailable(getApplicationContext());

        adShownCount++;
    }

    /**
     * Ads are enabled unless launchCount is 2, or launchCount is 1 while selectedIndex is
     * negative.
     */
    private void enableAds() {
        if (AppConfig.launchCount != 2) {
            if (AppConfig.launchCount == 1 && AppConfig.selectedIndex < 0) return;
            adEnabled = true;
        }
    }

    /**
     * Builds the same $, #, title and empty-row list as ContentListActivity, kept in items until
     * onCreate clears it.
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
                if (items[position].length() > 0
                        && !(items[position]).startsWith("#")
                        && !(items[position]).startsWith("$")) {
                    Intent myIntent = new Intent(
                            ContentListWithAdvActivity.this,
                            ContentDetailActivity.class);
                    myIntent.putExtra("ActivityID", 7);
                    myIntent.putExtra("ContentID", itemIds[position]);

                    ContentListWithAdvActivity.this.startActivity(myIntent);
                }

                // Runs on every tap, including header and empty rows.
                showAdIfDue();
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

        lastAdTime = 0;
        adShownCount = 0;
        adIntervalMillis = 40000;

        enableAds();

        loadListFromDb();
        showAdIfDue();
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
        showAdIfDue();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }
}
