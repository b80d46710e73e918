package app.injection;

import account.AccountSearch;
import account.AccountSession;
import android.content.Context;
import api.HGApiBuilder;
import app.checkout.SuccessDialog;
import config.RemoteConfigSource;
import coroutines.DispatcherProvider;
import injection.AppModule;
import app.di.SubscriptionSettingsFactory;
import app.errors.ScopeHolder;
import app.eventbus.EventPublisher;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import ordering.CheckoutDataSource;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import resources.ResourceProvider;
import app.ui.dialog.LoadingDialog;
import util.MapBuilder;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.paymentmethod.data.PaymentMethodRepository;
import net.tornerel.hungrily.engine.core.paymentmethod.domain.FetchPaymentMethodsUseCase;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPaymentMethodSettingsUseCase;
import net.tornerel.hungrily.engine.services.HGAddressService;
import net.tornerel.hungrily.engine.services.HGCartService;
import net.tornerel.hungrily.engine.services.HGDeliveryService;
import net.tornerel.hungrily.engine.services.HGMerchantService;
import net.tornerel.hungrily.engine.services.HGOrderService;
import net.tornerel.hungrily.engine.services.HGPaymentMethodService;
import net.tornerel.hungrily.engine.services.HGProfileService;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.engine.services.HGServiceAreaService;
import net.tornerel.hungrily.engine.services.HGStickerService;
import net.tornerel.hungrily.feature.address.AddressActivity;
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
import net.tornerel.module.feature.checkout2.CheckoutPresenter;
import net.tornerel.module.feature.checkout2.payment.PaymentMethodBottomsheet;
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
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsPresenter;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryPresenter;
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet;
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
 * Root injector of the app. Each Provider<Object> field holds the injector factory for one
 * activity class. Every activity subcomponent copies all of them into its own dispatch map when it
 * injects, so they must be assigned before any activity is injected. A new activity needs a field
 * here and a put in each of those maps.
 */
public final class ApplicationComponent implements AndroidInjector {
  public final ApplicationComponent self = this;
  public final AppModule appModule;
  public Provider<Object> addressActivityFactoryProvider;
  public Provider<Object> authenticationActivityFactoryProvider;
  public Provider<Object> transactionHistoryActivityFactoryProvider;
  public Provider<Object> transactionHistoryDetailsActivityFactoryProvider;
  public Provider<Object> checkoutActivityFactoryProvider;
  public Provider<Object> notificationsActivityFactoryProvider;
  public Provider<Object> selectLocationActivityFactoryProvider;
  public Provider<Object> servicesHomeActivityFactoryProvider;
  public Provider<Object> reservationFormActivityFactoryProvider;
  public Provider<Object> searchAccountActivityFactoryProvider;
  public Provider<Object> searchProductActivityFactoryProvider;
  public Provider<Object> reservationHomeActivityFactoryProvider;
  public Provider<Object> foodDeliveryHomeActivityFactoryProvider;
  public Provider<Object> profileActivityFactoryProvider;
  public Provider<Object> deleteMyAccountActivityFactoryProvider;
  public Provider<Object> cartActivityFactoryProvider;
  public Provider<Object> businessDetailsActivityFactoryProvider;
  public Provider<Object> setPasswordForSignUpActivityFactoryProvider;
  public Provider<Object> verificationForSignUpActivityFactoryProvider;
  public Provider<Object> changePasswordActivityFactoryProvider;
  public Provider<Object> editPersonalDetailsActivityFactoryProvider;
  public Provider<Object> forgotPasswordActivityFactoryProvider;
  public Provider<Object> setNewPasswordActivityFactoryProvider;
  public Provider<Object> verificationForForgotPasswordActivityFactoryProvider;
  public Provider<Object> helpActivityFactoryProvider;
  public Provider<Object> reportProblemActivityFactoryProvider;
  public Provider<Object> splashActivityFactoryProvider;
  public Provider<Object> changeMobileNumberActivityFactoryProvider;
  public Provider<Object> verifyNewMobileNumberActivityFactoryProvider;
  public Provider<Object> welcomeActivityFactoryProvider;
  public Provider<Object> addToCartActivityFactoryProvider;
  public Provider<Object> reservationCheckoutActivityFactoryProvider;
  public Provider<Object> reservationListActivityFactoryProvider;
  public Provider<Object> faqActivityFactoryProvider;
  public Provider<Object> foodDeliveryMenuActivityFactoryProvider;
  public Provider<Object> maintenanceActivityFactoryProvider;
  public Provider<EventPublisher> eventPublisherProvider;
  public Provider<Context> contextProvider;
  public Provider<AccountSearch> accountSearchProvider;
  public Provider<AppNavigator> navigatorProvider;
  public Provider<ImageLoader> imageLoaderProvider;
  public Provider<HGApiBuilder> apiBuilderProvider;
  public Provider<AccountSession> accountSessionProvider;
  public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
  public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
  public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
  public Provider<HGRecentSearchService> recentSearchServiceProvider;
  public Provider<FavoritesRepository> favoritesRepositoryProvider;
  public Provider<RegistrationRepository> registrationRepositoryProvider;

  /**
   * Injector for CheckoutActivity. Besides the app-wide activity factories, it carries the factory
   * providers for SuccessDialog and PaymentMethodBottomsheet.
   */
  public static final class CheckoutActivitySubcomponent implements AndroidInjector {
    public final CheckoutActivitySubcomponent self = this;
    public final ApplicationComponent appComponent;
    public Provider<Object> successDialogFactoryProvider;
    public Provider<Object> paymentMethodBottomsheetFactoryProvider;

    @Override
    public void inject(Object activityInstance) {
      CheckoutActivity activity = (CheckoutActivity) activityInstance;
      // The 38 matches the entries put below: the 36 activity factories shared through the app
      // component, plus SuccessDialog and PaymentMethodBottomsheet. Keep the number in step when
      // an entry is added or dropped.
      MapBuilder builder = new MapBuilder(38);
      ((Map) builder.map).put(AddressActivity.class, appComponent.addressActivityFactoryProvider);
      ((Map) builder.map).put(AuthenticationActivity.class, appComponent.authenticationActivityFactoryProvider);
      ((Map) builder.map).put(TransactionHistoryActivity.class, appComponent.transactionHistoryActivityFactoryProvider);
      ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, appComponent.transactionHistoryDetailsActivityFactoryProvider);
      ((Map) builder.map).put(CheckoutActivity.class, appComponent.checkoutActivityFactoryProvider);
      ((Map) builder.map).put(NotificationsActivity.class, appComponent.notificationsActivityFactoryProvider);
      ((Map) builder.map).put(SelectLocationActivity.class, appComponent.selectLocationActivityFactoryProvider);
      ((Map) builder.map).put(ServicesHomeActivity.class, appComponent.servicesHomeActivityFactoryProvider);
      ((Map) builder.map).put(ReservationFormActivity.class, appComponent.reservationFormActivityFactoryProvider);
      ((Map) builder.map).put(SearchAccountActivity.class, appComponent.searchAccountActivityFactoryProvider);
      ((Map) builder.map).put(SearchProductActivity.class, appComponent.searchProductActivityFactoryProvider);
      ((Map) builder.map).put(ReservationHomeActivity.class, appComponent.reservationHomeActivityFactoryProvider);
      ((Map) builder.map).put(FoodDeliveryHomeActivity.class, appComponent.foodDeliveryHomeActivityFactoryProvider);
      ((Map) builder.map).put(ProfileActivity.class, appComponent.profileActivityFactoryProvider);
      ((Map) builder.map).put(DeleteMyAccountActivity.class, appComponent.deleteMyAccountActivityFactoryProvider);
      ((Map) builder.map).put(CartActivity.class, appComponent.cartActivityFactoryProvider);
      ((Map) builder.map).put(BusinessDetailsActivity.class, appComponent.businessDetailsActivityFactoryProvider);
      ((Map) builder.map).put(SetPasswordForSignUpActivity.class, appComponent.setPasswordForSignUpActivityFactoryProvider);
      ((Map) builder.map).put(VerificationForSignUpActivity.class, appComponent.verificationForSignUpActivityFactoryProvider);
      ((Map) builder.map).put(ChangePasswordActivity.class, appComponent.changePasswordActivityFactoryProvider);
      ((Map) builder.map).put(EditPersonalDetailsActivity.class, appComponent.editPersonalDetailsActivityFactoryProvider);
      ((Map) builder.map).put(ForgotPasswordActivity.class, appComponent.forgotPasswordActivityFactoryProvider);
      ((Map) builder.map).put(SetNewPasswordActivity.class, appComponent.setNewPasswordActivityFactoryProvider);
      ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, appComponent.verificationForForgotPasswordActivityFactoryProvider);
      ((Map) builder.map).put(HelpActivity.class, appComponent.helpActivityFactoryProvider);
      ((Map) builder.map).put(ReportProblemActivity.class, appComponent.reportProblemActivityFactoryProvider);
      ((Map) builder.map).put(SplashActivity.class, appComponent.splashActivityFactoryProvider);
      ((Map) builder.map).put(ChangeMobileNumberActivity.class, appComponent.changeMobileNumberActivityFactoryProvider);
      ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, appComponent.verifyNewMobileNumberActivityFactoryProvider);
      ((Map) builder.map).put(WelcomeActivity.class, appComponent.welcomeActivityFactoryProvider);
      ((Map) builder.map).put(AddToCartActivity.class, appComponent.addToCartActivityFactoryProvider);
      ((Map) builder.map).put(ReservationCheckoutActivity.class, appComponent.reservationCheckoutActivityFactoryProvider);
      ((Map) builder.map).put(ReservationListActivity.class, appComponent.reservationListActivityFactoryProvider);
      ((Map) builder.map).put(FAQActivity.class, appComponent.faqActivityFactoryProvider);
      ((Map) builder.map).put(FoodDeliveryMenuActivity.class, appComponent.foodDeliveryMenuActivityFactoryProvider);
      ((Map) builder.map).put(MaintenanceActivity.class, appComponent.maintenanceActivityFactoryProvider);
      ((Map) builder.map).put(SuccessDialog.class, successDialogFactoryProvider);
      ((Map) builder.map).put(PaymentMethodBottomsheet.class, paymentMethodBottomsheetFactoryProvider);
      Map injectorFactories = builder.build();
      // No factory is keyed by class name, so the string-keyed map stays empty.
      Map stringKeyedFactories = Collections.emptyMap();
      // DispatchingAndroidInjector finds a child's factory by its exact class. A dialog or sheet
      // opened from this activity can be injected only if its class is a key here. The last two
      // puts are why SuccessDialog and PaymentMethodBottomsheet can be injected from this screen
      // and not through the other activity maps in this file.
      activity.androidInjector = new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
      activity.navigator = appComponent.navigatorProvider.get();
      // Every inject builds its own set of services, repositories, use cases and presenter. Only
      // values taken from the app component's providers can be shared between injects, depending
      // on how those providers are scoped.
      HGServiceAreaService serviceAreaService = ApplicationComponent.newServiceAreaService(appComponent);
      HGAddressService addressService = ApplicationComponent.newHGAddressService(appComponent);
      HGDeliveryService deliveryService = ApplicationComponent.newHGDeliveryService(appComponent);
      HGStickerService stickerService = ApplicationComponent.newStickerService(appComponent);
      HGCartService cartService = appComponent.createCartService();
      ScopeHolder subscriptionSettings = SubscriptionSettingsFactory.provideSubscriptionSettings();
      HGMerchantService merchantService = ApplicationComponent.newHGMerchantService(appComponent);
      HGProfileService profileService = ApplicationComponent.newHGProfileService(appComponent);
      HGOrderService orderService = ApplicationComponent.newHGOrderService(appComponent);
      CheckoutDataSource checkoutDataSource = ApplicationComponent.newCheckoutDataSource(appComponent);
      AccountSession accountSession = appComponent.accountSessionProvider.get();
      ApplicationComponent component = appComponent;
      DispatcherProvider dispatcherProvider = component.dispatcherProvider();
      HGApiBuilder apiBuilder = component.apiBuilderProvider.get();
      // The repository is built here from the API builder rather than taken from a provider, so
      // each inject gets a new one.
      PaymentMethodRepository paymentMethodRepository = new PaymentMethodRepository(apiBuilder);
      FetchPaymentMethodsUseCase fetchPaymentMethodsUseCase =
          new FetchPaymentMethodsUseCase(dispatcherProvider, paymentMethodRepository);
      DispatcherProvider settingsDispatcherProvider = component.dispatcherProvider();
      RemoteConfigSource remoteConfigSource = component.remoteConfigRepositoryProvider.get();
      FetchPaymentMethodSettingsUseCase fetchPaymentMethodSettingsUseCase =
          new FetchPaymentMethodSettingsUseCase(settingsDispatcherProvider, remoteConfigSource);
      // The payment method service combines the methods fetched through the API with the settings
      // read from remote config. Each use case gets its own dispatcherProvider() call.
      HGPaymentMethodService paymentMethodService =
          new HGPaymentMethodService(fetchPaymentMethodsUseCase, fetchPaymentMethodSettingsUseCase);
      activity.presenter = new CheckoutPresenter(serviceAreaService, addressService, deliveryService, stickerService,
          cartService, subscriptionSettings, merchantService, profileService, orderService, checkoutDataSource,
          accountSession, paymentMethodService);
      // A new LoadingDialog on every inject, so a recreated activity never holds one from an
      // earlier instance.
      activity.loadingDialog = new LoadingDialog();
    }

    /**
     * Subcomponent for one PaymentMethodBottomsheet. The constructor keeps none of its arguments.
     */
    public static final class PaymentMethodBottomsheetSubcomponent implements AndroidInjector {
      public PaymentMethodBottomsheetSubcomponent(ApplicationComponent appComponent,
          CheckoutActivitySubcomponent checkoutSubcomponent, PaymentMethodBottomsheet bottomsheet) {}

      @Override
      public void inject(Object instance) {
        // Nothing is assigned here. The cast is the only effect, so injecting any other type
        // throws ClassCastException.
        PaymentMethodBottomsheet bottomsheet = (PaymentMethodBottomsheet) instance;
      }
    }

    /**
     * Creates one bottomsheet subcomponent per sheet, tied to the checkout subcomponent held here.
     */
    public static final class PaymentMethodBottomsheetSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;
      public final CheckoutActivitySubcomponent checkoutSubcomponent;

      // the tag argument is unused and only tells this constructor apart
      public PaymentMethodBottomsheetSubcomponentFactory(ApplicationComponent appComponent,
          CheckoutActivitySubcomponent checkoutSubcomponent, PaymentMethodBottomsheetFactoryTag tag) {
        this.appComponent = appComponent;
        this.checkoutSubcomponent = checkoutSubcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        PaymentMethodBottomsheet bottomsheet = (PaymentMethodBottomsheet) instance;
        // A null instance passes the cast above, so this check is what rejects null, with a
        // NullPointerException, before any subcomponent is built. A non-null object of another
        // type already fails at the cast with ClassCastException.
        Objects.requireNonNull(bottomsheet);
        return new PaymentMethodBottomsheetSubcomponent(appComponent, checkoutSubcomponent, bottomsheet);
      }
    }

    public static final class SuccessDialogSubcomponent implements AndroidInjector {
      public SuccessDialogSubcomponent(ApplicationComponent appComponent,
          CheckoutActivitySubcomponent checkoutSubcomponent, SuccessDialog dialog) {}

      @Override
      public void inject(Object instance) {
        // As with the bottomsheet, the cast is the only effect of this inject.
        SuccessDialog dialog = (SuccessDialog) instance;
      }
    }

    /**
     * Creates one SuccessDialog subcomponent per dialog, tied to the checkout subcomponent held
     * here.
     */
    public static final class SuccessDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;
      public final CheckoutActivitySubcomponent checkoutSubcomponent;

      // the tag argument is unused and only tells this constructor apart
      public SuccessDialogSubcomponentFactory(ApplicationComponent appComponent,
          CheckoutActivitySubcomponent checkoutSubcomponent, SuccessDialogFactoryTag tag) {
        this.appComponent = appComponent;
        this.checkoutSubcomponent = checkoutSubcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        SuccessDialog dialog = (SuccessDialog) instance;
        // Same order as the bottomsheet factory: the cast rejects a wrong type and this line
        // rejects null.
        Objects.requireNonNull(dialog);
        return new SuccessDialogSubcomponent(appComponent, checkoutSubcomponent, dialog);
      }
    }
  }

  /**
   * Creates a new CheckoutActivitySubcomponent on every call, one per activity instance. Nothing
   * reaches another activity instance through it.
   */
  public static final class CheckoutActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public CheckoutActivitySubcomponentFactory(ApplicationComponent appComponent, CheckoutActivityFactoryTag tag) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      CheckoutActivity activity = (CheckoutActivity) instance;
      Objects.requireNonNull(activity);
      return new CheckoutActivitySubcomponent(appComponent, activity, null);
    }
  }

}
