/*
 * Forms a chain through causedBy: following it until null visits every cause, outermost first.
 */
package report;

import model.ReportElement;

// Crashlytics' execution exception: the exception's type and reason, and what caused it (null when nothing).
public final class Failure implements ReportElement {
    public final String type;
    public final String reason;
    public final Failure causedBy;

    public Failure(String type, String reason, Failure causedBy) {
        this.type = type;
        this.reason = reason;
        this.causedBy = causedBy;
    }
}
