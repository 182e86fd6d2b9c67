/*
 * Supplies the SQL text and parameter binding for an EventStore, with the kind fixed at
 * construction choosing both the statement and the record type that is expected. createQuery and
 * bind switch on the same kind values, so a value passed to bind must match the kind or the cast
 * throws ClassCastException. Kinds 0, 1 and 2 are handled explicitly, and any other kind takes the
 * AdRecord branch.
 */
package app.cache;

import ads.report.AdRecord;

import app.transfer.ExtendedTransferRecord;
import app.transfer.TimingInfo;
import app.transfer.TransferRecord;

import coroutines2.StringDecoder;

import persistence.Connection;
import persistence.EventStore;

import sqlite.DatabaseTransaction;

public final class SignalInsertAdapter extends EventStore {
    /**
     * Any value other than 0, 1 or 2 falls through to the default branches in both methods.
     */
    public final int kind;
    public final Object owner;

    public SignalInsertAdapter(Object owner, Connection connection, int kind) {
        super(connection, 0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Binds from parameter index 1; kind 2 binds startMillis to 1 and endMillis to 2, and every
     * other kind binds a single long.
     */
    @Override
    public final void bind(DatabaseTransaction stmt, Object value) {
        switch (kind) {
            case 0: {
                ExtendedTransferRecord row = (ExtendedTransferRecord) value;
                stmt.bindLong(1, row.rating);
                return;
            }
            case 1: {
                TransferRecord row = (TransferRecord) value;
                stmt.bindLong(1, row.lastAccess);
                return;
            }
            case 2: {
                TimingInfo row = (TimingInfo) value;
                stmt.bindLong(1, row.startMillis);
                stmt.bindLong(2, row.endMillis);
                return;
            }
            default: {
                AdRecord row = (AdRecord) value;
                stmt.bindLong(1, row.recordId);
            }
        }
    }

    /**
     * Each kind returns its own decoded statement, whose parameters must match what bind fills for
     * that kind.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0: {
                byte[] enc = new byte[]{};
                byte[] key = new byte[]{};
                return StringDecoder.decode(enc, key);
            }
            case 1: {
                byte[] enc = new byte[]{};
                byte[] key = new byte[]{};
                return StringDecoder.decode(enc, key);
            }
            case 2: {
                byte[] enc = new byte[]{};
                byte[] key = new byte[]{};
                return StringDecoder.decode(enc, key);
            }
            default: {
                byte[] enc = new byte[]{};
                byte[] key = new byte[]{};
                return StringDecoder.decode(enc, key);
            }
        }
    }
}
