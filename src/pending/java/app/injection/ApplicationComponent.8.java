/*
 * Keeps the component's module, a reference to itself, Provider<Object> slots for screen
 * subcomponent factories, and typed providers for services the screens share: the event registry,
 * navigator, image loader, the recent-search save and remove interactors, the recent-search
 * service, and the favorites and registration repositories. Every provider field is public and not
 * final, so the code that builds the component assigns them, and later readers see whatever each
 * field holds at that time. The class implements the raw AndroidInjector type, which is why its
 * inject override takes a plain Object.
 */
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
    /**
     * Initialised to the instance being constructed, so it is never null and always refers to this
     * same component; being final, it cannot be pointed at another one.
     */
    public final ApplicationComponent applicationComponent = this;
    /**
     * Final, so the module is fixed once the constructor sets it, while every provider field below
     * can still be replaced.
     */
    public final AppModule appModule;
    /**
     * Factory providers are read from these fields each time a dispatching injector is built, so
     * whatever a field holds at that moment is what goes into the map.
     */
    public Provider<Object> addressActivitySubcomponentFactoryProvider;
    /**
     * Provider<Object> accepts any provider, so a wrong factory is stored without complaint and
     * fails only when a caller casts what get() returns. An unassigned field is null, and calling
     * get() on it throws a NullPointerException.
     */
    public Provider<Object> authenticationActivitySubcomponentFactoryProvider;
    public Provider<Object> transactionHistoryActivitySubcomponentFactoryProvider;
    public Provider<Object> selectLocationActivitySubcomponentFactoryProvider;
    public Provider<Object> searchAccountActivitySubcomponentFactoryProvider;
    public Provider<Object> searchProductActivitySubcomponentFactoryProvider;
    public Provider<Object> reservationHomeActivitySubcomponentFactoryProvider;
    public Provider<Object> profileActivitySubcomponentFactoryProvider;
    public Provider<Object> deleteMyAccountActivitySubcomponentFactoryProvider;
    public Provider<Object> cartActivitySubcomponentFactoryProvider;
    public Provider<Object> businessDetailsActivitySubcomponentFactoryProvider;
    public Provider<Object> maintenanceActivitySubcomponentFactoryProvider;
    /**
     * Shared by every subcomponent below through its reference to this component; each inject call
     * asks these providers again instead of keeping a value.
     */
    public Provider<EventRegistry> eventRegistryProvider;
    /**
     * These are typed providers, unlike the factory slots above. get() returns the declared type,
     * so the compiler checks both the assignment and each use.
     */
    public Provider<AppNavigator> appNavigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    /**
     * Remove and save interactors are separate providers, so replacing one leaves the other as it
     * was.
     */
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<HGRecentSearchService> hGRecentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    /**
     * Like every provider field here, this starts as null, so it must be assigned before anything
     * calls get() on it.
     */
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    @Override
    public void inject(Object instance) {
    }

}
