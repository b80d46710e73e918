/*
 * Reacts to app bar scroll offsets on three screens. The constructor overload picks the mode and
 * the target activity, and onOffsetChanged casts target back to that type. On add-to-cart it
 * tracks whether the bar is fully collapsed and adjusts the title lines, the up icon and the
 * options menu. On transaction details it shows the title in the toolbar only when the bar is
 * collapsed. On the food delivery menu it switches between dark and white toolbar icons.
 */
package addtocart;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;

import menu.ToolbarIcons;
import net.tornerel.hungrily.R;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public AppBarOffsetListener(AddToCartActivity addToCartActivity) {
        this.mode = 0;
        this.target = addToCartActivity;
    }

    public AppBarOffsetListener(TransactionHistoryDetailsActivity transactionHistoryDetailsActivity) {
        this.mode = 1;
        this.target = transactionHistoryDetailsActivity;
    }

    public AppBarOffsetListener(FoodDeliveryMenuActivity foodDeliveryMenuActivity) {
        this.mode = 2;
        this.target = foodDeliveryMenuActivity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            case 0: {
                AddToCartActivity activity = (AddToCartActivity) this.target;
                // verticalOffset is zero or negative, so its absolute value divided by the total
                // range gives the collapse ratio, e.g. offset -150 over range 300 is 0.5. With a
                // range of 0, the float division at offset 0 gives NaN, which counts as expanded.
                float offset = Math.abs(verticalOffset);
                Float totalScrollRange = appBarLayout == null ? null : (float) appBarLayout.getTotalScrollRange();
                // 1.0 means fully collapsed, 0.0 fully expanded
                float ratio = offset / totalScrollRange;
                // Only a ratio of exactly 1.0 counts as collapsed; any partial scroll, such as
                // 0.5, leaves isAppBarExpanded true.
                activity.isAppBarExpanded = !(ratio == 1.0F);
                TextView tvTitle = activity.getBinding().tvProductName;
                tvTitle.setMaxLines(activity.isAppBarExpanded ? 2 : 1);
                ActionBar supportActionBar = activity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setHomeAsUpIndicator(activity.isAppBarExpanded
                            ? R.drawable.addtocart_button_close : R.drawable.ic_close_24dp);
                }
                // The menu is rebuilt only at the two ends of the range, so a ratio of 0.5
                // invalidates nothing.
                if (ratio == 1.0F || ratio == 0.0F) {
                    activity.invalidateOptionsMenu();
                }
                return;
            }
            case 1: {
                TransactionHistoryDetailsActivity activity = (TransactionHistoryDetailsActivity) this.target;
                // The title is copied in only when the absolute offset equals the total range,
                // meaning fully collapsed. Any other offset sets an empty title.
                if (Math.abs(verticalOffset) - activity.getBinding().appbarLayout.getTotalScrollRange() == 0) {
                    activity.getBinding().toolbar.setTitle(activity.getBinding().title.getText().toString());
                } else {
                    activity.getBinding().toolbar.setTitle("");
                }
                return;
            }
            default: {
                FoodDeliveryMenuActivity activity = (FoodDeliveryMenuActivity) this.target;
                // At or beyond the full range the bar counts as collapsed.
                // Only a change of set is applied: every layout reports the offset, and a new icon
                // lays the bar out again.
                if (Math.abs(verticalOffset) >= activity.getBinding().appBarLayout.getTotalScrollRange()
                        && !(activity.getMenuIcons() instanceof ToolbarIcons.DarkIcons)) {
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_24dp);
                    }
                    // The new icon set is stored first, because applyMenuIcons receives it back
                    // through getMenuIcons.
                    activity.setMenuIcons(new ToolbarIcons.DarkIcons());
                    activity.applyMenuIcons(activity.getMenuIcons());
                } else if (verticalOffset == 0 && !(activity.getMenuIcons() instanceof ToolbarIcons.WhiteIcons)) {
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
                    }
                    activity.setMenuIcons(new ToolbarIcons.WhiteIcons());
                    activity.applyMenuIcons(activity.getMenuIcons());
                }
                return;
            }
        }
    }
}
