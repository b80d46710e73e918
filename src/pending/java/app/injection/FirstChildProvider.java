/*
 * Returns a new first child factory on every get call, built from the graph's first and second
 * values.
 */
package app.injection;

import javax.inject.Provider;

public class FirstChildProvider implements Provider<Object> {
  public final AppModule.Graph graph;

  public FirstChildProvider(AppModule.Graph graph) {
    this.graph = graph;
  }

  @Override
  public Object get() {
    return new AppModule.Graph.FirstChildFactory(graph.first, graph.second, null);
  }
}
