/*
 * Holds dependency-wiring state for the application: one final AppBindingsModule passed in at
 * construction, a final reference to itself, and a long run of public javax.inject.Provider
 * fields. The constructor stores only the bindings module. Every Provider field starts as null and
 * stays null until code outside this class assigns it. A consumer holding a filled provider gets
 * its value through get() when it asks, so the object is not stored in this class. Because the
 * provider fields are public and non-final, any holder of the instance can read or replace them,
 * and nothing here synchronizes those writes.
 */
package injection;

import app.factory.ProductCache;
import app.session2.SessionRepositoryImpl;
import analytics.VerificationManager;
import app.common.ActivityTracker;
import app.settings.AppSettings;
import android.app.Application;
import android.content.Context;
import java.util.Objects;

import javax.inject.Provider;
import cart.CountCartQuantityUseCase;
import app.cart2.CartRepository;
import app.claim.ClaimToggleInteractor;
import config.ChangeMobileNumberProvider;
import config.InitializeProvider;
import config.SessionStateChecker;
import dagger.android.AndroidInjector;
import app.di.ElribexModule;
import app.di.AppBindingsModule;
import app.errorhandling.ErrorHandlingProvider;
import app.eventbus.EventBusState;
import app.factory.ProductCache;
import merchant.data.MerchantSearchInteractor;
import notification.GetNotificationInteractor;
import address3.NotificationStore;
import cipher.PreferenceStore;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.GetStoreHoursByDay;
import app.storehours.SaveQualeFen;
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
 * Final, so it cannot be subclassed. It declares no methods, so all interaction with it goes
 * through direct field access.
 */
public final class AppModule {
  /**
   * Always the same object as this. Java runs field initialisers before the constructor body, so
   * this is already set when appBindingsModule is assigned. Reading appModule.appModule gives back
   * the same instance, not a copy.
   */
  public final AppModule appModule = this;
  /**
   * The only dependency supplied from outside and the only field the constructor sets. Being
   * final, it cannot be swapped after construction, unlike the Provider fields below. A null
   * argument is stored as it is, because the constructor does no check.
   */
  public final AppBindingsModule appBindingsModule;
  /**
   * Twenty-six untyped providers numbered 1 to 26. With the Provider<Object> type, a caller must
   * cast what get() returns to the type it expects, and a wrong cast fails only at run time with
   * ClassCastException. The numbers carry no meaning inside this class. Which factory sits behind
   * each one is set wherever the field is assigned.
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
   * From here on each provider is typed, so get() needs no cast. Like the numbered ones, each is
   * null until assigned from outside, and calling get() on an unassigned field throws
   * NullPointerException.
   */
  public Provider<EventBusState> eventBusStateProvider;
  /**
   * The first of two fields typed Provider<ProductCache>; see userDataStoreProvider below.
   */
  public Provider<ProductCache> productCacheProvider;
  /**
   * Application and Context are held as separate fields. Application is a Context subclass, so
   * both could yield the same object, but this class does not link them. Each must be assigned on
   * its own.
   */
  public Provider<Application> applicationProvider;
  public Provider<Context> contextProvider;
  /**
   * PreferenceStore is reached only through this provider. Code that needs it must read the field
   * after it has been assigned, not right after construction.
   */
  public Provider<PreferenceStore> preferenceStoreProvider;
  /**
   * localStoreProvider and sessionRepositoryProvider have the same type, SessionRepositoryImpl, so
   * the type alone cannot tell them apart. Assigning one does not fill the other. Whether they
   * yield the same instance depends on what is stored in each.
   */
  public Provider<SessionRepositoryImpl> localStoreProvider;
  public Provider<SessionRepositoryImpl> sessionRepositoryProvider;
  public Provider<SessionStateChecker> sessionStateCheckerProvider;
  public Provider<ActivityTracker> activityTrackerProvider;
  /**
   * Each repository provider from here down covers one data area. None of these repositories is
   * created inside this class. The lifetime of each instance, and whether it is shared, depend
   * entirely on the Provider assigned to the field.
   */
  public Provider<AddressesRepository> addressesRepositoryProvider;
  public Provider<CartRepository> cartRepositoryProvider;
  public Provider<LocationRepository> locationRepositoryProvider;
  public Provider<ProfileRepository> profileRepositoryProvider;
  /**
   * Shares the ProductCache type with productCacheProvider. The two are separate fields, so a
   * change made through one reference shows through the other only if both providers hand out the
   * same object.
   */
  public Provider<ProductCache> userDataStoreProvider;
  public Provider<StoreHoursRepository> storeHoursRepositoryProvider;
  public Provider<MerchantRepository> merchantRepositoryProvider;
  /**
   * The declared type, VerificationManager, is what get() returns here, so callers work with that
   * type whatever the field name suggests.
   */
  public Provider<VerificationManager> cacheManagerProvider;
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
   * Takes only the bindings module and fills no Provider field. An instance fresh from this
   * constructor therefore has all of them null, and each must be assigned before its get() is
   * called.
   */
  public AppModule(AppBindingsModule appBindingsModule) {
    this.appBindingsModule = appBindingsModule;
  }
}
