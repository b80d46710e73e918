package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for a LinearLayout root with an icon, a title and a ViewPager.
 */
public final class PagerBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ViewPager pager;

    /**
     * Of the two LinearLayouts only the first is kept, as the root; the first text view becomes
     * title and the second has no field.
     */
    public PagerBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull ViewPager viewPager) {
        this.rootLayout = linearLayout;
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
        this.pager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
