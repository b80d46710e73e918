/*
 * Routes many screens' clicks through one View.OnClickListener class. Each constructor stores a
 * target object and an integer kind, and onClick switches on kind, casts target back to the type
 * that constructor took, and runs that screen's action. The actions take a few shapes: pressing
 * back on a fragment's host activity, dismissing a dialog, forwarding to a presenter or its
 * attached view, or calling a listener the target holds. Both fields are fixed at construction, so
 * one dispatcher serves one target for its whole life.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.carousel.CarouselFlexiItem;
import app.carousel.CarouselPoster;
import app.cart.CartView;
import app.checkout.SuccessDialog;
import feature.welcome.nav.WelcomeNavigator;
import app.verification.VerificationView;
import feature.welcome.WelcomePresenter;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment;
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.mvp.SingleButtonClick;
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.cart.CartActivity;
import net.tornerel.module.feature.checkout2.CheckoutActivity;
import net.tornerel.module.feature.checkout2.CheckoutPresenter;
import net.tornerel.module.feature.services.home.StickerDialog;
import net.tornerel.module.feature.services.home.carousel.CarouselDialog;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.reservations.home.RecommendCateringDialog;

// Shared click listener; kind selects which target's click handling runs.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the switch branch; only the constructors set it, using 0 to 6, 8 to 11 and 13 to 20,
     * with no constructor for 7 or 12.
     */
    public final int kind;
    /**
     * The object the click acts on; its runtime type is whatever the matching constructor took,
     * and onClick relies on that when it casts by kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Hands both the edit text and the clicked view to a static helper on the widget.
            case 0: KahongguhitEditText.togglePasswordVisibility((KahongguhitEditText) target, view); break;
            case 1: {
                // getActivity() returns null while the fragment is not attached to an activity, so
                // the back press is skipped then; cases 2 to 4 repeat this for the other address
                // fragments.
                Fragment fragment = (AddressesFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                Fragment fragment = (CompleteOrEditAddressFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 3: {
                Fragment fragment = (PinAddressFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 4: {
                Fragment fragment = (ViewAddressFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 5: {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) target;
                // The presenter's view field can be null, so the call is guarded; both title and
                // message are passed as null.
                VerificationView verificationView = dialog.getPresenter().view;
                if (verificationView != null) {
                    verificationView.showMessageAndTitle(null, null);
                }
                break;
            }
            case 6: {
                // Only dismiss() is needed, so the banned dialog is used through its
                // DialogFragment type and simply closes itself.
                DialogFragment dialog = (BannedDialog) target;
                dialog.dismiss();
                break;
            }
            case 8: {
                VerificationForSignUpActivity activity = (VerificationForSignUpActivity) target;
                // Same guarded shape as kind 5, but the view comes from the presenter's getView()
                // and is a WelcomeNavigator.
                WelcomeNavigator verificationView = activity.getPresenter().getView();
                if (verificationView != null) {
                    verificationView.showTitleAndMessage(null, null);
                }
                break;
            }
            case 9: {
                CartActivity activity = (CartActivity) target;
                // Proceed is passed to the cart view held by the presenter rather than handled by
                // the activity, and nothing happens when that view is null.
                CartView cartView = activity.getPresenter().view;
                if (cartView != null) {
                    cartView.onProceedClicked();
                }
                break;
            }
            case 10: {
                CheckoutActivity activity = (CheckoutActivity) target;
                CheckoutPresenter presenter = activity.getPresenter();
                // The checkbox state is read at click time, so checked claims free delivery and
                // unchecked calls the separate unclaim path.
                if (activity.getFreeDeliveryCheckBox().isChecked()) {
                    presenter.claimFreeDelivery();
                } else {
                    presenter.unclaimFreeDelivery();
                }
                break;
            }
            case 11: {
                SuccessDialog dialog = (SuccessDialog) target;
                // The listener is fetched on each click and called directly; this branch does not
                // dismiss the dialog.
                SuccessDialog.SuccessListener listener = dialog.getListener();
                listener.onDone();
                break;
            }
            case 13: {
                DialogFragment dialog = (StickerDialog) target;
                dialog.dismiss();
                break;
            }
            case 14: {
                CarouselDialog carouselDialog = (CarouselDialog) target;
                // The carousel listener hears about the dismissal first, and only then is the
                // fragment's underlying Dialog closed.
                carouselDialog.getOnCarouselDialogListener().onDismiss();
                Dialog dialog = carouselDialog.getDialog();
                dialog.dismiss();
                break;
            }
            case 15: {
                CarouselFlexiItem item = (CarouselFlexiItem) target;
                // Passes the poster stored on this item, so each item reports its own poster to
                // the shared listener.
                CarouselPoster poster = item.poster;
                item.getOnCarouselDialogListener().onPosterClick(poster);
                break;
            }
            case 16: {
                SplashActivity activity = (SplashActivity) target;
                // Delegates to the splash activity's own retry().
                activity.retry();
                break;
            }
            case 17: {
                WelcomeActivity activity = (WelcomeActivity) target;
                WelcomePresenter presenter = activity.getPresenter();
                // The attached view is asked to pick a location, starting from the preselected one.
                presenter.onGetStartedClicked();
                break;
            }
            case 18: {
                Activity activity = (SelectLocationActivity) target;
                // finish() ends the location activity, taking it off the back stack.
                activity.finish();
                break;
            }
            case 19: {
                RecommendCateringDialog dialog = (RecommendCateringDialog) target;
                RecommendCateringDialog.OnRecommendCateringDialogListener listener = dialog.getOnRecommendCateringDialogListener();
                // The listener is told to cancel before the dialog is dismissed, the same
                // notify-then-close order as kind 14.
                listener.cancel();
                dialog.dismiss();
                break;
            }
            default: {
                // Covers kind 20 and any kind without its own case; an unset callback makes the
                // click a no-op.
                SingleButtonClick endpoint = (SingleButtonClick) target;
                // Besides kind 0, this is the only branch that passes the clicked view on.
                endpoint.invoke(view);
                break;
            }
        }
    }

    /**
     * Each constructor pairs one target type with the kind its case casts to; adding a target
     * needs a constructor and a case with the same number, or its kind falls to the default branch
     * and the cast to SingleButtonClick fails.
     */
    public ClickDispatcher(KahongguhitEditText kahongguhitEditText) { kind = 0; target = kahongguhitEditText; }
    public ClickDispatcher(AddressesFragment addressesFragment) { kind = 1; target = addressesFragment; }
    public ClickDispatcher(CompleteOrEditAddressFragment completeOrEditAddressFragment) { kind = 2; target = completeOrEditAddressFragment; }
    public ClickDispatcher(PinAddressFragment pinAddressFragment) { kind = 3; target = pinAddressFragment; }
    public ClickDispatcher(ViewAddressFragment viewAddressFragment) { kind = 4; target = viewAddressFragment; }
    public ClickDispatcher(VerificationBottomSheetDialog verificationBottomSheetDialog) { kind = 5; target = verificationBottomSheetDialog; }
    public ClickDispatcher(BannedDialog bannedDialog) { kind = 6; target = bannedDialog; }
    public ClickDispatcher(VerificationForSignUpActivity verificationForSignUpActivity) { kind = 8; target = verificationForSignUpActivity; }
    public ClickDispatcher(CartActivity cartActivity) { kind = 9; target = cartActivity; }
    public ClickDispatcher(CheckoutActivity checkoutActivity) { kind = 10; target = checkoutActivity; }
    public ClickDispatcher(SuccessDialog successDialog) { kind = 11; target = successDialog; }
    public ClickDispatcher(StickerDialog stickerDialog) { kind = 13; target = stickerDialog; }
    public ClickDispatcher(CarouselDialog carouselDialog) { kind = 14; target = carouselDialog; }
    public ClickDispatcher(CarouselFlexiItem carouselFlexiItem) { kind = 15; target = carouselFlexiItem; }
    public ClickDispatcher(SplashActivity splashActivity) { kind = 16; target = splashActivity; }
    public ClickDispatcher(WelcomeActivity welcomeActivity) { kind = 17; target = welcomeActivity; }
    public ClickDispatcher(SelectLocationActivity selectLocationActivity) { kind = 18; target = selectLocationActivity; }
    public ClickDispatcher(RecommendCateringDialog recommendCateringDialog) { kind = 19; target = recommendCateringDialog; }
    public ClickDispatcher(SingleButtonClick singleButtonClick) { kind = 20; target = singleButtonClick; }
}
