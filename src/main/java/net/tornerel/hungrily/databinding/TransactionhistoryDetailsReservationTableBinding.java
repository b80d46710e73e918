/*
 * Holds a table reservation's date, time and guest count views under a LinearLayout root. bind
 * finds the three children by id, casts the root and passes them to the private constructor.
 * getRoot returns that same root.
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
 * Binding for transactionhistory_details_reservation_table: a table reservation's date, time and guests.
 */
public final class TransactionhistoryDetailsReservationTableBinding implements ViewBinding {
    /**
     * The object bind received, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvPax;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private TransactionhistoryDetailsReservationTableBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvPax) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvPax = tvPax;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionhistoryDetailsReservationTableBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView for one id.
        AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
        AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
        AppCompatTextView tvPax = ViewBindings.findChildViewById(rootView, R.id.tvPax);
        // The cast throws ClassCastException when the root passed in is not a LinearLayout.
        return new TransactionhistoryDetailsReservationTableBinding((LinearLayout) rootView, tvDate, tvTime, tvPax);
    }
}
