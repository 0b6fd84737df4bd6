/*
 * Shows a list of AttributeViewModel entries as RecyclerView rows, each with a picture, a value, a
 * weight and a nested list of its child attributes. onCreateViewHolder inflates a row and binds
 * its views through ViewHolder. onBindViewHolder fills them from the entry at that position, loads
 * the picture with Picasso and rebuilds the child rows on every bind. The list passed to the
 * constructor is kept as it is and read by both getItemCount and getAttribute.
 */
package co.norrilin.android.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.util.ImageTransform;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.culture.reconnect.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ProfileKeyBehaviourAdapter extends RecyclerView.Adapter<ProfileKeyBehaviourAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AttributeViewModel> attributes;

    public ProfileKeyBehaviourAdapter(Context context, ArrayList<AttributeViewModel> attributes) {
        this.context = context;
        this.attributes = attributes;



    }

    public AttributeViewModel getAttribute(int position) {
        return attributes.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttributeViewModel attr = getAttribute(position);
        holder.name.setText(attr != null ? attr.getValue() : "");
        holder.count.setText(String.valueOf(attr.getWeight()));
        // The title is the image source; when it is null the row shows the gray circle drawable
        // and starts no download.
        if(attr.getTitle() != null) {
            RequestCreator requestCreator = Picasso.get().load(attr.getTitle());
            requestCreator.transform(new ImageTransform());
            // Picasso accepts centerCrop only when a target size is set, so the 100 by 100 resize
            // must stay with it.
            requestCreator.resize(100, 100);
            requestCreator.centerCrop();
            requestCreator.placeholder(R.drawable.gray_circle);
            requestCreator.error(R.drawable.gray_circle);
            requestCreator.into(holder.picture);
        } else {
            // Loading into the ImageView here also replaces any request still pending from an
            // earlier bind of this recycled holder, so an old picture cannot arrive late.
            Picasso.get().load(R.drawable.gray_circle)
                    .into(holder.picture);
        }

        // Holders are recycled, so the old child rows are removed first; without this, each bind
        // would append to the previous rows.
        holder.keyBehaviourContainer.removeAllViews();
        for(AttributeViewModel child : attr.getChildren()) {
            // Inflating against the container with attachToRoot false gives the child LinearLayout
            // layout params; addView below then attaches it.
            ViewGroup container = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.item_key_behaviour, holder.keyBehaviourContainer, false);

            TextView tvName = container.findViewById(R.id.key_behaviour_name);
            TextView tvCount = container.findViewById(R.id.key_behaviour_count);

            tvName.setText(child.getValue());
            tvCount.setText(String.valueOf(child.getWeight()));

            holder.keyBehaviourContainer.addView(container);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_key_behaviour, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.value_image)
        ImageView picture;
        @BindView(R.id.value_name)
        TextView name;
        @BindView(R.id.value_count)
        TextView count;
        @BindView(R.id.key_behaviour_container)
        LinearLayout keyBehaviourContainer;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
