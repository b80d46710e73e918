package app.injection;

import android.app.Application;

import app.common.ActivityTracker;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import injection.AppModule;
import di.GoogleMapRequirementFactory;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation2.SelectLocationLauncher;
import app.location.CityInteractor;
import app.location.ProvinceInteractor;
import app.login.LoginPresenter;
import app.navigation.AppNavigator;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import app.session2.SessionRepositoryImpl;
import util.MapBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository;
import net.tornerel.hungrily.engine.core.authentication.domain.AuthenticateCustomerUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.location.data.LocationRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGAuthenticationService;
import net.tornerel.hungrily.engine.services.HGLocationService;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.shared.widgets.SuggestYourAreaDialog;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.login.LoginFragment;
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
import net.tornerel.module.feature.profile.ProfileActivity;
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

// Dagger component of the application: keeps the activity injector providers and builds the
// activity and fragment subcomponents.
public final class ApplicationComponent implements AndroidInjector {

  public final ApplicationComponent self = this;

  public final AppModule appModule;

  /**
   * Providers of each activity's injector factory. Every map built by a subcomponent's
   * buildInjector puts these under the activity's class key, so an activity left out of that map
   * has no entry to be injected through.
   */
  public Provider<Object> addressActivityInjector;

  public Provider<Object> authenticationActivityInjector;

  public Provider<Object> transactionHistoryActivityInjector;

  public Provider<Object> transactionHistoryDetailsActivityInjector;

  public Provider<Object> checkoutActivityInjector;

  public Provider<Object> notificationsActivityProvider;

  public Provider<Object> selectLocationActivityInjector;

  public Provider<Object> searchProductActivityInjector;

  public Provider<Object> reservationHomeActivityInjector;

  public Provider<Object> foodDeliveryHomeActivityInjector;

  public Provider<Object> profileActivityInjector;

  public Provider<Object> deleteMyAccountActivityInjector;

  public Provider<Object> cartActivityInjector;

  public Provider<Object> businessDetailsActivityInjector;

  public Provider<Object> setPasswordForSignUpActivityProvider;

  public Provider<Object> changePasswordActivityProvider;

  public Provider<Object> faqActivityProvider;

  public Provider<Object> maintenanceActivityInjector;

  /**
   * Shared providers read by the activity, fragment and dialog subcomponents below. Each inject
   * calls get() on them at injection time rather than holding a result from an earlier call.
   */
  public Provider<ActivityTracker> activityTrackerProvider;

  public Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  public Provider<EventRegistry> eventRegistryProvider;

  public Provider<AppNavigator> navigatorProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<LocationRepository> locationRepositoryProvider;

  public Provider<EventPublisher> eventPublisherProvider;

  public Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public Provider<HGLocationService> hgLocationServiceProvider;

  public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;

  public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;

  public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * The public constructor ignores its module argument and delegates to the private no-argument
     * one.
     */
    public static final class ApplicationModule {
        public Application application;

        private ApplicationModule() {}

        public ApplicationModule(ApplicationBuilderModule module) {
            this();
        }
    }
}
