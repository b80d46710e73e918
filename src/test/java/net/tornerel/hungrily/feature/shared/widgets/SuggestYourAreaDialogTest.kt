/*
 * Opens SelectLocationActivity against the backend stub, finds the footer row in its list and
 * follows its recommend button through SuggestYourAreaDialog to the webhook post that the stub
 * records. Each step waits with runUntil, since the footer row, the dialog and the post each
 * appear only after the step before it. The stub is started before each test and stopped after it.
 */
package net.tornerel.hungrily.feature.shared.widgets

import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import android.widget.Button
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servicearea.ServiceAreaFooterFlexiItem
import stubs.backend.BackendStub

/** The select-location footer's "Suggest your area" dialog, sending its two areas to the team. */
@RunWith(RobolectricTestRunner::class)
class SuggestYourAreaDialogTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    @Test
    fun `the footer opens the dialog, which posts both areas to the recommendations webhook`() {
        val select = Robolectric.buildActivity(SelectLocationActivity::class.java).setup().get()
        // The lambda finds the footer again on every call, because its position and view holder
        // exist only once the list has loaded.
        val footer = { select.binding.recyclerView.findViewHolderForAdapterPosition(select.adapter.currentItems.indexOfFirst { it is ServiceAreaFooterFlexiItem }) }
        runUntil { footer() != null }
        footer()!!.itemView.findViewById<Button>(R.id.btnRecommend).performClick()
        runUntil { select.supportFragmentManager.findFragmentByTag("suggest_area") != null }
        // The text fields are looked up on the fragment's dialog, which holds the views.
        val dialog = (select.supportFragmentManager.findFragmentByTag("suggest_area") as SuggestYourAreaDialog).dialog!!
        // KahongguhitEditText wraps an inner editText, and the text goes into that inner field.
        dialog.findViewById<KahongguhitEditText>(R.id.firstEditText).editText.setText("Lapu-Lapu")
        dialog.findViewById<KahongguhitEditText>(R.id.secondEditText).editText.setText("Mactan")
        dialog.findViewById<Button>(R.id.btnPositive).performClick()
        runUntil { backend.webhooks().isNotEmpty() }

        // single() also fails the test if anything other than exactly one post was made.
        val post = backend.webhooks().single()
        assertEquals("LOCATION", post["hook"].asString)
        // Each field is labelled on its own line, followed by a "Sent from" line.
        assertEquals("City/Municipality: Lapu-Lapu\nBarangay: Mactan\nSent from: robolectric",
            post.getAsJsonObject("body")["text"].asString)
    }
}
