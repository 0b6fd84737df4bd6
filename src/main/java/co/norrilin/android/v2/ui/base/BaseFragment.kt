/*
 * Base for data-bound screens: each subclass supplies a layout id, a binding variable id and a
 * view model factory. The view model is created in onCreate, the layout is inflated in
 * onCreateView, and the model is bound in onViewCreated, so that lifecycle order must hold. Most
 * navigator calls are passed to the host BaseActivity, which is captured in onAttach and dropped
 * in onDetach. Option-menu callbacks are empty hooks for subclasses, except highlight and
 * unhighlight, which go to the view model.
 */
package co.norrilin.android.v2.ui.base

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment

import dagger.android.support.DaggerFragment

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel<*>> : DaggerFragment(),
        BaseNavigator, OptionMenuBSDFragment.Callback {

    /**
     * Stays null when the host is not a BaseActivity or after detach; every forwarding call then
     * does nothing.
     */
    private var baseActivity: BaseActivity<*, *>? = null
    private var binding: T? = null
    // View lookup cache; cleared when the view is destroyed
    private var viewCache: HashMap<*, *>? = null
    private var rootView: View? = null
    private var viewModel: V? = null
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stringProvider: StringProvider

    fun getBaseActivity(): BaseActivity<*, *>? {
        return baseActivity
    }

    fun getBinding(): T? {
        return binding
    }

    /**
     * Data binding variable id that receives the view model in onViewCreated.
     */
    abstract fun getBindingVariable(): Int

    abstract fun getLayoutId(): Int

    /**
     * Called on every onCreate, so a recreated fragment gets a fresh instance.
     */
    abstract fun createViewModel(): V

    override fun showLoadDialog() {
        with(baseActivity) { this?.showLoadDialog() }
    }

    override fun showProgress() {
        baseActivity?.showProgress()
    }

    /**
     * Empty so subclasses override only the menu actions they support.
     */
    override fun onTurnOnPopup(feedId: Int?) {
    }

    override fun onUnsave(feedId: Int?) {
    }

    override fun onRepost(feedId: Int?) {
    }

    override fun onShareFacebook(feedId: Int?) {
    }

    override fun onUnhighlight(feedId: Int?) {
        viewModel?.unhighlight(feedId)
    }

    override fun onSubscribe(feedId: Int?) {
    }

    override fun onEdit(feedId: Int?) {
    }

    override fun onUnpin(feedId: Int?) {
    }

    override fun onShareTwitter(feedId: Int?) {
    }

    override fun onUnsubscribe(feedId: Int?) {
    }

    override fun onTurnOffPopup(feedId: Int?) {
    }

    override fun onSave(feedId: Int?) {
    }

    override fun onReport(feedId: Int?) {
    }

    override fun onSaveVideo(feedId: Int?) {
    }

    override fun onHighlight(feedId: Int?) {
        viewModel?.highlight(feedId)
    }

    override fun onDelete(feedId: Int?) {
    }

    override fun onPin(feedId: Int?) {
    }

    override fun onBlock(feedId: Int?) {
    }

    override fun onResult(requestCode: Int, code: Int?) {
        baseActivity?.onResult(requestCode, code)
    }

    override fun hideKeyboard() {
        baseActivity?.hideKeyboard()
    }

    override fun successLoadToastDialog(runnable: Runnable) {
        // Wraps the caller's runnable in a delegating Runnable; run order is unchanged.
        baseActivity?.successLoadToastDialog(Runnable { runnable.run() })
    }

    /**
     * Null while the host is not a BaseActivity, even when the fragment is attached.
     */
    override fun getContentResolver(): ContentResolver? = baseActivity?.contentResolver

    override fun showError(message: String?) {
        baseActivity?.showError(message)
    }

    override fun dismissLoadDialog() {
        baseActivity?.dismissLoadDialog()
    }

    override fun showInAppNotification(feed: FeedDataModel) {
        baseActivity?.showInAppNotification(feed)
    }

    override fun closeScreen() {
        baseActivity?.closeScreen()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a BaseActivity host is stored and gets its setup hook; other hosts leave
        // baseActivity null.
        if (context is BaseActivity<*, *>) {
            val activity = context as BaseActivity<*, *>?
            this.baseActivity = activity
            activity!!.onSetupHook()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        stringProvider = StringProvider.getInstance()

        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val viewBinding = DataBindingUtil.inflate<T>(inflater, getLayoutId(), container, false)
        binding = viewBinding
        // The !! throws if inflate returns null.
        rootView = viewBinding!!.root

        return rootView
    }

    override fun onDetach() {
        // Cleared before super so that calls arriving after detach do nothing instead of touching
        // a stale activity.
        baseActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel already exists from onCreate; executePendingBindings applies the values now
        // instead of on the next frame.
        binding?.let {
            it.setVariable(getBindingVariable(), viewModel)
            it.executePendingBindings()
        }
    }

    /**
     * Open so subclasses can clear more state; runs from onDestroyView.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun hideProgress() {
        baseActivity?.hideProgress()
    }

    override fun showToast(message: String) {
        baseActivity?.showToast(message)
    }

    override fun showToastResId(message: Int) {
        baseActivity?.showToastResId(message)
    }
}
