/*
 * Returns one BaseExtras instance per model class and caches it in a CloseableStore under a key
 * built from the class's canonical name. create() reuses a stored instance of the right class.
 * Otherwise it asks the factory for a new one and resets any instance that the new one replaces.
 */
package com.lorvono.landroids.acts.support;

public class ViewModelFactoryProvider {

    static {
        StringDecoder.decode("");
    }

    /**
     * 创建实例时使用的工厂
     */
    public final Factory factory;

    /**
     * 保存已创建的 {@link BaseExtras} 实例的 Store 对象
     */
    public final CloseableStore store;

    public ViewModelFactoryProvider(CloseableStore store, Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseExtras> T create(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // Anonymous and local classes have no canonical name, so they cannot be keyed and are
        // rejected.
        if (canonicalName == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        String key = StringBuilders.buildString("", new StringBuilder(), canonicalName);
        BaseExtras extras = this.store.entries.get(key);
        if (modelClass.isInstance(extras)) {
            if (factory instanceof FactoryBase && (FactoryBase) factory == null) {
                throw null;
            }
        } else {
            // KeyedFactory's plain create() throws, so a keyed factory must be reached through
            // createWithKey.
            if (factory instanceof KeyedFactory) {
                extras = ((KeyedFactory) factory).createWithKey(key, modelClass);
            } else {
                extras = factory.create(modelClass);
            }
            BaseExtras prev = store.entries.put(key, extras);
            // A stored entry under the same key but of another class is reset once it is replaced.
            if (prev != null) {
                prev.reset();
            }
        }
        return (T) extras;
    }

    /**
     * 创建 {@link BaseExtras} 实例的工厂接口定义
     */
    public interface Factory {
        <T extends BaseExtras> T create(Class<T> modelClass);
    }

    public static class FactoryBase {
    }

    /**
     * 按 key 创建实例的工厂；不支持只按类型创建。
     */
    public static abstract class KeyedFactory extends FactoryBase implements Factory {
        public abstract <T extends BaseExtras> T createWithKey(String key,
                                                               Class<T> modelClass);

        @Override
        public <T extends BaseExtras> T create(Class<T> modelClass) {
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }
    }
}
