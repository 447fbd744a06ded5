package services;

/**
 * The process-wide registry that MainApplication creates once, under the ServiceLocator lock, and
 * keeps in ServiceLocator.registry.
 */
public final class ServiceRegistry {
}
