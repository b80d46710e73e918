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
 * Application-level graph. A DoubleCheck-wrapped provider here yields one instance per component,
 * not per screen, so building a second component also doubles every one of those instances.
 */
public final class ApplicationComponent implements AndroidInjector {
  // Wires every provider of the graph; DoubleCheck.provider marks the scoped (single-instance) ones.
  public ApplicationComponent(NetworkModule networkModuleParam,
      AppModule appModuleParam, Application applicationParam,
      SharedDependencies sharedDependenciesParam) {
    this.searchAccountActivityInjector = new SearchAccountActivityInjectorProvider(this);
    this.searchProductActivityInjector = new SearchProductActivityInjectorProvider(this);
    this.foodDeliveryHomeActivityInjector = new FoodDeliveryHomeActivityInjectorProvider(this);
  }
}
