/*
 * Inflates item_survey_list through DataBindingUtil with an ItemPulseSurveyListViewModel. It
 * checks that an open survey shows its title and due date, and that a survey past its expiration
 * hides titleView. bind builds each binding and pushes the bindings through before any assertion
 * reads a view.
 */
package co.norrilin.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import co.norrilin.android.Happy5Application
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.v2.ui.survey.list.listfragment.ItemPulseSurveyListViewModel
import co.norrilin.culture.reconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data-binding mapper inflates a committed binding, which puts its view model's values into its views. */
@RunWith(RobolectricTestRunner::class)
class SurveyRowBindingTest {

    private fun bind(survey: SurveyDataModel): ItemSurveyListBinding {
        val binding: ItemSurveyListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(Happy5Application.getInstance()), R.layout.item_survey_list, null, false)
        binding.setViewModel(ItemPulseSurveyListViewModel(survey))
        // Bindings normally apply on the next frame; executePendingBindings applies them now, so
        // the assertions read bound values.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun anOpenSurveyShowsItsTitleAndDueDate() {
        // An expiration far ahead keeps the survey open, and the due date shows as day, short
        // month and year.
        val binding = bind(SurveyDataModel(id = 7, title = "Team pulse", expiration = "2099-01-31T10:00:00Z"))
        assertEquals("Team pulse", binding.subtitleView.text.toString())
        assertTrue(binding.root.findViewWithText("Due: 31 Jan 2099"))
        assertEquals(View.VISIBLE, binding.titleView.visibility)
    }

    @Test
    fun anExpiredUnansweredSurveyHidesItsAction() {
        // An expiration long past makes the survey expired, so titleView must be GONE.
        val binding = bind(SurveyDataModel(id = 8, title = "Old pulse", expiration = "2001-01-01T10:00:00Z"))
        assertEquals(View.GONE, binding.titleView.visibility)
    }

    private fun View.findViewWithText(text: String): Boolean {
        val found = ArrayList<View>()
        // findViewsWithText searches the whole subtree and matches any view whose text contains
        // the string, ignoring case.
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }
}
