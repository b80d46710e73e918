/*
 * Groups the views of a screen built on a CoordinatorLayout with a collapsing app bar, a toolbar
 * and a nested scroll view. It exposes buttons, a checkbox, an edit text, a frame, icons, rows and
 * labels as final fields. Instances are made only through the public constructor, so whoever
 * builds one looks up every view itself and passes them all in parameter order. getRoot then
 * returns the outer coordinator layout.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class CollapsingHeaderBinding implements ViewBinding {

    /**
     * The three buttons take the first, second and third MaterialButton arguments in that order,
     * so swapping arguments at a call site swaps which field each button lands in.
     */
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final MaterialButton neutralButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * leftIcon and rightIcon come from the third and fourth image-view arguments, not the first
     * two.
     */
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    /**
     * The five row fields map to the third through seventh LinearLayout arguments: layoutFirst is
     * linearLayout3 and layoutFifth is linearLayout7.
     */
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final LinearLayout layoutFifth;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The ten label fields map in order to the fourth through thirteenth text-view arguments, so
     * labelOne is appCompatTextView4 and labelTen is appCompatTextView13.
     */
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;
    @NonNull
    public final AppCompatTextView labelTen;
    /**
     * Always the first constructor argument, not the second coordinator layout passed further down
     * the list.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Takes forty-two views, and parameter order is the only contract: the compiler cannot tell
     * when two arguments of the same type sit in each other's slots.
     */
    public CollapsingHeaderBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3, @NonNull CheckBox checkBox, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView10, @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView12, @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView15) {
        this.rootLayout = coordinatorLayout;
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
        this.neutralButton = materialButton3;
        // checkBox, editText, frameLayout, scrollView and toolbar each have the only argument of
        // their type, so a mix-up among same-typed views cannot shift them.
        this.checkBox = checkBox;
        this.editText = appCompatEditText;
        this.frameLayout = frameLayout;
        this.leftIcon = appCompatImageView3;
        this.rightIcon = appCompatImageView4;
        this.layoutFirst = linearLayout3;
        this.layoutSecond = linearLayout4;
        this.layoutThird = linearLayout5;
        this.layoutFourth = linearLayout6;
        this.layoutFifth = linearLayout7;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.labelOne = appCompatTextView4;
        this.labelTwo = appCompatTextView5;
        this.labelThree = appCompatTextView6;
        this.labelFour = appCompatTextView7;
        this.labelFive = appCompatTextView8;
        this.labelSix = appCompatTextView9;
        this.labelSeven = appCompatTextView10;
        this.labelEight = appCompatTextView11;
        this.labelNine = appCompatTextView12;
        this.labelTen = appCompatTextView13;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
