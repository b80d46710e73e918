/*
 * Serves three unrelated callbacks from one class, and which one works depends on the constructor
 * used. A Calendar with an EditPersonalDetailsActivity serves the birthday date picker, a
 * PinAddressFragment with a GoogleMap serves map loading, and a ScrollListener with
 * ScrollHeaderViews serves scrolling. Each callback casts primary and secondary to its own pair,
 * so invoking a callback on an instance built for another throws ClassCastException.
 */
package e1;

import androidx.core.widget.NestedScrollView;

import app.ui.layout2.ScrollHeaderViews;
import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;
import com.google.android.gms.maps.GoogleMap;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import app.profile.Profile;
import strings.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsPresenter;

public final class CallbackAdapter implements GoogleMap.OnMapLoadedCallback, NestedScrollView.OnScrollChangeListener, DatePickerDialog.OnDateSetListener {
    /**
     * Holds the first constructor argument as Object; its real type is fixed only by which
     * constructor ran.
     */
    public final Object primary;

    public final Object secondary;

    /**
     * Writes the picked date to the presenter's profile in the server format and refreshes the
     * save state after that write, so the new birthday counts. It then shows the date in the
     * display format and drops the field's focus.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int newYear, int newMonthOfYear, int newDayOfMonth) {
        Calendar calendar = (Calendar) this.primary;
        EditPersonalDetailsActivity editPersonalDetailsActivity = (EditPersonalDetailsActivity) this.secondary;
        int requestCode = EditPersonalDetailsActivity.REQUEST_CODE;
        // Hour, minute and second are set to zero, but milliseconds keep whatever the calendar
        // held; the month is passed through exactly as the picker gives it.
        calendar.set(newYear, newMonthOfYear, newDayOfMonth, 0, 0, 0);
        EditPersonalDetailsPresenter presenter = editPersonalDetailsActivity.getPresenter();
        String value = editPersonalDetailsActivity.getServerBdayFormat().format(calendar.getTime());
        Profile profile = presenter.updatedProfile;
        // A null or blank formatted string clears the birthday to null instead of storing an empty
        // value.
        profile.setBirthday(value == null || StringUtils.isBlank(value) ? null : value);
        presenter.updateSaveState();
        AwesomeFormNormalEditText birthdayEdittext = editPersonalDetailsActivity.getBinding().etBirthday;
        Object value2 = editPersonalDetailsActivity.getBdayFormat();
        String format = ((SimpleDateFormat) value2).format(calendar.getTime());
        birthdayEdittext.setText(format);
        editPersonalDetailsActivity.getBinding().etBirthday.getEditText().clearFocus();
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
    public void onMapLoaded() {
        // Once the map has drawn, the presenter's wait for it ends.
        ((PinAddressFragment) this.primary).presenter.setMapLoaded(true);
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollHeaderViews.ScrollListener scrollListener = (ScrollHeaderViews.ScrollListener) this.primary;
        ScrollHeaderViews scrollHeaderViews = (ScrollHeaderViews) this.secondary;
        int initialState = ScrollHeaderViews.INITIAL_STATE;
        // Passes true when the view cannot scroll further up, that is, when it sits at the top.
        scrollListener.onStateChanged(!nestedScrollView.canScrollVertically(-1));
        // Fades both views in and grows the header from 85% to full size while scrolling.
        float alpha = (float) scrollY / scrollHeaderViews.collapsedHeight;
        // Alpha grows linearly with scroll and is capped at 1 once scrollY reaches
        // collapsedHeight, for example 100 of 200 gives 0.5.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        scrollHeaderViews.header.setAlpha(alpha);
        scrollHeaderViews.footer.setAlpha(alpha);
        // With collapsedHeight 200 and scrollY 100, this adds 0.075 for a scale of 0.925. At
        // scrollY 400 the sum is 1.15, and the check below keeps the scale at 1.
        float scaleOffset = (((float) scrollY) / scrollHeaderViews.collapsedHeight) * 0.15f;
        float scaledValue = scaleOffset + 0.85f;
        float scale = 1.0f;
        if (!(scaledValue > 1.0f)) {
            scale = scaledValue;
        }
        scrollHeaderViews.header.setScaleX(scale);
        scrollHeaderViews.header.setScaleY(scale);
    }

    public CallbackAdapter(Calendar primary, EditPersonalDetailsActivity secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public CallbackAdapter(PinAddressFragment primary, GoogleMap secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public CallbackAdapter(ScrollHeaderViews.ScrollListener primary, ScrollHeaderViews secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
