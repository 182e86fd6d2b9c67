/*
 * Builds the configuration from the given context, file name, callback and no-backup flag. The
 * last argument, allowDataLossOnRecovery, is always false.
 */
package helper;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** SupportSQLiteOpenHelper.Configuration built as the given _Impl classes build it. */
public final class OpenHelperConfig {
    public final SupportSQLiteOpenHelper.Configuration configuration;

    public OpenHelperConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory) {
        this.configuration = new SupportSQLiteOpenHelper.Configuration(context, name, callback,
                useNoBackupDirectory, false);
    }
}
