package app.query

// DBUtil.query under the name the playlist DAO uses.
typealias SqlQueryHelper = report.CursorQuery
