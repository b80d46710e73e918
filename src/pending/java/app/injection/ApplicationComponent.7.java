package app.injection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import net.tornerel.hungrily.engine.core.advertisement.FetchFoodDeliveryCarouselsUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchMustTryUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchPromosUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchSponsoredUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.ElribexAdvertisementService;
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
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomePresenter;
import net.tornerel.module.fooddelivery.home.RecommendRestaurantDialog;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.form.ReservationFormActivity;
import net.tornerel.module.reservations.home.RecommendCateringDialog;
import net.tornerel.module.reservations.home.RecommendRestaurantsDialog;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.module.reservations.home.SendCateringInquiriesDialog;
import net.tornerel.module.reservations.home.strategy.CateringReservationLoadingStrategy;
import net.tornerel.module.reservations.home.strategy.TableReservationLoadingStrategy;
import net.tornerel.module.reservations.home.strategy.NorraRioLoadingStrategy;
import net.tornerel.module.reservations.list.ReservationListActivity;
import injection.AppModule;
import app.di.SubscriptionSettingsFactory;
import app.common.ActivityTracker;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation2.AddressPickerLauncher;
import app.navigation2.AuthenticationLauncher;
import app.navigation2.ReservationFormLauncher;
import app.navigation2.SelectLocationLauncher;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import advertisement.FetchAdvertisementsInteractor;
import collection.MapBuilder;
import reservation.home.ReservationHomeServices;
import reservation.loading.ReservationHomePresenterFactory;

/**
 * Holds the per-activity injector providers and the shared providers that every screen draws on.
 * The provider fields are public and not final, so they must be assigned before the first inject
 * call, because each buildInjector reads them at the moment it runs.
 */
public final class ApplicationComponent implements AndroidInjector {
  public final ApplicationComponent self = this;

  public final AppModule appModule;

  public Provider<Object> addressActivityInjector;

  public Provider<Object> authenticationActivityInjector;

  public Provider<Object> transactionHistoryActivityInjector;

  public Provider<Object> checkoutActivityInjector;

  public Provider<Object> selectLocationActivityInjector;

  public Provider<Object> servicesHomeActivityInjector;

  public Provider<Object> reservationFormActivityInjector;

  public Provider<Object> searchAccountActivityInjector;

  public Provider<Object> searchProductActivityInjector;

  public Provider<Object> reservationHomeActivityInjector;

  public Provider<Object> foodDeliveryHomeActivityInjector;

  public Provider<Object> profileActivityInjector;

  public Provider<Object> deleteMyAccountActivityInjector;

  public Provider<Object> cartActivityInjector;

  public Provider<Object> businessDetailsActivityInjector;

  public Provider<Object> setPasswordForSignUpActivityProvider;

  public Provider<Object> changePasswordActivityProvider;

  public Provider<Object> editPersonalDetailsActivityInjector;

  public Provider<Object> reportProblemActivityInjector;

  public Provider<Object> changeMobileNumberActivityInjector;

  public Provider<Object> verifyNewMobileNumberActivityInjector;

  public Provider<Object> welcomeActivityInjector;

  public Provider<Object> maintenanceActivityInjector;

  public Provider<ActivityTracker> activityTrackerProvider;

  public Provider<EventRegistry> accountSearchProvider;

  public Provider<AppNavigator> navigatorProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<EventPublisher> eventPublisherProvider;

  public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;

  public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;

  public Provider<HGRecentSearchService> recentSearchServiceProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<RegistrationRepository> registrationRepositoryProvider;

  /**
   * One instance per ReservationHomeActivity. It owns the providers for the three dialogs that are
   * only injectable while this screen is the parent.
   */
  public static final class ReservationHomeSubcomponent implements AndroidInjector {
    public final ReservationHomeSubcomponent self = this;

    public final ApplicationComponent applicationComponent;

    public Provider<Object> recommendRestaurantsDialogInjector;

    public Provider<Object> recommendCateringDialogInjector;

    public Provider<Object> sendCateringInquiriesDialogInjector;

    /**
     * The activity argument is not stored. It only selects which screen this subcomponent serves.
     */
    public ReservationHomeSubcomponent(ApplicationComponent applicationComponent, ReservationHomeActivity activity) {
      this.applicationComponent = applicationComponent;
      // The dialog providers are assigned in the constructor so that buildInjector, which can run
      // as soon as inject is called, never sees them unset. Each one holds a reference to this
      // subcomponent.
      this.recommendRestaurantsDialogInjector = new RecommendRestaurantsDialogProvider(this);
      this.recommendCateringDialogInjector = new RecommendCateringDialogProvider(this);
      this.sendCateringInquiriesDialogInjector = new SendCateringInquiriesDialogProvider(this);
    }

    @Override
    public void inject(Object instance) {
      // Throws ClassCastException for any type other than ReservationHomeActivity.
      ReservationHomeActivity activity = (ReservationHomeActivity) instance;
      activity.androidInjector = buildInjector();

      activity.navigator = applicationComponent.navigatorProvider.get();

      // newHGReservationService is called four times: once for each loading strategy and once for
      // ReservationHomeServices itself. Whether they share state depends on that method. The
      // strategy arguments follow the ReservationHomePresenterFactory constructor order: venue,
      // catering, table.
      activity.factoryHome = new ReservationHomeServices(SubscriptionSettingsFactory.provideSubscriptionSettings(), new ReservationHomePresenterFactory(new NorraRioLoadingStrategy(ApplicationComponent.newHGReservationService(applicationComponent)), new CateringReservationLoadingStrategy(ApplicationComponent.newHGReservationService(applicationComponent)), new TableReservationLoadingStrategy(ApplicationComponent.newHGReservationService(applicationComponent))), ApplicationComponent.newCartItemMapper(applicationComponent), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newSlackService(applicationComponent), ApplicationComponent.newServiceAreaService(applicationComponent), ApplicationComponent.newHGReservationService(applicationComponent), applicationComponent.accountSearchProvider.get());
      activity.imageLoader = applicationComponent.imageLoaderProvider.get();
      // This is another provideSubscriptionSettings() call, separate from the one given to
      // ReservationHomeServices.
      activity.scopeProvider = SubscriptionSettingsFactory.provideSubscriptionSettings();
      activity.reservationNavCommand = new ReservationFormLauncher();
      activity.authenticateNavCommand = new AuthenticationLauncher();
    }

    // Maps every activity class, plus this screen's dialogs, to the provider of its injector factory.
    public final DispatchingAndroidInjector<Object> buildInjector() {
      // 39 equals the entries below: the same 36 activities plus this screen's 3 dialogs. Keep it
      // in step with the list.
      MapBuilder builder = new MapBuilder(39);
      ((Map) builder.contributions).put(AddressActivity.class, applicationComponent.addressActivityInjector);
      ((Map) builder.contributions).put(AuthenticationActivity.class, applicationComponent.authenticationActivityInjector);
      ((Map) builder.contributions).put(TransactionHistoryActivity.class, applicationComponent.transactionHistoryActivityInjector);
      ((Map) builder.contributions).put(TransactionHistoryDetailsActivity.class, applicationComponent.transactionHistoryDetailsActivityInjector);
      ((Map) builder.contributions).put(CheckoutActivity.class, applicationComponent.checkoutActivityInjector);
      ((Map) builder.contributions).put(NotificationsActivity.class, applicationComponent.notificationsActivityProvider);
      ((Map) builder.contributions).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjector);
      ((Map) builder.contributions).put(ServicesHomeActivity.class, applicationComponent.servicesHomeActivityInjector);
      ((Map) builder.contributions).put(ReservationFormActivity.class, applicationComponent.reservationFormActivityInjector);
      ((Map) builder.contributions).put(SearchAccountActivity.class, applicationComponent.searchAccountActivityInjector);
      ((Map) builder.contributions).put(SearchProductActivity.class, applicationComponent.searchProductActivityInjector);
      ((Map) builder.contributions).put(ReservationHomeActivity.class, applicationComponent.reservationHomeActivityInjector);
      ((Map) builder.contributions).put(FoodDeliveryHomeActivity.class, applicationComponent.foodDeliveryHomeActivityInjector);
      ((Map) builder.contributions).put(ProfileActivity.class, applicationComponent.profileActivityInjector);
      ((Map) builder.contributions).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjector);
      ((Map) builder.contributions).put(CartActivity.class, applicationComponent.cartActivityInjector);
      ((Map) builder.contributions).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjector);
      ((Map) builder.contributions).put(SetPasswordForSignUpActivity.class, applicationComponent.setPasswordForSignUpActivityProvider);
      ((Map) builder.contributions).put(VerificationForSignUpActivity.class, applicationComponent.verificationForSignUpActivityInjector);
      ((Map) builder.contributions).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityProvider);
      ((Map) builder.contributions).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivityInjector);
      ((Map) builder.contributions).put(ForgotPasswordActivity.class, applicationComponent.forgotPasswordActivityProvider);
      ((Map) builder.contributions).put(SetNewPasswordActivity.class, applicationComponent.setNewPasswordActivityProvider);
      ((Map) builder.contributions).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjector);
      ((Map) builder.contributions).put(HelpActivity.class, applicationComponent.helpActivityProvider);
      ((Map) builder.contributions).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjector);
      ((Map) builder.contributions).put(SplashActivity.class, applicationComponent.splashActivityProvider);
      ((Map) builder.contributions).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivityInjector);
      ((Map) builder.contributions).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjector);
      ((Map) builder.contributions).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjector);
      ((Map) builder.contributions).put(AddToCartActivity.class, applicationComponent.addToCartActivityProvider);
      ((Map) builder.contributions).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityProvider);
      ((Map) builder.contributions).put(ReservationListActivity.class, applicationComponent.reservationListActivityProvider);
      ((Map) builder.contributions).put(FAQActivity.class, applicationComponent.faqActivityProvider);
      ((Map) builder.contributions).put(FoodDeliveryMenuActivity.class, applicationComponent.foodDeliveryMenuActivityProvider);
      ((Map) builder.contributions).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjector);
      ((Map) builder.contributions).put(RecommendRestaurantsDialog.class, recommendRestaurantsDialogInjector);
      ((Map) builder.contributions).put(RecommendCateringDialog.class, recommendCateringDialogInjector);
      ((Map) builder.contributions).put(SendCateringInquiriesDialog.class, sendCateringInquiriesDialogInjector);
      // The three reservation dialogs resolve only through a map built here. They do not appear in
      // the food delivery screen's map.
      Map map = builder.build();
      // Only class keys are consulted, because the string-keyed map is empty.
      return new DispatchingAndroidInjector<>(map, Collections.emptyMap());
    }

    /**
     * Injects SendCateringInquiriesDialog. The instance passed to the constructor is not kept.
     */
    public static final class SendCateringInquiriesDialogSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;

      public final ReservationHomeSubcomponent subcomponent;

      public SendCateringInquiriesDialogSubcomponentImpl(ApplicationComponent applicationComponent, ReservationHomeSubcomponent subcomponent, SendCateringInquiriesDialog instance) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      @Override
      public void inject(Object instance) {
        SendCateringInquiriesDialog dialog = (SendCateringInquiriesDialog) instance;
        // The dialog receives this screen's full map, so any nested injection resolves through the
        // reservation home providers. A new map is built on every call.
        dialog.androidInjector = subcomponent.buildInjector();
        dialog.navigator = applicationComponent.navigatorProvider.get();
      }
    }

    public static final class SendCateringInquiriesDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent applicationComponent;

      public final ReservationHomeSubcomponent subcomponent;
    }
  }
}
