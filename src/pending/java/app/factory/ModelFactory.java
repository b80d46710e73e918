/*
 * Returns a new Model on each get call, while SingletonHolder keeps one factory instance, created
 * when the holder class is first used.
 */
package app.factory;

import javax.inject.Provider;

public final class ModelFactory implements Provider {
    @Override
    public Object get() {
        return new Model();
    }

    public static final class SingletonHolder {
        public static final ModelFactory instance = new ModelFactory();

        private SingletonHolder() {
        }
    }
}
