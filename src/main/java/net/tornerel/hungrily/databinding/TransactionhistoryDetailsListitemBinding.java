/*
 * Holds a transaction details row's icon, title, description and divider, all looked up under a
 * ConstraintLayout root. bind finds each child by id, casts the root to ConstraintLayout and
 * passes everything to the private constructor. getRoot returns that same cast root.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * Binding for transactionhistory_details_listitem: a details row's icon, title, description and divider.
 */
public final class TransactionhistoryDetailsListitemBinding implements ViewBinding {
    /**
     * The object bind received, cast. getRoot hands back this reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final View divider;

    /**
     * Private, so bind is the only way an instance is made.
     */
    private TransactionhistoryDetailsListitemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull View divider) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.divider = divider;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers can use layout members without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionhistoryDetailsListitemBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView for one id.
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        // The cast throws ClassCastException when the given root is any type other than
        // ConstraintLayout.
        return new TransactionhistoryDetailsListitemBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvDescription, divider);
    }
}
