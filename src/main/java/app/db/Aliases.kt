/*
 * Both names are aliases only, so each is interchangeable with its target type.
 */
package app.db

// RoomDatabase and RoomSQLiteQuery under the names the playlist DAO (app.cache.HomeCommand) uses.
typealias SqlDatabase = persistence.Connection
typealias SqlStatement = persistence.SqlStatement
