/*
 * Binds a layout whose root is a LinearLayout holding an icon, a title and a ViewPager. inflate
 * builds the layout without a parent and hands it to bind, which resolves each id through find and
 * passes the views to the constructor in parameter order. getRoot returns the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;
import androidx.viewpager.widget.ViewPager;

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
     * The root comes first, and the icon, title and pager fields take the second, third and sixth
     * arguments.
     */
    public PagerBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull ViewPager viewPager) {
        this.rootLayout = linearLayout;
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
        this.pager = viewPager;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.checkout_payment_sheet, null, false));
    }

    /**
     * Views in the constructor's order; a missing id throws with its resource name.
     */
    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // All five lookups run before the constructor, left to right. The first absent id in that
        // order, starting with icon, is the one named in the thrown message.
        return new PagerBinding((LinearLayout) rootView, find(rootView, R.id.icon), find(rootView, R.id.title), find(rootView, R.id.llHeader), find(rootView, R.id.tvSubtitle), find(rootView, R.id.pager));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
