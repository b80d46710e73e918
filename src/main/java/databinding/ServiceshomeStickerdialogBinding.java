/*
 * Binds the serviceshome_stickerdialog layout: two text views and a confirm button under a
 * LinearLayout root. inflate produces a detached root and passes it to bind. bind looks up all
 * three children first and only then checks them. A binding is returned only when all three are
 * present and the root is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for serviceshome_stickerdialog: the sticker count, the message and the confirm button.
 */
public final class ServiceshomeStickerdialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvStickerText;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Private, so bind is the only path that can build an instance, and it checks every view
     * first.
     */
    private ServiceshomeStickerdialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvStickerText,
            @NonNull AppCompatTextView tvMessage, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.tvStickerText = tvStickerText;
        this.tvMessage = tvMessage;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceshomeStickerdialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller must put the root into a
        // dialog or window itself.
        return bind(inflater.inflate(R.layout.serviceshome_stickerdialog, null, false));
    }

    /**
     * All three lookups run even if the first one fails, because the null check comes only after
     * them.
     */
    @NonNull
    public static ServiceshomeStickerdialogBinding bind(@NonNull View rootView) {
        AppCompatTextView tvStickerText = ViewBindings.findChildViewById(rootView, R.id.tvStickerText);
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
        MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
        // One combined check means the message does not say which view is missing. It reads the
        // same whether one, two or all three lookups came back null.
        if (tvStickerText == null || tvMessage == null || btnConfirm == null) {
            throw new NullPointerException("Missing required view in serviceshome_stickerdialog");
        }
        // The cast applies to the root only, and is reached only once all three children were
        // found.
        return new ServiceshomeStickerdialogBinding((LinearLayout) rootView, tvStickerText, tvMessage, btnConfirm);
    }
}
