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
     * Holds this instance. Nested subcomponents receive the application component explicitly
     * through their constructors.
     */
    public final ApplicationComponent self = this;
    public final AppModule appModule;
    /**
     * Providers in this group are the values of the class-keyed maps built by each
     * createDispatchingInjector. A field left null would put a null value into those maps.
     */
    public Provider<Object> addressActivityInjectorFactoryProvider;
    public Provider<Object> authenticationActivityInjectorFactoryProvider;
    public Provider<Object> notificationsActivityProvider;
    public Provider<Object> searchProductActivityInjectorFactoryProvider;
    public Provider<Object> reservationHomeActivityInjectorFactoryProvider;
    public Provider<Object> profileActivityInjectorFactoryProvider;
    public Provider<Object> cartActivityInjectorFactoryProvider;
    public Provider<Object> businessDetailsActivityInjectorFactoryProvider;
    public Provider<Object> setPasswordForSignUpActivityProvider;
    public Provider<Object> changePasswordActivityProvider;
    public Provider<Object> setNewPasswordActivityProvider;
    /**
     * Shared providers. Each inject method calls get() on them per injection, so whether two
     * targets share an instance depends on the provider, not on this class.
     */
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<AppNavigator> appNavigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<HGRecentSearchService> recentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Injector for one CartActivity. It owns its own factory providers for the two dialogs, so
     * dialogs opened under a cart resolve to injectors tied to this subcomponent instead of to
     * another activity's.
     */
    public static final class CartActivitySubcomponentImpl implements AndroidInjector {
        public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> verificationBottomSheetDialogFactoryProvider;
        public Provider<Object> changeMobileNumberDialogFactoryProvider;

        /**
         * Builds a new map and a new DispatchingAndroidInjector on every call, with no caching.
         * Each caller, including each ChangeMobileNumberDialog injection, gets its own injector.
         * All activity keys map to the application component's providers. Only the two dialog keys
         * map to this subcomponent's fields.
         */
        public final DispatchingAndroidInjector<Object> createDispatchingInjector() {
            // 38 is the number of entries put below: 36 activity classes plus the 2 dialog
            // classes. Keep it equal to the put count when an entry is added or removed.
            ProviderMapBuilder builder = new ProviderMapBuilder(38);
            ((Map) builder.map).put(AddressActivity.class, applicationComponent.addressActivityInjectorFactoryProvider);
            ((Map) builder.map).put(AuthenticationActivity.class, applicationComponent.authenticationActivityInjectorFactoryProvider);
            ((Map) builder.map).put(TransactionHistoryActivity.class, applicationComponent.transactionHistoryActivityInjectorFactoryProvider);
            ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, applicationComponent.transactionHistoryDetailsActivityInjectorFactoryProvider);
            ((Map) builder.map).put(CheckoutActivity.class, applicationComponent.checkoutActivityInjectorFactoryProvider);
            ((Map) builder.map).put(NotificationsActivity.class, applicationComponent.notificationsActivityProvider);
            ((Map) builder.map).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ServicesHomeActivity.class, applicationComponent.servicesHomeActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ReservationFormActivity.class, applicationComponent.reservationFormActivityInjectorFactoryProvider);
            ((Map) builder.map).put(SearchAccountActivity.class, applicationComponent.searchAccountActivityInjectorFactoryProvider);
            ((Map) builder.map).put(SearchProductActivity.class, applicationComponent.searchProductActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ReservationHomeActivity.class, applicationComponent.reservationHomeActivityInjectorFactoryProvider);
            ((Map) builder.map).put(FoodDeliveryHomeActivity.class, applicationComponent.foodDeliveryHomeActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ProfileActivity.class, applicationComponent.profileActivityInjectorFactoryProvider);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjectorFactoryProvider);
            ((Map) builder.map).put(CartActivity.class, applicationComponent.cartActivityInjectorFactoryProvider);
            ((Map) builder.map).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjectorFactoryProvider);
            ((Map) builder.map).put(SetPasswordForSignUpActivity.class, applicationComponent.setPasswordForSignUpActivityProvider);
            ((Map) builder.map).put(VerificationForSignUpActivity.class, applicationComponent.verificationForSignUpActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityProvider);
            ((Map) builder.map).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivityInjectorFactoryProvider);
            ((Map) builder.map).put(ForgotPasswordActivity.class, applicationComponent.forgotPasswordActivityProvider);
            ((Map) builder.map).put(SetNewPasswordActivity.class, applicationComponent.setNewPasswordActivityProvider);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjectorFactoryProvider);
            ((Map) builder.map).put(HelpActivity.class, applicationComponent.helpActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjectorFactoryProvider);
            ((Map) builder.map).put(SplashActivity.class, applicationComponent.splashActivityProvider);
            ((Map) builder.map).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivityInjectorFactoryProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjectorFactoryProvider);
            ((Map) builder.map).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjectorFactoryProvider);
            ((Map) builder.map).put(AddToCartActivity.class, applicationComponent.addToCartActivityProvider);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(ReservationListActivity.class, applicationComponent.reservationListActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, applicationComponent.faqActivityProvider);
            ((Map) builder.map).put(FoodDeliveryMenuActivity.class, applicationComponent.foodDeliveryMenuActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjectorFactoryProvider);
            ((Map) builder.map).put(VerificationBottomSheetDialog.class, verificationBottomSheetDialogFactoryProvider);
            ((Map) builder.map).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogFactoryProvider);
            // Built only after every put, so the map handed to the injector already holds all 38
            // keys.
            Map classKeyMap = builder.build();
            // There are no string keys, so lookup is by class alone. An instance whose class is
            // not among the keys above cannot be injected through this injector;
            // DispatchingAndroidInjector fails for an unmapped class instead of skipping it.
            Map stringKeyMap = Collections.emptyMap();
            return new DispatchingAndroidInjector<>(classKeyMap, stringKeyMap);
        }

        /**
         * Injects a ChangeMobileNumberDialog shown under a cart activity. It keeps the cart
         * subcomponent so the dialog's own injector is built from the cart's map.
         */
        public static final class ChangeMobileNumberDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            /**
             * The dialog argument is not stored. Its only role is to pass through the factory's
             * null check.
             */
            public ChangeMobileNumberDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, ChangeMobileNumberDialog dialog) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            @Override
            public void inject(Object instance) {
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                // Anything the dialog injects in turn resolves through the cart's map. That
                // includes the cart-owned dialog factories, so a verification sheet opened from
                // this dialog still gets the cart-level injector.
                dialog.androidInjector = cartActivitySubcomponentImpl.createDispatchingInjector();
                dialog.appNavigator = applicationComponent.appNavigatorProvider.get();
            }
        }

        /**
         * Factory for ChangeMobileNumberDialog injectors under a cart activity. Each create call
         * builds a new subcomponent.
         */
        public static final class ChangeMobileNumberDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            // The tag is unused; it only tells this constructor apart.
            public ChangeMobileNumberDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, CartChangeMobileNumberDialogFactoryTag tag) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // A wrong type fails here with ClassCastException. A null passes the cast, so the
                // next line is what rejects it before any subcomponent is built.
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                Objects.requireNonNull(dialog);
                return new ChangeMobileNumberDialogSubcomponentImpl(applicationComponent, cartActivitySubcomponentImpl, dialog);
            }
        }

        /**
         * Injects a VerificationBottomSheetDialog shown under a cart activity. The cart
         * subcomponent is accepted but not kept, because nothing in inject reads it.
         */
        public static final class VerificationBottomSheetDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;

            public VerificationBottomSheetDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, VerificationBottomSheetDialog dialog) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public void inject(Object instance) {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                // Builds a new presenter on every injection. It uses the same four arguments in
                // the same order as ProfileActivitySubcomponentImpl.createVerificationPresenter:
                // profile service, subscription settings, verification service, event registry.
                // Keep the two in step.
                dialog.presenter = new VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(applicationComponent), applicationComponent.eventRegistryProvider.get());
                dialog.appNavigator = applicationComponent.appNavigatorProvider.get();
            }
        }

        public static final class VerificationBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            // The tag is unused; it only tells this constructor apart.
            public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, CartVerificationDialogFactoryTag tag) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same check order as the other factories: the cast rejects a wrong type and
                // requireNonNull rejects null.
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                Objects.requireNonNull(dialog);
                return new VerificationBottomSheetDialogSubcomponentImpl(applicationComponent, cartActivitySubcomponentImpl, dialog);
            }
        }
    }

    /**
     * Factory for cart injectors. Each create call yields a separate CartActivitySubcomponentImpl,
     * so two cart activities never share dialog factory providers.
     */
    public static final class CartActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        // The tag is unused; it only tells this constructor apart.
        public CartActivitySubcomponentFactory(ApplicationComponent applicationComponent, CartActivityFactoryTag tag) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            CartActivity activity = (CartActivity) instance;
            Objects.requireNonNull(activity);
            return new CartActivitySubcomponentImpl(applicationComponent, activity, null);
        }
    }

    /**
     * Injector for one ProfileActivity. Like the cart subcomponent, it owns its two dialog factory
     * providers, so dialogs opened from the profile screen inject through this instance.
     */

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
