package app.logging;

/** Another name of the null checks in {@link checks.NullChecks}. */
public class AdLogger extends checks.AdLogger {
}
