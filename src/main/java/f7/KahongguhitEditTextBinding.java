/*
 * Groups the views of the kahongguhitedittext_layout layout: a content row, a label, a prefix, a
 * separator, a show/hide password icon, a tooltip and the value field. No inflation, lookup or
 * check happens here. The constructor stores exactly the views its caller passes, and getRoot
 * returns the ConstraintLayout given as rootView.
 */
package f7;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for kahongguhitedittext_layout, merged into the KahongguhitEditText that inflates it.
 */
public final class KahongguhitEditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout ketContent;

    @NonNull
    public final TextView ketLabel;

    @NonNull
    public final TextView ketPrefix;

    @NonNull
    public final View ketSeparator;

    @NonNull
    public final ImageView ketShowHidePassword;

    @NonNull
    public final TextView ketTooltip;

    @NonNull
    public final EditText ketValue;

    /**
     * Every argument is stored unchanged. Any null or mismatched view would come from the caller,
     * since nothing here looks views up.
     */
    public KahongguhitEditTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout ketContent,
            @NonNull TextView ketLabel,
            @NonNull TextView ketPrefix,
            @NonNull View ketSeparator,
            @NonNull ImageView ketShowHidePassword,
            @NonNull TextView ketTooltip,
            @NonNull EditText ketValue
    ) {
        this.rootView = rootView;
        this.ketContent = ketContent;
        this.ketLabel = ketLabel;
        this.ketPrefix = ketPrefix;
        this.ketSeparator = ketSeparator;
        this.ketShowHidePassword = ketShowHidePassword;
        this.ketTooltip = ketTooltip;
        this.ketValue = ketValue;
    }

    /**
     * Declared to return View, so callers must cast to reach ConstraintLayout methods, or use the
     * rootView field directly.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
