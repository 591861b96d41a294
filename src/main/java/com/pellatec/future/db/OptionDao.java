/*
 * Maps Option objects to the OPTION table through greenDAO, keeping seven columns in one order
 * across Properties, createTable, binding and reading. The three text columns EXCD, SCODE and
 * COM_CODE may be NULL and come back as null fields. COM_TYPE, USER_ID and IS_MAIN are NOT NULL,
 * and SQLite assigns the id when a row is inserted without one.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.Option;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OPTION".
 */
public class OptionDao extends AbstractDao<Option, Long> {

    public static final String TABLENAME = "OPTION";

    /**
     * Property positions 0 to 6 are the cursor offsets added in readEntity and, plus one, the bind
     * indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Excd = new Property(1, String.class, "excd", false, "EXCD");
        public final static Property Scode = new Property(2, String.class, "scode", false, "SCODE");
        public final static Property ComCode = new Property(3, String.class, "comCode", false, "COM_CODE");
        public final static Property ComType = new Property(4, int.class, "comType", false, "COM_TYPE");
        /**
         * USER_ID is a long property, so it is bound and read over the full 64-bit range, while
         * COM_TYPE is read with getInt.
         */
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property IsMain = new Property(6, boolean.class, "isMain", false, "IS_MAIN");
    }


    public OptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every name is double-quoted so it is taken as an identifier. _id, declared INTEGER PRIMARY
     * KEY, becomes the rowid.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXCD\" TEXT," + // 1: excd
                "\"SCODE\" TEXT," + // 2: scode
                "\"COM_CODE\" TEXT," + // 3: comCode
                "\"COM_TYPE\" INTEGER NOT NULL ," + // 4: comType
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"IS_MAIN\" INTEGER NOT NULL );"); // 6: isMain
    }

    /**
     * With ifExists false, dropping a table that does not exist throws.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTION\"";
        db.execSQL(sql);
    }

    /**
     * A nullable string is bound only when it is non-null. Clearing the bindings first leaves any
     * unbound slot NULL, so an Option with a null scode stores NULL in SCODE rather than a value
     * left over from an earlier insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Option entity) {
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

        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(4, comCode);
        }
        stmt.bindLong(5, entity.getComType());
        stmt.bindLong(6, entity.getUserId());
        // isMain true is written as 1 and false as 0.
        stmt.bindLong(7, entity.getIsMain() ? 1L : 0L);
    }

    /**
     * Mirrors the DatabaseStatement method above for the SQLiteStatement type; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Option entity) {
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

        String comCode = entity.getComCode();
        if (comCode != null) {
            stmt.bindString(4, comCode);
        }
        stmt.bindLong(5, entity.getComType());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsMain() ? 1L : 0L);
    }

    /**
     * offset is where this entity's columns start in the cursor; it is 0 for a plain query on this
     * table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Null text columns become null fields. IS_MAIN reads as true for any nonzero value.
     */
    @Override
    public Option readEntity(Cursor cursor, int offset) {
        Option entity = new Option( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // excd
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comCode
                cursor.getInt(offset + 4), // comType
                cursor.getLong(offset + 5), // userId
                cursor.getShort(offset + 6) != 0 // isMain
        );
        return entity;
    }

    /**
     * Applies the same mapping as the constructor form to an existing object, so a refresh keeps
     * the object's identity.
     */
    @Override
    public void readEntity(Cursor cursor, Option entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExcd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComType(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setIsMain(cursor.getShort(offset + 6) != 0);
    }

    /**
     * The rowid SQLite gave the insert is stored back, so the entity can later be updated or
     * deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Option entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Option entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has not been inserted yet. Unlike getKey, a null entity throws
     * here.
     */
    @Override
    public boolean hasKey(Option entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
