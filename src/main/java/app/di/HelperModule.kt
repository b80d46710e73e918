package app.di

import dagger.Module
import dagger.Provides

import search.Broadcaster

@Module
abstract class HelperModule {

    companion object HelperModuleCompanion {

        /**
         * Unscoped: each injection gets a new Broadcaster.
         */
        @Provides
        fun provideHelper(): Broadcaster {
            return Broadcaster()
        }
    }
}
