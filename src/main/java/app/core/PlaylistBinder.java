package app.core;

import strings.StringDecoder;

import app.model2.MenuItemDetail;

import dbstatement.BindableStatement;

import dbaccess.Database;

import dbaccess.DatabaseAdapter;

public final class PlaylistBinder
extends DatabaseAdapter {
    // Selects which statement this adapter builds and binds.
    public final int variant;

    public PlaylistBinder(Database database, int n) {
        this.variant = n;
        super(database, 0);
    }

    @Override
    public final String getSql() {
        switch (this.variant) {
            default: {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            case 0: 
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void bind(BindableStatement bindableStatement, Object object) {
        switch (this.variant) {
            default: {
                this.bindRow(bindableStatement, (MenuItemDetail)object);
                return;
            }
            case 0: 
        }
        this.bindRow(bindableStatement, (MenuItemDetail)object);
    }

    public final void bindRow(BindableStatement bindableStatement, MenuItemDetail menuItemDetail) {
        switch (this.variant) {
            case 0: {
                bindableStatement.bindLong(1, menuItemDetail.id);
                return;
            }
            default: 
        }
        bindableStatement.bindLong(1, menuItemDetail.id);
        if (menuItemDetail.name == null) {
            bindableStatement.bindNull(2);
        } else {
            bindableStatement.bindString(2, menuItemDetail.name);
        }
        if (menuItemDetail.title == null) {
            bindableStatement.bindNull(3);
        } else {
            bindableStatement.bindString(3, menuItemDetail.title);
        }
        if (menuItemDetail.subtitle == null) {
            bindableStatement.bindNull(4);
        } else {
            bindableStatement.bindString(4, menuItemDetail.subtitle);
        }
        // Booleans are stored as 0/1.
        bindableStatement.bindLong(5, (long) (menuItemDetail.enabled ? 1 : 0));
        if (menuItemDetail.label == null) {
            bindableStatement.bindNull(6);
        } else {
            bindableStatement.bindString(6, menuItemDetail.label);
        }
        bindableStatement.bindLong(7, menuItemDetail.id);
    }
}
