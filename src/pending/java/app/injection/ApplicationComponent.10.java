package app.injection;

import app.di.ElribexModule;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import util.MapBuilder;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGLocationService;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter;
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
import net.tornerel.module.feature.notifications.NotificationDetailsDialog;
import net.tornerel.module.feature.notifications.NotificationPresenter;
import net.tornerel.module.feature.notifications.NotificationsActivity;
import net.tornerel.module.feature.profile.DeleteMyAccountActivity;
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.searchaccount.SearchAccountActivity;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.services.home.ServicesHomeActivity;
import net.tornerel.module.feature.services.home.StickerDialog;
import net.tornerel.module.feature.services.home.carousel.CarouselDialog;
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

/**
 * Root injector of the app. It holds the per-activity injector factory providers and the app-wide
 * service providers. The nested screen and dialog subcomponents read both through their
 * appComponent field.
 */
public final class ApplicationComponent implements AndroidInjector {

  public final ApplicationComponent self = this;

  public final ElribexModule appModule;

  /**
   * These Provider<Object> fields are not final and are read when a dispatching map is built. Each
   * must be assigned before any subcomponent calls dispatchingAndroidInjectorOfActivity(), or the
   * map will hold null for that activity.
   */
  public Provider<Object> addressActivityInjectorProvider;

  public Provider<Object> authenticationActivityInjectorProvider;

  public Provider<Object> selectLocationActivityInjectorProvider;

  public Provider<Object> servicesHomeActivityInjectorProvider;

  public Provider<Object> reservationFormActivityInjectorProvider;

  public Provider<Object> searchAccountActivityInjectorProvider;

  public Provider<Object> searchProductActivityInjectorProvider;

  public Provider<Object> reservationHomeActivityInjectorProvider;

  public Provider<Object> foodDeliveryHomeActivityInjectorProvider;

  public Provider<Object> profileActivityInjectorProvider;

  public Provider<Object> deleteMyAccountActivityInjectorProvider;

  public Provider<Object> cartActivityInjectorProvider;

  public Provider<Object> businessDetailsActivityInjectorProvider;

  public Provider<Object> changePasswordActivityProvider;

  /**
   * Service providers are asked with get() on every inject call. No subcomponent keeps a value
   * from an earlier injection.
   */
  public Provider<AppNavigator> appNavigatorProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<EventPublisher> eventPublisherProvider;

  public Provider<HGLocationService> hgLocationServiceProvider;

  public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;

  public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;

  public Provider<HGRecentSearchService> hGRecentSearchServiceProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<RegistrationRepository> registrationRepositoryProvider;


  /**
   * Subcomponent for one CheckoutActivity. Its constructor creates two child injector factory
   * providers bound to this instance.
   */
  public static final class CheckoutActivitySubcomponent implements AndroidInjector {
    public final CheckoutActivitySubcomponent self = this;

    public final ApplicationComponent appComponent;

    public Provider<Object> firstChildInjectorFactoryProvider;

    public Provider<Object> secondChildInjectorFactoryProvider;

    public CheckoutActivitySubcomponent(ApplicationComponent appComponent, CheckoutActivity activity,
        CheckoutActivitySubcomponentTag tag) {
      this.appComponent = appComponent;
      // Both providers are created in the constructor, so they are in place before anything reads
      // these fields.
      firstChildInjectorFactoryProvider = new CheckoutFirstChildFactoryProvider(this);
      secondChildInjectorFactoryProvider = new CheckoutSecondChildFactoryProvider(this);
    }
  }
}
