/*
 * Each invocation of the lambda builds a new Room database object on the application context.
 */
package sql

import androidx.room.Room
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.bi.AdDataDb

/** How AdDataDb's shared instance is made. */
object SqlStatement {
    @JvmField
    val statementType: () -> AdDataDb = {
        Room.databaseBuilder(BlissApp.appContext(), AdDataDb::class.java, "ad_data.db").build()
    }
}
