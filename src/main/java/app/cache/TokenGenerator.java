/*
 * Supplies the token for a ConnectionPool built on one connection, and an integer variant fixed at
 * construction decides which branch of computeToken runs.
 */
package app.cache;

import coroutines2.ColumnUtils;

import app.connection.Connection;

import app.pool.ConnectionPool;

public final class TokenGenerator extends ConnectionPool {
    public final int variant;

    public TokenGenerator(Connection connection, int variant) {
        super(connection);
        this.variant = variant;
    }

    @Override
    public final String computeToken() {
        // Variant 0 takes the first case, and every other value, negatives included, falls to
        // default.
        switch (variant) {
            case 0:
                ColumnUtils.decode(new byte[]{}, new byte[]{});
                return ColumnUtils.decode(new byte[]{}, new byte[]{});
            default:
                ColumnUtils.decode(new byte[]{}, new byte[]{});
                return ColumnUtils.decode(new byte[]{}, new byte[]{});
        }
    }
}
