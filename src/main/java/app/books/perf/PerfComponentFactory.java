/*
 * Builds a new PerfComponent each time get is called, taking one value from each of seven
 * providers at that moment. The providers are only stored in the constructor, so nothing is
 * resolved until get runs, and every call yields a separate component. The transport factory and
 * remote config provider arrive as Lazy handles rather than resolved objects.
 */
package app.books.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import config.ConfigResolver;
import core.CoreApp;
import kotlin.Lazy;
import modules.CacheManagerModule;
import modules.ConfigResolverModule;
import modules.FirebaseAppModule;
import modules.RemoteConfigManagerModule;
import modules.RemoteConfigProviderModule;
import modules.SessionManagerModule;
import modules.TransportModule;
import lantelix.CacheManager;
import provision.ValueProvider;
import remoteconfig.RemoteConfigComponent;
import transport.TransportFactory;

/**
 * Serves as a factory of a {@link PerfComponent}.
 */
public final class PerfComponentFactory implements ValueProvider {

    public final ValueProvider<CoreApp> firebaseApp;
    public final ValueProvider<Lazy<TransportFactory>> transportFactory;
    public final ValueProvider<ConfigResolver> configResolver;
    public final ValueProvider<Lazy<RemoteConfigComponent>> remoteConfigProvider;
    public final ValueProvider<RemoteConfigManager> remoteConfigManager;
    public final ValueProvider<SessionManager> sessionManager;
    public final ValueProvider<CacheManager> cacheManager;

    /**
     * Each module is stored as a ValueProvider of its value type, so every module passed here must
     * implement ValueProvider for that type.
     */
    public PerfComponentFactory(FirebaseAppModule firebaseApp, TransportModule transportFactory,
            ConfigResolverModule configResolver, RemoteConfigProviderModule remoteConfigProvider,
            RemoteConfigManagerModule remoteConfigManager, CacheManagerModule cacheManager,
            SessionManagerModule sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.configResolver = configResolver;
        this.remoteConfigProvider = remoteConfigProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.cacheManager = cacheManager;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // Arguments go in a fixed order (app, transport, config resolver, remote config provider,
        // remote config manager, cache manager, session manager), which must stay aligned with the
        // PerfComponent constructor; cacheManager comes before sessionManager here.
        return new PerfComponent(firebaseApp.get(), transportFactory.get(),
                configResolver.get(), remoteConfigProvider.get(), remoteConfigManager.get(),
                cacheManager.get(), sessionManager.get());
    }

}
