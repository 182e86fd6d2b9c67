/*
 * Makes three protected RoomDatabase members callable from outside; each forwards unchanged, so
 * Room's own main-thread and transaction assertions apply as they are.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

// androidx.room RoomDatabase under the names the statement lambda calls.
abstract class DatabaseCore : RoomDatabase() {
    fun checkThreadAccess() = assertNotMainThread()
    fun checkTransactionState() = assertNotSuspendingTransaction()
    fun openHelper(): SupportSQLiteOpenHelper = openHelper
}
