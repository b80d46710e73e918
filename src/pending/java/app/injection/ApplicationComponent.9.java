package app.injection;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import app.collections.ProviderMapBuilder;
import app.di.ElribexModule;
import app.di.ImageLoaderModuleFactory;
import app.di.SettingsModuleFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.hash.CartMapper;
import app.helper.TransactionDetailsMapper;
import app.navigation.AppNavigator;
import app.navigation2.AddressPickerLauncher;
import app.navigation2.AuthenticationLauncher;
import app.navigation2.ReservationCheckoutLauncher;
import app.navigation2.SelectLocationLauncher;
import app.network.Client;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import config.SyncDeviceTokenProvider;
import javax.inject.Provider;
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository;
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGQuoteService;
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
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.searchaccount.SearchAccountActivity;
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderFragment;
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderPresenter;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.services.home.ServicesHomeActivity;
import net.tornerel.module.feature.services.home.ServicesHomePresenter;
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
 * Application-wide Dagger component holding the activity injector providers and the
 * subcomponents for the search account, reservation form and services home screens.
 */
public final class ApplicationComponent implements AndroidInjector {

    /**
     * The same object as this, kept as a final field so nested builders and providers can be
     * handed the component under one name.
     */
    public final ApplicationComponent self = this;

    public final ElribexModule appModule;

    /**
     * Every subcomponent map below reads these fields by reference each time it is built, so each
     * one must be assigned before the first activity or dialog injection.
     */
    public Provider<Object> addressActivityInjector;
    public Provider<Object> authenticationActivityInjector;
    public Provider<Object> transactionHistoryActivityInjector;
    public Provider<Object> transactionHistoryDetailsActivityInjector;
    public Provider<Object> checkoutActivityInjector;
    public Provider<Object> notificationsActivityProvider;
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
    public Provider<Object> verificationForSignUpActivityInjector;
    public Provider<Object> changePasswordActivityProvider;
    public Provider<Object> editPersonalDetailsActivityInjector;
    public Provider<Object> forgotPasswordActivityProvider;
    public Provider<Object> setNewPasswordActivityProvider;
    public Provider<Object> verificationForForgotPasswordActivityProvider;
    public Provider<Object> helpActivityProvider;
    public Provider<Object> reportProblemActivityInjector;
    public Provider<Object> splashActivityProvider;
    public Provider<Object> changeMobileNumberActivityInjector;
    public Provider<Object> verifyNewMobileNumberActivityInjector;
    public Provider<Object> welcomeActivityInjector;
    public Provider<Object> addToCartActivityProvider;
    public Provider<Object> reservationCheckoutActivityProvider;
    public Provider<Object> reservationListActivityProvider;
    public Provider<Object> faqActivityProvider;
    public Provider<Object> foodDeliveryMenuActivityProvider;
    public Provider<Object> maintenanceActivityInjector;

    /**
     * App-wide dependencies shared by all subcomponents; each injection calls get() on them rather
     * than caching the result.
     */
    public Provider<Client> clientProvider;
    public Provider<Context> contextProvider;
    /**
     * Despite its name, this provides an EventRegistry, which is passed straight into
     * ServicesHomePresenter.
     */
    public Provider<EventRegistry> accountSearchProvider;
    public Provider<AppNavigator> navigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<HGQuoteService> hgQuoteServiceProvider;
    public Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<HGRecentSearchService> recentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Subcomponent for one SearchAccountActivity. Fragments inside that activity are injected
     * through it so they can reach its searchAccountDataSource.
     */
    public static final class SearchAccountSubcomponent implements AndroidInjector {

        public final SearchAccountSubcomponent self = this;

        public final ApplicationComponent appComponent;

        /**
         * Injects a SearchAccountPlaceHolderFragment, drawing from both the application component
         * and the owning search-account subcomponent.
         */
        public static final class SearchAccountPlaceHolderFragmentInjector implements AndroidInjector {

            public final ApplicationComponent appComponent;

            public final SearchAccountSubcomponent parentSubcomponent;

            @Override
            public void inject(Object instance) {
                // A seed of any other type fails here with ClassCastException.
                SearchAccountPlaceHolderFragment searchAccountPlaceHolderFragment = (SearchAccountPlaceHolderFragment) instance;

                // The fragment's child injector comes from the owning subcomponent, so its
                // children resolve against the search-account bindings, not only the app-wide
                // ones.
                searchAccountPlaceHolderFragment.androidInjector = parentSubcomponent.createDispatchingInjector();
                searchAccountPlaceHolderFragment.navigator = appComponent.navigatorProvider.get();
                // A new presenter is built on every inject call. Only the data source comes from
                // the subcomponent; the recent-search service comes from the application
                // component.
                searchAccountPlaceHolderFragment.presenter = new SearchAccountPlaceHolderPresenter(
                        parentSubcomponent.searchAccountDataSource.get(),
                        appComponent.recentSearchServiceProvider.get(),
                        SettingsModuleFactory.provideSubscriptionSettings()
                );
            }
        }

        /**
         * Factory that makes one fragment injector per fragment instance, bound to the
         * subcomponent it was built with.
         */
        public static final class SearchAccountPlaceHolderInjectorBuilder implements AndroidInjector.Factory {

            public final ApplicationComponent parent;
            public final SearchAccountSubcomponent parentSubcomponent;

            /**
             * The marker argument is not stored; only the two components are kept.
             */
            public SearchAccountPlaceHolderInjectorBuilder(ApplicationComponent parent, SearchAccountSubcomponent subComponentBuilder, SearchAccountPlaceHolderInjectorBuilderMarker marker) {
                this.parent = parent;
                this.parentSubcomponent = subComponentBuilder;
            }

            @Override
            public AndroidInjector create(Object seedInstance) {
                // The cast runs before the null check, so a wrong type throws ClassCastException
                // and null throws NullPointerException. Either way no injector is returned.
                Objects.requireNonNull((SearchAccountPlaceHolderFragment) seedInstance);

                return new SearchAccountPlaceHolderFragmentInjector(parent, parentSubcomponent, (SearchAccountPlaceHolderFragment) seedInstance);
            }
        }
    }

    /**
     * Factory that makes one SearchAccountSubcomponent per SearchAccountActivity instance.
     */
    public static final class SearchAccountSubcomponentBuilder implements AndroidInjector.Factory {

        public final ApplicationComponent parent;

        public SearchAccountSubcomponentBuilder(ApplicationComponent parent, SearchAccountSubcomponentBuilderMarker marker) {
            this.parent = parent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            // Rejects a null or wrongly typed seed before any subcomponent is created.
            Objects.requireNonNull((SearchAccountActivity) seedInstance);

            // The marker is always null here; the subcomponent receives the activity as its seed.
            return new SearchAccountSubcomponent(parent, (SearchAccountActivity) seedInstance, null);
        }
    }

    /**
     * Subcomponent for one ServicesHomeActivity. Its dispatch table adds four dialogs to the
     * app-wide activity entries, and those dialogs are injected only through this subcomponent.
     */
    public static final class ServicesHomeSubcomponent implements AndroidInjector {

        /**
         * The same object as this, handed to each dialog provider in the constructor.
         */
        public final ServicesHomeSubcomponent self = this;
        public final ApplicationComponent component;
        /**
         * These four providers are created once per subcomponent. injector() reads them by
         * reference, so every table it builds shares the same provider objects.
         */
        public Provider<Object> verificationBottomSheetDialogInjector;
        public Provider<Object> carouselDialogInjector;
        public Provider<Object> stickerDialogInjector;
        public Provider<Object> changeMobileNumberDialogInjector;

        /**
         * The seed activity is not stored; it is only cast and filled in inject.
         */
        public ServicesHomeSubcomponent(ApplicationComponent component, ServicesHomeActivity seedInstance, ServicesHomeSubcomponentMarker marker) {
            // Assigned before self is handed to the four providers below, so none of them holds a
            // subcomponent with an unset component.
            this.component = component;

            verificationBottomSheetDialogInjector = new VerificationBottomSheetDialogInjectorProvider(self);
            carouselDialogInjector = new CarouselDialogInjectorProvider(self);
            stickerDialogInjector = new StickerDialogInjectorProvider(self);
            changeMobileNumberDialogInjector = new ChangeMobileNumberDialogInjectorProvider(self);
        }

        /**
         * Fills the activity on each call: a fresh dispatch table from injector(), a new
         * presenter, and new launcher instances. The device-token use case is also rebuilt each
         * time, from the component's HTTP handler and the device-token repository.
         */
        @Override
        public void inject(Object seedInstance) {
            ((ServicesHomeActivity) seedInstance).androidInjector = injector();
            ((ServicesHomeActivity) seedInstance).navigator = component.navigatorProvider.get();
            ((ServicesHomeActivity) seedInstance).presenter = new ServicesHomePresenter(
                    SettingsModuleFactory.provideSubscriptionSettings(),
                    newCartItemMapper(component),
                    newHGAddressService(component),
                    newHGProfileService(component),
                    component.hgQuoteServiceProvider.get(),
                    newStickerService(component),
                    component.createCartService(),
                    new CartMapper(),
                    newHGProductService(component),
                    newServiceAreaService(component),
                    newSubscriptionService(component),
                    newElribexNotificationService(component),
                    newHGMerchantService(component),
                    newInitializeService(component),
                    new SyncDeviceTokenProvider(
                            new SyncDeviceTokenUseCase(
                                    component.createHttpHandler(),
                                    component.deviceTokenRepositoryProvider.get()
                            )
                    ), component.accountSearchProvider.get(),
                    new TransactionDetailsMapper(component.contextProvider.get()),
                    newHGOrderService(component)
            );
            ((ServicesHomeActivity) seedInstance).imageLoader = component.imageLoaderProvider.get();
            ((ServicesHomeActivity) seedInstance).selectLocationNavCommand = new SelectLocationLauncher();
            ((ServicesHomeActivity) seedInstance).authenticateNavCommand =
                    new AuthenticationLauncher();
            ((ServicesHomeActivity) seedInstance).addAddressNavCommand = new AddressPickerLauncher();
        }

        /**
         * Builds a new 40-entry table on each call: 36 app-level activity entries plus the
         * verification, carousel, sticker and change-mobile-number dialogs. The activity and every
         * ChangeMobileNumberDialog each get their own table, but all of them point at the same
         * providers.
         */
        public final DispatchingAndroidInjector<Object> injector() {
            // The 40 passed here must match the number of put calls below. Update it together with
            // the entries.
            ProviderMapBuilder mapBuilder = new ProviderMapBuilder(40);
            ((Map) mapBuilder.entries).put(AddressActivity.class, component.addressActivityInjector);
            ((Map) mapBuilder.entries).put(AuthenticationActivity.class, component.authenticationActivityInjector);
            ((Map) mapBuilder.entries).put(TransactionHistoryActivity.class, component.transactionHistoryActivityInjector);
            ((Map) mapBuilder.entries).put(TransactionHistoryDetailsActivity.class, component.transactionHistoryDetailsActivityInjector);
            ((Map) mapBuilder.entries).put(CheckoutActivity.class, component.checkoutActivityInjector);
            ((Map) mapBuilder.entries).put(NotificationsActivity.class, component.notificationsActivityProvider);
            ((Map) mapBuilder.entries).put(SelectLocationActivity.class, component.selectLocationActivityInjector);
            ((Map) mapBuilder.entries).put(ServicesHomeActivity.class, component.servicesHomeActivityInjector);
            ((Map) mapBuilder.entries).put(ReservationFormActivity.class, component.reservationFormActivityInjector);
            ((Map) mapBuilder.entries).put(SearchAccountActivity.class, component.searchAccountActivityInjector);
            ((Map) mapBuilder.entries).put(SearchProductActivity.class, component.searchProductActivityInjector);
            ((Map) mapBuilder.entries).put(ReservationHomeActivity.class, component.reservationHomeActivityInjector);
            ((Map) mapBuilder.entries).put(FoodDeliveryHomeActivity.class, component.foodDeliveryHomeActivityInjector);
            ((Map) mapBuilder.entries).put(ProfileActivity.class, component.profileActivityInjector);
            ((Map) mapBuilder.entries).put(DeleteMyAccountActivity.class, component.deleteMyAccountActivityInjector);
            ((Map) mapBuilder.entries).put(CartActivity.class, component.cartActivityInjector);
            ((Map) mapBuilder.entries).put(BusinessDetailsActivity.class, component.businessDetailsActivityInjector);
            ((Map) mapBuilder.entries).put(SetPasswordForSignUpActivity.class, component.setPasswordForSignUpActivityProvider);
            ((Map) mapBuilder.entries).put(VerificationForSignUpActivity.class, component.verificationForSignUpActivityInjector);
            ((Map) mapBuilder.entries).put(ChangePasswordActivity.class, component.changePasswordActivityProvider);
            ((Map) mapBuilder.entries).put(EditPersonalDetailsActivity.class, component.editPersonalDetailsActivityInjector);
            ((Map) mapBuilder.entries).put(ForgotPasswordActivity.class, component.forgotPasswordActivityProvider);
            ((Map) mapBuilder.entries).put(SetNewPasswordActivity.class, component.setNewPasswordActivityProvider);
            ((Map) mapBuilder.entries).put(VerificationForForgotPasswordActivity.class, component.verificationForForgotPasswordActivityProvider);
            ((Map) mapBuilder.entries).put(HelpActivity.class, component.helpActivityProvider);
            ((Map) mapBuilder.entries).put(ReportProblemActivity.class, component.reportProblemActivityInjector);
            ((Map) mapBuilder.entries).put(SplashActivity.class, component.splashActivityProvider);
            ((Map) mapBuilder.entries).put(ChangeMobileNumberActivity.class, component.changeMobileNumberActivityInjector);
            ((Map) mapBuilder.entries).put(VerifyNewMobileNumberActivity.class, component.verifyNewMobileNumberActivityInjector);
            ((Map) mapBuilder.entries).put(WelcomeActivity.class, component.welcomeActivityInjector);
            ((Map) mapBuilder.entries).put(AddToCartActivity.class, component.addToCartActivityProvider);
            ((Map) mapBuilder.entries).put(ReservationCheckoutActivity.class, component.reservationCheckoutActivityProvider);
            ((Map) mapBuilder.entries).put(ReservationListActivity.class, component.reservationListActivityProvider);
            ((Map) mapBuilder.entries).put(FAQActivity.class, component.faqActivityProvider);
            ((Map) mapBuilder.entries).put(FoodDeliveryMenuActivity.class, component.foodDeliveryMenuActivityProvider);
            ((Map) mapBuilder.entries).put(MaintenanceActivity.class, component.maintenanceActivityInjector);
            ((Map) mapBuilder.entries).put(VerificationBottomSheetDialog.class, verificationBottomSheetDialogInjector);
            ((Map) mapBuilder.entries).put(CarouselDialog.class, carouselDialogInjector);
            ((Map) mapBuilder.entries).put(StickerDialog.class, stickerDialogInjector);
            ((Map) mapBuilder.entries).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogInjector);

            // The empty second map means lookups use only the class-keyed entries above.
            return new DispatchingAndroidInjector<>(mapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Injects a ChangeMobileNumberDialog shown from ServicesHomeActivity.
         */
        public static final class ChangeMobileNumberDialogInjector implements AndroidInjector {

            public final ApplicationComponent parent;
            public final ServicesHomeSubcomponent parentSubcomponent;

            /**
             * The seed dialog is not stored; only the two components are kept.
             */
            public ChangeMobileNumberDialogInjector(ApplicationComponent parent, ServicesHomeSubcomponent subComponentBuilder, ChangeMobileNumberDialog seedInstance) {

                this.parent = parent;
                this.parentSubcomponent = subComponentBuilder;
            }

            @Override
            public void inject(Object instance) {
                // A seed of any other type fails here with ClassCastException.
                ChangeMobileNumberDialog changeMobileNumberDialog = (ChangeMobileNumberDialog) instance;

                // The dialog gets a fresh table from the same subcomponent, so anything it hosts
                // resolves the same 40 classes as the activity, including the four dialogs.
                changeMobileNumberDialog.androidInjector = parentSubcomponent.injector();
                changeMobileNumberDialog.navigator = parent.navigatorProvider.get();
            }
        }

        /**
         * Factory that makes one change-mobile-number dialog injector per dialog instance within a
         * services-home subcomponent.
         */
        public static final class ChangeMobileNumberDialogInjectorBuilder implements AndroidInjector.Factory {

            public final ApplicationComponent parent;
            public final ServicesHomeSubcomponent parentSubcomponent;

            /**
             * The marker argument is not stored.
             */
            public ChangeMobileNumberDialogInjectorBuilder(ApplicationComponent parent, ServicesHomeSubcomponent subComponentBuilder, ChangeMobileNumberDialogInjectorBuilderMarker marker) {

                this.parent = parent;
                this.parentSubcomponent = subComponentBuilder;
            }

            @Override
            public AndroidInjector create(Object seedInstance) {

                // The cast runs before the null check, so a wrong type throws ClassCastException
                // and null throws NullPointerException. Either way no injector is created.
                Objects.requireNonNull((ChangeMobileNumberDialog) seedInstance);

                return new ChangeMobileNumberDialogInjector(parent, parentSubcomponent, (ChangeMobileNumberDialog) seedInstance);
            }
        }
    }
}
