/*
 * Dagger module whose unscoped provider builds a new EventBroadcaster for every injection.
 */
package app.di

import dagger.Module
import dagger.Provides

import searchaccount.EventBroadcaster

@Module
abstract class ExtrasModule {
    companion object {

        @Provides
        fun provideEventBroadcaster(): EventBroadcaster {
            return EventBroadcaster()
        }
    }
}
