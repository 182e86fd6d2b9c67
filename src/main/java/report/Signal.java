/*
 * Immutable holder of a signal's name, its code as text and its fault address as a long.
 */
package report;

import model.ReportElement;

// Crashlytics' execution signal: the signal's name, code and fault address.
public final class Signal implements ReportElement {
    public final String name;
    public final String code;
    public final long address;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
