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
import profiledelete.AccountSettingsView;
import services.ProfileServiceEndpoint;
import signup.SignUpView;
import signupverification.SignUpVerificationView;
import state.LoadState;
import app.verification.VerificationView;
import feature.welcome.WelcomePresenter;
import feature.welcome.WelcomeView;
import app.overlay.request.i_2;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment;
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog;
import net.tornerel.module.feature.authentication.signup.SignUpFragment;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.cart.CartActivity;
import net.tornerel.module.feature.checkout2.CheckoutActivity;
import net.tornerel.module.feature.checkout2.CheckoutPresenter;
import net.tornerel.module.feature.checkout2.CheckoutPresenter$unclaimFreeDelivery$1;
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.services.home.StickerDialog;
import net.tornerel.module.feature.services.home.carousel.CarouselDialog;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomePresenter$onGetStartedClicked$1;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.reservations.home.RecommendCateringDialog;

// Shared click listener; kind selects which target's click handling runs.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Set only by the constructors and never changed, so each instance always runs the same case.
     */
    public final int kind;
    /**
     * Cast in onClick to the type that kind implies; the cast fails if the two disagree.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: KahongguhitEditText.togglePasswordVisibility((KahongguhitEditText) target, view); break;
            case 1: {
                // getActivity is null once the fragment is detached, so a late click does nothing
                // instead of pressing back.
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
                // The presenter's view is null while detached; the click is then dropped rather
                // than verifying.
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) target;
                VerificationView verificationView = dialog.getPresenter().view;
                if (verificationView != null) {
                    verificationView.onVerifyClicked(null, null);
                }
                break;
            }
            case 6: {
                DialogFragment dialog = (BannedDialog) target;
                dialog.dismiss();
                break;
            }
            case 7: {
                SignUpFragment fragment = (SignUpFragment) target;
                SignUpView signUpView = fragment.getPresenter().view;
                if (signUpView != null) {
                    signUpView.onLoginClicked();
                }
                break;
            }
            case 8: {
                VerificationForSignUpActivity activity = (VerificationForSignUpActivity) target;
                SignUpVerificationView verificationView = activity.getPresenter().view;
                if (verificationView != null) {
                    verificationView.onVerifyClicked(null, null);
                }
                break;
            }
            case 9: {
                CartActivity activity = (CartActivity) target;
                CartView cartView = activity.getPresenter().view;
                if (cartView != null) {
                    cartView.onProceedClicked();
                }
                break;
            }
            case 10: {
                CheckoutActivity activity = (CheckoutActivity) target;
                CheckoutPresenter presenter = activity.getPresenter();
                // Reads the checkbox at click time: checked claims free delivery, unchecked runs
                // the unclaim through the presenter's scope.
                if (activity.getBinding().freeDeliveryCheckBox.isChecked()) {
                    presenter.claimFreeDelivery();
                } else {
                    n6.g_2.j(presenter.scopeProvider.scope, null, null,
                            new CheckoutPresenter$unclaimFreeDelivery$1(presenter, null), 3, null);
                }
                break;
            }
            case 11: {
                SuccessDialog dialog = (SuccessDialog) target;
                // Unlike the presenter views, this listener is called without a null check.
                SuccessDialog.OnSuccessOrderDialogListener listener = dialog.onSuccessOrderDialogListener;
                listener.onConfirmClicked();
                break;
            }
            case 12: {
                ProfileActivity activity = (ProfileActivity) target;
                AccountSettingsView settingsView = activity.getPresenter().view;
                if (settingsView != null) {
                    settingsView.openAccountSettings();
                }
                break;
            }
            case 13: {
                DialogFragment dialog = (StickerDialog) target;
                dialog.dismiss();
                break;
            }
            case 14: {
                CarouselDialog carouselDialog = (CarouselDialog) target;
                // The listener is told before the dialog is dismissed, so it runs while the dialog
                // is still showing.
                carouselDialog.getListener().onDismiss();
                Dialog dialog = carouselDialog.getDialog();
                dialog.dismiss();
                break;
            }
            case 15: {
                CarouselFlexiItem item = (CarouselFlexiItem) target;
                CarouselPoster poster = item.poster;
                // Clicks on a poster that is still loading are ignored.
                if (!(poster.state instanceof LoadState.Loading)) {
                    item.listener.onPosterClicked(poster);
                }
                break;
            }
            case 16: {
                SplashActivity activity = (SplashActivity) target;
                activity.getPresenter().onRetryClicked();
                break;
            }
            case 17: {
                WelcomeActivity activity = (WelcomeActivity) target;
                WelcomePresenter presenter = activity.getPresenter();
                WelcomeView welcomeView = presenter.view;
                if (welcomeView != null) {
                    WelcomePresenter.LocationSelection selection = presenter.selection;
                    // With no selection, both id and name go out as null.
                    welcomeView.navigateNext(selection == null ? null : selection.id, selection != null ? selection.name : null,
                            new WelcomePresenter$onGetStartedClicked$1(presenter));
                }
                break;
            }
            case 18: {
                Activity activity = (SelectLocationActivity) target;
                activity.finish();
                break;
            }
            case 19: {
                RecommendCateringDialog dialog = (RecommendCateringDialog) target;
                RecommendCateringDialog.OnRecommendCateringDialogListener listener = dialog.onRecommendCateringDialogListener;
                // The listener runs first and the dialog is dismissed afterwards.
                listener.onRecommendClicked();
                dialog.dismiss();
                break;
            }
            default: {
                // Covers kind 20 and any kind without its own case.
                ProfileServiceEndpoint endpoint = (ProfileServiceEndpoint) target;
                e6.a_2<i_2> onClick = endpoint.onClick;
                // An unset onClick makes the click a no-op.
                if (onClick != null) {
                    onClick.invoke();
                }
                break;
            }
        }
    }

    /**
     * Each constructor pairs a target type with its kind. A new target type needs its own kind and
     * case; otherwise it falls into the default cast.
     */
    public ClickDispatcher(KahongguhitEditText kahongguhitEditText) { kind = 0; target = kahongguhitEditText; }
    public ClickDispatcher(AddressesFragment addressesFragment) { kind = 1; target = addressesFragment; }
    public ClickDispatcher(CompleteOrEditAddressFragment completeOrEditAddressFragment) { kind = 2; target = completeOrEditAddressFragment; }
    public ClickDispatcher(PinAddressFragment pinAddressFragment) { kind = 3; target = pinAddressFragment; }
    public ClickDispatcher(ViewAddressFragment viewAddressFragment) { kind = 4; target = viewAddressFragment; }
    public ClickDispatcher(VerificationBottomSheetDialog verificationBottomSheetDialog) { kind = 5; target = verificationBottomSheetDialog; }
    public ClickDispatcher(BannedDialog bannedDialog) { kind = 6; target = bannedDialog; }
    public ClickDispatcher(SignUpFragment signUpFragment) { kind = 7; target = signUpFragment; }
    public ClickDispatcher(VerificationForSignUpActivity verificationForSignUpActivity) { kind = 8; target = verificationForSignUpActivity; }
    public ClickDispatcher(CartActivity cartActivity) { kind = 9; target = cartActivity; }
    public ClickDispatcher(CheckoutActivity checkoutActivity) { kind = 10; target = checkoutActivity; }
    public ClickDispatcher(SuccessDialog successDialog) { kind = 11; target = successDialog; }
    public ClickDispatcher(ProfileActivity profileActivity) { kind = 12; target = profileActivity; }
    public ClickDispatcher(StickerDialog stickerDialog) { kind = 13; target = stickerDialog; }
    public ClickDispatcher(CarouselDialog carouselDialog) { kind = 14; target = carouselDialog; }
    public ClickDispatcher(CarouselFlexiItem carouselFlexiItem) { kind = 15; target = carouselFlexiItem; }
    public ClickDispatcher(SplashActivity splashActivity) { kind = 16; target = splashActivity; }
    public ClickDispatcher(WelcomeActivity welcomeActivity) { kind = 17; target = welcomeActivity; }
    public ClickDispatcher(SelectLocationActivity selectLocationActivity) { kind = 18; target = selectLocationActivity; }
    public ClickDispatcher(RecommendCateringDialog recommendCateringDialog) { kind = 19; target = recommendCateringDialog; }
    public ClickDispatcher(ProfileServiceEndpoint profileServiceEndpoint) { kind = 20; target = profileServiceEndpoint; }
}
