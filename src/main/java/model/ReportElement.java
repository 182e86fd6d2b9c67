package model;

// A part of a crash report's execution section (report.Failure, report.ExitDetails, report.Signal, lists.ReadOnlyList).
public interface ReportElement {
}
