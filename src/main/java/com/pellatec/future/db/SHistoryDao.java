/*
 * Maps SHistory objects to the SHISTORY table through greenDAO: an id, two nullable text columns
 * and a NOT NULL COM_TYPE. Properties, createTable, binding and reading share that column order.
 * The id SQLite assigns on insert is copied back into the entity.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.SHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHISTORY".
 */
public class SHistoryDao extends AbstractDao<SHistory, Long> {

    public static final String TABLENAME = "SHISTORY";

    /**
     * Ordinals 0 to 3 are the read offsets and, plus one, the bind indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Excd = new Property(1, String.class, "excd", false, "EXCD");
        public final static Property Scode = new Property(2, String.class, "scode", false, "SCODE");
        public final static Property ComType = new Property(3, int.class, "comType", false, "COM_TYPE");
    }


    public SHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Unlike the KPERIOD and OPTION tables, _id uses AUTOINCREMENT here. SQLite therefore never
     * reuses an id, even one from a deleted row, and each new row gets an id larger than any used
     * before.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXCD\" TEXT," + // 1: excd
                "\"SCODE\" TEXT," + // 2: scode
                "\"COM_TYPE\" INTEGER NOT NULL );"); // 3: comType
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first makes a null excd or scode store NULL. comType is always bound at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String excd = entity.getExcd();
        if (excd != null) {
            stmt.bindString(2, excd);
        }

        String scode = entity.getScode();
        if (scode != null) {
            stmt.bindString(3, scode);
        }
        stmt.bindLong(4, entity.getComType());
    }

    /**
     * Must stay in step with the DatabaseStatement variant above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String excd = entity.getExcd();
        if (excd != null) {
            stmt.bindString(2, excd);
        }

        String scode = entity.getScode();
        if (scode != null) {
            stmt.bindString(3, scode);
        }
        stmt.bindLong(4, entity.getComType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments are id, excd, scode, comType. comType is read directly because its
     * column is NOT NULL.
     */
    @Override
    public SHistory readEntity(Cursor cursor, int offset) {
        SHistory entity = new SHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // excd
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scode
                cursor.getInt(offset + 3) // comType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExcd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComType(cursor.getInt(offset + 3));
    }

    /**
     * For example, inserting with a null id and receiving row 12 sets the entity's id to 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(SHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws on a null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(SHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
