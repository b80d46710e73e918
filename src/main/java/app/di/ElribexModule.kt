package app.di

import dagger.Module
import dagger.Provides

import net.tornerel.hungrily.engine.core.elribex.data.ElribexRepository

import api.NetworkModule as ApiConfig

import app.listing.ItemSource

@Module
class ElribexModule() {

    /**
     * Unscoped, so each injection builds a new ElribexRepository from the given ApiConfig.
     */
    @Provides
    fun provideElribexRepository(config: ApiConfig): ItemSource {
        return ElribexRepository(config)
    }
}
