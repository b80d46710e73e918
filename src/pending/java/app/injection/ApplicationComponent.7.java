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

  /**
   * One instance per FoodDeliveryHomeActivity, created by
   * FoodDeliveryHomeActivitySubcomponentFactory. The dialog factories nested here receive this
   * instance, so the dialogs resolve through the same set of providers as their activity.
   */
  public static final class FoodDeliveryHomeActivitySubcomponent implements AndroidInjector {
    public final FoodDeliveryHomeActivitySubcomponent self = this;

    public final ApplicationComponent applicationComponent;

    public Provider<Object> firstInjectorProvider;

    public Provider<Object> secondInjectorProvider;

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException for any other type. This injector is only reached
      // through the FoodDeliveryHomeActivity map entry.
      FoodDeliveryHomeActivity activity = (FoodDeliveryHomeActivity) instance;
      // A new DispatchingAndroidInjector is built on every inject call. Nothing is cached on this
      // subcomponent.
      activity.androidInjector = buildInjector();

      activity.navigator = applicationComponent.navigatorProvider.get();

      ApplicationComponent component = applicationComponent;
      // Arguments are positional and must follow the FoodDeliveryHomePresenter constructor order.
      // createHttpHandler() is called five times and createKeyValueStore() four times, once for
      // each use case. Whether those calls share one object is up to those methods.
      activity.presenter = new FoodDeliveryHomePresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(), new ElribexAdvertisementService(new FetchAdvertisementsInteractor(component.createHttpHandler(), new FetchFoodDeliveryCarouselsUseCase(component.createHttpHandler(), component.createKeyValueStore()), new FetchMustTryUseCase(component.createHttpHandler(), component.createKeyValueStore()), new FetchPromosUseCase(component.createHttpHandler(), component.createKeyValueStore()), new FetchSponsoredUseCase(component.createHttpHandler(), component.createKeyValueStore()))), applicationComponent.createCartService(), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newHGProfileService(applicationComponent), ApplicationComponent.newCartItemMapper(applicationComponent), ApplicationComponent.newStickerService(applicationComponent), ApplicationComponent.newHGProductService(applicationComponent), ApplicationComponent.newHGAddressService(applicationComponent), ApplicationComponent.newSlackService(applicationComponent), ApplicationComponent.newServiceAreaService(applicationComponent), ApplicationComponent.newHGOrderService(applicationComponent), ApplicationComponent.newElribexNotificationService(applicationComponent), ApplicationComponent.newInitializeService(applicationComponent), applicationComponent.accountSearchProvider.get(), applicationComponent.eventPublisherProvider.get(), ApplicationComponent.newHGDeliveryService(applicationComponent), ApplicationComponent.newAppDataMapper(applicationComponent), ApplicationComponent.newHGPendingOrdersOverlayService(applicationComponent));
      activity.imageLoader = applicationComponent.imageLoaderProvider.get();
      // This is a separate provideSubscriptionSettings() call from the one passed to the presenter
      // above.
      activity.scopeProvider = SubscriptionSettingsFactory.provideSubscriptionSettings();
      // The launchers are created per inject and are given no reference to the component.
      activity.selectLocationNavCommand = new SelectLocationLauncher();
      activity.authenticateNavCommand = new AuthenticationLauncher();
      activity.addAddressNavCommand = new AddressPickerLauncher();
    }

    // Maps every activity class, plus this screen's dialogs, to the provider of its injector factory.
    public final DispatchingAndroidInjector<Object> buildInjector() {
      // 38 equals the entries below: 36 activities plus this screen's 2 dialogs. Keep it in step
      // when an entry is added or removed.
      MapBuilder builder = new MapBuilder(38);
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
      ((Map) builder.contributions).put(VerificationBottomSheetDialog.class, firstInjectorProvider);
      ((Map) builder.contributions).put(RecommendRestaurantDialog.class, secondInjectorProvider);
      // Keys are the concrete classes. An instance whose exact class is not a key cannot be
      // injected through this injector.
      Map map = builder.build();
      // The string-keyed map is empty, so only the class keys above are used for lookup.
      return new DispatchingAndroidInjector<>(map, Collections.emptyMap());
    }

    /**
     * Injects RecommendRestaurantDialog under the food delivery home screen. The dialog instance
     * passed to the constructor is not kept. Only the inject argument is used.
     */
    public static final class RecommendRestaurantDialogSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      public RecommendRestaurantDialogSubcomponentImpl(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent, RecommendRestaurantDialog instance) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      @Override
      public void inject(Object instance) {
        RecommendRestaurantDialog dialog = (RecommendRestaurantDialog) instance;
        // The dialog gets the parent activity's full map, including both dialog entries, so
        // anything it injects resolves the same way its activity would. The map is rebuilt on
        // every call.
        dialog.androidInjector = subcomponent.buildInjector();
        dialog.navigator = applicationComponent.navigatorProvider.get();
        // appBuildInformation is filled from createStorage(), not from a dedicated provider.
        dialog.appBuildInformation = applicationComponent.createStorage();
      }
    }

    /**
     * Called once per dialog instance and returns a fresh injector for it.
     */
    public static final class RecommendRestaurantDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      public RecommendRestaurantDialogSubcomponentFactory(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        RecommendRestaurantDialog dialog = (RecommendRestaurantDialog) instance;
        // Casting null succeeds, so a null instance is rejected here with NullPointerException
        // rather than later inside inject.
        Objects.requireNonNull(dialog);
        return new RecommendRestaurantDialogSubcomponentImpl(applicationComponent, subcomponent, dialog);
      }
    }

    /**
     * Keeps only the application component. Unlike the other dialog injectors, this one assigns no
     * androidInjector to the dialog.
     */
    public static final class VerificationBottomSheetDialogSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;

      public VerificationBottomSheetDialogSubcomponentImpl(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent, VerificationBottomSheetDialog instance) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public void inject(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        // A new presenter is created on every inject. It takes its own newHGProfileService and
        // newVerificationService results and the shared event publisher.
        dialog.presenter = new VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(applicationComponent), applicationComponent.eventPublisherProvider.get());
        // scopeProvider is filled from navigatorProvider.
        dialog.scopeProvider = applicationComponent.navigatorProvider.get();
      }
    }

    /**
     * Pairs each VerificationBottomSheetDialog with the food delivery home subcomponent that owns
     * it.
     */
    public static final class VerificationBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        // A null instance passes the cast, so this check is what rejects it.
        Objects.requireNonNull(dialog);
        return new VerificationBottomSheetDialogSubcomponentImpl(applicationComponent, subcomponent, dialog);
      }
    }
  }

  /**
   * Creates a new FoodDeliveryHomeActivitySubcomponent per activity instance. No subcomponent is
   * reused across activities.
   */
  public static final class FoodDeliveryHomeActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent applicationComponent;

    public FoodDeliveryHomeActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      FoodDeliveryHomeActivity activity = (FoodDeliveryHomeActivity) instance;
      // A null activity passes the cast, so this check throws NullPointerException before a
      // subcomponent is built.
      Objects.requireNonNull(activity);
      return new FoodDeliveryHomeActivitySubcomponent(applicationComponent, activity);
    }
  }
}
