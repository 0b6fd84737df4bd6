/*
 * Turns a list of users into single-line rows, one display name per row, for the list shown while
 * a mention is typed.
 */
package co.norrilin.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.norrilin.android.viewmodel.UserViewModel;

import java.util.List;

/** The users offered while an @mention is typed, one name a row. */
public class MentionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<UserViewModel> users;

    public MentionAdapter(Context context, List<UserViewModel> users) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
        return users != null ? users.size() : 0;
    }

    @Override
    public UserViewModel getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user key doubles as the row id.
        return getItem(position).getUserKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; otherwise the platform's simple_list_item_1 is
        // inflated, and its text1 gets the name.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getDisplayName());
        return view;
    }
}
