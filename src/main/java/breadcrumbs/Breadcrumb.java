/*
 * Immutable holder for one breadcrumb line; the text is kept exactly as given.
 */
package breadcrumbs;

/**
 * A breadcrumb's text.
 */
public class Breadcrumb {
    private final String text;

    public Breadcrumb(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
