/*
 * Copies the context and name out of Room's configuration at construction and wraps its
 * open-helper factory, so a database's createOpenHelper can read them as plain fields. The full
 * DatabaseConfiguration stays in config for DatabaseConfig, which hands it back to Room.
 */
package database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import helper.ColumnUtils;
import helper.OpenHelperConfig;

/** Room's DatabaseConfiguration as the given _Impl classes read it: context, name and the open-helper factory. */
public final class Configuration {
    public final DatabaseConfiguration config;
    public final Context context;
    public final String name;
    public final Factory factory;

    public Configuration(DatabaseConfiguration config) {
        this.config = config;
        this.context = config.context;
        this.name = config.name;
        this.factory = new Factory(config.sqliteOpenHelperFactory);
    }

    /** The configured SupportSQLiteOpenHelper.Factory. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public ColumnUtils create(OpenHelperConfig config) {
            // Builds the platform helper from the wrapped configuration and wraps it in
            // helper.ColumnUtils, the type that Connection.createOpenHelper returns.
            return new ColumnUtils(factory.create(config.configuration));
        }
    }
}
