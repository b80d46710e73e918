/*
 * Routes a click on a recent search entry to that entry's listener, reporting the entry's name as
 * either a selected or a removed search depending on the instance's mode.
 */
package search.recent;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    // 0 reports a selection to the item's listener, any other value a removal.
    public final int mode;

    public final RecentSearchItem owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The listener and name are read from owner at click time, so changes made to the item
        // after this listener was created are seen.
        switch (this.mode) {
            case 0:
                RecentSearchItem recentSearchItem = this.owner;
                recentSearchItem.getListener().onSearchSelected(recentSearchItem.getName());
                return;
            default:
                RecentSearchItem recentSearchItem2 = this.owner;
                recentSearchItem2.getListener().onSearchRemoved(recentSearchItem2.getName());
                return;
        }
    }

    public ItemClickListener(RecentSearchItem recentSearchItem, int mode) {
        this.mode = mode;
        this.owner = recentSearchItem;
    }
}
