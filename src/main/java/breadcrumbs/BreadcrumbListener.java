/*
 * Single abstract method, so a lambda can serve as a listener.
 */
package breadcrumbs;

/**
 * Receives breadcrumbs.
 */
@FunctionalInterface
public interface BreadcrumbListener {
    void log(Breadcrumb breadcrumb);
}
