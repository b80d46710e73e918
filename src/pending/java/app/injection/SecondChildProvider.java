/*
 * Returns a new second child factory on every get call, built from the graph's first and second
 * values.
 */
package app.injection;

import javax.inject.Provider;

public class SecondChildProvider implements Provider<Object> {
  public final AppModule.Graph graph;

  public SecondChildProvider(AppModule.Graph graph) {
    this.graph = graph;
  }

  @Override
  public Object get() {
    return new AppModule.Graph.SecondChildFactory(graph.first, graph.second, null);
  }
}
