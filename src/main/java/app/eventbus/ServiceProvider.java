/*
 * Picks one of thirty construction recipes by a fixed integer index, and each time get() runs it
 * pulls one value from a delegate provider and passes it to a new instance of the chosen type.
 * Cases 0 and 1 consume an EventBusState, case 2 produces one from a ScopeHolder, and the
 * remaining cases wrap a NetworkModule, a DAO, settings, a Context or a use case. The index and
 * the delegate are both final, so one instance yields the same type on every call.
 */
package app.eventbus;

import android.content.Context;

import api.NetworkModule;

import javax.inject.Provider;

import analytics.VerificationManager;
import address3.NotificationStore;
import app.cart2.CartRepository;
import app.cart2.LineItemDao;
import app.errorhandling.ErrorHandlingProvider;
import app.errorhandling.NetworkExceptionHandler;
import app.errors.ScopeHolder;
import app.recentsearch2.RecentSearchDao;
import app.recentsearch2.RecentSearchRepository;
import app.session2.LegacySessionReader;
import config.SessionStateChecker;
import app.settings.AppSettings;
import session2.GetSessionInteractor;
import session2.SessionGateway;

import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository;
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository;
import net.tornerel.hungrily.engine.core.changenumber.data.ChangeMobileNumberRepository;
import net.tornerel.hungrily.engine.core.changepassword.data.ChangePasswordRepository;
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository;
import net.tornerel.hungrily.engine.core.deliverystatus.data.DeliveryStatusesRepository;
import net.tornerel.hungrily.engine.core.location.data.LocationRepository;
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation;
import net.tornerel.hungrily.engine.core.order.data.OrderRepository;
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.LoadQuoteUseCase;
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository;
import net.tornerel.hungrily.engine.core.slack.data.SlackRepository;
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository;
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository;
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository;
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository;
import net.tornerel.hungrily.engine.services.HGQuoteService;

/**
 * A {@link Provider} that builds one of several dependencies, chosen by its case index,
 * from the value of a delegate provider.
 */
public final class ServiceProvider implements Provider {
  /**
   * Declared as a provider of EventBusState, but only cases 0 and 1 use it that way. The other
   * cases cast its result through Object to the type they need, so the generic type is not checked
   * at compile time. A mismatched delegate fails with ClassCastException only when get() runs.
   */
  public final Provider<EventBusState> delegate;
  /**
   * Selects the branch of get(). Values 0 to 28 pick a specific type; any other value, negative
   * included, falls to the default branch.
   */
  public final int caseIndex;

  /**
   * Accepts a raw Provider, so any delegate type compiles. The caller must pair each index with a
   * delegate whose get() returns the type that index casts to, for example a NetworkModule for
   * index 13.
   */
  public ServiceProvider(Provider delegate, int caseIndex) {
    this.caseIndex = caseIndex;
    // Every branch, the default included, stores the same delegate unchanged, so the index alone
    // decides behaviour later in get().
    switch(caseIndex) {
      case 0 :
      this.delegate = delegate;
      return;

      case 1 :
      this.delegate = delegate;
      return;

      case 2 :
      this.delegate = delegate;
      return;

      case 3 :
      this.delegate = delegate;
      return;

      case 4 :
      this.delegate = delegate;
      return;

      case 5 :
      this.delegate = delegate;
      return;

      case 6 :
      this.delegate = delegate;
      return;

      case 7 :
      this.delegate = delegate;
      return;

      case 8 :
      this.delegate = delegate;
      return;

      case 9 :
      this.delegate = delegate;
      return;

      case 10 :
      this.delegate = delegate;
      return;

      case 11 :
      this.delegate = delegate;
      return;

      case 12 :
      this.delegate = delegate;
      return;

      case 13 :
      this.delegate = delegate;
      return;

      case 14 :
      this.delegate = delegate;
      return;

      case 15 :
      this.delegate = delegate;
      return;

      case 16 :
      this.delegate = delegate;
      return;

      case 17 :
      this.delegate = delegate;
      return;

      case 18 :
      this.delegate = delegate;
      return;

      case 19 :
      this.delegate = delegate;
      return;

      case 20 :
      this.delegate = delegate;
      return;

      case 21 :
      this.delegate = delegate;
      return;

      case 22 :
      this.delegate = delegate;
      return;

      case 23 :
      this.delegate = delegate;
      return;

      case 24 :
      this.delegate = delegate;
      return;

      case 25 :
      this.delegate = delegate;
      return;

      case 26 :
      this.delegate = delegate;
      return;

      case 27 :
      this.delegate = delegate;
      return;

      case 28 :
      this.delegate = delegate;
      return;

      default :
      this.delegate = delegate;
    }
  }

  /**
   * Calls delegate.get() exactly once per call and builds a new object around the result. Nothing
   * is cached here, so whether repeated calls share inner instances depends only on what the
   * delegate returns.
   */
  @Override
  public Object get() {
    switch (caseIndex) {
      case 0:
        // Cases 0 and 1 read the delegate as its declared EventBusState type, so no extra cast is
        // needed. Both wrap the same kind of state that case 2 builds from a ScopeHolder.
        EventBusState eventBusState = delegate.get();
        return new EventPublisher(eventBusState);

      case 1:
        EventBusState eventBusState2 = delegate.get();
        return new EventRegistry(eventBusState2);

      case 2:
        // The cast through Object drops the declared EventBusState type so the value can be cast
        // to ScopeHolder. The same pattern repeats in every later case.
        ScopeHolder scopeHolder = (ScopeHolder) (Object) delegate.get();
        return new EventBusState(scopeHolder);

      case 3:
        LineItemDao lineItemDao = (LineItemDao) (Object) delegate.get();
        return new CartRepository(lineItemDao);

      case 4:
        // Seventeen of the cases build a repository from a NetworkModule and differ only in the
        // class constructed. With index 4 the result is a CateringPackagesRepository.
        NetworkModule networkModule = (NetworkModule) (Object) delegate.get();
        return new CateringPackagesRepository(networkModule);

      case 5:
        NetworkModule networkModule2 = (NetworkModule) (Object) delegate.get();
        return new CateringReservationRepository(networkModule2);

      case 6:
        NetworkModule networkModule3 = (NetworkModule) (Object) delegate.get();
        return new ChangeMobileNumberRepository(networkModule3);

      case 7:
        NetworkModule networkModule4 = (NetworkModule) (Object) delegate.get();
        return new ChangePasswordRepository(networkModule4);

      case 8:
        NetworkModule networkModule5 = (NetworkModule) (Object) delegate.get();
        return new DeliveryFeeRepository(networkModule5);

      case 9:
        NetworkModule networkModule6 = (NetworkModule) (Object) delegate.get();
        return new DeliveryStatusesRepository(networkModule6);

      case 10:
        NetworkModule networkModule7 = (NetworkModule) (Object) delegate.get();
        return new LocationRepository(networkModule7);

      case 11:
        LoadStoreHoursByAccountUseCase l = (LoadStoreHoursByAccountUseCase) (Object) delegate.get();
        return new QualeFenHandlerImplementation(l);

      case 12:
        // Cases 12 and 26 both take an AppSettings, producing a NotificationStore here and a
        // VerificationManager at index 26.
        AppSettings appSettings = (AppSettings) (Object) delegate.get();
        return new NotificationStore(appSettings);

      case 13:
        NetworkModule networkModule8 = (NetworkModule) (Object) delegate.get();
        return new OrderRepository(networkModule8);

      case 14:
        NetworkModule networkModule9 = (NetworkModule) (Object) delegate.get();
        return new OrderManifestRepository(networkModule9);

      case 15:
        RecentSearchDao recentSearchDao = (RecentSearchDao) (Object) delegate.get();
        return new RecentSearchRepository(recentSearchDao);

      case 16:
        NetworkModule networkModule10 = (NetworkModule) (Object) delegate.get();
        return new RemoteConfigRepository(networkModule10);

      case 17:
        NetworkModule networkModule11 = (NetworkModule) (Object) delegate.get();
        return new ReportRepository(networkModule11);

      case 18:
        NetworkModule networkModule12 = (NetworkModule) (Object) delegate.get();
        return new ResetPasswordRepository(networkModule12);

      case 19:
        // Index 19 is the only case that takes an Android Context from the delegate.
        Context context = (Context) (Object) delegate.get();
        return new LegacySessionReader(context);

      case 20:
        // Because get() returns this interactor as Object, an index-20 ServiceProvider can serve
        // directly as the delegate of an index-28 one, which then wraps the result in a
        // SessionStateChecker.
        SessionGateway sessionGateway = (SessionGateway) (Object) delegate.get();
        return new GetSessionInteractor(sessionGateway);

      case 21:
        NetworkModule networkModule13 = (NetworkModule) (Object) delegate.get();
        return new SlackRepository(networkModule13);

      case 22:
        NetworkModule networkModule14 = (NetworkModule) (Object) delegate.get();
        return new SubscriptionRepository(networkModule14);

      case 23:
        NetworkModule networkModule15 = (NetworkModule) (Object) delegate.get();
        return new TableReservationRepository(networkModule15);

      case 24:
        NetworkModule networkModule16 = (NetworkModule) (Object) delegate.get();
        return new NorraRioRepository(networkModule16);

      case 25:
        NetworkModule networkModule17 = (NetworkModule) (Object) delegate.get();
        return new VenuesRepository(networkModule17);

      case 26:
        AppSettings appSettings2 = (AppSettings) (Object) delegate.get();
        return new VerificationManager(appSettings2);

      case 27:
        LoadQuoteUseCase loadQuoteUseCase = (LoadQuoteUseCase) (Object) delegate.get();
        return new HGQuoteService(loadQuoteUseCase);

      // Case 28 takes the GetSessionInteractor type that case 20 builds from a SessionGateway.
      case 28:
        GetSessionInteractor getSessionInteractor = (GetSessionInteractor) (Object) delegate.get();
        return new SessionStateChecker(getSessionInteractor);

      // Reached for any index outside 0 to 28, so an out-of-range index yields an
      // ErrorHandlingProvider rather than throwing, provided the delegate supplies a
      // NetworkExceptionHandler.
      default:
        NetworkExceptionHandler networkExceptionHandler = (NetworkExceptionHandler) (Object) delegate.get();
        return new ErrorHandlingProvider(networkExceptionHandler);
    }
  }
}
