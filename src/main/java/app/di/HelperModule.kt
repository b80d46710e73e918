/*
 * Dagger module that provides a freshly constructed Broadcaster at each injection, with no scope.
 */
package app.di

import dagger.Module
import dagger.Provides

import search.Broadcaster

@Module
abstract class HelperModule {

    companion object {

        @Provides
        fun provideBroadcaster(): Broadcaster {
            return Broadcaster()
        }
    }
}
