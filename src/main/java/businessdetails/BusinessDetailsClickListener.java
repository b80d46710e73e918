/*
 * Sends a click on the business details screen to the presenter's view, with clickType picking the
 * action. Type 0 shows the overview's contact number as a message and type 1 calls hideLoading10.
 * Any other value builds a navigation query from the overview's coordinates and passes it to
 * showAddress. Each branch fetches the presenter from the activity when the click happens, and
 * does nothing when that presenter has no view attached.
 */
package businessdetails;

import android.view.View;

import address4.Coordinates;

import checks.NullChecks;

import java.util.Locale;

import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity;
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview;

public final class BusinessDetailsClickListener implements View.OnClickListener {
    /**
     * Set at construction; every value other than 0 and 1 takes the navigation branch.
     */
    public final int clickType;
    public final BusinessDetailsActivity activity;

    public BusinessDetailsClickListener(final BusinessDetailsActivity activity, final int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.clickType) {
            case 0: {
                final BusinessDetailsActivity currentActivity = this.activity;
                final int defaultInt = BusinessDetailsActivity.DEFAULT_INT;
                NullChecks.checkParameterNotNull(currentActivity, "this$0");
                final BusinessDetailsPresenter presenter = currentActivity.getPresenter();
                final BusinessDetailsView detailsView = presenter.view;
                if (detailsView != null) {
                    final BusinessDetailsOverview overview = presenter.overview;
                    // A missing overview still makes the call, passing null as the message.
                    detailsView.showMessage(((overview != null) ? overview.contactNumber : null));
                    return;
                }
                break;
            }
            case 1: {
                final BusinessDetailsActivity currentActivity = this.activity;
                final int defaultInt = BusinessDetailsActivity.DEFAULT_INT;
                NullChecks.checkParameterNotNull(currentActivity, "this$0");
                final BusinessDetailsView detailsView = currentActivity.getPresenter().view;
                if (detailsView != null) {
                    detailsView.hideLoading10();
                    return;
                }
                break;
            }
            default: {
                final BusinessDetailsActivity currentActivity = this.activity;
                final int defaultInt = BusinessDetailsActivity.DEFAULT_INT;
                NullChecks.checkParameterNotNull(currentActivity, "this$0");
                final BusinessDetailsPresenter presenter = currentActivity.getPresenter();
                final Locale english = Locale.ENGLISH;
                final Object[] coordinateArgs = new Object[2];
                final BusinessDetailsOverview overviewForLatitude = presenter.overview;
                Double latitude;
                Coordinates latitudeCoordinates;
                // Latitude stays null when the overview or its coordinates are missing; the
                // longitude block below makes the same check on its own.
                if (overviewForLatitude != null && (latitudeCoordinates = overviewForLatitude.coordinates) != null) {
                    latitude = latitudeCoordinates.latitude;
                } else {
                    latitude = null;
                }
                coordinateArgs[0] = latitude;
                final BusinessDetailsOverview overviewForLongitude = presenter.overview;
                Double longitude = null;
                // Once a longitude is found, the break skips the null fallback that follows.
                resolveLongitude: {
                    if (overviewForLongitude != null) {
                        final Coordinates coordinates = overviewForLongitude.coordinates;
                        if (coordinates != null) {
                            longitude = coordinates.longitude;
                            break resolveLongitude;
                        }
                    }
                    longitude = null;
                }
                coordinateArgs[1] = longitude;
                // Locale.ENGLISH keeps a dot as the decimal separator on any device locale, and %f
                // prints six decimals, so 51.5 and -0.12 give
                // google.navigation:q=51.500000,-0.120000.
                final String format = String.format(english, "google.navigation:q=%f,%f", coordinateArgs);
                NullChecks.checkExpressionNotNull(format, "format(\n            Loca\u2026ates?.longitude\n        )");
                final BusinessDetailsView detailsView = presenter.view;
                if (detailsView != null) {
                    detailsView.showAddress(format);
                    return;
                }
                break;
            }
        }
    }
}
