package com.renvavik.bliss.audio.db

import appcontext.AdsConfig
import app.functions.UnaryCallback
import cleanup.CleanupCallback
import dao.AudioStore
import app.cache.SignalDao
import app.cache.WeightedCacheStore
import factory.CacheKeys
import app.transfer.ExtendedTransferRecord
import app.transfer.TimingInfo
import app.transfer.TransferRecord
import sqlutil.CursorQuery
import storage.Connection
import storage.SqlStatement
import coroutines2.StringDecoder
import app.rewardconfig.AppSupport
import app.rewardconfig.PrefsStore
import tasks.MainThreadTask
import app.library.sync.PlaybackStateUpdater
import app.library.sync.PlaylistTrackLoader
import app.library.sync.SongLoader
import app.library.sync.TrackSyncWorker
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base database exposing the DAO accessors and helpers that persist
 * records and broadcast the change.
 */
abstract class BlissDb : Connection() {

    /** Stores audio records. */
    abstract fun getAudioDao(): AudioStore

    /** Stores timing entries for records. */
    abstract fun getEntryDao(): WeightedCacheStore

    abstract fun getTransaction(): SignalDao

    // The DAOs under the property names the loaders read
    val transaction: SignalDao @JvmName("transactionDao") get() = getTransaction()
    val audioDao: AudioStore @JvmName("audioStore") get() = getAudioDao()
    val entryDao: WeightedCacheStore @JvmName("entryStore") get() = getEntryDao()

    companion object {

        /** Shared lazily created value, initialized once under synchronization. */
        @JvmField
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheKeys.INSTANCE)

        // The database and its playlist edits under the static names their callers use
        @JvmStatic fun instance(): BlissDb = lazyInstance.value

        /** Removes [song] from the playlist [id]. */
        @JvmStatic fun removeFromPlaylist(db: BlissDb, id: Long, song: ExtendedTransferRecord) = db.updatePlaybackState(id, song)

        /** Adds [song] to the playlist [id]. */
        @JvmStatic fun addToPlaylist(db: BlissDb, id: Long, song: ExtendedTransferRecord) = db.syncTrack(id, song)
    }

    // Other names of the playlist insert and of the entry check
    fun insert(entry: TransferRecord): Long = saveAndBroadcast(entry)
    fun insertRecord(entry: TransferRecord): Long = saveAndBroadcast(entry)
    fun exists(song: ExtendedTransferRecord): Boolean = hasEntry(song)

    /** Launches [PlaybackStateUpdater] for the given id and record. */
    fun updatePlaybackState(id: Long, song: ExtendedTransferRecord) {
        AppSupport.appScope().launch(block = PlaybackStateUpdater(this, id, song, null, null))
    }

    /** Launches [TrackSyncWorker] for the given id and record. */
    fun syncTrack(id: Long, song: ExtendedTransferRecord) {
        AppSupport.appScope().launch(block = TrackSyncWorker(this, id, song, null, null))
    }

    /** Launches [PlaylistTrackLoader] for the given id. */
    fun loadPlaylistTracks(id: Long, callback: UnaryCallback) {
        AppSupport.appScope().launch(block = PlaylistTrackLoader(this, id, callback, null))
    }

    /** Launches [SongLoader] for the given id. */
    fun loadSong(id: Long, callback: CleanupCallback) {
        AppSupport.appScope().launch(block = SongLoader(this, id, callback, null))
    }

    /**
     * Checks whether an entry exists for the current id and the given record.
     */
    fun hasEntry(song: ExtendedTransferRecord): Boolean {
        val entryDao = getEntryDao()
        val favoritesId = PrefsStore.favoritesId()
        val songId = song.rating

        val statement = SqlStatement.prepare(
            2,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        statement.bind(1, favoritesId)
        statement.bind(2, songId)

        entryDao.db.assertNotMainThread()
        val cursor = CursorQuery.query(entryDao.db, statement)
        try {
            return if (cursor.moveToFirst()) {
                cursor.getInt(0) != 0
            } else false
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Inserts an audio record and broadcasts the change.
     */
    fun saveAndBroadcast(entry: TransferRecord): Long {
        val id = getAudioDao().insertRecord(entry)
        AdsConfig.getContext().sendBroadcast(
            Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .setPackage(AdsConfig.getContext().packageName)
        )
        return id
    }

    /**
     * Inserts a timing entry for [id] and [record] in a transaction and broadcasts
     * the change. For the default id the record is also handed to the main thread;
     * for the current id a further broadcast is sent.
     */
    suspend fun saveAndNotifySuspend(
        id: Long,
        record: ExtendedTransferRecord
    ) {
        val entryDao = getEntryDao()
        val timing = TimingInfo(id, record.rating, System.currentTimeMillis())
        entryDao.db.assertNotMainThread()
        entryDao.db.beginTransaction()
        try {
            entryDao.insertionAdapter.insert(timing)
            entryDao.db.setTransactionSuccessful()
        } finally {
            entryDao.db.endTransaction()
        }
        // Transaction committed; notify listeners.
        AdsConfig.getContext().sendBroadcast(
            Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .setPackage(AdsConfig.getContext().packageName)
        )

        if (id == PrefsStore.defaultId()) {
            withContext(Dispatchers.Main, MainThreadTask(record, null))
        }
        if (id == PrefsStore.favoritesId()) {
            AdsConfig.getContext().sendBroadcast(
                Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .setPackage(AdsConfig.getContext().packageName)
            )
        }
    }

}
