/*
 * Shows the values returned for the selected employees as a tappable list and, on a tap, hands the
 * chosen value to the next recognition step. Extras from the launching intent choose that route
 * and carry the recipients forward. The list comes from FeedProvider off the main thread, and both
 * that load and a bus subscription are held in one CompositeDisposable that onDestroy clears. The
 * selected value id lives in the activity and is passed to each new ValueAdapter, so changing it
 * means rebuilding the adapter through setupList from the stored values list.
 */
package co.norrilin.android.ui.skill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrilin.android.event.IntegerEvent;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.ui.RecyclerViewItemClickListener;
import co.norrilin.android.ui.appreciation.RecognitionComposerActivity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.selection.GroupSelected;
import co.norrilin.android.util.ImageTransform;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.culture.reconnect.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import co.norrilin.android.util.ViewUtils;

public class SelectValueActivity extends BaseActivity {

    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.loading) ProgressBar mProgressBar;
    @BindView(R.id.empty) protected View emptyView;
    @BindView(R.id.text_view_title) protected TextView textViewTitle;
    @BindView(R.id.text_view_message) protected TextView textViewMessage;

    private ValueAdapter valueAdapter;
    private ArrayList<AttributeViewModel> values;
    private BaseModelHandler modelHandler;
    private String recognitionSource;
    private GroupSelected groupSelected;
    private Parcelable[] selectedEmployees;
    private boolean showKeyBehaviour;
    private boolean showSkills;
    /**
     * Compared with each row's sort order, not its position; as an int field it starts at 0, so a
     * row whose sort order is 0 is highlighted until an event changes it.
     */
    private int selectedValueId;
    private ValueSelected selectedValue;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_activity_select_value);
        // The theme has no action bar of its own: the layout's toolbar is the one the title and
        // background below go to.
        setupToolbar();

        // Starts empty so that setupList, if a bus event calls it before the load finishes, builds
        // an adapter over an empty list and shows the empty view.
        values = new ArrayList<>();
        modelHandler = new BaseModelHandler(this);
        setTitle(stringProvider.getString("Add Value"));
        // Tints the spinner with the stored primary colour, falling back to the app's default;
        // Color.parseColor throws IllegalArgumentException if the stored text is not a colour.
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(Prefs.getString("primaryColor",
                        getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);
        getSupportActionBar().setBackgroundDrawable(modelHandler.getActionBarBackground());
        // The recipient extras and the two flags are read before loadValues, which needs
        // selectedEmployees, and before any tap, which routes on the flags.
        recognitionSource = getIntent().getStringExtra("recognition_source");
        groupSelected = getIntent().getParcelableExtra("group_target_id");
        selectedEmployees = getIntent().getParcelableArrayExtra("employee_selected");
        showKeyBehaviour = getIntent().getBooleanExtra("is_show_key_behavour", false);
        showSkills = getIntent().getBooleanExtra("is_show_skill", false);
        loadValues();

        // Posted to a Handler on the main looper, so the keyboard is hidden 350 ms after onCreate
        // returns rather than during it.
        new Handler().postDelayed(() -> ViewUtils.hideKeyboard(SelectValueActivity.this), 350);

        subscribeToEvents();
    }

    /**
     * Converts the recipients' string ids to integers for the feed request; a non-numeric id
     * throws NumberFormatException here, synchronously inside loadValues.
     */
    private ArrayList<Integer> getSelectedEmployeeIds() {
        ArrayList<Integer> selectedEmployeeIds = new ArrayList<>();
        EmployeeSelected[] selectedEmployees = EmployeeSelected.fromParcelables(this.selectedEmployees);
        for (EmployeeSelected selectedEmployee : selectedEmployees) {
            selectedEmployeeIds.add(Integer.parseInt(selectedEmployee.getId()));
        }

        return selectedEmployeeIds;
    }

    /**
     * Each call builds a fresh adapter with the current selectedValueId, which is how a selection
     * change is redrawn; the click listener is attached right away because every row's click calls
     * it.
     */
    private void setupList(ArrayList<AttributeViewModel> values) {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mList.setLayoutManager(llm);
        valueAdapter = new ValueAdapter(this, values, selectedValueId);
        mList.setAdapter(valueAdapter);
        setupItemClickListener();

        // Example: an empty result gives a count of 0, so the empty view is shown with its title
        // set; one or more rows hide it.
        if (valueAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            textViewTitle.setText(stringProvider.getString("Can't find the value you are looking for?"));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setupItemClickListener() {
        // Copies four fields of the tapped row into a new ValueSelected that is passed on to
        // whichever screen comes next.
        valueAdapter.setItemClickListener((view, position) -> {
            AttributeViewModel selectedAttribute = valueAdapter.getItem(position);
            selectedValue = new ValueSelected();
            selectedValue.setSortOrderText(selectedAttribute.getSortOrderText());
            selectedValue.setValue(selectedAttribute.getValue());
            selectedValue.setName(selectedAttribute.getName());
            selectedValue.setTitle(selectedAttribute.getTitle());

            // Routing order: key behaviour first (forwarding showSkills for the later step), then
            // skills, else straight to the composer with an empty skill array and the literal
            // "none" argument.
            if (showKeyBehaviour) {
                SelectKeyBehaviorActivity.start(this, EmployeeSelected.fromParcelables(selectedEmployees),
                        groupSelected, selectedValue, showSkills, recognitionSource);
            } else {
                if (showSkills) {
                    SelectSkillsActivity.start(this,
                            EmployeeSelected.fromParcelables(selectedEmployees), groupSelected,
                            selectedValue, selectedValue.getLabel(), "none", recognitionSource);
                } else {
                    RecognitionComposerActivity.start(this,
                            EmployeeSelected.fromParcelables(selectedEmployees), groupSelected, selectedValue,
                            new SkillSelected[0], selectedValue.getLabel(), "none", recognitionSource);
                }
            }
        });
    }

    private void loadValues() {
        // getSelectedEmployeeIds is evaluated here on the calling thread; only the subscription
        // runs on the io scheduler, and results come back on the main thread.
        disposables.add(FeedProvider.getInstance(this).getParentAttributes(getSelectedEmployeeIds(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(values -> {
                    this.values = values;
                    setupList(values);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // On failure the spinner is hidden and a toast is shown, but no adapter is
                    // set, so the list and empty view keep their layout state.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    throwable.printStackTrace();
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Any IntegerEvent on the bus, whatever its sender, replaces selectedValueId, including the
     * one onBackPressed sends with a group id; other event types are ignored.
     */
    public void subscribeToEvents() {
        disposables.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof IntegerEvent) {
                        selectedValueId = ((IntegerEvent) o).getValue();
                        // Rebuild the list so the newly selected value is highlighted
                        setupList(values);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void onBackPressed() {
        // Broadcast the selected group's id before leaving the screen
        if (groupSelected != null) {
            RxBus bus = RxBus.getInstance();
            IntegerEvent event = new IntegerEvent();
            event.setValue(groupSelected.getId());
            bus.send(event);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing here stops the load callback and the bus listener from touching this activity's
        // views after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Renders each value as a row with an image, name and description, highlighting the row whose
     * sort order equals selectedId and forwarding taps to the listener set by
     * setItemClickListener.
     */
    class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.ViewHolder> {
        private final Context context;
        private ArrayList<AttributeViewModel> items;
        private RecyclerViewItemClickListener itemClickListener;
        private int selectedId;

        public ValueAdapter(Context context, ArrayList<AttributeViewModel> items, int selectedId) {
            this.context = context;
            this.items = items;
            this.selectedId = selectedId;
        }

        public AttributeViewModel getItem(int position) {
            return items.get(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            AttributeViewModel attributeViewModel = getItem(position);
            TypedValue outValue = new TypedValue();
            // Resolved on every bind to get the theme's ripple drawable for unselected rows.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);

            // The listener captures the bind-time position and must be set before any tap, since a
            // null itemClickListener would throw here.
            viewHolder.container.setOnClickListener(v -> itemClickListener.onItemClick(v, position));

            // Both branches set the background and both text colours because rows are recycled;
            // otherwise a view that was highlighted would keep white text when rebound to another
            // value. Example: selectedId 3 colours only the row whose sort order is 3.
            if (selectedId == attributeViewModel.getSortOrder()) {
                viewHolder.container.setBackgroundColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
                viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.description.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.description.setTextColor(ContextCompat.getColor(context, R.color.slate_gray));
                viewHolder.container.setBackgroundResource(outValue.resourceId);
            }

            viewHolder.name.setText(attributeViewModel != null ? attributeViewModel.getValue() : "");
            viewHolder.description.setText(attributeViewModel != null ? attributeViewModel.getName() : "");

            if (attributeViewModel.getTitle() != null) {
                // The title is used as the image URL: it is loaded as a square of
                // ImageTransform.getSize() on each side, center-cropped, and shown as a gray
                // circle while loading or on failure.
                RequestCreator request = Picasso.get().load(attributeViewModel.getTitle());
                request.transform(new ImageTransform());
                request.resize(ImageTransform.getSize(), ImageTransform.getSize());
                request.centerCrop();
                request.placeholder(R.drawable.gray_circle);
                request.error(R.drawable.gray_circle);
                request.into(viewHolder.picture);
                viewHolder.picture.setTag(attributeViewModel.getTitle());
            } else {
                Picasso picasso = Picasso.get();
                // Loading the gray circle through Picasso as well means into() replaces any
                // request still pending on this recycled ImageView from an earlier bind.
                RequestCreator request = picasso.load(R.drawable.gray_circle);
                request.into(viewHolder.picture);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself; passing the parent
            // still gives the row its layout params.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_value_list, viewGroup, false);
            return new ViewHolder(view);
        }

        public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Its four fields are filled by the generated
         * SelectValueActivity$ValueAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in
         * the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.container) View container;
            @BindView(R.id.image_view_value) ImageView picture;
            @BindView(R.id.text_view_value_name) TextView name;
            @BindView(R.id.text_view_value_description) TextView description;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
