package app.injection;

import android.app.Application;
import android.content.Context;

import address.AddressDao;
import address.AddressDataSource;
import analytics.VerificationManager;
import auth.AuthHelper;
import auth.AuthSession;
import auth.AuthTokenStore;
import app.cart2.CartRepository;
import app.category.CategoryDao;
import app.config.AppConfig;
import app.customer2.CustomerDao;
import app.customer2.CustomerSettingDao;
import dagger.android.AndroidInjector;
import app.db.ReferenceDao;
import injection.AppModule;
import app.errorhandling.ErrorHandlingProvider;
import app.errorhandling.MaintenanceModeHandler;
import app.errorhandling.NetworkExceptionHandler;
import app.eventbus.EventBusState;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import javax.inject.Provider;
import api.HttpLoggerSetting;
import login.LoginDataSource;
import login.SocialLoginHandler;
import app.navigation.AppNavigator;
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository;
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository;
import net.tornerel.hungrily.engine.core.category.data.CategoryRepository;
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository;
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository;
import net.tornerel.hungrily.engine.core.changenumber.data.ChangeMobileNumberRepository;
import net.tornerel.hungrily.engine.core.changepassword.data.ChangePasswordRepository;
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository;
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository;
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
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
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.LoadQuoteUseCase;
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
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler;
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics;
import net.tornerel.hungrily.tools.hooks.FirebaseTopicSubscription;
import network.ApiClient;
import network.HttpClientFactory;
import address3.NotificationStore;
import profilecache.ProfileCache;
import app.recentsearch2.RecentSearchDao;
import app.recentsearch2.RecentSearchRepository;
import app.recentsearch3.RecentSearchQueryInteractor;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import app.session2.LegacySessionReader;
import app.session2.SessionDao;
import app.session2.SessionRepositoryImpl;
import session2.GetSessionInteractor;
import settings.AppSettings;
import slacklog.SlackLogger;
import app.lifecycle2.StartupLogger;
import app.qualefen.data.QualeFenDao;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.SaveQualeFen;
import subscriptiondb.SubscriptionDao;
import tracker.ActivityTracker;
import config.SessionStateChecker;

// Application-wide injection graph. The Provider<Object> fields hold the per-screen injector
// factories; the typed ones hold the shared repositories, use cases and services.
public final class ApplicationComponent implements AndroidInjector {
    /**
     * Always this same instance. It is final, so it can never be pointed at a different component.
     */
    public final ApplicationComponent self = this;
    /**
     * The only final field here. Java requires it to be assigned during construction, and it can't
     * be swapped out afterwards.
     */
    public final AppModule appModule;
    /**
     * The screen injector factories are typed only as Provider<Object>, so every caller must cast
     * the result of get(). Nothing checks a wrong cast at compile time; it fails at runtime with a
     * ClassCastException. These fields are also public and non-final, so each one holds null until
     * something assigns it. Calling get() on an unassigned field throws a NullPointerException.
     */
    public Provider<Object> splashInjectorFactoryProvider;
    public Provider<Object> loginInjectorFactoryProvider;
    public Provider<Object> registrationInjectorFactoryProvider;
    public Provider<Object> mainInjectorFactoryProvider;
    public Provider<Object> merchantInjectorFactoryProvider;
    public Provider<Object> productInjectorFactoryProvider;
    public Provider<Object> cartInjectorFactoryProvider;
    public Provider<Object> checkoutInjectorFactoryProvider;
    public Provider<Object> addressInjectorFactoryProvider;
    public Provider<Object> addressBookInjectorFactoryProvider;
    public Provider<Object> orderDetailsInjectorFactoryProvider;
    public Provider<Object> ordersInjectorFactoryProvider;
    public Provider<Object> profileInjectorFactoryProvider;
    public Provider<Object> changePasswordInjectorFactoryProvider;
    public Provider<Object> changeMobileNumberInjectorFactoryProvider;
    public Provider<Object> resetPasswordInjectorFactoryProvider;
    public Provider<Object> favoritesInjectorFactoryProvider;
    public Provider<Object> searchInjectorFactoryProvider;
    public Provider<Object> categoryInjectorFactoryProvider;
    public Provider<Object> cateringInjectorFactoryProvider;
    public Provider<Object> cateringReservationInjectorFactoryProvider;
    public Provider<Object> venueInjectorFactoryProvider;
    public Provider<Object> norraRioInjectorFactoryProvider;
    public Provider<Object> tableReservationInjectorFactoryProvider;
    public Provider<Object> pointsInjectorFactoryProvider;
    public Provider<Object> subscriptionInjectorFactoryProvider;
    public Provider<Object> notificationInjectorFactoryProvider;
    public Provider<Object> deliveryStatusInjectorFactoryProvider;
    public Provider<Object> mapInjectorFactoryProvider;
    public Provider<Object> locationInjectorFactoryProvider;
    public Provider<Object> storeHoursInjectorFactoryProvider;
    public Provider<Object> settingsInjectorFactoryProvider;
    public Provider<Object> aboutInjectorFactoryProvider;
    public Provider<Object> feedbackInjectorFactoryProvider;
    public Provider<Object> quoteInjectorFactoryProvider;
    public Provider<Object> verificationInjectorFactoryProvider;
    /**
     * Each typed provider below is public and non-final as well, and starts out null. Any code
     * holding the component can reassign one. Only get() calls made after the reassignment see the
     * new provider; objects already handed out are not replaced.
     */
    public Provider<AppNavigator> appNavigatorProvider;
    public Provider<ActivityTracker> activityTrackerProvider;
    /**
     * Application and Context get separate providers. The field types alone do not tie them to the
     * same object, so a consumer asking for Context should not assume it gets the instance behind
     * applicationProvider.
     */
    public Provider<Application> applicationProvider;
    public Provider<Context> contextProvider;
    public Provider<SessionDao> sessionDaoProvider;
    public Provider<LegacySessionReader> legacySessionReaderProvider;
    public Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;
    public Provider<GetSessionInteractor> getSessionInteractorProvider;
    public Provider<CartRepository> cartRepositoryProvider;
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<FirebaseTornerelAnalytics> firebaseTornerelAnalyticsProvider;
    public Provider<VerificationManager> verificationManagerProvider;
    public Provider<AppSettings> appSettingsProvider;
    public Provider<FirebaseTopicSubscription> firebaseTopicSubscriptionProvider;
    public Provider<NotificationStore> notificationStoreProvider;
    public Provider<CustomerDao> customerDaoProvider;
    public Provider<AppConfig> appConfigProvider;
    public Provider<CustomerSettingDao> customerSettingDaoProvider;
    public Provider<SessionStateChecker> sessionStateCheckerProvider;
    public Provider<AuthTokenStore> authTokenStoreProvider;
    public Provider<AuthSession> authSessionProvider;
    public Provider<StartupLogger> startupLoggerProvider;
    public Provider<HttpClientFactory> httpClientFactoryProvider;
    public Provider<HttpLoggerSetting> httpLoggerSettingProvider;
    public Provider<AuthHelper> authHelperProvider;
    /**
     * This is the first of three fields typed Provider<ApiClient>; the other two are
     * slackApiClientProvider and subscriptionApiClientProvider. Only the field names tell them
     * apart. Reading or assigning the wrong one still compiles, so check the name whenever you
     * wire or read any of the three.
     */
    public Provider<ApiClient> apiClientProvider;
    public Provider<AddressesRepository> addressesRepositoryProvider;
    public Provider<AddressDao> addressDaoProvider;
    public Provider<AddressDataSource> addressDataSourceProvider;
    public Provider<LocationRepository> locationRepositoryProvider;
    public Provider<EventBusState> eventBusStateProvider;
    public Provider<LoginDataSource> loginDataSourceProvider;
    public Provider<SocialLoginHandler> socialLoginHandlerProvider;
    public Provider<AuthenticationRepository> authenticationRepositoryProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<ProfileCache> profileCacheProvider;
    public Provider<NetworkExceptionHandler> networkExceptionHandlerProvider;
    public Provider<UnauthorizedOrForbiddenHandler> unauthorizedOrForbiddenHandlerProvider;
    public Provider<MaintenanceModeHandler> maintenanceModeHandlerProvider;
    /**
     * The doubled word in this name is correct. The field is a Provider whose value is an
     * ErrorHandlingProvider, so do not shorten it to errorHandlingProvider when renaming.
     */
    public Provider<ErrorHandlingProvider> errorHandlingProviderProvider;
    public Provider<MerchantDatabase> merchantDatabaseProvider;
    public Provider<QualeFenDao> qualeFenDaoProvider;
    public Provider<StoreHoursRepository> storeHoursRepositoryProvider;
    public Provider<GetAllStoreHours> getAllStoreHoursProvider;
    public Provider<SaveQualeFen> saveQualeFenProvider;
    public Provider<GetStoreHoursByAccount> getStoreHoursByAccountProvider;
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
    public Provider<HGLocationService> hgLocationServiceProvider;
    /**
     * This field shares the ApiClient type with apiClientProvider and
     * subscriptionApiClientProvider. Nothing in the types stops one being assigned where another
     * was meant.
     */
    public Provider<ApiClient> slackApiClientProvider;
    public Provider<SlackRepository> slackRepositoryProvider;
    public Provider<SlackLogger> slackLoggerProvider;
    public Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;
    /**
     * The third Provider<ApiClient> field. Like the other two, it is distinguished only by its
     * name.
     */
    public Provider<ApiClient> subscriptionApiClientProvider;
    public Provider<SubscriptionDao> subscriptionDaoProvider;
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
    public Provider<CateringReservationRepository> cateringReservationRepositoryProvider;
    public Provider<LoadQuoteUseCase> loadQuoteUseCaseProvider;
    public Provider<HGQuoteService> hgQuoteServiceProvider;
    public Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;
    /**
     * Recent searches are provided in two layers: a DAO and repository from app.recentsearch2, and
     * interactors from app.recentsearch3. Keep the similar package names apart when adding
     * imports.
     */
    public Provider<RecentSearchDao> recentSearchDaoProvider;
    public Provider<RecentSearchRepository> recentSearchRepositoryProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchQueryInteractor> recentSearchQueryInteractorProvider;
    public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;
    public Provider<ChangePasswordRepository> changePasswordRepositoryProvider;
    public Provider<ReportRepository> reportRepositoryProvider;
    public Provider<ChangeMobileNumberRepository> changeMobileNumberRepositoryProvider;
    public Provider<CategoryDao> categoryDaoProvider;
    public Provider<CategoryRepository> categoryRepositoryProvider;
}
