package co.norrilin.android.ui.widget.listview.pagination;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that loads page after page; Paginable is told when the next page is wanted.
 */
public class PagingListView extends ListView {

    public interface Paginable {
        void onLoadMore();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
