package co.norrilin.android.ui.profile;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the older profile's pages (skills, values, activities): a fragment whose Rx work ends
 * with its lifecycle.
 */
public abstract class BaseViewPagerFragment extends RxFragment {
}
