/*
 * Adapts hashtag view models for a list view using the platform's one-line and two-line item
 * layouts. setHashtags and setCompactMode both refresh the list. getView picks the layout from the
 * mode and reuses a recycled row only if that row was inflated with the same layout.
 */
package co.norrilin.android.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.norrilin.android.viewmodel.HashtagViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags offered while a #hashtag is typed, or found by a search. In compact mode a row
 * shows the hashtag only; otherwise it also shows how many posts carry it.
 */
public class HashtagAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<HashtagViewModel> hashtags = new ArrayList<>();
    private boolean compactMode;

    public HashtagAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        notifyDataSetChanged();
    }

    public void setHashtags(List<HashtagViewModel> hashtags) {
        // The given list is kept, not copied; null becomes an empty list, so getCount returns 0.
        this.hashtags = hashtags != null ? hashtags : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hashtags.size();
    }

    @Override
    public HashtagViewModel getItem(int position) {
        return hashtags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each hashtag's own id rather than its position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layout = compactMode ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        // The tag records the layout a row was inflated with. After a mode switch, a row of the
        // other layout fails this check and a new one is inflated, so text2 is never looked up in
        // a one-line row.
        View view = convertView != null && convertView.getTag() != null && (int) convertView.getTag() == layout
                ? convertView : inflater.inflate(layout, parent, false);
        view.setTag(layout);
        HashtagViewModel hashtag = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText("#" + hashtag.getName());
        // text2 exists only in the two-line layout; it shows the post count as plain digits, such
        // as "12".
        if (!compactMode) {
            ((TextView) view.findViewById(android.R.id.text2)).setText(String.valueOf(hashtag.getPostCount()));
        }
        return view;
    }
}
