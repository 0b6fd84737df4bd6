/*
 * Turns a group's user lists into a flat list of rows for a RecyclerView, where each row is either
 * a member or a section header. Each GroupItem holds either a member view model or a section view
 * model, attached through chainable setters. buildGroupItems decides the rows: admins matching the
 * keyword and a section header appear only while searching, and every non-admin user is always
 * listed in the order given.
 */
package co.norrilin.android.ui.adapter

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.viewmodel.UserViewModel

// viewType 0 is a member row, 1 is a section header
class GroupItem(val viewType: Int) {
    /**
     * buildGroupItems sets this only on viewType 0 items and leaves it null on header items.
     */
    var memberViewModel: ItemGroupMembersViewModel? = null
        private set
    /**
     * buildGroupItems sets this only on viewType 1 items, so readers must handle null for the
     * other type.
     */
    var sectionViewModel: ItemGroupSectionViewModel? = null
        private set

    /**
     * Returns the same instance so creation and setup can be chained.
     */
    fun withMemberViewModel(memberViewModel: ItemGroupMembersViewModel?): GroupItem {
        this.memberViewModel = memberViewModel
        return this
    }

    fun withSectionViewModel(sectionViewModel: ItemGroupSectionViewModel?): GroupItem {
        this.sectionViewModel = sectionViewModel
        return this
    }

    companion object {

        /**
         * Example: adminItems [Ann, Bob], item [Ann, Cy], searching for "an" gives Admin header,
         * Ann, Members header, Cy; with searching false it gives only Cy. Only the admins are
         * filtered by keyword here, and item is used exactly as passed in.
         */
        fun buildGroupItems(item: ArrayList<UserViewModel>,
                            adminItems: ArrayList<UserViewModel>,
                            searching: Boolean,
                            keyword: String): ArrayList<GroupItem> {

            val groupItems = ArrayList<GroupItem>()
            if (searching) {
                val admins = ArrayList<UserViewModel>()
                // Keep only the admins whose name matches the keyword
                for (vm in adminItems) {
                    val fullname = vm.fullName
                    if (fullname.contains(keyword, ignoreCase = true)) {
                        admins.add(vm)
                    }
                }
                // Acts as a once-only flag, so the Admin header appears only when at least one
                // admin matched.
                var index = 0
                for (vm in admins) {
                    if (index == 0) {
                        val itemSection = GroupItem(1)
                        itemSection.withSectionViewModel(ItemGroupSectionViewModel(StringProvider.getInstance().getString("Admin")))
                        // The list is still empty here, so index 0 places the header ahead of the
                        // admin rows appended after it.
                        groupItems.add(0, itemSection)
                        index++
                    }
                    val itemMember = GroupItem(0)
                    itemMember.withMemberViewModel(ItemGroupMembersViewModel(vm))
                    groupItems.add(itemMember)
                }

            }

            var index = 0
            for (vm in item) {
                var found = false
                // Matches by userKey against the full adminItems list, so an admin is never shown
                // as a member, even when the keyword filtered it out above.
                for (v in adminItems) {
                    if (v.userKey == vm.userKey) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    // The Members header is added only in search mode and only before the first
                    // non-admin user.
                    if (index == 0 && searching) {
                        val itemSection = GroupItem(1)
                        itemSection.withSectionViewModel(ItemGroupSectionViewModel(StringProvider.getInstance().getString("Members")))
                        groupItems.add(itemSection)
                        index++
                    }
                    val itemMember = GroupItem(0)
                    itemMember.withMemberViewModel(ItemGroupMembersViewModel(vm))
                    groupItems.add(itemMember)
                }
            }

            return groupItems
        }
    }
}
