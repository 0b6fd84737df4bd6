/*
 * A plain dialog-fragment base that inflates a data-bound layout, creates its view model in
 * onCreate and binds it once the view exists. Navigator calls such as progress, toasts, snackbars
 * and load dialogs are passed to the hosting BaseActivity held between onAttach and onDetach, and
 * they are dropped when no such host is attached. Subclasses supply layoutId, bindingVariable and
 * createViewModel, and they can read the binding back through getBinding after onCreateView.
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
import androidx.fragment.app.DialogFragment
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.provider.StringProvider
import dagger.android.support.AndroidSupportInjection

abstract class BaseDialog<T : ViewDataBinding, V : BaseViewModel<*>> : DialogFragment(), BaseNavigator {

    /**
     * Null unless the host context is a BaseActivity, and reset to null on detach.
     */
    private var activity: BaseActivity<*, *>? = null
    private var rootView: View? = null
    private var binding: T? = null
    private var viewModel: V? = null

    /**
     * Null whenever no BaseActivity host is attached.
     */
    override fun getContentResolver(): ContentResolver? =
        if (activity != null) activity!!.contentResolver else null

    /**
     * Data-binding layout inflated in onCreateView.
     */
    abstract val layoutId: Int

    /**
     * Variable id that onViewCreated fills with the view model.
     */
    abstract val bindingVariable: Int

    /**
     * Invoked in onCreate, before the view exists.
     */
    abstract fun createViewModel(): V

    /**
     * Called ahead of super.onCreate, so injected fields are not yet set during onAttach.
     */
    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)

    }

    override fun showProgress() {
        activity?.showProgress()
    }

    override fun showToastResId(id: Int) {
        activity?.showToastResId(id)
    }

    override fun showInAppNotification(item: FeedDataModel) {
        activity?.showInAppNotification(item)
    }

    override fun hideProgress() {
        activity?.hideProgress()
    }

    /**
     * Null before onCreateView has run.
     */
    fun getBinding(): T? {
        return binding
    }

    override fun showToast(message: String) {
        activity?.showToast(message)
    }

    override fun showToastResIdWithDuration(resId: Int, duration: Int?) {
        activity?.showToastResIdWithDuration(resId, duration)
    }

    override fun onResult(requestCode: Int, code: Int?) {
        activity?.onResult(requestCode, code)
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    override fun successLoadToastDialog(runnable: Runnable) {
        // The caller's runnable is wrapped in a delegating Runnable before it is handed to the
        // activity.
        activity?.successLoadToastDialog(Runnable { runnable.run() })
    }

    override fun showError(error: String?) {
        if (activity != null)
            // When error is null, the snackbar shows the StringProvider string for the "Something
            // Went Wrong" key.
            activity!!.showSnackbar(error ?: StringProvider.getInstance().getString("Something Went Wrong"))

    }

    override fun dismissLoadDialog() {
        if (activity != null)
            activity!!.dismissLoadDialog()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            // The activity's onSetupHook runs on each attach to a BaseActivity.
            this.activity = context as BaseActivity<*, *>?
            this.activity!!.onSetupHook()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        // The view model is built here so that it exists when onViewCreated binds it.
        viewModel = createViewModel()
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // If inflate yields no binding, rootView stays null and this method returns null.
        rootView = binding?.root
        return rootView
    }

    override fun onDetach() {
        // Cleared first so forwarding after detach does nothing.
        activity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding != null) {
            // The view model becomes the layout variable, and pending bindings are flushed
            // immediately.
            binding!!.setVariable(bindingVariable, viewModel)
            binding!!.executePendingBindings()
        }
    }

    override fun closeScreen() {
        if (activity != null) {
            activity!!.closeScreen()
        }

    }

    override fun showLoadDialog() {
        if (activity != null) {
            activity!!.showLoadDialog()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after the view is torn down.
        clearViewCache()
    }

    private var cachedViews: HashMap<*, *>? = null

    /**
     * Subclasses may override this; it is a no-op while cachedViews is null.
     */
    open fun clearViewCache() {
        if (cachedViews != null)
            cachedViews!!.clear()
    }
}
