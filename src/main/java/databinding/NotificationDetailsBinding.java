/*
 * Holds the five child views of the notification_details layout, looked up by id once when the
 * binding is built, plus the inflated root that getRoot returns. The only way to build one is
 * inflate. It inflates the layout on its own, so the caller must place the root in a window or
 * dialog. The lookups are not checked, so each field holds whatever findViewById returned for its
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for notification_details: the notification's picture, title, description, call to action and close.
 */
public final class NotificationDetailsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final MaterialButton btnCallToAction;

    @NonNull
    public final AppCompatImageButton ibtnClose;

    /**
     * Private, so inflate is the only caller. Each field is fixed here and never changes after
     * construction.
     */
    private NotificationDetailsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivImage = rootView.findViewById(R.id.ivImage);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.btnCallToAction = rootView.findViewById(R.id.btnCallToAction);
        this.ibtnClose = rootView.findViewById(R.id.ibtnClose);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attach false gives a detached root. The root tag's layout
        // params are not resolved against any parent.
        return new NotificationDetailsBinding(inflater.inflate(R.layout.notification_details, null, false));
    }
}
