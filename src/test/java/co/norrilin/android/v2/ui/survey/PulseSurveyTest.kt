/*
 * Runs pulse surveys end to end in Robolectric as the default account, user 11, signed in during
 * setUp against a per-test stub server. Screens are built through open, which records each
 * controller so tearDown can destroy any still running. Starts, answers, postponements and
 * completions are checked by reading the server's stored collections through records, filtered to
 * one survey and user 11. Views are found by exact shown text, fragments by walking every fragment
 * manager recursively, and question pages through the current item of a ViewPager. Where a
 * control's on-screen position matters, real motion events are sent after settle has stepped the
 * looper for three simulated seconds.
 */
package co.norrilin.android.v2.ui.survey

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.ui.survey.PulseSurveyItemFragment
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity
import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageActivity
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListFragment
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** Pulse surveys as Ben (user 11) meets them: the list, the start pop-up, answering, the summary and deep links. */
@RunWith(RobolectricTestRunner::class)
class PulseSurveyTest {

    private lateinit var server: StubServer
    /**
     * A getter, so each use fetches the current application instance rather than one captured when
     * the test object was built.
     */
    private val app get() = Happy5Application.getInstance()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Screens left open would keep answering the app-wide event bus in later tests.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Example: after both questions of survey 1 are answered, records("survey_answers", 1) yields
     * two rows, one per question id.
     */
    private fun records(collection: String, surveyId: Int): List<JsonObject> =
            TestSupport.stored(server, collection).filter { it.get("survey_id").asInt == surveyId && it.get("user_id").asInt == 11 }

    /**
     * The controller is recorded before setup runs, so a screen whose setup throws is still in the
     * list that tearDown destroys.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * The same depth-first collection of shown, non-blank texts as the main screen test's helper.
     */
    private fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Depth-first, returning the first shown TextView whose full text equals the argument. Buttons
     * and radio buttons match too, since they are TextViews.
     */
    private fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Unlike the main screen helper, this clicks the matched view itself, not its nearest
     * clickable ancestor.
     */
    private fun click(root: View, text: String) {
        val view = viewWithText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        view.performClick()
    }

    /**
     * A finger on the control that says [text], where [page] lays it out: it must have a size there. (Legacy graphics
     * runs no pager animation, so the page is touched in its own frame.)
     */
    private fun touch(page: View, text: String) {
        settle()
        val view = viewWithText(page, text) ?: throw AssertionError("no \"$text\" in ${texts(page)}")
        assertTrue("\"$text\" has no size", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { page.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The coordinates are made relative to the page, because the events are dispatched to
            // the page view rather than the window. The centre of the control is used.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] - origin[0] + view.width / 2f, at[1] - origin[1] + view.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Recurses into child fragment managers only for added fragments, and lists parents before
     * their children.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
            fragments + fragments.flatMap { if (it.isAdded) allFragments(it.childFragmentManager.fragments) else emptyList() }

    private inline fun <reified F : Fragment> fragments(activity: FragmentActivity): List<F> =
            allFragments(activity.supportFragmentManager.fragments).filterIsInstance<F>()

    private fun surveyList(page: PulseSurveyListPageActivity, state: String): RecyclerView {
        // The list page holds one list fragment per state, told apart by the survey_list_state
        // argument: "current" for active surveys and "past" for earlier ones.
        val fragment = fragments<PulseSurveyListFragment>(page).first { it.arguments?.getString("survey_list_state") == state }
        return fragment.requireView().findViewById(R.id.list_survey)
    }

    private fun popUp(activity: FragmentActivity): PulseSurveyStartDialogFragment {
        // First waits for a start pop-up whose dialog is showing, then for its view model's
        // popupVisible flag. The looper is idled so the content is laid out before callers read
        // it.
        TestSupport.awaitUntil { fragments<PulseSurveyStartDialogFragment>(activity).any { it.dialog?.isShowing == true } }
        val popUp = fragments<PulseSurveyStartDialogFragment>(activity).first { it.dialog?.isShowing == true }
        TestSupport.awaitUntil { popUp.viewModel.popupVisible.get() }
        ShadowLooper.idleMainLooper()
        return popUp
    }

    /** The page of a question being answered, once it is the one shown. */
    private fun questionPage(field: PulseSurveyFieldActivity, question: String): View {
        var page: View? = null
        TestSupport.awaitUntil {
            // Takes the page at each survey pager's current item from its adapter. A page counts
            // only if it shows the question, so the wait ends once the pager has moved to that
            // question.
            page = fragments<PulseSurveyItemFragment>(field).mapNotNull { it.view?.findViewById<ViewPager>(R.id.viewPager) }
                    .mapNotNull { pager -> (pager.adapter as? FragmentPagerAdapter)?.getItem(pager.currentItem)?.view }
                    .firstOrNull { viewWithText(it, question) != null }
            page != null
        }
        return page!!
    }

    /**
     * Each round advances the main looper by 100 ms of simulated time and sleeps 10 ms of real
     * time. Thirty rounds give 3 s simulated and about 0.3 s real.
     */
    private fun settle() = repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    // The jobs, each from its start.

    @Test
    fun theListShowsActiveAndPastSurveysAndLoadsMoreOnScroll() {
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val active = surveyList(page, "current")
        val past = surveyList(page, "past")
        // The past list must reach at least ten items, which the assertion below pins as ten
        // surveys plus the loading row.
        TestSupport.awaitUntil { active.adapter!!.itemCount > 0 && past.adapter!!.itemCount >= 10 }
        settle()
        assertTrue(texts(active).toString(), texts(active).contains("Weekly pulse"))
        assertTrue(texts(past).toString(), texts(past).contains("Onboarding feedback"))
        // Ten past surveys and the row that loads more, then the eleventh once the list is scrolled to its end.
        assertEquals(11, past.adapter!!.itemCount)
        // Scrolling to index 10, the loading row, is what requests the next page.
        past.smoothScrollToPosition(10)
        settle()
        // The count stays 11 once the next page arrives: the loading row gives way to the eleventh
        // survey, and no further loading row follows.
        TestSupport.awaitUntil { past.adapter!!.itemCount == 11 && texts(past).contains("Monthly check-in 10") }
        // The tab labels are checked by position, 0 then 1.
        assertEquals(listOf("Active", "Past"), listOf(0, 1).map { page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(it)!!.text.toString() })
    }

    @Test
    fun theStartPopUpShowsTheSurveyAndStartOpensAnswering() {
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val active = surveyList(page, "current")
        TestSupport.awaitUntil { texts(active).contains("Weekly pulse") }
        // Row 0 of the active list is the survey the wait above found.
        clickRowAction(active, 0)
        val popUp = popUp(page)
        val shown = texts(popUp.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Weekly pulse", "Two minutes on how the week went.")))
        // Some shown text must contain the due year from the stub data.
        assertTrue(shown.toString(), shown.any { it.contains("2030") })
        assertTrue(popUp.getBinding()!!.dueDateIcon.let { it.isShown && it.drawable != null })
        popUp.getBinding()!!.startButton.performClick()
        // The start intent carries survey id 1 and occurrence id 11. The server's start record is
        // awaited last, since it may arrive after the screen has started.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(PulseSurveyFieldActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("survey_id", -1))
        assertEquals(11, started.getIntExtra("occurrence_id", -1))
        TestSupport.awaitUntil { records("survey_starts", 1).isNotEmpty() }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
     * fails for a position outside the shown rows. The title view inside the row's binding is what
     * gets clicked.
     */
    private fun clickRowAction(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val binding = androidx.databinding.DataBindingUtil.getBinding<co.norrilin.android.databinding.ItemSurveyListBinding>(row)!!
        binding.titleView.performClick()
    }

    @Test
    fun answerLaterPostponesTheSurvey() {
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val active = surveyList(page, "current")
        TestSupport.awaitUntil { texts(active).contains("Weekly pulse") }
        clickRowAction(active, 0)
        val popUp = popUp(page)
        popUp.getBinding()!!.answerLaterButton.performClick()
        // Both the stored postponement and the pop-up's removal are awaited, and the stored row
        // must name occurrence 11.
        TestSupport.awaitUntil { records("survey_postponements", 1).isNotEmpty() }
        TestSupport.awaitUntil { !popUp.isAdded }
        assertEquals(11, records("survey_postponements", 1)[0].get("occurrence_id").asInt)
    }

    @Test
    fun answeringAPollAndAnEssayThenCompletingStoresTheAnswersAndTheSurveyMovesToPast() {
        val field = open(PulseSurveyFieldActivity::class.java, PulseSurveyFieldActivity.newIntent(app, 1, 11))
        val poll = questionPage(field, "How was your week?")
        click(poll, "Okay")
        click(poll, "Next")
        val essay = questionPage(field, "Anything you want to share?")
        // The poll answer is stored on moving to the essay, so exactly one row exists before the
        // essay is answered.
        TestSupport.awaitUntil { records("survey_answers", 1).size == 1 }
        // The essay field has no text to find it by, so the first shown EditText on the page is
        // used.
        views(essay).filterIsInstance<EditText>().first { it.isShown }.setText("A calm week.")
        // The last question's Next and the end screen's button are touched where they stand on screen.
        touch(essay, "Next")
        TestSupport.awaitUntil { records("survey_completions", 1).isNotEmpty() }
        TestSupport.awaitUntil { viewWithText(field.window.decorView, "Thanks for sharing!") != null }
        // The Nice button is touched within its parent, because touch needs a view that lays the
        // button out. Finishing the screen is the expected result.
        touch(viewWithText(field.window.decorView, "Nice")!!.parent as View, "Nice")
        assertTrue(field.isFinishing)

        // Maps question id to answer text: 101 is the poll and 102 the essay. For the poll the
        // answer is the option label, and option_id 1002 identifies the chosen option.
        val answers = records("survey_answers", 1).associate { it.get("question_id").asInt to it.get("answer").asString }
        assertEquals(mapOf(101 to "Okay", 102 to "A calm week."), answers)
        assertEquals(1002, records("survey_answers", 1).first { it.get("question_id").asInt == 101 }.get("option_id").asInt)

        // A newly opened list page must show the completed survey under past and no longer under
        // active.
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val past = surveyList(page, "past")
        TestSupport.awaitUntil { texts(past).contains("Weekly pulse") }
        val active = surveyList(page, "current")
        assertTrue(texts(active).toString(), !texts(active).contains("Weekly pulse"))
    }

    @Test
    fun theSummaryShowsTheStoredAnswers() {
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val past = surveyList(page, "past")
        TestSupport.awaitUntil { texts(past).contains("Onboarding feedback") }
        // Row 0 of the past list is an answered survey, so clicking it starts the summary rather
        // than raising the pop-up.
        clickRowAction(past, 0)
        val toSummary = shadowOf(page).nextStartedActivity
        assertEquals(PulseSurveySummaryActivity::class.java.name, toSummary.component!!.className)
        val summary = open(PulseSurveySummaryActivity::class.java, toSummary)
        // The stored answer must appear in the summary alongside its question.
        TestSupport.awaitUntil { texts(summary.window.decorView).contains("Mostly") }
        assertTrue(texts(summary.window.decorView).contains("Did you have what you needed?"))
    }

    @Test
    fun aDeepLinkTokenOpensTheSurveyItsSummaryWhenAnsweredOrAMessageWhenEnded() {
        // Builds a view intent carrying the token as a query parameter, addressed explicitly to
        // the list page.
        fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://culture.example/pulse-survey?token=$token"))
                .setClass(app, PulseSurveyListPageActivity::class.java)

        // Three tokens give three outcomes. An open survey raises the pop-up for survey 1,
        // occurrence 11. An answered one starts the summary with a message extra. An ended one
        // shows a message and creates no pop-up.
        val open = open(PulseSurveyListPageActivity::class.java, link("svy-weekly-pulse"))
        val popUp = popUp(open)
        assertEquals(1, popUp.viewModel.surveyId.get())
        assertEquals(11, popUp.viewModel.occurrenceId.get())

        val answered = open(PulseSurveyListPageActivity::class.java, link("svy-onboarding"))
        TestSupport.awaitUntil { shadowOf(answered).peekNextStartedActivity() != null }
        val toSummary = shadowOf(answered).nextStartedActivity
        assertEquals(PulseSurveySummaryActivity::class.java.name, toSummary.component!!.className)
        assertEquals(2, toSummary.getIntExtra("survey_id", -1))
        assertEquals("You have submitted this survey", toSummary.getStringExtra("survey_message"))

        val ended = open(PulseSurveyListPageActivity::class.java, link("svy-check-in-1"))
        TestSupport.awaitUntil { viewWithText(ended.window.decorView, "This survey has ended") != null }
        // No start pop-up fragment may exist at all, whether shown or not.
        assertTrue(fragments<PulseSurveyStartDialogFragment>(ended).isEmpty())
    }

    @Test
    fun anEmptyEssayAnswerIsRefusedWithItsMessage() {
        val field = open(PulseSurveyFieldActivity::class.java, PulseSurveyFieldActivity.newIntent(app, 1, 11))
        val poll = questionPage(field, "How was your week?")
        click(poll, "Great")
        click(poll, "Next")
        val essay = questionPage(field, "Anything you want to share?")
        // Next on an empty essay must raise a toast and send nothing more: only the poll's
        // question 101 is stored, and no completion is recorded.
        click(essay, "Next")
        TestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("An answer is needed", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(101), records("survey_answers", 1).map { it.get("question_id").asInt })
        assertTrue(records("survey_completions", 1).isEmpty())
    }

    @Test
    fun theMainScreenShowsThePopUpForAPendingSurvey() {
        // Main itself must raise the pop-up for pending survey 1, without the list page being
        // opened.
        val main = open(MainActivity::class.java, MainActivity.createIntent(app))
        val popUp = popUp(main)
        assertEquals(1, popUp.viewModel.surveyId.get())
        assertTrue(texts(popUp.dialog!!.window!!.decorView).contains("Weekly pulse"))
    }

    @Test
    fun aSurveyThatIsNoPopUpIsStartedFromTheListAndAnEndedOneGivesItsMessage() {
        // Signs in again as another account, replacing setUp's sign-in. Because records is fixed
        // to user 11, the completion check below filters the stored rows by survey 13 directly.
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val page = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val active = surveyList(page, "current")
        TestSupport.awaitUntil { texts(active).contains("Design team retro") }
        clickRowAction(active, 0)
        popUp(page).getBinding()!!.startButton.performClick()
        val field = open(PulseSurveyFieldActivity::class.java, shadowOf(page).nextStartedActivity)
        val essay = questionPage(field, "What should we keep?")
        views(essay).filterIsInstance<EditText>().first { it.isShown }.setText("The Friday demos.")
        click(essay, "Next")
        TestSupport.awaitUntil { viewWithText(field.window.decorView, "Thanks!") != null }
        // The end page is laid out beside the question before the answer is sent: wait for the completion.
        TestSupport.awaitUntil { TestSupport.stored(server, "survey_completions").any { it.get("survey_id").asInt == 13 } }

        val again = open(PulseSurveyListPageActivity::class.java, PulseSurveyListPageActivity.newIntent(app))
        val past = surveyList(again, "past")
        TestSupport.awaitUntil { texts(past).contains("Monthly check-in 1") }
        // Row 1 of the past list is an ended survey, which shows a message instead of opening.
        clickRowAction(past, 1)
        TestSupport.awaitUntil { viewWithText(again.window.decorView, "The survey has ended") != null }
        // Scrolling to the loading row fetches the next page, bringing the list to 12 items.
        // Scrolling to index 11 then shows the survey just completed at the end.
        past.smoothScrollToPosition(10)
        settle()
        TestSupport.awaitUntil { past.adapter!!.itemCount == 12 }
        past.smoothScrollToPosition(11)
        settle()
        TestSupport.awaitUntil { texts(past).contains("Design team retro") }
    }

    // The rules those jobs rest on.

    @Test
    fun aSurveyAnsweredInPartReopensAtItsNextQuestionWithTheChosenOptionKept() {
        // The first visit answers only the poll, then finishes the screen.
        val first = open(PulseSurveyFieldActivity::class.java, PulseSurveyFieldActivity.newIntent(app, 1, 11))
        val poll = questionPage(first, "How was your week?")
        click(poll, "Hard")
        click(poll, "Next")
        questionPage(first, "Anything you want to share?")
        TestSupport.awaitUntil { records("survey_answers", 1).isNotEmpty() }
        first.finish()

        val again = open(PulseSurveyFieldActivity::class.java, PulseSurveyFieldActivity.newIntent(app, 1, 11))
        val essay = questionPage(again, "Anything you want to share?")
        // Reopened, the screen starts at the unanswered essay. Going back must show the earlier
        // choice restored.
        click(essay, "Back")
        val back = questionPage(again, "How was your week?")
        val chosen = views(back).filterIsInstance<RadioButton>().filter { it.isChecked }.map { it.text.toString() }
        assertEquals(listOf("Hard"), chosen)
        settle()
        // The first question shows no Back button.
        assertTrue(viewWithText(back, "Back") == null)
        // Turned, the screen loads the survey again at its next question.
        questionPage(opened.last().recreate().get() as PulseSurveyFieldActivity, "Anything you want to share?")
    }

    @Test
    fun theFreeAnswerOptionNeedsItsTextAndSendsIt() {
        val field = open(PulseSurveyFieldActivity::class.java, PulseSurveyFieldActivity.newIntent(app, 1, 11))
        val poll = questionPage(field, "How was your week?")
        // The first view with this id on the page is the option that comes with a text field.
        // Choosing it without typing must show an inline message and store nothing.
        poll.findViewById<RadioButton>(R.id.surveyOptionRadioButton).performClick()
        click(poll, "Next")
        ShadowLooper.idleMainLooper()
        // The message appears on the screen itself, not as a toast.
        assertTrue(texts(field.window.decorView).contains("Please type your answer to proceed"))
        assertTrue(records("survey_answers", 1).isEmpty())

        poll.findViewById<EditText>(R.id.surveyOptionEditText).setText("Busy but fine")
        click(poll, "Next")
        TestSupport.awaitUntil { records("survey_answers", 1).isNotEmpty() }
        val answer = records("survey_answers", 1)[0]
        // 1004 is the free-answer option's id, and the typed text is sent as its answer.
        assertEquals(1004, answer.get("option_id").asInt)
        assertEquals("Busy but fine", answer.get("answer").asString)
    }

    @Test
    fun aDeepLinkToASurveyIAmNotInGivesItsMessage() {
        // A token for a survey the default account is not a participant of. The page must show a
        // message, raise no pop-up and start no screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://culture.example/pulse-survey?token=svy-design-retro"))
                .setClass(app, PulseSurveyListPageActivity::class.java)
        val page = open(PulseSurveyListPageActivity::class.java, link)
        TestSupport.awaitUntil { viewWithText(page.window.decorView, "You are not registered as participant") != null }
        assertTrue(fragments<PulseSurveyStartDialogFragment>(page).isEmpty())
        assertTrue(shadowOf(page).peekNextStartedActivity() == null)
    }

    /**
     * Every view in the tree, parent first, with no visibility filter, so callers check isShown
     * themselves.
     */
    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
