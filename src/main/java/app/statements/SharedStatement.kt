/*
 * Subclasses supply the SQL text; the database is fixed at construction.
 */
package app.statements

import androidx.room.RoomDatabase

// androidx.room SharedSQLiteStatement: a statement's SQL and the database it is compiled on.
abstract class SharedStatement(val database: RoomDatabase) {
    abstract fun createQuery(): String
}
