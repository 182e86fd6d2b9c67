package com.renvavik.bliss.bi

import config.ConfigMarker
import database.Connection
import kotlin.jvm.internal.dGDCB8cg8dBgC_2
import report.UploadSession
import sql.SqlStatement

abstract class AdDataDb : Connection() {

    abstract fun getAdDao(): UploadSession

    companion object {

        @JvmField
        val dbType: ConfigMarker = dGDCB8cg8dBgC_2.Bg8BbdBgbdBG8CG(SqlStatement.statementType)
    }
}
