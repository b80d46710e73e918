/*
 * Holds typed references to the views of the address_view_fragment layout, filled once in the
 * constructor by findViewById on the given root. inflate creates the layout with no parent and
 * passes its root in. The root is kept as a plain View, so no root type is required.
 */
package net.tornerel.hungrily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;

import net.tornerel.hungrily.R;

/**
 * Binding for address_view_fragment: one saved address with its map preview, edit and delete.
 */
public final class AddressViewFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final FrameLayout flImage;
    @NonNull
    public final AppCompatTextView tvBarangay;
    @NonNull
    public final AppCompatTextView tvCity;
    @NonNull
    public final AppCompatImageView ivDummyMap;
    @NonNull
    public final AwesomeFormNormalEditText etHouseAndBuilding;
    @NonNull
    public final AwesomeFormNormalEditText etStreetSubdivision;
    @NonNull
    public final AwesomeFormNormalEditText etNearbyLandmark;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llDelete;

    /**
     * Each lookup returns null when the layout lacks that id, and nothing here checks the results,
     * so a renamed id only fails when a caller uses that field. The constructor is public, so any
     * already inflated root of this layout can be wrapped directly.
     */
    public AddressViewFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.ivIcon = rootView.findViewById(R.id.ivIcon);
        this.flImage = rootView.findViewById(R.id.flImage);
        this.tvBarangay = rootView.findViewById(R.id.tvBarangay);
        this.tvCity = rootView.findViewById(R.id.tvCity);
        this.ivDummyMap = rootView.findViewById(R.id.ivDummyMap);
        this.etHouseAndBuilding = rootView.findViewById(R.id.etHouseAndBuilding);
        this.etStreetSubdivision = rootView.findViewById(R.id.etStreetSubdivision);
        this.etNearbyLandmark = rootView.findViewById(R.id.etNearbyLandmark);
        this.llEdit = rootView.findViewById(R.id.llEdit);
        this.llDelete = rootView.findViewById(R.id.llDelete);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back detached and without parent
        // layout params.
        return new AddressViewFragmentBinding(inflater.inflate(R.layout.address_view_fragment, null, false));
    }
}
