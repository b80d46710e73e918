/*
 * Builds a new branch child factory on every get call from the branch graph's first and second
 * values.
 */
package app.injection;

import javax.inject.Provider;

public class BranchChildProvider implements Provider<Object> {
  public final AppModule.BranchGraph group;

  public BranchChildProvider(AppModule.BranchGraph group) {
    this.group = group;
  }

  @Override
  public Object get() {
    return new AppModule.BranchGraph.BranchChildFactory(group.first, group.second, null);
  }
}
