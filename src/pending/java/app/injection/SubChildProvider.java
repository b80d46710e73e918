/*
 * Builds a new sub child factory on every get call from the sub graph's first and second values.
 */
package app.injection;

import javax.inject.Provider;

public class SubChildProvider implements Provider<Object> {
  public final AppModule.SubGraph group;

  public SubChildProvider(AppModule.SubGraph group) {
    this.group = group;
  }

  @Override
  public Object get() {
    return new AppModule.SubGraph.SubChildFactory(group.first, group.second, null);
  }
}
