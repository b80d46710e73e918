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

}
