/*
 * Holds a reservation's date, start time, end time and guest count views under a LinearLayout
 * root. bind looks each child up by id, casts the root to LinearLayout and passes all five views
 * to the private constructor, which only bind calls. getRoot returns the same root object.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * Binding for transactionhistory_details_reservation_others: a reservation's date, start and end time and guests.
 */
public final class TransactionhistoryDetailsReservationOthersBinding implements ViewBinding {
    /**
     * The object bind received. getRoot returns it typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvStartTime;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final AppCompatTextView tvPax;

    /**
     * Private, so instances exist only through bind.
     */
    private TransactionhistoryDetailsReservationOthersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvPax) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvPax = tvPax;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout for callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionhistoryDetailsReservationOthersBinding bind(@NonNull View rootView) {
        // Each of the four ids is searched for among the descendants of rootView.
        AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
        AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, R.id.tvStartTime);
        AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, R.id.tvEndTime);
        AppCompatTextView tvPax = ViewBindings.findChildViewById(rootView, R.id.tvPax);
        // The cast throws ClassCastException if the root is not a LinearLayout, for example when
        // bind is handed a view inflated from another layout.
        return new TransactionhistoryDetailsReservationOthersBinding((LinearLayout) rootView, tvDate, tvStartTime, tvEndTime, tvPax);
    }
}
