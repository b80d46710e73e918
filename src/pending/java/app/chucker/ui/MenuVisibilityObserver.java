/*
 * Shows or hides the encode_url menu item according to each Boolean delivered to this androidx
 * lifecycle Observer.
 */
package app.chucker.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import net.tornerel.hungrily.R;

public final class MenuVisibilityObserver implements Observer {
    public final int kind;
    public final Menu menu;

    public MenuVisibilityObserver(Menu menu, int n) {
        this.kind = n;
        this.menu = menu;
    }

    @Override
    public final void onChanged(Object t) {
        // Both branches make the same call, so kind has no effect on the outcome.
        switch (this.kind) {
            case 0: {
                Menu menu = this.menu;
                Boolean visible = (Boolean) t;
                MenuItem menuItem = menu.findItem(R.id.encode_url);
                menuItem.setVisible(visible);
                return;
            }
            default: {
                Menu menu = this.menu;
                Boolean visible = (Boolean) t;
                MenuItem menuItem = menu.findItem(R.id.encode_url);
                menuItem.setVisible(visible);
                return;
            }
        }
    }
}
