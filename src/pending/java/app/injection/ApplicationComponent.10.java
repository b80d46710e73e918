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
   * Subcomponent for one NotificationsActivity. It adds a factory for NotificationDetailsDialog to
   * the app-wide activity factories.
   */
  public static final class NotificationsSubcomponent implements AndroidInjector {
    public final NotificationsSubcomponent self = this;

    public final ApplicationComponent appComponent;

    public Provider<Object> notificationDetailsInjectorProvider;

    public NotificationsSubcomponent(ApplicationComponent appComponent,
        NotificationsActivity notificationsActivity,
        NotificationsSubcomponentTag tag) {
      this.appComponent = appComponent;
      // This must be assigned in the constructor: the NotificationDetailsDialog entry in the map
      // below reads this field.
      this.notificationDetailsInjectorProvider = new NotificationDetailsDialogFactoryProvider(this);
    }

    @Override
    public void inject(Object instance) {
      NotificationsActivity activity = (NotificationsActivity) instance;
      activity.androidInjector = dispatchingAndroidInjectorOfActivity();
      activity.appNavigator = appComponent.appNavigatorProvider.get();
      // A new presenter is made per inject. Its eight arguments are positional and must stay in
      // NotificationPresenter constructor order. Each service is created fresh by a static factory
      // on the root component.
      activity.presenter = new NotificationPresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(),
          ApplicationComponent.newElribexNotificationService(appComponent),
          ApplicationComponent.newHGProductService(appComponent),
          ApplicationComponent.newHGMerchantService(appComponent),
          ApplicationComponent.newHGOrderService(appComponent),
          ApplicationComponent.newCartItemMapper(appComponent),
          ApplicationComponent.newHGProfileService(appComponent),
          ApplicationComponent.newHGPendingOrdersOverlayService(appComponent));
      activity.imageLoader = appComponent.imageLoaderProvider.get();
    }

    // Injector factories for every activity of the app, plus this screen's own dialog.
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfActivity() {
      // 37 again: 36 activity factories plus NotificationDetailsDialog.
      MapBuilder builder = new MapBuilder(37);
      ((Map) builder.map).put(AddressActivity.class, appComponent.addressActivityInjectorProvider);
      ((Map) builder.map).put(AuthenticationActivity.class, appComponent.authenticationActivityInjectorProvider);
      ((Map) builder.map).put(TransactionHistoryActivity.class, appComponent.transactionHistoryActivityInjector);
      ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, appComponent.transactionHistoryDetailsActivityInjector);
      ((Map) builder.map).put(CheckoutActivity.class, appComponent.checkoutActivityInjector);
      ((Map) builder.map).put(NotificationsActivity.class, appComponent.notificationsActivityProvider);
      ((Map) builder.map).put(SelectLocationActivity.class, appComponent.selectLocationActivityInjectorProvider);
      ((Map) builder.map).put(ServicesHomeActivity.class, appComponent.servicesHomeActivityInjectorProvider);
      ((Map) builder.map).put(ReservationFormActivity.class, appComponent.reservationFormActivityInjectorProvider);
      ((Map) builder.map).put(SearchAccountActivity.class, appComponent.searchAccountActivityInjectorProvider);
      ((Map) builder.map).put(SearchProductActivity.class, appComponent.searchProductActivityInjectorProvider);
      ((Map) builder.map).put(ReservationHomeActivity.class, appComponent.reservationHomeActivityInjectorProvider);
      ((Map) builder.map).put(FoodDeliveryHomeActivity.class, appComponent.foodDeliveryHomeActivityInjectorProvider);
      ((Map) builder.map).put(ProfileActivity.class, appComponent.profileActivityInjectorProvider);
      ((Map) builder.map).put(DeleteMyAccountActivity.class, appComponent.deleteMyAccountActivityInjectorProvider);
      ((Map) builder.map).put(CartActivity.class, appComponent.cartActivityInjectorProvider);
      ((Map) builder.map).put(BusinessDetailsActivity.class, appComponent.businessDetailsActivityInjectorProvider);
      ((Map) builder.map).put(SetPasswordForSignUpActivity.class, appComponent.setPasswordForSignUpActivityProvider);
      ((Map) builder.map).put(VerificationForSignUpActivity.class, appComponent.verificationForSignUpActivityInjector);
      ((Map) builder.map).put(ChangePasswordActivity.class, appComponent.changePasswordActivityProvider);
      ((Map) builder.map).put(EditPersonalDetailsActivity.class, appComponent.editPersonalDetailsActivityInjector);
      ((Map) builder.map).put(ForgotPasswordActivity.class, appComponent.forgotPasswordActivityProvider);
      ((Map) builder.map).put(SetNewPasswordActivity.class, appComponent.setNewPasswordActivityProvider);
      ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, appComponent.verificationForForgotPasswordActivityInjector);
      ((Map) builder.map).put(HelpActivity.class, appComponent.helpActivityProvider);
      ((Map) builder.map).put(ReportProblemActivity.class, appComponent.reportProblemActivityInjector);
      ((Map) builder.map).put(SplashActivity.class, appComponent.splashActivityProvider);
      ((Map) builder.map).put(ChangeMobileNumberActivity.class, appComponent.changeMobileNumberActivityInjector);
      ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, appComponent.verifyNewMobileNumberActivityInjector);
      ((Map) builder.map).put(WelcomeActivity.class, appComponent.welcomeActivityInjector);
      ((Map) builder.map).put(AddToCartActivity.class, appComponent.addToCartActivityProvider);
      ((Map) builder.map).put(ReservationCheckoutActivity.class, appComponent.reservationCheckoutActivityProvider);
      ((Map) builder.map).put(ReservationListActivity.class, appComponent.reservationListActivityProvider);
      ((Map) builder.map).put(FAQActivity.class, appComponent.faqActivityProvider);
      ((Map) builder.map).put(FoodDeliveryMenuActivity.class, appComponent.foodDeliveryMenuActivityProvider);
      ((Map) builder.map).put(MaintenanceActivity.class, appComponent.maintenanceActivityInjector);
      ((Map) builder.map).put(NotificationDetailsDialog.class, notificationDetailsInjectorProvider);
      Map classKeyedInjectors = builder.build();
      Map stringKeyedInjectors = Collections.emptyMap();
      return new DispatchingAndroidInjector<>(classKeyedInjectors, stringKeyedInjectors);
    }

    /**
     * Injects a NotificationDetailsDialog opened from the notifications screen. It keeps the host
     * subcomponent so the dialog gets that screen's dispatching map.
     */
    public static final class NotificationDetailsDialogInjector implements AndroidInjector {
      public final ApplicationComponent appComponent;

      public final NotificationsSubcomponent notificationsSubcomponent;

      public NotificationDetailsDialogInjector(ApplicationComponent appComponent,
          NotificationsSubcomponent notificationsSubcomponent, NotificationDetailsDialog dialog) {
        this.appComponent = appComponent;
        this.notificationsSubcomponent = notificationsSubcomponent;
      }

      @Override
      public void inject(Object instance) {
        NotificationDetailsDialog dialog = (NotificationDetailsDialog) instance;
        // A new injector is built here, so the dialog does not share the instance given to its
        // host activity.
        dialog.androidInjector = notificationsSubcomponent.dispatchingAndroidInjectorOfActivity();
        // This is a separate notification service instance, not the one passed to the activity's
        // presenter.
        dialog.service = ApplicationComponent.newElribexNotificationService(appComponent);
        // The dialog's scopeProvider field receives the subscription settings object.
        dialog.scopeProvider = SubscriptionSettingsFactory.provideSubscriptionSettings();
        dialog.imageLoader = appComponent.imageLoaderProvider.get();
      }
    }

    public static final class NotificationDetailsDialogInjectorFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;

      public final NotificationsSubcomponent notificationsSubcomponent;

      public NotificationDetailsDialogInjectorFactory(ApplicationComponent appComponent,
          NotificationsSubcomponent notificationsSubcomponent, NotificationDetailsDialogFactoryTag tag) {
        this.appComponent = appComponent;
        this.notificationsSubcomponent = notificationsSubcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        NotificationDetailsDialog dialog = (NotificationDetailsDialog) instance;
        Objects.requireNonNull(dialog);
        return new NotificationDetailsDialogInjector(appComponent, notificationsSubcomponent, dialog);
      }
    }
  }

  public static final class NotificationsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public NotificationsInjectorFactory(ApplicationComponent appComponent, NotificationsActivityFactoryTag tag) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      NotificationsActivity activity = (NotificationsActivity) instance;
      Objects.requireNonNull(activity);
      // The tag is passed as null; the subcomponent constructor does not read it.
      return new NotificationsSubcomponent(appComponent, activity, null);
    }
  }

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
