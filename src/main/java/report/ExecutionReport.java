/*
 * Plain holder assembled once from its five parts. Nothing is checked or copied here, so the raw
 * lists stay the caller's objects.
 */
package report;

import java.util.List;

// Crashlytics' CrashlyticsReport.Session.Event.Application.Execution: threads, exception, exit info, signal and
// binary images (signal and binaries are required; app.cache.SignalDao.build checks them).
public final class ExecutionReport {
    /**
     * Raw List, so the element types are not enforced.
     */
    public final List threads;
    public final Failure exception;
    public final ExitDetails appExitInfo;
    public final Signal signal;
    public final List binaries;

    public ExecutionReport(List threads, Failure exception, ExitDetails appExitInfo, Signal signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
