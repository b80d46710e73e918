/*
 * Holds the views of a pending order row, found once by bind: a logo image, six text labels, a
 * line view and a status image, all beneath a FrameLayout root. bind looks up all nine children
 * before it checks any of them. If any is absent, it throws one NullPointerException that names
 * the layout rather than the view. Otherwise it casts the root and passes everything to the
 * private constructor, so bind is the only way to get an instance.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.hungrily.R;

/**
 * Binding for notifications_listitem_pending_order: the merchant's logo, the order's six labels,
 * the status line and its icon.
 */
public final class NotificationsListitemPendingOrderBinding implements ViewBinding {
    /**
     * Public, and also returned by getRoot. It is the same object bind received, cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvLabel1;

    @NonNull
    public final AppCompatTextView tvLabel2;

    @NonNull
    public final AppCompatTextView tvLabel3;

    @NonNull
    public final AppCompatTextView tvLabel4;

    @NonNull
    public final AppCompatTextView tvLabel5;

    @NonNull
    public final AppCompatTextView tvLabel6;

    @NonNull
    public final View line;

    @NonNull
    public final ShapeableImageView civStatus;

    /**
     * Private, so every instance comes from bind, which has already checked each child argument
     * for null.
     */
    private NotificationsListitemPendingOrderBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView ivLogo,
            @NonNull AppCompatTextView tvLabel1, @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvLabel3,
            @NonNull AppCompatTextView tvLabel4, @NonNull AppCompatTextView tvLabel5, @NonNull AppCompatTextView tvLabel6,
            @NonNull View line, @NonNull ShapeableImageView civStatus) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.line = line;
        this.civStatus = civStatus;
    }

    /**
     * Narrows the return type from View to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsListitemPendingOrderBinding bind(@NonNull View rootView) {
        // Every lookup runs even when an earlier one came back null. The check below judges them
        // together.
        ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
        AppCompatTextView tvLabel1 = ViewBindings.findChildViewById(rootView, R.id.tvLabel1);
        AppCompatTextView tvLabel2 = ViewBindings.findChildViewById(rootView, R.id.tvLabel2);
        AppCompatTextView tvLabel3 = ViewBindings.findChildViewById(rootView, R.id.tvLabel3);
        AppCompatTextView tvLabel4 = ViewBindings.findChildViewById(rootView, R.id.tvLabel4);
        AppCompatTextView tvLabel5 = ViewBindings.findChildViewById(rootView, R.id.tvLabel5);
        AppCompatTextView tvLabel6 = ViewBindings.findChildViewById(rootView, R.id.tvLabel6);
        View line = ViewBindings.findChildViewById(rootView, R.id.line);
        ShapeableImageView civStatus = ViewBindings.findChildViewById(rootView, R.id.civStatus);
        // One missing view fails the whole bind, and the message does not say which of the nine it
        // was.
        if (ivLogo == null || tvLabel1 == null || tvLabel2 == null || tvLabel3 == null || tvLabel4 == null
                || tvLabel5 == null || tvLabel6 == null || line == null || civStatus == null) {
            throw new NullPointerException("Missing required view in notifications_listitem_pending_order");
        }
        // The cast throws ClassCastException if rootView is not a FrameLayout. It runs after the
        // null check, so a missing child is reported first.
        return new NotificationsListitemPendingOrderBinding((FrameLayout) rootView, ivLogo, tvLabel1, tvLabel2,
                tvLabel3, tvLabel4, tvLabel5, tvLabel6, line, civStatus);
    }
}
