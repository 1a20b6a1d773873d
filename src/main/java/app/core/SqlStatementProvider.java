package app.core;

import strings.StringDecoder;

import persistence.Database;

import query.QueryAdapterBase;

public final class SqlStatementProvider extends QueryAdapterBase {
    public final int kind;

    public SqlStatementProvider(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createSql() {
        switch (kind) {
            case 0:
                // decoded but not used
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
