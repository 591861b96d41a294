/*
 * Maps ServerBean objects to rows of the SERVER_BEAN SQLite table for greenDAO's AbstractDao,
 * which runs inserts, loads and updates through the hooks here. createTable and dropTable manage
 * the schema. The two bindValues overloads write the nine fields into statement parameters 1–9 in
 * column order, and readKey and readEntity read them back at cursor offset plus positions 0–8. The
 * primary key is the nullable _id column at position 2, not the first column, so every key access
 * uses offset + 2. After an insert the base class passes the new row id to updateKeyAfterInsert,
 * which stores it on the entity.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.ServerBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SERVER_BEAN".
*/
public class ServerBeanDao extends AbstractDao<ServerBean, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL instead of using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "SERVER_BEAN";

    /**
     * Properties of entity ServerBean, with their column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0–8) is both the column's position in createTable and its cursor offset in
         * readEntity, and its bind parameter index is ordinal + 1. Id at ordinal 2 is the only
         * property flagged as primary key.
         */
        public final static Property EnvironmentalType = new Property(0, int.class, "EnvironmentalType", false, "ENVIRONMENTAL_TYPE");
        public final static Property AddressName = new Property(1, String.class, "AddressName", false, "ADDRESS_NAME");
        public final static Property Id = new Property(2, Long.class, "Id", true, "_id");
        public final static Property ServerId = new Property(3, int.class, "ServerId", false, "SERVER_ID");
        public final static Property QuoteHost = new Property(4, String.class, "QuoteHost", false, "QUOTE_HOST");
        public final static Property QuoteUrl = new Property(5, String.class, "QuoteUrl", false, "QUOTE_URL");
        public final static Property Time = new Property(6, String.class, "Time", false, "TIME");
        public final static Property TradeHost = new Property(7, String.class, "TradeHost", false, "TRADE_HOST");
        public final static Property TradeUrl = new Property(8, String.class, "TradeUrl", false, "TRADE_URL");
    }


    public ServerBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the DaoSession to the base class; the other passes only the config.
     */
    public ServerBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS ", so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two int fields are NOT NULL because they come from primitives. "_id INTEGER PRIMARY
        // KEY" makes _id SQLite's rowid, so a row inserted without an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_BEAN\" (" + //
                "\"ENVIRONMENTAL_TYPE\" INTEGER NOT NULL ," + // 0: environmentalType
                "\"ADDRESS_NAME\" TEXT," + // 1: addressName
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 3: serverId
                "\"QUOTE_HOST\" TEXT," + // 4: quoteHost
                "\"QUOTE_URL\" TEXT," + // 5: quoteUrl
                "\"TIME\" TEXT," + // 6: time
                "\"TRADE_HOST\" TEXT," + // 7: tradeHost
                "\"TRADE_URL\" TEXT);"); // 8: tradeUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerBean entity) {
        // The statement is reused across entities, and null fields are skipped below. Without
        // clearing, a skipped parameter would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();
        // Primitive int fields cannot be null, so they are bound without a check.
        stmt.bindLong(1, entity.getEnvironmentalType());
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(2, addressName);
        }
 
        // A null id leaves parameter 3 as NULL, which lets SQLite choose the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        stmt.bindLong(4, entity.getServerId());
 
        String quoteHost = entity.getQuoteHost();
        if (quoteHost != null) {
            stmt.bindString(5, quoteHost);
        }
 
        String quoteUrl = entity.getQuoteUrl();
        if (quoteUrl != null) {
            stmt.bindString(6, quoteUrl);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String tradeHost = entity.getTradeHost();
        if (tradeHost != null) {
            stmt.bindString(8, tradeHost);
        }
 
        String tradeUrl = entity.getTradeUrl();
        if (tradeUrl != null) {
            stmt.bindString(9, tradeUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerBean entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement
        // wrapper. Both must keep the same indexes as the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getEnvironmentalType());
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(2, addressName);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        stmt.bindLong(4, entity.getServerId());
 
        String quoteHost = entity.getQuoteHost();
        if (quoteHost != null) {
            stmt.bindString(5, quoteHost);
        }
 
        String quoteUrl = entity.getQuoteUrl();
        if (quoteUrl != null) {
            stmt.bindString(6, quoteUrl);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String tradeHost = entity.getTradeHost();
        if (tradeHost != null) {
            stmt.bindString(8, tradeHost);
        }
 
        String tradeUrl = entity.getTradeUrl();
        if (tradeUrl != null) {
            stmt.bindString(9, tradeUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the third column of this entity's block. For example, with offset 0 it reads
        // column 2, and a NULL there gives a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public ServerBean readEntity(Cursor cursor, int offset) {
        // offset lets the cursor carry other columns before this entity's block. Nullable columns
        // are checked with isNull first, so a NULL _id becomes null rather than 0 from getLong.
        ServerBean entity = new ServerBean( //
            cursor.getInt(offset + 0), // environmentalType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addressName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.getInt(offset + 3), // serverId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quoteHost
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quoteUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tradeHost
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tradeUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerBean entity, int offset) {
        // Fills an existing object in place with the same mapping as the constructor variant. A
        // column change must be made in both methods.
        entity.setEnvironmentalType(cursor.getInt(offset + 0));
        entity.setAddressName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerId(cursor.getInt(offset + 3));
        entity.setQuoteHost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuoteUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTradeHost(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTradeUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServerBean entity, long rowId) {
        // The rowId that SQLite returned from the insert becomes the entity's id, so later updates
        // and deletes can find the row. It is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServerBean entity) {
        // Unlike getKey, this reads the entity without a null check. It returns false for an
        // entity that has no id yet, such as one that has never been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations, which locate the row by its
        // _id key.
        return true;
    }
    
}
