/*
 * Holds the views of the track_order_bottomsheet layout: a logo, the origin and destination texts,
 * the delivery-status list and a close button. inflate creates the layout detached and passes its
 * root to the private constructor. The constructor fills each field once with findViewById and
 * checks nothing. Whatever the lookup returns, including null for an absent id, ends up in the
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import net.tornerel.hungrily.R;

/**
 * Views of track_order_bottomsheet, the track-order sheet: the merchant's logo, where the order
 * comes from and goes to, its status timeline and the close button.
 */
public final class TrackOrderBottomsheetBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView ivLogo;
    @NonNull public final AppCompatTextView tvFromResto;
    @NonNull public final AppCompatTextView tvToDestination;
    @NonNull public final RecyclerView rvDeliveryStatuses;
    @NonNull public final MaterialButton btnClose;

    /**
     * Each lookup searches the whole tree under rootView, the root included.
     */
    private TrackOrderBottomsheetBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivLogo = rootView.findViewById(R.id.ivLogo);
        this.tvFromResto = rootView.findViewById(R.id.tvFromResto);
        this.tvToDestination = rootView.findViewById(R.id.tvToDestination);
        this.rvDeliveryStatuses = rootView.findViewById(R.id.rvDeliveryStatuses);
        this.btnClose = rootView.findViewById(R.id.btnClose);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached, so whoever shows the sheet must set it as the sheet's
        // content.
        return new TrackOrderBottomsheetBinding(inflater.inflate(R.layout.track_order_bottomsheet, null, false));
    }
}
