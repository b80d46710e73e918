/*
 * Declares the app component as an AndroidInjector whose state is a set of public Provider fields.
 * Some are Object-typed providers of screen injectors, which the dispatch maps place under their
 * activity keys. The rest are typed providers for the event registry and publisher, navigation,
 * image loading, recent search, favorites and registration. The class holds these providers but
 * does not build them, so whoever creates the component assigns each field. Because a provider is
 * only asked for its value through get(), the order of those assignments matters only up to the
 * first inject call.
 */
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
    /**
     * It is final and set to this, so any code that reaches the component through this field
     * always gets this same instance.
     */
    public final ApplicationComponent component = this;
    /**
     * Java requires a final field to be assigned exactly once, while the component is being
     * constructed.
     */
    public final AppModule appModule;
    /**
     * These providers are read when a dispatch map is built, not when a subcomponent is created.
     * Each map holds whatever the fields hold at that moment, so they must be assigned before the
     * first inject call.
     */
    public Provider<Object> addressActivityInjector;
    /**
     * These are typed as Object so that injector factories for different screen types can share
     * one map value type. Whatever get() returns must be cast before it is used as a specific
     * factory.
     */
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
    /**
     * From here on the providers are typed, so get() yields the dependency itself rather than an
     * Object that has to be cast.
     */
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<AppNavigator> navigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    /**
     * Publishing and registering events use two separate providers. Whether they share any state
     * depends on the objects assigned to them.
     */
    public Provider<EventPublisher> eventPublisherProvider;
    /**
     * Saving and removing recent searches are separate interactors with their own providers, so a
     * consumer can be given one without the other.
     */
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    /**
     * The recent-search service is a third provider next to the two interactors, and nothing in
     * this class links it to them.
     */
    public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;
    /**
     * The favorites and registration repositories are held the same way, as plain providers.
     * Whether get() returns a cached instance or a new one depends on the object assigned to the
     * field.
     */
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Subcomponent for one transaction history screen. Its dispatch map adds the four listing
     * fragments and the track order sheet to the app-wide activity keys.
     */
}
