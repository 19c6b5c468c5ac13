/*
 * Pairs a label with a package name; toString returns the label, which is what ArrayAdapter shows
 * for each row.
 */
package model;

/** One of the other apps listed on the main screen; the list shows its label. */
public final class AppItem {
    public final String label;
    public final String packageName;

    public AppItem(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return label;
    }
}
