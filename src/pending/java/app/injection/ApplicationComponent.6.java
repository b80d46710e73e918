package app.injection;

import injection.AppModule;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import collection.ProviderMapBuilder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter;
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity;
import net.tornerel.module.feature.cart.CartActivity;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity;
import net.tornerel.module.feature.changepassword.ChangePasswordActivity;
import net.tornerel.module.feature.checkout2.CheckoutActivity;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;
import net.tornerel.module.feature.faq.FAQActivity;
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity;
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity;
import net.tornerel.module.feature.help.HelpActivity;
import net.tornerel.module.feature.maintenance.MaintenanceActivity;
import net.tornerel.module.feature.notifications.NotificationsActivity;
import net.tornerel.module.feature.profile.DeleteMyAccountActivity;
import net.tornerel.module.feature.profile.DeleteMyAccountPresenter;
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.profile.ProfilePresenter;
import net.tornerel.module.feature.searchaccount.SearchAccountActivity;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.services.home.ServicesHomeActivity;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.form.ReservationFormActivity;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.module.reservations.list.ReservationListActivity;

// Application dependency graph: the shared providers and the injectors of the activities and dialogs.
public final class ApplicationComponent implements AndroidInjector {
    /**
     * Injector for one FoodDeliveryHomeActivity. Like the cart and profile subcomponents, it owns
     * its own two dialog factory providers.
     */
    public static final class FoodDeliveryHomeActivitySubcomponentImpl implements AndroidInjector {
        public final FoodDeliveryHomeActivitySubcomponentImpl foodDeliveryHomeActivitySubcomponentImpl = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> verificationBottomSheetDialogFactoryProvider;
        public Provider<Object> changeMobileNumberDialogFactoryProvider;

        public FoodDeliveryHomeActivitySubcomponentImpl(ApplicationComponent applicationComponent, FoodDeliveryHomeActivity activity,
                FoodDeliveryHomeActivitySubcomponentTag tag) {
            this.applicationComponent = applicationComponent;
            // Both providers are assigned in the constructor and receive this subcomponent, so
            // they are non-null and point back here before any later use.
            verificationBottomSheetDialogFactoryProvider = new FoodDeliveryHomeVerificationDialogFactoryProvider(this);
            changeMobileNumberDialogFactoryProvider = new FoodDeliveryHomeChangeMobileNumberDialogFactoryProvider(this);
        }
    }
}
