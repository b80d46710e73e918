package app.injection;

import android.app.Application;

import app.address.model.AddressSorter;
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
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.feature.address.addresses.AddressPresenter;
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressPresenter;
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.hungrily.feature.address.pin.PinAddressPresenter;
import net.tornerel.hungrily.feature.address.sheets.LocationBottomSheetDialog;
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment;
import net.tornerel.hungrily.feature.address.view.ViewAddressPresenter;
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
   * Factory for the address activity's subcomponent. The module argument is not read, and the
   * subcomponent receives null as its module.
   */
  public static final class AddressActivitySubcomponentBuilder implements AndroidInjector.Factory {

    public final ApplicationComponent component;

    public AddressActivitySubcomponentBuilder(
        ApplicationComponent component,
        AddressActivityBuilderModule module) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
      AddressActivity addressActivity = (AddressActivity) seedInstance;
      Objects.requireNonNull(addressActivity);
      return new AddressActivitySubcomponent(component, addressActivity, null);
    }
  }

  /**
   * Subcomponent for one address activity. It owns the injector providers for the four address
   * fragments and the two dialogs shown inside that activity.
   */
  public static final class AddressActivitySubcomponent implements AndroidInjector {

    public final AddressActivitySubcomponent self = this;

    public final ApplicationComponent component;

    public Provider<Object> addressesFragmentInjector;

    public Provider<Object> completeOrEditAddressFragmentInjector;

    public Provider<Object> pinAddressFragmentInjector;

    public Provider<Object> viewAddressFragmentInjector;

    public Provider<Object> locationBottomSheetDialogInjector;

    public Provider<Object> suggestYourAreaDialogInjector;

    /**
     * Each fragment and dialog provider is given this subcomponent, so subcomponents created
     * through them use this instance as parent. The activity and module arguments are not stored.
     */
    public AddressActivitySubcomponent(
        ApplicationComponent component,
        AddressActivity addressActivity,
        AddressActivitySubcomponentModule addressActivitySubcomponentModule) {
      this.component = component;
      this.addressesFragmentInjector =
        new AddressesFragmentInjectorProvider(this);

      this.completeOrEditAddressFragmentInjector =
        new CompleteOrEditAddressFragmentInjectorProvider(this);

      this.pinAddressFragmentInjector =
        new PinAddressFragmentInjectorProvider(this);

      this.viewAddressFragmentInjector =
        new ViewAddressFragmentInjectorProvider(this);

      this.locationBottomSheetDialogInjector =
        new LocationBottomSheetDialogInjectorProvider(this);

      this.suggestYourAreaDialogInjector =
        new SuggestYourAreaDialogInjectorProvider(this);
    }

    /**
     * The activity's own injector is this subcomponent's map. This is how its fragments and
     * dialogs reach the providers set up in the constructor.
     */
    @Override
    public void inject(Object seedInstance) {
      AddressActivity addressActivity = (AddressActivity) seedInstance;
      addressActivity.androidInjector = buildInjector();
      addressActivity.navigator = component.navigatorProvider.get();
    }

    /**
     * Builds a new dispatching injector on every call with nothing cached, so each activity,
     * fragment or dialog injected here gets its own map.
     */
    public final DispatchingAndroidInjector<Object> buildInjector() {
      // 42 equals the number of entries put below: 36 activity providers from the application
      // component plus 6 fragment and dialog providers from this subcomponent. Keep it in step
      // when entries are added or removed. Keys are Class objects, and put on a Map replaces, so a
      // class listed twice keeps only its later provider.
      MapBuilder builder = new MapBuilder(42);
      ((Map) builder.contributions).put(AddressActivity.class, component.addressActivityInjector);
      ((Map) builder.contributions).put(AuthenticationActivity.class, component.authenticationActivityInjector);
      ((Map) builder.contributions).put(TransactionHistoryActivity.class, component.transactionHistoryActivityInjector);
      ((Map) builder.contributions).put(TransactionHistoryDetailsActivity.class, component.transactionHistoryDetailsActivityInjector);
      ((Map) builder.contributions).put(CheckoutActivity.class, component.checkoutActivityInjector);
      ((Map) builder.contributions).put(NotificationsActivity.class, component.notificationsActivityProvider);
      ((Map) builder.contributions).put(SelectLocationActivity.class, component.selectLocationActivityInjector);
      ((Map) builder.contributions).put(ServicesHomeActivity.class, component.servicesHomeActivityInjector);
      ((Map) builder.contributions).put(ReservationFormActivity.class, component.reservationFormActivityInjector);
      ((Map) builder.contributions).put(SearchAccountActivity.class, component.searchAccountActivityInjector);
      ((Map) builder.contributions).put(SearchProductActivity.class, component.searchProductActivityInjector);
      ((Map) builder.contributions).put(ReservationHomeActivity.class, component.reservationHomeActivityInjector);
      ((Map) builder.contributions).put(FoodDeliveryHomeActivity.class, component.foodDeliveryHomeActivityInjector);
      ((Map) builder.contributions).put(ProfileActivity.class, component.profileActivityInjector);
      ((Map) builder.contributions).put(DeleteMyAccountActivity.class, component.deleteMyAccountActivityInjector);
      ((Map) builder.contributions).put(CartActivity.class, component.cartActivityInjector);
      ((Map) builder.contributions).put(BusinessDetailsActivity.class, component.businessDetailsActivityInjector);
      ((Map) builder.contributions).put(SetPasswordForSignUpActivity.class, component.setPasswordForSignUpActivityProvider);
      ((Map) builder.contributions).put(VerificationForSignUpActivity.class, component.verificationForSignUpActivityInjector);
      ((Map) builder.contributions).put(ChangePasswordActivity.class, component.changePasswordActivityProvider);
      ((Map) builder.contributions).put(EditPersonalDetailsActivity.class, component.editPersonalDetailsActivityInjector);
      ((Map) builder.contributions).put(ForgotPasswordActivity.class, component.forgotPasswordActivityProvider);
      ((Map) builder.contributions).put(SetNewPasswordActivity.class, component.setNewPasswordActivityProvider);
      ((Map) builder.contributions).put(VerificationForForgotPasswordActivity.class, component.verificationForForgotPasswordActivityInjector);
      ((Map) builder.contributions).put(HelpActivity.class, component.helpActivityProvider);
      ((Map) builder.contributions).put(ReportProblemActivity.class, component.reportProblemActivityInjector);
      ((Map) builder.contributions).put(SplashActivity.class, component.splashActivityProvider);
      ((Map) builder.contributions).put(ChangeMobileNumberActivity.class, component.changeMobileNumberActivityInjector);
      ((Map) builder.contributions).put(VerifyNewMobileNumberActivity.class, component.verifyNewMobileNumberActivityInjector);
      ((Map) builder.contributions).put(WelcomeActivity.class, component.welcomeActivityInjector);
      ((Map) builder.contributions).put(AddToCartActivity.class, component.addToCartActivityProvider);
      ((Map) builder.contributions).put(ReservationCheckoutActivity.class, component.reservationCheckoutActivityProvider);
      ((Map) builder.contributions).put(ReservationListActivity.class, component.reservationListActivityProvider);
      ((Map) builder.contributions).put(FAQActivity.class, component.faqActivityProvider);
      ((Map) builder.contributions).put(FoodDeliveryMenuActivity.class, component.foodDeliveryMenuActivityProvider);
      ((Map) builder.contributions).put(MaintenanceActivity.class, component.maintenanceActivityInjector);
      ((Map) builder.contributions).put(AddressesFragment.class, addressesFragmentInjector);
      ((Map) builder.contributions).put(CompleteOrEditAddressFragment.class, completeOrEditAddressFragmentInjector);
      ((Map) builder.contributions).put(PinAddressFragment.class, pinAddressFragmentInjector);
      ((Map) builder.contributions).put(ViewAddressFragment.class, viewAddressFragmentInjector);
      ((Map) builder.contributions).put(LocationBottomSheetDialog.class, locationBottomSheetDialogInjector);
      ((Map) builder.contributions).put(SuggestYourAreaDialog.class, suggestYourAreaDialogInjector);
      Map map = builder.build();
      // No string-keyed factories are supplied, so lookups go only through the class keys above.
      Map emptyMap = Collections.emptyMap();
      return new DispatchingAndroidInjector<>(map, emptyMap);
    }

    /**
     * Factory for addresses-fragment subcomponents. The module argument is not read. A wrong seed
     * type fails the cast and null fails requireNonNull.
     */
    public static final class AddressesFragmentSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public AddressesFragmentSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              AddressesFragmentBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        AddressesFragment addressesFragment = (AddressesFragment) seedInstance;
        Objects.requireNonNull(addressesFragment);
        return new AddressesFragmentSubcomponent(component, parent, addressesFragment);
      }
    }

    public static final class AddressesFragmentSubcomponent implements AndroidInjector {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public AddressesFragmentSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              AddressesFragment addressesFragment) {
        this.component = component;
        this.parent = parent;
      }

      /**
       * Every injection creates a new presenter with a new AddressSorter, plus an address service
       * and cart item mapper made from the application component. Only the event registry comes
       * from a shared provider.
       */
      @Override
      public void inject(Object seedInstance) {
        AddressesFragment addressesFragment = (AddressesFragment) seedInstance;
        addressesFragment.androidInjector = parent.buildInjector();
        addressesFragment.navigator = component.navigatorProvider.get();
        addressesFragment.presenter = new AddressPresenter(
          newHGAddressService(component),
          SubscriptionSettingsFactory.provideSubscriptionSettings(),
          newCartItemMapper(component),
          new AddressSorter(),
          component.eventRegistryProvider.get()
        );
      }
    }

    /**
     * Factory for complete-or-edit subcomponents, with the same seed checks as the other
     * factories.
     */
    public static final class CompleteOrEditAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public CompleteOrEditAddressFragmentSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              CompleteOrEditAddressBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        CompleteOrEditAddressFragment completeOrEditAddressFragment = (CompleteOrEditAddressFragment) seedInstance;
        Objects.requireNonNull(completeOrEditAddressFragment);
        return new CompleteOrEditAddressFragmentSubcomponent(component, parent, completeOrEditAddressFragment);
      }
    }

    public static final class CompleteOrEditAddressFragmentSubcomponent implements AndroidInjector {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public CompleteOrEditAddressFragmentSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              CompleteOrEditAddressFragment completeOrEditAddressFragment) {
        this.component = component;
        this.parent = parent;
      }

      /**
       * The presenter gets a cart service from createCartService. The map requirement comes from
       * the static factory, called again on every injection, and the image loader comes from the
       * shared provider.
       */
      @Override
      public void inject(Object seedInstance) {
        CompleteOrEditAddressFragment completeOrEditAddressFragment = (CompleteOrEditAddressFragment) seedInstance;
        completeOrEditAddressFragment.androidInjector = parent.buildInjector();
        completeOrEditAddressFragment.navigator = component.navigatorProvider.get();
        completeOrEditAddressFragment.presenter = new CompleteOrEditAddressPresenter(
          newHGAddressService(component),
          SubscriptionSettingsFactory.provideSubscriptionSettings(),
          component.eventPublisherProvider.get(),
          newServiceAreaService(component),
          component.createCartService()
        );
        completeOrEditAddressFragment.mapsApiKeyProvider = GoogleMapRequirementFactory.provideGoogleMapRequirement();
        completeOrEditAddressFragment.imageLoader = component.imageLoaderProvider.get();
      }
    }

    /**
     * Factory for pin-address subcomponents, with the same seed checks as the other factories.
     */
    public static final class PinAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public PinAddressFragmentSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              PinAddressBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        PinAddressFragment pinAddressFragment = (PinAddressFragment) seedInstance;
        Objects.requireNonNull(pinAddressFragment);
        return new PinAddressFragmentSubcomponent(component, parent, pinAddressFragment);
      }
    }

    public static final class PinAddressFragmentSubcomponent implements AndroidInjector {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public PinAddressFragmentSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              PinAddressFragment pinAddressFragment) {
        this.component = component;
        this.parent = parent;
      }

      /**
       * All five presenter dependencies are obtained at injection time. Only the location service
       * comes from a shared provider; the rest are created from the application component.
       */
      @Override
      public void inject(Object seedInstance) {
        PinAddressFragment pinAddressFragment = (PinAddressFragment) seedInstance;
        pinAddressFragment.androidInjector = parent.buildInjector();
        pinAddressFragment.navigator = component.navigatorProvider.get();
        pinAddressFragment.presenter = new PinAddressPresenter(
          newServiceAreaService(component),
          SubscriptionSettingsFactory.provideSubscriptionSettings(),
          component.hgLocationServiceProvider.get(),
          newSlackService(component),
          newHGMerchantService(component)
        );
      }
    }

    /**
     * Factory for view-address subcomponents, with the same seed checks as the other factories.
     */
    public static final class ViewAddressFragmentSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public ViewAddressFragmentSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              ViewAddressBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        ViewAddressFragment viewAddressFragment = (ViewAddressFragment) seedInstance;
        Objects.requireNonNull(viewAddressFragment);
        return new ViewAddressFragmentSubcomponent(component, parent, viewAddressFragment);
      }
    }

    public static final class ViewAddressFragmentSubcomponent implements AndroidInjector {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public ViewAddressFragmentSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              ViewAddressFragment viewAddressFragment) {
        this.component = component;
        this.parent = parent;
      }

      /**
       * This presenter both publishes and registers for events, so it takes both the publisher and
       * the registry.
       */
      @Override
      public void inject(Object seedInstance) {
        ViewAddressFragment viewAddressFragment = (ViewAddressFragment) seedInstance;
        viewAddressFragment.androidInjector = parent.buildInjector();
        viewAddressFragment.navigator = component.navigatorProvider.get();
        viewAddressFragment.presenter = new ViewAddressPresenter(
          SubscriptionSettingsFactory.provideSubscriptionSettings(),
          newHGAddressService(component),
          component.eventPublisherProvider.get(),
          component.eventRegistryProvider.get()
        );
        viewAddressFragment.imageLoader = component.imageLoaderProvider.get();
        viewAddressFragment.appGoogleMapRequirement = GoogleMapRequirementFactory.provideGoogleMapRequirement();
      }
    }

    /**
     * Factory for the location bottom sheet's subcomponent. It still checks the seed's type and
     * rejects null, although injection sets nothing.
     */
    public static final class LocationBottomSheetDialogSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public LocationBottomSheetDialogSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              LocationBottomSheetBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        LocationBottomSheetDialog locationBottomSheetDialog = (LocationBottomSheetDialog) seedInstance;
        Objects.requireNonNull(locationBottomSheetDialog);
        return new LocationBottomSheetDialogSubcomponent(component, parent, locationBottomSheetDialog);
      }
    }

    public static final class LocationBottomSheetDialogSubcomponent implements AndroidInjector {

      /**
       * The constructor ignores all of its arguments and keeps no references.
       */
      public LocationBottomSheetDialogSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              LocationBottomSheetDialog locationBottomSheetDialog) {
      }

      // The dialog has no members to inject.
      @Override
      public void inject(Object seedInstance) {
        // The cast is kept so that a seed of the wrong type still throws here.
        LocationBottomSheetDialog locationBottomSheetDialog = (LocationBottomSheetDialog) seedInstance;
      }
    }

    /**
     * Factory for suggest-your-area subcomponents, with the same seed checks as the other
     * factories.
     */
    public static final class SuggestYourAreaDialogSubcomponentBuilder implements AndroidInjector.Factory {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public SuggestYourAreaDialogSubcomponentBuilder(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              SuggestYourAreaDialogBuilderModule module) {
        this.component = component;
        this.parent = parent;
      }

      @Override
      public AndroidInjector create(Object seedInstance) {
        SuggestYourAreaDialog suggestYourAreaDialog = (SuggestYourAreaDialog) seedInstance;
        Objects.requireNonNull(suggestYourAreaDialog);
        return new SuggestYourAreaDialogSubcomponent(component, parent, suggestYourAreaDialog);
      }
    }

    public static final class SuggestYourAreaDialogSubcomponent implements AndroidInjector {

      public final ApplicationComponent component;

      public final AddressActivitySubcomponent parent;

      public SuggestYourAreaDialogSubcomponent(
              ApplicationComponent component,
              AddressActivitySubcomponent parent,
              SuggestYourAreaDialog suggestYourAreaDialog) {
        this.component = component;
        this.parent = parent;
      }

      /**
       * Like the fragments, the dialog gets its injector from the address activity subcomponent.
       * App build information is created from the application component at injection time.
       */
      @Override
      public void inject(Object seedInstance) {
        SuggestYourAreaDialog suggestYourAreaDialog = (SuggestYourAreaDialog) seedInstance;
        suggestYourAreaDialog.androidInjector = parent.buildInjector();
        suggestYourAreaDialog.navigator = component.navigatorProvider.get();
        suggestYourAreaDialog.appBuildInformation = component.createAppBuildInformation();
      }
    }
  }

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
