/*
 * Builds the app's custom views inside a BaseActivity under Robolectric and checks their layout
 * and behaviour. One test attaches and lays out every view. The others check that BubbleView's
 * width follows its widest line, that RecordBuyButton needs a click and then a confirm, that
 * SpeakerSwitchButton reports only user clicks, that MainBanner shows just a title and a close
 * button, and that MemoView can keep only warnings. Each test uses the activity made with its own
 * test instance.
 */
package app.ui

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.view.BubbleView
import ai.telvabex.vito.ui.view.CirclePageIndicator
import ai.telvabex.vito.ui.view.MemoView
import ai.telvabex.vito.ui.view.ProfileImageView
import ai.telvabex.vito.ui.view.RecordBuyButton
import ai.telvabex.vito.ui.view.SpeakerSwitchButton
import ai.telvabex.vito.ui.view.TranscriptView
import ai.telvabex.vito.widget.MainBanner
import android.view.View
import android.widget.FrameLayout
import app.memo.ui.TagFlowLayout
import com.android.example.text.styling.roundedbg.RoundedBgTextView
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The custom views of the UI base, laid out with the app's resources. */
@RunWith(RobolectricTestRunner::class)
class UiWidgetsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    @Test
    fun eachCustomViewLaysOut() {
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        listOf(
            RoundedBgTextView(activity).apply { text = "a tag" },
            BubbleView(activity, null).apply { text = "a bubble" },
            TranscriptView(activity, null),
            TagFlowLayout(activity, null),
            RecordBuyButton(activity),
            SpeakerSwitchButton(activity),
            MainBanner(activity, null),
            MemoView(activity, null),
            ProfileImageView(activity, null),
            CirclePageIndicator(activity, Robolectric.buildAttributeSet().build()),
        ).forEach { view ->
            parent.addView(view)
            // A width of exactly 720 and a height of at most 1280 act like a portrait screen. The
            // parent re-measures every child added so far, so a view that throws fails the loop on
            // its own turn.
            parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            parent.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
            // The view's simple class name is the failure message, naming the view that did not
            // attach.
            assertTrue(view.javaClass.simpleName, view.isAttachedToWindow)
        }
    }

    @Test
    fun bubbleViewIsAsWideAsItsWidestLine() {
        val bubble = BubbleView(activity, null).apply { text = "short\na much much longer line" }
        activity.setContentView(bubble)
        // AT_MOST 2000 in both directions leaves the text room, so neither line is wrapped or
        // clipped by the spec.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        // The expected width comes from the text layout's own line widths. For example, lines of
        // 80 and 300 px give 300 as the widest, plus the left and right compound padding.
        val widest = maxOf(bubble.layout.getLineWidth(0), bubble.layout.getLineWidth(1)).toInt()
        assertEquals(bubble.compoundPaddingLeft + widest + bubble.compoundPaddingRight, bubble.measuredWidth)
    }

    @Test
    fun recordBuyButtonAsksFirstAndBuysOnConfirm() {
        val button = RecordBuyButton(activity)
        val steps = mutableListOf<String>()
        button.setOnFirstClickListener { steps += "first" }
        button.setOnSecondClickListener { steps += "second" }
        // A fresh record binding starts with the confirm button hidden.
        button.setRecord(Record(id = 7), false)
        assertEquals(View.GONE, button.buyConfirmButton.visibility)

        // The first click fires the first listener. The test then sets the coin text and shows the
        // confirm button, as a caller would after that callback.
        button.performClick()
        button.setRemainCoinText("30")
        button.showConfirmButton(true)
        assertEquals(View.VISIBLE, button.buyConfirmButton.visibility)
        // Clicking confirm fires the second listener; the list order proves "first" ran before
        // "second".
        button.buyConfirmButton.performClick()
        assertEquals(listOf("first", "second"), steps)

        // a recycled row showing another record drops the pending confirmation
        button.setRecord(Record(id = 8), false)
        assertEquals(View.GONE, button.buyConfirmButton.visibility)
        // A null animator means no confirm animation is left running on the rebound row.
        assertNull(button.animator)
    }

    @Test
    fun speakerSwitchReportsClicksButNotBinding() {
        val switch = SpeakerSwitchButton(activity)
        val reported = mutableListOf<Dialog.Speaker>()
        switch.setOnStateChangedListener { reported += it }
        // setSpeaker is a programmatic bind: it changes the label but must not reach the listener.
        switch.setSpeaker(Dialog.Speaker.PARTNER)
        assertEquals(activity.getString(R.string.speaker_partner), switch.text.toString())
        assertTrue(reported.isEmpty())

        // A click flips PARTNER to ME, updates the label and reports the new speaker once.
        switch.performClick()
        assertEquals(listOf(Dialog.Speaker.ME), reported)
        assertEquals(activity.getString(R.string.speaker_me), switch.text.toString())
    }

    @Test
    fun mainBannerShowsTitleWithOnlyCloseButton() {
        val banner = MainBanner(activity, null)
        var closed = false
        // The banner is bound with a title and a close callback only, so the action button and
        // progress bar stay hidden.
        banner.bind("offline") { closed = true }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("offline", banner.titleView.text.toString())
        assertEquals(View.GONE, banner.actionButton.visibility)
        assertEquals(View.GONE, banner.progressBar.visibility)
        banner.closeButton.performClick()
        assertTrue(closed)
    }

    @Test
    fun memoViewShowsOnlyWarningsWhenAsked() {
        val memos = listOf(Partner.Memo.Info("friend"), Partner.Memo.Warning("spam"))
        val memoView = MemoView(activity, null)
        // Only the eighth argument differs between the two calls. With it true, one child fewer is
        // expected: the Info memo is dropped and the Warning is kept.
        MemoView.populate(memoView, memos, false, false, null, false, false, false, 0)
        val withAll = memoView.childCount
        MemoView.populate(memoView, memos, false, false, null, false, false, true, 0)
        assertEquals(withAll - 1, memoView.childCount)
    }
}
