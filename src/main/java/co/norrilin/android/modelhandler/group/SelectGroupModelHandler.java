/*
 * Loads the user's group list, keeps the raw response in a field and as JSON in Prefs under
 * "groupList", and maps it to CoreGroupViewModels. Each model's joined flag is true when the
 * group's last post is later than the time GroupDetailModelHandler stored under "groupLastUpdate"
 * plus the group id. A static helper also wraps groups as selection items.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.ui.selection.SelectGroupItem;
import co.norrilin.android.util.DateUtil;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.viewmodel.CoreGroupViewModel;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectGroupModelHandler extends BaseModelHandler {

    /**
     * Replaced on every emission of loadGroupList before the same value is written to Prefs.
     */
    private DataModel<ArrayList<GroupDataModel>> groupList;

    public SelectGroupModelHandler(Context context) {
        super(context);
    }

    public Observable<ArrayList<CoreGroupViewModel>> loadGroupList() {

        return feedProvider.getGroupList2()
                .doOnNext(
                        groupData -> {
                            groupList = groupData;
                            Prefs.putString("groupList", new Gson().toJson(groupList));
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(
                        data -> {
                            ArrayList<CoreGroupViewModel> coreGroupViewModels =
                                    Happy5DataBridge.toCoreGroupViewModels(data);
                            // Models and groups are matched by position, so toCoreGroupViewModels
                            // must return one model per group in the same order; a shorter list
                            // throws IndexOutOfBoundsException.
                            for (int i = 0; i < data.getData().size(); i++) {
                                CoreGroupViewModel coreGroupViewModel = coreGroupViewModels.get(i);
                                String key = "groupLastUpdate" + coreGroupViewModel.getGroupId();
                                // With no stored time the default is 0, so any group with a last
                                // post counts as newer. A group without a last post gets 0, and 0
                                // > 0 is false.
                                long lastUpdate = Prefs.getLong(key, 0);
                                long userUpdateTime =
                                        data.getData().get(i).getLastPost() != null
                                                ? DateUtil.toMillis(
                                                data.getData().get(i).getLastPost().getCreatedAt())
                                                : 0;
                                // Strictly later only: stored 1000 and a post at 1500 gives true,
                                // while a post at exactly 1000 gives false.
                                if (userUpdateTime > lastUpdate) {
                                    coreGroupViewModel.setJoined(true);
                                } else {
                                    coreGroupViewModel.setJoined(false);
                                }
                            }
                            return coreGroupViewModels;
                        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static ArrayList<SelectGroupItem> toSelectGroupItems(ArrayList<GroupDataModel> list) {
        ArrayList<SelectGroupItem> selectGroupItems = new ArrayList<>();
        // An empty list returns an empty result; a null list throws NullPointerException.
        if (list.size() > 0) {
            for (GroupDataModel data : list) {
                SelectGroupItem selectGroupItem = new SelectGroupItem(2);
                selectGroupItem.setGroup(Happy5DataBridge.toGroupViewModel(data));
                selectGroupItems.add(selectGroupItem);
            }
        }
        return selectGroupItems;
    }
}
