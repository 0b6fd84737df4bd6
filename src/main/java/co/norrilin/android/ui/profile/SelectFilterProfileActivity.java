/*
 * Builds the period labels once in onCreate from the current year and shows them through
 * SelectProfileFilterRecyclerViewAdapter. A long press on a row, not a plain tap, is what sends
 * the choice.
 */
package co.norrilin.android.ui.profile;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import co.norrilin.android.event.ProfileFilterEvent;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.util.RxBus;
import co.norrilin.culture.reconnect.R;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Picks the period the older profile shows: all time or one of the last years. The choice goes
 * out as a ProfileFilterEvent and the screen closes.
 */
public class SelectFilterProfileActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    /**
     * Number of year rows that follow the all-time row.
     */
    private static final int YEARS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_filter_profile);
        setTitle(stringProvider.getString("Filter"));

        ArrayList<String> labels = new ArrayList<>();
        labels.add(stringProvider.getString("All Time"));
        // Year rows count down from the current year. With YEARS at 5, the list holds the all-time
        // label, then the current year and the four before it, six rows in all.
        int year = new DateTime().getYear();
        for (int i = 0; i < YEARS; i++) {
            labels.add(String.valueOf(year - i));
        }

        SelectProfileFilterRecyclerViewAdapter adapter = new SelectProfileFilterRecyclerViewAdapter();
        adapter.setLabels(labels);
        adapter.setItemLongClickListener(position -> {
            // The event carries the row's label text, either the localized all-time string or a
            // year as digits, rather than the row's position.
            RxBus.getInstance().send(new ProfileFilterEvent(true, labels.get(position)));
            finish();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
