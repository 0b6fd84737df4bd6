package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.viewmodel.UserViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Searches a group's members page by page.
 */
public class SelectEmployeeModelHandler extends BaseModelHandler {

    private int page = 1;

    public SelectEmployeeModelHandler(Context context) {
        super(context);
    }

    /**
     * isNewSearch asks for the first page; otherwise the page after the last one asked for.
     */
    public Observable<ArrayList<UserViewModel>> searchEmployees(String query, int groupId, boolean isNewSearch) {
        page = isNewSearch ? 1 : page + 1;
        return feedProvider.searchGroupMembersViewModel(groupId, query, page);
    }
}
