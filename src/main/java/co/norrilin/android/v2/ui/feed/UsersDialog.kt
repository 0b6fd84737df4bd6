/*
 * Shows the users tied to one post in an AlertDialog. newInstance stores the post id and title as
 * arguments. onCreateDialog builds a RecyclerView, chooses the lovers or viewers request by
 * comparing the title with the localized "Likers" string, and fills UsersAdapter once the answer
 * arrives on the main thread. The request is held in disposables, which onDestroy clears. Each row
 * is a plain TextView showing the user's full name.
 */
package co.norrilin.android.v2.ui.feed

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatDialogFragment
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.util.ErrorUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The people who loved a post (title "Likers") or viewed it (any other title). A tap on a name
 * opens that person's profile.
 */
class UsersDialog : AppCompatDialogFragment() {

    private val disposables = CompositeDisposable()
    private val adapter = UsersAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments come from newInstance. requireArguments throws if the dialog was created
        // without them.
        val postId = requireArguments().getInt(ARG_POST_ID)
        val title = requireArguments().getString(ARG_TITLE) ?: ""
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UsersDialog.adapter
        }
        val feeds = FeedProvider.getInstance(requireContext())
        // The choice rests on the title text alone. A caller that wants the lovers must pass
        // exactly the string StringProvider returns for "Likers"; any other title loads the
        // viewers.
        val users = if (title == StringProvider.getInstance().getString("Likers")) {
            feeds.getLovers2(postId)
        } else {
            feeds.getViewers2(postId)
        }
        disposables.add(users
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setUsers(it.data ?: ArrayList()) }, { error ->
                error.printStackTrace()
                // context is null once the dialog is detached, so the toast is skipped then.
                context?.let { c -> Toast.makeText(c, ErrorUtil.getErrorMessage(error), Toast.LENGTH_LONG).show() }
            }))
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(list)
            .setNegativeButton(StringProvider.getInstance().getString("Close")) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onDestroy() {
        // clear disposes the pending request, so an answer that arrives after the dialog is gone
        // is not applied.
        disposables.clear()
        super.onDestroy()
    }

    private class UsersAdapter : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {

        private val users = ArrayList<UserDataModel>()

        /**
         * Replaces all rows with list. An empty or null answer leaves the list empty.
         */
        fun setUsers(list: List<UserDataModel>) {
            users.clear()
            users.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // 16dp converted to pixels for this screen, e.g. 32 px at density 2. Rows get that
            // padding on the sides and half of it above and below.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
            return ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = users[position]
            holder.name.text = user.fullName
            // The user is captured at bind time, so a tap opens the profile of the user this row
            // was bound to.
            holder.name.setOnClickListener {
                it.context.startActivity(UserProfileV2Activity.createIntent(it.context, user.id))
            }
        }

        class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
    }

    companion object {
        private const val ARG_POST_ID = "postId"
        private const val ARG_TITLE = "title"

        fun newInstance(postId: Int, title: String): UsersDialog = UsersDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_POST_ID, postId)
                putString(ARG_TITLE, title)
            }
        }
    }
}
