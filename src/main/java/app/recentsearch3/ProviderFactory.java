/*
 * A javax.inject Provider that builds one of five objects, chosen by providerId. With ids 0 to 3
 * the four-provider constructor stores its providers, and get passes their results in primary,
 * secondary, tertiary, module order to the chosen constructor. The NetworkModule constructor fixes
 * the id at 4, so get takes the default branch and calls provideSlackClient on the module itself.
 * Every get call asks the nested providers again, so whether instances are shared depends on those
 * providers.
 */
package app.recentsearch3;

import android.content.Context;

import app.auth.AuthHelper;
import app.auth.AuthSession;
import app.cache.IntProvider;
import app.callback.ResultCallback;
import app.di.NetworkModule;
import app.errorhandling.MaintenanceModeHandler;
import app.errorhandling.NetworkExceptionHandler;
import app.lifecycle.LaunchNavigationObserver;
import app.lifecycle.SessionRecordsCleaner;
import app.lifecycle2.StartupLogger;
import app.request.RequestCallbacks;
import app.service.ClockSource;
import app.storehours.GetAllStoreHours;
import app.storehours.SaveQualeFen;
import app.storehours.StoreHoursGateway;

import api.HttpLoggerSetting;

import java.util.Objects;

import javax.inject.Provider;

import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase;
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler;
import net.tornerel.hungrily.tools.hooks.FirebaseTopicSubscription;

public final class ProviderFactory implements Provider {
    /**
     * Picks the branch in get: 0 to 3 come from the four-provider constructor, 4 from the
     * NetworkModule one, and any other value also takes the default branch.
     */
    public final int providerId;
    /**
     * Typed Object because it holds a Provider for ids 0 to 3 but a NetworkModule for the default
     * branch; get casts it to match.
     */
    public final Object moduleProvider;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider tertiaryProvider;

    /**
     * Every branch assigns the same fields the same way, so providerId matters only later in get;
     * for example, id 2 stores the arguments unchanged and get then builds a
     * NetworkExceptionHandler.
     */
    public ProviderFactory(final Provider primaryProvider, final Provider secondaryProvider, final Provider tertiaryProvider, final Provider moduleProvider, final int providerId) {
        this.providerId = providerId;
        if (providerId != 1) {
            if (providerId != 2) {
                if (providerId != 3) {
                    this.primaryProvider = primaryProvider;
                    this.secondaryProvider = secondaryProvider;
                    this.tertiaryProvider = tertiaryProvider;
                    this.moduleProvider = moduleProvider;
                    return;
                }
                this.primaryProvider = primaryProvider;
                this.secondaryProvider = secondaryProvider;
                this.tertiaryProvider = tertiaryProvider;
                this.moduleProvider = moduleProvider;
                return;
            }
            this.primaryProvider = primaryProvider;
            this.secondaryProvider = secondaryProvider;
            this.tertiaryProvider = tertiaryProvider;
            this.moduleProvider = moduleProvider;
            return;
        }
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.moduleProvider = moduleProvider;
    }

    /**
     * The module comes first here but fourth in the other constructor, so the argument order
     * differs between the two.
     */
    public ProviderFactory(final NetworkModule moduleProvider, final Provider primaryProvider, final Provider secondaryProvider, final Provider tertiaryProvider) {
        this.providerId = 4;
        this.moduleProvider = moduleProvider;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override
    public final Object get() {
        // The casts assume each nested provider yields the type its branch expects; a mismatch
        // shows up as a ClassCastException when get is called, not at construction.
        switch (this.providerId) {
            case 0: {
                return new RecentSearchSaveInteractor((RequestCallbacks)this.primaryProvider.get(), (RecentSearchGateway)this.secondaryProvider.get(), (ClockSource)this.tertiaryProvider.get(), (IntProvider)((Provider)this.moduleProvider).get());
            }
            case 1: {
                return new DownloadStoreHoursByAccountUseCase((RequestCallbacks)this.primaryProvider.get(), (SaveQualeFen)this.secondaryProvider.get(), (GetAllStoreHours)this.tertiaryProvider.get(), (StoreHoursGateway)((Provider)this.moduleProvider).get());
            }
            case 2: {
                return new NetworkExceptionHandler((ResultCallback)this.primaryProvider.get(), (MaintenanceModeHandler)this.secondaryProvider.get(), (UnauthorizedOrForbiddenHandler)this.tertiaryProvider.get(), (AuthSession)((Provider)this.moduleProvider).get());
            }
            case 3: {
                return new StartupLogger((ResultCallback)this.primaryProvider.get(), (FirebaseTopicSubscription)this.secondaryProvider.get(), (LaunchNavigationObserver)this.tertiaryProvider.get(), (SessionRecordsCleaner)((Provider)this.moduleProvider).get());
            }
            default: {
                final api.NetworkModule slackClient = ((NetworkModule)this.moduleProvider).provideSlackClient((Context)this.primaryProvider.get(), (AuthHelper)this.secondaryProvider.get(), (HttpLoggerSetting)this.tertiaryProvider.get());
                // A null from provideSlackClient throws NullPointerException with this message
                // instead of being returned.
                Objects.requireNonNull(slackClient, "Cannot return null from a non-@Nullable @Provides method");
                return slackClient;
            }
        }
    }
}
