/*
 * Reads playlist data through a Connection and, when built the other way, holds the parts of an
 * ExecutionReport. The Connection constructor fills the five Object fields with the connection, a
 * TableAdapter, a SignalInsertAdapter and two TokenGenerators. The query methods cast database
 * back to Connection, call ensureReady, run a one-parameter statement through CursorQuery, and
 * close the cursor and release the statement in finally. The other constructor stores report parts
 * that build() checks and then assembles.
 */
package app.cache;

import android.database.Cursor;

import coroutines2.StringDecoder;

import cursors.ViewFinder;

import lists.ReadOnlyList;

import model.ReportElement;

import persistence.Connection;
import persistence.SqlStatement;

import report.CursorQuery;
import report.ExecutionReport;
import report.ExitDetails;
import report.Failure;
import report.Signal;

import strings.Texts;

import java.util.ArrayList;
import java.util.List;

public final class SignalDao {

    /**
     * The fields are untyped so that each constructor can store a different kind of object; each
     * method casts the field to the type it needs, and a mismatch throws ClassCastException.
     */
    public Object database;
    public Object source;
    public Object insertBinary;
    public Object signal;
    public Object binaries;

    /**
     * Stores report parts for build(), which later requires only signal and binaries to be
     * non-null.
     */
    public SignalDao(ReadOnlyList database, ReportElement source, ReportElement insertBinary, ReportElement signal, ReportElement binaries) {
        this.database = database;
        this.source = source;
        this.insertBinary = insertBinary;
        this.signal = signal;
        this.binaries = binaries;
    }

    /**
     * Returns the integer in the first column of the first row, or 0 when the query yields no
     * rows.
     */
    public final int countPlaylistSongs(long playlistId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String sql = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The statement has one parameter slot, filled with the playlist id; the cursor and
        // statement are freed in finally even if reading throws.
        SqlStatement stmt = SqlStatement.create(1, sql);
        stmt.bindLong(1, playlistId);
        Connection db = (Connection) this.database;
        db.ensureReady();
        Cursor c = CursorQuery.query(db, stmt);
        int result;
        try {
            result = c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
            stmt.release();
        }
        return result;
    }

    /**
     * Assembles the report only when both signal and binaries are set; the other three fields are
     * passed on as they are, null or not.
     */
    public final ExecutionReport build() {
        Signal sig = (Signal) this.signal;
        if (sig != null) {
            List bins = (List) this.binaries;
            if (bins != null) {
                return new ExecutionReport(
                    (List) this.database,
                    (Failure) this.source,
                    (ExitDetails) this.insertBinary,
                    sig,
                    bins);
            }
        }
        // Names each missing field with a leading space, so a null signal alone appends " signal"
        // and both null append " signal binaries".
        StringBuilder sb = new StringBuilder();
        if ((Signal) this.signal == null) {
            sb.append(" signal");
        }
        if ((List) this.binaries == null) {
            sb.append(" binaries");
        }
        throw new IllegalStateException(Texts.concat("Missing required properties:", sb));
    }

    /**
     * Maps every row to a TimingInfo built from the three looked-up columns in order; a query with
     * no rows gives an empty list.
     */
    public final ArrayList queryBinaries(long playlistId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String sql = StringDecoder.decode(new byte[]{}, new byte[]{});
        SqlStatement stmt = SqlStatement.create(1, sql);
        stmt.bindLong(1, playlistId);
        Connection db = (Connection) this.database;
        db.ensureReady();
        Cursor c = CursorQuery.query(db, stmt);
        ArrayList result;
        try {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int startIdx = ViewFinder.columnIndex(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int endIdx = ViewFinder.columnIndex(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int metaIdx = ViewFinder.columnIndex(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Sized from the cursor's row count so the list need not grow while rows are added.
            ArrayList binList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                long startTs = c.getLong(startIdx);
                long endTs = c.getLong(endIdx);
                long metaTs = c.getLong(metaIdx);
                binList.add(new app.transfer.TimingInfo(startTs, endTs, metaTs));
            }
            result = binList;
        } finally {
            c.close();
            stmt.release();
        }
        return result;
    }

    // Removes a song from a playlist through the playlist-entry delete adapter.
    public final void updateTrack(long playlistId, long songId) {
        ((Connection) this.database).ensureReady();
        ((persistence.EventStore) this.insertBinary).handle(new app.transfer.TimingInfo(playlistId, songId, 0L));
    }

    /**
     * The kind-2 SignalInsertAdapter stored in insertBinary is the one updateTrack uses; kind 2
     * binds two long parameters.
     */
    public SignalDao(Connection connection) {
        this.database = connection;
        this.source = new adapters.TableAdapter(this, connection, 9);
        this.insertBinary = new SignalInsertAdapter(this, connection, 2);
        this.signal = new TokenGenerator(connection, 0);
        this.binaries = new TokenGenerator(connection, 1);
    }
}
