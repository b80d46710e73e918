/*
 * Holds a typed reference to the tvHeader text view of the notifications_listitem_header layout.
 * bind looks it up under a root of any view type and throws a NullPointerException naming the
 * tvHeader resource when the layout lacks it. The public constructor takes a view that is already
 * found, without checks.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

/**
 * Binding for notifications_listitem_header: the section title of the notifications list.
 */
public final class NotificationsListitemHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvHeader;

    public NotificationsListitemHeaderBinding(@NonNull View rootView, @NonNull AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsListitemHeaderBinding bind(@NonNull View rootView) {
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
        if (tvHeader == null) {
            // The name comes from the root's own resources, so the message gives the id in
            // package:type/name form.
            String missingId = rootView.getResources().getResourceName(R.id.tvHeader);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new NotificationsListitemHeaderBinding(rootView, tvHeader);
    }
}
