/*
 * Shows a user's skills in a RecyclerView, filled when the view model reports a loaded user
 * through the SkillsNavigator callback. In onCreate the fragment reads the arguments from
 * newInstance, registers itself as the injected view model's navigator and passes on the origin.
 * Once the view exists, the adapter is attached and given the user's id and name. Each
 * onUserLoaded call rebuilds the skill list in the view model and then copies it into the adapter.
 */
package co.norrilin.android.v2.ui.user.profile.skills

import android.os.Bundle
import android.view.View

import co.norrilin.android.databinding.V2FragmentSkillsBinding
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.android.v2.ui.user.profile.skills.adapter.SkillsAdapter
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class SkillsFragment : BaseFragment<V2FragmentSkillsBinding, SkillsViewModel>(), SkillsNavigator {

    companion object {
        /**
         * A null userId or userFullName is stored as -1 or an empty string, so initArguments reads
         * non-null values back.
         */
        fun newInstance(origin: String?, userId: Int?, userFullName: String?): SkillsFragment {
            val fragment = SkillsFragment()
            val args = Bundle()
            args.putString("origin", origin)
            args.putInt("user_id", userId ?: -1)
            args.putString("user_full_name", userFullName ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var skillsViewModel: SkillsViewModel

    @Inject
    lateinit var skillsAdapter: SkillsAdapter

    private var origin: String? = null
    private var userId: Int? = null
    private var userFullName: String? = null

    override fun getBindingVariable(): Int {
        return 11
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_fragment_skills
    }

    override fun createViewModel(): SkillsViewModel {
        return skillsViewModel
    }

    private fun initArguments() {
        val args: Bundle? = arguments
        if (args != null) {
            origin = args.getString("origin")
            userId = args.getInt("user_id")
            userFullName = args.getString("user_full_name")
        }
    }

    fun initRecyclerView() {
        getBinding()!!.rvSkills.adapter = skillsAdapter
    }

    /**
     * initArguments must run before setOrigin, because origin is only filled from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
        createViewModel().setNavigator(this)
        createViewModel().setOrigin(origin)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        skillsAdapter.setUserInfo(userId ?: -1, userFullName ?: "")
    }

    /**
     * Replaces rather than appends: the view model list and the adapter are both cleared first, so
     * repeated events do not duplicate skills.
     */
    override fun onUserLoaded(user: UserDataModel) {
        createViewModel().clearSkills()
        createViewModel().addSkillItems(createViewModel().mapSkills(user.skills))
        skillsAdapter.clearData()
        skillsAdapter.setData(createViewModel().getSkills())
    }
}
