/*
 * Builds one of ten dependency types, chosen by an integer index fixed at construction. The
 * constructor keeps three javax.inject providers. Each get() call pulls one value from each
 * provider, casts the values to what the chosen branch needs, and passes them in provider order to
 * a new object's constructor. The three providers therefore act as positional arguments whose
 * meaning changes with the index. Callers must pair each index with providers of matching value
 * types.
 */
package app.di2;

import android.content.Context;

import api.NetworkModule;

import app.common.ActionsView;
import app.common.ActivityTracker;
import app.customer2.CustomerDao;
import app.customer2.CustomerSettingDao;
import app.image.ImageLoader;
import app.lifecycle.SessionRecordsCleaner;
import app.merchant2.QualeFenSource;
import app.recentsearch3.RecentSearchQueryInteractor;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import app.request.RequestCallbacks;
import app.service.BooleanFlagStore;
import app.storehours.GetStoreHoursByAccount;
import app.settings.AppSettings;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;

import merchant.data.MerchantGateway;

import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository;
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository;
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository;
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase;
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase;
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler;

public final class ServiceFactory implements Provider {

  /**
   * The declared element types fit only branches 0, 4 and 5. Other branches cast the provided
   * value to the type they need, so a mismatch throws ClassCastException when get() runs.
   */
  public final Provider<CustomerDao> firstProvider;
  public final Provider<CustomerSettingDao> secondProvider;
  public final Provider<NetworkModule> thirdProvider;
  // Selects which dependency get() builds from the three providers.
  public final int providerIndex;

  /**
   * The parameters are raw Provider, so values of any type can be passed in. Every switch branch
   * stores the same three providers unchanged, so the index affects only what get() later builds.
   */
  public ServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int providerIndex) {
    this.providerIndex = providerIndex;
    // Index 0 has no case here. Like 10 or -1, it lands in the default branch, which stores the
    // fields the same way.
    switch (providerIndex) {
      case 1:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 2:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 3:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 4:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 5:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 6:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 7:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 8:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      case 9:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
      default:
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        return;
    }
  }

  /**
   * Creates a new object on each call and keeps nothing, so two calls with the same index return
   * distinct instances, though the values inside them come from the providers and may be shared.
   */
  @Override
  public Object get() {
    // Every branch reads the first, second and third provider in that order before calling a
    // constructor, so an exception from a provider leaves no object built.
    switch (providerIndex) {
      // The values are typed by the fields' generics, so no explicit casts are needed here.
      case 0: {
          CustomerDao merchantDao = firstProvider.get();
          CustomerSettingDao qualeFenSource = secondProvider.get();
          NetworkModule networkModule = thirdProvider.get();
          return new AuthenticationRepository(merchantDao, qualeFenSource, networkModule);
        }
      case 1: {
          // Casting through Object lets the compiler accept a conversion from the field's declared
          // type to an unrelated one, but the cast is still checked when it runs.
          NetworkModule apiService = (NetworkModule)(Object)firstProvider.get();
          AppSettings appSettings = (AppSettings)(Object)secondProvider.get();
          FirebaseMessaging firebaseMessaging = (FirebaseMessaging)(Object)thirdProvider.get();
          return new DeviceTokenRepository(apiService, appSettings, firebaseMessaging);
        }
      case 2: {
          MerchantDatabase merchantDatabase = (MerchantDatabase)firstProvider.get();
          QualeFenSource qualeFenSource = (QualeFenSource)secondProvider.get();
          NetworkModule networkModule = thirdProvider.get();
          return new MerchantRepository(merchantDatabase, qualeFenSource, networkModule);
        }
      case 3: {
          RequestCallbacks requestCallbacks = (RequestCallbacks)firstProvider.get();
          MerchantGateway merchantGateway = (MerchantGateway)secondProvider.get();
          FetchMerchantUseCase fetchMerchantUseCase = (FetchMerchantUseCase)(Object)thirdProvider.get();
          return new LoadMerchantUseCase(requestCallbacks, merchantGateway, fetchMerchantUseCase);
        }
      // Indexes 4 and 5 take the same three value types as index 0 and differ only in the
      // repository they build.
      case 4: {
          CustomerDao profileDao = firstProvider.get();
          CustomerSettingDao userCredentialDao = secondProvider.get();
          NetworkModule customerSettingDao = thirdProvider.get();
          return new ProfileRepository(profileDao, userCredentialDao, customerSettingDao);
        }
      case 5: {
          CustomerDao sessionEventDao = firstProvider.get();
          CustomerSettingDao userCredentialDao = secondProvider.get();
          NetworkModule customerSettingDao = thirdProvider.get();
          return new RegistrationRepository(sessionEventDao, userCredentialDao, customerSettingDao);
        }
      case 6: {
          // Index 6 follows the same shape as index 3: request callbacks first, then a source,
          // then a use case.
          RequestCallbacks requestCallbacks = (RequestCallbacks)firstProvider.get();
          GetStoreHoursByAccount getStoreHoursByAccount = (GetStoreHoursByAccount)(Object)secondProvider.get();
          DownloadStoreHoursByAccountUseCase downloadStoreHoursByAccountUseCase = (DownloadStoreHoursByAccountUseCase)(Object)thirdProvider.get();
          return new LoadStoreHoursByAccountUseCase(requestCallbacks, getStoreHoursByAccount, downloadStoreHoursByAccountUseCase);
        }
      case 7: {
          RecentSearchQueryInteractor recentSearchQueryInteractor = (RecentSearchQueryInteractor)(Object)firstProvider.get();
          RecentSearchSaveInteractor recentSearchSaveInteractor = (RecentSearchSaveInteractor)(Object)secondProvider.get();
          RecentSearchRemoveInteractor recentSearchRemoveInteractor = (RecentSearchRemoveInteractor)(Object)thirdProvider.get();
          return new HGRecentSearchService(recentSearchQueryInteractor, recentSearchSaveInteractor, recentSearchRemoveInteractor);
        }
      case 8: {
          ActivityTracker activityTracker = (ActivityTracker)(Object)firstProvider.get();
          ActionsView requestActionView = (ActionsView)secondProvider.get();
          BooleanFlagStore authService = (BooleanFlagStore)(Object)thirdProvider.get();
          return new UnauthorizedOrForbiddenHandler(activityTracker, requestActionView, authService);
        }
      // Any index outside 0 to 8, such as 9 or -1, builds SessionRecordsCleaner. Its tracker type
      // is app.lifecycle2.ActivityTracker, not the app.common one that index 8 casts to.
      default: {
          app.lifecycle2.ActivityTracker activityTracker = (app.lifecycle2.ActivityTracker)(Object)firstProvider.get();
          Context context = (Context)secondProvider.get();
          ImageLoader imageLoader = (ImageLoader)(Object)thirdProvider.get();
          return new SessionRecordsCleaner(activityTracker, context, imageLoader);
        }
    }
  }

}
