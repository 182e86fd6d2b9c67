package storage

// Room's RoomDatabase, RoomSQLiteQuery and EntityInsertionAdapter under the names BlissDb uses.
typealias Connection = persistence.Connection
typealias SqlStatement = persistence.SqlStatement
typealias EventStore = androidx.room.EntityInsertionAdapter<Any>
