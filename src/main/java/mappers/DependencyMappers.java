package mappers;

import androidx.databinding.DataBinderMapper;

import java.util.List;

/** The mappers of the modules that the feature modules build on: the base adapters, api, engine and shared. */
public final class DependencyMappers {
  private DependencyMappers() {}

  public static void addTo(List<DataBinderMapper> mappers) {
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new net.tornerel.hungrily.api.DataBinderMapperImpl());
    mappers.add(new net.tornerel.hungrily.engine.DataBinderMapperImpl());
    mappers.add(new net.tornerel.hungrily.feature.shared.DataBinderMapperImpl());
  }
}
