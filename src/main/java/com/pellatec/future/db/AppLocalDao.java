/*
 * Maps the AppLocal entity to a one-column SQLite table through greenDAO, storing its boolean
 * login flag as an INTEGER of 1 for true and 0 for false. The table has no primary key, so the key
 * type is Void and every key method returns null or false.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.AppLocal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppLocalDao extends AbstractDao<AppLocal, Void> {

    public static final String TABLENAME = "APP_LOCAL";

    /**
     * Properties of entity AppLocal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches bind parameter 1 and cursor column offset + 0.
         */
        public final static Property Login = new Property(0, boolean.class, "login", false, "LOGIN");
    }


    public AppLocalDao(DaoConfig config) {
        super(config);
    }

    public AppLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LOCAL\" (" + //
                "\"LOGIN\" INTEGER NOT NULL );"); // 0: login
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppLocal entity) {
        stmt.clearBindings();

        // The column is NOT NULL, and a boolean always yields 1 or 0, so a value is always bound.
        stmt.bindLong(1, entity.getLogin() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppLocal entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getLogin() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    /** @inheritdoc */
    @Override
    public AppLocal readEntity(Cursor cursor, int offset) {
        AppLocal entity = new AppLocal( //
                cursor.getShort(offset + 0) != 0 // login
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppLocal entity, int offset) {
        entity.setLogin(cursor.getShort(offset + 0) != 0);
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(AppLocal entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(AppLocal entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppLocal entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
