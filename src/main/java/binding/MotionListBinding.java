package binding;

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

/**
 * Binding whose root is a MotionLayout. listMotion is a separate field, and it is the same view as
 * rootView only if the caller passes the same object for both.
 */
public final class MotionListBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final AppCompatImageButton btnAction;

    @NonNull
    public final MotionLayout listMotion;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final LinearLayout button;

    /**
     * Only six of the ten arguments are kept. flHeaderTop, headerTopAdd, tvTitle and tvTotal are
     * dropped, so code that needs them must look them up from the root.
     */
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
}
