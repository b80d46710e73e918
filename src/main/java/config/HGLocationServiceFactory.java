/*
 * Supplies HGLocationService instances for dependency injection. The constructor keeps the eight
 * use-case providers as given. Each get() pulls one use case from every provider and passes them,
 * in the same order, to the service constructor. Whether two services built this way share
 * use-case objects depends only on what each provider returns.
 */
package config;

import javax.inject.Provider;

import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesByMerchantUseCase;
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesUseCase;
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase;
import net.tornerel.hungrily.engine.core.serviceablearea.FetchServiceableAreaUseCase;
import net.tornerel.hungrily.engine.services.HGLocationService;

/**
 * Builds a new HGLocationService on every get(), from one fresh get() on each of the eight use-case
 * providers, in constructor order.
 */
public final class HGLocationServiceFactory implements Provider<HGLocationService> {
  /**
   * These public final provider fields are set once by the constructor and never replaced; every
   * get() reads them.
   */
  public final Provider<LoadMerchantUseCase> loadMerchantUseCaseProvider;
  public final Provider<FetchAvailableProvincesUseCase> fetchAvailableProvincesUseCaseProvider;
  public final Provider<FetchAvailableCitiesUseCase> fetchAvailableCitiesUseCaseProvider;
  public final Provider<FetchAvailableBarangaysUseCase> fetchAvailableBarangaysUseCaseProvider;
  public final Provider<FetchAvailableProvincesByMerchantUseCase> fetchAvailableProvincesByMerchantUseCaseProvider;
  public final Provider<FetchAvailableCitiesByMerchantUseCase> fetchAvailableCitiesByMerchantUseCaseProvider;
  public final Provider<FetchAvailableBarangaysByMerchantUseCase> fetchAvailableBarangaysByMerchantUseCaseProvider;
  public final Provider<FetchServiceableAreaUseCase> fetchServiceableAreaUseCaseProvider;

  /**
   * The providers are stored without being called, so no use case is built until get() runs, and a
   * null provider only shows up there as a NullPointerException.
   */
  public HGLocationServiceFactory(Provider<LoadMerchantUseCase> loadMerchantUseCaseProvider,
      Provider<FetchAvailableProvincesUseCase> fetchAvailableProvincesUseCaseProvider,
      Provider<FetchAvailableCitiesUseCase> fetchAvailableCitiesUseCaseProvider,
      Provider<FetchAvailableBarangaysUseCase> fetchAvailableBarangaysUseCaseProvider,
      Provider<FetchAvailableProvincesByMerchantUseCase> fetchAvailableProvincesByMerchantUseCaseProvider,
      Provider<FetchAvailableCitiesByMerchantUseCase> fetchAvailableCitiesByMerchantUseCaseProvider,
      Provider<FetchAvailableBarangaysByMerchantUseCase> fetchAvailableBarangaysByMerchantUseCaseProvider,
      Provider<FetchServiceableAreaUseCase> fetchServiceableAreaUseCaseProvider) {
    this.loadMerchantUseCaseProvider = loadMerchantUseCaseProvider;
    this.fetchAvailableProvincesUseCaseProvider = fetchAvailableProvincesUseCaseProvider;
    this.fetchAvailableCitiesUseCaseProvider = fetchAvailableCitiesUseCaseProvider;
    this.fetchAvailableBarangaysUseCaseProvider = fetchAvailableBarangaysUseCaseProvider;
    this.fetchAvailableProvincesByMerchantUseCaseProvider = fetchAvailableProvincesByMerchantUseCaseProvider;
    this.fetchAvailableCitiesByMerchantUseCaseProvider = fetchAvailableCitiesByMerchantUseCaseProvider;
    this.fetchAvailableBarangaysByMerchantUseCaseProvider = fetchAvailableBarangaysByMerchantUseCaseProvider;
    this.fetchServiceableAreaUseCaseProvider = fetchServiceableAreaUseCaseProvider;
  }

  /**
   * Calling get() twice asks each provider twice, which makes sixteen provider calls and two
   * distinct service objects.
   */
  @Override
  public HGLocationService get() {
    // Java evaluates the arguments left to right, so the merchant provider is called first and the
    // serviceable-area provider last. If any provider throws, the providers after it are not
    // called and no service is returned.
    return new HGLocationService(loadMerchantUseCaseProvider.get(), fetchAvailableProvincesUseCaseProvider.get(), fetchAvailableCitiesUseCaseProvider.get(), fetchAvailableBarangaysUseCaseProvider.get(), fetchAvailableProvincesByMerchantUseCaseProvider.get(), fetchAvailableCitiesByMerchantUseCaseProvider.get(), fetchAvailableBarangaysByMerchantUseCaseProvider.get(), fetchServiceableAreaUseCaseProvider.get());
  }
}
