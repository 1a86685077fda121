package breadcrumbs;

/**
 * Breadcrumb listener used until Analytics is available; drops every breadcrumb.
 */
public class NoOpBreadcrumbListener implements BreadcrumbListener {
    @Override
    public void log(Breadcrumb breadcrumb) {
    }
}
