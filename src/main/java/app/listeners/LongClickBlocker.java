/*
 * Shared long-click listener whose single instance returns false, so the event is never consumed
 * and the view's own long-press handling still runs.
 */
package app.listeners;

import android.view.View;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class LongClickBlocker implements View.OnLongClickListener {

    public static final LongClickBlocker instance = new LongClickBlocker();

    @Override
    public final boolean onLongClick(View view) {
        int i = KahongguhitEditText.NO_FLAGS;
        return false;
    }
}
