package injection;

import android.app.Application;
import android.content.Context;
import java.util.Objects;

import javax.inject.Provider;
import cache.CacheManager;
import cart.CountCartQuantityUseCase;
import cart.SaveCartUseCase;
import app.cart2.CartRepository;
import app.claim.ClaimToggleInteractor;
import config.ChangeMobileNumberProvider;
import config.InitializeProvider;
import config.SessionStateChecker;
import dagger.android.AndroidInjector;
import devicetoken.DeviceTokenSource;
import app.di.ElribexModule;
import app.di.AppBindingsModule;
import app.errorhandling.ErrorHandlingProvider;
import app.eventbus.EventBusState;
import app.factory.ProductCache;
import merchant.data.MerchantSearchInteractor;
import notification.GetNotificationInteractor;
import address3.NotificationStore;
import session.SessionRepository;
import settings.AppSettings;
import storage.LocalStore;
import cipher.PreferenceStore;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.GetStoreHoursByDay;
import app.storehours.SaveQualeFen;
import tracking.ActivityTracker;
import userdata.UserDataStore;
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository;
import net.tornerel.hungrily.engine.core.address.domain.CheckAddressConflictingWithCartOwnerUseCase;
import net.tornerel.hungrily.engine.core.address.domain.CheckMerchantServingTheAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.CreateAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.DeleteAddressUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressByIdUseCase;
import net.tornerel.hungrily.engine.core.address.domain.FetchAddressesUseCase;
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
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackageFormDetailsUseCase;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesByIdUseCase;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesDetails;
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationByIdUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase;
import net.tornerel.hungrily.engine.core.catering.reservation.domain.SendCateringReservationUseCase;
import net.tornerel.hungrily.engine.core.changenumber.data.ChangeMobileNumberRepository;
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase;
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase;
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository;
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchOrderStatusesByOrderIdUseCase;
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository;
import net.tornerel.hungrily.engine.core.devicetoken.domain.RemoveDeviceTokenUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.FetchFavoritesUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase;
import net.tornerel.hungrily.engine.core.initialization.InitializeUseCase;
import net.tornerel.hungrily.engine.core.location.data.LocationRepository;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase;
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantsUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadComingSoonMerchantsUseCase;
import net.tornerel.hungrily.engine.core.notification.domain.FetchHungrilyNotificationsUseCase;
import net.tornerel.hungrily.engine.core.notification.domain.FetchNotShownHungrilyNotificationsUseCase;
import net.tornerel.hungrily.engine.core.order.data.OrderRepository;
import net.tornerel.hungrily.engine.core.order.domain.CopyOrderUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrderByIdUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrdersUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchMinifiedPendingOrderUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchOrderCountUseCase;
import net.tornerel.hungrily.engine.core.order.domain.FetchPendingOrdersUseCase;
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository;
import net.tornerel.hungrily.engine.core.ordermanifest.domain.SendOrderManifestUseCase;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase;
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase;
import net.tornerel.hungrily.engine.core.product.domain.SearchProductsUseCase;
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository;
import net.tornerel.hungrily.engine.core.profile.domain.DeleteCustomerAccountUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.LoadCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.UpdateProfileUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.ValidateDeletionCodeUseCase;
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase;
import net.tornerel.hungrily.engine.core.reference.data.ReferenceRepository;
import net.tornerel.hungrily.engine.core.reference.domain.FetchReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.GetReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.LoadReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.SaveReferenceUseCase;
import net.tornerel.hungrily.engine.core.reference.domain.UpdateReferenceUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchDeliveryTimeUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPendingOrdersOverlaySettings;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.IsFreeForNewCustomerUseCase;
import net.tornerel.hungrily.engine.core.session.domain.ChangeSessionLocationUseCase;
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository;
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase;
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository;
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository;
import net.tornerel.hungrily.engine.core.subscription.domain.FetchAccountsForServiceUseCase;
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableFormDetailsUseCase;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationByIdUseCase;
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationsUseCase;
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchNorraRioByIdUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase;
import net.tornerel.hungrily.engine.core.venue.reservation.domain.SendNorraRioUseCase;
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository;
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

/**
 * Wires the app's services by hand. Each static factory builds a fresh service with `new`, taking
 * shared pieces from the provider fields and the get… helpers. Constructor arguments are
 * positional, and many share a type (several use cases take the same repository), so swapping two
 * of one type still compiles but wires the wrong dependency.
 */
public final class AppModule implements AndroidInjector {
  /**
   * Points at this same instance. It lets the static factories and any code holding only a field
   * reference reach the other providers through one object.
   */
  public final AppModule appModule = this;
  /**
   * Held as a final field, so it must be assigned once in the constructor and is never replaced.
   */
  public final AppBindingsModule appBindingsModule;
  /**
   * Providers 1 to 26 are typed as Provider<Object>. Nothing in this class reads them, so a caller
   * must cast what get() returns.
   */
  public Provider<Object> injectorFactoryProvider1;
  public Provider<Object> injectorFactoryProvider2;
  public Provider<Object> injectorFactoryProvider3;
  public Provider<Object> injectorFactoryProvider4;
  public Provider<Object> injectorFactoryProvider5;
  public Provider<Object> injectorFactoryProvider6;
  public Provider<Object> injectorFactoryProvider7;
  public Provider<Object> injectorFactoryProvider8;
  public Provider<Object> injectorFactoryProvider9;
  public Provider<Object> injectorFactoryProvider10;
  public Provider<Object> injectorFactoryProvider11;
  public Provider<Object> injectorFactoryProvider12;
  public Provider<Object> injectorFactoryProvider13;
  public Provider<Object> injectorFactoryProvider14;
  public Provider<Object> injectorFactoryProvider15;
  public Provider<Object> injectorFactoryProvider16;
  public Provider<Object> injectorFactoryProvider17;
  public Provider<Object> injectorFactoryProvider18;
  public Provider<Object> injectorFactoryProvider19;
  public Provider<Object> injectorFactoryProvider20;
  public Provider<Object> injectorFactoryProvider21;
  public Provider<Object> injectorFactoryProvider22;
  public Provider<Object> injectorFactoryProvider23;
  public Provider<Object> injectorFactoryProvider24;
  public Provider<Object> injectorFactoryProvider25;
  public Provider<Object> injectorFactoryProvider26;
  /**
   * Each field below must be set before any static factory runs. Every factory calls get() on
   * these directly, and a field still null throws NullPointerException. Whether repeated get()
   * calls return one shared instance depends on how each provider is bound.
   */
  public Provider<EventBusState> eventBusStateProvider;
  public Provider<ProductCache> productCacheProvider;
  public Provider<Application> applicationProvider;
  public Provider<Context> contextProvider;
  public Provider<PreferenceStore> preferenceStoreProvider;
  public Provider<LocalStore> localStoreProvider;
  public Provider<SessionRepository> sessionRepositoryProvider;
  public Provider<SessionStateChecker> sessionStateCheckerProvider;
  public Provider<ActivityTracker> activityTrackerProvider;
  public Provider<AddressesRepository> addressesRepositoryProvider;
  public Provider<CartRepository> cartRepositoryProvider;
  public Provider<LocationRepository> locationRepositoryProvider;
  public Provider<ProfileRepository> profileRepositoryProvider;
  public Provider<UserDataStore> userDataStoreProvider;
  public Provider<StoreHoursRepository> storeHoursRepositoryProvider;
  public Provider<MerchantRepository> merchantRepositoryProvider;
  public Provider<CacheManager> cacheManagerProvider;
  public Provider<NotificationStore> notificationStoreProvider;
  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  public Provider<OrderRepository> orderRepositoryProvider;
  public Provider<DeliveryStatusesRepository> deliveryStatusesRepositoryProvider;
  public Provider<ReferenceRepository> referenceRepositoryProvider;
  public Provider<PointsRepository> pointsRepositoryProvider;
  public Provider<OrderManifestRepository> orderManifestRepositoryProvider;
  public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
  public Provider<CateringPackagesRepository> cateringPackagesRepositoryProvider;
  public Provider<VenuesRepository> venuesRepositoryProvider;
  public Provider<TableReservationRepository> tableReservationRepositoryProvider;
  public Provider<NorraRioRepository> norraRioRepositoryProvider;
  public Provider<CateringReservationRepository> cateringReservationRepositoryProvider;
  public Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;
  public Provider<FavoritesRepository> favoritesRepositoryProvider;
  public Provider<ChangeMobileNumberRepository> changeMobileNumberRepositoryProvider;

  /**
   * The notification store is read four times: once for each of the three use cases and once for
   * the service. With an unscoped binding these could be four distinct stores.
   */
  public static ElribexNotificationService getElribexNotificationService(AppModule appModule) {
    return new ElribexNotificationService(new FetchHungrilyNotificationsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.notificationStoreProvider.get()),
        new GetNotificationInteractor(appModule.getErrorHandlingProvider(), appModule.notificationStoreProvider.get()),
        new FetchNotShownHungrilyNotificationsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.notificationStoreProvider.get()), appModule.notificationStoreProvider.get());
  }

  /**
   * Builds ChangeSessionLocationUseCase twice, one for CreateAddressUseCase and one for
   * UpdateAddressUseCase, so the two never share an instance. getLoadAddressesUseCase is also
   * called twice, for the service and for CheckMerchantServingTheAddressUseCase.
   * FetchFilteredAddressUseCase takes the repository first and the error handler second, the
   * reverse of its siblings.
   */
  public static HGAddressService getHGAddressService(AppModule appModule) {
    return new HGAddressService(appModule.getLoadAddressesUseCase(),
        new CreateAddressUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get(), appModule.getGetDefaultAddressUseCase(),
        new ChangeSessionLocationUseCase(appModule.getErrorHandlingProvider(), appModule.getSessionRepository(), appModule.getSessionDataSource())),
        new GetAddressByIdUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get()), new DeleteAddressUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get()),
        new UpdateAddressUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get(),
        new ChangeSessionLocationUseCase(appModule.getErrorHandlingProvider(), appModule.getSessionRepository(), appModule.getSessionDataSource())), appModule.getGetDefaultAddressUseCase(),
        new FetchAddressByIdUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get()),
        new FetchFilteredAddressUseCase(appModule.addressesRepositoryProvider.get(), appModule.getErrorHandlingProvider()),
        new CheckAddressConflictingWithCartOwnerUseCase(appModule.getErrorHandlingProvider(), appModule.getCartCache(),
        new CheckMerchantServingTheAddressUseCase(appModule.getErrorHandlingProvider(), appModule.getLoadAddressesUseCase(),
        new FetchAvailableBarangaysByMerchantUseCase(appModule.getErrorHandlingProvider(), appModule.locationRepositoryProvider.get()))));
  }

  /**
   * Both use cases share the mobile-number repository. Only ChangeMobileNumberUseCase also takes
   * the profile repository.
   */
  public static ChangeMobileNumberProvider getChangeMobileNumberProvider(AppModule appModule) {
    return new ChangeMobileNumberProvider(new RequestToChangeMobileNumberUseCase(appModule.getErrorHandlingProvider(), appModule.changeMobileNumberRepositoryProvider.get()),
        new ChangeMobileNumberUseCase(appModule.getErrorHandlingProvider(), appModule.changeMobileNumberRepositoryProvider.get(), appModule.profileRepositoryProvider.get()));
  }

  /**
   * The delivery fee comes from a shared helper. Delivery time and the new-customer free flag are
   * both read from the remote config repository.
   */
  public static HGDeliveryService getHGDeliveryService(AppModule appModule) {
    return new HGDeliveryService(appModule.getFetchDeliveryFeeUseCase(), new FetchDeliveryTimeUseCase(appModule.getErrorHandlingProvider(), appModule.remoteConfigRepositoryProvider.get()),
        new IsFreeForNewCustomerUseCase(appModule.getErrorHandlingProvider(), appModule.remoteConfigRepositoryProvider.get()));
  }

  public static HGFavoriteService getHGFavoriteService(AppModule appModule) {
    return new HGFavoriteService(new FetchFavoritesUseCase(appModule.getErrorHandlingProvider(), appModule.favoritesRepositoryProvider.get()),
        new ToggleFavoriteProductUseCase(appModule.getErrorHandlingProvider(), appModule.favoritesRepositoryProvider.get()));
  }

  /**
   * The initialize graph nests the order-count and sticker-count use cases inside
   * AttemptToCacheUseCase. Those two counts are reachable only through that wrapper here, not as
   * direct arguments to InitializeUseCase.
   */
  public static InitializeProvider getInitializeProvider(AppModule appModule) {
    return new InitializeProvider(new InitializeUseCase(appModule.getErrorHandlingProvider(), appModule.getSessionRepository(), appModule.getFetchCustomerProfileUseCase(),
        new FetchAddressesUseCase(appModule.getErrorHandlingProvider(), appModule.addressesRepositoryProvider.get()), appModule.getUpdateCartLineItemsUseCase(), appModule.getUpdateServiceAreaTokenUseCase(),
        new AttemptToCacheUseCase(appModule.getErrorHandlingProvider(), new FetchOrderCountUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get()),
        new FetchStickersCountUseCase(appModule.getErrorHandlingProvider(), appModule.pointsRepositoryProvider.get()))));
  }

  public static HGLogoutService getHGLogoutService(AppModule appModule) {
    // The context is read twice. One copy goes to provideAppSettings and the other goes straight
    // to HGLogoutService.
    Context context = appModule.contextProvider.get();
    Context context1 = appModule.contextProvider.get();
    AppSettings appSettings = ElribexModule.INSTANCE.provideAppSettings(context1);
    // Turns a null AppSettings into an immediate NullPointerException while the logout service is
    // being built. Without it, the failure would surface only later, when the service uses its
    // settings.
    Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable @Provides method");
    UserDataStore userDataStore = appModule.userDataStoreProvider.get();
    CartRepository cartRepository = appModule.cartRepositoryProvider.get();
    PointsRepository pointsRepository = appModule.pointsRepositoryProvider.get();
    LocalStore localStore = appModule.localStoreProvider.get();
    FavoritesRepository favoritesRepository = appModule.favoritesRepositoryProvider.get();
    NotificationStore notificationStore = appModule.notificationStoreProvider.get();
    CacheManager cacheManager = appModule.cacheManagerProvider.get();
    // The device-token repository is fetched twice: once to pass in directly as a
    // DeviceTokenSource, and once to back RemoveDeviceTokenUseCase. Assigning it to
    // DeviceTokenSource requires DeviceTokenRepository to be of that type.
    DeviceTokenSource deviceTokenSource = appModule.deviceTokenRepositoryProvider.get();
    ErrorHandlingProvider errorHandlingProvider = appModule.getErrorHandlingProvider();
    DeviceTokenSource tokenSourceForRemoval = appModule.deviceTokenRepositoryProvider.get();
    RemoveDeviceTokenUseCase removeDeviceTokenUseCase = new RemoveDeviceTokenUseCase(errorHandlingProvider, tokenSourceForRemoval);
    // Argument order must match HGLogoutService's constructor. Several stores and repositories sit
    // side by side here.
    return new HGLogoutService(context, appSettings, userDataStore, cartRepository, pointsRepository, localStore, favoritesRepository, notificationStore, cacheManager, deviceTokenSource, removeDeviceTokenUseCase);
  }

  /**
   * LoadComingSoonMerchantsUseCase receives its own getLoadMerchantsUseCase() result, separate
   * from the one passed to the service. GetStoreHoursByDay is built fresh for this service only.
   */
  public static HGMerchantService getHGMerchantService(AppModule appModule) {
    return new HGMerchantService(new MerchantSearchInteractor(appModule.getErrorHandlingProvider(), appModule.merchantRepositoryProvider.get()),
        new FetchMerchantsUseCase(appModule.getErrorHandlingProvider(), appModule.merchantRepositoryProvider.get()), appModule.getFetchMerchantUseCase(), appModule.getLoadMerchantsUseCase(), appModule.getLoadMerchantUseCase(),
        new LoadComingSoonMerchantsUseCase(appModule.getErrorHandlingProvider(), appModule.getLoadMerchantsUseCase()), new GetStoreHoursByDay(appModule.getErrorHandlingProvider(), appModule.storeHoursRepositoryProvider.get()));
  }

  /**
   * Building the order service also builds a cart service through getHGCartService, so any failure
   * in the cart graph surfaces here. FetchDetailedOrderByIdUseCase is built twice: once for the
   * service and once inside CopyOrderUseCase. getFetchDeliveryStatusesByOrderIdsUseCase is called
   * three times, and getFetchMerchantUseCase twice.
   */
  public static HGOrderService getHGOrderService(AppModule appModule) {
    return new HGOrderService(new FetchOrderCountUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get()),
        new FetchDetailedOrdersUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchDeliveryStatusesByOrderIdsUseCase(), appModule.orderRepositoryProvider.get()),
        new FetchPendingOrdersUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get(), appModule.getFetchDeliveryStatusesByOrderIdsUseCase()),
        new FetchDetailedOrderByIdUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get()),
        new FetchOrderStatusesByOrderIdUseCase(appModule.getErrorHandlingProvider(), appModule.deliveryStatusesRepositoryProvider.get()),
        new FetchMinifiedPendingOrderUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get(), appModule.getFetchDeliveryStatusesByOrderIdsUseCase()),
        new CopyOrderUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchMerchantUseCase(), new FetchDetailedOrderByIdUseCase(appModule.getErrorHandlingProvider(), appModule.orderRepositoryProvider.get()),
        new FetchProductsByIdsUseCase(appModule.getErrorHandlingProvider(), appModule.getSemiCachedProductRepository()), new SaveCartUseCase(appModule.cartRepositoryProvider.get()), appModule.cartRepositoryProvider.get()),
        new SendOrderManifestUseCase(appModule.getErrorHandlingProvider(),
        new LoadReferenceUseCase(appModule.getErrorHandlingProvider(),
        new FetchReferenceUseCase(appModule.getErrorHandlingProvider(), new SaveReferenceUseCase(appModule.getErrorHandlingProvider(), appModule.referenceRepositoryProvider.get()), appModule.referenceRepositoryProvider.get()),
        new GetReferenceUseCase(appModule.getErrorHandlingProvider(), appModule.referenceRepositoryProvider.get())), appModule.getGetCustomerProfileUseCase(), appModule.getFetchDeliveryFeeUseCase(), appModule.getCartCache(), appModule.getUpdateCartLineItemsUseCase(),
        new UpdateReferenceUseCase(appModule.getErrorHandlingProvider(), appModule.referenceRepositoryProvider.get()), new ClaimToggleInteractor(appModule.getErrorHandlingProvider(), appModule.pointsRepositoryProvider.get()), appModule.getFetchMerchantUseCase(), appModule.getHGCartService(),
        appModule.orderManifestRepositoryProvider.get(), appModule.getManifestHelper()));
  }

  /**
   * The overlay service depends only on remote-config settings.
   */
  public static HGPendingOrdersOverlayService getHGPendingOrdersOverlayService(AppModule appModule) {
    return new HGPendingOrdersOverlayService(new FetchPendingOrdersOverlaySettings(appModule.getErrorHandlingProvider(), appModule.remoteConfigRepositoryProvider.get()));
  }

  /**
   * getFetchProductUseCase is called three times and getCartSyncUseCase twice. The search,
   * product-list and selected-product paths each hold their own result. Search and list share the
   * semi-cached product repository.
   */
  public static HGProductService getHGProductService(AppModule appModule) {
    return new HGProductService(new SearchProductsUseCase(appModule.getErrorHandlingProvider(), appModule.getSemiCachedProductRepository()), appModule.getFetchProductUseCase(),
        new FetchProductsUseCase(appModule.getErrorHandlingProvider(), appModule.getSemiCachedProductRepository()),
        new FetchSelectedProductUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchProductUseCase(), appModule.getSessionRepository(), appModule.getCartSyncUseCase(),
        new CheckProductModifierFromCartUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchProductUseCase(), appModule.getCartSyncUseCase()), appModule.getLoadMerchantUseCase(), new CountCartQuantityUseCase(appModule.cartRepositoryProvider.get())));
  }

  /**
   * getSaveCustomerProfileUseCase feeds both UpdateProfileUseCase and the service directly.
   * getGetCustomerProfileUseCase feeds both the update and load use cases. The verification,
   * deletion-code and account-deletion use cases all go through the profile repository alone.
   */
  public static HGProfileService getHGProfileService(AppModule appModule) {
    return new HGProfileService(new UpdateProfileUseCase(appModule.getErrorHandlingProvider(), appModule.profileRepositoryProvider.get(), appModule.getGetCustomerProfileUseCase(), appModule.getSaveCustomerProfileUseCase()),
        new LoadCustomerProfileUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchCustomerProfileUseCase(), appModule.getGetCustomerProfileUseCase()), appModule.getSaveCustomerProfileUseCase(),
        new ValidateVerificationCodeUseCase(appModule.getErrorHandlingProvider(), appModule.profileRepositoryProvider.get()),
        new FetchProfileVerificationCodeUseCase(appModule.getErrorHandlingProvider(), appModule.profileRepositoryProvider.get()),
        new ValidateDeletionCodeUseCase(appModule.getErrorHandlingProvider(), appModule.profileRepositoryProvider.get()),
        new DeleteCustomerAccountUseCase(appModule.getErrorHandlingProvider(), appModule.profileRepositoryProvider.get()));
  }

  /**
   * FetchVenueByIdUseCase and FetchCateringPackagesByIdUseCase are each built twice: once inside a
   * form-details use case and once as the last two service arguments. The store-hours repository
   * is read four times for the load/download chain under the catering form.
   */
  public static HGReservationService getHGReservationService(AppModule appModule) {
    return new HGReservationService(new FetchCateringPackagesDetails(appModule.getErrorHandlingProvider(),
        new FetchCateringPackagesUseCase(appModule.getErrorHandlingProvider(), appModule.cateringPackagesRepositoryProvider.get()), appModule.getLoadMerchantUseCase()),
        new FetchVenueListDetailsUseCase(appModule.getErrorHandlingProvider(), appModule.getLoadMerchantUseCase(), new FetchVenuesUseCase(appModule.getErrorHandlingProvider(), appModule.venuesRepositoryProvider.get())),
        new FetchVenueFormDetailsUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchMerchantUseCase(), new FetchVenueByIdUseCase(appModule.getErrorHandlingProvider(), appModule.venuesRepositoryProvider.get()),
        appModule.getCryptoHelper()),
        new FetchCateringPackageFormDetailsUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchMerchantUseCase(),
        new FetchCateringPackagesByIdUseCase(appModule.getErrorHandlingProvider(), appModule.cateringPackagesRepositoryProvider.get()),
        new LoadStoreHoursByAccountUseCase(appModule.getErrorHandlingProvider(), new GetStoreHoursByAccount(appModule.getErrorHandlingProvider(), appModule.storeHoursRepositoryProvider.get()),
        new DownloadStoreHoursByAccountUseCase(appModule.getErrorHandlingProvider(), new GetAllStoreHours(appModule.getErrorHandlingProvider(), appModule.storeHoursRepositoryProvider.get()),
        new SaveQualeFen(appModule.getErrorHandlingProvider(), appModule.storeHoursRepositoryProvider.get()), appModule.storeHoursRepositoryProvider.get())), appModule.getCryptoHelper()),
        new FetchTableFormDetailsUseCase(appModule.getErrorHandlingProvider(), appModule.getFetchMerchantUseCase(), appModule.getCryptoHelper()),
        new SendTableReservationUseCase(appModule.getErrorHandlingProvider(), appModule.tableReservationRepositoryProvider.get()),
        new SendNorraRioUseCase(appModule.getErrorHandlingProvider(), appModule.norraRioRepositoryProvider.get()),
        new SendCateringReservationUseCase(appModule.getErrorHandlingProvider(), appModule.cateringReservationRepositoryProvider.get()),
        new FetchCateringReservationsUseCase(appModule.getErrorHandlingProvider(), appModule.cateringReservationRepositoryProvider.get()),
        new FetchVenueReservationsUseCase(appModule.getErrorHandlingProvider(), appModule.norraRioRepositoryProvider.get()),
        new FetchTableReservationsUseCase(appModule.getErrorHandlingProvider(), appModule.tableReservationRepositoryProvider.get()),
        new FetchCateringReservationByIdUseCase(appModule.getErrorHandlingProvider(), appModule.cateringReservationRepositoryProvider.get()),
        new FetchTableReservationByIdUseCase(appModule.getErrorHandlingProvider(), appModule.tableReservationRepositoryProvider.get()),
        new FetchNorraRioByIdUseCase(appModule.getErrorHandlingProvider(), appModule.norraRioRepositoryProvider.get()),
        new FetchVenueCarouselsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.getLoadMerchantUseCase()),
        new FetchFeaturedVenuesUseCases(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.getLoadMerchantUseCase()),
        new FetchAccountsForServiceUseCase(appModule.getErrorHandlingProvider(), appModule.subscriptionRepositoryProvider.get()),
        new FetchTableCarouselsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository()), new FetchFeaturedRestaurantsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository()),
        new FetchCateringCarouselsUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.getLoadMerchantUseCase()),
        new FetchFeaturedCateringPackagesUseCase(appModule.getErrorHandlingProvider(), appModule.getAdsRepository(), appModule.getLoadMerchantUseCase()),
        new FetchVenueByIdUseCase(appModule.getErrorHandlingProvider(), appModule.venuesRepositoryProvider.get()),
        new FetchCateringPackagesByIdUseCase(appModule.getErrorHandlingProvider(), appModule.cateringPackagesRepositoryProvider.get()));
  }
}
