/*
 * Shows a user's values either as a 3-column grid or, when showParentValues is set, as a divided
 * vertical list of parent values, each with its own injected adapter. In onCreate the fragment
 * reads the arguments from newInstance and hands them to the view model, together with itself as
 * navigator. Using the same flag, the view model then calls either onValuesLoaded or
 * onParentValuesLoaded. Both callbacks rebuild the view model's list and copy it into the matching
 * adapter, clearing each one first.
 */
package co.norrilin.android.v2.ui.user.profile.values

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.databinding.V2FragmentValuesBinding
import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.user.profile.values.adapter.ParentValuesV2Adapter
import co.norrilin.android.v2.ui.user.profile.values.adapter.ValuesAdapter
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class ValuesFragment : BaseFragment<V2FragmentValuesBinding, ValuesViewModel>(), ValuesNavigator {

    companion object {
        /**
         * A null userId or userFullName is stored as -1 or an empty string; showParentValues is
         * kept under its own key and read back in initArguments.
         */
        fun newInstance(origin: String?, userId: Int?, userFullName: String?, showParentValues: Boolean): ValuesFragment {
            val fragment = ValuesFragment()
            val args = Bundle()
            args.putString("origin", origin)
            args.putInt("user_id", userId ?: -1)
            args.putString("user_full_name", userFullName ?: "")
            args.putBoolean("show_parent_values_params", showParentValues)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var valuesViewModel: ValuesViewModel

    @Inject
    lateinit var valuesAdapter: ValuesAdapter

    @Inject
    lateinit var parentValuesAdapter: ParentValuesV2Adapter

    private var origin: String? = null
    private var userId: Int? = null
    private var userFullName: String? = null
    private var showParentValues = false

    /**
     * Runs in onViewCreated, after onCreate has set showParentValues, so the attached adapter
     * matches the callback the view model will use.
     */
    private fun setupRecyclerView() {
        if (!showParentValues) {
            getBinding()?.recyclerView?.adapter = valuesAdapter
            getBinding()?.recyclerView?.layoutManager = GridLayoutManager(getBaseActivity(), 3)
        } else {
            getBinding()?.recyclerView?.adapter = parentValuesAdapter
            getBinding()?.recyclerView?.layoutManager = LinearLayoutManager(getBaseActivity())
            getBinding()?.recyclerView?.addItemDecoration(DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Only onValuesLoaded calls this: a non-empty list keeps the 3-column grid and an empty one
     * switches to a single-column linear layout, while the parent values list stays linear.
     */
    private fun updateLayoutManager(values: ArrayList<SkillDataModel>) {
        getBinding()?.recyclerView?.layoutManager =
            if (!values.isNullOrEmpty()) GridLayoutManager(getBaseActivity(), 3) else LinearLayoutManager(getBaseActivity())
    }

    private fun initArguments() {
        val args: Bundle? = arguments
        if (args != null) {
            origin = args.getString("origin")
            userId = args.getInt("user_id")
            userFullName = args.getString("user_full_name")
            showParentValues = args.getBoolean("show_parent_values_params")
        }
    }

    override fun getBindingVariable(): Int {
        return 11
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_fragment_values
    }

    override fun createViewModel(): ValuesViewModel {
        return valuesViewModel
    }

    /**
     * Arguments must be read before setOrigin and setShowParentValues, because both pass on fields
     * that initArguments fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
        createViewModel().setNavigator(this)
        createViewModel().setOrigin(origin)
        createViewModel().setShowParentValues(showParentValues)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Both adapters get the user info, whichever one is attached.
        valuesAdapter.setUserId(userId ?: -1, userFullName ?: "")
        parentValuesAdapter.setUserInfo(userId ?: -1, userFullName ?: "")
    }

    /**
     * The layout manager is set before the items change; the view model list is then rebuilt from
     * user.values and copied into valuesAdapter.
     */
    override fun onValuesLoaded(user: UserDataModel) {
        updateLayoutManager(user.values)
        createViewModel().clearValues()
        createViewModel().addValues(createViewModel().mapValues(user.values))
        valuesAdapter.clearItems()
        valuesAdapter.addItems(createViewModel().getValues())
    }

    override fun onParentValuesLoaded(user: UserDataModel) {
        createViewModel().clearParentValues()
        createViewModel().addParentValues(createViewModel().mapParentValues(user.parentValues))
        parentValuesAdapter.clearItems()
        parentValuesAdapter.addItems(createViewModel().getParentValues())
    }
}
