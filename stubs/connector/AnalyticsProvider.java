// Stand-in for the provider handed out by the deferred Firebase Analytics component, which no
// registry serves here. get() returns the Analytics API object.
package connector;

public interface AnalyticsProvider {
    Object get();
}
