package app.factory;

import javax.inject.Provider;

/**
 * Takes no dependencies, so InstanceHolder.INSTANCE is shared. Each get() builds a new
 * ProductCache; the single instance comes from the DoubleCheck that wraps this provider.
 */
public final class ProductCacheFactory implements Provider<ProductCache> {
  @Override
  public ProductCache get() {
    return new ProductCache();
  }

  public static final class InstanceHolder {
    public static final ProductCacheFactory INSTANCE = new ProductCacheFactory();

    private InstanceHolder() {}
  }
}
