/*
 * Loads the parent attributes for a set of ids in the background and exposes them, along with a
 * title, subtitle and loading flag, to a selection screen. loading starts true and fetchAttributes
 * sets it false on both success and error, then runs the caller's callback on the main thread.
 */
package co.norrilin.android.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectKeyBehaviourViewModel extends ViewModel {
    private ArrayList<Integer> ids;
    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableBoolean loading;
    public ArrayList<AttributeViewModel> attributes;

    public SelectKeyBehaviourViewModel(String title, String subtitle,String labelNone, ArrayList<Integer> ids) {
        this.title = new ObservableField<>(title);
        this.subtitle = new ObservableField<>(subtitle);
        this.ids = ids;
        this.loading = new ObservableBoolean(true);
        this.attributes = new ArrayList<>();

        StringProvider.getInstance();
    }

    public void fetchAttributes(Runnable callback, Context mContext,int maxSelection) {
        FeedProvider.getInstance(mContext)
                .getParentAttributes(ids,maxSelection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attributes -> {

                    // Replaces the list reference rather than filling the old list, so anything
                    // still holding the empty list from the constructor will not see the results;
                    // read attributes again inside the callback.
                    this.attributes = attributes;

                    loading.set(false);

                    callback.run();
                }, error -> {
                    loading.set(false);

                    error.printStackTrace();

                    // On error the callback runs before the toast is shown, with attributes still
                    // holding whatever it held before the fetch.
                    callback.run();

                    Toast.makeText(mContext, resolveErrorMessage(error), Toast.LENGTH_SHORT).show();
                });
    }
}
