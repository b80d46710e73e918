/*
 * Inflates the pin-address screen and keeps references to its toolbar, title, barangay picker,
 * location icon and confirm button. inflate creates the view tree, and the constructor then
 * fetches each child by id, so a binding can also wrap a root that was inflated elsewhere. getRoot
 * hands the tree back so it can be attached to a window or a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for addresss_pinaddress_fragment: the map with its pin, the city and barangay pickers
 * and the confirm button.
 */
public final class AddresssPinaddressFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final MaterialButton btnSelectBarangay;
    @NonNull
    public final AppCompatImageView ivMyLocation;
    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Each findViewById searches rootView and all its descendants. The result is cast to the
     * field's type on assignment, so an id that belongs to a view of another type throws
     * ClassCastException here.
     */
    public AddresssPinaddressFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.btnSelectBarangay = rootView.findViewById(R.id.btnSelectBarangay);
        this.ivMyLocation = rootView.findViewById(R.id.ivMyLocation);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddresssPinaddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root is left unattached and gets no
        // layout parameters from a parent. Whoever shows it must add it.
        return new AddresssPinaddressFragmentBinding(inflater.inflate(R.layout.addresss_pinaddress_fragment, null, false));
    }
}
