/*
 * Abstract database connection that hands out an UploadSession DAO and keeps a ConfigMarker built
 * from SqlStatement.statementType.
 */
package com.renvavik.bliss.bi

import config.ConfigMarker
import database.Connection
import report.UploadSession
import sql.SqlStatement

abstract class AdDataDb : Connection() {

    abstract fun getAdDao(): UploadSession

    companion object {

        @JvmField
        val dbType: ConfigMarker = ConfigMarker.of(SqlStatement.statementType)
    }
}
