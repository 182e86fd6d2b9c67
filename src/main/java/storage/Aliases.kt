/*
 * Aliases that give persistence types the names storage code uses.
 */
package storage

// Room's RoomDatabase and RoomSQLiteQuery under the names BlissDb uses.
typealias Connection = persistence.Connection
typealias SqlStatement = persistence.SqlStatement
