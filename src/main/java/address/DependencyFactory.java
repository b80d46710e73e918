/*
 * Builds one of twenty-three dependency types on demand from two injected providers, as a
 * javax.inject.Provider whose integer kind picks the target type. Each get() call asks
 * firstProvider and then secondProvider for an object, casts both to the types the chosen
 * constructor needs, and returns a newly constructed instance. The providers and kind are fixed at
 * construction, so one instance always yields the same type. Different types need separate
 * instances of this one class.
 */
package address;

import javax.inject.Provider;

import api.NetworkModule;
import app.category.CategoryDao;
import app.config.AppConfig;
import app.db.ReferenceDao;
import app.factory.ProductCache;
import app.lifecycle.LaunchNavigationObserver;
import app.lifecycle2.ActivityTracker;
import app.common.ActionsView;
import app.location.AddressGateway;
import app.location.repository.LocationRepository2;
import app.recentsearch3.RecentSearchGateway;
import app.recentsearch3.RecentSearchQueryInteractor;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.request.RequestCallbacks;
import app.session2.LegacySessionReader;
import app.session2.SessionDao;
import app.session2.SessionRepositoryImpl;
import app.qualefen.data.QualeFenDao;
import app.storehours.GetAllStoreHours;
import app.storehours.GetStoreHoursByAccount;
import app.storehours.SaveQualeFen;
import app.storehours.StoreHoursGateway;
import app.settings.AppSettings;
import app.auth.AuthHelper;
import merchant.data.MerchantGateway;

import net.tornerel.hungrily.engine.core.address.data.AddressesRepository;
import net.tornerel.hungrily.engine.core.category.data.CategoryRepository;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase;
import net.tornerel.hungrily.engine.core.reference.data.ReferenceRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.LoadQuoteUseCase;
import net.tornerel.hungrily.engine.core.serviceablearea.FetchServiceableAreaUseCase;
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository;
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository;

/**
 * Implements the raw Provider type, so get() returns Object and callers cast the result to the
 * type that matches the kind they passed in.
 */
public final class DependencyFactory implements Provider {
    // Selects which dependency get() builds from the two providers.
    public final int kind;
    /**
     * Supplies the first constructor argument in every branch and is always called before
     * secondProvider.
     */
    public final javax.inject.Provider<Object> firstProvider;
    /**
     * Supplies the second constructor argument; its object must match the type that branch casts
     * to, or get() throws ClassCastException.
     */
    public final javax.inject.Provider<Object> secondProvider;

    /**
     * The raw providers are stored as Provider<Object>. Nothing here checks that kind is in range
     * or that the providers match it, so a mismatch shows only when get() runs.
     */
    public DependencyFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Constructs a new object on every call; whether its arguments are shared between calls
     * depends on what the two providers return.
     */
    @Override
    public Object get() {
        // Kinds 0 to 21 each pick one constructor; any other value, negative ones included, falls
        // to default. A provider that returns null passes its cast unchanged, and the null goes on
        // into the constructor.
        switch (kind) {
            // Expects AddressDao first and NetworkModule second. Most repository kinds
            // take their source first and NetworkModule second, but kind 2 takes them the other
            // way round.
            case 0: {
                AddressDao profileServiceEndpoint = (AddressDao) firstProvider.get();
                NetworkModule networkModule = (NetworkModule) secondProvider.get();
                return new AddressesRepository(profileServiceEndpoint, networkModule);
            }
            // Kinds 0, 1, 12, 16 and 17 all follow the source-then-NetworkModule order; kind 16's
            // source is AppSettings rather than a DAO.
            case 1: {
                CategoryDao categoryDao = (CategoryDao) firstProvider.get();
                NetworkModule networkModule = (NetworkModule) secondProvider.get();
                return new CategoryRepository(categoryDao, networkModule);
            }
            // Giving kind 2 providers in the usual repository order fails at the first cast, since
            // NetworkModule is expected from firstProvider here.
            case 2: {
                NetworkModule networkModule = (NetworkModule) firstProvider.get();
                ProductCache productCache = (ProductCache) secondProvider.get();
                return new FavoritesRepository(networkModule, productCache);
            }
            // Kinds 3 to 8 and kind 14 all pair RequestCallbacks with AddressGateway, so the same
            // two providers can back all seven, and only kind decides which location use case
            // comes out.
            case 3: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableBarangaysByMerchantUseCase(requestCallbacks, addressGateway);
            }
            case 4: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableBarangaysUseCase(requestCallbacks, addressGateway);
            }
            case 5: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableCitiesByMerchantUseCase(requestCallbacks, addressGateway);
            }
            case 6: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableCitiesUseCase(requestCallbacks, addressGateway);
            }
            case 7: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableProvincesByMerchantUseCase(requestCallbacks, addressGateway);
            }
            case 8: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchAvailableProvincesUseCase(requestCallbacks, addressGateway);
            }
            // Kinds 9, 10, 11, 13 and 18 to 20 also keep RequestCallbacks first and vary only the
            // gateway or repository in second place.
            case 9: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                MerchantGateway merchantGateway = (MerchantGateway) secondProvider.get();
                return new FetchMerchantUseCase(requestCallbacks, merchantGateway);
            }
            case 10: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                RecentSearchGateway recentSearchGateway = (RecentSearchGateway) secondProvider.get();
                return new RecentSearchRemoveInteractor(requestCallbacks, recentSearchGateway);
            }
            case 11: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                RecentSearchGateway recentSearchGateway = (RecentSearchGateway) secondProvider.get();
                return new RecentSearchQueryInteractor(requestCallbacks, recentSearchGateway);
            }
            case 12: {
                ReferenceDao referenceDao = (ReferenceDao) firstProvider.get();
                NetworkModule networkModule = (NetworkModule) secondProvider.get();
                return new ReferenceRepository(referenceDao, networkModule);
            }
            case 13: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                LocationRepository2 locationRepository = (LocationRepository2) secondProvider.get();
                return new LoadQuoteUseCase(requestCallbacks, locationRepository);
            }
            case 14: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                AddressGateway addressGateway = (AddressGateway) secondProvider.get();
                return new FetchServiceableAreaUseCase(requestCallbacks, addressGateway);
            }
            // Kind 15 is the one branch that takes neither NetworkModule nor RequestCallbacks.
            case 15: {
                LegacySessionReader legacySessionReader = (LegacySessionReader) firstProvider.get();
                SessionDao sessionDao = (SessionDao) secondProvider.get();
                return new SessionRepositoryImpl(legacySessionReader, sessionDao);
            }
            case 16: {
                AppSettings appSettings = (AppSettings) firstProvider.get();
                NetworkModule networkModule = (NetworkModule) secondProvider.get();
                return new PointsRepository(appSettings, networkModule);
            }
            case 17: {
                QualeFenDao qualeFenDao = (QualeFenDao) firstProvider.get();
                NetworkModule networkModule = (NetworkModule) secondProvider.get();
                return new StoreHoursRepository(qualeFenDao, networkModule);
            }
            case 18: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                StoreHoursGateway storeHoursGateway = (StoreHoursGateway) secondProvider.get();
                return new GetStoreHoursByAccount(requestCallbacks, storeHoursGateway);
            }
            case 19: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                StoreHoursGateway storeHoursGateway = (StoreHoursGateway) secondProvider.get();
                return new GetAllStoreHours(requestCallbacks, storeHoursGateway);
            }
            case 20: {
                RequestCallbacks requestCallbacks = (RequestCallbacks) firstProvider.get();
                StoreHoursGateway storeHoursGateway = (StoreHoursGateway) secondProvider.get();
                return new SaveQualeFen(requestCallbacks, storeHoursGateway);
            }
            // Kind 16 also takes AppSettings first, so AppSettings and AppConfig providers given
            // kind 16 pass the first cast and fail only at the NetworkModule cast.
            case 21: {
                AppSettings appSettings = (AppSettings) firstProvider.get();
                AppConfig appConfig = (AppConfig) secondProvider.get();
                return new AuthHelper(appSettings, appConfig);
            }
            // Reached for kind 22 and every other value outside 0 to 21; it expects an
            // ActivityTracker first and an ActionsView second.
            default: {
                ActivityTracker activityTracker = (ActivityTracker) firstProvider.get();
                ActionsView actionsView = (ActionsView) secondProvider.get();
                return new LaunchNavigationObserver(activityTracker, actionsView);
            }
        }
    }
}
