/*
 * Fetches the skills matching a query and wraps a skill list into the item that the selection
 * screen shows. Both steps turn a missing list into an empty one.
 */
package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.datamodel.item.EntireSkillItem;
import co.norrilin.android.model.datamodel.SkillDataModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The skills a recognition can name, for the skill selection screen.
 */
public class SelectSkillsModelHandler extends BaseModelHandler {

    public SelectSkillsModelHandler(Context context) {
        super(context);
    }

    /** Every skill, or those whose name matches query. */
    public Observable<ArrayList<SkillDataModel>> searchSkills(String query) {
        // RxJava 2 does not allow map to return null, so null data becomes an empty list. The
        // request runs on the io scheduler and the results arrive on the Android main thread.
        return feedProvider.getSkillsList2(query)
                .map(response -> response.getData() != null ? response.getData() : new ArrayList<SkillDataModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static EntireSkillItem toEntireSkillItem(ArrayList<SkillDataModel> skills) {
        // A null list gives an item that holds a new empty list.
        return new EntireSkillItem(skills != null ? skills : new ArrayList<>());
    }
}
