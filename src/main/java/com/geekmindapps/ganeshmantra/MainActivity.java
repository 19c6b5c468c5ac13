/*
 * Builds the main screen: a list of item titles that auto-scrolls while a touch is held near an
 * edge, a list of other apps built from two parallel resource arrays, and a countdown that drives
 * the ad. Both lists use ItemClickListener, told apart by mode 0 for items and mode 1 for other
 * apps.
 */
package com.geekmindapps.ganeshmantra;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.AdCountdownTimer;
import app.media.ItemClickListener;
import model.AppItem;
import support.MultiCallback;
import ui.autoscroll.ListAutoScroller;

/** Lists the items and the other apps, and shows the native ad once one is cached. */
public final class MainActivity extends AppCompatActivity {
    /**
     * Static and cleared on every onCreate, so a recreated screen rebuilds it instead of appending
     * duplicates; the other-apps list reads its rows from it.
     */
    public static final List<AppItem> appList = new ArrayList<>();
    public ViewGroup adContainer;
    public MultiCallback nativeAdBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        adContainer = findViewById(R.id.ad_container);

        ListView items = findViewById(R.id.items);
        items.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.titles)));
        items.setOnItemClickListener(new ItemClickListener(this, 0));
        ListAutoScroller scroller = new ListAutoScroller(items);
        // Enabled before it is installed as the list's touch listener.
        scroller.enabled = true;
        items.setOnTouchListener(scroller);

        String[] names = getResources().getStringArray(R.array.other_app_names);
        String[] packages = getResources().getStringArray(R.array.other_app_packages);
        appList.clear();
        // Names and packages pair by index, so the packages array must be at least as long as the
        // names array.
        for (int i = 0; i < names.length; i++) {
            appList.add(new AppItem(names[i], packages[i]));
        }
        ListView otherApps = findViewById(R.id.other_apps);
        otherApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appList));
        otherApps.setOnItemClickListener(new ItemClickListener(this, 1));

        // Runs for 30000 ms with a tick every 1000 ms; mode 0 selects the main screen's behaviour
        // in the timer.
        new AdCountdownTimer(this, 30000, 1000, 0).start();
    }
}
