/*
 * Lists string labels as RecyclerView rows and reports the tapped row's position. setLabels swaps
 * the list and redraws all rows. Each bind sets the label text and a click handler that calls the
 * listener given to setItemLongClickListener.
 */
package co.norrilin.android.ui.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.ui.util.listener.RecyclerViewItemLongClickListener;
import co.norrilin.culture.reconnect.R;

import java.util.ArrayList;

public class SelectProfileFilterRecyclerViewAdapter extends RecyclerView.Adapter<SelectProfileFilterRecyclerViewAdapter.ViewHolder> {

  /**
   * Null until setLabels runs, so setLabels must be called before the adapter is asked for its
   * item count.
   */
  private ArrayList<String> labels;
    private RecyclerViewItemLongClickListener itemLongClickListener;
    public void setItemLongClickListener(RecyclerViewItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.container)
    View container;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }
  }

  @Override
  public SelectProfileFilterRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
    SelectProfileFilterRecyclerViewAdapter.ViewHolder vh = new SelectProfileFilterRecyclerViewAdapter.ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(SelectProfileFilterRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
    // A plain click, not a long click, fires the listener. The listener is read at click time, so
    // one set after binding still works, and position is the value captured at this bind.
    viewHolder.container.setOnClickListener(view -> {
        RecyclerViewItemLongClickListener listener = itemLongClickListener;
        if (listener != null)
            listener.onItemLongClick(position);
    });
    viewHolder.label.setText(labels.get(position));
  }

  public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
        // Rebinds every row, which also refreshes the positions captured by the click handlers.
        notifyDataSetChanged();
    }

  @Override
  public int getItemCount() {
    return labels.size();
  }
}
