/*
 * Concrete database class that supplies its base with an invalidation tracker, an open helper
 * built from the given Configuration, no migrations and a map of its three DAO classes. Each DAO
 * getter builds its DAO on first call and caches it in a volatile field. All three getters lock on
 * this same instance, so concurrent first calls create each DAO once, though they also wait on one
 * another.
 */
package com.renvavik.bliss.audio.db;

import events.EventUploader;

import app.cache.SignalDao;
import cache.UploadSession;
import app.cache.WeightedCacheStore;

import android.content.Context;

import helper.ColumnUtils;
import helper.OpenHelperConfig;

import coroutines2.StringDecoder;

import logging.EventLogger;

import database.Configuration;
import database.DatabaseConfig;
import database.InvalidationTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BlissDb_Impl extends BlissDb {
  public static final int schemaVersion = 0;
  /**
   * Cached DAO instances stay null until their getter first runs. They are volatile so that a
   * thread reading a non-null value outside the lock sees a fully built object.
   */
  public volatile UploadSession audioDao;
  public volatile WeightedCacheStore _entryDao;
  public volatile SignalDao _transactionDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // A new tracker is built on each call, holding this database, two fresh empty maps and three
    // strings from StringDecoder, passed in this order.
    return new InvalidationTracker(this, new HashMap<>(0),new HashMap<>(0),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public final ColumnUtils createOpenHelper(Configuration configuration) {
    // The open callback wraps the configuration and an EventUploader bound to this database. It is
    // built first because the OpenHelperConfig below carries it.
    final DatabaseConfig _openCallback = new DatabaseConfig(configuration, new EventUploader(this, 1, 1), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    final Context _context = configuration.context;
    EventLogger.checkNotNullParameter(_context, "context");
    final OpenHelperConfig _sqliteConfig = new OpenHelperConfig(_context, configuration.name, _openCallback, false);
    // The configuration's own factory turns the config into the helper that is returned, so the
    // helper's type depends on what the caller configured.
    final ColumnUtils _helper = configuration.factory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List getMigrations(LinkedHashMap autoMigrationSpecs) {
    // The argument is ignored. Each call returns a new empty list, so no migration steps are ever
    // supplied.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs(
      ) {
    return new HashSet<>();
  }

  @Override
  public final Map getDaoMappings() {
    // Each DAO class maps to an empty list. A new map is built per call, so a caller that changes
    // it does not affect later calls.
    final HashMap<Class<?>, java.util.List<Class<?>>> _map = new HashMap<Class<?>, java.util.List<Class<?>>>();
    _map.put(UploadSession.class, Collections.<Class<?>>emptyList());
    _map.put(WeightedCacheStore.class, Collections.<Class<?>>emptyList());
    _map.put(SignalDao.class, Collections.<Class<?>>emptyList());
    return _map;
  }

  @Override
  public final UploadSession getAudioDao() {
    // Fast path: a non-null field is returned without locking, since nothing here resets it to
    // null.
    if (audioDao != null) {
      return audioDao;
    } else {
      synchronized(this) {
        // The second null test inside the lock stops two threads that both saw null from each
        // creating an instance.
        if(audioDao == null) {
          audioDao = new UploadSession(this, 0);
        }
        return audioDao;
      }
    }
  }

  @Override
  public final WeightedCacheStore getEntryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as the audio DAO, on the same monitor.
        if(_entryDao == null) {
          _entryDao = new WeightedCacheStore(this);
        }
        return _entryDao;
      }
    }
  }

  @Override
  public final SignalDao getTransaction() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        // Same double-checked creation again; a slow constructor here delays first calls to the
        // other getters.
        if(_transactionDao == null) {
          _transactionDao = new SignalDao(this);
        }
        return _transactionDao;
      }
    }
  }
}
