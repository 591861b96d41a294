/*
 * Maps Exchange beans to and from the SQLite table EXCHANGE through greenDAO's AbstractDao, keyed
 * by the _id column. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity into a prepared statement as parameters 1 to 9, and readKey and readEntity read
 * the same columns back from a cursor starting at a given offset. Property ordinals 0 to 8 match
 * those column positions, so the CREATE statement, the binding order and the cursor reads must
 * change together. After an insert, the new row id is written back into the entity's ID.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.Exchange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXCHANGE". The key is ID; Id is a plain column.
 */
public class ExchangeDao extends AbstractDao<Exchange, Long> {

    public static final String TABLENAME = "EXCHANGE";

    /**
     * Each ordinal is the cursor column relative to the offset and one less than the bind index.
     * ID is the primary key stored in _id, while Id is a separate nullable column named ID.
     */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property Id = new Property(1, Long.class, "Id", false, "ID");
        public final static Property ExchangeNo = new Property(2, String.class, "ExchangeNo", false, "EXCHANGE_NO");
        public final static Property ExchangeName = new Property(3, String.class, "ExchangeName", false, "EXCHANGE_NAME");
        public final static Property UpdateTime = new Property(4, String.class, "UpdateTime", false, "UPDATE_TIME");
        /**
         * The int and boolean properties are primitives, so their columns are NOT NULL in
         * createTable and are bound on every insert.
         */
        public final static Property UpdataStatus = new Property(5, int.class, "UpdataStatus", false, "UPDATA_STATUS");
        public final static Property OrderNum = new Property(6, int.class, "OrderNum", false, "ORDER_NUM");
        public final static Property OrderUser = new Property(7, int.class, "OrderUser", false, "ORDER_USER");
        public final static Property IsMyExchange = new Property(8, boolean.class, "isMyExchange", false, "IS_MY_EXCHANGE");
    }


    public ExchangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "EXCHANGE", so
        // it can run repeatedly. With false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXCHANGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"ID\" INTEGER," + // 1: Id
                "\"EXCHANGE_NO\" TEXT," + // 2: ExchangeNo
                "\"EXCHANGE_NAME\" TEXT," + // 3: ExchangeName
                "\"UPDATE_TIME\" TEXT," + // 4: UpdateTime
                "\"UPDATA_STATUS\" INTEGER NOT NULL ," + // 5: UpdataStatus
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 6: OrderNum
                "\"ORDER_USER\" INTEGER NOT NULL ," + // 7: OrderUser
                "\"IS_MY_EXCHANGE\" INTEGER NOT NULL );"); // 8: isMyExchange
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCHANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Exchange entity) {
        // Resets every parameter to NULL, so a null field on this entity cannot keep a value left
        // bound by a previous entity on the same reused statement.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            // When ID is null, parameter 1 stays NULL, and SQLite gives the INTEGER PRIMARY KEY a
            // new rowid on insert.
            stmt.bindLong(1, ID);
        }

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }

        String ExchangeNo = entity.getExchangeNo();
        if (ExchangeNo != null) {
            stmt.bindString(3, ExchangeNo);
        }

        String ExchangeName = entity.getExchangeName();
        if (ExchangeName != null) {
            stmt.bindString(4, ExchangeName);
        }

        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(5, UpdateTime);
        }
        stmt.bindLong(6, entity.getUpdataStatus());
        stmt.bindLong(7, entity.getOrderNum());
        stmt.bindLong(8, entity.getOrderUser());
        // The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(9, entity.getIsMyExchange() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Exchange entity) {
        // Applies the same binding as the DatabaseStatement overload to a raw Android
        // SQLiteStatement, so the two overloads must stay identical.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }

        String ExchangeNo = entity.getExchangeNo();
        if (ExchangeNo != null) {
            stmt.bindString(3, ExchangeNo);
        }

        String ExchangeName = entity.getExchangeName();
        if (ExchangeName != null) {
            stmt.bindString(4, ExchangeName);
        }

        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(5, UpdateTime);
        }
        stmt.bindLong(6, entity.getUpdataStatus());
        stmt.bindLong(7, entity.getOrderNum());
        stmt.bindLong(8, entity.getOrderUser());
        stmt.bindLong(9, entity.getIsMyExchange() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor and is null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Exchange readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order. For example, with offset 3, ExchangeNo is read
        // from cursor column 5. The string and Long columns check isNull first, and the NOT NULL
        // integer columns are read directly.
        Exchange entity = new Exchange( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ExchangeNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ExchangeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UpdateTime
                cursor.getInt(offset + 5), // UpdataStatus
                cursor.getInt(offset + 6), // OrderNum
                cursor.getInt(offset + 7), // OrderUser
                cursor.getShort(offset + 8) != 0 // isMyExchange
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Exchange entity, int offset) {
        // Refreshes an existing instance in place instead of creating one, using the same column
        // mapping as the constructor path.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExchangeNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExchangeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdataStatus(cursor.getInt(offset + 5));
        entity.setOrderNum(cursor.getInt(offset + 6));
        entity.setOrderUser(cursor.getInt(offset + 7));
        // Any nonzero stored value gives true, so a stored 1 reads back as true.
        entity.setIsMyExchange(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Exchange entity, long rowId) {
        // The rowId from the insert is the _id value, because an INTEGER PRIMARY KEY column
        // aliases SQLite's rowid.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Exchange entity) {
        // A null entity yields a null key rather than reaching getID.
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Exchange entity) {
        // An entity whose ID is null counts as not yet stored.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this table.
        return true;
    }

}
