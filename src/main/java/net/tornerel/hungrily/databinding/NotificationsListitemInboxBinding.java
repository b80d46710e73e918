/*
 * Wraps an inflated inbox notification row and keeps direct references to its container and three
 * text views, so callers skip repeated lookups. bind looks up each child by id in a fixed order.
 * It either builds the binding or throws with the resource name of the first id it could not find.
 * getRoot returns the view that bind was given, not the container found below it.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

/**
 * Binding for notifications_listitem_inbox: one inbox row with its title, description and age.
 */
public final class NotificationsListitemInboxBinding implements ViewBinding {
    /**
     * The exact view passed to bind. It is never cast, which is why getRoot is typed only as View.
     */
    @NonNull
    private final View rootView;

    /**
     * Looked up below rootView by bind, so it is a separate object from the root itself.
     */
    @NonNull
    public final ConstraintLayout clInbox;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvAge;

    public NotificationsListitemInboxBinding(@NonNull View rootView, @NonNull ConstraintLayout clInbox,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvAge) {
        this.rootView = rootView;
        this.clInbox = clInbox;
        this.tvHeader = tvHeader;
        this.tvDescription = tvDescription;
        this.tvAge = tvAge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A missing child throws NullPointerException with its resource name.
     */
    @NonNull
    public static NotificationsListitemInboxBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup just tried, so after a break it names the missing
        // view.
        int id;
        // Each failed lookup breaks out of this labeled block. A complete pass returns from inside
        // it, so the lines after it run only when a view was missing.
        missingId: {
            id = R.id.clInbox;
            ConstraintLayout clInbox = ViewBindings.findChildViewById(rootView, id);
            if (clInbox == null) {
                break missingId;
            }
            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvAge;
            AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }
            // Reached only when all four lookups found a view.
            return new NotificationsListitemInboxBinding(rootView, clInbox, tvHeader, tvDescription, tvAge);
        }
        // For example, if tvHeader is absent, id is R.id.tvHeader here and the message carries its
        // full resource name. The tvDescription and tvAge lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
