/*
 * Binds the address bottom-sheet layout: inflate creates the view tree from that layout without a
 * parent and passes it to bind. bind looks up eight required children by id and wraps them
 * together with the MotionLayout root. A missing child stops binding with a NullPointerException
 * naming its id. A root that is not a MotionLayout fails the cast instead.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

public final class MotionListBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final AppCompatImageButton btnAction;

    /**
     * Refers to the same object as rootView whenever the binding is built through bind.
     */
    @NonNull
    public final MotionLayout listMotion;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final LinearLayout button;

    public MotionListBinding(@NonNull MotionLayout rootView, @NonNull AppCompatTextView tvCount,
            @NonNull LinearLayout button, @NonNull FrameLayout flHeaderTop,
            @NonNull AppCompatImageButton btnAction,
            @NonNull AppCompatImageView headerTopAdd, @NonNull MotionLayout listMotion,
            @NonNull RecyclerView listRecyclerView, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.button = button;
        this.btnAction = btnAction;
        this.listMotion = listMotion;
        this.listRecyclerView = listRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is passed as listMotion too: the address sheet's layout has one MotionLayout.
     */
    @NonNull
    public static MotionListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that found nothing.
        // Lookups stop at the first miss, so with tvCount and button both absent only tvCount is
        // reported.
        int id;
        missingId: {
            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) break missingId;
            id = R.id.button;
            LinearLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.flHeaderTop;
            FrameLayout flHeaderTop = ViewBindings.findChildViewById(rootView, id);
            if (flHeaderTop == null) break missingId;
            id = R.id.btnAction;
            AppCompatImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) break missingId;
            id = R.id.headerTopAdd;
            AppCompatImageView headerTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (headerTopAdd == null) break missingId;
            id = R.id.listRecyclerView;
            RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerView == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvTotal;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            // The root is cast twice to fill both the rootView and the listMotion parameters.
            return new MotionListBinding((MotionLayout) rootView, tvCount, button, flHeaderTop, btnAction,
                    headerTopAdd, (MotionLayout) rootView, listRecyclerView, tvTitle, tvTotal);
        }
        // Reached only by a break from the block above; the message appends the full resource name
        // of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MotionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false leaves the returned root detached, so the
        // caller must add it to a container. Layout parameters declared on the XML root are also
        // not applied against any parent.
        return bind(inflater.inflate(R.layout.dialogsandsheet_bottomsheet_address, null, false));
    }
}
