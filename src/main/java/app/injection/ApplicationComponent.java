/*
 * Builds and holds the application's dependency graph and injects each Android screen from it. The
 * constructor wires the app-wide providers, memoizing the single-instance ones with DoubleCheck,
 * plus one injector provider per activity; inject(Object) hands HGApplication the class-keyed
 * injector that createActivityInjector builds. Each activity's factory creates a subcomponent
 * whose inject sets the navigator and presenter, and screens with dialogs or fragments build their
 * own class-keyed map for those children. Use cases and services are rebuilt by the create, fetch
 * and new methods on every call, each taking a fresh error handler from createHttpHandler and the
 * shared repositories from the scoped providers.
 */
package app.injection;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity;
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity;
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsPresenter;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryPresenter;
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringFragment;
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringPresenter;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryPresenter;
import net.tornerel.module.feature.transactionhistory.listing.table.TableFragment;
import net.tornerel.module.feature.transactionhistory.listing.table.TablePresenter;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenueFragment;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenuePresenter;
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet;
import android.content.ContentResolver;
import app.helper.ContentResolverProvider;
import businessdetails.BusinessDetailsPresenter;
import net.tornerel.module.feature.businessdetails.scheduledialog.RenriLiaDialog;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberPresenter;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordPresenter;
import net.tornerel.module.feature.profile.DeleteMyAccountPresenter;
import net.tornerel.module.reservations.checkout.ReservationCheckoutPresenter;
import account.ChangePasswordPresenter;
import config.ChangePasswordProvider;
import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase;
import session2.SaveTokenInteractor;
import app.feature.faq.FaqPresenter;
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportByOrderIdUseCase;
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportsUseCase;
import net.tornerel.hungrily.engine.services.HGReportService;
import net.tornerel.module.feature.help.HelpPresenter;
import app.auth2.AuthPresenter;
import net.tornerel.module.report.ReportProblemPresenter;
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase;
import app.catalog.CatalogSource;
import session.SessionDataSource;
import net.tornerel.hungrily.engine.core.profile.domain.FetchCustomerProfileUseCase;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import net.tornerel.module.feature.splash.SplashPresenter;
import app.errors.ScopeHolder;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchMinimumAppVersionUseCase;
import net.tornerel.hungrily.engine.core.app.ValidateAppVersionUseCase;
import net.tornerel.hungrily.engine.services.HGAppVersionService;
import cart.CartSyncUseCase;
import config.ChangeMobileNumberProvider;
import config.InitializeProvider;
import app.di.ElribexModule;
import merchant.data.MerchantSearchInteractor;
import notification.GetNotificationInteractor;
import cipher.PreferenceStore;
import app.storehours.GetStoreHoursByDay;
import net.tornerel.hungrily.engine.core.address.domain.CheckAddressConflictingWithCartOwnerUseCase;
import net.tornerel.hungrily.engine.core.address.domain.CheckMerchantServingTheAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.DeleteAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressByIdUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchFilteredAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.GetAddressByIdUseCase;
import net.tornerel.hungrily.engine.core.address.domain.UpdateAddressUseCase;
import net.tornerel.hungrily.engine.core.addtocart.FetchSelectedProductUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchCateringCarouselsUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedCateringPackagesUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedRestaurantsUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedVenuesUseCases;
import net.tornerel.hungrily.engine.core.advertisement.FetchTableCarouselsUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchVenueCarouselsUseCase;
import net.tornerel.hungrily.engine.core.cache.AttemptToCacheUseCase;
import net.tornerel.hungrily.engine.core.cart.domain.CheckProductModifierFromCartUseCase;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackageFormDetailsUseCase;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesByIdUseCase;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesDetails;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationByIdUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.SendCateringReservationUseCase;
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase;
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase;
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchOrderStatusesByOrderIdUseCase;
import net.tornerel.hungrily.engine.core.devicetoken.domain.RemoveDeviceTokenUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.FetchFavoritesUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase;
import net.tornerel.hungrily.engine.core.initialization.InitializeUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadComingSoonMerchantsUseCase;
import net.tornerel.hungrily.engine.core.notification.domain.FetchHungrilyNotificationsUseCase;
import net.tornerel.hungrily.engine.core.notification.domain.FetchNotShownHungrilyNotificationsUseCase;
import net.tornerel.hungrily.engine.core.order.domain.CopyOrderUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrderByIdUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrdersUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchMinifiedPendingOrderUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchOrderCountUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchPendingOrdersUseCase;
import net.tornerel.hungrily.engine.core.ordermanifest.domain.SendOrderManifestUseCase;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase;
import net.tornerel.hungrily.engine.core.product.domain.SearchProductsUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.DeleteCustomerAccountUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.LoadCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.UpdateProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.ValidateDeletionCodeUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.FetchReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.GetReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.LoadReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.SaveReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.UpdateReferenceUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchDeliveryTimeUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPendingOrdersOverlaySettings;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.IsFreeForNewCustomerUseCase;
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchAccountsForServiceUseCase;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableFormDetailsUseCase;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationByIdUseCase;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationsUseCase;
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchNorraRioByIdUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.SendNorraRioUseCase;
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueByIdUseCase;
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueFormDetailsUseCase;
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueListDetailsUseCase;
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenuesUseCase;
import net.tornerel.hungrily.engine.services.ElribexNotificationService;
import net.tornerel.hungrily.engine.services.HGAddressService;
import net.tornerel.hungrily.engine.services.HGDeliveryService;
import net.tornerel.hungrily.engine.services.HGFavoriteService;
import net.tornerel.hungrily.engine.services.HGLogoutService;
import net.tornerel.hungrily.engine.services.HGMerchantService;
import net.tornerel.hungrily.engine.services.HGOrderService;
import net.tornerel.hungrily.engine.services.HGPendingOrdersOverlayService;
import net.tornerel.hungrily.engine.services.HGProductService;
import net.tornerel.hungrily.engine.services.HGProfileService;
import net.tornerel.hungrily.engine.services.HGReservationService;
import android.app.Application;
import android.content.Context;
import address.AddressDao;
import analytics.VerificationManager;
import app.auth.AuthHelper;
import app.auth.AuthSession;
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
import address3.NotificationStore;
import repository.AppRepository;
import app.recentsearch2.RecentSearchDao;
import app.recentsearch2.RecentSearchRepository;
import app.recentsearch3.RecentSearchQueryInteractor;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import app.session2.LegacySessionReader;
import app.session2.SessionDao;
import app.session2.SessionRepositoryImpl;
import session2.GetSessionInteractor;
import app.settings.AppSettings;
import app.lifecycle2.StartupLogger;
import app.qualefen.data.QualeFenDao;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.SaveQualeFen;
import config.SessionStateChecker;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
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
import app.eventbus.ServiceProvider;
import app.recentsearch3.ProviderFactory;
import app.errorhandling.ErrorHandlerFactory;
import config.HGLocationServiceFactory;
import app.common.ActivityTracker;
import app.common.ActivityTrackerFactory;
import app.lifecycle.LaunchNavigationObserver;
import app.lifecycle.SessionRecordsCleaner;
import app.lifecycle2.LifecycleTrackerFactory;
import app.image.ImageLoader;
import app.callback.ResultCallback;
import app.cart2.LineItemDao;
import app.factory.ProductCache;
import app.factory.ProductCacheFactory;
import address.DependencyFactory;
import app.auth.NetworkChecker;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import cart.CartActionUseCase;
import cart.CartItemsUseCase;
import cart.CartStatusUseCase;
import cart.CountCartQuantityUseCase;
import cart.ItemFetchUseCase;
import cart.SelectionUseCase;
import cart.update.ProductStateInteractor;
import cart.update.ValidateProductChangeInteractor;
import app.claim.ClaimCountQuery;
import app.claim.ClaimCountUpdater;
import app.claim.ClaimToggleInteractor;
import collections.MapBuilder;
import app.di.AppBindingsModule;
import app.di.RepositoryModule;
import app.listing.ItemSource;
import logging.ReleaseTree;
import occasion.OccasionInteractor;
import session2.SetSessionInteractor;
import config.SettingsHolder;
import net.tornerel.hungrily.HGApplication;
import net.tornerel.hungrily.engine.core.address.domain.ChangeDefaultAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressesUseCase;
import net.tornerel.hungrily.engine.core.address.domain.GetAddressesUseCase;
import net.tornerel.hungrily.engine.core.address.domain.GetDefaultAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.LoadAddressesUseCase;
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase;
import net.tornerel.hungrily.engine.core.authentication.domain.ReissueAuthenticatedTokenUseCase;
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase;
import net.tornerel.hungrily.engine.core.deliveryfee.domain.FetchDeliveryFeeUseCase;
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantsUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantsUseCase;
import net.tornerel.hungrily.engine.core.product.data.ProductRepository;
import net.tornerel.hungrily.engine.core.product.data.SemiCachedProductRepository;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.SaveCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase;
import net.tornerel.hungrily.engine.core.resetpassword.domain.GetResetTokenUseCase;
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase;
import net.tornerel.hungrily.engine.core.servicearea.GetServiceAreaUseCase;
import net.tornerel.hungrily.engine.core.servicearea.UpdateServiceAreaTokenUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendCateringInquiryUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedCateringUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedLocationUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedRestoUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedTableUseCase;
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedVenueUseCase;
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickerClaimStatusUseCase;
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase;
import net.tornerel.hungrily.engine.core.sticker.domain.LoadStickerCountUseCase;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceAvailabilityUseCase;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceStatusesUseCase;
import net.tornerel.hungrily.engine.services.HGCartService;
import net.tornerel.hungrily.engine.services.HGServiceAreaService;
import net.tornerel.hungrily.engine.services.HGSlackService;
import net.tornerel.hungrily.engine.services.HGStickerService;
import net.tornerel.hungrily.engine.services.HGSubscriptionService;
import net.tornerel.hungrily.engine.services.HGSupportService;
import net.tornerel.hungrily.engine.services.HGVerificationService;
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity;
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.profile.ProfilePresenter;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter;
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberPresenter;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsPresenter;
import app.navigation2.VerifyMobileNumberLauncher;
import net.tornerel.module.feature.changepassword.ChangePasswordActivity;
import net.tornerel.module.feature.faq.FAQActivity;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity;
import net.tornerel.module.feature.help.HelpActivity;
import net.tornerel.module.feature.maintenance.MaintenanceActivity;
import net.tornerel.module.feature.profile.DeleteMyAccountActivity;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.searchaccount.SearchAccountActivity;
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderFragment;
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderPresenter;
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsFragment;
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsPresenter;
import searchaccount.EventBroadcaster;
import searchaccount.SearchAccountPresenter;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.searchproduct.placeholder.SearchProductPlaceHolderFragment;
import net.tornerel.module.feature.searchproduct.placeholder.SearchProductPlaceHolderPresenter;
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment;
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsPresenter;
import search.Broadcaster;
import search.SearchPresenter;
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity;
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomePresenter;
import net.tornerel.module.fooddelivery.home.RecommendRestaurantDialog;
import net.tornerel.hungrily.engine.services.ElribexAdvertisementService;
import advertisement.FetchAdvertisementsInteractor;
import net.tornerel.hungrily.engine.core.advertisement.FetchFoodDeliveryCarouselsUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchMustTryUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchPromosUseCase;
import net.tornerel.hungrily.engine.core.advertisement.FetchSponsoredUseCase;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuPresenter;
import net.tornerel.hungrily.engine.services.HGCategoryService;
import category.CategoryListInteractor;
import category.ClearCategoriesInteractor;
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesByAccountUseCase;
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesUseCase;
import net.tornerel.module.feature.addtocart.AddToCartPresenter;
import net.tornerel.hungrily.feature.shared.widgets.SuggestYourAreaDialog;
import app.address.model.AddressSorter;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.feature.address.addresses.AddressPresenter;
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment;
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressPresenter;
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.hungrily.feature.address.pin.PinAddressPresenter;
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment;
import net.tornerel.hungrily.feature.address.view.ViewAddressPresenter;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationPresenter;
import feature.welcome.WelcomePresenter;
import app.navigation2.SelectLocationLauncher;
import app.location.CityInteractor;
import app.location.ProvinceInteractor;
import app.login.LoginPresenter;
import app.navigation2.ForgotPasswordLauncher;
import app.navigation2.SetNewPasswordLauncher;
import app.verification2.VerificationPresenter;
import config.RegisterProvider;
import config.SyncDeviceTokenProvider;
import dagger.android.support.DaggerFragment_MembersInjector;
import net.tornerel.hungrily.engine.core.authentication.domain.AuthenticateCustomerUseCase;
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase;
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase;
import net.tornerel.hungrily.engine.services.HGAuthenticationService;
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.login.LoginFragment;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpPresenter;
import net.tornerel.module.feature.authentication.signup.SignUpFragment;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpPresenter;
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity;
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity;
import setpasswordcontract.SetNewPasswordPresenter;
import signup.SignUpPresenter;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.list.ReservationListActivity;
import net.tornerel.module.reservations.list.ReservationListPresenter;
import net.tornerel.module.reservations.form.ReservationFormActivity;
import net.tornerel.module.reservations.form.ReservationFormPresenter;
import app.navigation2.ReservationFormLauncher;
import app.navigation2.ReservationCheckoutLauncher;
import app.navigation2.AuthenticationLauncher;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment;
import net.tornerel.module.reservations.home.RecommendCateringDialog;
import net.tornerel.module.reservations.home.RecommendRestaurantsDialog;
import net.tornerel.module.reservations.home.SendCateringInquiriesDialog;
import net.tornerel.module.reservations.home.strategy.CateringReservationLoadingStrategy;
import net.tornerel.module.reservations.home.strategy.NorraRioLoadingStrategy;
import net.tornerel.module.reservations.home.strategy.TableReservationLoadingStrategy;
import reservation.factory.ReservationHomePresenterFactory;
import reservation.home.ReservationHomeServices;
import app.navigation2.AddressPickerLauncher;
import app.helper.GreetingProvider;
import app.helper.TransactionDetailsMapper;
import net.tornerel.module.feature.services.home.ServicesHomeActivity;
import net.tornerel.module.feature.notifications.NotificationDetailsDialog;
import net.tornerel.module.feature.notifications.NotificationPresenter;
import net.tornerel.module.feature.notifications.NotificationsActivity;
import net.tornerel.module.feature.services.home.ServicesHomePresenter;
import net.tornerel.module.feature.services.home.StickerDialog;
import net.tornerel.module.feature.services.home.carousel.CarouselDialog;
import net.tornerel.module.feature.cart.CartActivity;
import net.tornerel.module.feature.checkout2.CheckoutActivity;
import net.tornerel.module.feature.checkout2.CheckoutPresenter;
import net.tornerel.module.feature.checkout2.payment.PaymentMethodBottomsheet;
import app.checkout.SuccessDialog;
import net.tornerel.hungrily.engine.services.HGPaymentMethodService;
import net.tornerel.hungrily.engine.core.paymentmethod.data.PaymentMethodRepository;
import net.tornerel.hungrily.engine.core.paymentmethod.domain.FetchPaymentMethodsUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPaymentMethodSettingsUseCase;
import net.tornerel.module.feature.cart.CartPresenter;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter;

// Application-wide injection graph. The Provider<Object> fields hold the per-screen injector
// factories; the typed ones hold the shared repositories, use cases and services.
public final class ApplicationComponent implements AndroidInjector {
    public final ApplicationComponent self = this;
    /**
     * Set once from the constructor argument; Builder.build passes an AppModule constructed with a
     * null argument, so anything read from it later must cope with that.
     */
    public final AppModule appModule;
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
     * Scoped navigator built from activityTrackerProvider. Every screen injector below assigns
     * this one instance to its navigator field, and createHttpHandler passes the same instance to
     * both the maintenance handler and the unauthorized handler it builds.
     */
    public Provider<AppNavigator> appNavigatorProvider;
    /**
     * Scoped tracker that HGApplication receives as topActivityProvider in inject.
     * appNavigatorProvider is built on it, and createHttpHandler and
     * unauthorizedOrForbiddenHandlerProvider pass the same object on, so all of them observe one
     * tracker.
     */
    public Provider<ActivityTracker> activityTrackerProvider;
    /**
     * Wraps the exact Application passed to the constructor. contextProvider derives from it, and
     * the ServicesHome injector reads it directly when it builds its TransactionDetailsMapper.
     */
    public Provider<Application> applicationProvider;
    /**
     * Scoped context that nearly every DAO, database, config and api-client factory in the
     * constructor receives. That is why it is assigned right after applicationProvider and before
     * all of its consumers.
     */
    public Provider<Context> contextProvider;
    /**
     * Unscoped DAO factory; it is read only while wiring sessionRepositoryProvider, so the single
     * session repository is its one consumer.
     */
    public Provider<SessionDao> sessionDaoProvider;
    /**
     * Read only as the first input of sessionRepositoryProvider, with the session DAO as the
     * second.
     */
    public Provider<LegacySessionReader> legacySessionReaderProvider;
    public Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;
    /**
     * Built from sessionRepositoryProvider and feeds sessionStateCheckerProvider.
     * createSessionValidator does not read this field; it builds its own interactor around the
     * same scoped repository.
     */
    public Provider<GetSessionInteractor> getSessionInteractorProvider;
    /**
     * Scoped cart repository. The cart use cases made by createCartService, the order and product
     * services and the logout service all receive this one instance, so they all operate on one
     * repository object.
     */
    public Provider<CartRepository> cartRepositoryProvider;
    public Provider<EventRegistry> eventRegistryProvider;
    /**
     * Scoped publisher derived from preferencesProvider; every presenter in this class that takes
     * an EventPublisher is handed this one instance.
     */
    public Provider<EventPublisher> eventPublisherProvider;
    /**
     * Scoped analytics hook. createHttpHandler and inject both turn it into a ResultCallback
     * through AppBindingsModule, and resultCallbackProvider wraps it for the provider-built
     * handlers and the startup logger.
     */
    public Provider<FirebaseTornerelAnalytics> firebaseTornerelAnalyticsProvider;
    /**
     * Scoped; newVerificationService passes it as the first argument, and newHGLogoutService
     * passes the same instance as its cache manager.
     */
    public Provider<VerificationManager> verificationManagerProvider;
    /**
     * Unscoped settings built from the context. The topic subscription, auth helper, verification
     * manager, notification store, points and device token providers take it, while
     * newSettingsHolder and newHGLogoutService get their settings straight from AppBindingsModule
     * instead.
     */
    public Provider<AppSettings> appSettingsProvider;
    /**
     * Scoped; startupLoggerProvider is the only provider in this class that takes it.
     */
    public Provider<FirebaseTopicSubscription> firebaseTopicSubscriptionProvider;
    /**
     * Scoped store; the three notification use cases in newElribexNotificationService, that
     * service itself and the logout service all share this one instance.
     */
    public Provider<NotificationStore> notificationStoreProvider;
    /**
     * Unscoped DAO factory over the context; the authentication, profile and registration
     * repository providers each take it.
     */
    public Provider<CustomerDao> customerDaoProvider;
    /**
     * Unscoped config from ConfigStoreFactory. The auth helper and the api-client providers take
     * it, whereas createAppConfig obtains its AppConfig from AppBindingsModule without touching
     * this field.
     */
    public Provider<AppConfig> appConfigProvider;
    /**
     * Read together with customerDaoProvider by the same three repositories: authentication,
     * profile and registration.
     */
    public Provider<CustomerSettingDao> customerSettingDaoProvider;
    /**
     * Built over getSessionInteractorProvider and read by the analytics, topic subscription and
     * unauthorized-handler providers; presenters instead get separate checkers from
     * newSessionStateChecker.
     */
    public Provider<SessionStateChecker> sessionStateCheckerProvider;
    /**
     * Scoped. It wraps authSessionStoreProvider and is given to apiClientProvider, to
     * networkExceptionHandlerProvider and to every handler that createHttpHandler builds, so all
     * of them share one auth session.
     */
    public Provider<AuthSession> authSessionProvider;
    /**
     * Scoped; inject assigns its instance to HGApplication.errorReporter.
     */
    public Provider<StartupLogger> startupLoggerProvider;
    /**
     * Built from the NetworkModule passed to the constructor; apiClientProvider,
     * slackApiClientProvider and basicApiClientProvider all take it.
     */
    public Provider<HttpLoggerSetting> httpLoggerSettingProvider;
    /**
     * Unscoped helper built from app settings and app config; all three api-client providers wired
     * in the constructor take it.
     */
    public Provider<AuthHelper> authHelperProvider;
    /**
     * This is the first of three fields typed Provider<api.NetworkModule>; the other two are
     * slackApiClientProvider and subscriptionApiClientProvider. Only the field names tell them
     * apart. Reading or assigning the wrong one still compiles, so check the name whenever you
     * wire or read any of the three.
     */
    public Provider<api.NetworkModule> apiClientProvider;
    /**
     * Scoped and built on addressDaoProvider and apiClientProvider; every address use case built
     * by the create and new methods reads this one repository.
     */
    public Provider<AddressesRepository> addressesRepositoryProvider;
    /**
     * Read only while wiring addressesRepositoryProvider.
     */
    public Provider<AddressDao> addressDaoProvider;
    /**
     * Scoped location repository over apiClientProvider. The seven location use-case providers,
     * the barangay lookup inside newHGAddressService and the login screen's province and city
     * interactors all read it.
     */
    public Provider<LocationRepository> locationRepositoryProvider;
    public Provider<EventBusState> eventBusStateProvider;
    /**
     * Scoped; FetchGuestTokenUseCase, ReissueAuthenticatedTokenUseCase and the login fragment's
     * AuthenticateCustomerUseCase read it.
     */
    public Provider<AuthenticationRepository> authenticationRepositoryProvider;
    /**
     * Scoped profile repository shared by the profile, verification-code, change-number and
     * customer-profile use cases.
     */
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<AppRepository> profileCacheProvider;
    /**
     * Assembled through providers from the result callback, the maintenance handler, the
     * unauthorized handler and the auth session, the same four parts createHttpHandler assembles
     * by hand; errorHandlingProvider wraps it.
     */
    public Provider<NetworkExceptionHandler> networkExceptionHandlerProvider;
    /**
     * Unscoped; built from the activity tracker, navigator and session state checker providers.
     */
    public Provider<UnauthorizedOrForbiddenHandler> unauthorizedOrForbiddenHandlerProvider;
    /**
     * Unscoped handler over appNavigatorProvider.
     */
    public Provider<MaintenanceModeHandler> maintenanceModeHandlerProvider;
    public Provider<ErrorHandlingProvider> errorHandlingProviderProvider;
    /**
     * Unscoped database factory over the context; merchantRepositoryProvider is its only reader.
     */
    public Provider<MerchantDatabase> merchantDatabaseProvider;
    /**
     * Unscoped DAO factory read only by storeHoursRepositoryProvider.
     */
    public Provider<QualeFenDao> qualeFenDaoProvider;
    /**
     * Scoped store-hours repository. The field providers below and the store-hours objects that
     * newHGMerchantService and newHGReservationService build inline all read this one instance.
     */
    public Provider<StoreHoursRepository> storeHoursRepositoryProvider;
    /**
     * Each of these three providers takes errorHandlingProvider and storeHoursRepositoryProvider;
     * they feed the download and load providers below.
     */
    public Provider<GetAllStoreHours> getAllStoreHoursProvider;
    public Provider<SaveQualeFen> saveQualeFenProvider;
    public Provider<GetStoreHoursByAccount> getStoreHoursByAccountProvider;
    /**
     * Combines the save and get-all providers with the repository.
     */
    public Provider<DownloadStoreHoursByAccountUseCase> downloadStoreHoursByAccountUseCaseProvider;
    /**
     * Takes the by-account getter and the download provider; qualeFenHandlerImplementationProvider
     * wraps it.
     */
    public Provider<LoadStoreHoursByAccountUseCase> loadStoreHoursByAccountUseCaseProvider;
    /**
     * Wraps the load provider and is handed to merchantRepositoryProvider, so the merchant
     * repository reaches store hours through this chain.
     */
    public Provider<QualeFenHandlerImplementation> qualeFenHandlerImplementationProvider;
    /**
     * Scoped; built from the merchant database, the store-hours handler and apiClientProvider, and
     * read by every merchant use case in this class.
     */
    public Provider<MerchantRepository> merchantRepositoryProvider;
    public Provider<FetchMerchantUseCase> fetchMerchantUseCaseProvider;
    public Provider<LoadMerchantUseCase> loadMerchantUseCaseProvider;
    /**
     * One of seven location use-case providers, each over errorHandlingProvider and
     * locationRepositoryProvider; all seven, plus loadMerchantUseCaseProvider, feed
     * hgLocationServiceProvider.
     */
    public Provider<FetchAvailableProvincesUseCase> fetchAvailableProvincesUseCaseProvider;
    public Provider<FetchAvailableCitiesUseCase> fetchAvailableCitiesUseCaseProvider;
    public Provider<FetchAvailableBarangaysUseCase> fetchAvailableBarangaysUseCaseProvider;
    public Provider<FetchAvailableProvincesByMerchantUseCase> fetchAvailableProvincesByMerchantUseCaseProvider;
    public Provider<FetchAvailableCitiesByMerchantUseCase> fetchAvailableCitiesByMerchantUseCaseProvider;
    public Provider<FetchAvailableBarangaysByMerchantUseCase> fetchAvailableBarangaysByMerchantUseCaseProvider;
    public Provider<FetchServiceableAreaUseCase> fetchServiceableAreaUseCaseProvider;
    /**
     * Scoped location service; SelectLocationPresenter and PinAddressPresenter receive this same
     * instance.
     */
    public Provider<HGLocationService> hgLocationServiceProvider;
    /**
     * Built with a different factory and argument set from apiClientProvider: no app config and no
     * auth session. Only slackRepositoryProvider reads it.
     */
    public Provider<api.NetworkModule> slackApiClientProvider;
    /**
     * Scoped; each of the six Slack use cases in newSlackService reads this one instance.
     */
    public Provider<SlackRepository> slackRepositoryProvider;
    /**
     * Scoped; GetResetTokenUseCase and ResetPasswordUseCase in newVerificationService read it.
     */
    public Provider<ResetPasswordRepository> resetPasswordRepositoryProvider;
    /**
     * The third Provider<api.NetworkModule> field. Like the other two, it is distinguished only by its
     * name.
     */
    public Provider<api.NetworkModule> subscriptionApiClientProvider;
    /**
     * Scoped repository for the subscription use cases; it is wired from apiClientProvider like
     * most repositories here.
     */
    public Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    /**
     * Scoped order repository read by the order use cases of newHGOrderService and by
     * FetchOrderCountUseCase in newInitializeProvider.
     */
    public Provider<OrderRepository> orderRepositoryProvider;
    /**
     * Scoped; fetchDeliveryStatusesUseCase and FetchOrderStatusesByOrderIdUseCase read it.
     */
    public Provider<DeliveryStatusesRepository> deliveryStatusesRepositoryProvider;
    /**
     * Unscoped DAO read only by referenceRepositoryProvider.
     */
    public Provider<ReferenceDao> referenceDaoProvider;
    /**
     * Scoped; the fetch, save, get and update reference use cases in newHGOrderService all read
     * it.
     */
    public Provider<ReferenceRepository> referenceRepositoryProvider;
    /**
     * Scoped; built from app settings and apiClientProvider, and read by the sticker, claim and
     * delivery-fee use cases and by the logout service.
     */
    public Provider<PointsRepository> pointsRepositoryProvider;
    /**
     * Scoped; fetchDeliveryFeeUseCase is its reader.
     */
    public Provider<DeliveryFeeRepository> deliveryFeeRepositoryProvider;
    /**
     * Scoped; SendOrderManifestUseCase receives it directly.
     */
    public Provider<OrderManifestRepository> orderManifestRepositoryProvider;
    /**
     * Scoped remote-config repository. The support, delivery time, free-for-new-customer,
     * pending-overlay, payment settings, minimum app version and quote use cases all read it.
     */
    public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    /**
     * The catering, venue, table, NorraRio and catering reservation repositories below are all
     * scoped and all built from apiClientProvider; newHGReservationService reads each of them.
     */
    public Provider<CateringPackagesRepository> cateringPackagesRepositoryProvider;
    public Provider<VenuesRepository> venuesRepositoryProvider;
    public Provider<TableReservationRepository> tableReservationRepositoryProvider;
    public Provider<NorraRioRepository> norraRioRepositoryProvider;
    public Provider<CateringReservationRepository> cateringReservationRepositoryProvider;
    /**
     * Unscoped use case over errorHandlingProvider and the remote-config repository;
     * hgQuoteServiceProvider wraps it.
     */
    public Provider<LoadQuoteUseCase> loadQuoteUseCaseProvider;
    /**
     * Scoped; the ServicesHome presenter receives this instance.
     */
    public Provider<HGQuoteService> hgQuoteServiceProvider;
    /**
     * Scoped; logout reads it twice and gets the same instance both times, and the device-token
     * sync on the login and ServicesHome screens reads it too.
     */
    public Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;
    /**
     * Unscoped local store factory read only by recentSearchRepositoryProvider.
     */
    public Provider<RecentSearchDao> recentSearchDaoProvider;
    /**
     * Scoped; the three recent-search interactor providers read it.
     */
    public Provider<RecentSearchRepository> recentSearchRepositoryProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchQueryInteractor> recentSearchQueryInteractorProvider;
    /**
     * Scoped service over the query, save and remove interactors; both search screens' fragments
     * share this one instance.
     */
    public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;
    /**
     * Scoped; built from apiClientProvider and the scoped product cache in authStoreProvider, and
     * read by the favorites use cases and by logout.
     */
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    /**
     * Scoped; RegisterUseCase on the set-password-for-sign-up screen reads it.
     */
    public Provider<RegistrationRepository> registrationRepositoryProvider;
    /**
     * Scoped; ChangePasswordUseCase reads it.
     */
    public Provider<ChangePasswordRepository> changePasswordRepositoryProvider;
    /**
     * Scoped; the report-problem injector reads it three times, typed as CatalogSource, and gets
     * the same instance each time.
     */
    public Provider<ReportRepository> reportRepositoryProvider;
    /**
     * Scoped; both change-number use cases in newChangeMobileNumberProvider read it.
     */
    public Provider<ChangeMobileNumberRepository> changeMobileNumberRepositoryProvider;
    /**
     * Unscoped DAO over the context; only categoryRepositoryProvider reads it.
     */
    public Provider<CategoryDao> categoryDaoProvider;
    /**
     * Scoped; the four category use cases on the food-delivery menu screen all read this one
     * instance.
     */
    public Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Its get() returns a lambda factory that creates an AddressActivitySubcomponent; the
   * application map and several screen maps put it under AddressActivity.
   */
  public Provider<Object> addressActivityInjector;

  /**
   * Its get() returns a lambda factory creating one AuthenticationActivitySubcomponent per
   * activity; the login and sign-up fragments resolve through that subcomponent, not through this
   * field.
   */
  public Provider<Object> authenticationActivityInjector;

  public Provider<Object> transactionHistoryActivityInjector;

  public Provider<Object> orderActivityInjector;

  public Provider<Object> checkoutActivityInjector;

  /**
   * Assigned a lambda that returns a new NotificationsInjectorFactory on each get().
   */
  public Provider<Object> notificationsActivityProvider;

  public Provider<Object> selectLocationActivityInjector;

  public Provider<Object> servicesHomeActivityInjector;

  public Provider<Object> merchantActivityInjector;

  public Provider<Object> searchAccountActivityInjector;

  public Provider<Object> searchProductActivityInjector;

  public Provider<Object> reservationHomeActivityInjector;

  public Provider<Object> foodDeliveryHomeActivityInjector;

  /**
   * Put under ProfileActivity in the application map and in the profile, address and
   * transaction-details maps, so all of them create the same kind of profile subcomponent.
   */
  public Provider<Object> profileActivityInjector;

  public Provider<Object> deleteMyAccountActivityInjector;

  public Provider<Object> cartActivityInjector;

  public Provider<Object> businessDetailsActivityInjector;

  /**
   * Its get() returns a factory lambda that injects the activity directly; no separate
   * subcomponent class is created for this screen.
   */
  public Provider<Object> setPasswordForSignUpActivityProvider;

  public Provider<Object> verificationForSignUpActivityInjector;

  public Provider<Object> changePasswordActivityProvider;

  public Provider<Object> editPersonalDetailsActivityInjector;

  public Provider<Object> forgotPasswordActivityProvider;

  public Provider<Object> setNewPasswordActivityProvider;

  public Provider<Object> aboutActivityInjector;

  public Provider<Object> helpActivityProvider;

  public Provider<Object> reportProblemActivityInjector;

  /**
   * Read by every map that lists SplashActivity; get() returns a new
   * SplashActivitySubcomponentFactory each time.
   */
  public Provider<Object> splashActivityProvider;
  public Provider<Object> welcomeActivityInjector;

  public Provider<Object> changeMobileNumberActivityInjector;

  public Provider<Object> verifyNewMobileNumberActivityInjector;


  public Provider<Object> addToCartActivityProvider;
  public Provider<Object> foodDeliveryMenuActivityProvider;

  public Provider<Object> reservationCheckoutActivityProvider;

  public Provider<Object> reservationListActivityProvider;

  public Provider<Object> faqActivityProvider;


  /**
   * Listed in almost every activity-keyed map here, so MaintenanceActivity can be injected from
   * most screens' injectors.
   */
  public Provider<Object> maintenanceActivityInjector;

  /**
   * Scoped lifecycle tracker from LifecycleTrackerFactory; HGApplication gets it as callback, and
   * the analytics, topic subscription, launch navigation and session cleanup providers are built
   * on it.
   */
  public Provider<app.lifecycle2.ActivityTracker> lifecycleTrackerProvider;

  /**
   * Scoped session repository over the legacy reader and the session DAO. createSessionValidator,
   * createSetSessionInteractor and SaveTokenInteractor read it, and logout receives it as its
   * local store.
   */
  public Provider<SessionRepositoryImpl> sessionRepositoryProvider;

  /**
   * Scoped; accountSearchProvider and eventPublisherProvider are both built from it.
   */
  public Provider<EventBusState> preferencesProvider;

  /**
   * Scoped EventRegistry derived from preferencesProvider; the many presenters that take an
   * EventRegistry all get this instance.
   */
  public Provider<EventRegistry> accountSearchProvider;

  /**
   * Unscoped callback over the analytics provider; the startup logger and network exception
   * handler providers take it.
   */
  public Provider<ResultCallback> resultCallbackProvider;

  /**
   * Scoped observer built from the lifecycle tracker and the navigator.
   */
  public Provider<LaunchNavigationObserver> launchNavigationObserverProvider;

  /**
   * Scoped; every imageLoader field set below, and the TrackOrderBottomSheet viewModel field,
   * receive this one instance.
   */
  public Provider<ImageLoader> imageLoaderProvider;

  /**
   * Unscoped; built from the lifecycle tracker, context and image loader, and read only by
   * startupLoggerProvider.
   */
  public Provider<SessionRecordsCleaner> sessionCleanupObserverProvider;

  /**
   * Unscoped store over the context; authSessionProvider wraps it.
   */
  public Provider<NetworkChecker> authSessionStoreProvider;

  /**
   * Unscoped DAO read only by cartRepositoryProvider.
   */
  public Provider<LineItemDao> lineItemDaoProvider;

  /**
   * Scoped ProductCache shared by every SemiCachedProductRepository, the favorites repository and
   * the logout service.
   */
  public Provider<ProductCache> authStoreProvider;

  /**
   * The provider-built error handler that the field-level use-case providers take; the create and
   * new methods do not read it and call createHttpHandler instead.
   */
  public Provider<ErrorHandlingProvider> errorHandlingProvider;

  /**
   * A further Provider<api.NetworkModule> field, built by a different factory from
   * apiClientProvider; createItemSource reads it.
   */
  public Provider<api.NetworkModule> basicApiClientProvider;

    /**
     * Put under TransactionHistoryDetailsActivity only in the application map and in the details
     * screen's own map.
     */
    public Provider<Object> transactionHistoryDetailsActivityInjector;

    public Provider<Object> reservationFormActivityInjector;

    public Provider<Object> verificationForForgotPasswordActivityInjector;

    public Provider<HGRecentSearchService> recentSearchServiceProvider;

  // Wires every provider of the graph; DoubleCheck.provider marks the scoped (single-instance) ones.
  public ApplicationComponent(NetworkModule networkModuleParam,
      AppModule appModuleParam, Application applicationParam) {
    this.appModule = appModuleParam;
    // The per-screen injector providers come first. Each keeps only this component and reads its
    // fields when get() or inject runs, so their place here does not depend on the providers wired
    // further down.
    this.splashActivityProvider = new SplashActivityInjectorProvider(this);
    this.changePasswordActivityProvider = new ChangePasswordActivityInjectorProvider(this);
    this.reportProblemActivityInjector = new ReportProblemActivityInjectorProvider(this);
    this.helpActivityProvider = new HelpActivityInjectorProvider(this);
    this.faqActivityProvider = new FAQActivityInjectorProvider(this);
    this.maintenanceActivityInjector = new MaintenanceActivityInjectorProvider(this);
    this.reservationCheckoutActivityProvider = new ReservationCheckoutActivityInjectorProvider(this);
    this.verifyNewMobileNumberActivityInjector = new VerifyNewMobileNumberActivityInjectorProvider(this);
    this.verificationForForgotPasswordActivityInjector = new VerificationForForgotPasswordActivityInjectorProvider(this);
    this.businessDetailsActivityInjector = new BusinessDetailsActivityInjectorProvider(this);
    this.deleteMyAccountActivityInjector = new DeleteMyAccountActivityInjectorProvider(this);
    this.welcomeActivityInjector = new WelcomeActivityInjectorProvider(this);
    this.selectLocationActivityInjector = new SelectLocationActivityInjectorProvider(this);
    this.authenticationActivityInjector = new AuthenticationActivityInjectorProvider(this);
    this.setPasswordForSignUpActivityProvider = new SetPasswordForSignUpActivityInjectorProvider(this);
    this.verificationForSignUpActivityInjector = new VerificationForSignUpActivityInjectorProvider(this);
    this.forgotPasswordActivityProvider = new ForgotPasswordActivityInjectorProvider(this);
    this.setNewPasswordActivityProvider = new SetNewPasswordActivityInjectorProvider(this);
    this.reservationListActivityProvider = new ReservationListActivityInjectorProvider(this);
    this.reservationFormActivityInjector = new ReservationFormActivityInjectorProvider(this);
    this.reservationHomeActivityInjector = new ReservationHomeActivityInjectorProvider(this);
    this.addToCartActivityProvider = new AddToCartActivityInjectorProvider(this);
    this.foodDeliveryMenuActivityProvider = new FoodDeliveryMenuActivityInjectorProvider(this);
    this.foodDeliveryHomeActivityInjector = new FoodDeliveryHomeActivityInjectorProvider(this);
    // A lambda rather than a named provider class; every get() returns a new
    // SearchAccountActivitySubcomponentFactory bound to this component.
    this.searchAccountActivityInjector = () -> new SearchAccountActivitySubcomponentFactory(this);
    this.searchProductActivityInjector = () -> new SearchProductActivitySubcomponentFactory(this);
    this.editPersonalDetailsActivityInjector = new EditPersonalDetailsActivityInjectorProvider(this);
    this.changeMobileNumberActivityInjector = new ChangeMobileNumberActivityInjectorProvider(this);
    this.profileActivityInjector = new ProfileActivityInjectorProvider(this);
    this.transactionHistoryActivityInjector = new TransactionHistoryActivityInjectorProvider(this);
    this.transactionHistoryDetailsActivityInjector = new TransactionHistoryDetailsActivityInjectorProvider(this);
    this.servicesHomeActivityInjector = new ServicesHomeActivityInjectorProvider(this);
    // Same lambda form as the two search screens; every get() returns a new
    // NotificationsInjectorFactory.
    this.notificationsActivityProvider = () -> new NotificationsInjectorFactory(this);
    this.cartActivityInjector = new CartActivityInjectorProvider(this);
    this.checkoutActivityInjector = new CheckoutActivityInjectorProvider(this);
    this.addressActivityInjector = new AddressActivityInjectorProvider(this);

    // From here on order matters. Each factory receives the provider objects as they stand at that
    // moment, so a field passed as an argument must already be assigned, or the factory holds
    // null.
    this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.InstanceHolder.INSTANCE);
    // Both trackers are scoped; a DoubleCheck provider creates its object on the first get() and
    // returns that same object afterwards.
    this.lifecycleTrackerProvider = DoubleCheck.provider(LifecycleTrackerFactory.InstanceHolder.INSTANCE);
    // InstanceFactory returns the exact Application given to the constructor on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Scoped so that every consumer receives the one context derived from the Application.
    this.contextProvider = DoubleCheck.provider(
        new ApplicationContextFactory(applicationProvider));
    // Unscoped; read only by the session repository provider two lines down.
    this.legacySessionReaderProvider = new ServiceProvider(contextProvider, 19);
    this.sessionDaoProvider = new SessionDaoFactory(contextProvider);
    // Scoped so the legacy reader and the session DAO sit behind one repository instance for the
    // component's lifetime.
    this.sessionRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(legacySessionReaderProvider, sessionDaoProvider, 15));
    // Built over the scoped repository; sessionStateCheckerProvider on the next line needs it.
    this.getSessionInteractorProvider = new ServiceProvider(sessionRepositoryProvider, 20);
    // Analytics, topic subscription and the unauthorized handler take this provider, so it is
    // assigned before all three.
    this.sessionStateCheckerProvider = new ServiceProvider(getSessionInteractorProvider, 28);
    // Scoped and built from the shared SubscriptionSettingsFactory instance; accountSearchProvider
    // and eventPublisherProvider both derive from it.
    this.preferencesProvider = DoubleCheck.provider(
        new ServiceProvider(SubscriptionSettingsFactory.InstanceHolder.INSTANCE, 2));
    // Scoped; it has to follow preferencesProvider, which it takes.
    this.accountSearchProvider = DoubleCheck.provider(
        new ServiceProvider(preferencesProvider, 1));
    // Needs context, session state checker, subscription settings, account search and lifecycle
    // tracker, all of which are assigned above; scoped so analytics is created once.
    this.firebaseTornerelAnalyticsProvider = DoubleCheck.provider(
        new FirebaseTornerelAnalyticsFactory(contextProvider, sessionStateCheckerProvider, SubscriptionSettingsFactory.InstanceHolder.INSTANCE, accountSearchProvider, lifecycleTrackerProvider));
    // Unscoped; wraps the analytics provider just assigned.
    this.resultCallbackProvider = new TelemetryFactory(firebaseTornerelAnalyticsProvider);
    // Unscoped settings over the context; the topic subscription provider on the next line is its
    // first consumer.
    this.appSettingsProvider = new NetworkMonitorFactory(contextProvider);
    // Scoped; takes six providers, every one assigned above.
    this.firebaseTopicSubscriptionProvider = DoubleCheck.provider(
        new FirebaseTopicSubscriptionFactory(lifecycleTrackerProvider, accountSearchProvider, SubscriptionSettingsFactory.InstanceHolder.INSTANCE, contextProvider, appSettingsProvider, sessionStateCheckerProvider));
    // Scoped navigator built on the activity tracker; it must precede
    // launchNavigationObserverProvider and the error handlers that take it.
    this.appNavigatorProvider = DoubleCheck.provider(
        new ErrorHandlerFactory(activityTrackerProvider, 1));
    // Scoped observer combining the lifecycle tracker and the navigator.
    this.launchNavigationObserverProvider = DoubleCheck.provider(
        new DependencyFactory(lifecycleTrackerProvider, appNavigatorProvider, 22));
    // Scoped image loader over the context.
    this.imageLoaderProvider = DoubleCheck.provider(
        new CrashReporterFactory(contextProvider));
    // Unscoped; it needs the image loader, so it follows the line above.
    this.sessionCleanupObserverProvider = new ServiceFactory(lifecycleTrackerProvider, contextProvider, imageLoaderProvider, 9);
    // Scoped; combines the result callback, topic subscription, launch navigation observer and
    // session cleanup observer, so all four are assigned before it.
    this.startupLoggerProvider = DoubleCheck.provider(
        new ProviderFactory(resultCallbackProvider, firebaseTopicSubscriptionProvider, launchNavigationObserverProvider, sessionCleanupObserverProvider, 3));
    // Unscoped store over the context; the scoped auth session on the next line wraps it.
    this.authSessionStoreProvider = new ErrorHandlerFactory(contextProvider, 3);
    // Scoped; apiClientProvider and networkExceptionHandlerProvider need it, so it precedes both.
    this.authSessionProvider = DoubleCheck.provider(
        new ErrorHandlerFactory(authSessionStoreProvider, 2));
    // Unscoped; read only by addressesRepositoryProvider.
    this.addressDaoProvider = new PreferenceStoreFactory(contextProvider);
    // Built from the constructor's NetworkModule; the three api clients read it.
    this.httpLoggerSettingProvider = new ErrorHandlerFactory(networkModuleParam);
    // Unscoped config; the auth helper and two api clients take it.
    this.appConfigProvider = new ConfigStoreFactory(contextProvider);
    // Unscoped; combines app settings and app config, both assigned above.
    this.authHelperProvider = new DependencyFactory(appSettingsProvider, appConfigProvider, 21);
    // Scoped api client built from the network module, context, logger setting, app config, auth
    // session and auth helper; all six are assigned above, and most repositories below take this
    // provider.
    this.apiClientProvider = DoubleCheck.provider(
        new FirebaseTopicSubscriptionFactory(networkModuleParam, contextProvider, httpLoggerSettingProvider, appConfigProvider, authSessionProvider, authHelperProvider));
    // Scoped; first of the repositories wired over apiClientProvider.
    this.addressesRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(addressDaoProvider, apiClientProvider, 0));
    // Unscoped DAO; cartRepositoryProvider is its only reader.
    this.lineItemDaoProvider = new LineItemDaoFactory(contextProvider);
    // Scoped cart repository over the line-item DAO.
    this.cartRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(lineItemDaoProvider, 3));
    // Scoped location repository over the api client.
    this.locationRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 10));
    // Scoped publisher derived from preferencesProvider.
    this.eventPublisherProvider = DoubleCheck.provider(
        new ServiceProvider(preferencesProvider, 0));
    // Both customer DAOs are unscoped and feed the authentication, profile and registration
    // repositories.
    this.customerDaoProvider = new CustomerDaoFactory(contextProvider);
    this.customerSettingDaoProvider = new CustomerSettingDaoFactory(contextProvider);
    // Scoped; same DAO and api-client inputs as the profile and registration repositories, with a
    // different trailing integer.
    this.authenticationRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 0));
    // Scoped profile repository over the same three providers.
    this.profileRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 4));
    // Scoped ProductCache from a shared instance holder; favoritesRepositoryProvider and the
    // product repositories need it.
    this.authStoreProvider = DoubleCheck.provider(ProductCacheFactory.InstanceHolder.INSTANCE);
    // Unscoped; wraps the navigator.
    this.maintenanceModeHandlerProvider = new ErrorHandlerFactory(appNavigatorProvider, 0);
    // Unscoped; takes the activity tracker, navigator and session state checker, all assigned
    // above.
    this.unauthorizedOrForbiddenHandlerProvider = new ServiceFactory(activityTrackerProvider, appNavigatorProvider, sessionStateCheckerProvider, 8);
    // Unscoped; combines callback, maintenance handler, unauthorized handler and auth session,
    // mirroring createHttpHandler.
    this.networkExceptionHandlerProvider = new ProviderFactory(resultCallbackProvider, maintenanceModeHandlerProvider, unauthorizedOrForbiddenHandlerProvider, authSessionProvider, 2);
    // Must be assigned before the store-hours, merchant, location, quote and recent-search
    // providers below, which all take it.
    this.errorHandlingProvider = new ServiceProvider(networkExceptionHandlerProvider, 29);
    // Unscoped database factory; only the merchant repository below reads it.
    this.merchantDatabaseProvider = new MerchantDatabaseFactory(contextProvider);
    // Unscoped DAO; only the store-hours repository reads it.
    this.qualeFenDaoProvider = new QualeFenDaoFactory(contextProvider);
    // Scoped repository over the DAO and api client.
    this.storeHoursRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(qualeFenDaoProvider, apiClientProvider, 17));
    // These three use-case providers share errorHandlingProvider and the store-hours repository
    // and differ only in trailing integer.
    this.getStoreHoursByAccountProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 18);
    this.saveQualeFenProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 20);
    this.getAllStoreHoursProvider = new DependencyFactory(errorHandlingProvider, storeHoursRepositoryProvider, 19);
    // Combines the save and get-all providers, so it comes after both.
    this.downloadStoreHoursByAccountUseCaseProvider = new ProviderFactory(errorHandlingProvider, saveQualeFenProvider, getAllStoreHoursProvider, storeHoursRepositoryProvider, 1);
    // Needs the by-account getter and the download provider, so it comes after both.
    this.loadStoreHoursByAccountUseCaseProvider = new ServiceFactory(errorHandlingProvider, getStoreHoursByAccountProvider, downloadStoreHoursByAccountUseCaseProvider, 6);
    // Wraps the load provider; the merchant repository takes it on the next line.
    this.qualeFenHandlerImplementationProvider = new ServiceProvider(loadStoreHoursByAccountUseCaseProvider, 11);
    // Scoped; takes the merchant database, the store-hours handler and the api client, so the
    // whole store-hours chain above must be wired first.
    this.merchantRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(merchantDatabaseProvider, qualeFenHandlerImplementationProvider, apiClientProvider, 2));
    // Unscoped use case over the scoped merchant repository.
    this.fetchMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, merchantRepositoryProvider, 9);
    // Takes the fetch provider above, so it follows it.
    this.loadMerchantUseCaseProvider = new ServiceFactory(errorHandlingProvider, merchantRepositoryProvider, fetchMerchantUseCaseProvider, 3);
    // The seven location use-case providers all take errorHandlingProvider and
    // locationRepositoryProvider and differ only in trailing integer; keep each integer with its
    // field.
    this.fetchAvailableProvincesUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 8);
    this.fetchAvailableCitiesUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 6);
    this.fetchAvailableBarangaysUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 4);
    this.fetchAvailableProvincesByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 7);
    this.fetchAvailableCitiesByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 5);
    this.fetchAvailableBarangaysByMerchantUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 3);
    this.fetchServiceableAreaUseCaseProvider = new DependencyFactory(errorHandlingProvider, locationRepositoryProvider, 14);
    // Scoped location service; it takes the load-merchant provider and the seven location
    // providers, all assigned above.
    this.hgLocationServiceProvider = DoubleCheck.provider(
        new HGLocationServiceFactory(loadMerchantUseCaseProvider, fetchAvailableProvincesUseCaseProvider, fetchAvailableCitiesUseCaseProvider, fetchAvailableBarangaysUseCaseProvider, fetchAvailableProvincesByMerchantUseCaseProvider, fetchAvailableCitiesByMerchantUseCaseProvider, fetchAvailableBarangaysByMerchantUseCaseProvider, fetchServiceableAreaUseCaseProvider));
    // Scoped; built from the network module, context, auth helper and logger setting only.
    this.slackApiClientProvider = DoubleCheck.provider(
        new ProviderFactory(networkModuleParam, contextProvider, authHelperProvider, httpLoggerSettingProvider));
    // Scoped; reads the Slack client just built.
    this.slackRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(slackApiClientProvider, 21));
    // Scoped; built from app settings.
    this.verificationManagerProvider = DoubleCheck.provider(
        new ServiceProvider(appSettingsProvider, 26));
    // Scoped; reads the main api client.
    this.resetPasswordRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 18));
    // Scoped; built from the network module, context, app config, auth helper and logger setting;
    // createItemSource reads it.
    this.basicApiClientProvider = DoubleCheck.provider(
        new FirebaseTornerelAnalyticsFactory(networkModuleParam, contextProvider, appConfigProvider, authHelperProvider, httpLoggerSettingProvider));
    // Scoped; built from app settings.
    this.notificationStoreProvider = DoubleCheck.provider(
        new ServiceProvider(appSettingsProvider, 12));
    // The repositories from here down are each scoped and built from apiClientProvider, differing
    // only in trailing integer.
    this.subscriptionRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 22));
    this.orderRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 13));
    this.deliveryStatusesRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 9));
    this.referenceDaoProvider = new ReferenceDaoFactory(contextProvider);
    // Scoped; takes the reference DAO assigned on the line above.
    this.referenceRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(referenceDaoProvider, apiClientProvider, 12));
    // Scoped; built from app settings and the api client.
    this.pointsRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(appSettingsProvider, apiClientProvider, 16));
    this.deliveryFeeRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 8));
    this.orderManifestRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 14));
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
    this.cateringReservationRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 5));
    // Unscoped; needs the remote-config repository, assigned above.
    this.loadQuoteUseCaseProvider = new DependencyFactory(errorHandlingProvider, remoteConfigRepositoryProvider, 13);
    // Scoped quote service wrapping the load-quote use case.
    this.hgQuoteServiceProvider = DoubleCheck.provider(
        new ServiceProvider(loadQuoteUseCaseProvider, 27));
    // Scoped; takes the api client, app settings and a shared defaults instance.
    this.deviceTokenRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(apiClientProvider, appSettingsProvider, SettingsDefaultsFactory.InstanceHolder.INSTANCE, 1));
    // Unscoped local store; the recent-search repository wraps it.
    this.recentSearchDaoProvider = new LocalStoreFactory(contextProvider);
    // Scoped repository; the three interactor providers below read it.
    this.recentSearchRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(recentSearchDaoProvider, 15));
    // The query, save and remove interactors share errorHandlingProvider and the repository; the
    // save interactor also takes two shared instance holders.
    this.recentSearchQueryInteractorProvider = new DependencyFactory(errorHandlingProvider, recentSearchRepositoryProvider, 11);
    this.recentSearchSaveInteractorProvider = new ProviderFactory(errorHandlingProvider, recentSearchRepositoryProvider, LocalDefaultsFactory.InstanceHolder.INSTANCE, LocalOptionsFactory.InstanceHolder.INSTANCE, 0);
    this.recentSearchRemoveInteractorProvider = new DependencyFactory(errorHandlingProvider, recentSearchRepositoryProvider, 10);
    // Scoped service combining the three interactor providers, so it follows them.
    this.hgRecentSearchServiceProvider = DoubleCheck.provider(
        new ServiceFactory(recentSearchQueryInteractorProvider, recentSearchSaveInteractorProvider, recentSearchRemoveInteractorProvider, 7));
    // Scoped; takes the api client and the scoped product cache.
    this.favoritesRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(apiClientProvider, authStoreProvider, 2));
    // Scoped; same three inputs as the authentication and profile repositories.
    this.registrationRepositoryProvider = DoubleCheck.provider(
        new ServiceFactory(customerDaoProvider, customerSettingDaoProvider, apiClientProvider, 5));
    this.changePasswordRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 7));
    this.reportRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 17));
    this.changeMobileNumberRepositoryProvider = DoubleCheck.provider(
        new ServiceProvider(apiClientProvider, 6));
    // Unscoped DAO from CacheDatabaseFactory; only the category repository reads it.
    this.categoryDaoProvider = new CacheDatabaseFactory(contextProvider);
    // Scoped, so the four category use cases on the food-delivery menu screen all receive this one
    // repository.
    this.categoryRepositoryProvider = DoubleCheck.provider(
        new DependencyFactory(categoryDaoProvider, apiClientProvider, 1));
  }

    /**
     * Builds a new HGServiceAreaService on every call. Each part gets its own createHttpHandler
     * result, and the helper methods add more: for one call that is 2 for the default-address
     * change, 2 for the guest token, 3 for the service-area lookup, 2 for the token reissue and 7
     * for the token update, 16 handlers in total.
     */
    public static HGServiceAreaService newServiceAreaService(ApplicationComponent instance) {
        return new HGServiceAreaService(new ChangeDefaultAddressUseCase(instance.createHttpHandler(), instance.addressesRepositoryProvider.get(), instance.getDefaultAddressUseCase()), new FetchGuestTokenUseCase(instance.createHttpHandler(), instance.authenticationRepositoryProvider.get(), instance.createSetSessionInteractor()), instance.createSessionValidator(), instance.getServiceAreaUseCase(), instance.reissueAuthenticatedTokenUseCase(), instance.updateServiceAreaTokenUseCase());
    }

    /**
     * A new checker over a new GetSessionInteractor on each call; it reads the same scoped session
     * repository as sessionStateCheckerProvider but is a separate object.
     */
    public static SessionStateChecker newSessionStateChecker(ApplicationComponent instance) {
        return new SessionStateChecker(instance.createSessionValidator());
    }

    /**
     * Rejects a null component first. Settings come from AppBindingsModule using the scoped
     * context rather than from appSettingsProvider; a null result throws NullPointerException with
     * the given message.
     */
    public static SettingsHolder newSettingsHolder(ApplicationComponent instance) {
        Objects.requireNonNull(instance);
        Context context = instance.contextProvider.get();
        AppSettings settings = AppBindingsModule.Companion.provideAppSettings(context);
        Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return new SettingsHolder(settings);
    }

    /**
     * Six Slack use cases, each with its own handler and the same scoped Slack repository, so one
     * call creates six error handlers.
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
     * Five sticker and claim use cases, all reading the one scoped points repository, each with a
     * fresh handler.
     */
    public static HGStickerService newStickerService(ApplicationComponent instance) {
        return new HGStickerService(new FetchStickersCountUseCase(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimToggleInteractor(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimCountQuery(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new ClaimCountUpdater(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()),
                new LoadStickerCountUseCase(instance.createHttpHandler(), instance.pointsRepositoryProvider.get()));
    }

    /**
     * Two subscription use cases over the scoped subscription repository.
     */
    public static HGSubscriptionService newSubscriptionService(ApplicationComponent instance) {
        return new HGSubscriptionService(new FetchServiceStatusesUseCase(instance.createHttpHandler(), instance.subscriptionRepositoryProvider.get()), new FetchServiceAvailabilityUseCase(instance.createHttpHandler(), instance.subscriptionRepositoryProvider.get()));
    }

    /**
     * A single use case over the scoped remote-config repository.
     */
    public static HGSupportService newSupportService(ApplicationComponent instance) {
        return new HGSupportService(new FetchSupportContactUseCase(instance.createHttpHandler(), instance.remoteConfigRepositoryProvider.get()));
    }

    /**
     * The verification manager is scoped; the two profile-code use cases read the profile
     * repository and the two reset-password use cases read the reset-password repository.
     */
    public static HGVerificationService newVerificationService(ApplicationComponent instance) {
        return new HGVerificationService(instance.verificationManagerProvider.get(), new FetchProfileVerificationCodeUseCase(instance.createHttpHandler(), instance.profileRepositoryProvider.get()),
                new ValidateVerificationCodeUseCase(instance.createHttpHandler(), instance.profileRepositoryProvider.get()),
                new GetResetTokenUseCase(instance.createHttpHandler(), instance.resetPasswordRepositoryProvider.get()),
                new ResetPasswordUseCase(instance.createHttpHandler(), instance.resetPasswordRepositoryProvider.get()));
    }

    /**
     * Builds the fee use case from a claim-status check, the service-area lookup and the customer
     * profile. Counting helpers, one call creates 6 error handlers: its own, the claim check's, 3
     * inside getServiceAreaUseCase and 1 inside getCustomerProfileUseCase.
     */
    public final FetchDeliveryFeeUseCase fetchDeliveryFeeUseCase() {
        return new FetchDeliveryFeeUseCase(this.createHttpHandler(), this.createSessionValidator(), new FetchStickerClaimStatusUseCase(this.createHttpHandler(), this.pointsRepositoryProvider.get()), this.getServiceAreaUseCase(), this.getCustomerProfileUseCase(), this.deliveryFeeRepositoryProvider.get());
    }

    /**
     * New on each call; newHGOrderService calls it three times, giving three separate instances.
     */
    public final FetchDeliveryStatusesByOrderIdsUseCase fetchDeliveryStatusesUseCase() {
        return new FetchDeliveryStatusesByOrderIdsUseCase(this.createHttpHandler(), this.deliveryStatusesRepositoryProvider.get());
    }

    /**
     * New on each call over the scoped merchant repository; many services call it several times.
     */
    public final FetchMerchantUseCase fetchMerchantUseCase() {
        return new FetchMerchantUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get());
    }

    /**
     * The interactor comes from RepositoryModule with a fresh handler; a null result throws
     * NullPointerException with the message below.
     */
    public final OccasionInteractor createOccasionInteractor() {
        ErrorHandlingProvider errorHandlingProvider = this.createHttpHandler();
        OccasionInteractor interactor = RepositoryModule.Companion.provideOccasionInteractor(errorHandlingProvider);
        Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    /**
     * Each call also builds a new SemiCachedProductRepository, though the api client and the
     * product cache behind it are shared.
     */
    public final FetchProductUseCase fetchProductUseCase() {
        return new FetchProductUseCase(this.createHttpHandler(), this.createSemiCachedProductRepository());
    }

    /**
     * Needs no handler; it reads only the scoped cart repository.
     */
    public final ItemFetchUseCase createItemFetchUseCase() {
        return new ItemFetchUseCase(this.cartRepositoryProvider.get());
    }

    /**
     * Like the item-fetch use case, it reads only the scoped cart repository.
     */
    public final CartItemsUseCase createCartItemsUseCase() {
        return new CartItemsUseCase(this.cartRepositoryProvider.get());
    }

    /**
     * New on each call over the scoped profile repository.
     */
    public final GetCustomerProfileUseCase getCustomerProfileUseCase() {
        return new GetCustomerProfileUseCase(this.createHttpHandler(), this.profileRepositoryProvider.get());
    }

    /**
     * New on each call over the scoped address repository.
     */
    public final GetDefaultAddressUseCase getDefaultAddressUseCase() {
        return new GetDefaultAddressUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get());
    }

    /**
     * A new interactor each call, but all of them wrap the one scoped session repository, so every
     * validator reads the same session store.
     */
    public final GetSessionInteractor createSessionValidator() {
        return new GetSessionInteractor(this.sessionRepositoryProvider.get());
    }

    /**
     * Composes the default address, a session validator and the customer profile; one call creates
     * 3 error handlers.
     */
    public final GetServiceAreaUseCase getServiceAreaUseCase() {
        return new GetServiceAreaUseCase(this.createHttpHandler(), this.getDefaultAddressUseCase(), this.createSessionValidator(), this.getCustomerProfileUseCase());
    }

    /**
     * The one scoped cart repository reaches every part: it is passed directly and to each cart
     * use case. One call creates 4 error handlers: 2 in updateCartLineItemsUseCase and 1 each for
     * the product-state and product-change interactors.
     */
    public final HGCartService createCartService() {
        return new HGCartService(this.updateCartLineItemsUseCase(), new SelectionUseCase(this.cartRepositoryProvider.get()), new CartActionUseCase(this.cartRepositoryProvider.get()), new CartStatusUseCase(this.cartRepositoryProvider.get()), this.createCartItemsUseCase(), this.createItemFetchUseCase(), this.cartRepositoryProvider.get(), new CountCartQuantityUseCase(this.cartRepositoryProvider.get()), new ProductStateInteractor(this.createHttpHandler()), new ValidateProductChangeInteractor(this.createHttpHandler(), this.createItemFetchUseCase()));
    }

    /**
     * Assembles a fresh handler on every call. Analytics, navigator, activity tracker and auth
     * session come from scoped providers, so only the wrapper objects and the session checker are
     * new; the two navigator reads return the same instance.
     */
    public final ErrorHandlingProvider createHttpHandler() {
        FirebaseTornerelAnalytics analytics = this.firebaseTornerelAnalyticsProvider.get();
        // AppBindingsModule wraps the scoped analytics object in a callback; a null return throws
        // NullPointerException.
        ResultCallback callback = AppBindingsModule.Companion.provideResultCallback(analytics);
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        AppNavigator maintenanceProvider = this.appNavigatorProvider.get();
        MaintenanceModeHandler maintenanceModeHandler = new MaintenanceModeHandler(maintenanceProvider);
        ActivityTracker topActivityProvider = this.activityTrackerProvider.get();
        AppNavigator navigator = this.appNavigatorProvider.get();
        // A fresh validator and checker per handler, both over the one scoped session repository.
        GetSessionInteractor getSessionInteractor = createSessionValidator();
        SessionStateChecker sessionStateChecker = new SessionStateChecker(getSessionInteractor);
        UnauthorizedOrForbiddenHandler handler = new UnauthorizedOrForbiddenHandler(topActivityProvider, navigator, sessionStateChecker);
        AuthSession authSession = this.authSessionProvider.get();
        // Argument order is callback, maintenance handler, unauthorized handler, auth session, the
        // same order networkExceptionHandlerProvider uses.
        NetworkExceptionHandler networkExceptionHandler = new NetworkExceptionHandler(callback, maintenanceModeHandler, handler, authSession);
        return new ErrorHandlingProvider(networkExceptionHandler);
    }

    /**
     * The outer use case and its fetch and get parts each get their own handler, so one call
     * creates 3 handlers over the same address repository.
     */
    public final LoadAddressesUseCase loadAddressesUseCase() {
        return new LoadAddressesUseCase(this.createHttpHandler(), new FetchAddressesUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get()), new GetAddressesUseCase(this.createHttpHandler(), this.addressesRepositoryProvider.get()));
    }

    /**
     * Its inner fetchMerchantUseCase adds a second handler, making 2 per call.
     */
    public final LoadMerchantUseCase loadMerchantUseCase() {
        return new LoadMerchantUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get(), this.fetchMerchantUseCase());
    }

    /**
     * The list fetcher is built inline; both parts read the same scoped merchant repository.
     */
    public final LoadMerchantsUseCase loadMerchantsUseCase() {
        return new LoadMerchantsUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get(), new FetchMerchantsUseCase(this.createHttpHandler(), this.merchantRepositoryProvider.get()));
    }

    /**
     * The set-session interactor carries its own handler, so a call creates 2.
     */
    public final ReissueAuthenticatedTokenUseCase reissueAuthenticatedTokenUseCase() {
        return new ReissueAuthenticatedTokenUseCase(this.createHttpHandler(), this.authenticationRepositoryProvider.get(), this.createSetSessionInteractor());
    }

    /**
     * New on each call; newHGProfileService calls it three times.
     */
    public final SaveCustomerProfileUseCase saveCustomerProfileUseCase() {
        return new SaveCustomerProfileUseCase(this.createHttpHandler(), this.profileRepositoryProvider.get());
    }

    /**
     * New on each call with its own handler over the scoped session repository.
     */
    public final SetSessionInteractor createSetSessionInteractor() {
        return new SetSessionInteractor(this.createHttpHandler(), this.sessionRepositoryProvider.get());
    }

    /**
     * A new ProductRepository over the scoped api client on every call, wrapped with the scoped
     * ProductCache, so cached products are shared while the wrappers are not.
     */
    public final SemiCachedProductRepository createSemiCachedProductRepository() {
        return new SemiCachedProductRepository(new ProductRepository(this.apiClientProvider.get()), this.authStoreProvider.get());
    }

    /**
     * The product fetcher gets its own repository wrapper; one call creates 2 handlers.
     */
    public final UpdateCartLineItemsUseCase updateCartLineItemsUseCase() {
        return new UpdateCartLineItemsUseCase(this.createHttpHandler(), this.cartRepositoryProvider.get(), new FetchProductsByIdsUseCase(this.createHttpHandler(), this.createSemiCachedProductRepository()));
    }

    /**
     * Composes the default address, address loading, token reissue and a session validator; one
     * call creates 7 handlers: 1 own, 1 default address, 3 loading, 2 reissue.
     */
    public final UpdateServiceAreaTokenUseCase updateServiceAreaTokenUseCase() {
        return new UpdateServiceAreaTokenUseCase(this.createHttpHandler(), this.getDefaultAddressUseCase(), this.loadAddressesUseCase(), this.reissueAuthenticatedTokenUseCase(), this.createSessionValidator());
    }

    /**
     * Throws ClassCastException if the instance is not an HGApplication.
     */
    @Override
    public void inject(Object instance) {
        HGApplication application = (HGApplication) instance;
        // A newly built 36-entry injector; the Application dispatches each activity's injection
        // through it.
        application.androidInjector = createActivityInjector();
        application.topActivityProvider = this.activityTrackerProvider.get();
        application.callback = this.lifecycleTrackerProvider.get();
        FirebaseTornerelAnalytics analytics = this.firebaseTornerelAnalyticsProvider.get();
        // Built the same way as in createHttpHandler, from the scoped analytics object; a null
        // return throws NullPointerException.
        ResultCallback callback = AppBindingsModule.Companion.provideResultCallback(analytics);
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        // The release tree gets the callback just checked.
        application.releaseTree = new ReleaseTree(callback);
        // Scoped, so the application receives the one startup logger instance.
        application.errorReporter = this.startupLoggerProvider.get();
    }

    /**
     * A new ElribexModule on each call, over the scoped basic api client.
     */
    public final ItemSource createItemSource() {
        api.NetworkModule client = this.basicApiClientProvider.get();
        // Calling this several times gives several ItemSource objects that share one client.
        ItemSource itemSource = new ElribexModule().provideElribexRepository(client);
        Objects.requireNonNull(itemSource, "Cannot return null from a non-@Nullable @Provides method");
        return itemSource;
    }

    /**
     * Reads AppConfig from AppBindingsModule using the scoped context; null throws
     * NullPointerException. Not wired through appConfigProvider.
     */
    public final AppConfig createAppConfig() {
        Context context = this.contextProvider.get();
        AppConfig appConfig = AppBindingsModule.Companion.provideAppConfig(context);
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable @Provides method");
        return appConfig;
    }

    public final DispatchingAndroidInjector<Object> createActivityInjector() {
        // The capacity matches the activity entries put below. Adding an activity needs a
        // new provider field, a put here and a larger count.
        MapBuilder builder = new MapBuilder(36);
        // Every value put is a Provider whose get() returns that activity's injector factory; the
        // map stores the providers, not the factories.
        Provider<Object> provider2 = this.splashActivityProvider;
        ((Map) builder.map).put(SplashActivity.class, provider2);
        ((Map) builder.map).put(ChangePasswordActivity.class, this.changePasswordActivityProvider);
        ((Map) builder.map).put(ReportProblemActivity.class, this.reportProblemActivityInjector);
        ((Map) builder.map).put(HelpActivity.class, this.helpActivityProvider);
        ((Map) builder.map).put(FAQActivity.class, this.faqActivityProvider);
        ((Map) builder.map).put(MaintenanceActivity.class, this.maintenanceActivityInjector);
        ((Map) builder.map).put(ReservationCheckoutActivity.class, this.reservationCheckoutActivityProvider);
        ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, this.verifyNewMobileNumberActivityInjector);
        ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, this.verificationForForgotPasswordActivityInjector);
        ((Map) builder.map).put(BusinessDetailsActivity.class, this.businessDetailsActivityInjector);
        ((Map) builder.map).put(DeleteMyAccountActivity.class, this.deleteMyAccountActivityInjector);
        ((Map) builder.map).put(WelcomeActivity.class, this.welcomeActivityInjector);
        ((Map) builder.map).put(SelectLocationActivity.class, this.selectLocationActivityInjector);
        ((Map) builder.map).put(AuthenticationActivity.class, this.authenticationActivityInjector);
        ((Map) builder.map).put(SetPasswordForSignUpActivity.class, this.setPasswordForSignUpActivityProvider);
        ((Map) builder.map).put(VerificationForSignUpActivity.class, this.verificationForSignUpActivityInjector);
        ((Map) builder.map).put(ForgotPasswordActivity.class, this.forgotPasswordActivityProvider);
        ((Map) builder.map).put(SetNewPasswordActivity.class, this.setNewPasswordActivityProvider);
        ((Map) builder.map).put(ReservationListActivity.class, this.reservationListActivityProvider);
        ((Map) builder.map).put(ReservationFormActivity.class, this.reservationFormActivityInjector);
        ((Map) builder.map).put(AddToCartActivity.class, this.addToCartActivityProvider);
        ((Map) builder.map).put(FoodDeliveryMenuActivity.class, this.foodDeliveryMenuActivityProvider);
        ((Map) builder.map).put(FoodDeliveryHomeActivity.class, this.foodDeliveryHomeActivityInjector);
        ((Map) builder.map).put(SearchAccountActivity.class, this.searchAccountActivityInjector);
        ((Map) builder.map).put(SearchProductActivity.class, this.searchProductActivityInjector);
        ((Map) builder.map).put(EditPersonalDetailsActivity.class, this.editPersonalDetailsActivityInjector);
        ((Map) builder.map).put(ChangeMobileNumberActivity.class, this.changeMobileNumberActivityInjector);
        ((Map) builder.map).put(ProfileActivity.class, this.profileActivityInjector);
        ((Map) builder.map).put(TransactionHistoryActivity.class, this.transactionHistoryActivityInjector);
        ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, this.transactionHistoryDetailsActivityInjector);
        ((Map) builder.map).put(ServicesHomeActivity.class, this.servicesHomeActivityInjector);
        ((Map) builder.map).put(NotificationsActivity.class, this.notificationsActivityProvider);
        ((Map) builder.map).put(CartActivity.class, this.cartActivityInjector);
        ((Map) builder.map).put(CheckoutActivity.class, this.checkoutActivityInjector);
        ((Map) builder.map).put(AddressActivity.class, this.addressActivityInjector);
        ((Map) builder.map).put(ReservationHomeActivity.class, this.reservationHomeActivityInjector);
        // Built anew on every call, so each activity injection that asks for this gets a fresh map
        // and injector.
        Map classKeyedInjectors = builder.build();
        // No string-keyed injectors are used anywhere in this class.
        Map stringKeyedInjectors = Collections.emptyMap();
        // Dispatches by exact class: an activity missing from the class-keyed map cannot be
        // injected through this injector.
        DispatchingAndroidInjector injector = DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);
        return injector;
    }

    /**
     * The notification store is scoped, so the four reads return one instance; createItemSource is
     * called twice, giving two ItemSource objects over the same client.
     */
    public static ElribexNotificationService newElribexNotificationService(ApplicationComponent appModule) {
      // Its three use cases each get their own handler and share the one notification store.
      return new ElribexNotificationService(new FetchHungrilyNotificationsUseCase(appModule.createHttpHandler(), appModule.createItemSource(), appModule.notificationStoreProvider.get()),
          new GetNotificationInteractor(appModule.createHttpHandler(), appModule.notificationStoreProvider.get()),
          new FetchNotShownHungrilyNotificationsUseCase(appModule.createHttpHandler(), appModule.createItemSource(), appModule.notificationStoreProvider.get()), appModule.notificationStoreProvider.get());
    }

    /**
     * The create and update use cases each get their own ChangeSessionLocationUseCase.
     * loadAddressesUseCase and getDefaultAddressUseCase are called twice, so each call of this
     * method builds two of each.
     */
    public static HGAddressService newHGAddressService(ApplicationComponent appModule) {
      return new HGAddressService(appModule.loadAddressesUseCase(),
          new CreateAddressUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get(), appModule.getDefaultAddressUseCase(),
          new ChangeSessionLocationUseCase(appModule.createHttpHandler(), appModule.createSessionValidator(), appModule.createSetSessionInteractor())),
          new GetAddressByIdUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get()), new DeleteAddressUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get()),
          new UpdateAddressUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get(),
          new ChangeSessionLocationUseCase(appModule.createHttpHandler(), appModule.createSessionValidator(), appModule.createSetSessionInteractor())), appModule.getDefaultAddressUseCase(),
          new FetchAddressByIdUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get()),
          new FetchFilteredAddressUseCase(appModule.addressesRepositoryProvider.get(), appModule.createHttpHandler()),
          new CheckAddressConflictingWithCartOwnerUseCase(appModule.createHttpHandler(), appModule.createCartItemsUseCase(),
          new CheckMerchantServingTheAddressUseCase(appModule.createHttpHandler(), appModule.loadAddressesUseCase(),
          new FetchAvailableBarangaysByMerchantUseCase(appModule.createHttpHandler(), appModule.locationRepositoryProvider.get()))));
    }

    /**
     * Both change-number use cases share the scoped change-number repository; the second also
     * takes the profile repository.
     */
    public static ChangeMobileNumberProvider newChangeMobileNumberProvider(ApplicationComponent appModule) {
      return new ChangeMobileNumberProvider(new RequestToChangeMobileNumberUseCase(appModule.createHttpHandler(), appModule.changeMobileNumberRepositoryProvider.get()),
          new ChangeMobileNumberUseCase(appModule.createHttpHandler(), appModule.changeMobileNumberRepositoryProvider.get(), appModule.profileRepositoryProvider.get()));
    }

    /**
     * Fee, delivery time and free-for-new-customer use cases; the latter two read the scoped
     * remote-config repository.
     */
    public static HGDeliveryService newHGDeliveryService(ApplicationComponent appModule) {
      return new HGDeliveryService(appModule.fetchDeliveryFeeUseCase(), new FetchDeliveryTimeUseCase(appModule.createHttpHandler(), appModule.remoteConfigRepositoryProvider.get()),
          new IsFreeForNewCustomerUseCase(appModule.createHttpHandler(), appModule.remoteConfigRepositoryProvider.get()));
    }

    /**
     * Fetch and toggle both read the scoped favorites repository.
     */
    public static HGFavoriteService newHGFavoriteService(ApplicationComponent appModule) {
      return new HGFavoriteService(new FetchFavoritesUseCase(appModule.createHttpHandler(), appModule.favoritesRepositoryProvider.get()),
          new ToggleFavoriteProductUseCase(appModule.createHttpHandler(), appModule.favoritesRepositoryProvider.get()));
    }

    /**
     * Initialization combines a session validator, profile fetch with save, address fetch, cart
     * line-item update, service-area token update and a caching attempt that counts orders and
     * stickers.
     */
    public static InitializeProvider newInitializeProvider(ApplicationComponent appModule) {
      return new InitializeProvider(new InitializeUseCase(appModule.createHttpHandler(), appModule.createSessionValidator(), new FetchCustomerProfileUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get(), appModule.saveCustomerProfileUseCase()),
          new FetchAddressesUseCase(appModule.createHttpHandler(), appModule.addressesRepositoryProvider.get()), appModule.updateCartLineItemsUseCase(), appModule.updateServiceAreaTokenUseCase(),
          new AttemptToCacheUseCase(appModule.createHttpHandler(), new FetchOrderCountUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get()),
          new FetchStickersCountUseCase(appModule.createHttpHandler(), appModule.pointsRepositoryProvider.get()))));
    }

    /**
     * Collects the shared stores that the logout service receives; each scoped provider here
     * returns its single instance.
     */
    public static HGLogoutService newHGLogoutService(ApplicationComponent appModule) {
      Context context = appModule.contextProvider.get();
      // Both context reads return the same scoped context; the second one is used only to obtain
      // AppSettings.
      Context context1 = appModule.contextProvider.get();
      AppSettings appSettings = AppBindingsModule.Companion.provideAppSettings(context1);
      // A null settings object throws NullPointerException with the given message before any other
      // part is built.
      Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable @Provides method");
      ProductCache userDataStore = appModule.authStoreProvider.get();
      CartRepository cartRepository = appModule.cartRepositoryProvider.get();
      PointsRepository pointsRepository = appModule.pointsRepositoryProvider.get();
      SessionRepositoryImpl localStore = appModule.sessionRepositoryProvider.get();
      FavoritesRepository favoritesRepository = appModule.favoritesRepositoryProvider.get();
      NotificationStore notificationStore = appModule.notificationStoreProvider.get();
      VerificationManager cacheManager = appModule.verificationManagerProvider.get();
      // The scoped device-token repository is read twice and both reads give the same object: once
      // passed as a token source and once inside the removal use case.
      SessionDataSource deviceTokenSource = appModule.deviceTokenRepositoryProvider.get();
      ErrorHandlingProvider errorHandlingProvider = appModule.createHttpHandler();
      SessionDataSource tokenSourceForRemoval = appModule.deviceTokenRepositoryProvider.get();
      // The removal use case gets the handler built just above.
      RemoveDeviceTokenUseCase removeDeviceTokenUseCase = new RemoveDeviceTokenUseCase(errorHandlingProvider, tokenSourceForRemoval);
      // Argument order follows the HGLogoutService constructor.
      return new HGLogoutService(context, appSettings, userDataStore, cartRepository, pointsRepository, localStore, favoritesRepository, notificationStore, cacheManager, deviceTokenSource, removeDeviceTokenUseCase);
    }

    /**
     * loadMerchantsUseCase is called twice, once directly and once inside the coming-soon loader,
     * so each service holds two separate loaders over the same repository.
     */
    public static HGMerchantService newHGMerchantService(ApplicationComponent appModule) {
      return new HGMerchantService(new MerchantSearchInteractor(appModule.createHttpHandler(), appModule.merchantRepositoryProvider.get()),
          new FetchMerchantsUseCase(appModule.createHttpHandler(), appModule.merchantRepositoryProvider.get()), appModule.fetchMerchantUseCase(), appModule.loadMerchantsUseCase(), appModule.loadMerchantUseCase(),
          new LoadComingSoonMerchantsUseCase(appModule.createHttpHandler(), appModule.loadMerchantsUseCase()), new GetStoreHoursByDay(appModule.createHttpHandler(), appModule.storeHoursRepositoryProvider.get()));
    }

    /**
     * fetchDeliveryStatusesUseCase is called three times and FetchDetailedOrderByIdUseCase built
     * twice, once standalone and once inside CopyOrderUseCase.
     */
    public static HGOrderService newHGOrderService(ApplicationComponent appModule) {
      return new HGOrderService(new FetchOrderCountUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get()),
          new FetchDetailedOrdersUseCase(appModule.createHttpHandler(), appModule.fetchDeliveryStatusesUseCase(), appModule.orderRepositoryProvider.get()),
          new FetchPendingOrdersUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get(), appModule.fetchDeliveryStatusesUseCase()),
          new FetchDetailedOrderByIdUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get()),
          new FetchOrderStatusesByOrderIdUseCase(appModule.createHttpHandler(), appModule.deliveryStatusesRepositoryProvider.get()),
          new FetchMinifiedPendingOrderUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get(), appModule.fetchDeliveryStatusesUseCase()),
          new CopyOrderUseCase(appModule.createHttpHandler(), appModule.fetchMerchantUseCase(), new FetchDetailedOrderByIdUseCase(appModule.createHttpHandler(), appModule.orderRepositoryProvider.get()),
          new FetchProductsByIdsUseCase(appModule.createHttpHandler(), appModule.createSemiCachedProductRepository()), new CartSyncUseCase(appModule.cartRepositoryProvider.get()), appModule.cartRepositoryProvider.get()),
          new SendOrderManifestUseCase(appModule.createHttpHandler(),
          new LoadReferenceUseCase(appModule.createHttpHandler(),
          new FetchReferenceUseCase(appModule.createHttpHandler(), new SaveReferenceUseCase(appModule.createHttpHandler(), appModule.referenceRepositoryProvider.get()), appModule.referenceRepositoryProvider.get()),
          new GetReferenceUseCase(appModule.createHttpHandler(), appModule.referenceRepositoryProvider.get())), appModule.getCustomerProfileUseCase(), appModule.fetchDeliveryFeeUseCase(), appModule.createCartItemsUseCase(), appModule.updateCartLineItemsUseCase(),
          new UpdateReferenceUseCase(appModule.createHttpHandler(), appModule.referenceRepositoryProvider.get()), new ClaimToggleInteractor(appModule.createHttpHandler(), appModule.pointsRepositoryProvider.get()), appModule.fetchMerchantUseCase(), appModule.createCartService(),
          appModule.orderManifestRepositoryProvider.get(), appModule.createAppConfig()));
    }

    /**
     * One settings use case over the scoped remote-config repository.
     */
    public static HGPendingOrdersOverlayService newHGPendingOrdersOverlayService(ApplicationComponent appModule) {
      return new HGPendingOrdersOverlayService(new FetchPendingOrdersOverlaySettings(appModule.createHttpHandler(), appModule.remoteConfigRepositoryProvider.get()));
    }

    /**
     * fetchProductUseCase is called three times and createItemFetchUseCase twice; every search and
     * fetch gets its own repository wrapper.
     */
    public static HGProductService newHGProductService(ApplicationComponent appModule) {
      return new HGProductService(new SearchProductsUseCase(appModule.createHttpHandler(), appModule.createSemiCachedProductRepository()), appModule.fetchProductUseCase(),
          new FetchProductsUseCase(appModule.createHttpHandler(), appModule.createSemiCachedProductRepository()),
          new FetchSelectedProductUseCase(appModule.createHttpHandler(), appModule.fetchProductUseCase(), appModule.createSessionValidator(), appModule.createItemFetchUseCase(),
          new CheckProductModifierFromCartUseCase(appModule.createHttpHandler(), appModule.fetchProductUseCase(), appModule.createItemFetchUseCase()), appModule.loadMerchantUseCase(), new CountCartQuantityUseCase(appModule.cartRepositoryProvider.get())));
    }

    /**
     * saveCustomerProfileUseCase is called three times and getCustomerProfileUseCase twice, each
     * giving a separate object over the one profile repository.
     */
    public static HGProfileService newHGProfileService(ApplicationComponent appModule) {
      return new HGProfileService(new UpdateProfileUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get(), appModule.getCustomerProfileUseCase(), appModule.saveCustomerProfileUseCase()),
          new LoadCustomerProfileUseCase(appModule.createHttpHandler(), new FetchCustomerProfileUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get(), appModule.saveCustomerProfileUseCase()), appModule.getCustomerProfileUseCase()), appModule.saveCustomerProfileUseCase(),
          new ValidateVerificationCodeUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get()),
          new FetchProfileVerificationCodeUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get()),
          new ValidateDeletionCodeUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get()),
          new DeleteCustomerAccountUseCase(appModule.createHttpHandler(), appModule.profileRepositoryProvider.get()));
    }

    /**
     * Each call makes six loadMerchantUseCase results, six createItemSource results, three
     * fetchMerchantUseCase results and three occasion interactors; the catering and venue by-id
     * fetchers are each built twice.
     */
    public static HGReservationService newHGReservationService(ApplicationComponent appModule) {
      return new HGReservationService(new FetchCateringPackagesDetails(appModule.createHttpHandler(),
          new FetchCateringPackagesUseCase(appModule.createHttpHandler(), appModule.cateringPackagesRepositoryProvider.get()), appModule.loadMerchantUseCase()),
          new FetchVenueListDetailsUseCase(appModule.createHttpHandler(), appModule.loadMerchantUseCase(), new FetchVenuesUseCase(appModule.createHttpHandler(), appModule.venuesRepositoryProvider.get())),
          new FetchVenueFormDetailsUseCase(appModule.createHttpHandler(), appModule.fetchMerchantUseCase(), new FetchVenueByIdUseCase(appModule.createHttpHandler(), appModule.venuesRepositoryProvider.get()),
          appModule.createOccasionInteractor()),
          new FetchCateringPackageFormDetailsUseCase(appModule.createHttpHandler(), appModule.fetchMerchantUseCase(),
          new FetchCateringPackagesByIdUseCase(appModule.createHttpHandler(), appModule.cateringPackagesRepositoryProvider.get()),
          new LoadStoreHoursByAccountUseCase(appModule.createHttpHandler(), new GetStoreHoursByAccount(appModule.createHttpHandler(), appModule.storeHoursRepositoryProvider.get()),
          new DownloadStoreHoursByAccountUseCase(appModule.createHttpHandler(), new SaveQualeFen(appModule.createHttpHandler(), appModule.storeHoursRepositoryProvider.get()),
          new GetAllStoreHours(appModule.createHttpHandler(), appModule.storeHoursRepositoryProvider.get()), appModule.storeHoursRepositoryProvider.get())), appModule.createOccasionInteractor()),
          new FetchTableFormDetailsUseCase(appModule.createHttpHandler(), appModule.fetchMerchantUseCase(), appModule.createOccasionInteractor()),
          new SendTableReservationUseCase(appModule.createHttpHandler(), appModule.tableReservationRepositoryProvider.get()),
          new SendNorraRioUseCase(appModule.createHttpHandler(), appModule.norraRioRepositoryProvider.get()),
          new SendCateringReservationUseCase(appModule.createHttpHandler(), appModule.cateringReservationRepositoryProvider.get()),
          new FetchCateringReservationsUseCase(appModule.createHttpHandler(), appModule.cateringReservationRepositoryProvider.get()),
          new FetchVenueReservationsUseCase(appModule.createHttpHandler(), appModule.norraRioRepositoryProvider.get()),
          new FetchTableReservationsUseCase(appModule.createHttpHandler(), appModule.tableReservationRepositoryProvider.get()),
          new FetchCateringReservationByIdUseCase(appModule.createHttpHandler(), appModule.cateringReservationRepositoryProvider.get()),
          new FetchTableReservationByIdUseCase(appModule.createHttpHandler(), appModule.tableReservationRepositoryProvider.get()),
          new FetchNorraRioByIdUseCase(appModule.createHttpHandler(), appModule.norraRioRepositoryProvider.get()),
          new FetchVenueCarouselsUseCase(appModule.createHttpHandler(), appModule.createItemSource(), appModule.loadMerchantUseCase()),
          new FetchFeaturedVenuesUseCases(appModule.createHttpHandler(), appModule.createItemSource(), appModule.loadMerchantUseCase()),
          new FetchAccountsForServiceUseCase(appModule.createHttpHandler(), appModule.subscriptionRepositoryProvider.get()),
          new FetchTableCarouselsUseCase(appModule.createHttpHandler(), appModule.createItemSource()), new FetchFeaturedRestaurantsUseCase(appModule.createHttpHandler(), appModule.createItemSource()),
          new FetchCateringCarouselsUseCase(appModule.createHttpHandler(), appModule.createItemSource(), appModule.loadMerchantUseCase()),
          new FetchFeaturedCateringPackagesUseCase(appModule.createHttpHandler(), appModule.createItemSource(), appModule.loadMerchantUseCase()),
          new FetchVenueByIdUseCase(appModule.createHttpHandler(), appModule.venuesRepositoryProvider.get()),
          new FetchCateringPackagesByIdUseCase(appModule.createHttpHandler(), appModule.cateringPackagesRepositoryProvider.get()));
    }

    /**
     * Returns a new builder each time; the builder holds only the Application.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the graph for the running application, the one instance HGApplication injects
     * itself with.
     */
    public static final class Builder {
        /**
         * Stays null until application() is called; build() does not check it.
         */
        private Application application;

        public Builder application(Application application) {
            // Rejects null immediately, so a null Application fails here rather than during
            // wiring.
            this.application = Objects.requireNonNull(application);
            return this;
        }

        public ApplicationComponent build() {
            // Creates a new component each call, with a new NetworkModule and an AppModule built
            // with a null argument; calling build twice gives two independent graphs.
            return new ApplicationComponent(new NetworkModule(), new AppModule(null), application);
        }
    }

    /**
     * Injects SplashActivity: the app-wide injector, the navigator and a presenter wired with the
     * app-version check, initialization and the cart service.
     */
    public static final class SplashActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        /**
         * Only the component is kept; inject works on the instance it is given.
         */
        public SplashActivitySubcomponentImpl(ApplicationComponent component, SplashActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException if the instance is not a SplashActivity.
         */
        @Override
        public void inject(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            // Hands the activity a freshly built 36-entry app-wide injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // The presenter's first argument comes from AppBindingsModule on each injection.
            ScopeHolder schedulerProvider = AppBindingsModule.Companion.provideScopeHolder();
            // A new checker and initializer for every injection, built through the static helpers.
            SessionStateChecker sessionStateChecker = ApplicationComponent.newSessionStateChecker(component);
            InitializeProvider initializeProvider = ApplicationComponent.newInitializeProvider(component);
            ApplicationComponent appComponent = component;
            // There are two separate error handlers: one for the validator and one for the
            // minimum-version fetch it wraps.
            ErrorHandlingProvider validateDispatcher = appComponent.createHttpHandler();
            ErrorHandlingProvider fetchDispatcher = appComponent.createHttpHandler();
            // Scoped remote-config repository; the minimum-version fetch reads from it.
            RemoteConfigRepository remoteConfigGateway = appComponent.remoteConfigRepositoryProvider.get();
            // The fetch gets the second handler; the validator below gets the first.
            FetchMinimumAppVersionUseCase fetchMinimumAppVersion = new FetchMinimumAppVersionUseCase(fetchDispatcher,
                    remoteConfigGateway);
            // AppConfig comes from AppBindingsModule through createAppConfig, fresh for this
            // injection.
            AppConfig appConfig = appComponent.createAppConfig();
            // Argument order is handler, minimum-version fetch, then app config.
            ValidateAppVersionUseCase validateAppVersion = new ValidateAppVersionUseCase(validateDispatcher,
                    fetchMinimumAppVersion, appConfig);
            // The version service wraps only the validator.
            HGAppVersionService appVersionService = new HGAppVersionService(validateAppVersion);
            HGCartService cartService = component.createCartService();
            // Argument order is scope holder, session checker, initializer, version service, cart
            // service.
            activity.presenter = new SplashPresenter(schedulerProvider, sessionStateChecker, initializeProvider,
                    appVersionService, cartService);
        }
    }

    /**
     * Turns a SplashActivity into its subcomponent.
     */
    public static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public SplashActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * A wrong type fails at the cast; a null passes the cast and then fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            Objects.requireNonNull(activity);
            return new SplashActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Injects MaintenanceActivity with the app-wide injector, the navigator and a presenter built
     * with no arguments.
     */
    public static final class MaintenanceActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        /**
         * Keeps the component; inject works on the instance passed to it.
         */
        public MaintenanceActivitySubcomponentImpl(ApplicationComponent component, MaintenanceActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException if the instance is not a MaintenanceActivity.
         */
        @Override
        public void inject(Object instance) {
            MaintenanceActivity activity = (MaintenanceActivity) instance;
            // A new app-wide map on every injection.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            activity.presenter = new AuthPresenter();
        }
    }

    public static final class MaintenanceActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        // The second parameter only marks this constructor and is not used.
        public MaintenanceActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Casting null yields null without error, so requireNonNull is what rejects a null
         * activity.
         */
        @Override
        public AndroidInjector create(Object instance) {
            MaintenanceActivity activity = (MaintenanceActivity) instance;
            Objects.requireNonNull(activity);
            return new MaintenanceActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of MaintenanceActivity's injector on each get().
     */
    public static final class MaintenanceActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public MaintenanceActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Only the component travels into the factory; the activity is checked later when create
         * runs.
         */
        @Override
        public Object get() {
            return new MaintenanceActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects FAQActivity with the app-wide injector, the navigator and a presenter that needs no
     * dependencies.
     */
    public static final class FAQActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public FAQActivitySubcomponentImpl(ApplicationComponent component, FAQActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a FAQActivity.
         */
        @Override
        public void inject(Object instance) {
            FAQActivity activity = (FAQActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // A new presenter per injection.
            activity.presenter = new FaqPresenter();
        }
    }

    public static final class FAQActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public FAQActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast, null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            FAQActivity activity = (FAQActivity) instance;
            Objects.requireNonNull(activity);
            return new FAQActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of FAQActivity's injector on each get().
     */
    public static final class FAQActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public FAQActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Each call returns a new factory bound to the same component.
         */
        @Override
        public Object get() {
            return new FAQActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects HelpActivity with the navigator, a presenter over the support service, and the app
     * configuration.
     */
    public static final class HelpActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public HelpActivitySubcomponentImpl(ApplicationComponent component, HelpActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a HelpActivity.
         */
        @Override
        public void inject(Object instance) {
            HelpActivity activity = (HelpActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // The presenter gets a scope holder and a new support service reading the scoped
            // remote-config repository.
            activity.presenter = new HelpPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newSupportService(component));
            // A fresh AppConfig from AppBindingsModule for each injection.
            activity.appBuildInformation = component.createAppConfig();
        }
    }

    public static final class HelpActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public HelpActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            HelpActivity activity = (HelpActivity) instance;
            Objects.requireNonNull(activity);
            return new HelpActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of HelpActivity's injector on each get().
     */
    public static final class HelpActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public HelpActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * The returned factory keeps only the component.
         */
        @Override
        public Object get() {
            return new HelpActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects ReportProblemActivity with a presenter over a report service built from three report
     * use cases.
     */
    public static final class ReportProblemActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public ReportProblemActivitySubcomponentImpl(ApplicationComponent component, ReportProblemActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a ReportProblemActivity.
         */
        @Override
        public void inject(Object instance) {
            ReportProblemActivity activity = (ReportProblemActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            ScopeHolder schedulerProvider = AppBindingsModule.Companion.provideScopeHolder();
            ApplicationComponent appComponent = component;
            // Each use case gets its own handler and its own read of the scoped report repository;
            // the three reads return one instance.
            ErrorHandlingProvider sendDispatcher = appComponent.createHttpHandler();
            CatalogSource sendGateway = appComponent.reportRepositoryProvider.get();
            SendReportUseCase sendReport = new SendReportUseCase(sendDispatcher, sendGateway);
            ErrorHandlingProvider fetchDispatcher = appComponent.createHttpHandler();
            CatalogSource fetchGateway = appComponent.reportRepositoryProvider.get();
            FetchReportsUseCase fetchReports = new FetchReportsUseCase(fetchDispatcher, fetchGateway);
            ErrorHandlingProvider byOrderIdDispatcher = appComponent.createHttpHandler();
            CatalogSource byOrderIdGateway = appComponent.reportRepositoryProvider.get();
            FetchReportByOrderIdUseCase fetchReportByOrderId = new FetchReportByOrderIdUseCase(byOrderIdDispatcher,
                    byOrderIdGateway);
            // Argument order is send, fetch all, fetch by order id.
            HGReportService reportService = new HGReportService(sendReport, fetchReports, fetchReportByOrderId);
            // Scope holder comes first, then the report service.
            activity.presenter = new ReportProblemPresenter(schedulerProvider, reportService);
        }
    }

    public static final class ReportProblemActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public ReportProblemActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            ReportProblemActivity activity = (ReportProblemActivity) instance;
            Objects.requireNonNull(activity);
            return new ReportProblemActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of ReportProblemActivity's injector on each get().
     */
    public static final class ReportProblemActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ReportProblemActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Builds a new factory on each call; the map keys stay the same provider object.
         */
        @Override
        public Object get() {
            return new ReportProblemActivitySubcomponentFactory(component);
        }
    }

    /**
     * Typed injector for ChangePasswordActivity, unlike most injectors here which take Object and
     * cast.
     */
    public static final class ChangePasswordInjector implements AndroidInjector<ChangePasswordActivity> {
        public final ApplicationComponent component;

        /**
         * Keeps only the component; the activity arrives again in inject.
         */
        public ChangePasswordInjector(ApplicationComponent component, ChangePasswordActivity activity) {
            this.component = component;
        }

        /**
         * The typed signature means the caller supplies a ChangePasswordActivity, so no cast is
         * needed here.
         */
        @Override
        public void inject(ChangePasswordActivity instance) {
            ChangePasswordActivity injectedInstance = instance;
            // A fresh 36-entry app-wide injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectedInstance, component.createActivityInjector());

            injectedInstance.navigator = component.appNavigatorProvider.get();

            // The change-password use case holds a handler, the scoped repository and a
            // token-saving interactor with its own handler over the scoped session repository.
            injectedInstance.presenter = new ChangePasswordPresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(), new ChangePasswordProvider(new ChangePasswordUseCase(component.createHttpHandler(), component.changePasswordRepositoryProvider.get(), new SaveTokenInteractor(component.createHttpHandler(), component.sessionRepositoryProvider.get()))));
        }
    }

    /**
     * Typed factory; create accepts only ChangePasswordActivity.
     */
    public static final class ChangePasswordInjectorFactory implements AndroidInjector.Factory<ChangePasswordActivity> {
        public final ApplicationComponent component;

        public ChangePasswordInjectorFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Only null is checked here, since the type is fixed by the signature.
         */
        @Override
        public AndroidInjector<ChangePasswordActivity> create(ChangePasswordActivity activity) {
            Objects.requireNonNull(activity);
            return new ChangePasswordInjector(component, activity);
        }
    }

    /**
     * Hands out a new factory of ChangePasswordActivity's injector on each get().
     */
    public static final class ChangePasswordActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ChangePasswordActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new typed factory each call.
         */
        @Override
        public Object get() {
            return new ChangePasswordInjectorFactory(component);
        }
    }

    /**
     * Injects ReservationCheckoutActivity with profile and reservation services, a
     * content-resolver wrapper and the shared image loader.
     */
    public static final class ReservationCheckoutActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public ReservationCheckoutActivitySubcomponentImpl(ApplicationComponent component, ReservationCheckoutActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a ReservationCheckoutActivity.
         */
        @Override
        public void inject(Object instance) {
            ReservationCheckoutActivity activity = (ReservationCheckoutActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            ScopeHolder schedulerProvider = AppBindingsModule.Companion.provideScopeHolder();
            // Both services are rebuilt for this injection; the reservation one alone makes six
            // ItemSource objects.
            HGProfileService profileService = ApplicationComponent.newHGProfileService(component);
            HGReservationService reservationService = ApplicationComponent.newHGReservationService(component);
            Context context = component.contextProvider.get();
            // The resolver comes from the scoped context; a null result throws
            // NullPointerException.
            ContentResolver resolver = AppBindingsModule.Companion.provideContentResolver(context);
            Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
            ContentResolverProvider contentGateway = new ContentResolverProvider(resolver);
            // Argument order is scope holder, profile service, reservation service, content
            // wrapper.
            activity.presenter = new ReservationCheckoutPresenter(schedulerProvider, profileService, reservationService,
                    contentGateway);
            // The one scoped image loader.
            activity.imageLoader = component.imageLoaderProvider.get();
        }
    }

    public static final class ReservationCheckoutActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public ReservationCheckoutActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            ReservationCheckoutActivity activity = (ReservationCheckoutActivity) instance;
            Objects.requireNonNull(activity);
            return new ReservationCheckoutActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of ReservationCheckoutActivity's injector on each get().
     */
    public static final class ReservationCheckoutActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ReservationCheckoutActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory bound to this component.
         */
        @Override
        public Object get() {
            return new ReservationCheckoutActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects VerifyNewMobileNumberActivity with the navigator and its presenter.
     */
    public static final class VerifyNewMobileNumberActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public VerifyNewMobileNumberActivitySubcomponentImpl(ApplicationComponent component, VerifyNewMobileNumberActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a VerifyNewMobileNumberActivity.
         */
        @Override
        public void inject(Object instance) {
            VerifyNewMobileNumberActivity activity = (VerifyNewMobileNumberActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // Both mobile-number screens take their dependency from
            // newChangeMobileNumberProvider(component), with one call per injection.
            activity.presenter = new VerifyNewMobileNumberPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newChangeMobileNumberProvider(component));
        }
    }

    public static final class VerifyNewMobileNumberActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public VerifyNewMobileNumberActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            VerifyNewMobileNumberActivity activity = (VerifyNewMobileNumberActivity) instance;
            Objects.requireNonNull(activity);
            return new VerifyNewMobileNumberActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of VerifyNewMobileNumberActivity's injector on each get().
     */
    public static final class VerifyNewMobileNumberActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public VerifyNewMobileNumberActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new VerifyNewMobileNumberActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects VerificationForForgotPasswordActivity with the navigator and a verification
     * presenter.
     */
    public static final class VerificationForForgotPasswordActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public VerificationForForgotPasswordActivitySubcomponentImpl(ApplicationComponent component,
                VerificationForForgotPasswordActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a
         * VerificationForForgotPasswordActivity.
         */
        @Override
        public void inject(Object instance) {
            VerificationForForgotPasswordActivity activity = (VerificationForForgotPasswordActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // This screen and ForgotPasswordActivity both use newVerificationService(component), but
            // each wraps it in a different presenter class.
            activity.presenter = new VerificationForForgotPasswordPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newVerificationService(component));
        }
    }

    public static final class VerificationForForgotPasswordActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public VerificationForForgotPasswordActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            VerificationForForgotPasswordActivity activity = (VerificationForForgotPasswordActivity) instance;
            Objects.requireNonNull(activity);
            return new VerificationForForgotPasswordActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of VerificationForForgotPasswordActivity's injector on each get().
     */
    public static final class VerificationForForgotPasswordActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public VerificationForForgotPasswordActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new VerificationForForgotPasswordActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects DeleteMyAccountActivity with a presenter that combines profile and logout services.
     */
    public static final class DeleteMyAccountActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent applicationComponent;

        public DeleteMyAccountActivitySubcomponentImpl(ApplicationComponent applicationComponent, DeleteMyAccountActivity activity) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Throws ClassCastException for anything other than a DeleteMyAccountActivity.
         */
        @Override
        public void inject(Object instance) {
            DeleteMyAccountActivity activity = (DeleteMyAccountActivity) instance;
            // A fresh app-wide injector for the activity's children.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, applicationComponent.createActivityInjector());
            activity.navigator = applicationComponent.appNavigatorProvider.get();
            // A new presenter per injection. Argument order is scope holder, profile
            // service, then logout service, which differs from the verification presenter's order.
            activity.presenter = new DeleteMyAccountPresenter(AppBindingsModule.Companion.provideScopeHolder(), ApplicationComponent.newHGProfileService(applicationComponent), ApplicationComponent.newHGLogoutService(applicationComponent));
        }
    }

    public static final class DeleteMyAccountActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        public DeleteMyAccountActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            DeleteMyAccountActivity activity = (DeleteMyAccountActivity) instance;
            Objects.requireNonNull(activity);
            return new DeleteMyAccountActivitySubcomponentImpl(applicationComponent, activity);
        }
    }

    /**
     * Hands out a new factory of DeleteMyAccountActivity's injector on each get().
     */
    public static final class DeleteMyAccountActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public DeleteMyAccountActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new DeleteMyAccountActivitySubcomponentFactory(component);
        }
    }

	/**
	 * Injector for BusinessDetailsActivity that also serves the RenriLiaDialog opened from
	 * it.
	 */
	public static final class BusinessDetailsInjector implements AndroidInjector<BusinessDetailsActivity> {
		/**
		 * A reference to this injector, fixed at construction.
		 */
		public final BusinessDetailsInjector self = this;
		public final ApplicationComponent component;
		/**
		 * Set in the constructor to a provider tied to this injector, so each RenriLiaDialog
		 * injected from this activity resolves through this same injector.
		 */
		public Provider<Object> dialogInjectorProvider;

		public BusinessDetailsInjector(ApplicationComponent component, BusinessDetailsActivity activity) {
			this.component = component;
			// Must be set before any call to buildInjectorMap, which puts this provider under
			// RenriLiaDialog.
			dialogInjectorProvider = new RenriLiaDialogProvider(this);
		}

		/**
		 * The typed signature guarantees a BusinessDetailsActivity; no cast is needed.
		 */
		@Override
		public void inject(BusinessDetailsActivity instance) {
			BusinessDetailsActivity injectedInstance = instance;
			// The activity gets the 12-key map, so only those eleven activities and this dialog
			// can be injected through it.
			DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectedInstance, buildInjectorMap());

			injectedInstance.navigator = component.appNavigatorProvider.get();

			// Argument order is merchant service, scope holder, support service.
			injectedInstance.presenter = new BusinessDetailsPresenter(ApplicationComponent.newHGMerchantService(component), AppBindingsModule.Companion.provideScopeHolder(), ApplicationComponent.newSupportService(component));

			injectedInstance.imageLoader = component.imageLoaderProvider.get();

			// Map bounds come from AppBindingsModule on each injection.
			injectedInstance.appGoogleMapRequirement = AppBindingsModule.Companion.provideBounds();
		}

		// Injector factories keyed by the class they inject, plus this activity's own dialog.
		public final DispatchingAndroidInjector<Object> buildInjectorMap() {
			// 12 is 11 activity entries plus this activity's one dialog entry. Keep it in step with
			// the puts below.
			// Only the activities in the build are put here, plus this activity's own dialog.
			MapBuilder builder = new MapBuilder(12);
			((Map) builder.map).put(DeleteMyAccountActivity.class, component.deleteMyAccountActivityInjector);
			((Map) builder.map).put(BusinessDetailsActivity.class, component.businessDetailsActivityInjector);
			((Map) builder.map).put(ChangePasswordActivity.class, component.changePasswordActivityProvider);
			((Map) builder.map).put(VerificationForForgotPasswordActivity.class, component.verificationForForgotPasswordActivityInjector);
			((Map) builder.map).put(HelpActivity.class, component.helpActivityProvider);
			((Map) builder.map).put(ReportProblemActivity.class, component.reportProblemActivityInjector);
			((Map) builder.map).put(SplashActivity.class, component.splashActivityProvider);
			((Map) builder.map).put(VerifyNewMobileNumberActivity.class, component.verifyNewMobileNumberActivityInjector);
			((Map) builder.map).put(ReservationCheckoutActivity.class, component.reservationCheckoutActivityProvider);
			((Map) builder.map).put(FAQActivity.class, component.faqActivityProvider);
			((Map) builder.map).put(MaintenanceActivity.class, component.maintenanceActivityInjector);
			((Map) builder.map).put(RenriLiaDialog.class, dialogInjectorProvider);
			// A fresh map each call; nothing is cached between calls.
			Map map = builder.build();
			Map emptyMap = Collections.emptyMap();
			// No string keys are used.
			return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
		}

		/**
		 * Injects a RenriLiaDialog that belongs to a BusinessDetailsActivity.
		 */
		public static final class RenriLiaDialogInjector implements AndroidInjector<RenriLiaDialog> {
			/**
			 * Keeps the shared component for the navigator.
			 */
			public final ApplicationComponent component;
			/**
			 * Keeps the parent injector so the dialog can get the same map the activity got.
			 */
			public final BusinessDetailsInjector businessDetailsInjector;

			/**
			 * The dialog argument only selects this constructor; the injector acts on the instance
			 * given to inject.
			 */
			public RenriLiaDialogInjector(ApplicationComponent component, BusinessDetailsInjector businessDetailsInjector, RenriLiaDialog dialog) {
				this.component = component;
				this.businessDetailsInjector = businessDetailsInjector;
			}

			/**
			 * The typed signature guarantees a RenriLiaDialog.
			 */
			@Override
			public void inject(RenriLiaDialog instance) {
				RenriLiaDialog injectedInstance = instance;
				// The dialog gets a fresh copy of the parent's 12-key map, so anything it hosts
				// resolves the same way the activity's children do.
				DaggerDialogFragment_MembersInjector.injectAndroidInjector(injectedInstance, businessDetailsInjector.buildInjectorMap());

				// The one scoped navigator.
				injectedInstance.navigator = component.appNavigatorProvider.get();
			}
		}

		/**
		 * Hands out a new factory of the RenriLiaDialog injector of its BusinessDetails parent on each get().
		 */
		public static final class RenriLiaDialogProvider implements Provider<Object> {
			public final BusinessDetailsInjector businessDetailsInjector;

			public RenriLiaDialogProvider(BusinessDetailsInjector businessDetailsInjector) {
				this.businessDetailsInjector = businessDetailsInjector;
			}

			/**
			 * Each get() builds a factory carrying the parent's component and the parent itself.
			 */
			@Override
			public Object get() {
				return new RenriLiaDialogInjectorFactory(businessDetailsInjector.component, businessDetailsInjector);
			}
		}

		public static final class RenriLiaDialogInjectorFactory implements AndroidInjector.Factory<RenriLiaDialog> {
			public final ApplicationComponent component;
			public final BusinessDetailsInjector businessDetailsInjector;

			public RenriLiaDialogInjectorFactory(ApplicationComponent component, BusinessDetailsInjector businessDetailsInjector) {
				this.component = component;
				this.businessDetailsInjector = businessDetailsInjector;
			}

			/**
			 * Rejects a null dialog before creating its injector.
			 */
			@Override
			public AndroidInjector<RenriLiaDialog> create(RenriLiaDialog dialog) {
				Objects.requireNonNull(dialog);
				return new RenriLiaDialogInjector(component, businessDetailsInjector, dialog);
			}
		}
	}

	/**
	 * Typed factory turning a BusinessDetailsActivity into its injector.
	 */
	public static final class BusinessDetailsInjectorFactory implements AndroidInjector.Factory<BusinessDetailsActivity> {
		public final ApplicationComponent component;

		public BusinessDetailsInjectorFactory(ApplicationComponent component) {
			this.component = component;
		}

		/**
		 * Only null is checked, the type being fixed by the signature; a new injector with its own
		 * dialog provider is made for each activity.
		 */
		@Override
		public AndroidInjector<BusinessDetailsActivity> create(BusinessDetailsActivity activity) {
			Objects.requireNonNull(activity);
			return new BusinessDetailsInjector(component, activity);
		}
	}

	/**
	 * Hands out a new factory of BusinessDetailsActivity's injector on each get().
	 */
	public static final class BusinessDetailsActivityInjectorProvider implements Provider<Object> {
		public final ApplicationComponent component;

		public BusinessDetailsActivityInjectorProvider(ApplicationComponent component) {
			this.component = component;
		}

		/**
		 * Returns a new factory bound to this component.
		 */
		@Override
		public Object get() {
			return new BusinessDetailsInjectorFactory(component);
		}
	}

    /**
     * Hands out a new factory of SplashActivity's injector on each get().
     */
    public static final class SplashActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public SplashActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new SplashActivitySubcomponentFactory each call.
         */
        @Override
        public Object get() {
            return new SplashActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injects WelcomeActivity with a presenter over the cart and logout services and a launcher
     * for the location picker.
     */
    public static final class WelcomeActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public WelcomeActivitySubcomponentImpl(ApplicationComponent component, WelcomeActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a WelcomeActivity.
         */
        @Override
        public void inject(Object instance) {
            WelcomeActivity activity = (WelcomeActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // Argument order is scope holder, cart service, logout service.
            activity.presenter = new WelcomePresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    component.createCartService(), ApplicationComponent.newHGLogoutService(component));
            // A new launcher per injection.
            activity.selectLocationNavCommand = new SelectLocationLauncher();
        }
    }

    public static final class WelcomeActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public WelcomeActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            WelcomeActivity activity = (WelcomeActivity) instance;
            Objects.requireNonNull(activity);
            return new WelcomeActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of WelcomeActivity's injector on each get().
     */
    public static final class WelcomeActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public WelcomeActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory bound to this component.
         */
        @Override
        public Object get() {
            return new WelcomeActivitySubcomponentFactory(component);
        }
    }

    /**
     * Per-activity injector for SelectLocationActivity that also serves the suggest-your-area
     * dialog opened from it.
     */
    public static final class SelectLocationActivitySubcomponent implements AndroidInjector {
        public final ApplicationComponent appComponent;

        /**
         * Set in the constructor, before any map can be built, to a provider tied to this
         * subcomponent.
         */
        public Provider<Object> suggestYourAreaDialogInjectorProvider;

        /**
         * The activity argument selects this constructor; inject receives the activity again.
         */
        public SelectLocationActivitySubcomponent(ApplicationComponent appComponent, SelectLocationActivity activity) {
            this.appComponent = appComponent;
            suggestYourAreaDialogInjectorProvider = new SuggestYourAreaDialogFactoryProvider(this);
        }

        // Injector factories for the app's activities, plus this screen's own dialog.
        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfActivity() {
            // Fourteen keys are put: thirteen activities and the suggest-your-area dialog.
            MapBuilder builder = new MapBuilder(15);
            ((Map) builder.map).put(SplashActivity.class, appComponent.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, appComponent.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, appComponent.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, appComponent.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, appComponent.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, appComponent.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, appComponent.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, appComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, appComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, appComponent.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, appComponent.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, appComponent.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, appComponent.selectLocationActivityInjector);
            ((Map) builder.map).put(SuggestYourAreaDialog.class, suggestYourAreaDialogInjectorProvider);
            // A fresh map on every call.
            Map classKeyedInjectors = builder.build();
            Map stringKeyedInjectors = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);
        }

        /**
         * Injects a SuggestYourAreaDialog shown from the select-location screen.
         */
        public static final class SuggestYourAreaDialogSubcomponent implements AndroidInjector {
            public final ApplicationComponent appComponent;
            public final SelectLocationActivitySubcomponent selectLocationSubcomponent;

            /**
             * Keeps the parent subcomponent so the dialog can be given the same map as the
             * activity.
             */
            public SuggestYourAreaDialogSubcomponent(ApplicationComponent appComponent,
                    SelectLocationActivitySubcomponent selectLocationSubcomponent, SuggestYourAreaDialog dialog) {
                this.appComponent = appComponent;
                this.selectLocationSubcomponent = selectLocationSubcomponent;
            }

            /**
             * Throws ClassCastException for anything other than a SuggestYourAreaDialog.
             */
            @Override
            public void inject(Object instance) {
                SuggestYourAreaDialog dialog = (SuggestYourAreaDialog) instance;
                // The dialog's own injector is a fresh copy of the activity's 14-key map.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, selectLocationSubcomponent.dispatchingAndroidInjectorOfActivity());
                dialog.navigator = appComponent.appNavigatorProvider.get();
                // A fresh AppConfig for each dialog injection.
                dialog.appBuildInformation = appComponent.createAppConfig();
            }
        }

        public static final class SuggestYourAreaDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final SelectLocationActivitySubcomponent selectLocationSubcomponent;

            public SuggestYourAreaDialogSubcomponentFactory(SelectLocationActivitySubcomponent selectLocationSubcomponent) {
                this.selectLocationSubcomponent = selectLocationSubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                SuggestYourAreaDialog dialog = (SuggestYourAreaDialog) instance;
                Objects.requireNonNull(dialog);
                // The component is taken from the parent subcomponent rather than stored
                // separately in the factory.
                return new SuggestYourAreaDialogSubcomponent(selectLocationSubcomponent.appComponent, selectLocationSubcomponent, dialog);
            }
        }

        public static final class SuggestYourAreaDialogFactoryProvider implements Provider<Object> {
            public final SelectLocationActivitySubcomponent selectLocationSubcomponent;

            public SuggestYourAreaDialogFactoryProvider(SelectLocationActivitySubcomponent selectLocationSubcomponent) {
                this.selectLocationSubcomponent = selectLocationSubcomponent;
            }

            /**
             * Returns a new factory bound to the same select-location subcomponent each call.
             */
            @Override
            public Object get() {
                return new SuggestYourAreaDialogSubcomponentFactory(selectLocationSubcomponent);
            }
        }

        /**
         * Throws ClassCastException for anything other than a SelectLocationActivity.
         */
        @Override
        public void inject(Object instance) {
            SelectLocationActivity activity = (SelectLocationActivity) instance;
            // The activity gets this subcomponent's map, which is how the suggest-your-area dialog
            // reaches its injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfActivity());
            activity.navigator = appComponent.appNavigatorProvider.get();
            // Argument order is scope holder, scoped location service, session checker, Slack
            // service, service-area service.
            activity.presenter = new SelectLocationPresenter(
                    AppBindingsModule.Companion.provideScopeHolder(),
                    appComponent.hgLocationServiceProvider.get(),
                    ApplicationComponent.newSessionStateChecker(appComponent),
                    ApplicationComponent.newSlackService(appComponent),
                    ApplicationComponent.newServiceAreaService(appComponent));
        }
    }

    public static final class SelectLocationActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent appComponent;

        public SelectLocationActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            SelectLocationActivity activity = (SelectLocationActivity) instance;
            Objects.requireNonNull(activity);
            return new SelectLocationActivitySubcomponent(appComponent, activity);
        }
    }

    /**
     * Hands out a new factory of SelectLocationActivity's injector on each get().
     */
    public static final class SelectLocationActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public SelectLocationActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory bound to this component.
         */
        @Override
        public Object get() {
            return new SelectLocationActivitySubcomponentFactory(component);
        }
    }

    /**
     * Per-activity injector for AuthenticationActivity and its login and sign-up fragments.
     */
    public static final class AuthenticationActivitySubcomponent implements AndroidInjector {
        public final ApplicationComponent applicationComponent;
        /**
         * Both providers hand out factories that create the same FragmentSubcomponent type; the
         * flag only changes the type checked at create.
         */
        public Provider<Object> loginFragmentInjector;
        public Provider<Object> signUpFragmentInjector;

        public AuthenticationActivitySubcomponent(ApplicationComponent applicationComponent,
                AuthenticationActivity authenticationActivity) {
            this.applicationComponent = applicationComponent;
            // Both fragment providers are assigned in the constructor, before any inject call.
            this.loginFragmentInjector = new FragmentInjectorProvider(this, true);
            this.signUpFragmentInjector = new FragmentInjectorProvider(this, false);
        }

        /**
         * Throws ClassCastException for anything other than an AuthenticationActivity.
         */
        @Override
        public void inject(Object instance) {
            AuthenticationActivity authenticationActivity = (AuthenticationActivity) instance;
            // The activity's injector includes the two fragment keys, which is how those fragments
            // reach this subcomponent.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(authenticationActivity, buildInjector());
            authenticationActivity.navigator = applicationComponent.appNavigatorProvider.get();
            // No presenter is set on the activity; it gets only a scope holder.
            authenticationActivity.coroutineScopeProvider = AppBindingsModule.Companion.provideScopeHolder();
        }

        /**
         * Builds a new dispatch map on each call. The 20 given to the builder is the 18 activity
         * keys plus the login and sign-up fragment keys.
         */
        public final DispatchingAndroidInjector<Object> buildInjector() {
            // Short alias for the component.
            ApplicationComponent c = applicationComponent;
            MapBuilder builder = new MapBuilder(20);
            ((Map) builder.map).put(SplashActivity.class, c.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, c.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, c.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, c.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, c.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, c.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, c.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, c.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, c.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, c.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, c.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, c.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, c.selectLocationActivityInjector);
            ((Map) builder.map).put(AuthenticationActivity.class, c.authenticationActivityInjector);
            ((Map) builder.map).put(SetPasswordForSignUpActivity.class, c.setPasswordForSignUpActivityProvider);
            ((Map) builder.map).put(VerificationForSignUpActivity.class, c.verificationForSignUpActivityInjector);
            ((Map) builder.map).put(ForgotPasswordActivity.class, c.forgotPasswordActivityProvider);
            ((Map) builder.map).put(SetNewPasswordActivity.class, c.setNewPasswordActivityProvider);
            ((Map) builder.map).put(LoginFragment.class, loginFragmentInjector);
            ((Map) builder.map).put(SignUpFragment.class, signUpFragmentInjector);
            // A new map and injector on every call.
            return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
        }

        /**
         * Per-instance injector for the login or the sign-up fragment.
         */
        public static final class FragmentSubcomponent implements AndroidInjector {
            public final AuthenticationActivitySubcomponent authenticationSubcomponent;

            /**
             * Keeps the activity subcomponent so fragments get its map as their own injector.
             */
            public FragmentSubcomponent(AuthenticationActivitySubcomponent authenticationSubcomponent) {
                this.authenticationSubcomponent = authenticationSubcomponent;
            }

            /**
             * The sign-up branch returns early, so every other instance is treated as a
             * LoginFragment and a wrong type throws ClassCastException at that cast.
             */
            @Override
            public void inject(Object instance) {
                ApplicationComponent component = authenticationSubcomponent.applicationComponent;
                if (instance instanceof SignUpFragment) {
                    SignUpFragment signUpFragment = (SignUpFragment) instance;
                    // The fragment gets a fresh copy of the 20-key map.
                    DaggerFragment_MembersInjector.injectAndroidInjector(signUpFragment, authenticationSubcomponent.buildInjector());
                    signUpFragment.navigator = component.appNavigatorProvider.get();
                    // The sign-up presenter is built with no arguments, a new one on each inject.
                    signUpFragment.presenter = new SignUpPresenter();
                    return;
                }
                // Reached for any instance that is not a SignUpFragment.
                LoginFragment loginFragment = (LoginFragment) instance;
                // The login fragment gets the same fresh 20-key map.
                DaggerFragment_MembersInjector.injectAndroidInjector(loginFragment, authenticationSubcomponent.buildInjector());
                loginFragment.navigator = component.appNavigatorProvider.get();
                // The use case is built first because the authentication service wraps it, and the
                // presenter wraps the service.
                AuthenticateCustomerUseCase authUseCase = new AuthenticateCustomerUseCase(
                        component.createHttpHandler(),
                        component.authenticationRepositoryProvider.get(),
                        component.createSetSessionInteractor(),
                        component.createSessionValidator(),
                        new ProvinceInteractor(component.createHttpHandler(), component.locationRepositoryProvider.get()),
                        new CityInteractor(component.createHttpHandler(), component.locationRepositoryProvider.get()));
                // The service receives the use case plus its own session interactor and validator,
                // separate from those inside the use case.
                HGAuthenticationService authService = new HGAuthenticationService(
                        authUseCase, component.createSetSessionInteractor(), component.createSessionValidator());
                // Argument order is authentication service, session checker, verification service,
                // device-token sync, scope holder, event publisher.
                loginFragment.presenter = new LoginPresenter(
                        authService,
                        ApplicationComponent.newSessionStateChecker(component),
                        ApplicationComponent.newVerificationService(component),
                        new SyncDeviceTokenProvider(new SyncDeviceTokenUseCase(component.createHttpHandler(), component.deviceTokenRepositoryProvider.get())),
                        AppBindingsModule.Companion.provideScopeHolder(),
                        component.eventPublisherProvider.get());
                // A new launcher per injection.
                loginFragment.selectLocationNavCommand = new SelectLocationLauncher();
            }
        }

        /**
         * One provider class serves both fragments; the login flag decides which type the factory
         * checks.
         */
        public static final class FragmentInjectorProvider implements Provider<Object> {
            public final AuthenticationActivitySubcomponent authenticationSubcomponent;
            public final boolean login;

            public FragmentInjectorProvider(AuthenticationActivitySubcomponent authenticationSubcomponent, boolean login) {
                this.authenticationSubcomponent = authenticationSubcomponent;
                this.login = login;
            }

            /**
             * The factory ignores which fragment it got beyond that check; both branches create
             * the same FragmentSubcomponent.
             */
            @Override
            public Object get() {
                return (AndroidInjector.Factory) instance -> {
                    // A wrong type fails at the cast and null fails at requireNonNull.
                    Object fragment = login ? (LoginFragment) instance : (SignUpFragment) instance;
                    Objects.requireNonNull(fragment);
                    return new FragmentSubcomponent(authenticationSubcomponent);
                };
            }
        }
    }

    /**
     * Hands out a factory of AuthenticationActivity's injector on each get().
     */
    public static final class AuthenticationActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public AuthenticationActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Each get() returns a new factory lambda bound to this component.
         */
        @Override
        public Object get() {
            return (AndroidInjector.Factory) instance -> {
                // Wrong types fail at the cast; null fails at requireNonNull.
                AuthenticationActivity activity = (AuthenticationActivity) instance;
                Objects.requireNonNull(activity);
                return new AuthenticationActivitySubcomponent(component, activity);
            };
        }
    }

    /**
     * Per-activity injector for VerificationForSignUpActivity and the change-number dialog opened
     * from it.
     */
    public static final class VerificationForSignUpInjector implements AndroidInjector {
        public final ApplicationComponent component;
        /**
         * Set in the constructor to a three-level lambda: get() gives a factory, create gives an
         * injector, inject fills the dialog.
         */
        public Provider<Object> dialogInjectorProvider;

        public VerificationForSignUpInjector(ApplicationComponent component, VerificationForSignUpActivity activity) {
            this.component = component;
            // The factory only rejects a null dialog; the type is checked when the returned
            // injector runs.
            dialogInjectorProvider = () -> (AndroidInjector.Factory) dialog -> {
                Objects.requireNonNull(dialog);
                return (AndroidInjector) instance -> {
                    // Throws ClassCastException for anything other than a
                    // ChangeMobileNumberDialog.
                    ChangeMobileNumberDialog injectedInstance = (ChangeMobileNumberDialog) instance;
                    // The dialog gets a fresh copy of the 19-key map, which includes its own key.
                    DaggerDialogFragment_MembersInjector.injectAndroidInjector(injectedInstance, buildInjectorMap());
                    injectedInstance.navigator = component.appNavigatorProvider.get();
                };
            };
        }

        /**
         * Throws ClassCastException for anything other than a VerificationForSignUpActivity.
         */
        @Override
        public void inject(Object instance) {
            VerificationForSignUpActivity injectedInstance = (VerificationForSignUpActivity) instance;
            // The activity gets the 19-key map so the change-number dialog resolves through this
            // injector.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectedInstance, buildInjectorMap());
            injectedInstance.navigator = component.appNavigatorProvider.get();
            // Each inject call builds a new presenter with new profile and verification services.
            injectedInstance.presenter = new VerificationForSignUpPresenter(ApplicationComponent.newHGProfileService(component),
                    AppBindingsModule.Companion.provideScopeHolder(), ApplicationComponent.newVerificationService(component), component.eventPublisherProvider.get());
        }

        // The activities in the build, plus this activity's own dialog.
        public final DispatchingAndroidInjector<Object> buildInjectorMap() {
            // Short alias for the component.
            ApplicationComponent c = component;
            // Eighteen activity keys plus the change-number dialog make 19.
            MapBuilder builder = new MapBuilder(19);
            ((Map) builder.map).put(SplashActivity.class, c.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, c.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, c.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, c.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, c.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, c.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, c.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, c.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, c.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, c.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, c.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, c.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, c.selectLocationActivityInjector);
            ((Map) builder.map).put(AuthenticationActivity.class, c.authenticationActivityInjector);
            ((Map) builder.map).put(SetPasswordForSignUpActivity.class, c.setPasswordForSignUpActivityProvider);
            ((Map) builder.map).put(VerificationForSignUpActivity.class, c.verificationForSignUpActivityInjector);
            ((Map) builder.map).put(ForgotPasswordActivity.class, c.forgotPasswordActivityProvider);
            ((Map) builder.map).put(SetNewPasswordActivity.class, c.setNewPasswordActivityProvider);
            ((Map) builder.map).put(ChangeMobileNumberDialog.class, dialogInjectorProvider);
            // A new map and injector on every call.
            return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
        }
    }

    public static final class VerificationForSignUpActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public VerificationForSignUpActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory lambda each call.
         */
        @Override
        public Object get() {
            // requireNonNull runs before the cast here, so null fails with NullPointerException
            // and a wrong type with ClassCastException.
            return (AndroidInjector.Factory) instance -> new VerificationForSignUpInjector(component, (VerificationForSignUpActivity) Objects.requireNonNull(instance));
        }
    }

    /**
     * Injector for SetPasswordForSignUpActivity: the presenter registers through a RegisterProvider.
     */
    public static final class SetPasswordForSignUpActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public SetPasswordForSignUpActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new nested lambda each call: the factory ignores its seed, and the returned
         * injector casts what it is given.
         */
        @Override
        public Object get() {
            return (AndroidInjector.Factory) seed -> instance -> {
                // Throws ClassCastException for anything other than a
                // SetPasswordForSignUpActivity.
                SetPasswordForSignUpActivity activity = (SetPasswordForSignUpActivity) instance;
                // A fresh app-wide injector.
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
                activity.navigator = component.appNavigatorProvider.get();
                // Argument order is event publisher, scope holder, registration provider.
                activity.presenter = new SetPasswordForSignUpPresenter(component.eventPublisherProvider.get(), AppBindingsModule.Companion.provideScopeHolder(),
                        new RegisterProvider(new RegisterUseCase(component.createHttpHandler(), component.registrationRepositoryProvider.get(),
                                component.createSetSessionInteractor(), component.createSessionValidator())));
            };
        }
    }

    /**
     * Injector for ForgotPasswordActivity: given VerificationPresenter, and a SetNewPasswordLauncher
     * to start the next step.
     */
    public static final class ForgotPasswordActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ForgotPasswordActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Same nested-lambda shape as the sign-up password screen: the seed is ignored and the
         * cast happens when the injector runs.
         */
        @Override
        public Object get() {
            return (AndroidInjector.Factory) seed -> instance -> {
                // Throws ClassCastException for anything other than a ForgotPasswordActivity.
                ForgotPasswordActivity activity = (ForgotPasswordActivity) instance;
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
                activity.navigator = component.appNavigatorProvider.get();
                // The presenter gets a scope holder and a new verification service.
                activity.presenter = new VerificationPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                        ApplicationComponent.newVerificationService(component));
                // A new launcher per injection.
                activity.navCommand = new SetNewPasswordLauncher();
            };
        }
    }

    /**
     * Injector for SetNewPasswordActivity, with a ForgotPasswordLauncher to open the code step.
     */
    public static final class SetNewPasswordActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public SetNewPasswordActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new nested lambda each call.
         */
        @Override
        public Object get() {
            return (AndroidInjector.Factory) seed -> instance -> {
                // Throws ClassCastException for anything other than a SetNewPasswordActivity.
                SetNewPasswordActivity activity = (SetNewPasswordActivity) instance;
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
                activity.navigator = component.appNavigatorProvider.get();
                // A presenter built with no arguments.
                activity.presenter = new SetNewPasswordPresenter();
                // A new launcher per injection.
                activity.navCommand = new ForgotPasswordLauncher();
            };
        }
    }
    /**
     * Injects ReservationListActivity with a presenter over the reservation service, the image
     * loader and a form launcher.
     */
    public static final class ReservationListActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public ReservationListActivitySubcomponentImpl(ApplicationComponent component, ReservationListActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a ReservationListActivity.
         */
        @Override
        public void inject(Object instance) {
            ReservationListActivity activity = (ReservationListActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // The reservation service is rebuilt for each injection.
            activity.presenter = new ReservationListPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newHGReservationService(component));
            activity.imageLoader = component.imageLoaderProvider.get();
            // A new launcher per injection.
            activity.navCommand = new ReservationFormLauncher();
        }
    }

    public static final class ReservationListActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public ReservationListActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            ReservationListActivity activity = (ReservationListActivity) instance;
            Objects.requireNonNull(activity);
            return new ReservationListActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Hands out a new factory of ReservationListActivity's injector on each get().
     */
    public static final class ReservationListActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ReservationListActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new ReservationListActivitySubcomponentFactory(component);
        }
    }

    /**
     * Per-activity injector for ReservationFormActivity and the verification sheet and
     * change-number dialog opened from it.
     */
    public static final class ReservationFormSubcomponent implements AndroidInjector {

        public final ApplicationComponent parent;

        /**
         * Set in the constructor to a provider tied to this subcomponent; the map built in inject
         * reads it.
         */
        public Provider<Object> verificationBottomSheetInjector;

        /**
         * The seed selects this constructor; inject receives the activity again.
         */
        public ReservationFormSubcomponent(ApplicationComponent parent, ReservationFormActivity seedInstance) {
            this.parent = parent;
            verificationBottomSheetInjector = new ReservationFormVerificationInjectorProvider(this);
        }

        /**
         * Builds the map inside inject itself, so each injection produces a new builder and a new
         * 17-key map.
         */
        @Override
        public void inject(Object seedInstance) {
            // Fifteen activities plus the verification sheet and the change-number dialog make 17
            // entries.
            MapBuilder builder = new MapBuilder(17);
            ((Map) builder.map).put(SplashActivity.class, parent.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, parent.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, parent.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, parent.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, parent.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, parent.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, parent.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, parent.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, parent.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, parent.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, parent.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, parent.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, parent.selectLocationActivityInjector);
            ((Map) builder.map).put(ReservationListActivity.class, parent.reservationListActivityProvider);
            ((Map) builder.map).put(ReservationFormActivity.class, parent.reservationFormActivityInjector);
            ((Map) builder.map).put(VerificationBottomSheetDialog.class, verificationBottomSheetInjector);
            // The verification sheet opens this dialog on the activity's fragment manager.
            ((Map) builder.map).put(ChangeMobileNumberDialog.class, (Provider<Object>) () -> (AndroidInjector.Factory) dialog -> instance -> {
                // Runs only when a dialog is injected, after every put above has happened, so the
                // dialog's map includes its own key.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector((ChangeMobileNumberDialog) instance,
                        DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap()));
                ((ChangeMobileNumberDialog) instance).navigator = parent.appNavigatorProvider.get();
            });

            // Throws ClassCastException for anything other than a ReservationFormActivity.
            ReservationFormActivity activity = (ReservationFormActivity) seedInstance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                    DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap()));
            activity.navigator = parent.appNavigatorProvider.get();
            // Every argument except the scope holder is a new service built for this injection.
            activity.presenter = new ReservationFormPresenter(
                    AppBindingsModule.Companion.provideScopeHolder(),
                    newHGReservationService(parent),
                    newSessionStateChecker(parent),
                    newHGProfileService(parent),
                    newHGMerchantService(parent),
                    newInitializeProvider(parent)
            );
            // Map bounds come from AppBindingsModule.
            activity.appGoogleMapRequirement = AppBindingsModule.Companion.provideBounds();
            activity.imageLoader = parent.imageLoaderProvider.get();
            // The checkout and authentication launchers are new for each injection.
            activity.checkoutNavCommand = new ReservationCheckoutLauncher();
            activity.authenticateNavCommand = new AuthenticationLauncher();
        }

        /**
         * Injects a VerificationBottomSheetDialog shown from the reservation form.
         */
        public static final class VerificationBottomSheetInjector implements AndroidInjector {

            /**
             * Keeps only the component; the sheet is not given an android injector.
             */
            public final ApplicationComponent parent;

            /**
             * The subcomponent and seed arguments select this constructor; only the component is
             * kept.
             */
            public VerificationBottomSheetInjector(ApplicationComponent parent, ReservationFormSubcomponent subComponentBuilder, VerificationBottomSheetDialog seedInstance) {
                this.parent = parent;
            }

            /**
             * Throws ClassCastException for anything other than a VerificationBottomSheetDialog.
             */
            @Override
            public void inject(Object instance) {
                VerificationBottomSheetDialog verificationBottomSheetDialog = (VerificationBottomSheetDialog) instance;
                // Argument order is profile service, scope holder, verification service, event
                // publisher.
                verificationBottomSheetDialog.presenter =
                        new VerificationBottomsheetPresenter(
                                newHGProfileService(parent),
                                AppBindingsModule.Companion.provideScopeHolder(),
                                newVerificationService(parent),
                                parent.eventPublisherProvider.get()
                        );
                // scopeProvider receives the shared navigator instance.
                verificationBottomSheetDialog.scopeProvider = parent.appNavigatorProvider.get();
            }
        }

        public static final class VerificationBottomSheetInjectorBuilder implements AndroidInjector.Factory {

            public final ApplicationComponent parent;
            public final ReservationFormSubcomponent parentSubcomponent;

            public VerificationBottomSheetInjectorBuilder(ApplicationComponent parent, ReservationFormSubcomponent subComponentBuilder) {
                this.parent = parent;
                this.parentSubcomponent = subComponentBuilder;
            }

            /**
             * A wrong type fails at the cast inside requireNonNull; null passes the cast and then
             * fails there.
             */
            @Override
            public AndroidInjector create(Object seedInstance) {
                Objects.requireNonNull((VerificationBottomSheetDialog) seedInstance);
                return new VerificationBottomSheetInjector(parent, parentSubcomponent, (VerificationBottomSheetDialog) seedInstance);
            }
        }

        /**
         * Hands out a new factory of the form's verification sheet injector on each get().
         */
        public static final class ReservationFormVerificationInjectorProvider implements Provider<Object> {
            public final ReservationFormSubcomponent subcomponent;

            public ReservationFormVerificationInjectorProvider(ReservationFormSubcomponent subcomponent) {
                this.subcomponent = subcomponent;
            }

            /**
             * Returns a new builder tied to the same subcomponent each call.
             */
            @Override
            public Object get() {
                return new VerificationBottomSheetInjectorBuilder(subcomponent.parent, subcomponent);
            }
        }
    }

    public static final class ReservationFormSubcomponentBuilder implements AndroidInjector.Factory {

        public final ApplicationComponent parent;

        public ReservationFormSubcomponentBuilder(ApplicationComponent parent) {
            this.parent = parent;
        }

        /**
         * Returns a new subcomponent for each activity.
         */
        @Override
        public AndroidInjector create(Object seedInstance) {
            // Rejects a null or wrongly typed seed before the subcomponent is built.
            Objects.requireNonNull((ReservationFormActivity) seedInstance);
            return new ReservationFormSubcomponent(parent, (ReservationFormActivity) seedInstance);
        }
    }

    /**
     * Hands out a new factory of ReservationFormActivity's injector on each get().
     */
    public static final class ReservationFormActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ReservationFormActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new builder bound to this component.
         */
        @Override
        public Object get() {
            return new ReservationFormSubcomponentBuilder(component);
        }
    }
    /**
     * Injects AddToCartActivity with a presenter over product, favorite, merchant and cart
     * services.
     */
    public static final class AddToCartActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public AddToCartActivitySubcomponentImpl(ApplicationComponent component, AddToCartActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than an AddToCartActivity.
         */
        @Override
        public void inject(Object instance) {
            AddToCartActivity activity = (AddToCartActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // Argument order is product service, scope holder, event publisher, favorite service,
            // merchant service, cart service.
            activity.presenter = new AddToCartPresenter(ApplicationComponent.newHGProductService(component),
                    AppBindingsModule.Companion.provideScopeHolder(), component.eventPublisherProvider.get(),
                    ApplicationComponent.newHGFavoriteService(component), ApplicationComponent.newHGMerchantService(component),
                    component.createCartService());
            activity.imageLoader = component.imageLoaderProvider.get();
            // provideScopeHolder() is called a second time for the activity's own field.
            // Whether this result is the same object as the presenter's depends on that method.
            activity.scopeProvider = AppBindingsModule.Companion.provideScopeHolder();
        }
    }

    public static final class AddToCartActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public AddToCartActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            AddToCartActivity activity = (AddToCartActivity) instance;
            Objects.requireNonNull(activity);
            return new AddToCartActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class AddToCartActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public AddToCartActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new AddToCartActivitySubcomponentFactory(component);
        }
    }
    /**
     * Injects ChangeMobileNumberActivity with a presenter over the change-number provider and a
     * launcher for the verification step.
     */
    public static final class ChangeMobileNumberActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public ChangeMobileNumberActivitySubcomponentImpl(ApplicationComponent component, ChangeMobileNumberActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a ChangeMobileNumberActivity.
         */
        @Override
        public void inject(Object instance) {
            ChangeMobileNumberActivity activity = (ChangeMobileNumberActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            activity.presenter = new ChangeMobileNumberPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newChangeMobileNumberProvider(component));
            // A new launcher per injection.
            activity.navCommand = new VerifyMobileNumberLauncher();
        }
    }

    public static final class ChangeMobileNumberActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public ChangeMobileNumberActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            ChangeMobileNumberActivity activity = (ChangeMobileNumberActivity) instance;
            Objects.requireNonNull(activity);
            return new ChangeMobileNumberActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Injects EditPersonalDetailsActivity with a presenter over the profile service, the image
     * loader and a scope holder.
     */
    public static final class EditPersonalDetailsActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public EditPersonalDetailsActivitySubcomponentImpl(ApplicationComponent component, EditPersonalDetailsActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than an EditPersonalDetailsActivity.
         */
        @Override
        public void inject(Object instance) {
            EditPersonalDetailsActivity activity = (EditPersonalDetailsActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            activity.presenter = new EditPersonalDetailsPresenter(AppBindingsModule.Companion.provideScopeHolder(),
                    ApplicationComponent.newHGProfileService(component));
            activity.imageLoader = component.imageLoaderProvider.get();
            // A second provideScopeHolder() call, separate from the one passed to the presenter.
            activity.scopeProvider = AppBindingsModule.Companion.provideScopeHolder();
        }
    }

    public static final class EditPersonalDetailsActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public EditPersonalDetailsActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            EditPersonalDetailsActivity activity = (EditPersonalDetailsActivity) instance;
            Objects.requireNonNull(activity);
            return new EditPersonalDetailsActivitySubcomponentImpl(component, activity);
        }
    }


    /**
     * Hands out a new factory of ChangeMobileNumberActivity's injector on each get().
     */
    public static final class ChangeMobileNumberActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ChangeMobileNumberActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new ChangeMobileNumberActivitySubcomponentFactory(component);
        }
    }

    /**
     * Hands out a new factory of EditPersonalDetailsActivity's injector on each get().
     */
    public static final class EditPersonalDetailsActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public EditPersonalDetailsActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new EditPersonalDetailsActivitySubcomponentFactory(component);
        }
    }

    /**
     * Per-activity injector for ProfileActivity and its verification sheet and change-number
     * dialog.
     */
    public static final class ProfileActivitySubcomponentImpl implements AndroidInjector {
        /**
         * A reference to this subcomponent, fixed at construction.
         */
        public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl = this;
        public final ApplicationComponent applicationComponent;
        /**
         * Both dialog providers are set in the constructor, before inject builds the map that
         * holds them.
         */
        public Provider<Object> verificationBottomSheetDialogFactoryProvider;
        public Provider<Object> changeMobileNumberDialogFactoryProvider;

        public ProfileActivitySubcomponentImpl(ApplicationComponent applicationComponent, ProfileActivity activity) {
            this.applicationComponent = applicationComponent;
            verificationBottomSheetDialogFactoryProvider = new ProfileVerificationDialogFactoryProvider(this);
            changeMobileNumberDialogFactoryProvider = new ProfileChangeMobileNumberDialogFactoryProvider(this);
        }

        /**
         * Throws ClassCastException for anything other than a ProfileActivity.
         */
        @Override
        public void inject(Object instance) {
            ProfileActivity activity = (ProfileActivity) instance;
            // The activity gets the 18-key map: sixteen activities and the two dialogs.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, createDispatchingInjector());
            activity.navigator = applicationComponent.appNavigatorProvider.get();
            // Argument order is subscription settings, profile service, logout service, then event
            // registry.
            activity.presenter = new ProfilePresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newHGProfileService(applicationComponent), ApplicationComponent.newHGLogoutService(applicationComponent), applicationComponent.accountSearchProvider.get());
            // The one scoped image loader.
            activity.imageLoader = applicationComponent.imageLoaderProvider.get();
            // A presenter separate from any the verification sheet later receives, since
            // createVerificationPresenter builds a new one per call.
            activity.verificationPresenter = createVerificationPresenter();
        }

        /**
         * The activities' injector factories, with the two dialog keys pointing at this
         * subcomponent's own providers.
         */
        public final DispatchingAndroidInjector<Object> createDispatchingInjector() {
            // Only the activities in the build are put here, plus this screen's two dialogs.
            MapBuilder builder = new MapBuilder(18);
            ((Map) builder.map).put(SplashActivity.class, applicationComponent.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, applicationComponent.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, applicationComponent.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjector);
            ((Map) builder.map).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivityInjector);
            ((Map) builder.map).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivityInjector);
            ((Map) builder.map).put(ProfileActivity.class, applicationComponent.profileActivityInjector);
            ((Map) builder.map).put(VerificationBottomSheetDialog.class, verificationBottomSheetDialogFactoryProvider);
            ((Map) builder.map).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogFactoryProvider);
            Map classKeyMap = builder.build();
            Map stringKeyMap = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(classKeyMap, stringKeyMap);
        }

        /**
         * New presenter each call; argument order is profile service, subscription settings,
         * verification service, event publisher.
         */
        public final VerificationBottomsheetPresenter createVerificationPresenter() {
            return new VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(applicationComponent), applicationComponent.eventPublisherProvider.get());
        }

        public static final class ChangeMobileNumberDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            /**
             * Keeps the parent subcomponent so the dialog can be given the same map.
             */
            public ChangeMobileNumberDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, ChangeMobileNumberDialog dialog) {
                this.applicationComponent = applicationComponent;
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Throws ClassCastException for anything other than a ChangeMobileNumberDialog.
             */
            @Override
            public void inject(Object instance) {
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                // The dialog gets a fresh copy of the profile's 18-key map.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, profileActivitySubcomponentImpl.createDispatchingInjector());
                dialog.navigator = applicationComponent.appNavigatorProvider.get();
            }
        }

        public static final class ChangeMobileNumberDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            // The tag is unused; it only tells this constructor apart.
            public ChangeMobileNumberDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                Objects.requireNonNull(dialog);
                return new ChangeMobileNumberDialogSubcomponentImpl(applicationComponent, profileActivitySubcomponentImpl, dialog);
            }
        }

        public static final class VerificationBottomSheetDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            /**
             * Keeps the parent subcomponent so the sheet can ask it for a presenter.
             */
            public VerificationBottomSheetDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, VerificationBottomSheetDialog dialog) {
                this.applicationComponent = applicationComponent;
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Throws ClassCastException for anything other than a VerificationBottomSheetDialog.
             */
            @Override
            public void inject(Object instance) {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                // A new presenter from the parent, not the one held by the activity.
                dialog.presenter = profileActivitySubcomponentImpl.createVerificationPresenter();
                // scopeProvider receives the shared navigator instance.
                dialog.scopeProvider = applicationComponent.appNavigatorProvider.get();
            }
        }

        public static final class VerificationBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            // The tag is unused; it only tells this constructor apart.
            public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                Objects.requireNonNull(dialog);
                return new VerificationBottomSheetDialogSubcomponentImpl(applicationComponent, profileActivitySubcomponentImpl, dialog);
            }
        }

        /** Hands out a new factory of VerificationBottomSheetDialog's injector under this profile screen on each get(). */
        public static final class ProfileVerificationDialogFactoryProvider implements Provider<Object> {
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            public ProfileVerificationDialogFactoryProvider(ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl) {
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Returns a new factory carrying the same profile subcomponent.
             */
            @Override
            public Object get() {
                return new VerificationBottomSheetDialogSubcomponentFactory(profileActivitySubcomponentImpl.applicationComponent, profileActivitySubcomponentImpl);
            }
        }

        /** Hands out a new factory of ChangeMobileNumberDialog's injector under this profile screen on each get(). */
        public static final class ProfileChangeMobileNumberDialogFactoryProvider implements Provider<Object> {
            public final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

            public ProfileChangeMobileNumberDialogFactoryProvider(ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl) {
                this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
            }

            /**
             * Returns a new factory carrying the same profile subcomponent.
             */
            @Override
            public Object get() {
                return new ChangeMobileNumberDialogSubcomponentFactory(profileActivitySubcomponentImpl.applicationComponent, profileActivitySubcomponentImpl);
            }
        }
    }

    public static final class ProfileActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        // The tag is unused; it only tells this constructor apart.
        public ProfileActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            ProfileActivity activity = (ProfileActivity) instance;
            Objects.requireNonNull(activity);
            return new ProfileActivitySubcomponentImpl(applicationComponent, activity);
        }
    }

    /**
     * Hands out a new factory of ProfileActivity's injector on each get().
     */
    public static final class ProfileActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public ProfileActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new ProfileActivitySubcomponentFactory(component);
        }
    }

    /**
     * Per-activity injector for TransactionHistoryActivity, its four listing fragments and the
     * track-order sheet.
     */
    public static final class TransactionHistoryActivitySubcomponent implements AndroidInjector {
        /**
         * A reference to this subcomponent, fixed at construction.
         */
        public final TransactionHistoryActivitySubcomponent subcomponent = this;
        public final ApplicationComponent applicationComponent;
        /**
         * All five child providers are set in the constructor as lambdas that capture this
         * subcomponent.
         */
        public Provider<Object> deliveryFragmentInjector;
        public Provider<Object> tableFragmentInjector;
        public Provider<Object> venueFragmentInjector;
        public Provider<Object> cateringFragmentInjector;
        public Provider<Object> trackOrderBottomSheetInjector;

        /**
         * The activity argument selects this constructor; inject receives the activity again.
         */
        public TransactionHistoryActivitySubcomponent(ApplicationComponent appComponent, TransactionHistoryActivity activity) {
          this.applicationComponent = appComponent;
          // Each get() returns a new factory, but every factory carries this same subcomponent.
          this.deliveryFragmentInjector = () -> new DeliveryFragmentSubcomponentFactory(appComponent, this);
          this.tableFragmentInjector = () -> new TableFragmentSubcomponentFactory(appComponent, this);
          this.venueFragmentInjector = () -> new VenueFragmentSubcomponentFactory(appComponent, this);
          this.cateringFragmentInjector = () -> new CateringFragmentSubcomponentFactory(appComponent, this);
          this.trackOrderBottomSheetInjector = () -> new TrackOrderBottomSheetSubcomponentFactory(appComponent, this);
        }

        /**
         * Throws ClassCastException for anything other than a TransactionHistoryActivity.
         */
        @Override
        public void inject(Object activityInstance) {
          TransactionHistoryActivity activity = (TransactionHistoryActivity) activityInstance;
          // The activity's injector lists the four fragments and the sheet, which is how they
          // reach this subcomponent.
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, buildInjector());
          activity.navigator = applicationComponent.appNavigatorProvider.get();
          // Built anew on every inject. The subscription and cart services are new instances each
          // time, and the event registry comes from the app provider.
          activity.presenter = new TransactionHistoryPresenter(
                  AppBindingsModule.Companion.provideScopeHolder(),
                  ApplicationComponent.newSubscriptionService(applicationComponent),
                  applicationComponent.createCartService(),
                  applicationComponent.accountSearchProvider.get());
        }

        /**
         * A new map and injector on every call.
         */
        public final DispatchingAndroidInjector<Object> buildInjector() {
            // The count given to the builder is the number of entries put below: the activities in
            // the build plus the 4 listing fragments and the track order sheet of this screen.
            // Keep the number in step when a key is added or removed.
            MapBuilder builderMapBuilder = new MapBuilder(18);
            ((Map) builderMapBuilder.map).put(SplashActivity.class, applicationComponent.splashActivityProvider);
            ((Map) builderMapBuilder.map).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityProvider);
            ((Map) builderMapBuilder.map).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjector);
            ((Map) builderMapBuilder.map).put(HelpActivity.class, applicationComponent.helpActivityProvider);
            ((Map) builderMapBuilder.map).put(FAQActivity.class, applicationComponent.faqActivityProvider);
            ((Map) builderMapBuilder.map).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityProvider);
            ((Map) builderMapBuilder.map).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builderMapBuilder.map).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjector);
            ((Map) builderMapBuilder.map).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjector);
            ((Map) builderMapBuilder.map).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjector);
            ((Map) builderMapBuilder.map).put(DeliveryFragment.class, deliveryFragmentInjector);
            ((Map) builderMapBuilder.map).put(TableFragment.class, tableFragmentInjector);
            ((Map) builderMapBuilder.map).put(VenueFragment.class, venueFragmentInjector);
            ((Map) builderMapBuilder.map).put(CateringFragment.class, cateringFragmentInjector);
            ((Map) builderMapBuilder.map).put(TrackOrderBottomSheet.class, trackOrderBottomSheetInjector);
            return DispatchingAndroidInjector_Factory.newInstance(builderMapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Injector for a TrackOrderBottomSheet opened from the history screen.
         */
        public static final class TrackOrderBottomSheetSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;

            /**
             * Only the component is kept; the subcomponent and sheet arguments select this
             * constructor.
             */
            public TrackOrderBottomSheetSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TrackOrderBottomSheet trackOrderBottomSheet) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * A wrong type fails at the cast; the sheet's viewModel field receives the scoped
             * image loader instance.
             */
            @Override
            public void inject(Object instance) {
                ((TrackOrderBottomSheet) instance).viewModel = applicationComponent.imageLoaderProvider.get();
            }
        }

        public static final class TrackOrderBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TrackOrderBottomSheetSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                TrackOrderBottomSheet trackOrderBottomSheet = (TrackOrderBottomSheet) instance;
                Objects.requireNonNull(trackOrderBottomSheet);
                return new TrackOrderBottomSheetSubcomponent(applicationComponent, transactionHistorySubcomponent, trackOrderBottomSheet);
            }
        }

        /**
         * Injector for the catering listing fragment.
         */
        public static final class CateringFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public CateringFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    CateringFragment cateringFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Throws ClassCastException for anything other than a CateringFragment.
             */
            @Override
            public void inject(Object instance) {
                CateringFragment cateringFragment = (CateringFragment) instance;
                // The fragment gets a fresh copy of the activity's 18-key map.
                DaggerFragment_MembersInjector.injectAndroidInjector(cateringFragment, transactionHistorySubcomponent.buildInjector());
                cateringFragment.navigator = applicationComponent.appNavigatorProvider.get();
                // A new reservation service, with its six ItemSource objects, per fragment
                // injection.
                cateringFragment.presenter = new CateringPresenter(ApplicationComponent.newHGReservationService(applicationComponent), AppBindingsModule.Companion.provideScopeHolder());
                cateringFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        public static final class CateringFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public CateringFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                CateringFragment cateringFragment = (CateringFragment) instance;
                Objects.requireNonNull(cateringFragment);
                return new CateringFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, cateringFragment);
            }
        }

        /**
         * Injector for the venue listing fragment; same shape as the catering one.
         */
        public static final class VenueFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public VenueFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    VenueFragment venueFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Throws ClassCastException for anything other than a VenueFragment.
             */
            @Override
            public void inject(Object instance) {
                VenueFragment venueFragment = (VenueFragment) instance;
                DaggerFragment_MembersInjector.injectAndroidInjector(venueFragment, transactionHistorySubcomponent.buildInjector());
                venueFragment.navigator = applicationComponent.appNavigatorProvider.get();
                // Presenter takes the reservation service first, then the scope holder.
                venueFragment.presenter = new VenuePresenter(ApplicationComponent.newHGReservationService(applicationComponent), AppBindingsModule.Companion.provideScopeHolder());
                venueFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        public static final class VenueFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public VenueFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                VenueFragment venueFragment = (VenueFragment) instance;
                Objects.requireNonNull(venueFragment);
                return new VenueFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, venueFragment);
            }
        }

        /**
         * Injector for the table listing fragment; same shape as the venue one.
         */
        public static final class TableFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TableFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TableFragment tableFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Throws ClassCastException for anything other than a TableFragment.
             */
            @Override
            public void inject(Object instance) {
                TableFragment tableFragment = (TableFragment) instance;
                DaggerFragment_MembersInjector.injectAndroidInjector(tableFragment, transactionHistorySubcomponent.buildInjector());
                tableFragment.navigator = applicationComponent.appNavigatorProvider.get();
                tableFragment.presenter = new TablePresenter(ApplicationComponent.newHGReservationService(applicationComponent), AppBindingsModule.Companion.provideScopeHolder());
                tableFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        public static final class TableFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TableFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                TableFragment tableFragment = (TableFragment) instance;
                Objects.requireNonNull(tableFragment);
                return new TableFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, tableFragment);
            }
        }

        /**
         * Injector for the delivery listing fragment, whose presenter takes the most services of
         * the four.
         */
        public static final class DeliveryFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public DeliveryFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    DeliveryFragment deliveryFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Throws ClassCastException for anything other than a DeliveryFragment.
             */
            @Override
            public void inject(Object instance) {
                DeliveryFragment deliveryFragment = (DeliveryFragment) instance;
                DaggerFragment_MembersInjector.injectAndroidInjector(deliveryFragment, transactionHistorySubcomponent.buildInjector());
                deliveryFragment.navigator = applicationComponent.appNavigatorProvider.get();
                // Argument order is order, address, cart, merchant and support services, then
                // scope holder, event registry and event publisher.
                deliveryFragment.presenter = new DeliveryPresenter(ApplicationComponent.newHGOrderService(applicationComponent), ApplicationComponent.newHGAddressService(applicationComponent), applicationComponent.createCartService(), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newSupportService(applicationComponent), AppBindingsModule.Companion.provideScopeHolder(), applicationComponent.accountSearchProvider.get(), applicationComponent.eventPublisherProvider.get());
                deliveryFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        public static final class DeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public DeliveryFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                DeliveryFragment deliveryFragment = (DeliveryFragment) instance;
                Objects.requireNonNull(deliveryFragment);
                return new DeliveryFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, deliveryFragment);
            }
        }
    }

    /**
     * Builds the transaction history subcomponent for one activity instance.
     */
    public static final class TransactionHistoryActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        public TransactionHistoryActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            TransactionHistoryActivity transactionHistoryActivity = (TransactionHistoryActivity) instance;
            Objects.requireNonNull(transactionHistoryActivity);
            return new TransactionHistoryActivitySubcomponent(applicationComponent, transactionHistoryActivity);
        }
    }

    /**
     * Hands out a new factory of TransactionHistoryActivity's injector on each get().
     */
    public static final class TransactionHistoryActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public TransactionHistoryActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new TransactionHistoryActivitySubcomponentFactory(component);
        }
    }

    /**
     * Injector for TransactionHistoryDetailsActivity. It adds the TrackOrderBottomSheet factory to
     * the activity factories in the build.
     */
    public static final class TransactionHistoryDetailsActivitySubcomponent implements AndroidInjector {
        /**
         * A reference to this subcomponent, fixed at construction.
         */
        public final TransactionHistoryDetailsActivitySubcomponent self = this;
        public final ApplicationComponent appComponent;
        /**
         * Set in the constructor to a lambda capturing this subcomponent; the map built in inject
         * reads it.
         */
        public Provider<Object> trackOrderBottomSheetFactoryProvider;

        public TransactionHistoryDetailsActivitySubcomponent(ApplicationComponent appComponent,
            TransactionHistoryDetailsActivity activity) {
            this.appComponent = appComponent;
            this.trackOrderBottomSheetFactoryProvider = () -> new TrackOrderBottomSheetSubcomponentFactory(appComponent, this);
        }

        /**
         * Builds its map inside inject, so every injection makes a new 34-key map.
         */
        @Override
        public void inject(Object activityInstance) {
            // Throws ClassCastException for anything other than a
            // TransactionHistoryDetailsActivity.
            TransactionHistoryDetailsActivity activity = (TransactionHistoryDetailsActivity) activityInstance;
            // The count matches the entries put below: the activities in the build plus
            // TrackOrderBottomSheet. Keep the number in step with the puts.
            MapBuilder builder = new MapBuilder(34);
            ((Map) builder.map).put(SplashActivity.class, appComponent.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, appComponent.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, appComponent.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, appComponent.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, appComponent.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, appComponent.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, appComponent.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, appComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, appComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, appComponent.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, appComponent.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, appComponent.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, appComponent.selectLocationActivityInjector);
            ((Map) builder.map).put(AuthenticationActivity.class, appComponent.authenticationActivityInjector);
            ((Map) builder.map).put(SetPasswordForSignUpActivity.class, appComponent.setPasswordForSignUpActivityProvider);
            ((Map) builder.map).put(VerificationForSignUpActivity.class, appComponent.verificationForSignUpActivityInjector);
            ((Map) builder.map).put(ForgotPasswordActivity.class, appComponent.forgotPasswordActivityProvider);
            ((Map) builder.map).put(SetNewPasswordActivity.class, appComponent.setNewPasswordActivityProvider);
            ((Map) builder.map).put(ReservationListActivity.class, appComponent.reservationListActivityProvider);
            ((Map) builder.map).put(ReservationHomeActivity.class, appComponent.reservationHomeActivityInjector);
            ((Map) builder.map).put(ReservationFormActivity.class, appComponent.reservationFormActivityInjector);
            ((Map) builder.map).put(AddToCartActivity.class, appComponent.addToCartActivityProvider);
            ((Map) builder.map).put(FoodDeliveryMenuActivity.class, appComponent.foodDeliveryMenuActivityProvider);
            ((Map) builder.map).put(EditPersonalDetailsActivity.class, appComponent.editPersonalDetailsActivityInjector);
            ((Map) builder.map).put(ChangeMobileNumberActivity.class, appComponent.changeMobileNumberActivityInjector);
            ((Map) builder.map).put(ProfileActivity.class, appComponent.profileActivityInjector);
            ((Map) builder.map).put(TransactionHistoryActivity.class, appComponent.transactionHistoryActivityInjector);
            ((Map) builder.map).put(ServicesHomeActivity.class, appComponent.servicesHomeActivityInjector);
            ((Map) builder.map).put(NotificationsActivity.class, appComponent.notificationsActivityProvider);
            ((Map) builder.map).put(CartActivity.class, appComponent.cartActivityInjector);
            ((Map) builder.map).put(CheckoutActivity.class, appComponent.checkoutActivityInjector);
            ((Map) builder.map).put(AddressActivity.class, appComponent.addressActivityInjector);
            ((Map) builder.map).put(TransactionHistoryDetailsActivity.class, appComponent.transactionHistoryDetailsActivityInjector);
            ((Map) builder.map).put(TrackOrderBottomSheet.class, trackOrderBottomSheetFactoryProvider);
            // The activity's injector carries all thirty-three activities and the track-order
            // sheet.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap()));
            activity.navigator = appComponent.appNavigatorProvider.get();
            // The one scoped image loader.
            activity.imageLoader = appComponent.imageLoaderProvider.get();
            // A new presenter is built on every inject, with fresh services from the new* factories. The
            // mapper wraps the context read at inject time.
            activity.presenter = new TransactionHistoryDetailsPresenter(
                SubscriptionSettingsFactory.provideSubscriptionSettings(),
                appComponent.createCartService(),
                ApplicationComponent.newHGMerchantService(appComponent),
                ApplicationComponent.newHGOrderService(appComponent),
                ApplicationComponent.newHGProfileService(appComponent),
                ApplicationComponent.newHGAddressService(appComponent),
                ApplicationComponent.newHGReservationService(appComponent),
                ApplicationComponent.newSupportService(appComponent),
                appComponent.accountSearchProvider.get(),
                appComponent.eventPublisherProvider.get(),
                new TransactionDetailsMapper(appComponent.contextProvider.get()));
        }

        /**
         * Injector for a TrackOrderBottomSheet opened from the details screen; same behaviour as
         * the history screen's sheet.
         */
        public static final class TrackOrderBottomSheetSubcomponent implements AndroidInjector {
            public final ApplicationComponent appComponent;

            public TrackOrderBottomSheetSubcomponent(ApplicationComponent appComponent,
                TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent, TrackOrderBottomSheet sheet) {
                this.appComponent = appComponent;
            }

            /**
             * A wrong type fails at the cast; the sheet's viewModel field receives the scoped
             * image loader.
             */
            @Override
            public void inject(Object instance) {
                ((TrackOrderBottomSheet) instance).viewModel = appComponent.imageLoaderProvider.get();
            }
        }

        public static final class TrackOrderBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent appComponent;
            public final TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent;

            public TrackOrderBottomSheetSubcomponentFactory(ApplicationComponent appComponent,
                TransactionHistoryDetailsActivitySubcomponent detailsSubcomponent) {
                this.appComponent = appComponent;
                this.detailsSubcomponent = detailsSubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                TrackOrderBottomSheet sheet = (TrackOrderBottomSheet) instance;
                Objects.requireNonNull(sheet);
                return new TrackOrderBottomSheetSubcomponent(appComponent, detailsSubcomponent, sheet);
            }
        }
    }

    public static final class TransactionHistoryDetailsActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent appComponent;

        public TransactionHistoryDetailsActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            TransactionHistoryDetailsActivity activity = (TransactionHistoryDetailsActivity) instance;
            Objects.requireNonNull(activity);
            return new TransactionHistoryDetailsActivitySubcomponent(appComponent, activity);
        }
    }

    /**
     * Hands out a new factory of TransactionHistoryDetailsActivity's injector on each get().
     */
    public static final class TransactionHistoryDetailsActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public TransactionHistoryDetailsActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new TransactionHistoryDetailsActivitySubcomponentFactory(component);
        }
    }

  /**
   * Per-activity injector for ServicesHomeActivity and its sticker, carousel, verification and
   * change-number dialogs.
   */
  public static final class ServicesHomeActivitySubcomponent implements AndroidInjector {
    /**
     * A reference to this subcomponent, fixed at construction.
     */
    public final ServicesHomeActivitySubcomponent self = this;

    public final ApplicationComponent appComponent;

    public Provider<Object> stickerDialogFactoryProvider;

    public Provider<Object> carouselDialogFactoryProvider;

    public Provider<Object> verificationBottomSheetDialogFactoryProvider;

    public Provider<Object> changeMobileNumberDialogInjector;

    /**
     * The activity argument selects this constructor; inject receives the activity again.
     */
    public ServicesHomeActivitySubcomponent(ApplicationComponent appComponent, ServicesHomeActivity activity) {
      this.appComponent = appComponent;
      // Assigned before any dispatchingAndroidInjectorOfActivity() call, which puts them into the map.
      stickerDialogFactoryProvider = () -> new StickerDialogSubcomponentFactory(appComponent, this);
      carouselDialogFactoryProvider = () -> new CarouselDialogSubcomponentFactory(appComponent, this);
      verificationBottomSheetDialogFactoryProvider = () -> new VerificationBottomSheetDialogSubcomponentFactory(appComponent, this);
      // The verification sheet opens this dialog on the activity's fragment manager.
      changeMobileNumberDialogInjector = () -> (AndroidInjector.Factory) dialog -> new ChangeMobileNumberDialogInjector(appComponent, this, (ChangeMobileNumberDialog) Objects.requireNonNull(dialog));
    }

    /**
     * Throws ClassCastException for anything other than a ServicesHomeActivity.
     */
    @Override
    public void inject(Object instance) {
      ServicesHomeActivity activity = (ServicesHomeActivity) instance;
      // The activity's injector holds only the four dialog keys; no activity keys are in it.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfActivity());
      activity.navigator = appComponent.appNavigatorProvider.get();
      activity.selectLocationNavCommand = new SelectLocationLauncher();
      activity.authenticateLocationNavCommand = new AuthenticationLauncher();
      // Three launchers are new for each injection.
      activity.addAddressNavCommand = new AddressPickerLauncher();
      // Arguments are positional, in ServicesHomePresenter's constructor order.
      activity.presenter = new ServicesHomePresenter(AppBindingsModule.Companion.provideScopeHolder(),
          ApplicationComponent.newSessionStateChecker(appComponent), ApplicationComponent.newHGAddressService(appComponent),
          ApplicationComponent.newHGProfileService(appComponent), appComponent.hgQuoteServiceProvider.get(),
          ApplicationComponent.newStickerService(appComponent), appComponent.createCartService(), new GreetingProvider(),
          ApplicationComponent.newHGProductService(appComponent), ApplicationComponent.newServiceAreaService(appComponent),
          ApplicationComponent.newSubscriptionService(appComponent), ApplicationComponent.newElribexNotificationService(appComponent),
          ApplicationComponent.newHGMerchantService(appComponent), ApplicationComponent.newInitializeProvider(appComponent),
          new SyncDeviceTokenProvider(new SyncDeviceTokenUseCase(appComponent.createHttpHandler(), appComponent.deviceTokenRepositoryProvider.get())),
          appComponent.accountSearchProvider.get(), new TransactionDetailsMapper(appComponent.applicationProvider.get()),
          ApplicationComponent.newHGOrderService(appComponent));
      // The one scoped image loader.
      activity.imageLoader = appComponent.imageLoaderProvider.get();
    }

    /**
     * The activities' injector factories, with the three dialog keys pointing at this
     * subcomponent's own providers.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfActivity() {
      // Four dialog keys only; a fresh map on every call.
      MapBuilder builder = new MapBuilder(4);
      ((Map) builder.map).put(StickerDialog.class, stickerDialogFactoryProvider);
      ((Map) builder.map).put(CarouselDialog.class, carouselDialogFactoryProvider);
      ((Map) builder.map).put(VerificationBottomSheetDialog.class, verificationBottomSheetDialogFactoryProvider);
      ((Map) builder.map).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogInjector);
      return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
    }

    public static final class StickerDialogSubcomponent implements AndroidInjector {
      public final ApplicationComponent appComponent;

      public final ServicesHomeActivitySubcomponent servicesHomeSubcomponent;

      public StickerDialogSubcomponent(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent, StickerDialog dialog) {
        this.appComponent = appComponent;
        this.servicesHomeSubcomponent = servicesHomeSubcomponent;
      }

      /**
       * Throws ClassCastException for anything other than a StickerDialog.
       */
      @Override
      public void inject(Object instance) {
        StickerDialog dialog = (StickerDialog) instance;
        // The dialog gets a fresh copy of the four-key dialog map.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, servicesHomeSubcomponent.dispatchingAndroidInjectorOfActivity());
        dialog.navigator = appComponent.appNavigatorProvider.get();
      }
    }

    public static final class StickerDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;

      public final ServicesHomeActivitySubcomponent servicesHomeSubcomponent;

      public StickerDialogSubcomponentFactory(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent) {
        this.appComponent = appComponent;
        this.servicesHomeSubcomponent = servicesHomeSubcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        StickerDialog dialog = (StickerDialog) instance;
        Objects.requireNonNull(dialog);
        return new StickerDialogSubcomponent(appComponent, servicesHomeSubcomponent, dialog);
      }
    }

    public static final class CarouselDialogSubcomponent implements AndroidInjector {
      public final ApplicationComponent appComponent;

      public final ServicesHomeActivitySubcomponent servicesHomeSubcomponent;

      public CarouselDialogSubcomponent(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent, CarouselDialog dialog) {
        this.appComponent = appComponent;
        this.servicesHomeSubcomponent = servicesHomeSubcomponent;
      }

      /**
       * Throws ClassCastException for anything other than a CarouselDialog.
       */
      @Override
      public void inject(Object instance) {
        CarouselDialog dialog = (CarouselDialog) instance;
        // Same four-key map as the sticker dialog; the carousel dialog gets no navigator, only the
        // image loader.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, servicesHomeSubcomponent.dispatchingAndroidInjectorOfActivity());
        dialog.imageLoader = appComponent.imageLoaderProvider.get();
      }
    }

    public static final class CarouselDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;

      public final ServicesHomeActivitySubcomponent servicesHomeSubcomponent;

      public CarouselDialogSubcomponentFactory(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent) {
        this.appComponent = appComponent;
        this.servicesHomeSubcomponent = servicesHomeSubcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        CarouselDialog dialog = (CarouselDialog) instance;
        Objects.requireNonNull(dialog);
        return new CarouselDialogSubcomponent(appComponent, servicesHomeSubcomponent, dialog);
      }
    }

    public static final class VerificationBottomSheetDialogSubcomponent implements AndroidInjector {
      public final ApplicationComponent appComponent;

      /**
       * Only the component is kept; the sheet gets no android injector.
       */
      public VerificationBottomSheetDialogSubcomponent(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent,
          VerificationBottomSheetDialog dialog) {
        this.appComponent = appComponent;
      }

      /**
       * Throws ClassCastException for anything other than a VerificationBottomSheetDialog.
       */
      @Override
      public void inject(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        dialog.presenter = new VerificationBottomsheetPresenter(
            ApplicationComponent.newHGProfileService(appComponent),
            SubscriptionSettingsFactory.provideSubscriptionSettings(),
            ApplicationComponent.newVerificationService(appComponent),
            appComponent.eventPublisherProvider.get());
        // scopeProvider receives the shared navigator instance.
        dialog.scopeProvider = appComponent.appNavigatorProvider.get();
      }
    }

    public static final class VerificationBottomSheetDialogSubcomponentFactory
        implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;

      public final ServicesHomeActivitySubcomponent servicesHomeSubcomponent;

      public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent appComponent,
          ServicesHomeActivitySubcomponent servicesHomeSubcomponent) {
        this.appComponent = appComponent;
        this.servicesHomeSubcomponent = servicesHomeSubcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        Objects.requireNonNull(dialog);
        return new VerificationBottomSheetDialogSubcomponent(appComponent, servicesHomeSubcomponent, dialog);
      }
    }

    public static final class ChangeMobileNumberDialogInjector implements AndroidInjector {
      public final ApplicationComponent parent;

      public final ServicesHomeActivitySubcomponent parentSubcomponent;

      public ChangeMobileNumberDialogInjector(ApplicationComponent parent, ServicesHomeActivitySubcomponent parentSubcomponent, ChangeMobileNumberDialog seedInstance) {
        this.parent = parent;
        this.parentSubcomponent = parentSubcomponent;
      }

      /**
       * Throws ClassCastException for anything other than a ChangeMobileNumberDialog.
       */
      @Override
      public void inject(Object instance) {
        ChangeMobileNumberDialog changeMobileNumberDialog = (ChangeMobileNumberDialog) instance;
        // The dialog gets a fresh table from the same subcomponent, so anything it hosts
        // resolves through the activity's dialogs.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(changeMobileNumberDialog, parentSubcomponent.dispatchingAndroidInjectorOfActivity());
        changeMobileNumberDialog.navigator = parent.appNavigatorProvider.get();
      }
    }
  }

  public static final class ServicesHomeActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public ServicesHomeActivitySubcomponentFactory(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Wrong types fail at the cast; null fails at requireNonNull.
     */
    @Override
    public AndroidInjector create(Object instance) {
      ServicesHomeActivity activity = (ServicesHomeActivity) instance;
      Objects.requireNonNull(activity);
      return new ServicesHomeActivitySubcomponent(appComponent, activity);
    }
  }

  /**
   * Per-activity injector for NotificationsActivity and its details dialog.
   */
  public static final class NotificationsSubcomponent implements AndroidInjector {
    /**
     * A reference to this subcomponent, fixed at construction.
     */
    public final NotificationsSubcomponent self = this;

    public final ApplicationComponent appComponent;

    public Provider<Object> notificationDetailsInjectorProvider;

    /**
     * Sets the dialog provider to a lambda capturing this subcomponent.
     */
    public NotificationsSubcomponent(ApplicationComponent appComponent,
        NotificationsActivity notificationsActivity) {
      this.appComponent = appComponent;
      this.notificationDetailsInjectorProvider = () -> new NotificationDetailsDialogInjectorFactory(appComponent, this);
    }

    /**
     * Throws ClassCastException for anything other than a NotificationsActivity.
     */
    @Override
    public void inject(Object instance) {
      NotificationsActivity activity = (NotificationsActivity) instance;
      // The activity's injector holds only the details-dialog key.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfActivity());
      activity.navigator = appComponent.appNavigatorProvider.get();
      // Argument order is subscription settings, then notification, product, merchant and order
      // services, session checker, profile service and pending-overlay service.
      activity.presenter = new NotificationPresenter(SubscriptionSettingsFactory.provideSubscriptionSettings(),
          ApplicationComponent.newElribexNotificationService(appComponent),
          ApplicationComponent.newHGProductService(appComponent),
          ApplicationComponent.newHGMerchantService(appComponent),
          ApplicationComponent.newHGOrderService(appComponent),
          ApplicationComponent.newSessionStateChecker(appComponent),
          ApplicationComponent.newHGProfileService(appComponent),
          ApplicationComponent.newHGPendingOrdersOverlayService(appComponent));
      activity.imageLoader = appComponent.imageLoaderProvider.get();
    }

    // This screen's own dialog; the activities are injected through the application's injector.
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfActivity() {
      // One key; a fresh map on every call.
      MapBuilder builder = new MapBuilder(1);
      ((Map) builder.map).put(NotificationDetailsDialog.class, notificationDetailsInjectorProvider);
      return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
    }

    public static final class NotificationDetailsDialogInjector implements AndroidInjector {
      public final ApplicationComponent appComponent;

      public final NotificationsSubcomponent notificationsSubcomponent;

      public NotificationDetailsDialogInjector(ApplicationComponent appComponent,
          NotificationsSubcomponent notificationsSubcomponent, NotificationDetailsDialog dialog) {
        this.appComponent = appComponent;
        this.notificationsSubcomponent = notificationsSubcomponent;
      }

      /**
       * Throws ClassCastException for anything other than a NotificationDetailsDialog.
       */
      @Override
      public void inject(Object instance) {
        NotificationDetailsDialog dialog = (NotificationDetailsDialog) instance;
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, notificationsSubcomponent.dispatchingAndroidInjectorOfActivity());
        // The dialog gets its own new notification service, separate from the activity
        // presenter's.
        dialog.service = ApplicationComponent.newElribexNotificationService(appComponent);
        dialog.scopeProvider = SubscriptionSettingsFactory.provideSubscriptionSettings();
        dialog.imageLoader = appComponent.imageLoaderProvider.get();
      }
    }

    public static final class NotificationDetailsDialogInjectorFactory implements AndroidInjector.Factory {
      public final ApplicationComponent appComponent;

      public final NotificationsSubcomponent notificationsSubcomponent;

      public NotificationDetailsDialogInjectorFactory(ApplicationComponent appComponent,
          NotificationsSubcomponent notificationsSubcomponent) {
        this.appComponent = appComponent;
        this.notificationsSubcomponent = notificationsSubcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        NotificationDetailsDialog dialog = (NotificationDetailsDialog) instance;
        Objects.requireNonNull(dialog);
        return new NotificationDetailsDialogInjector(appComponent, notificationsSubcomponent, dialog);
      }
    }
  }

  public static final class NotificationsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public NotificationsInjectorFactory(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Wrong types fail at the cast; null fails at requireNonNull.
     */
    @Override
    public AndroidInjector create(Object instance) {
      NotificationsActivity activity = (NotificationsActivity) instance;
      Objects.requireNonNull(activity);
      return new NotificationsSubcomponent(appComponent, activity);
    }
  }

  /** Hands out a new factory of ServicesHomeActivity's injector on each get(). */
  public static final class FoodDeliveryHomeActivitySubcomponent implements AndroidInjector {
    /**
     * A reference to this subcomponent, fixed at construction; this injector serves
     * FoodDeliveryHomeActivity and its three dialogs.
     */
    public final FoodDeliveryHomeActivitySubcomponent self = this;

    public final ApplicationComponent applicationComponent;

    /**
     * Factory provider for the verification sheet; the next field serves the recommend-restaurant
     * dialog.
     */
    public Provider<Object> firstInjectorProvider;

    public Provider<Object> secondInjectorProvider;

    public Provider<Object> changeMobileNumberDialogFactoryProvider;

    /**
     * All three dialog providers are set here as lambdas capturing this subcomponent.
     */
    public FoodDeliveryHomeActivitySubcomponent(ApplicationComponent applicationComponent, FoodDeliveryHomeActivity activity) {
      this.applicationComponent = applicationComponent;
      // Each get() returns a new factory over this same subcomponent.
      firstInjectorProvider = () -> new VerificationBottomSheetDialogSubcomponentFactory(applicationComponent, this);
      secondInjectorProvider = () -> new RecommendRestaurantDialogSubcomponentFactory(applicationComponent, this);
      // The verification sheet opens this dialog on the activity's fragment manager.
      changeMobileNumberDialogFactoryProvider = () -> (AndroidInjector.Factory) dialog -> instance -> {
        // The change-number dialog gets a fresh copy of the three-key dialog map.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector((ChangeMobileNumberDialog) instance, buildInjector());
        ((ChangeMobileNumberDialog) instance).navigator = applicationComponent.appNavigatorProvider.get();
      };
    }

    /**
     * Throws ClassCastException for anything other than a FoodDeliveryHomeActivity.
     */
    @Override
    public void inject(Object instance) {
      FoodDeliveryHomeActivity activity = (FoodDeliveryHomeActivity) instance;
      // The activity's injector holds only the three dialog keys.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, buildInjector());

      activity.navigator = applicationComponent.appNavigatorProvider.get();

      // Short alias for the component.
      ApplicationComponent component = applicationComponent;
      // Arguments are positional and must follow the FoodDeliveryHomePresenter constructor order.
      activity.presenter = new FoodDeliveryHomePresenter(AppBindingsModule.Companion.provideScopeHolder(), new ElribexAdvertisementService(new FetchAdvertisementsInteractor(component.createHttpHandler(), new FetchFoodDeliveryCarouselsUseCase(component.createHttpHandler(), component.createItemSource()), new FetchMustTryUseCase(component.createHttpHandler(), component.createItemSource()), new FetchPromosUseCase(component.createHttpHandler(), component.createItemSource()), new FetchSponsoredUseCase(component.createHttpHandler(), component.createItemSource()))), applicationComponent.createCartService(), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newHGProfileService(applicationComponent), ApplicationComponent.newSessionStateChecker(applicationComponent), ApplicationComponent.newStickerService(applicationComponent), ApplicationComponent.newHGProductService(applicationComponent), ApplicationComponent.newHGAddressService(applicationComponent), ApplicationComponent.newSlackService(applicationComponent), ApplicationComponent.newServiceAreaService(applicationComponent), ApplicationComponent.newHGOrderService(applicationComponent), ApplicationComponent.newElribexNotificationService(applicationComponent), ApplicationComponent.newInitializeProvider(applicationComponent), applicationComponent.accountSearchProvider.get(), applicationComponent.eventPublisherProvider.get(), ApplicationComponent.newHGDeliveryService(applicationComponent), ApplicationComponent.newSettingsHolder(applicationComponent), ApplicationComponent.newHGPendingOrdersOverlayService(applicationComponent));
      // The one scoped image loader.
      activity.imageLoader = applicationComponent.imageLoaderProvider.get();
      // This is a separate scope holder from the one passed to the presenter above.
      activity.scopeProvider = AppBindingsModule.Companion.provideScopeHolder();
      activity.selectLocationNavCommand = new SelectLocationLauncher();
      activity.authenticateNavCommand = new AuthenticationLauncher();
      // Three launchers are new for each injection.
      activity.addAddressNavCommand = new AddressPickerLauncher();
    }

    // Maps this screen's dialogs to the provider of their injector factory.
    public final DispatchingAndroidInjector<Object> buildInjector() {
      // Three dialog keys; a fresh map each call.
      MapBuilder builder = new MapBuilder(3);
      ((Map) builder.map).put(VerificationBottomSheetDialog.class, firstInjectorProvider);
      ((Map) builder.map).put(RecommendRestaurantDialog.class, secondInjectorProvider);
      ((Map) builder.map).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogFactoryProvider);
      return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
    }

    public static final class RecommendRestaurantDialogSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      /**
       * Keeps the parent subcomponent so the dialog can be given the same map.
       */
      public RecommendRestaurantDialogSubcomponentImpl(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent, RecommendRestaurantDialog instance) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      /**
       * Throws ClassCastException for anything other than a RecommendRestaurantDialog.
       */
      @Override
      public void inject(Object instance) {
        RecommendRestaurantDialog dialog = (RecommendRestaurantDialog) instance;
        // The dialog gets the parent activity's map, including both dialog entries, so anything it
        // injects resolves the same way its activity would. The map is rebuilt on every call.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, subcomponent.buildInjector());
        dialog.navigator = applicationComponent.appNavigatorProvider.get();
        // A fresh AppConfig for each dialog injection.
        dialog.appBuildInformation = applicationComponent.createAppConfig();
      }
    }

    public static final class RecommendRestaurantDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      public RecommendRestaurantDialogSubcomponentFactory(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        RecommendRestaurantDialog dialog = (RecommendRestaurantDialog) instance;
        Objects.requireNonNull(dialog);
        return new RecommendRestaurantDialogSubcomponentImpl(applicationComponent, subcomponent, dialog);
      }
    }

    public static final class VerificationBottomSheetDialogSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;

      /**
       * Only the component is kept; the sheet gets no android injector.
       */
      public VerificationBottomSheetDialogSubcomponentImpl(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent, VerificationBottomSheetDialog instance) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * Throws ClassCastException for anything other than a VerificationBottomSheetDialog.
       */
      @Override
      public void inject(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        // Argument order is profile service, subscription settings, verification service, event
        // publisher.
        dialog.presenter = new VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(applicationComponent), applicationComponent.eventPublisherProvider.get());
        // scopeProvider receives the shared navigator instance.
        dialog.scopeProvider = applicationComponent.appNavigatorProvider.get();
      }
    }

    public static final class VerificationBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
      public final ApplicationComponent applicationComponent;

      public final FoodDeliveryHomeActivitySubcomponent subcomponent;

      public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent applicationComponent, FoodDeliveryHomeActivitySubcomponent subcomponent) {
        this.applicationComponent = applicationComponent;
        this.subcomponent = subcomponent;
      }

      /**
       * Wrong types fail at the cast; null fails at requireNonNull.
       */
      @Override
      public AndroidInjector create(Object instance) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
        Objects.requireNonNull(dialog);
        return new VerificationBottomSheetDialogSubcomponentImpl(applicationComponent, subcomponent, dialog);
      }
    }
  }

  public static final class FoodDeliveryHomeActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent applicationComponent;

    public FoodDeliveryHomeActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Wrong types fail at the cast; null fails at requireNonNull.
     */
    @Override
    public AndroidInjector create(Object instance) {
      FoodDeliveryHomeActivity activity = (FoodDeliveryHomeActivity) instance;
      Objects.requireNonNull(activity);
      return new FoodDeliveryHomeActivitySubcomponent(applicationComponent, activity);
    }
  }

  public static final class FoodDeliveryHomeActivityInjectorProvider implements Provider<Object> {
    public final ApplicationComponent component;

    public FoodDeliveryHomeActivityInjectorProvider(ApplicationComponent component) {
      this.component = component;
    }

    /**
     * Returns a new factory holding only the component.
     */
    @Override
    public Object get() {
      return new FoodDeliveryHomeActivitySubcomponentFactory(component);
    }
  }

  // Subcomponent of SearchAccountActivity and its placeholder and results fragments.
  public static final class SearchAccountActivitySubcomponentImpl implements AndroidInjector {
    /**
     * Keeps the component for the shared services.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Set in the constructor to a lambda factory that rejects null and casts before creating the
     * fragment's injector.
     */
    public Provider<Object> searchAccountPlaceHolderFragmentSubcomponentFactoryProvider;
    public Provider<Object> searchAccountResultsFragmentSubcomponentFactoryProvider;
    /**
     * One broadcaster per activity subcomponent, because this field holds a DoubleCheck provider.
     */
    public Provider<EventBroadcaster> eventBroadcasterProvider;

    public SearchAccountActivitySubcomponentImpl(ApplicationComponent applicationComponent, SearchAccountActivity activity) {
      this.applicationComponent = applicationComponent;
      searchAccountPlaceHolderFragmentSubcomponentFactoryProvider = () -> (AndroidInjector.Factory) fragment -> new SearchAccountPlaceHolderFragmentSubcomponentImpl(applicationComponent, this, (SearchAccountPlaceHolderFragment) Objects.requireNonNull(fragment));
      searchAccountResultsFragmentSubcomponentFactoryProvider = () -> (AndroidInjector.Factory) fragment -> new SearchAccountResultsFragmentSubcomponentImpl(applicationComponent, this, (SearchAccountResultsFragment) Objects.requireNonNull(fragment));
      // Built once per activity subcomponent, so the activity's presenter and the fragments'
      // presenters draw from this one broadcaster.
      eventBroadcasterProvider = DoubleCheck.provider(EventBroadcaster::new);
    }

    /**
     * Throws ClassCastException for anything other than a SearchAccountActivity.
     */
    @Override
    public void inject(Object instance) {
      SearchAccountActivity activity = (SearchAccountActivity) instance;
      // The injector handed to the activity lists its two fragments, which is how those
      // fragments reach their own subcomponents.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
      activity.navigator = applicationComponent.appNavigatorProvider.get();
      // Argument order is scope holder, broadcaster, merchant service, event registry.
      activity.presenter = new SearchAccountPresenter(AppBindingsModule.Companion.provideScopeHolder(), eventBroadcasterProvider.get(), ApplicationComponent.newHGMerchantService(applicationComponent), applicationComponent.accountSearchProvider.get());
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Two fragment keys; a fresh map each call.
      MapBuilder mapBuilder = new MapBuilder(2);
      ((Map) mapBuilder.map).put(SearchAccountPlaceHolderFragment.class, searchAccountPlaceHolderFragmentSubcomponentFactoryProvider);
      ((Map) mapBuilder.map).put(SearchAccountResultsFragment.class, searchAccountResultsFragmentSubcomponentFactoryProvider);
      return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
    }

    public static final class SearchAccountResultsFragmentSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;
      public final SearchAccountActivitySubcomponentImpl searchAccountActivitySubcomponentImpl;

      public SearchAccountResultsFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchAccountActivitySubcomponentImpl searchAccountActivitySubcomponentImpl, SearchAccountResultsFragment fragment) {
        this.applicationComponent = applicationComponent;
        this.searchAccountActivitySubcomponentImpl = searchAccountActivitySubcomponentImpl;
      }

      /**
       * Throws ClassCastException for anything other than a SearchAccountResultsFragment.
       */
      @Override
      public void inject(Object instance) {
        SearchAccountResultsFragment fragment = (SearchAccountResultsFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, searchAccountActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        fragment.navigator = applicationComponent.appNavigatorProvider.get();
        // Argument order is recent-search service, scope holder, broadcaster, merchant service;
        // the recent-search service is app-scoped.
        fragment.presenter = new SearchAccountResultsPresenter(applicationComponent.hgRecentSearchServiceProvider.get(), AppBindingsModule.Companion.provideScopeHolder(), searchAccountActivitySubcomponentImpl.eventBroadcasterProvider.get(), ApplicationComponent.newHGMerchantService(applicationComponent));
        // The one scoped image loader.
        fragment.imageLoader = applicationComponent.imageLoaderProvider.get();
      }
    }

    /**
     * Injects the account-search placeholder fragment: its presenter reads and removes recent
     * searches and hands a chosen one to the activity's event broadcaster.
     */
    public static final class SearchAccountPlaceHolderFragmentSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;
      public final SearchAccountActivitySubcomponentImpl searchAccountActivitySubcomponentImpl;

      public SearchAccountPlaceHolderFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchAccountActivitySubcomponentImpl searchAccountActivitySubcomponentImpl, SearchAccountPlaceHolderFragment fragment) {
        this.applicationComponent = applicationComponent;
        this.searchAccountActivitySubcomponentImpl = searchAccountActivitySubcomponentImpl;
      }

      /**
       * Throws ClassCastException for anything other than a SearchAccountPlaceHolderFragment.
       */
      @Override
      public void inject(Object instance) {
        SearchAccountPlaceHolderFragment fragment = (SearchAccountPlaceHolderFragment) instance;
        // The fragment gets a fresh copy of the two-key fragment map.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, searchAccountActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        fragment.navigator = applicationComponent.appNavigatorProvider.get();
        // Argument order is broadcaster, recent-search service, scope holder.
        fragment.presenter = new SearchAccountPlaceHolderPresenter(searchAccountActivitySubcomponentImpl.eventBroadcasterProvider.get(), applicationComponent.hgRecentSearchServiceProvider.get(), AppBindingsModule.Companion.provideScopeHolder());
      }
    }
  }

  public static final class SearchAccountActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent applicationComponent;

    public SearchAccountActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Wrong types fail at the cast; null fails at requireNonNull.
     */
    @Override
    public AndroidInjector create(Object instance) {
      SearchAccountActivity activity = (SearchAccountActivity) instance;
      Objects.requireNonNull(activity);
      return new SearchAccountActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  // Subcomponent of SearchProductActivity and its placeholder and results fragments.
  public static final class SearchProductActivitySubcomponentImpl implements AndroidInjector {
    public final ApplicationComponent applicationComponent;
    public Provider<Object> searchProductPlaceHolderFragmentSubcomponentFactoryProvider;
    public Provider<Object> searchProductResultsFragmentSubcomponentFactoryProvider;
    public Provider<Broadcaster> broadcasterProvider;

    public SearchProductActivitySubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivity activity) {
      this.applicationComponent = applicationComponent;
      // Both fragment factories are lambdas that reject null, then cast, then create the injector.
      searchProductPlaceHolderFragmentSubcomponentFactoryProvider = () -> (AndroidInjector.Factory) fragment -> new SearchProductPlaceHolderFragmentSubcomponentImpl(applicationComponent, this, (SearchProductPlaceHolderFragment) Objects.requireNonNull(fragment));
      searchProductResultsFragmentSubcomponentFactoryProvider = () -> (AndroidInjector.Factory) fragment -> new SearchProductResultsFragmentSubcomponentImpl(applicationComponent, this, (SearchProductResultsFragment) Objects.requireNonNull(fragment));
      // Built once per activity subcomponent, so the activity's SearchPresenter and both
      // fragments' presenters draw from this one broadcaster.
      broadcasterProvider = DoubleCheck.provider(Broadcaster::new);
    }

    /**
     * Throws ClassCastException for anything other than a SearchProductActivity.
     */
    @Override
    public void inject(Object instance) {
      SearchProductActivity activity = (SearchProductActivity) instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
      activity.navigator = applicationComponent.appNavigatorProvider.get();
      // Argument order is scope holder, broadcaster.
      activity.presenter = new SearchPresenter(AppBindingsModule.Companion.provideScopeHolder(), broadcasterProvider.get());
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Two fragment keys; a fresh map each call.
      MapBuilder mapBuilder = new MapBuilder(2);
      ((Map) mapBuilder.map).put(SearchProductPlaceHolderFragment.class, searchProductPlaceHolderFragmentSubcomponentFactoryProvider);
      ((Map) mapBuilder.map).put(SearchProductResultsFragment.class, searchProductResultsFragmentSubcomponentFactoryProvider);
      return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
    }

    public static final class SearchProductResultsFragmentSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;
      public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

      public SearchProductResultsFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl, SearchProductResultsFragment fragment) {
        this.applicationComponent = applicationComponent;
        this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
      }

      /**
       * Throws ClassCastException for anything other than a SearchProductResultsFragment.
       */
      @Override
      public void inject(Object instance) {
        SearchProductResultsFragment fragment = (SearchProductResultsFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, searchProductActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        fragment.navigator = applicationComponent.appNavigatorProvider.get();
        // Argument order is recent-search service, scope holder, broadcaster, product service,
        // cart service.
        fragment.presenter = new SearchProductResultsPresenter(applicationComponent.hgRecentSearchServiceProvider.get(), AppBindingsModule.Companion.provideScopeHolder(), searchProductActivitySubcomponentImpl.broadcasterProvider.get(), ApplicationComponent.newHGProductService(applicationComponent), applicationComponent.createCartService());
        fragment.imageLoader = applicationComponent.imageLoaderProvider.get();
      }
    }

    /**
     * Injects the product-search placeholder fragment: its presenter reads and removes recent
     * searches and hands a chosen one to the activity's broadcaster.
     */
    public static final class SearchProductPlaceHolderFragmentSubcomponentImpl implements AndroidInjector {
      public final ApplicationComponent applicationComponent;
      public final SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl;

      public SearchProductPlaceHolderFragmentSubcomponentImpl(ApplicationComponent applicationComponent, SearchProductActivitySubcomponentImpl searchProductActivitySubcomponentImpl, SearchProductPlaceHolderFragment fragment) {
        this.applicationComponent = applicationComponent;
        this.searchProductActivitySubcomponentImpl = searchProductActivitySubcomponentImpl;
      }

      /**
       * Throws ClassCastException for anything other than a SearchProductPlaceHolderFragment.
       */
      @Override
      public void inject(Object instance) {
        SearchProductPlaceHolderFragment fragment = (SearchProductPlaceHolderFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, searchProductActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        fragment.navigator = applicationComponent.appNavigatorProvider.get();
        // Argument order is broadcaster, recent-search service, scope holder.
        fragment.presenter = new SearchProductPlaceHolderPresenter(searchProductActivitySubcomponentImpl.broadcasterProvider.get(), applicationComponent.hgRecentSearchServiceProvider.get(), AppBindingsModule.Companion.provideScopeHolder());
      }
    }
  }

  public static final class SearchProductActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponent applicationComponent;

    public SearchProductActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Wrong types fail at the cast; null fails at requireNonNull.
     */
    @Override
    public AndroidInjector create(Object instance) {
      SearchProductActivity activity = (SearchProductActivity) instance;
      Objects.requireNonNull(activity);
      return new SearchProductActivitySubcomponentImpl(applicationComponent, activity);
    }
  }

  public static final class ServicesHomeActivityInjectorProvider implements Provider<Object> {
    public final ApplicationComponent component;

    public ServicesHomeActivityInjectorProvider(ApplicationComponent component) {
      this.component = component;
    }

    /**
     * Returns a new factory holding only the component.
     */
    @Override
    public Object get() {
      return new ServicesHomeActivitySubcomponentFactory(component);
    }
  }

    /**
     * Per-activity injector for CartActivity and its verification sheet and change-number dialog.
     */
    public static final class CartActivitySubcomponentImpl implements AndroidInjector {
        /**
         * A reference to this subcomponent, fixed at construction.
         */
        public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> verificationBottomSheetDialogFactoryProvider;
        public Provider<Object> changeMobileNumberDialogFactoryProvider;

        public CartActivitySubcomponentImpl(ApplicationComponent applicationComponent, CartActivity activity) {
            this.applicationComponent = applicationComponent;
            // Both providers are set in the constructor, so they are in place before inject can
            // build the activity's injector.
            verificationBottomSheetDialogFactoryProvider = new CartVerificationDialogFactoryProvider(this);
            changeMobileNumberDialogFactoryProvider = new CartChangeMobileNumberDialogFactoryProvider(this);
        }

        /**
         * Throws ClassCastException for anything other than a CartActivity.
         */
        @Override
        public void inject(Object instance) {
            CartActivity injectedInstance = (CartActivity) instance;
            // Uses this subcomponent's own injector, not the component-wide one, so the dialog
            // providers created above can be reached from the activity.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectedInstance, createDispatchingInjector());
            injectedInstance.navigator = applicationComponent.appNavigatorProvider.get();
            injectedInstance.imageLoader = applicationComponent.imageLoaderProvider.get();
            // Argument order is cart service, session checker, delivery, merchant, address,
            // service-area and profile services, initializer, subscription settings, event
            // registry and event publisher.
            injectedInstance.presenter = new CartPresenter(applicationComponent.createCartService(), ApplicationComponent.newSessionStateChecker(applicationComponent), ApplicationComponent.newHGDeliveryService(applicationComponent), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newHGAddressService(applicationComponent), ApplicationComponent.newServiceAreaService(applicationComponent), ApplicationComponent.newHGProfileService(applicationComponent), ApplicationComponent.newInitializeProvider(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), applicationComponent.accountSearchProvider.get(), applicationComponent.eventPublisherProvider.get());
            // A new launcher per injection.
            injectedInstance.authenticateNavCommand = new AuthenticationLauncher();
        }

        /**
         * Builds a new map and a new DispatchingAndroidInjector on every call, with no caching.
         * All activity keys map to the application component's providers. Only the two dialog keys
         * map to this subcomponent's fields.
         */
        public final DispatchingAndroidInjector<Object> createDispatchingInjector() {
            // Five keys: three activities and two dialogs.
            MapBuilder builder = new MapBuilder(5);
            ((Map) builder.map).put(AuthenticationActivity.class, applicationComponent.authenticationActivityInjector);
            ((Map) builder.map).put(AddToCartActivity.class, applicationComponent.addToCartActivityProvider);
            ((Map) builder.map).put(CartActivity.class, applicationComponent.cartActivityInjector);
            ((Map) builder.map).put(VerificationBottomSheetDialog.class, verificationBottomSheetDialogFactoryProvider);
            ((Map) builder.map).put(ChangeMobileNumberDialog.class, changeMobileNumberDialogFactoryProvider);
            Map classKeyMap = builder.build();
            Map stringKeyMap = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(classKeyMap, stringKeyMap);
        }

        public static final class ChangeMobileNumberDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            /**
             * Keeps the cart subcomponent so the dialog gets the cart's map.
             */
            public ChangeMobileNumberDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, ChangeMobileNumberDialog dialog) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            /**
             * Throws ClassCastException for anything other than a ChangeMobileNumberDialog.
             */
            @Override
            public void inject(Object instance) {
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                // Anything the dialog injects in turn resolves through the cart's map.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, cartActivitySubcomponentImpl.createDispatchingInjector());
                dialog.navigator = applicationComponent.appNavigatorProvider.get();
            }
        }

        public static final class ChangeMobileNumberDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            public ChangeMobileNumberDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                ChangeMobileNumberDialog dialog = (ChangeMobileNumberDialog) instance;
                Objects.requireNonNull(dialog);
                return new ChangeMobileNumberDialogSubcomponentImpl(applicationComponent, cartActivitySubcomponentImpl, dialog);
            }
        }

        public static final class VerificationBottomSheetDialogSubcomponentImpl implements AndroidInjector {
            public final ApplicationComponent applicationComponent;

            /**
             * Only the component is kept; the sheet gets no android injector.
             */
            public VerificationBottomSheetDialogSubcomponentImpl(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl, VerificationBottomSheetDialog dialog) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Throws ClassCastException for anything other than a VerificationBottomSheetDialog.
             */
            @Override
            public void inject(Object instance) {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                // Builds a new presenter on every injection, with the same four arguments in the
                // same order as ProfileActivitySubcomponentImpl.createVerificationPresenter.
                dialog.presenter = new VerificationBottomsheetPresenter(ApplicationComponent.newHGProfileService(applicationComponent), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(applicationComponent), applicationComponent.eventPublisherProvider.get());
                // scopeProvider receives the shared navigator instance.
                dialog.scopeProvider = applicationComponent.appNavigatorProvider.get();
            }
        }

        public static final class VerificationBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            public VerificationBottomSheetDialogSubcomponentFactory(ApplicationComponent applicationComponent,
                    CartActivitySubcomponentImpl cartActivitySubcomponentImpl) {
                this.applicationComponent = applicationComponent;
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) instance;
                Objects.requireNonNull(dialog);
                return new VerificationBottomSheetDialogSubcomponentImpl(applicationComponent, cartActivitySubcomponentImpl, dialog);
            }
        }

        /** Hands out a new factory of VerificationBottomSheetDialog's injector under this cart screen on each get(). */
        public static final class CartVerificationDialogFactoryProvider implements Provider<Object> {
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            public CartVerificationDialogFactoryProvider(CartActivitySubcomponentImpl cartActivitySubcomponentImpl) {
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            /**
             * Returns a new factory carrying the same cart subcomponent.
             */
            @Override
            public Object get() {
                return new VerificationBottomSheetDialogSubcomponentFactory(cartActivitySubcomponentImpl.applicationComponent, cartActivitySubcomponentImpl);
            }
        }

        /** Hands out a new factory of ChangeMobileNumberDialog's injector under this cart screen on each get(). */
        public static final class CartChangeMobileNumberDialogFactoryProvider implements Provider<Object> {
            public final CartActivitySubcomponentImpl cartActivitySubcomponentImpl;

            public CartChangeMobileNumberDialogFactoryProvider(CartActivitySubcomponentImpl cartActivitySubcomponentImpl) {
                this.cartActivitySubcomponentImpl = cartActivitySubcomponentImpl;
            }

            /**
             * Returns a new factory carrying the same cart subcomponent.
             */
            @Override
            public Object get() {
                return new ChangeMobileNumberDialogSubcomponentFactory(cartActivitySubcomponentImpl.applicationComponent, cartActivitySubcomponentImpl);
            }
        }
    }

    public static final class CartActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        public CartActivitySubcomponentFactory(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            CartActivity activity = (CartActivity) instance;
            Objects.requireNonNull(activity);
            return new CartActivitySubcomponentImpl(applicationComponent, activity);
        }
    }

    /**
     * Hands out a new factory of CartActivity's injector on each get().
     */
    public static final class CartActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public CartActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new CartActivitySubcomponentFactory(component);
        }
    }

    /**
     * Subcomponent for one address screen: the activity and its four fragments, and the
     * suggest-your-area dialog that the pin screen opens, get their injectors from its map.
     */
    public static final class AddressActivitySubcomponent implements AndroidInjector {
        public final ApplicationComponent component;

        /**
         * Unlike the other subcomponents, it is created without the activity; the factory only
         * checks the activity.
         */
        public AddressActivitySubcomponent(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than an AddressActivity; no presenter is
         * set on the activity itself.
         */
        @Override
        public void inject(Object seedInstance) {
            AddressActivity addressActivity = (AddressActivity) seedInstance;
            // The activity gets the 30-key map, which is how its fragments and dialog reach
            // injectFragment.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(addressActivity, buildInjector());
            addressActivity.navigator = component.appNavigatorProvider.get();
        }

        /**
         * Builds a new dispatching injector on every call: the activities in the build, the four
         * fragments and the dialog.
         */
        public final DispatchingAndroidInjector<Object> buildInjector() {
            // Short alias for the component.
            ApplicationComponent c = component;
            // Twenty-five activities, the four fragments and the dialog make 30 entries.
            MapBuilder builder = new MapBuilder(30);
            ((Map) builder.map).put(SplashActivity.class, c.splashActivityProvider);
            ((Map) builder.map).put(ChangePasswordActivity.class, c.changePasswordActivityProvider);
            ((Map) builder.map).put(ReportProblemActivity.class, c.reportProblemActivityInjector);
            ((Map) builder.map).put(HelpActivity.class, c.helpActivityProvider);
            ((Map) builder.map).put(FAQActivity.class, c.faqActivityProvider);
            ((Map) builder.map).put(MaintenanceActivity.class, c.maintenanceActivityInjector);
            ((Map) builder.map).put(ReservationCheckoutActivity.class, c.reservationCheckoutActivityProvider);
            ((Map) builder.map).put(VerifyNewMobileNumberActivity.class, c.verifyNewMobileNumberActivityInjector);
            ((Map) builder.map).put(VerificationForForgotPasswordActivity.class, c.verificationForForgotPasswordActivityInjector);
            ((Map) builder.map).put(BusinessDetailsActivity.class, c.businessDetailsActivityInjector);
            ((Map) builder.map).put(DeleteMyAccountActivity.class, c.deleteMyAccountActivityInjector);
            ((Map) builder.map).put(WelcomeActivity.class, c.welcomeActivityInjector);
            ((Map) builder.map).put(SelectLocationActivity.class, c.selectLocationActivityInjector);
            ((Map) builder.map).put(AuthenticationActivity.class, c.authenticationActivityInjector);
            ((Map) builder.map).put(SetPasswordForSignUpActivity.class, c.setPasswordForSignUpActivityProvider);
            ((Map) builder.map).put(VerificationForSignUpActivity.class, c.verificationForSignUpActivityInjector);
            ((Map) builder.map).put(ForgotPasswordActivity.class, c.forgotPasswordActivityProvider);
            ((Map) builder.map).put(SetNewPasswordActivity.class, c.setNewPasswordActivityProvider);
            ((Map) builder.map).put(ReservationListActivity.class, c.reservationListActivityProvider);
            ((Map) builder.map).put(ReservationFormActivity.class, c.reservationFormActivityInjector);
            ((Map) builder.map).put(AddToCartActivity.class, c.addToCartActivityProvider);
            ((Map) builder.map).put(EditPersonalDetailsActivity.class, c.editPersonalDetailsActivityInjector);
            ((Map) builder.map).put(ChangeMobileNumberActivity.class, c.changeMobileNumberActivityInjector);
            ((Map) builder.map).put(ProfileActivity.class, c.profileActivityInjector);
            ((Map) builder.map).put(AddressActivity.class, c.addressActivityInjector);
            // One provider serves all five child keys; its factory ignores the instance passed to
            // create and always returns this subcomponent's injectFragment.
            Provider<Object> fragments = () -> (AndroidInjector.Factory) instance -> this::injectFragment;
            ((Map) builder.map).put(AddressesFragment.class, fragments);
            ((Map) builder.map).put(CompleteOrEditAddressFragment.class, fragments);
            ((Map) builder.map).put(PinAddressFragment.class, fragments);
            ((Map) builder.map).put(ViewAddressFragment.class, fragments);
            ((Map) builder.map).put(SuggestYourAreaDialog.class, fragments);
            // A fresh map on every call.
            return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
        }

        /**
         * Each injection makes a new presenter; the fragments get this subcomponent's map as their
         * own injector.
         */
        public final void injectFragment(Object seedInstance) {
            // Shadows the field with a local copy.
            ApplicationComponent component = this.component;
            // The dialog is checked first because it is not a DaggerFragment, so the fragment
            // casts below would throw for it.
            if (seedInstance instanceof SuggestYourAreaDialog) {
                SuggestYourAreaDialog dialog = (SuggestYourAreaDialog) seedInstance;
                // The dialog gets a fresh copy of the 30-key map.
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, buildInjector());
                dialog.navigator = component.appNavigatorProvider.get();
                // A fresh AppConfig for each dialog injection.
                dialog.appBuildInformation = component.createAppConfig();
                return;
            }
            // Every remaining instance must be a DaggerFragment and an HGBaseFragment, or the
            // casts throw ClassCastException.
            DaggerFragment_MembersInjector.injectAndroidInjector((dagger.android.support.DaggerFragment) seedInstance, buildInjector());
            ((net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment) seedInstance).navigator = component.appNavigatorProvider.get();
            // Which presenter is built depends on the fragment's class; anything not matched by
            // the first three checks falls through to the view-address branch.
            if (seedInstance instanceof AddressesFragment) {
                ((AddressesFragment) seedInstance).presenter = new AddressPresenter(
                        newHGAddressService(component),
                        AppBindingsModule.Companion.provideScopeHolder(),
                        newSessionStateChecker(component),
                        new AddressSorter(),
                        component.accountSearchProvider.get());
            } else if (seedInstance instanceof CompleteOrEditAddressFragment) {
                // This branch also sets map bounds and the image loader.
                CompleteOrEditAddressFragment fragment = (CompleteOrEditAddressFragment) seedInstance;
                // Argument order is address service, scope holder, event publisher, service-area
                // service, cart service.
                fragment.presenter = new CompleteOrEditAddressPresenter(
                        newHGAddressService(component),
                        AppBindingsModule.Companion.provideScopeHolder(),
                        component.eventPublisherProvider.get(),
                        newServiceAreaService(component),
                        component.createCartService());
                // Map bounds come from AppBindingsModule.
                fragment.appGoogleMapRequirement = AppBindingsModule.Companion.provideBounds();
                fragment.imageLoader = component.imageLoaderProvider.get();
            } else if (seedInstance instanceof PinAddressFragment) {
                ((PinAddressFragment) seedInstance).presenter = new PinAddressPresenter(
                        newServiceAreaService(component),
                        AppBindingsModule.Companion.provideScopeHolder(),
                        component.hgLocationServiceProvider.get(),
                        newSlackService(component),
                        newHGMerchantService(component));
            } else {
                // Any other fragment type throws ClassCastException here.
                ViewAddressFragment fragment = (ViewAddressFragment) seedInstance;
                // Argument order is scope holder, address service, event publisher, event
                // registry.
                fragment.presenter = new ViewAddressPresenter(
                        AppBindingsModule.Companion.provideScopeHolder(),
                        newHGAddressService(component),
                        component.eventPublisherProvider.get(),
                        component.accountSearchProvider.get());
                fragment.imageLoader = component.imageLoaderProvider.get();
                // Map bounds come from AppBindingsModule.
                fragment.appGoogleMapRequirement = AppBindingsModule.Companion.provideBounds();
            }
        }
    }

    /**
     * Hands out a factory of AddressActivity's injector on each get().
     */
    public static final class AddressActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public AddressActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory lambda each call.
         */
        @Override
        public Object get() {
            return (AndroidInjector.Factory) instance -> {
                // A wrong type fails at the cast inside requireNonNull; null passes the cast and
                // then fails there.
                Objects.requireNonNull((AddressActivity) instance);
                return new AddressActivitySubcomponent(component);
            };
        }
    }

    /**
     * Injects FoodDeliveryMenuActivity with a presenter over cart, product, merchant, profile,
     * category and favorite services.
     */
    public static final class FoodDeliveryMenuActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public FoodDeliveryMenuActivitySubcomponentImpl(ApplicationComponent component, FoodDeliveryMenuActivity activity) {
            this.component = component;
        }

        /**
         * Throws ClassCastException for anything other than a FoodDeliveryMenuActivity.
         */
        @Override
        public void inject(Object instance) {
            FoodDeliveryMenuActivity activity = (FoodDeliveryMenuActivity) instance;
            // A fresh app-wide injector for the activity's children.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.createActivityInjector());
            activity.navigator = component.appNavigatorProvider.get();
            // Each service is built anew for this injection.
            HGCartService cartService = component.createCartService();
            SessionStateChecker sessionStateChecker = ApplicationComponent.newSessionStateChecker(component);
            HGProductService productService = ApplicationComponent.newHGProductService(component);
            HGMerchantService merchantService = ApplicationComponent.newHGMerchantService(component);
            HGProfileService profileService = ApplicationComponent.newHGProfileService(component);
            // Short alias for the component.
            ApplicationComponent appComponent = component;
            // Each of the four category use cases gets its own createHttpHandler() result and its
            // own get() from the category repository provider. Whether those four calls return
            // shared objects is decided by the providers, so changing the repository's scope
            // changes whether the use cases share state.
            CategoryListInteractor categoryListInteractor = new CategoryListInteractor(appComponent.createHttpHandler(), appComponent.categoryRepositoryProvider.get());
            // categoryRepositoryProvider is DoubleCheck-wrapped in the constructor, so these reads
            // all return one repository, while each use case gets its own handler.
            ClearCategoriesInteractor clearCategoriesInteractor = new ClearCategoriesInteractor(appComponent.createHttpHandler(), appComponent.categoryRepositoryProvider.get());
            DownloadCategoriesByAccountUseCase downloadByAccount = new DownloadCategoriesByAccountUseCase(appComponent.createHttpHandler(), appComponent.categoryRepositoryProvider.get());
            DownloadCategoriesUseCase downloadCategories = new DownloadCategoriesUseCase(appComponent.createHttpHandler(), appComponent.categoryRepositoryProvider.get());
            // Arguments are positional and must follow HGCategoryService's parameter order: clear,
            // list, download by account, then download all.
            HGCategoryService categoryService = new HGCategoryService(clearCategoriesInteractor, categoryListInteractor,
                    downloadByAccount, downloadCategories);
            // A new favorites service over the scoped favorites repository.
            HGFavoriteService favoriteService = ApplicationComponent.newHGFavoriteService(component);
            // Argument order is cart, session checker, product, merchant, profile, category and
            // favorite services, then scope holder and event registry.
            activity.presenter = new FoodDeliveryMenuPresenter(cartService, sessionStateChecker, productService,
                    merchantService, profileService, categoryService, favoriteService,
                    AppBindingsModule.Companion.provideScopeHolder(), component.accountSearchProvider.get());
            // The one scoped image loader.
            activity.imageLoader = component.imageLoaderProvider.get();
        }
    }

    public static final class FoodDeliveryMenuActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent component;

        public FoodDeliveryMenuActivitySubcomponentFactory(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            FoodDeliveryMenuActivity activity = (FoodDeliveryMenuActivity) instance;
            Objects.requireNonNull(activity);
            return new FoodDeliveryMenuActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class FoodDeliveryMenuActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public FoodDeliveryMenuActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new FoodDeliveryMenuActivitySubcomponentFactory(component);
        }
    }
    /**
     * Injector for CheckoutActivity. Every inject builds its own set of services and presenter;
     * the payment method service combines the methods fetched through the API with the settings
     * read from remote config.
     */
    public static final class CheckoutActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Keeps the component for the services built in inject.
         */
        public final ApplicationComponent appComponent;
        /**
         * Both child providers are lambdas set in the constructor, capturing this subcomponent.
         */
        public Provider<Object> successDialogFactoryProvider;
        public Provider<Object> paymentMethodBottomsheetFactoryProvider;

        /**
         * The activity argument selects this constructor; inject receives the activity again.
         */
        public CheckoutActivitySubcomponentImpl(ApplicationComponent appComponent, CheckoutActivity activity) {
            this.appComponent = appComponent;
            successDialogFactoryProvider = () -> new SuccessDialogSubcomponentFactory(appComponent, this);
            paymentMethodBottomsheetFactoryProvider = () -> new PaymentMethodBottomsheetSubcomponentFactory(appComponent, this);
        }

        /**
         * Builds its two-key map inside inject, so each injection makes a new one.
         */
        @Override
        public void inject(Object activityInstance) {
            // Throws ClassCastException for anything other than a CheckoutActivity.
            CheckoutActivity activity = (CheckoutActivity) activityInstance;
            // DispatchingAndroidInjector finds a child's factory by its exact class: the sheet and the
            // dialog opened from this screen are injected through these two puts.
            MapBuilder builder = new MapBuilder(2);
            ((Map) builder.map).put(SuccessDialog.class, successDialogFactoryProvider);
            ((Map) builder.map).put(PaymentMethodBottomsheet.class, paymentMethodBottomsheetFactoryProvider);
            // The activity's injector holds only the success dialog and the payment sheet.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap()));
            // The one scoped navigator.
            activity.navigator = appComponent.appNavigatorProvider.get();
            // A new PaymentMethodRepository over the scoped api client is created for each
            // injection.
            HGPaymentMethodService paymentMethodService = new HGPaymentMethodService(
                new FetchPaymentMethodsUseCase(appComponent.createHttpHandler(), new PaymentMethodRepository(appComponent.apiClientProvider.get())),
                new FetchPaymentMethodSettingsUseCase(appComponent.createHttpHandler(), appComponent.remoteConfigRepositoryProvider.get()));
            // Argument order follows the CheckoutPresenter constructor.
            activity.presenter = new CheckoutPresenter(ApplicationComponent.newServiceAreaService(appComponent), ApplicationComponent.newHGAddressService(appComponent),
                ApplicationComponent.newHGDeliveryService(appComponent), ApplicationComponent.newStickerService(appComponent), appComponent.createCartService(),
                SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newHGMerchantService(appComponent), ApplicationComponent.newHGProfileService(appComponent),
                ApplicationComponent.newHGOrderService(appComponent), ApplicationComponent.newSettingsHolder(appComponent), appComponent.eventPublisherProvider.get(), paymentMethodService);
            // A new launcher per injection.
            activity.addAddressNavCommand = new AddressPickerLauncher();
        }

        public static final class PaymentMethodBottomsheetSubcomponent implements AndroidInjector {
            /**
             * The arguments select this constructor; nothing is stored.
             */
            public PaymentMethodBottomsheetSubcomponent(ApplicationComponent appComponent,
                CheckoutActivitySubcomponentImpl checkoutSubcomponent, PaymentMethodBottomsheet bottomsheet) {}

            /**
             * Checks the type only; a wrong type throws ClassCastException and no field of the
             * sheet is set.
             */
            @Override
            public void inject(Object instance) {
                PaymentMethodBottomsheet bottomsheet = (PaymentMethodBottomsheet) instance;
            }
        }

        public static final class PaymentMethodBottomsheetSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent appComponent;
            public final CheckoutActivitySubcomponentImpl checkoutSubcomponent;

            public PaymentMethodBottomsheetSubcomponentFactory(ApplicationComponent appComponent,
                CheckoutActivitySubcomponentImpl checkoutSubcomponent) {
                this.appComponent = appComponent;
                this.checkoutSubcomponent = checkoutSubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                PaymentMethodBottomsheet bottomsheet = (PaymentMethodBottomsheet) instance;
                Objects.requireNonNull(bottomsheet);
                return new PaymentMethodBottomsheetSubcomponent(appComponent, checkoutSubcomponent, bottomsheet);
            }
        }

        public static final class SuccessDialogSubcomponent implements AndroidInjector {
            /**
             * The arguments select this constructor; nothing is stored.
             */
            public SuccessDialogSubcomponent(ApplicationComponent appComponent,
                CheckoutActivitySubcomponentImpl checkoutSubcomponent, SuccessDialog dialog) {}

            /**
             * Checks the type only; a wrong type throws ClassCastException and no field of the
             * dialog is set.
             */
            @Override
            public void inject(Object instance) {
                SuccessDialog dialog = (SuccessDialog) instance;
            }
        }

        public static final class SuccessDialogSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent appComponent;
            public final CheckoutActivitySubcomponentImpl checkoutSubcomponent;

            public SuccessDialogSubcomponentFactory(ApplicationComponent appComponent,
                CheckoutActivitySubcomponentImpl checkoutSubcomponent) {
                this.appComponent = appComponent;
                this.checkoutSubcomponent = checkoutSubcomponent;
            }

            /**
             * Wrong types fail at the cast; null fails at requireNonNull.
             */
            @Override
            public AndroidInjector create(Object instance) {
                SuccessDialog dialog = (SuccessDialog) instance;
                Objects.requireNonNull(dialog);
                return new SuccessDialogSubcomponent(appComponent, checkoutSubcomponent, dialog);
            }
        }
    }

    public static final class CheckoutActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent appComponent;

        public CheckoutActivitySubcomponentFactory(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Wrong types fail at the cast; null fails at requireNonNull.
         */
        @Override
        public AndroidInjector create(Object instance) {
            CheckoutActivity activity = (CheckoutActivity) instance;
            Objects.requireNonNull(activity);
            return new CheckoutActivitySubcomponentImpl(appComponent, activity);
        }
    }

    public static final class CheckoutActivityInjectorProvider implements Provider<Object> {
        public final ApplicationComponent component;

        public CheckoutActivityInjectorProvider(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Returns a new factory holding only the component.
         */
        @Override
        public Object get() {
            return new CheckoutActivitySubcomponentFactory(component);
        }
    }

  /**
   * Per-activity injector for ReservationHomeActivity and its three dialogs.
   */
  public static final class ReservationHomeSubcomponent implements AndroidInjector {
    public final ApplicationComponent applicationComponent;

    /**
     * The three dialog providers all lead to injectDialog on this subcomponent.
     */
    public Provider<Object> recommendRestaurantsDialogInjector;

    public Provider<Object> recommendCateringDialogInjector;

    public Provider<Object> sendCateringInquiriesDialogInjector;

    /**
     * The activity argument selects this constructor; inject receives it again.
     */
    public ReservationHomeSubcomponent(ApplicationComponent applicationComponent, ReservationHomeActivity activity) {
      this.applicationComponent = applicationComponent;
      // The dialog providers are assigned in the constructor so that buildInjector never sees
      // them unset. Each hands out a factory whose injector fills the dialog from this subcomponent.
      this.recommendRestaurantsDialogInjector = () -> (AndroidInjector.Factory) dialog -> this::injectDialog;
      this.recommendCateringDialogInjector = () -> (AndroidInjector.Factory) dialog -> this::injectDialog;
      this.sendCateringInquiriesDialogInjector = () -> (AndroidInjector.Factory) dialog -> this::injectDialog;
    }

    /**
     * Throws ClassCastException for anything other than a ReservationHomeActivity.
     */
    @Override
    public void inject(Object instance) {
      ReservationHomeActivity activity = (ReservationHomeActivity) instance;
      // The activity's injector holds only the three dialog keys.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, buildInjector());
      activity.navigator = applicationComponent.appNavigatorProvider.get();
      // newHGReservationService is called four times: once for each loading strategy and once for
      // ReservationHomeServices itself. The strategy arguments follow the
      // ReservationHomePresenterFactory constructor order: venue, catering, table.
      activity.factoryHome = new ReservationHomeServices(AppBindingsModule.Companion.provideScopeHolder(),
          new ReservationHomePresenterFactory(new NorraRioLoadingStrategy(newHGReservationService(applicationComponent)),
              new CateringReservationLoadingStrategy(newHGReservationService(applicationComponent)),
              new TableReservationLoadingStrategy(newHGReservationService(applicationComponent))),
          newSessionStateChecker(applicationComponent), newHGMerchantService(applicationComponent), newSlackService(applicationComponent),
          newServiceAreaService(applicationComponent), newHGReservationService(applicationComponent), applicationComponent.accountSearchProvider.get());
      // The one scoped image loader.
      activity.imageLoader = applicationComponent.imageLoaderProvider.get();
      // A second provideScopeHolder() call, separate from the one in ReservationHomeServices.
      activity.scopeProvider = AppBindingsModule.Companion.provideScopeHolder();
      activity.reservationNavCommand = new ReservationFormLauncher();
      // The form and authentication launchers are new for each injection.
      activity.authenticateNavCommand = new AuthenticationLauncher();
    }

    /** This screen's dialogs, each to its injector's provider (the activities go through the application's map). */
    public final DispatchingAndroidInjector<Object> buildInjector() {
      // Three dialog keys; a fresh map each call.
      MapBuilder builder = new MapBuilder(3);
      ((Map) builder.map).put(RecommendRestaurantsDialog.class, recommendRestaurantsDialogInjector);
      ((Map) builder.map).put(RecommendCateringDialog.class, recommendCateringDialogInjector);
      ((Map) builder.map).put(SendCateringInquiriesDialog.class, sendCateringInquiriesDialogInjector);
      return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
    }

    /** The dialog gets this screen's injector and the navigator; the two recommend dialogs the app's build information too. */
    public final void injectDialog(Object instance) {
      // Throws ClassCastException for any dialog that is not an HGBaseDialogFragment.
      HGBaseDialogFragment dialog = (HGBaseDialogFragment) instance;
      // The dialog gets a fresh copy of the three-key dialog map.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, buildInjector());
      dialog.navigator = applicationComponent.appNavigatorProvider.get();
      // SendCateringInquiriesDialog matches neither check, so it gets only the injector and the
      // navigator.
      if (dialog instanceof RecommendRestaurantsDialog) {
        ((RecommendRestaurantsDialog) dialog).appBuildInformation = applicationComponent.createAppConfig();
      } else if (dialog instanceof RecommendCateringDialog) {
        ((RecommendCateringDialog) dialog).appBuildInformation = applicationComponent.createAppConfig();
      }
    }
  }

  /**
   * Hands out a factory of ReservationHomeActivity's injector on each get().
   */
  public static final class ReservationHomeActivityInjectorProvider implements Provider<Object> {
    public final ApplicationComponent component;

    public ReservationHomeActivityInjectorProvider(ApplicationComponent component) {
      this.component = component;
    }

    /**
     * Returns a new factory lambda each call.
     */
    @Override
    public Object get() {
      // requireNonNull runs before the cast, so null fails with NullPointerException and a wrong
      // type with ClassCastException.
      return (AndroidInjector.Factory) instance -> new ReservationHomeSubcomponent(component, (ReservationHomeActivity) Objects.requireNonNull(instance));
    }
  }
}
