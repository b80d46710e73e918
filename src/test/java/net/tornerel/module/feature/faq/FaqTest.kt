/*
 * Checks that the FAQ list shows its questions collapsed, and that tapping a question expands its
 * answer while collapsing the one open before. The RecyclerView is laid out by hand at a fixed
 * size so its view holders exist, and it is laid out again after each tap so the rebound rows show
 * the new state.
 */
package net.tornerel.module.feature.faq

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FAQ lists its questions; a tapped one opens its answer and closes the one open before. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    @Test
    fun `a tapped question shows its answer and closes the other`() {
        EngineTestSupport.passLaunchNavigation()
        val screen = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        // Looks the row up fresh on every call, because rows may be rebound after a tap; !! fails
        // the test if that position has no view holder.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun answer(i: Int) = row(i).findViewById<TextView>(R.id.tvAnswer)
        fun tap(i: Int) { row(i).performClick(); runUntil { true }; list.layout(0, 0, 1080, 1920) }
        // Without this layout pass the list has no view holders for row() to find.
        list.layout(0, 0, 1080, 1920)
        assertEquals("How do I reset my password?", row(0).findViewById<TextView>(R.id.tvQuestion).text.toString())
        assertEquals(View.GONE, answer(0).visibility)

        tap(0)
        assertEquals(View.VISIBLE, answer(0).visibility)

        tap(1)
        // Opening the second answer closes the first.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(answer(0).visibility, answer(1).visibility))
    }
}
