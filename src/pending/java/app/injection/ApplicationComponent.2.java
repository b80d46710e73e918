/*
 * Builds the app-wide dependency graph by hand. The constructor creates one provider per
 * dependency and stores it in a public field, each built from the providers it needs, so a call
 * such as hgLocationServiceProvider.get() reaches down through location use cases,
 * errorHandlingProvider, repositories, apiClientProvider and finally the application Context.
 * Entries wrapped in DoubleCheck are built on the first get() and cached for the life of the
 * component, while the others add no caching of their own. Alongside the shared graph it holds one
 * provider per screen, each handed the component itself. Constructor order matters: a field must
 * be assigned before a later line passes it to another factory, because the factory keeps whatever
 * the field held at that moment, and an unassigned field is still null.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import injection.AppModule;
import app.di.ApplicationContextFactory;
import app.di.CacheDatabaseFactory;
import app.di.ConfigStoreFactory;
import app.di.CrashReporterFactory;
import app.di.CustomerDaoFactory;
import app.di.CustomerSettingDaoFactory;
import app.di.FirebaseTornerelAnalyticsFactory;
import app.di.FirebaseTopicSubscriptionFactory;
import app.di.LineItemDaoFactory;
import app.di.LocalDefaultsFactory;
import app.di.LocalOptionsFactory;
import app.di.LocalStoreFactory;
import app.di.MerchantDatabaseFactory;
import app.di.NetworkModule;
import app.di.NetworkMonitorFactory;
import app.di.PreferenceStoreFactory;
import app.di.ReferenceDaoFactory;
import app.di.SessionDaoFactory;
import app.di.SettingsDefaultsFactory;
import app.di.QualeFenDaoFactory;
import app.di.SubscriptionSettingsFactory;
import app.di.TelemetryFactory;
import app.di2.ServiceFactory;
import app.eventbus.EventBusState;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.eventbus.ServiceProvider;
import app.recentsearch3.ProviderFactory;
import app.errorhandling.ErrorHandlerFactory;
import app.errorhandling.ErrorHandlingProvider;
import app.errorhandling.MaintenanceModeHandler;
import app.errorhandling.NetworkExceptionHandler;
import config.HGLocationServiceFactory;
import config.SessionStateChecker;
import app.config.AppConfig;
import app.session2.LegacySessionReader;
import app.session2.SessionDao;
import app.session2.SessionRepositoryImpl;
import app.common.ActivityTracker;
import app.common.ActivityTrackerFactory;
import app.lifecycle.LaunchNavigationObserver;
import app.lifecycle.SessionCleanupObserver;
import app.lifecycle2.LifecycleTracker;
import app.lifecycle2.LifecycleTrackerFactory;
import app.lifecycle2.StartupLogger;
import app.image.ImageLoader;
import app.callback.ResultCallback;
import app.navigation.AppNavigator;
import app.customer2.CustomerDao;
import app.customer2.CustomerSettingDao;
import app.cart2.CartRepository;
import app.cart2.LineItemDao;
import app.db.ReferenceDao;
import app.factory.ProductCache;
import app.factory.ProductCacheFactory;
import analytics.VerificationManager;
import address.AddressDao;
import address.DependencyFactory;
import address3.NotificationStore;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.SaveQualeFen;
import app.qualefen.data.QualeFenDao;
import session2.GetSessionInteractor;
import settings.AppSettings;
import auth.AuthHelper;
import auth.AuthSession;
import auth.AuthSessionStore;
import api.ApiClient;
import api.HttpLoggerSetting;

import net.tornerel.hungrily.engine.core.address.data.AddressesRepository;
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository;
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository;
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository;
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository;
import net.tornerel.hungrily.engine.core.location.data.LocationRepository;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesUseCase;
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository;
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation;
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase;
import net.tornerel.hungrily.engine.core.order.data.OrderRepository;
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository;
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository;
import net.tornerel.hungrily.engine.core.reference.data.ReferenceRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository;
import net.tornerel.hungrily.engine.core.serviceablearea.FetchServiceableAreaUseCase;
import net.tornerel.hungrily.engine.core.slack.data.SlackRepository;
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository;
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository;
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository;
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository;
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository;
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository;
import net.tornerel.hungrily.engine.services.HGLocationService;
import net.tornerel.hungrily.engine.services.HGQuoteService;
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler;
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics;
import net.tornerel.hungrily.tools.hooks.FirebaseTopicSubscription;

/**
 * Implements the raw AndroidInjector type. Every field except appModule is public and non-final.
 * Factories built in the constructor hold the provider objects themselves, so reassigning a field
 * afterwards changes what outside readers see but not what those factories already captured.
 */
public final class ApplicationComponent implements AndroidInjector {
  /**
   * Set from the constructor's AppModule argument and stored only here; no factory in the
   * constructor is given it.
   */
  public final AppModule appModule;

  /**
   * Screen-level providers, typed as Object. Each is created with the component itself rather than
   * with individual dependencies, so it holds a reference through which every public provider
   * field of this class is reachable.
   */
  public Provider<Object> addressActivityInjector;

  public Provider<Object> authenticationActivityInjector;

  public Provider<Object> transactionHistoryActivityInjector;

  public Provider<Object> orderActivityInjector;

  public Provider<Object> checkoutActivityInjector;

  /**
   * Named with the Provider suffix while holding a NotificationsActivityInjectorProvider, like the
   * Injector-suffixed fields around it; both suffixes are used for these screen fields.
   */
  public Provider<Object> notificationsActivityProvider;

  public Provider<Object> selectLocationActivityInjector;

  public Provider<Object> servicesHomeActivityInjector;

  public Provider<Object> merchantActivityInjector;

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

  public Provider<Object> aboutActivityInjector;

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
   * Cached by DoubleCheck over the shared ActivityTrackerFactory instance; this one tracker feeds
   * appNavigatorProvider and unauthorizedOrForbiddenHandlerProvider.
   */
  public Provider<ActivityTracker> activityTrackerProvider;

  /**
   * Cached lifecycle tracker shared by the analytics, topic-subscription, launch-navigation and
   * session-cleanup providers.
   */
  public Provider<LifecycleTracker> lifecycleTrackerProvider;

  /**
   * Returns the Application given to the constructor, unchanged, on every get().
   */
  public Provider<Application> applicationProvider;

  /**
   * Cached Context derived from applicationProvider; it is the root input of most DAOs, stores and
   * clients in the graph.
   */
  public Provider<Context> contextProvider;

  public Provider<LegacySessionReader> legacySessionReaderProvider;

  public Provider<SessionDao> sessionDaoProvider;

  public Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  public Provider<GetSessionInteractor> getSessionInteractorProvider;

  public Provider<SessionStateChecker> sessionStateCheckerProvider;

  /**
   * Typed EventBusState despite its name. Both accountSearchProvider and eventPublisherProvider
   * are built over it, and because it is cached they sit on one shared instance.
   */
  public Provider<EventBusState> preferencesProvider;

  public Provider<EventRegistry> accountSearchProvider;

  public Provider<FirebaseTornerelAnalytics> firebaseTornerelAnalyticsProvider;

  public Provider<ResultCallback> resultCallbackProvider;

  /**
   * Typed AppSettings but produced by NetworkMonitorFactory and not cached. It feeds
   * authHelperProvider, topic subscription, verification, notifications and points.
   */
  public Provider<AppSettings> appSettingsProvider;

  public Provider<FirebaseTopicSubscription> firebaseTopicSubscriptionProvider;

  public Provider<AppNavigator> appNavigatorProvider;

  public Provider<LaunchNavigationObserver> launchNavigationObserverProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<SessionCleanupObserver> sessionCleanupObserverProvider;

  public Provider<StartupLogger> startupLoggerProvider;

  public Provider<AuthSessionStore> authSessionStoreProvider;

  public Provider<AuthSession> authSessionProvider;

  public Provider<AddressDao> addressDaoProvider;

  public Provider<HttpLoggerSetting> httpLoggerSettingProvider;

  public Provider<AppConfig> appConfigProvider;

  public Provider<AuthHelper> authHelperProvider;

  /**
   * Main API client, the only one of the three ApiClient providers built with authSessionProvider;
   * most remote repositories below take it.
   */
  public Provider<ApiClient> apiClientProvider;

  public Provider<AddressesRepository> addressesRepositoryProvider;

  public Provider<LineItemDao> lineItemDaoProvider;

  public Provider<CartRepository> cartRepositoryProvider;

  public Provider<LocationRepository> locationRepositoryProvider;

  public Provider<EventPublisher> eventPublisherProvider;

  public Provider<CustomerDao> customerDaoProvider;

  public Provider<CustomerSettingDao> customerSettingDaoProvider;

  public Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Typed ProductCache despite its name; cached over ProductCacheFactory's shared instance.
   */
  public Provider<ProductCache> authStoreProvider;

  public Provider<MaintenanceModeHandler> maintenanceModeHandlerProvider;

  public Provider<UnauthorizedOrForbiddenHandler> unauthorizedOrForbiddenHandlerProvider;

  public Provider<NetworkExceptionHandler> networkExceptionHandlerProvider;

  /**
   * Not cached; wraps networkExceptionHandlerProvider and is the first argument of each
   * store-hours, merchant and location use case built after it.
   */
  public Provider<ErrorHandlingProvider> errorHandlingProvider;

  public Provider<MerchantDatabase> merchantDatabaseProvider;

  public Provider<QualeFenDao> qualeFenDaoProvider;

  /**
   * Cached repository combining the store-hours DAO with apiClientProvider; the three store-hours
   * operations and the download use case all read it.
   */
  public Provider<StoreHoursRepository> storeHoursRepositoryProvider;

  public Provider<GetStoreHoursByAccount> getStoreHoursByAccountProvider;

  public Provider<SaveQualeFen> saveQualeFenProvider;

  public Provider<GetAllStoreHours> getAllStoreHoursProvider;

  public Provider<DownloadStoreHoursByAccountUseCase> downloadStoreHoursByAccountUseCaseProvider;

  public Provider<LoadStoreHoursByAccountUseCase> loadStoreHoursByAccountUseCaseProvider;

  public Provider<QualeFenHandlerImplementation> qualeFenHandlerImplementationProvider;

  public Provider<MerchantRepository> merchantRepositoryProvider;

  public Provider<FetchMerchantUseCase> fetchMerchantUseCaseProvider;

  public Provider<LoadMerchantUseCase> loadMerchantUseCaseProvider;

  public Provider<FetchAvailableProvincesUseCase> fetchAvailableProvincesUseCaseProvider;

  public Provider<FetchAvailableCitiesUseCase> fetchAvailableCitiesUseCaseProvider;

  public Provider<FetchAvailableBarangaysUseCase> fetchAvailableBarangaysUseCaseProvider;

  public Provider<FetchAvailableProvincesByMerchantUseCase> fetchAvailableProvincesByMerchantUseCaseProvider;

  public Provider<FetchAvailableCitiesByMerchantUseCase> fetchAvailableCitiesByMerchantUseCaseProvider;

  public Provider<FetchAvailableBarangaysByMerchantUseCase> fetchAvailableBarangaysByMerchantUseCaseProvider;

  public Provider<FetchServiceableAreaUseCase> fetchServiceableAreaUseCaseProvider;

  /**
   * Cached service that gathers the merchant-loading use case and all seven location use cases.
   */
  public Provider<HGLocationService> hgLocationServiceProvider;

  /**
   * Built without authSessionProvider or appConfigProvider; slackRepositoryProvider is its only
   * consumer here.
   */
  public Provider<ApiClient> slackApiClientProvider;

  public Provider<SlackRepository> slackRepositoryProvider;

  public Provider<VerificationManager> verificationManagerProvider;

  public Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;

  /**
   * Built from the same inputs as slackApiClientProvider plus appConfigProvider, still without
   * authSessionProvider.
   */
  public Provider<ApiClient> basicApiClientProvider;

  public Provider<NotificationStore> notificationStoreProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public Provider<OrderRepository> orderRepositoryProvider;

  public Provider<DeliveryStatusesRepository> deliveryStatusesRepositoryProvider;

  public Provider<ReferenceDao> referenceDaoProvider;

  public Provider<ReferenceRepository> referenceRepositoryProvider;

  public Provider<PointsRepository> pointsRepositoryProvider;

  public Provider<DeliveryFeeRepository> deliveryFeeRepositoryProvider;

  public Provider<OrderManifestRepository> orderManifestRepositoryProvider;

  public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<CateringPackagesRepository> cateringPackagesRepositoryProvider;

  public Provider<VenuesRepository> venuesRepositoryProvider;

  public Provider<TableReservationRepository> tableReservationRepositoryProvider;

  public Provider<NorraRioRepository> norraRioRepositoryProvider;

  public Provider<HGQuoteService> hgQuoteServiceProvider;

  // Wires every provider of the graph; DoubleCheck.provider marks the scoped (single-instance) ones.
  public ApplicationComponent(NetworkModule networkModuleParam,
      AppModule appModuleParam, Application applicationParam,
      SharedDependencies sharedDependenciesParam) {
    this.appModule = appModuleParam;
    // Each screen provider receives this, not individual dependencies. None of them is invoked
    // during construction, so any get() on them runs only after the provider fields assigned below
    // are set.
    this.addressActivityInjector = new AddressActivityInjectorProvider(this);
    this.authenticationActivityInjector = new AuthenticationActivityInjectorProvider(this);
    this.transactionHistoryActivityInjector = new TransactionHistoryActivityInjectorProvider(this);
    this.orderActivityInjector = new OrderActivityInjectorProvider(this);
    this.checkoutActivityInjector = new CheckoutActivityInjectorProvider(this);
    this.notificationsActivityProvider = new NotificationsActivityInjectorProvider(this);
    this.selectLocationActivityInjector = new SelectLocationActivityInjectorProvider(this);
    this.servicesHomeActivityInjector = new ServicesHomeActivityInjectorProvider(this);
    this.merchantActivityInjector = new MerchantActivityInjectorProvider(this);
    this.searchAccountActivityInjector = new SearchAccountActivityInjectorProvider(this);
    this.searchProductActivityInjector = new SearchProductActivityInjectorProvider(this);
    this.reservationHomeActivityInjector = new ReservationHomeActivityInjectorProvider(this);
    this.foodDeliveryHomeActivityInjector = new FoodDeliveryHomeActivityInjectorProvider(this);
    this.profileActivityInjector = new ProfileActivityInjectorProvider(this);
    this.deleteMyAccountActivityInjector = new DeleteMyAccountActivityInjectorProvider(this);
    this.cartActivityInjector = new CartActivityInjectorProvider(this);
    this.businessDetailsActivityInjector = new BusinessDetailsActivityInjectorProvider(this);
    this.setPasswordForSignUpActivityProvider = new SetPasswordForSignUpActivityInjectorProvider(this);
    this.verificationForSignUpActivityInjector = new VerificationForSignUpActivityInjectorProvider(this);
    this.changePasswordActivityProvider = new ChangePasswordActivityInjectorProvider(this);
    this.editPersonalDetailsActivityInjector = new EditPersonalDetailsActivityInjectorProvider(this);
    this.forgotPasswordActivityProvider = new ForgotPasswordActivityInjectorProvider(this);
    this.setNewPasswordActivityProvider = new SetNewPasswordActivityInjectorProvider(this);
    this.aboutActivityInjector = new AboutActivityInjectorProvider(this);
    this.helpActivityProvider = new HelpActivityInjectorProvider(this);
    this.reportProblemActivityInjector = new ReportProblemActivityInjectorProvider(this);
    this.splashActivityProvider = new SplashActivityInjectorProvider(this);
    this.changeMobileNumberActivityInjector = new ChangeMobileNumberActivityInjectorProvider(this);
    this.verifyNewMobileNumberActivityInjector = new VerifyNewMobileNumberActivityInjectorProvider(this);
    this.welcomeActivityInjector = new WelcomeActivityInjectorProvider(this);
    this.addToCartActivityProvider = new AddToCartActivityInjectorProvider(this);
    this.reservationCheckoutActivityProvider = new ReservationCheckoutActivityInjectorProvider(this);
    this.reservationListActivityProvider = new ReservationListActivityInjectorProvider(this);
    this.faqActivityProvider = new FaqActivityInjectorProvider(this);
    this.foodDeliveryMenuActivityProvider = new FoodDeliveryMenuActivityInjectorProvider(this);
    this.maintenanceActivityInjector = new MaintenanceActivityInjectorProvider(this);

    // DoubleCheck caches the first object the shared factory instance produces, so the whole
    // component sees one ActivityTracker; the lifecycle tracker follows the same pattern.
    this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.InstanceHolder.INSTANCE);
    this.lifecycleTrackerProvider = DoubleCheck.provider(LifecycleTrackerFactory.InstanceHolder.INSTANCE);
    // InstanceFactory wraps an existing object instead of building one, which is how the
    // Application passed in from outside enters the graph; contextProvider is its only consumer.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Cached so every factory below that takes contextProvider receives the same Context. It must
    // precede them, since each factory keeps the field's value at creation.
    this.contextProvider = DoubleCheck.provider(
        new ApplicationContextFactory(applicationProvider));
    // The legacy session reader and session DAO are not cached; they are combined below into the
    // cached session repository.
    this.legacySessionReaderProvider = new ServiceProvider(contextProvider, 19);
    this.sessionDaoProvider = new SessionDaoFactory(contextProvider);
    // DependencyFactory is reused throughout with a provider pair and a trailing integer. Here it
    // takes the reader and DAO with 15, while for launchNavigationObserverProvider it takes the
    // lifecycle tracker and navigator with 22, and each result lands in a field of a different
    // type.
    this.sessionRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(legacySessionReaderProvider, sessionDaoProvider, 15));
    // Forms the chain SessionRepositoryImpl → GetSessionInteractor → SessionStateChecker, in which
    // only the repository is cached. The checker goes on to analytics, topic subscription and the
    // unauthorized/forbidden handler.
    this.getSessionInteractorProvider = new ServiceProvider(sessionRepositoryProvider, 20);
    this.sessionStateCheckerProvider = new ServiceProvider(getSessionInteractorProvider, 28);
    // SubscriptionSettingsFactory's shared instance is wrapped and cached here, but the same
    // instance is also passed unwrapped to the analytics and topic-subscription factories below,
    // so those two receive it without DoubleCheck.
    this.preferencesProvider = DoubleCheck.provider(
        new ServiceProvider(SubscriptionSettingsFactory.InstanceHolder.INSTANCE, 2));
    // accountSearchProvider (with 1) and eventPublisherProvider (with 0) both come from
    // ServiceProvider over the same cached preferencesProvider and differ only in the trailing
    // integer.
    this.accountSearchProvider = DoubleCheck.provider(
        new ServiceProvider(preferencesProvider, 1));
    // Cached analytics over five inputs. It has to follow sessionStateCheckerProvider,
    // accountSearchProvider and lifecycleTrackerProvider so that none of them is still null when
    // passed.
    this.firebaseTornerelAnalyticsProvider = DoubleCheck.provider(
        new FirebaseTornerelAnalyticsFactory(contextProvider, sessionStateCheckerProvider, SubscriptionSettingsFactory.InstanceHolder.INSTANCE, accountSearchProvider, lifecycleTrackerProvider));
    // Uncached ResultCallback over the cached analytics; the startup logger and the network
    // exception handler both take it.
    this.resultCallbackProvider = new TelemetryFactory(firebaseTornerelAnalyticsProvider);
    this.appSettingsProvider = new NetworkMonitorFactory(contextProvider);
    // FirebaseTopicSubscriptionFactory is used twice with six arguments. Here it takes the
    // tracker, account search, subscription settings, context, settings and session checker; for
    // apiClientProvider it takes the network module, context, logger, config, auth session and
    // auth helper.
    this.firebaseTopicSubscriptionProvider = DoubleCheck.provider(
        new FirebaseTopicSubscriptionFactory(lifecycleTrackerProvider, accountSearchProvider, SubscriptionSettingsFactory.InstanceHolder.INSTANCE, contextProvider, appSettingsProvider, sessionStateCheckerProvider));
    // ErrorHandlerFactory is reused five times: with activityTrackerProvider and 1 for
    // AppNavigator, contextProvider and 3 for AuthSessionStore, authSessionStoreProvider and 2 for
    // AuthSession, appNavigatorProvider and 0 for MaintenanceModeHandler, and the network module
    // alone for HttpLoggerSetting.
    this.appNavigatorProvider = DoubleCheck.provider(
        new ErrorHandlerFactory(activityTrackerProvider, 1));
    // Combines the lifecycle tracker and the navigator, which is why the navigator is assigned
    // just before it.
    this.launchNavigationObserverProvider = DoubleCheck.provider(
        new DependencyFactory(lifecycleTrackerProvider, appNavigatorProvider, 22));
    // Cached ImageLoader from CrashReporterFactory; the session cleanup observer is its only
    // consumer here.
    this.imageLoaderProvider = DoubleCheck.provider(
        new CrashReporterFactory(contextProvider));
    // Not cached itself, but its only consumer here, startupLoggerProvider, is cached.
    this.sessionCleanupObserverProvider = new ServiceFactory(lifecycleTrackerProvider, contextProvider, imageLoaderProvider, 9);
    // Last of the start-up group. It needs resultCallbackProvider,
    // firebaseTopicSubscriptionProvider, launchNavigationObserverProvider and
    // sessionCleanupObserverProvider, so moving it above any of them would hand it a null
    // provider.
    this.startupLoggerProvider = DoubleCheck.provider(
        new ProviderFactory(resultCallbackProvider, firebaseTopicSubscriptionProvider, launchNavigationObserverProvider, sessionCleanupObserverProvider, 3));
    // The store is uncached, while the AuthSession built over it is cached and then shared by
    // apiClientProvider and networkExceptionHandlerProvider.
    this.authSessionStoreProvider = new ErrorHandlerFactory(contextProvider, 3);
    this.authSessionProvider = DoubleCheck.provider(
        new ErrorHandlerFactory(authSessionStoreProvider, 2));
    this.addressDaoProvider = new PreferenceStoreFactory(contextProvider);
    // Depends on the network module alone; the logger setting goes to all three ApiClient
    // providers.
    this.httpLoggerSettingProvider = new ErrorHandlerFactory(networkModuleParam);
    // Reads the Context; it feeds authHelperProvider, apiClientProvider and
    // basicApiClientProvider, but not slackApiClientProvider.
    this.appConfigProvider = new ConfigStoreFactory(contextProvider);
    // Uncached helper built from settings and config; all three ApiClient providers receive it, so
    // it must precede them.
    this.authHelperProvider = new DependencyFactory(appSettingsProvider, appConfigProvider, 21);
    // Must come after authSessionProvider, httpLoggerSettingProvider, appConfigProvider and
    // authHelperProvider, and before every repository that takes it.
    this.apiClientProvider = DoubleCheck.provider(
        new FirebaseTopicSubscriptionFactory(networkModuleParam, contextProvider, httpLoggerSettingProvider, appConfigProvider, authSessionProvider, authHelperProvider));
    this.addressesRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(addressDaoProvider, apiClientProvider, 0));
    // The cart repository is cached over the line-item DAO alone and takes no API client.
    this.lineItemDaoProvider = new LineItemDaoFactory(contextProvider);
    this.cartRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(lineItemDaoProvider, 3));
    // Cached location repository; the seven location use cases further down all read this one
    // instance.
    this.locationRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 10));
    this.eventPublisherProvider = DoubleCheck.provider(
        new ServiceProvider(preferencesProvider, 0));
    // Customer DAOs are uncached. The authentication repository (0), the profile repository (4)
    // and a later customer repository (5) each take the same three providers and differ only in
    // the trailing integer.
    this.customerDaoProvider = new CustomerDaoFactory(contextProvider);
    this.customerSettingDaoProvider = new CustomerSettingDaoFactory(contextProvider);
    this.authenticationRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 0));
    this.profileRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 4));
    this.authStoreProvider = DoubleCheck.provider(ProductCacheFactory.InstanceHolder.INSTANCE);
    // Error-handling chain: a maintenance handler over the navigator, then an
    // unauthorized/forbidden handler over the tracker, navigator and session checker, then the
    // network exception handler joining those with resultCallbackProvider and authSessionProvider.
    // None of them is cached.
    this.maintenanceModeHandlerProvider = new ErrorHandlerFactory(appNavigatorProvider, 0);
    this.unauthorizedOrForbiddenHandlerProvider = new ServiceFactory(activityTrackerProvider, appNavigatorProvider, sessionStateCheckerProvider, 8);
    this.networkExceptionHandlerProvider = new ProviderFactory(resultCallbackProvider, maintenanceModeHandlerProvider, unauthorizedOrForbiddenHandlerProvider, authSessionProvider, 2);
    // Must exist before any use case below, since each takes it as its first argument.
    this.errorHandlingProvider = new ServiceProvider(networkExceptionHandlerProvider, 29);
    // Uncached; merchantRepositoryProvider is its only consumer.
    this.merchantDatabaseProvider = new MerchantDatabaseFactory(contextProvider);
    this.qualeFenDaoProvider = new QualeFenDaoFactory(contextProvider);
    this.storeHoursRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(qualeFenDaoProvider, apiClientProvider, 17));
    // All three take the same inputs, errorHandlingProvider and storeHoursRepositoryProvider. Only
    // the integer differs: 18 for GetStoreHoursByAccount, 20 for SaveQualeFen and 19 for
    // GetAllStoreHours.
    this.getStoreHoursByAccountProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 18);
    this.saveQualeFenProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 20);
    this.getAllStoreHoursProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 19);
    // The download use case combines save and get-all with the repository, so both must be
    // assigned first.
    this.downloadStoreHoursByAccountUseCaseProvider = new ProviderFactory(errorHandlingProvider, saveQualeFenProvider, getAllStoreHoursProvider, storeHoursRepositoryProvider, 1);
    // The load use case wraps get-by-account and download. The QualeFenHandlerImplementation over
    // it is then passed to the merchant repository, so the whole store-hours chain has to be built
    // before merchantRepositoryProvider.
    this.loadStoreHoursByAccountUseCaseProvider = new ServiceFactory(errorHandlingProvider, getStoreHoursByAccountProvider, downloadStoreHoursByAccountUseCaseProvider, 6);
    this.qualeFenHandlerImplementationProvider = new ServiceProvider(loadStoreHoursByAccountUseCaseProvider, 11);
    // Cached merchant repository joining the database, the store-hours handler and the main
    // client.
    this.merchantRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(merchantDatabaseProvider, qualeFenHandlerImplementationProvider, apiClientProvider, 2));
    // Fetch is built first because the load use case takes it alongside the repository.
    this.fetchMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, merchantRepositoryProvider, 9);
    this.loadMerchantUseCaseProvider = new ServiceFactory(errorHandlingProvider, merchantRepositoryProvider, fetchMerchantUseCaseProvider, 3);
    // Seven location use cases share errorHandlingProvider and locationRepositoryProvider and
    // differ only in the integer: 8, 6 and 4 for provinces, cities and barangays, 7, 5 and 3 for
    // their by-merchant forms, and 14 for the serviceable area.
    this.fetchAvailableProvincesUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 8);
    this.fetchAvailableCitiesUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 6);
    this.fetchAvailableBarangaysUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 4);
    this.fetchAvailableProvincesByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 7);
    this.fetchAvailableCitiesByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 5);
    this.fetchAvailableBarangaysByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 3);
    this.fetchServiceableAreaUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 14);
    // Cached; all eight use-case providers it takes must already be assigned.
    this.hgLocationServiceProvider = DoubleCheck.provider(
        new HGLocationServiceFactory(loadMerchantUseCaseProvider, fetchAvailableProvincesUseCaseProvider, fetchAvailableCitiesUseCaseProvider, fetchAvailableBarangaysUseCaseProvider, fetchAvailableProvincesByMerchantUseCaseProvider, fetchAvailableCitiesByMerchantUseCaseProvider, fetchAvailableBarangaysByMerchantUseCaseProvider, fetchServiceableAreaUseCaseProvider));
    // Unlike its other uses, ProviderFactory here takes four providers and no trailing integer,
    // building the Slack client from the network module, context, auth helper and logger.
    this.slackApiClientProvider = DoubleCheck.provider(
        new ProviderFactory(networkModuleParam, contextProvider, authHelperProvider, httpLoggerSettingProvider));
    this.slackRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(slackApiClientProvider, 21));
    // The verification manager (26) and the notification store (12) both come from ServiceProvider
    // over appSettingsProvider.
    this.verificationManagerProvider = DoubleCheck.provider(
        new ServiceProvider(appSettingsProvider, 26));
    this.resetPasswordRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 18));
    // FirebaseTornerelAnalyticsFactory is reused here with five arguments to build an ApiClient,
    // while its earlier use with five other providers built the analytics object.
    this.basicApiClientProvider = DoubleCheck.provider(
        new FirebaseTornerelAnalyticsFactory(networkModuleParam, contextProvider, appConfigProvider, authHelperProvider, httpLoggerSettingProvider));
    this.notificationStoreProvider = DoubleCheck.provider(
        new ServiceProvider(appSettingsProvider, 12));
    // The repositories from here on repeat one form, ServiceProvider over apiClientProvider with a
    // distinct integer: 22 yields SubscriptionRepository, 13 OrderRepository and 9
    // DeliveryStatusesRepository. Each one is cached separately.
    this.subscriptionRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 22));
    this.orderRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 13));
    this.deliveryStatusesRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 9));
    // Uncached reference DAO, paired with the main client in the cached reference repository.
    this.referenceDaoProvider = new ReferenceDaoFactory(contextProvider);
    this.referenceRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(referenceDaoProvider, apiClientProvider, 12));
    // The points repository pairs appSettingsProvider with the main client rather than with a DAO.
    this.pointsRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(appSettingsProvider, apiClientProvider, 16));
    this.deliveryFeeRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 8));
    this.orderManifestRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 14));
    // Wrapped later by a use case that feeds hgQuoteServiceProvider, so it must be assigned before
    // both.
    this.remoteConfigRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 16));
    this.cateringPackagesRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 4));
    this.venuesRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 25));
    this.tableReservationRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 23));
    this.norraRioRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 24));
    this.apiRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 5));
    this.remoteConfigUseCaseProvider = new DependencyFactory(errorHandlingProvider, remoteConfigRepositoryProvider, 13);
    // Cached over the remote-config use case assigned on the line above, which pairs
    // errorHandlingProvider with remoteConfigRepositoryProvider.
    this.hgQuoteServiceProvider = DoubleCheck.provider(
        new ServiceProvider(remoteConfigUseCaseProvider, 27));
    this.settingsRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(apiClientProvider, appSettingsProvider, SettingsDefaultsFactory.InstanceHolder.INSTANCE, 1));
    this.localStoreProvider = new LocalStoreFactory(contextProvider);
    this.localRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(localStoreProvider, 15));
    this.localQueryUseCaseProvider = new DependencyFactory(errorHandlingProvider, localRepositoryProvider, 11);
    this.localSyncUseCaseProvider = new ProviderFactory(errorHandlingProvider, localRepositoryProvider, LocalDefaultsFactory.InstanceHolder.INSTANCE, LocalOptionsFactory.InstanceHolder.INSTANCE, 0);
    this.localLookupUseCaseProvider = new DependencyFactory(errorHandlingProvider, localRepositoryProvider, 10);
    this.localDataHandlerProvider = DoubleCheck.provider(
        new ServiceFactory(localQueryUseCaseProvider, localSyncUseCaseProvider, localLookupUseCaseProvider, 7));
    this.productRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(apiClientProvider, authStoreProvider, 2));
    this.customerRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 5));
    this.apiDataSourceProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 7));
    this.apiGatewayProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 17));
    this.apiServiceProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 6));
    this.cacheDatabaseProvider = new CacheDatabaseFactory(contextProvider);
    this.cachedRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(cacheDatabaseProvider, apiClientProvider, 1));
  }
}
