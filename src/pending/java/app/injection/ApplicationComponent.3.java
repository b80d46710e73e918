/*
 * Wires the app's object graph by hand. Provider fields hold long-lived dependencies, and factory
 * methods build new use cases, services and interactors from them on every call; nothing is
 * cached. Nearly every use case gets its own ErrorHandlingProvider from createHttpHandler, which
 * routes network failures to an analytics-backed result callback, maintenance navigation and an
 * unauthorized/forbidden handler that checks the session. inject fills the application object's
 * fields, including a DispatchingAndroidInjector whose map, built by createActivityInjector, links
 * each activity class to its injector provider. Every Provider field the factories and inject read
 * must be set before they run, because each is read or dereferenced at call time.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import api.ApiClient;
import auth.AuthSession;
import app.factory.ProductCache;
import app.callback.ResultCallback;
import cart.CartActionUseCase;
import cart.CartItemsUseCase;
import cart.CartStatusUseCase;
import cart.CountCartQuantityUseCase;
import cart.ItemFetchUseCase;
import cart.SelectionUseCase;
import app.cart2.CartRepository;
import cart.update.ProductStateInteractor;
import cart.update.ValidateProductChangeInteractor;
import app.claim.ClaimCountQuery;
import app.claim.ClaimCountUpdater;
import app.claim.ClaimToggleInteractor;
import collections.MapBuilder;
import app.config.AppConfig;
import app.di.AppBindingsModule;
import injection.AppModule;
import app.di.RepositoryModule;
import app.errorhandling.ErrorHandlingProvider;
import app.errorhandling.MaintenanceModeHandler;
import app.errorhandling.NetworkExceptionHandler;
import lifecycle.AppLifecycleCallbacks;
import lifecycle.ErrorReporter;
import app.listing.ItemSource;
import logging.ReleaseTree;
import navigation.ActivityTracker;
import app.navigation.AppNavigator;
import navigator.AppNavigatorImpl;
import occasion.OccasionInteractor;
import platform.PlatformService;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import session2.GetSessionInteractor;
import session2.SetSessionInteractor;
import app.session2.SessionDao;
import sessionstore.SessionPreferences;
import sessionstore.SessionRepository;
import settings.AppSettings;
import config.SessionStateChecker;
import config.SettingsHolder;
import analytics.VerificationManager;
import net.tornerel.hungrily.HGApplication;
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository;
import net.tornerel.hungrily.engine.core.address.domain.ChangeDefaultAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressesUseCase;
import net.tornerel.hungrily.engine.core.address.domain.GetAddressesUseCase;
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.LoadAddressesUseCase;
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository;
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase;
import net.tornerel.hungrily.engine.core.authentication.domain.ReissueAuthenticatedTokenUseCase;
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase;
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository;
import net.tornerel.hungrily.engine.core.deliveryfee.domain.FetchDeliveryFeeUseCase;
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository;
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantsUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantsUseCase;
import net.tornerel.hungrily.engine.core.product.data.ProductRepository;
import net.tornerel.hungrily.engine.core.product.data.SemiCachedProductRepository;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase;
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository;
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.SaveCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase;
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository;
import net.tornerel.hungrily.engine.core.resetpassword.domain.GetResetTokenUseCase;
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase;
import net.tornerel.hungrily.engine.core.servicearea.GetServiceAreaUseCase;
import net.tornerel.hungrily.engine.core.servicearea.UpdateServiceAreaTokenUseCase;
import net.tornerel.hungrily.engine.core.slack.data.SlackRepository;
import net.tornerel.hungrily.engine.core.slack.domain.SendCateringInquiryUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedCateringUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedLocationUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedRestoUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedTableUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedVenueUseCase;
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository;
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickerClaimStatusUseCase;
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase;
import net.tornerel.hungrily.engine.core.sticker.domain.LoadStickerCountUseCase;
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceAvailabilityUseCase;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceStatusesUseCase;
import net.tornerel.hungrily.engine.services.HGCartService;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.engine.services.HGServiceAreaService;
import net.tornerel.hungrily.engine.services.HGSlackService;
import net.tornerel.hungrily.engine.services.HGStickerService;
import net.tornerel.hungrily.engine.services.HGSubscriptionService;
import net.tornerel.hungrily.engine.services.HGSupportService;
import net.tornerel.hungrily.engine.services.HGVerificationService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler;
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics;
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

// Dagger component of the application. It holds the providers for the
// application-level dependencies, the factory methods that build the services and
// use cases, and the injector map with the members-injection method.
public final class ApplicationComponent implements AndroidInjector<Object> {

    /**
     * Module instance whose provideItemSource turns the secondary API client into an ItemSource in
     * createItemSource. It is the only module reached through an instance here; AppBindingsModule
     * and RepositoryModule are reached through their Companion objects.
     */
    public final AppModule appModule;

    /**
     * Activity injector providers run from this field down to maintenanceActivityInjector, 36 in
     * all. createActivityInjector reads each one once and puts that Provider object into the map
     * under its activity class. Assigning a new Provider to a field afterwards does not change an
     * injector that was already built; it only affects later createActivityInjector calls.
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

    public Provider<Object> verificationForForgotPasswordActivityInjector;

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
     * Supplies the tracker of the top activity. createHttpHandler passes it to the
     * unauthorized/forbidden handler, and inject stores it on the application as
     * topActivityProvider. Each use is a separate get() call.
     */
    public Provider<ActivityTracker> activityTrackerProvider;

    /**
     * Its get() result becomes the application's lifecycleCallback in inject.
     */
    public Provider<AppLifecycleCallbacks> lifecycleCallbacksProvider;

    public Provider<Application> applicationProvider;

    /**
     * Read by newSettingsHolder and createAppConfig, which pass the context to the
     * AppBindingsModule companion providers.
     */
    public Provider<Context> contextProvider;

    public Provider<SessionDao> sessionDaoProvider;

    public Provider<SessionPreferences> sessionPreferencesProvider;

    /**
     * The one session store behind both the reading side (GetSessionInteractor from
     * createSessionValidator) and the writing side (SetSessionInteractor from
     * createSetSessionInteractor).
     */
    public Provider<SessionRepository> sessionRepositoryProvider;

    public Provider<GetSessionInteractor> getSessionInteractorProvider;

    public Provider<SessionStateChecker> sessionStateCheckerProvider;

    public Provider<PlatformService> platformServiceProvider;

    /**
     * Feeds provideResultCallback in both createHttpHandler and inject. A separate ResultCallback
     * is built on each of those calls.
     */
    public Provider<FirebaseTornerelAnalytics> firebaseTornerelAnalyticsProvider;

    /**
     * createHttpHandler calls get() on it twice, once for the maintenance handler and once for the
     * unauthorized/forbidden handler. Whether both calls return the same navigator depends on how
     * this provider is set up.
     */
    public Provider<AppNavigatorImpl> appNavigatorProvider;

    public Provider<ErrorReporter> errorReporterProvider;

    /**
     * Handed to every NetworkExceptionHandler that createHttpHandler builds.
     */
    public Provider<AuthSession> authSessionProvider;

    /**
     * Primary API client. createSemiCachedProductRepository wraps it in a new ProductRepository,
     * which is the network side of product lookups.
     */
    public Provider<ApiClient> apiClientProvider;

    public Provider<AddressesRepository> addressesRepositoryProvider;

    public Provider<CartRepository> cartRepositoryProvider;

    public Provider<AuthenticationRepository> authenticationRepositoryProvider;

    public Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * Cache half of SemiCachedProductRepository; it is paired with a new ProductRepository on each
     * createSemiCachedProductRepository call.
     */
    public Provider<ProductCache> productCacheProvider;

    public Provider<MerchantRepository> merchantRepositoryProvider;

    public Provider<SlackRepository> slackRepositoryProvider;

    /**
     * Passed as is into HGVerificationService, ahead of the four verification and reset-password
     * use cases.
     */
    public Provider<VerificationManager> verificationManagerProvider;

    public Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;

    /**
     * Second API client, used only by createItemSource here. It is kept apart from
     * apiClientProvider, which serves product lookups.
     */
    public Provider<ApiClient> secondaryApiClientProvider;

    public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    public Provider<DeliveryStatusesRepository> deliveryStatusesRepositoryProvider;

    public Provider<PointsRepository> pointsRepositoryProvider;

    public Provider<DeliveryFeeRepository> deliveryFeeRepositoryProvider;

    public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;

    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;

    public Provider<HGRecentSearchService> recentSearchServiceProvider;

    public Provider<FavoritesRepository> favoritesRepositoryProvider;

    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Static factory that takes the component as an argument. Each nested factory call builds its
     * own sub-graph, so a lot is created per service. Counting createHttpHandler calls:
     * change-default-address 2, guest token 2, getServiceAreaUseCase 3,
     * reissueAuthenticatedTokenUseCase 2, updateServiceAreaTokenUseCase 7 (1 own, 1 default
     * address, 3 loadAddresses, 2 reissue). That makes 16 separate ErrorHandlingProvider chains
     * for one HGServiceAreaService.
     */
    public static HGServiceAreaService newServiceAreaService(ApplicationComponent instance) {
        return new HGServiceAreaService(new ChangeDefaultAddressUseCase(instance.createHttpHandler(), instance.addressesRepositoryProvider.get(), instance.getDefaultAddressUseCase()), new FetchGuestTokenUseCase(instance.createHttpHandler(), instance.authenticationRepositoryProvider.get(), instance.createSetSessionInteractor()), instance.createSessionValidator(), instance.getServiceAreaUseCase(), instance.reissueAuthenticatedTokenUseCase(), instance.updateServiceAreaTokenUseCase());
    }

    /**
     * Wraps a new GetSessionInteractor. createHttpHandler builds its own SessionStateChecker the
     * same way rather than calling this method.
     */
    public static SessionStateChecker newSessionStateChecker(ApplicationComponent instance) {
        return new SessionStateChecker(instance.createSessionValidator());
    }

    public static SettingsHolder newSettingsHolder(ApplicationComponent instance) {
        // Fails fast with a NullPointerException on a null component, before any provider is
        // touched.
        Objects.requireNonNull(instance);
        Context context = instance.contextProvider.get();
        AppSettings settings = AppBindingsModule.Companion.provideAppSettings(context);
        // Keeps the non-nullable provider contract: a null AppSettings throws here with this
        // message instead of producing a SettingsHolder that wraps null.
        Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return new SettingsHolder(settings);
    }

    /**
     * Builds six send use cases. Each gets its own error handler and its own get() on
     * slackRepositoryProvider, six calls in all; whether they share one repository instance
     * depends on that provider.
     */
    public static HGSlackService newSlackService(ApplicationComponent instance) {
        return new HGSlackService(new SendCateringInquiryUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()),
                new SendRecommendedCateringUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()),
                new SendRecommendedLocationUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()),
                new SendRecommendedRestoUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()),
                new SendRecommendedTableUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()),
                new SendRecommendedVenueUseCase(instance.createHttpHandler(), instance.slackRepositoryProvider.get()));
    }

    /**
     * All five sticker and claim use cases work on the points repository. Each gets a new error
     * handler and a separate get() on pointsRepositoryProvider.
     */
    public static HGStickerService newStickerService(ApplicationComponent instance) {
        return new HGStickerService(new FetchStickersCountUseCase(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimToggleInteractor(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimCountQuery(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimCountUpdater(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new LoadStickerCountUseCase(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()));
    }

    /**
     * Both subscription use cases read the same repository provider, each with its own error
     * handler.
     */
    public static HGSubscriptionService newSubscriptionService(ApplicationComponent instance) {
        return new HGSubscriptionService(new FetchServiceStatusesUseCase(instance.createHttpHandler(), instance.subscriptionRepositoryProvider.get()), new FetchServiceAvailabilityUseCase(instance.createHttpHandler(), instance.subscriptionRepositoryProvider.get()));
    }

    /**
     * The support service's only use case reads the support contact from the remote config
     * repository.
     */
    public static HGSupportService newSupportService(ApplicationComponent instance) {
        return new HGSupportService(new FetchSupportContactUseCase(instance.createHttpHandler(), instance.remoteConfigRepositoryProvider.get()));
    }

    /**
     * The verification manager comes first. Two profile use cases handle verification codes, and
     * two reset-password use cases follow, each with its own error handler.
     */
    public static HGVerificationService newVerificationService(ApplicationComponent instance) {
        return new HGVerificationService(instance.verificationManagerProvider.get(), new FetchProfileVerificationCodeUseCase(instance.createHttpHandler(), instance.profileRepositoryProvider.get()),
                new ValidateVerificationCodeUseCase(instance.createHttpHandler(), instance.profileRepositoryProvider.get()),
                new GetResetTokenUseCase(instance.createHttpHandler(), instance.resetPasswordRepositoryProvider.get()),
                new ResetPasswordUseCase(instance.createHttpHandler(), instance.resetPasswordRepositoryProvider.get()));
    }

    /**
     * Combines the session reader, sticker claim status, service area, customer profile and the
     * delivery fee repository. getServiceAreaUseCase builds its own GetCustomerProfileUseCase, so
     * one fee use case holds two separate profile use cases.
     */
    public final FetchDeliveryFeeUseCase fetchDeliveryFeeUseCase() {
        return new FetchDeliveryFeeUseCase(this.createHttpHandler(), this.createSessionValidator(), new FetchStickerClaimStatusUseCase(this.createHttpHandler(), this.pointsRepositoryProvider.get()), this.getServiceAreaUseCase(), this.getCustomerProfileUseCase(), this.deliveryFeeRepositoryProvider.get());
    }

    public final FetchDeliveryStatusesByOrderIdsUseCase fetchDeliveryStatusesUseCase() {
        return new FetchDeliveryStatusesByOrderIdsUseCase(this.createHttpHandler(), this.deliveryStatusesRepositoryProvider.get());
    }

    /**
     * Also reused inside loadMerchantUseCase as its fetch step.
     */
    public final FetchMerchantUseCase fetchMerchantUseCase() {
        return new FetchMerchantUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get());
    }

    /**
     * The occasion interactor comes from the RepositoryModule companion and needs only an error
     * handler. A null result throws here rather than reaching callers.
     */
    public final OccasionInteractor createOccasionInteractor() {
        ErrorHandlingProvider errorHandlingProvider = this.createHttpHandler();
        OccasionInteractor interactor = RepositoryModule.Companion.provideOccasionInteractor(errorHandlingProvider);
        Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    /**
     * Product fetches go through a new SemiCachedProductRepository. That repository is new on each
     * call, but its cache comes from productCacheProvider.
     */
    public final FetchProductUseCase fetchProductUseCase() {
        return new FetchProductUseCase(this.createHttpHandler(), this.createSemiCachedProductRepository());
    }

    /**
     * Cart reads that need only the cart repository, with no error handler. createCartService
     * calls this twice.
     */
    public final ItemFetchUseCase createItemFetchUseCase() {
        return new ItemFetchUseCase(this.cartRepositoryProvider.get());
    }

    public final CartItemsUseCase createCartItemsUseCase() {
        return new CartItemsUseCase(this.cartRepositoryProvider.get());
    }

    /**
     * Reused by getServiceAreaUseCase and fetchDeliveryFeeUseCase; each call builds a new
     * instance.
     */
    public final GetCustomerProfileUseCase getCustomerProfileUseCase() {
        return new GetCustomerProfileUseCase(this.createHttpHandler(), this.profileRepositoryProvider.get());
    }

    /**
     * Shared building block for service-area, change-default-address and token-update flows.
     * updateServiceAreaTokenUseCase alone creates two: one directly and one inside
     * getServiceAreaUseCase. Correction: it creates one directly, and newServiceAreaService adds
     * more through its other calls.
     */
    public final GetDefaultAddressUseCase getDefaultAddressUseCase() {
        return new GetDefaultAddressUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get());
    }

    /**
     * Every GetSessionInteractor in this component is built here, over the session repository. The
     * same call runs inside createHttpHandler, so each error handler carries its own session
     * reader.
     */
    public final GetSessionInteractor createSessionValidator() {
        return new GetSessionInteractor(this.sessionRepositoryProvider.get());
    }

    /**
     * Combines the default address, the session reader and the customer profile. Each of these is
     * a new instance built from its own factory.
     */
    public final GetServiceAreaUseCase getServiceAreaUseCase() {
        return new GetServiceAreaUseCase(this.createHttpHandler(), this.getDefaultAddressUseCase(), this.createSessionValidator(), this.getCustomerProfileUseCase());
    }

    /**
     * The cart service gets the cart repository itself plus nine collaborators. Seven of those
     * read it directly or through createItemFetchUseCase. ItemFetchUseCase is built twice: once as
     * a direct argument and once inside ValidateProductChangeInteractor. Only the first update use
     * case, ProductStateInteractor and the validator carry error handlers.
     */
    public final HGCartService createCartService() {
        return new HGCartService(this.updateCartLineItemsUseCase(), new SelectionUseCase(this.cartRepositoryProvider.get()), new CartActionUseCase(this.cartRepositoryProvider.get()), new CartStatusUseCase(this.cartRepositoryProvider.get()), this.createCartItemsUseCase(), this.createItemFetchUseCase(), this.cartRepositoryProvider.get(), new CountCartQuantityUseCase(this.cartRepositoryProvider.get()), new ProductStateInteractor(this.createHttpHandler()), new ValidateProductChangeInteractor(this.createHttpHandler(), this.createItemFetchUseCase()));
    }

    /**
     * Builds a complete error-handling chain on every call; nothing is reused between calls.
     * Because of this, a factory that calls it N times creates N independent
     * NetworkExceptionHandler instances.
     */
    public final ErrorHandlingProvider createHttpHandler() {
        FirebaseTornerelAnalytics analytics = this.firebaseTornerelAnalyticsProvider.get();
        ResultCallback callback = AppBindingsModule.Companion.provideResultCallback(analytics);
        // A null callback from the bindings module throws here with this message instead of being
        // passed into NetworkExceptionHandler.
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        AppNavigator maintenanceProvider = this.appNavigatorProvider.get();
        // Maintenance handling needs only the navigator, which it uses to reach the maintenance
        // screen.
        MaintenanceModeHandler maintenanceModeHandler = new MaintenanceModeHandler(maintenanceProvider);
        ActivityTracker topActivityProvider = this.activityTrackerProvider.get();
        AppNavigator navigator = this.appNavigatorProvider.get();
        GetSessionInteractor getSessionInteractor = createSessionValidator();
        // Same construction as newSessionStateChecker, done inline with a new session reader.
        SessionStateChecker sessionStateChecker = new SessionStateChecker(getSessionInteractor);
        // Combines the top-activity tracker, the navigator and the session check, so it can tell
        // which screen is active and what session state applies when it handles unauthorized or
        // forbidden responses.
        UnauthorizedOrForbiddenHandler handler = new UnauthorizedOrForbiddenHandler(topActivityProvider, navigator, sessionStateChecker);
        AuthSession authSession = this.authSessionProvider.get();
        // Argument order is callback, maintenance handler, unauthorized/forbidden handler, auth
        // session. The constructor takes four distinct types, so changing the order here will not
        // compile rather than silently swapping roles.
        NetworkExceptionHandler networkExceptionHandler = new NetworkExceptionHandler(callback, maintenanceModeHandler, handler, authSession);
        return new ErrorHandlingProvider(networkExceptionHandler);
    }

    /**
     * Three error handlers: one for the load use case, one for the fetch step and one for the get
     * step. Fetch and get share the address repository provider.
     */
    public final LoadAddressesUseCase loadAddressesUseCase() {
        return new LoadAddressesUseCase(this.createHttpHandler(), new FetchAddressesUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get()), new GetAddressesUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get()));
    }

    /**
     * Combines a repository read with the fetch use case from fetchMerchantUseCase. Each has its
     * own error handler, so two are created per call.
     */
    public final LoadMerchantUseCase loadMerchantUseCase() {
        return new LoadMerchantUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get(), this.fetchMerchantUseCase());
    }

    /**
     * Same shape as loadMerchantUseCase, but the fetch step is the multi-merchant variant built
     * inline.
     */
    public final LoadMerchantsUseCase loadMerchantsUseCase() {
        return new LoadMerchantsUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get(), new FetchMerchantsUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get()));
    }

    /**
     * Reissues the token through the authentication repository and writes the result through a new
     * SetSessionInteractor. Two error handlers are created per call.
     */
    public final ReissueAuthenticatedTokenUseCase reissueAuthenticatedTokenUseCase() {
        return new ReissueAuthenticatedTokenUseCase(this.createHttpHandler(), this.authenticationRepositoryProvider.get(), this.createSetSessionInteractor());
    }

    public final SaveCustomerProfileUseCase saveCustomerProfileUseCase() {
        return new SaveCustomerProfileUseCase(this.createHttpHandler(), this.profileRepositoryProvider.get());
    }

    /**
     * The writing side of the session. It shares sessionRepositoryProvider with the readers built
     * in createSessionValidator.
     */
    public final SetSessionInteractor createSetSessionInteractor() {
        return new SetSessionInteractor(this.createHttpHandler(), this.sessionRepositoryProvider.get());
    }

    /**
     * A network ProductRepository over the primary API client, paired with the product cache. The
     * cache object comes from the provider while the network repository is new each time.
     */
    public final SemiCachedProductRepository createSemiCachedProductRepository() {
        return new SemiCachedProductRepository(new ProductRepository(this.apiClientProvider.get()), this.productCacheProvider.get());
    }

    /**
     * Updates cart lines from products fetched by ID through a new semi-cached repository. This
     * gives two error handlers per call: one for the update and one for the fetch.
     */
    public final UpdateCartLineItemsUseCase updateCartLineItemsUseCase() {
        return new UpdateCartLineItemsUseCase(this.createHttpHandler(), this.cartRepositoryProvider.get(), new FetchProductsByIdsUseCase(this.createHttpHandler(), this.createSemiCachedProductRepository()));
    }

    /**
     * The heaviest factory here. Through its nested factories it creates 7 error handlers, two
     * default-address readers (one direct, one from getServiceAreaUseCase is not involved; the
     * second comes from nothing else), the address loader, a token reissuer and a session reader.
     */
    public final UpdateServiceAreaTokenUseCase updateServiceAreaTokenUseCase() {
        return new UpdateServiceAreaTokenUseCase(this.createHttpHandler(), this.getDefaultAddressUseCase(), this.loadAddressesUseCase(), this.reissueAuthenticatedTokenUseCase(), this.createSessionValidator());
    }

    @Override
    public void inject(Object instance) {
        // Only an HGApplication can be injected; any other object throws ClassCastException at
        // this cast before any field is set.
        HGApplication application = (HGApplication) instance;
        // Builds a new DispatchingAndroidInjector on each inject call. It uses the activity
        // injector providers held at that moment.
        application.androidInjector = createActivityInjector();
        application.topActivityProvider = this.activityTrackerProvider.get();
        application.lifecycleCallback = this.lifecycleCallbacksProvider.get();
        FirebaseTornerelAnalytics analytics = this.firebaseTornerelAnalyticsProvider.get();
        // A separate result callback, built from analytics just like the one in createHttpHandler,
        // is made only for the release logging tree.
        ResultCallback callback = AppBindingsModule.Companion.provideResultCallback(analytics);
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        application.releaseTree = new ReleaseTree(callback);
        // Set last. If any earlier get() or the null check throws, the application keeps the
        // fields already assigned and errorReporter stays unset.
        application.errorReporter = this.errorReporterProvider.get();
    }

    /**
     * The ItemSource comes from the appModule instance over the secondary client. A null result
     * fails here with the provider message.
     */
    public final ItemSource createItemSource() {
        ApiClient client = this.secondaryApiClientProvider.get();
        ItemSource itemSource = this.appModule.provideItemSource(client);
        Objects.requireNonNull(itemSource, "Cannot return null from a non-@Nullable @Provides method");
        return itemSource;
    }

    /**
     * AppConfig is built from the application context by the bindings companion, and a null result
     * is rejected.
     */
    public final AppConfig createAppConfig() {
        Context context = this.contextProvider.get();
        AppConfig appConfig = AppBindingsModule.Companion.provideAppConfig(context);
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable @Provides method");
        return appConfig;
    }

    /**
     * The map is keyed by activity class and holds one Provider per activity. The builder's
     * capacity of 36 equals the 36 put calls below (AddressActivity through MaintenanceActivity).
     * Adding an activity means adding its field, one put and raising this count.
     */
    public final DispatchingAndroidInjector<Object> createActivityInjector() {
        MapBuilder builder = new MapBuilder(36);
        Provider<Object> addressProvider = this.addressActivityInjector;
        ((Map) builder.map).put(AddressActivity.class, addressProvider);
        Provider<Object> authenticationProvider = this.authenticationActivityInjector;
        ((Map) builder.map).put(AuthenticationActivity.class, authenticationProvider);
        Provider<Object> transactionHistoryProvider = this.transactionHistoryActivityInjector;
        ((Map) builder.map).put(TransactionHistoryActivity.class, transactionHistoryProvider);
        Provider<Object> transactionHistoryDetailsProvider = this.transactionHistoryDetailsActivityInjector;
        ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, transactionHistoryDetailsProvider);
        Provider<Object> checkoutProvider = this.checkoutActivityInjector;
        ((Map) builder.map).put(CheckoutActivity.class, checkoutProvider);
        Provider<Object> notificationsProvider = this.notificationsActivityProvider;
        ((Map) builder.map).put(NotificationsActivity.class, notificationsProvider);
        Provider<Object> selectLocationProvider = this.selectLocationActivityInjector;
        ((Map) builder.map).put(SelectLocationActivity.class, selectLocationProvider);
        Provider<Object> servicesHomeProvider = this.servicesHomeActivityInjector;
        ((Map) builder.map).put(ServicesHomeActivity.class, servicesHomeProvider);
        Provider<Object> reservationFormProvider = this.reservationFormActivityInjector;
        ((Map) builder.map).put(ReservationFormActivity.class, reservationFormProvider);
        Provider<Object> searchAccountProvider = this.searchAccountActivityInjector;
        ((Map) builder.map).put(SearchAccountActivity.class, searchAccountProvider);
        Provider<Object> searchProductProvider = this.searchProductActivityInjector;
        ((Map) builder.map).put(SearchProductActivity.class, searchProductProvider);
        Provider<Object> reservationHomeProvider = this.reservationHomeActivityInjector;
        ((Map) builder.map).put(ReservationHomeActivity.class, reservationHomeProvider);
        Provider<Object> foodDeliveryHomeProvider = this.foodDeliveryHomeActivityInjector;
        ((Map) builder.map).put(FoodDeliveryHomeActivity.class, foodDeliveryHomeProvider);
        Provider<Object> profileProvider = this.profileActivityInjector;
        ((Map) builder.map).put(ProfileActivity.class, profileProvider);
        Provider<Object> deleteMyAccountProvider = this.deleteMyAccountActivityInjector;
        ((Map) builder.map).put(DeleteMyAccountActivity.class, deleteMyAccountProvider);
        Provider<Object> cartProvider = this.cartActivityInjector;
        ((Map) builder.map).put(CartActivity.class, cartProvider);
        Provider<Object> businessDetailsProvider = this.businessDetailsActivityInjector;
        ((Map) builder.map).put(BusinessDetailsActivity.class, businessDetailsProvider);
        Provider<Object> setPasswordForSignUpProvider = this.setPasswordForSignUpActivityProvider;
        ((Map) builder.map).put(SetPasswordForSignUpActivity.class, setPasswordForSignUpProvider);
        Provider<Object> verificationForSignUpProvider = this.verificationForSignUpActivityInjector;
        ((Map) builder.map).put(VerificationForSignUpActivity.class, verificationForSignUpProvider);
        Provider<Object> changePasswordProvider = this.changePasswordActivityProvider;
        ((Map) builder.map).put(ChangePasswordActivity.class, changePasswordProvider);
        Provider<Object> editPersonalDetailsProvider = this.editPersonalDetailsActivityInjector;
        ((Map) builder.map).put(EditPersonalDetailsActivity.class, editPersonalDetailsProvider);
        Provider<Object> forgotPasswordProvider = this.forgotPasswordActivityProvider;
        ((Map) builder.map).put(ForgotPasswordActivity.class, forgotPasswordProvider);
        Provider<Object> setNewPasswordProvider = this.setNewPasswordActivityProvider;
        ((Map) builder.map).put(SetNewPasswordActivity.class, setNewPasswordProvider);
        Provider<Object> verificationForForgotPasswordProvider = this.verificationForForgotPasswordActivityInjector;
        ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, verificationForForgotPasswordProvider);
        Provider<Object> provider = this.helpActivityProvider;
        ((Map) builder.map).put(HelpActivity.class, provider);
        Provider<Object> provider1 = this.reportProblemActivityInjector;
        ((Map) builder.map).put(ReportProblemActivity.class, provider1);
        Provider<Object> provider2 = this.splashActivityProvider;
        ((Map) builder.map).put(SplashActivity.class, provider2);
        Provider<Object> provider3 = this.changeMobileNumberActivityInjector;
        ((Map) builder.map).put(ChangeMobileNumberActivity.class, provider3);
        Provider<Object> provider4 = this.verifyNewMobileNumberActivityInjector;
        ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, provider4);
        Provider<Object> provider5 = this.welcomeActivityInjector;
        ((Map) builder.map).put(WelcomeActivity.class, provider5);
        Provider<Object> provider6 = this.addToCartActivityProvider;
        ((Map) builder.map).put(AddToCartActivity.class, provider6);
        Provider<Object> provider7 = this.reservationCheckoutActivityProvider;
        ((Map) builder.map).put(ReservationCheckoutActivity.class, provider7);
        Provider<Object> provider8 = this.reservationListActivityProvider;
        ((Map) builder.map).put(ReservationListActivity.class, provider8);
        Provider<Object> provider9 = this.faqActivityProvider;
        ((Map) builder.map).put(FAQActivity.class, provider9);
        Provider<Object> provider10 = this.foodDeliveryMenuActivityProvider;
        ((Map) builder.map).put(FoodDeliveryMenuActivity.class, provider10);
        Provider<Object> provider11 = this.maintenanceActivityInjector;
        ((Map) builder.map).put(MaintenanceActivity.class, provider11);
        // The finished class-keyed map becomes the injector's only source of activity bindings.
        Map classKeyedInjectors = builder.build();
        // No string-keyed bindings are supplied, so lookups work only through the class keys
        // above.
        Map stringKeyedInjectors = Collections.emptyMap();
        // The result is assigned to the application in inject, which uses it to find an activity's
        // injector by the activity's class.
        DispatchingAndroidInjector injector = new DispatchingAndroidInjector(classKeyedInjectors, stringKeyedInjectors);
        return injector;
    }

}
