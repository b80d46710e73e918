package app.injection;

import injection.AppModule;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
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
import app.util.MapBuilder;
import signup.SignUpPresenter;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.login.LoginFragment;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.signup.SignUpFragment;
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
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringFragment;
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringPresenter;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryPresenter;
import net.tornerel.module.feature.transactionhistory.listing.table.TableFragment;
import net.tornerel.module.feature.transactionhistory.listing.table.TablePresenter;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenueFragment;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenuePresenter;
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

// Dagger component of the app: holds the injector factories of the screens and the
// subcomponents that inject the transaction history and authentication screens.
public final class ApplicationComponent implements AndroidInjector {
    public final ApplicationComponent component = this;
    public final AppModule appModule;
    /**
     * These providers are read when a dispatch map is built, not when a subcomponent is created.
     * Each map holds whatever the fields hold at that moment, so they must be assigned before the
     * first inject call.
     */
    public Provider<Object> addressActivityInjector;
    public Provider<Object> authenticationActivityInjector;
    public Provider<Object> transactionHistoryActivityInjector;
    public Provider<Object> transactionHistoryDetailsActivityInjector;
    public Provider<Object> checkoutActivityInjector;
    public Provider<Object> selectLocationActivityInjector;
    public Provider<Object> servicesHomeActivityInjector;
    public Provider<Object> searchProductActivityInjector;
    public Provider<Object> reservationHomeActivityInjector;
    public Provider<Object> deleteMyAccountActivityInjector;
    public Provider<Object> cartActivityInjector;
    public Provider<Object> businessDetailsActivityInjector;
    public Provider<Object> verificationForSignUpActivityInjector;
    public Provider<Object> maintenanceActivityInjector;
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<AppNavigator> navigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Subcomponent for one authentication screen. It injects the activity and dispatches to its
     * login and sign-up fragments.
     */
    public static final class AuthenticationActivitySubcomponent implements AndroidInjector {
        public final AuthenticationActivitySubcomponent subcomponent = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> loginFragmentInjector;
        public Provider<Object> signUpFragmentInjector;

        public AuthenticationActivitySubcomponent(ApplicationComponent applicationComponent,
                AuthenticationActivity authenticationActivity, AuthenticationActivityMarker marker) {
            this.applicationComponent = applicationComponent;
            // Both fragment providers are assigned in the constructor, before any inject call.
            // buildInjector reads them into its map, and each provider is handed this
            // subcomponent.
            this.loginFragmentInjector = new LoginFragmentInjectorFactoryProvider(this);
            this.signUpFragmentInjector = new SignUpFragmentInjectorFactoryProvider(this);
        }

        @Override
        public void inject(Object instance) {
            AuthenticationActivity authenticationActivity = (AuthenticationActivity) instance;
            // The activity's map includes the login and sign-up keys, so the fragments it hosts
            // can be injected through it.
            authenticationActivity.androidInjector = buildInjector();
            authenticationActivity.navigator = applicationComponent.navigatorProvider.get();
            // Settings are fetched from the factory on each inject, not through a stored provider.
            authenticationActivity.subscriptionSettings = SubscriptionSettingsFactory.newSubscriptionSettings();
        }

        /**
         * Builds a new dispatch map on each call. The 38 given to the builder is the 36 activity
         * keys plus the login and sign-up fragment keys, and it must match the entries put below.
         */
        public final DispatchingAndroidInjector<Object> buildInjector() {
            MapBuilder builderMapBuilder = new MapBuilder(38);
            ((Map) builderMapBuilder.map).put(AddressActivity.class, applicationComponent.addressActivityInjector);
            ((Map) builderMapBuilder.map).put(AuthenticationActivity.class, applicationComponent.authenticationActivityInjector);
            ((Map) builderMapBuilder.map).put(TransactionHistoryActivity.class, applicationComponent.transactionHistoryActivityInjector);
            ((Map) builderMapBuilder.map).put(TransactionHistoryDetailsActivity.class, applicationComponent.transactionHistoryDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(CheckoutActivity.class, applicationComponent.checkoutActivityInjector);
            ((Map) builderMapBuilder.map).put(NotificationsActivity.class, applicationComponent.notificationsActivityInjector);
            ((Map) builderMapBuilder.map).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjector);
            ((Map) builderMapBuilder.map).put(ServicesHomeActivity.class, applicationComponent.servicesHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationFormActivity.class, applicationComponent.reservationFormActivityInjector);
            ((Map) builderMapBuilder.map).put(SearchAccountActivity.class, applicationComponent.searchAccountActivityInjector);
            ((Map) builderMapBuilder.map).put(SearchProductActivity.class, applicationComponent.searchProductActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationHomeActivity.class, applicationComponent.reservationHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(FoodDeliveryHomeActivity.class, applicationComponent.foodDeliveryHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(ProfileActivity.class, applicationComponent.profileActivityInjector);
            ((Map) builderMapBuilder.map).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjector);
            ((Map) builderMapBuilder.map).put(CartActivity.class, applicationComponent.cartActivityInjector);
            ((Map) builderMapBuilder.map).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(SetPasswordForSignUpActivity.class, applicationComponent.setPasswordForSignUpActivityInjector);
            ((Map) builderMapBuilder.map).put(VerificationForSignUpActivity.class, applicationComponent.verificationForSignUpActivityInjector);
            ((Map) builderMapBuilder.map).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(ForgotPasswordActivity.class, applicationComponent.forgotPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(SetNewPasswordActivity.class, applicationComponent.setNewPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(HelpActivity.class, applicationComponent.helpActivityInjector);
            ((Map) builderMapBuilder.map).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjector);
            ((Map) builderMapBuilder.map).put(SplashActivity.class, applicationComponent.splashActivityInjector);
            ((Map) builderMapBuilder.map).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivityInjector);
            ((Map) builderMapBuilder.map).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builderMapBuilder.map).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjector);
            ((Map) builderMapBuilder.map).put(AddToCartActivity.class, applicationComponent.addToCartActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationListActivity.class, applicationComponent.reservationListActivityInjector);
            ((Map) builderMapBuilder.map).put(FAQActivity.class, applicationComponent.faqActivityInjector);
            ((Map) builderMapBuilder.map).put(FoodDeliveryMenuActivity.class, applicationComponent.foodDeliveryMenuActivityInjector);
            ((Map) builderMapBuilder.map).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjector);
            ((Map) builderMapBuilder.map).put(LoginFragment.class, loginFragmentInjector);
            ((Map) builderMapBuilder.map).put(SignUpFragment.class, signUpFragmentInjector);
            // As in the transaction history map, a fresh injector is returned on each call and the
            // class-name map is empty.
            return new DispatchingAndroidInjector<>(builderMapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Per-instance injector for the sign-up fragment.
         */
        public static final class SignUpFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final AuthenticationActivitySubcomponent authenticationSubcomponent;

            public SignUpFragmentSubcomponent(ApplicationComponent applicationComponent,
                    AuthenticationActivitySubcomponent authenticationSubcomponent,
                    SignUpFragment signUpFragment) {
                this.applicationComponent = applicationComponent;
                this.authenticationSubcomponent = authenticationSubcomponent;
            }

            @Override
            public void inject(Object instance) {
                SignUpFragment signUpFragment = (SignUpFragment) instance;
                // The sign-up fragment gets the same key set as its activity, so screens nested in
                // it resolve through this activity's map.
                signUpFragment.androidInjector = authenticationSubcomponent.buildInjector();
                signUpFragment.navigator = applicationComponent.navigatorProvider.get();
                // The sign-up presenter is built with no arguments, and a new one is made on each
                // inject call.
                signUpFragment.presenter = new SignUpPresenter();
            }
        }

        /**
         * Creates a sign-up subcomponent for one fragment instance, tied to the authentication
         * subcomponent it belongs to.
         */
        public static final class SignUpFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final AuthenticationActivitySubcomponent authenticationSubcomponent;

            public SignUpFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    AuthenticationActivitySubcomponent authenticationSubcomponent,
                    SignUpFragmentMarker marker) {
                this.applicationComponent = applicationComponent;
                this.authenticationSubcomponent = authenticationSubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same order as the other factories: a wrong type fails at the cast and null fails
                // at requireNonNull.
                SignUpFragment signUpFragment = (SignUpFragment) instance;
                Objects.requireNonNull(signUpFragment);
                return new SignUpFragmentSubcomponent(applicationComponent, authenticationSubcomponent, signUpFragment);
            }
        }

        /**
         * Per-instance subcomponent for the login fragment. It keeps both the application
         * component and the authentication subcomponent it belongs to.
         */
        public static final class LoginFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final AuthenticationActivitySubcomponent authenticationSubcomponent;

            public LoginFragmentSubcomponent(ApplicationComponent applicationComponent,
                    AuthenticationActivitySubcomponent authenticationSubcomponent,
                    LoginFragment loginFragment) {
                this.applicationComponent = applicationComponent;
                this.authenticationSubcomponent = authenticationSubcomponent;
            }
        }
    }
}
