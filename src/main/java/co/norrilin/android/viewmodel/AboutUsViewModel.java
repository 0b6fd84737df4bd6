/*
 * Holds the about-us screen's text as observable fields for data binding, together with an
 * observable list of value items. A static helper fills a LinearLayout with one inflated row for
 * each value item that has a non-empty value.
 */
package co.norrilin.android.viewmodel;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import co.norrilin.android.databinding.ItemAboutUsValueBinding;
import co.norrilin.culture.reconnect.R;

import java.io.Serializable;
import java.util.ArrayList;

public class AboutUsViewModel implements Serializable {

    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableField<String> description;
    public ObservableField<String> footer;
    public ObservableArrayList<AboutUsItemValueViewModel> values;

    /**
     * values must not be null, because isEmpty is called on it. Its items are copied into a fresh
     * observable list, so later changes to the passed list do not reach this model.
     */
    public AboutUsViewModel(String title, String titleUrl, String subtitle, String subtitleUrl, String description, String footer, ArrayList<AboutUsItemValueViewModel> values) {
        this.title = new ObservableField<>(title);
        this.subtitle = new ObservableField<>(subtitle);
        this.description = new ObservableField<>(description);
        this.footer = new ObservableField<>(footer);
        this.values = new ObservableArrayList<>();
        if (!values.isEmpty()) {
            this.values.addAll(values);
        }
    }

    /**
     * Every field is created here with no value inside, so bindings can observe the fields before
     * any text is set.
     */
    public AboutUsViewModel() {

        title = new ObservableField<>();
        subtitle = new ObservableField<>();
        description = new ObservableField<>();
        footer = new ObservableField<>();
        values = new ObservableArrayList<>();

    }

    /**
     * The layout is cleared first, so repeated calls replace the rows instead of adding to them. A
     * null list leaves the layout empty. Items whose getValue() is empty are skipped, and
     * getValue() must not return null. Each row is inflated with attachToRoot false and then
     * added, which gives it the parent's layout params.
     */
    public static void bindValueViews(LinearLayout layout, ArrayList<AboutUsItemValueViewModel> values) {

        layout.removeAllViews();
        if (values == null) {

            return;

        }
        for (AboutUsItemValueViewModel value : values) {

            if (value.getValue().isEmpty()) {

                continue;

            }
            ItemAboutUsValueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layout.getContext()),
                    R.layout.item_about_us_value, layout, false);
            binding.setViewModel(value);
            layout.addView(binding.getRoot());

        }

    }

}
