/*
 * Room calls this delegate while opening a database file. It calls createAllTables on a new file,
 * dropAllTables on a destructive migration, and onOpen on every open. kind picks which schema the
 * SQL builds, and both schema methods throw IllegalStateException for any kind other than 1 or 2.
 */
package events;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.Connection;

/**
 * The open-helper delegate of the app's Room databases (Room's generated RoomOpenHelper.Delegate), one kind per
 * database: kind 2 is AdDataDb's ad_record table; kind 1 is BlissDb's songs, playlists and playlist entries.
 */
public final class EventUploader extends RoomOpenHelper.Delegate {
    private final Connection database;
    private final int kind;

    /**
     * version is the schema version that Room's open helper checks the file against before it
     * takes the create or migration path.
     */
    public EventUploader(Connection database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            case 2:
                // Because recordId is AUTOINCREMENT, ids only grow and a deleted id is never
                // reused. Every other column is NOT NULL, so a row that lacks a currency fails to
                // insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS ad_record (recordId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " revenue INTEGER NOT NULL, timestamp INTEGER NOT NULL, status INTEGER NOT NULL,"
                        + " currency TEXT NOT NULL)");
                break;
            case 1:
                // IF NOT EXISTS means a repeated call leaves an existing table and its rows alone
                // instead of failing. A row inserted with no rating gets the next id
                // automatically.
                db.execSQL("CREATE TABLE IF NOT EXISTS ExtendedTransferRecord (rating INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " title TEXT NOT NULL, author TEXT NOT NULL, path TEXT NOT NULL, size INTEGER NOT NULL,"
                        + " modifiedAt INTEGER NOT NULL, mimeType TEXT NOT NULL, duration INTEGER NOT NULL,"
                        + " thumbnailUrl TEXT NOT NULL, bitrate INTEGER NOT NULL, width INTEGER NOT NULL,"
                        + " codec TEXT NOT NULL, language TEXT NOT NULL, playCount INTEGER NOT NULL)");
                // url is the only column here that accepts NULL. lastAccess, the key, is assigned
                // automatically when it is left out.
                db.execSQL("CREATE TABLE IF NOT EXISTS TransferRecord (lastAccess INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " name TEXT NOT NULL, description TEXT NOT NULL, url TEXT, timeoutMillis INTEGER NOT NULL,"
                        + " createdAt INTEGER NOT NULL)");
                // The key is the pair of startMillis and endMillis, so two rows may share a start
                // time, but inserting the same pair twice violates the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS TimingInfo (startMillis INTEGER NOT NULL, endMillis INTEGER NOT NULL,"
                        + " elapsedMillis INTEGER NOT NULL, PRIMARY KEY(startMillis, endMillis))");
                break;
            default:
                throw new IllegalStateException("no schema for kind " + kind);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets these drops run on a file where a table was never created.
        switch (kind) {
            case 2:
                db.execSQL("DROP TABLE IF EXISTS ad_record");
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS ExtendedTransferRecord");
                db.execSQL("DROP TABLE IF EXISTS TransferRecord");
                db.execSQL("DROP TABLE IF EXISTS TimingInfo");
                break;
            default:
                throw new IllegalStateException("no schema for kind " + kind);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Without this, Room would never record the open file and isOpen would stay false.
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
