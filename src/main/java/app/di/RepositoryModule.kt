/*
 * Wires the data layer into the Dagger graph in two ways. The companion's @Provides methods get
 * DAOs from database classes through getInstance(context) and create a few small objects directly.
 * The abstract @Binds methods tell Dagger which concrete repository to hand out when an interface
 * is requested. Binding methods create nothing themselves, so each concrete class must be
 * constructible by Dagger elsewhere, for example through an @Inject constructor as
 * VerificationManager has, and a Context binding must exist in the component that installs this
 * module.
 */
package app.di

import android.content.Context
import app.api.DataService
import app.cache.IntProvider
import app.cart.events.CartChangeRegistry
import app.cart2.CartRepository
import app.cart2.LineItemDao
import app.catalog.CatalogSource
import app.category.CategoryDao
import app.claim.ClaimGateway
import app.customer2.CustomerDao
import app.customer2.CustomerSettingDao
import app.db.ReferenceDao
import app.location.AddressGateway
import app.location.repository.LocationRepository2
import app.merchant2.QualeFenSource
import app.network2.ApiService
import app.product.service.ProductService
import app.recentsearch2.RecentSearchDao
import app.recentsearch2.RecentSearchLimit
import app.recentsearch2.RecentSearchRepository
import app.recentsearch3.RecentSearchGateway
import app.remote.ItemSource
import app.remote2.RemoteSource
import app.repository.ItemStore
import app.repository2.ItemRepository
import app.repository3.RemoteDataSource
import app.reservation2.TableRepository
import app.request.RequestCallbacks
import app.search.ItemSearchService
import app.service.ClockSource
import app.session.SessionStore
import app.session2.SessionDao
import app.session2.SessionRepositoryImpl
import app.qualefen.data.QualeFenDao
import app.qualefen.remote.QualeFenApi
import app.storehours.StoreHoursGateway
import address.AddressDao
import address3.NotificationStore
import app.address.service.AddressRepository
import app.dispatch2.Dispatcher
import cart.CartGateway
import category.CategoryGateway
import config.CalendarClock
import datasource.LocalDataSource
import merchant.data.MerchantGateway
import notification.NotificationRepository
import occasion.OccasionInteractor
import net.tornerel.hungrily.engine.core.order.OrderContract
import repository.AppRepository
import service.remote.RemoteService
import session.SessionDataSource
import session2.SessionGateway
import app.billing.PaymentMethodContract
import app.subscription2.SubscriptionContract
import gateway.VenuesContract
import verification.VerificationContract
import analytics.VerificationManager
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.category.data.CategoryDatabase
import net.tornerel.hungrily.engine.core.category.data.CategoryRepository
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository
import net.tornerel.hungrily.engine.core.changenumber.data.ChangeMobileNumberRepository
import net.tornerel.hungrily.engine.core.changepassword.data.ChangePasswordRepository
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository
import net.tornerel.hungrily.engine.core.location.data.LocationRepository
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.order.data.OrderRepository
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository
import net.tornerel.hungrily.engine.core.paymentmethod.data.PaymentMethodRepository
import net.tornerel.hungrily.engine.core.product.data.SemiCachedProductRepository
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository
import net.tornerel.hungrily.engine.core.recentsearch.data.RecentSearchDatabase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceDatabase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceRepository
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import net.tornerel.hungrily.engine.core.slack.data.SlackRepository
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository
import dagger.Binds
import dagger.Provides

@dagger.Module
abstract class RepositoryModule {

    companion object {

        /**
         * No provision here carries a scope annotation, so Dagger calls the method again for every
         * injection; whether the same DAO comes back depends on the database's getInstance.
         */
        @Provides
        fun provideLineItemDao(context: Context): LineItemDao {
            // Each DAO provision first asks the database class for its instance using the injected
            // Context, then returns only the DAO, so consumers never receive the database object.
            return CartDatabase.getInstance(context).cartDao()
        }

        @Provides
        fun provideCustomerDao(context: Context): CustomerDao {
            return CustomerDatabase.getInstance(context).customerDao()
        }

        @Provides
        fun provideCustomerSettingDao(context: Context): CustomerSettingDao {
            // CustomerSettingDao comes from the customer database's addressDao(), not from
            // AddressesDatabase, which backs provideAddressDao below.
            return CustomerDatabase.getInstance(context).addressDao()
        }

        @Provides
        fun provideSessionDao(context: Context): SessionDao {
            return HungrilySessionDatabase.getInstance(context).sessionDao()
        }

        @Provides
        fun provideCategoryDao(context: Context): CategoryDao {
            return CategoryDatabase.getInstance(context).categoryDao()
        }

        @Provides
        fun provideReferenceDao(context: Context): ReferenceDao {
            return ReferenceDatabase.getInstance(context).referenceDao()
        }

        @Provides
        fun provideAddressDao(context: Context): AddressDao {
            return AddressesDatabase.getInstance(context).addressDao()
        }

        /**
         * OccasionInteractor is built by hand, with the graph's RequestCallbacks passed as its
         * only argument.
         */
        @Provides
        fun provideOccasionInteractor(dispatcher: RequestCallbacks) : OccasionInteractor {
            return OccasionInteractor(dispatcher)
        }

        @Provides
        fun provideRecentSearchDao(context: Context): RecentSearchDao {
            return RecentSearchDatabase.getInstance(context).searchDao()
        }

        /**
         * Every consumer of IntProvider receives a RecentSearchLimit, and a second binding for
         * IntProvider in the same component would fail at compile time as a duplicate.
         */
        @Provides
        fun provideIntProvider(): IntProvider {
            return RecentSearchLimit()
        }

        @Provides
        fun provideQualeFenDao(context: Context): QualeFenDao {
            return StoreHoursDatabase.getInstance(context).qualeFenDao()
        }

        @Provides
        fun provideMerchantDatabase(context: Context): MerchantDatabase {
            // Unlike the other database provisions, this hands out the database object itself
            // rather than one of its DAOs.
            return MerchantDatabase.getInstance(context)
        }

        @Provides
        fun provideClockSource(): ClockSource {
            // A new CalendarClock is created for each injection because this method is unscoped.
            return CalendarClock()
        }
    }

    /**
     * CartRepository is bound to both CartGateway and CartChangeRegistry, and the two requests
     * share one instance only if CartRepository itself is scoped, which this module does not
     * decide.
     */
    @Binds
    abstract fun bindCart(repository: CartRepository): CartGateway

    @Binds
    abstract fun bindCartSource(repository: CartRepository): CartChangeRegistry

    @Binds
    abstract fun bindSessionSource(repository: SessionRepositoryImpl): SessionGateway

    @Binds
    abstract fun bindCategories(repository: CategoryRepository): CategoryGateway

    @Binds
    abstract fun bindReference(repository: ReferenceRepository): SessionStore

    /**
     * AddressGateway requests receive LocationRepository from the core location package, a
     * different type from the LocationRepository2 interface bound in bindRemoteConfig.
     */
    @Binds
    abstract fun bindLocation(repository: LocationRepository): AddressGateway

    @Binds
    abstract fun bindOrder(repository: OrderRepository): OrderContract

    @Binds
    abstract fun bindPaymentMethod(repository: PaymentMethodRepository): PaymentMethodContract

    @Binds
    abstract fun bindSearchHistory(repository: RecentSearchRepository): RecentSearchGateway

    @Binds
    abstract fun bindMerchant(repository: MerchantRepository): MerchantGateway

    @Binds
    abstract fun bindPoints(repository: PointsRepository): ClaimGateway

    /**
     * StoreHoursGateway and QualeFenSource are served by two separate classes, while
     * provideQualeFenDao reads its DAO from StoreHoursDatabase.
     */
    @Binds
    abstract fun bindStoreHours(repository: StoreHoursRepository): StoreHoursGateway

    @Binds
    abstract fun bindQualeFenHandler(repository: QualeFenHandlerImplementation): QualeFenSource

    @Binds
    abstract fun bindVerificationManager(repository: VerificationManager): VerificationContract

    @Binds
    abstract fun bindKeyValueSource(repository: NotificationStore): NotificationRepository

    @Binds
    abstract fun bindDeviceToken(repository: DeviceTokenRepository): SessionDataSource

    @Binds
    abstract fun bindRegistration(repository: RegistrationRepository): LocalDataSource

    @Binds
    abstract fun bindOrderManifest(repository: OrderManifestRepository): QualeFenApi

    @Binds
    abstract fun bindFavorites(repository: FavoritesRepository): AddressRepository

    @Binds
    abstract fun bindDeliveryFee(repository: DeliveryFeeRepository): Dispatcher

    @Binds
    abstract fun bindCateringReservation(repository: CateringReservationRepository): RemoteSource

    /**
     * The return type is fully qualified because the simple name RemoteDataSource is already
     * imported from app.repository3 for bindChangePassword, and the two are separate binding keys.
     */
    @Binds
    abstract fun bindNorraRio(repository: NorraRioRepository): app.remote3.RemoteDataSource

    @Binds
    abstract fun bindTableReservation(repository: TableReservationRepository): ItemRepository

    @Binds
    abstract fun bindProfile(repository: ProfileRepository): AppRepository

    @Binds
    abstract fun bindProduct(repository: SemiCachedProductRepository): TableRepository

    @Binds
    abstract fun bindCateringPackages(repository: CateringPackagesRepository): ItemSource

    @Binds
    abstract fun bindVenues(repository: VenuesRepository): VenuesContract

    @Binds
    abstract fun bindRemoteConfig(repository: RemoteConfigRepository): LocationRepository2

    @Binds
    abstract fun bindAuthentication(repository: AuthenticationRepository): RemoteService

    @Binds
    abstract fun bindDeliveryStatuses(repository: DeliveryStatusesRepository): ItemSearchService

    @Binds
    abstract fun bindAddresses(repository: AddressesRepository): ItemStore

    @Binds
    abstract fun bindResetPassword(repository: ResetPasswordRepository): ApiService

    @Binds
    abstract fun bindSlack(repository: SlackRepository): DataService

    /**
     * This RemoteDataSource is the app.repository3 type from the imports, not the app.remote3 one
     * above.
     */
    @Binds
    abstract fun bindChangePassword(repository: ChangePasswordRepository): RemoteDataSource

    @Binds
    abstract fun bindReport(repository: ReportRepository): CatalogSource

    @Binds
    abstract fun bindChangeMobileNumber(repository: ChangeMobileNumberRepository): ProductService

    @Binds
    abstract fun bindSubscription(repository: SubscriptionRepository): SubscriptionContract
}
