/*
 * Shows AttributeViewModel entries as grid cells with an image, a value text and a weight count.
 * Each bind reads the entry at its position and loads the title through Picasso into the rounded
 * image, with a gray circle as placeholder and error image. It then passes the count view through
 * ColorUtil.
 */
package co.norrilin.android.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.culture.reconnect.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ProfileValueGridAdapter extends RecyclerView.Adapter<ProfileValueGridAdapter.ProfileValueViewHolder> {
  /**
   * The empty list is replaced by the constructor argument, so a null argument leaves this null
   * and getItemCount fails.
   */
  private ArrayList<AttributeViewModel> attributes = new ArrayList<>();

  public ProfileValueGridAdapter(Context context, ArrayList<AttributeViewModel> attributes) {
    this.attributes = attributes;
  }

  public AttributeViewModel getAttribute(int position) {
    return attributes.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the entry's sort order, so two entries with the same sort order report the same
    // id.
    return attributes.get(position).getSortOrder();
  }

  @Override
  public void onBindViewHolder(ProfileValueViewHolder holder, int position) {
    AttributeViewModel attribute = getAttribute(position);

    holder.valueName.setText(attribute.getValue());
    holder.valueCount.setText(String.valueOf(getAttribute(position).getWeight()));
    // A null title starts no download and leaves the placeholder shown; any earlier request for
    // this ImageView is replaced, which matters for recycled cells.
    RequestCreator requestCreator = Picasso.get().load(attribute.getTitle());
    requestCreator.placeholder(R.drawable.gray_circle);
    requestCreator.error(R.drawable.gray_circle);
    requestCreator.into(holder.valueImage);


    // Runs on every bind, so each recycled count view passes through ColorUtil again.
    ColorUtil.applyTextColor(holder.valueCount);

  }



  @Override
  public ProfileValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_values, parent, false);
    ProfileValueViewHolder vh = new ProfileValueViewHolder(v);
    return vh;
  }

  @Override
  public int getItemCount() {
    return attributes.size();
  }

  public class ProfileValueViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.value_image)
    RoundedImageView valueImage;
    @BindView(R.id.value_name)
    TextView valueName;
    @BindView(R.id.value_count)
    TextView valueCount;


    public ProfileValueViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }



  }
}
