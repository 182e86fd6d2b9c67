/*
 * Immutable holder of one process exit's pid, process name, reason code and importance, all fixed
 * at construction.
 */
package report;

import model.ReportElement;

// Crashlytics' application exit info: the process, why it exited and its importance then.
public final class ExitDetails implements ReportElement {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;

    public ExitDetails(int pid, String processName, int reasonCode, int importance) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
    }
}
