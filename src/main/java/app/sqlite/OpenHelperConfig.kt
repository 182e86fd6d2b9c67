/*
 * Carries the settings for opening a SQLite database, together with a callback. DatabaseOpenHelper
 * is a framework SQLiteOpenHelper that takes its version from that callback. On each create,
 * upgrade, downgrade or open step it first stores the database in a ValueHolder and then passes it
 * to the callback. writeAheadLoggingEnabled is the only setting that can change after
 * construction.
 */
package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.holders.ValueHolder

// androidx.sqlite SupportSQLiteOpenHelper.Configuration, as the open-helper lazy reads it.
class OpenHelperConfig(
    val context: Context,
    val name: String?,
    val callback: OpenHelperCallback,
    val useNoBackupDirectory: Boolean = false,
    val allowDataLoss: Boolean = false,
    var writeAheadLoggingEnabled: Boolean = false,
)

// What the helper hands the opened database to (androidx.sqlite SupportSQLiteOpenHelper.Callback).
abstract class OpenHelperCallback(val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    /**
     * Unless a subclass overrides this, opening a version 3 file with a callback of version 2
     * reaches here and throws.
     */
    open fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        throw IllegalStateException("Can't downgrade database from version $oldVersion to $newVersion")
    }
    open fun onOpen(db: SQLiteDatabase) {}
}

// androidx.sqlite FrameworkSQLiteOpenHelper.OpenHelper: a framework helper that keeps the open
// database in its holder and hands each step to the callback.
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    private val holder: ValueHolder,
    private val callback: OpenHelperCallback,
    private val allowDataLoss: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    /**
     * The holder is filled before the callback runs, so code reached from the callback already
     * finds the database there.
     */
    override fun onCreate(db: SQLiteDatabase) { holder.value = db; callback.onCreate(db) }
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { holder.value = db; callback.onUpgrade(db, oldVersion, newVersion) }
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { holder.value = db; callback.onDowngrade(db, oldVersion, newVersion) }
    override fun onOpen(db: SQLiteDatabase) { holder.value = db; callback.onOpen(db) }
}
