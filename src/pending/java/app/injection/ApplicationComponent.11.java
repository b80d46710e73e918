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
   * Injector for TransactionHistoryDetailsActivity. It adds the TrackOrderBottomSheet factory to
   * the app-wide activity factories.
   */
  public static final class TransactionHistoryDetailsActivitySubcomponent implements AndroidInjector {
    public final TransactionHistoryDetailsActivitySubcomponent self = this;
    public final ApplicationComponent appComponent;
    public Provider<Object> trackOrderBottomSheetFactoryProvider;

    public TransactionHistoryDetailsActivitySubcomponent(ApplicationComponent appComponent,
        TransactionHistoryDetailsActivity activity, TransactionHistoryDetailsSubcomponentTag tag) {
      this.appComponent = appComponent;
      // Created once per subcomponent and given this subcomponent. Every inject through this
      // subcomponent puts the same provider into its map.
      this.trackOrderBottomSheetFactoryProvider = new TrackOrderBottomSheetFactoryProvider(this);
    }

    @Override
    public void inject(Object activityInstance) {
      TransactionHistoryDetailsActivity activity = (TransactionHistoryDetailsActivity) activityInstance;
      // The 37 matches the entries put below: the same 36 activity factories as in checkout, plus
      // TrackOrderBottomSheet. Keep the number in step with the puts.
      MapBuilder builder = new MapBuilder(37);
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
      ((Map) builder.map).put(TrackOrderBottomSheet.class, trackOrderBottomSheetFactoryProvider);
      Map injectorFactories = builder.build();
      Map stringKeyedFactories = Collections.emptyMap();
      activity.androidInjector = new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
      activity.navigator = appComponent.navigatorProvider.get();
      // The activity and TrackOrderBottomSheet each read an image loader from the same app
      // provider when they are injected.
      activity.imageLoader = appComponent.imageLoaderProvider.get();
      // A new presenter is built on every inject, with fresh services from the new* factories. The
      // ResourceProvider wraps the context read at inject time.
      activity.presenter = new TransactionHistoryDetailsPresenter(
          SubscriptionSettingsFactory.provideSubscriptionSettings(),
          appComponent.createCartService(),
          ApplicationComponent.newHGMerchantService(appComponent),
          ApplicationComponent.newHGOrderService(appComponent),
          ApplicationComponent.newHGProfileService(appComponent),
          ApplicationComponent.newHGAddressService(appComponent),
          ApplicationComponent.newHGReservationService(appComponent),
          ApplicationComponent.newSupportService(appComponent),
          appComponent.accountSearchProvider.get(),
          appComponent.accountSessionProvider.get(),
          new ResourceProvider(appComponent.contextProvider.get()));
    }

    /**
     * Subcomponent for one TrackOrderBottomSheet. It keeps only the app component and fills only
     * the image loader.
     */
    public static final class TrackOrderBottomSheetSubcomponent implements AndroidInjector {
      public final ApplicationComponent appComponent;

      public TrackOrderBottomSheetSubcomponent(ApplicationComponent appComponent,
          TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent, TrackOrderBottomSheet sheet) {
        this.appComponent = appComponent;
      }

      @Override
      public void inject(Object instance) {
        ((TrackOrderBottomSheet) instance).imageLoader = appComponent.imageLoaderProvider.get();
      }
    }

    /**
     * Creates one sheet subcomponent per sheet, tied to the details subcomponent held here.
     */
    public static final class TrackOrderBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;
      public final TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent;

      public TrackOrderBottomSheetSubcomponentFactory(ApplicationComponent appComponent,
          TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent, TrackOrderBottomSheetFactoryTag tag) {
        this.appComponent = appComponent;
        this.detailsSubcomponent = detailsSubcomponent;
      }

      @Override
      public AndroidInjector create(Object instance) {
        TrackOrderBottomSheet sheet = (TrackOrderBottomSheet) instance;
        Objects.requireNonNull(sheet);
        return new TrackOrderBottomSheetSubcomponent(appComponent, detailsSubcomponent, sheet);
      }
    }
  }

  public static final class TransactionHistoryDetailsActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public TransactionHistoryDetailsActivitySubcomponentFactory(ApplicationComponent appComponent,
        TransactionHistoryDetailsFactoryTag tag) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      TransactionHistoryDetailsActivity activity = (TransactionHistoryDetailsActivity) instance;
      // The cast lets null through, so null is stopped here rather than reaching the subcomponent.
      Objects.requireNonNull(activity);
      // The tag is passed as null. The constructor never reads it.
      return new TransactionHistoryDetailsActivitySubcomponent(appComponent, activity, null);
    }
  }
}
