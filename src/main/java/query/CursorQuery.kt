package query

// DBUtil.query under the name the library loaders use.
typealias CursorQuery = report.CursorQuery
