package app.bliss.actions

// androidx.datastore preferencesDataStore delegate: the name its file is made from.
class UploadSession(val name: String)
