package sqlutil

// DBUtil.query under the name BlissDb uses.
typealias CursorQuery = report.CursorQuery
