package gateways;

/**
 * The source that ServiceLocator.getAuthStore hands out; ReadingDataRepository implements it, and its users cast to
 * ReadingDataRepository for the calls.
 */
public interface ReadingDataGateway {
}
