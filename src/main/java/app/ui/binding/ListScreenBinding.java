/*
 * Binds a list screen: a LinearLayoutCompat root with an action button, an emptyIndicator view, a
 * content layout, a RecyclerView and a toolbar. inflate builds the layout with no parent, and bind
 * collects the views by id for the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final View emptyIndicator;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * titleText is accepted but not stored, so bind looks it up only to fill this slot.
     */
    public ListScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton actionButton,
            @NonNull View emptyIndicator, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyIndicator = emptyIndicator;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is not attached anywhere.
        return bind(inflater.inflate(net.tornerel.hungrily.R.layout.address_addresses_fragment, null, false));
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        // findViewById returns null for an id not present and nothing checks it here, so a missing
        // view becomes a null field; the root cast throws ClassCastException if the root is not a
        // LinearLayoutCompat.
        return new ListScreenBinding((LinearLayoutCompat) root, root.findViewById(net.tornerel.hungrily.R.id.actionButton), root.findViewById(net.tornerel.hungrily.R.id.emptyIndicator), root.findViewById(net.tornerel.hungrily.R.id.contentLayout), root.findViewById(net.tornerel.hungrily.R.id.recyclerView), root.findViewById(net.tornerel.hungrily.R.id.toolbar), root.findViewById(net.tornerel.hungrily.R.id.titleText));
    }
}
