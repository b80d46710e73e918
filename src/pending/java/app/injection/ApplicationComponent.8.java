package app.injection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import injection.AppModule;
import app.di.BroadcasterFactory;
import app.di.EventBroadcasterFactory;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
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
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderFragment;
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsFragment;
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsPresenter;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.searchproduct.placeholder.SearchProductPlaceHolderFragment;
import net.tornerel.module.feature.searchproduct.placeholder.SearchProductPlaceHolderPresenter;
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment;
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsPresenter;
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
import net.tornerel.module.reservations.home.RecommendCateringDialog;
import net.tornerel.module.reservations.home.RecommendRestaurantsDialog;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.module.reservations.home.SendCateringInquiriesDialog;
import net.tornerel.module.reservations.list.ReservationListActivity;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import search.Broadcaster;
import search.SearchPresenter;
import searchaccount.EventBroadcaster;
import searchaccount.SearchAccountPresenter;
import util.MapBuilder;

// Generated component holding the subcomponents and injector factories of the app's screens.
public final class ApplicationComponent implements AndroidInjector {

    // Subcomponent of SearchProductActivity and its placeholder and results fragments.
    public static final class SearchProductActivitySubcomponentImpl implements AndroidInjector {
        public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> searchProductPlaceHolderFragmentSubcomponentFactoryProvider;
        public Provider<Object> searchProductResultsFragmentSubcomponentFactoryProvider;
        public Provider<Broadcaster> broadcasterProvider;

        public SearchProductActivitySubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivity activity) {
            this.applicationComponent = applicationComponent;
            // Both fragment factory providers are given this subcomponent, so the fragments they
            // inject use this activity's broadcaster provider and dispatching injector rather than
            // ones of their own.
            searchProductPlaceHolderFragmentSubcomponentFactoryProvider = new SearchProductPlaceHolderFragmentFactoryProvider(this);
            searchProductResultsFragmentSubcomponentFactoryProvider = new SearchProductResultsFragmentFactoryProvider(this);
            // Built once per activity subcomponent, so the activity's SearchPresenter and both
            // fragments' presenters draw from this one provider. Another SearchProductActivity
            // gets its own subcomponent and its own provider.
            broadcasterProvider = dagger.internal.b_2.a(BroadcasterFactory.InstanceHolder.INSTANCE);
        }

        @Override
        public void inject(Object instance) {
            SearchProductActivity activity = (SearchProductActivity) instance;
            // The injector handed to the activity lists its two fragments as well, which is how
            // those fragments reach their own subcomponents.
            activity.androidInjector = dispatchingAndroidInjectorOfObject();
            activity.appNavigator = applicationComponent.appNavigatorProvider.get();
            // A new presenter is built on every inject call, so injecting the same activity again
            // replaces its presenter.
            activity.presenter = new SearchPresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(), broadcasterProvider.get());
        }

        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // The capacity 38 is the count of entries put below: 36 screens whose factory
            // providers live on the application component plus this activity's two fragments.
            // Every call builds a new map and a new injector, and the application-level provider
            // fields are read at that moment rather than captured once.
            MapBuilder mapBuilder = new MapBuilder(38);
            ((Map) mapBuilder.contributions).put(AddressActivity.class, applicationComponent.addressActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(AuthenticationActivity.class, applicationComponent.authenticationActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(TransactionHistoryActivity.class, applicationComponent.transactionHistoryActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(TransactionHistoryDetailsActivity.class, applicationComponent.transactionHistoryDetailsActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(CheckoutActivity.class, applicationComponent.checkoutActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(NotificationsActivity.class, applicationComponent.notificationsActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SelectLocationActivity.class, applicationComponent.selectLocationActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ServicesHomeActivity.class, applicationComponent.servicesHomeActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ReservationFormActivity.class, applicationComponent.reservationFormActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SearchAccountActivity.class, applicationComponent.searchAccountActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SearchProductActivity.class, applicationComponent.searchProductActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ReservationHomeActivity.class, applicationComponent.reservationHomeActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(FoodDeliveryHomeActivity.class, applicationComponent.foodDeliveryHomeActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ProfileActivity.class, applicationComponent.profileActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(CartActivity.class, applicationComponent.cartActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SetPasswordForSignUpActivity.class, applicationComponent.setPasswordForSignUpActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(VerificationForSignUpActivity.class, applicationComponent.verificationForSignUpActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ForgotPasswordActivity.class, applicationComponent.forgotPasswordActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SetNewPasswordActivity.class, applicationComponent.setNewPasswordActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(HelpActivity.class, applicationComponent.helpActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ReportProblemActivity.class, applicationComponent.reportProblemActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SplashActivity.class, applicationComponent.splashActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(WelcomeActivity.class, applicationComponent.welcomeActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(AddToCartActivity.class, applicationComponent.addToCartActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(ReservationListActivity.class, applicationComponent.reservationListActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(FAQActivity.class, applicationComponent.fAQActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(FoodDeliveryMenuActivity.class, applicationComponent.foodDeliveryMenuActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(MaintenanceActivity.class, applicationComponent.maintenanceActivitySubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SearchProductPlaceHolderFragment.class, searchProductPlaceHolderFragmentSubcomponentFactoryProvider);
            ((Map) mapBuilder.contributions).put(SearchProductResultsFragment.class, searchProductResultsFragmentSubcomponentFactoryProvider);
            // Keys are exact classes, so an object whose class is not put above finds no factory
            // here. The string-keyed map passed second is always empty, so only the class keys are
            // used.
            return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Injects the product-search results fragment; its presenter joins recent-search, product
         * and cart services with the activity's broadcaster.
         */
        public static final class SearchProductResultsFragmentSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

            public SearchProductResultsFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl, SearchProductResultsFragment fragment) {
                this.applicationComponent = applicationComponent;
                this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
            }

            @Override
            public void inject(Object instance) {
                SearchProductResultsFragment fragment = (SearchProductResultsFragment) instance;
                // The fragment gets a freshly built injector with the same entries as its
                // activity's, so it can inject only the classes listed there.
                fragment.androidInjector = searchProductActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject();
                fragment.appNavigator = applicationComponent.appNavigatorProvider.get();
                // The broadcaster comes from the owning activity subcomponent's provider, the same
                // one the activity's presenter and the placeholder fragment's presenter use.
                fragment.presenter = new SearchProductResultsPresenter(applicationComponent.hGRecentSearchServiceProvider.get(), SubscriptionSettingsFactory.provideSubscriptionSettings(), searchProductActivitySubcomponentImpl.broadcasterProvider.get(), ApplicationComponent.newHGProductService(applicationComponent), applicationComponent.createCartService());
                fragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Builds the results-fragment subcomponent bound to one product-search activity
         * subcomponent.
         */
        public static final class SearchProductResultsFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

            public SearchProductResultsFragmentSubcomponentFactory(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
            }

            @Override
            public AndroidInjector create(Object instance) {
                SearchProductResultsFragment fragment = (SearchProductResultsFragment) instance;
                // Rejects null, which the cast above passes through, before the subcomponent is
                // built.
                Objects.requireNonNull(fragment);
                return new SearchProductResultsFragmentSubcomponentImpl(applicationComponent, searchProductActivitySubcomponentImpl, fragment);
            }
        }

        /**
         * Injects the product-search placeholder fragment with the navigator, a presenter and its
         * activity's dispatching injector.
         */
        public static final class SearchProductPlaceHolderFragmentSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

            public SearchProductPlaceHolderFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl, SearchProductPlaceHolderFragment fragment) {
                this.applicationComponent = applicationComponent;
                this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
            }

            @Override
            public void inject(Object instance) {
                SearchProductPlaceHolderFragment fragment = (SearchProductPlaceHolderFragment) instance;
                fragment.androidInjector = searchProductActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject();
                fragment.appNavigator = applicationComponent.appNavigatorProvider.get();
                // The broadcaster comes from the owning activity subcomponent's provider, shared
                // with the activity's presenter and the results fragment's presenter.
                fragment.presenter = new SearchProductPlaceHolderPresenter(searchProductActivitySubcomponentImpl.broadcasterProvider.get(), applicationComponent.hGRecentSearchServiceProvider.get(), SubscriptionSettingsFactory.provideSubscriptionSettings());
            }
        }

        /**
         * Builds the placeholder-fragment subcomponent bound to one product-search activity
         * subcomponent.
         */
        public static final class SearchProductPlaceHolderFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

            public SearchProductPlaceHolderFragmentSubcomponentFactory(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
            }

            @Override
            public AndroidInjector create(Object instance) {
                SearchProductPlaceHolderFragment fragment = (SearchProductPlaceHolderFragment) instance;
                // Rejects null, which the cast above passes through, before the subcomponent is
                // built.
                Objects.requireNonNull(fragment);
                return new SearchProductPlaceHolderFragmentSubcomponentImpl(applicationComponent, searchProductActivitySubcomponentImpl, fragment);
            }
        }
    }

    /**
     * Builds one SearchProductActivity subcomponent per activity passed in.
     */
    public static final class SearchProductActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        public SearchProductActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SearchProductActivity activity = (SearchProductActivity) instance;
            // Rejects null, which the cast above passes through. Each call builds a separate
            // subcomponent, so two activity instances never share its providers.
            Objects.requireNonNull(activity);
            return new SearchProductActivitySubcomponentImpl(applicationComponent, activity);
        }
    }

}
