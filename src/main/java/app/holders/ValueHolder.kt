package app.holders

// androidx.sqlite FrameworkSQLiteOpenHelper's DBRefHolder: holds the open database (kind is the merged-class tag).
class ValueHolder(@JvmField var value: Any?, val kind: Int)
