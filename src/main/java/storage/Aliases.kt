package storage

// Room's RoomDatabase, RoomSQLiteQuery and EntityInsertionAdapter under the names BlissDb uses.
typealias Connection = persistence.Connection
typealias SqlStatement = persistence.SqlStatement
typealias EventStore = g9Bc8bbCC.DbDGgG8_2
