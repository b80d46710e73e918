/*
 * Gives typed access to the views of the reservation_form_editor layout. inflate creates the
 * layout unattached and passes its root to bind, which looks up fifty-four views by id and hands
 * them, with the root, to the constructor in argument order. Field names and ids differ
 * throughout, so only a field's position in bind's call decides which view it holds; for example,
 * avatarImage is the view with id btn_add_person. The constructor keeps forty-seven arguments as
 * fields and drops the other eight after bind has checked that they exist.
 */
package app.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.jaiselrahman.hintspinner.HintSpinner;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;
import net.tornerel.module.reservations.ReservationNestedScrollView;

public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * editButton is bound from btn_back.
   */
  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final ShapeableImageView bannerImage;

  /**
   * saveButton is bound from btn_request.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * searchInput is bound from et_remarks.
   */
  @NonNull
  public final KahongguhitEditText searchInput;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  /**
   * thumbTwo is bound from iv_static_map.
   */
  @NonNull
  public final ShapeableImageView thumbTwo;

  /**
   * optionsOne through optionsSeven come from ll_details, ll_directions, ll_info, ll_occasions,
   * ll_person_count1, ll_person_count2 and ll_reservation_details, in that order, and optionsEight
   * comes from ll_title.
   */
  @NonNull
  public final LinearLayout optionsOne;

  @NonNull
  public final LinearLayout optionsTwo;

  @NonNull
  public final LinearLayout optionsThree;

  @NonNull
  public final LinearLayout optionsFour;

  @NonNull
  public final LinearLayout optionsFive;

  @NonNull
  public final LinearLayout optionsSix;

  @NonNull
  public final LinearLayout optionsSeven;

  @NonNull
  public final LinearLayout optionsEight;

  /**
   * ReservationNestedScrollView comes from the net.tornerel reservations module, not from androidx.
   */
  @NonNull
  public final ReservationNestedScrollView reservationScroll;

  /**
   * optionsNine is bound from other_header.
   */
  @NonNull
  public final LinearLayout optionsNine;

  /**
   * tabs, stub and pager come from rl_indicator, rl_shimmer_view and rl_vp_photos.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * Once a ViewStub is inflated it replaces itself in its parent, so after that this field points
   * at a view that is no longer in the tree. Keep the view that inflate returns instead.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ViewPager pager;

  /**
   * This field is filled from the avatarShadeImage3 argument, which bind takes from sip_logo.
   */
  @NonNull
  public final ShapeableImageView badgeImage;

  /**
   * cityPicker and provincePicker are bound from sp_occasions and sp_person_count; spinner below
   * is bound from sp_time.
   */
  @NonNull
  public final HintSpinner cityPicker;

  @NonNull
  public final HintSpinner provincePicker;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * This field takes the constructor's background2 argument, found at table_header. It does not
   * take the LinearLayout argument named headerLayout, which bind finds at header_layout and the
   * constructor drops.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * titleOne through titleFourteen follow bind's tv_ ids in order from tv_account_name to
   * tv_toolbar_name; for example, titleThree is tv_date and titleTwelve is tv_selected_time.
   */
  @NonNull
  public final AppCompatTextView titleOne;

  @NonNull
  public final AppCompatTextView titleTwo;

  @NonNull
  public final AppCompatTextView titleThree;

  @NonNull
  public final AppCompatTextView titleFour;

  @NonNull
  public final AppCompatTextView titleFive;

  @NonNull
  public final AppCompatTextView titleSix;

  @NonNull
  public final AppCompatTextView titleSeven;

  @NonNull
  public final AppCompatTextView titleEight;

  @NonNull
  public final AppCompatTextView titleNine;

  @NonNull
  public final AppCompatTextView titleTen;

  @NonNull
  public final AppCompatTextView titleEleven;

  @NonNull
  public final AppCompatTextView titleTwelve;

  @NonNull
  public final AppCompatTextView titleThirteen;

  @NonNull
  public final AppCompatTextView titleFourteen;

  /**
   * The constructor does not store builtText, avatarShadeImage, contentImage, background,
   * headerLayout, buttons, avatarShadeImage2 or divider. Many neighbouring arguments share a type,
   * so a reordering in bind that keeps the types aligned still compiles and binds the wrong view.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull MaterialButton editButton,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView builtText,
      @NonNull ShapeableImageView thumbImage, @NonNull ShapeableImageView logoImage,
      @NonNull ShapeableImageView bannerImage, @NonNull MaterialButton saveButton,
      @NonNull ShapeableImageView photoImage, @NonNull ConstraintLayout contentLayout,
      @NonNull KahongguhitEditText searchInput, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView avatarShadeImage,
      @NonNull AppCompatImageView iconThree, @NonNull ShapeableImageView contentImage,
      @NonNull ShapeableImageView thumbTwo, @NonNull View background,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout optionsOne,
      @NonNull LinearLayout optionsTwo, @NonNull LinearLayout optionsThree,
      @NonNull LinearLayout optionsFour, @NonNull LinearLayout optionsFive,
      @NonNull LinearLayout optionsSix, @NonNull LinearLayout optionsSeven,
      @NonNull LinearLayout buttons, @NonNull LinearLayout optionsEight,
      @NonNull ReservationNestedScrollView reservationScroll, @NonNull LinearLayout optionsNine,
      @NonNull TabLayout tabs, @NonNull ViewStub stub, @NonNull ViewPager pager,
      @NonNull AppCompatImageView avatarShadeImage2,
      @NonNull ShapeableImageView avatarShadeImage3, @NonNull HintSpinner cityPicker,
      @NonNull HintSpinner provincePicker, @NonNull AppCompatSpinner spinner,
      @NonNull ConstraintLayout background2, @NonNull AppCompatTextView titleOne,
      @NonNull AppCompatTextView titleTwo, @NonNull AppCompatTextView titleThree,
      @NonNull AppCompatTextView titleFour, @NonNull AppCompatTextView titleFive,
      @NonNull AppCompatTextView titleSix, @NonNull AppCompatTextView titleSeven,
      @NonNull AppCompatTextView titleEight, @NonNull AppCompatTextView titleNine,
      @NonNull AppCompatTextView titleTen, @NonNull AppCompatTextView titleEleven,
      @NonNull AppCompatTextView titleTwelve, @NonNull AppCompatTextView titleThirteen,
      @NonNull AppCompatTextView titleFourteen, @NonNull View divider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.editButton = editButton;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.logoImage = logoImage;
    this.bannerImage = bannerImage;
    this.saveButton = saveButton;
    this.photoImage = photoImage;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.thumbTwo = thumbTwo;
    this.optionsOne = optionsOne;
    this.optionsTwo = optionsTwo;
    this.optionsThree = optionsThree;
    this.optionsFour = optionsFour;
    this.optionsFive = optionsFive;
    this.optionsSix = optionsSix;
    this.optionsSeven = optionsSeven;
    this.optionsEight = optionsEight;
    this.reservationScroll = reservationScroll;
    this.optionsNine = optionsNine;
    this.tabs = tabs;
    this.stub = stub;
    this.pager = pager;
    // badgeImage takes the third shade argument; no argument shares its name.
    this.badgeImage = avatarShadeImage3;
    this.cityPicker = cityPicker;
    this.provincePicker = provincePicker;
    this.spinner = spinner;
    // The field headerLayout gets background2, and the LinearLayout argument named headerLayout
    // goes unused.
    this.headerLayout = background2;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.titleSix = titleSix;
    this.titleSeven = titleSeven;
    this.titleEight = titleEight;
    this.titleNine = titleNine;
    this.titleTen = titleTen;
    this.titleEleven = titleEleven;
    this.titleTwelve = titleTwelve;
    this.titleThirteen = titleThirteen;
    this.titleFourteen = titleFourteen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and left unattached, so the caller adds getRoot() to
    // its container.
    return bind(inflater.inflate(R.layout.reservation_form_editor, null, false));
  }

  /**
   * Views in the constructor's order; a missing id throws with its resource name.
   */
  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Each find call takes its type from the parameter in that position, so an id whose view is of
    // another class fails with ClassCastException. A missing id fails in find even for arguments
    // the constructor drops.
    return new EditorBinding((ConstraintLayout) rootView,
        find(rootView, R.id.btn_add_person),
        find(rootView, R.id.btn_back),
        find(rootView, R.id.btn_date),
        find(rootView, R.id.built_text),
        find(rootView, R.id.btn_minus_person),
        find(rootView, R.id.btn_occasion),
        find(rootView, R.id.btn_person_count),
        find(rootView, R.id.btn_request),
        find(rootView, R.id.btn_time),
        find(rootView, R.id.cl_static_map),
        find(rootView, R.id.et_remarks),
        find(rootView, R.id.iv_account_banner),
        find(rootView, R.id.iv_chevron),
        find(rootView, R.id.avatar_shade_image),
        find(rootView, R.id.iv_other_banner),
        find(rootView, R.id.content_image),
        find(rootView, R.id.iv_static_map),
        find(rootView, R.id.background),
        find(rootView, R.id.header_layout),
        find(rootView, R.id.ll_details),
        find(rootView, R.id.ll_directions),
        find(rootView, R.id.ll_info),
        find(rootView, R.id.ll_occasions),
        find(rootView, R.id.ll_person_count1),
        find(rootView, R.id.ll_person_count2),
        find(rootView, R.id.ll_reservation_details),
        find(rootView, R.id.buttons),
        find(rootView, R.id.ll_title),
        find(rootView, R.id.nv_form),
        find(rootView, R.id.other_header),
        find(rootView, R.id.rl_indicator),
        find(rootView, R.id.rl_shimmer_view),
        find(rootView, R.id.rl_vp_photos),
        find(rootView, R.id.avatar_shade_image2),
        find(rootView, R.id.sip_logo),
        find(rootView, R.id.sp_occasions),
        find(rootView, R.id.sp_person_count),
        find(rootView, R.id.sp_time),
        find(rootView, R.id.table_header),
        find(rootView, R.id.tv_account_name),
        find(rootView, R.id.tv_address),
        find(rootView, R.id.tv_date),
        find(rootView, R.id.tv_info),
        find(rootView, R.id.tv_no_occasions),
        find(rootView, R.id.tv_no_time_slots),
        find(rootView, R.id.tv_other_description),
        find(rootView, R.id.tv_other_name),
        find(rootView, R.id.tv_persons),
        find(rootView, R.id.tv_reservation_details),
        find(rootView, R.id.tv_reserved_for),
        find(rootView, R.id.tv_selected_time),
        find(rootView, R.id.tv_tag_line),
        find(rootView, R.id.tv_toolbar_name),
        find(rootView, R.id.divider));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only the root's descendants are searched, never the root itself.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is resolved only on this failure path, for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
