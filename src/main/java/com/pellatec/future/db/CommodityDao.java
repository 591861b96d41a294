/*
 * Maps the Commodity entity to the COMMODITY SQLite table through greenDAO, one column per
 * property, each with an ordinal that fixes both its statement parameter (ordinal + 1) and its
 * cursor column (offset + ordinal). Writes go through bindValues and reads through readEntity, and
 * the _id column is the Long key that updateKeyAfterInsert fills in after an insert. Object-typed
 * fields are nullable in the table and are bound only when non-null, while primitive fields map to
 * NOT NULL columns and are always written. attachEntity hands entities the DaoSession given to the
 * two-argument constructor.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.Commodity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column, which holds the entity's ID.
 */
public class CommodityDao extends AbstractDao<Commodity, Long> {

    public static final String TABLENAME = "COMMODITY";

    /**
     * Properties of entity Commodity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks ID as the primary key; its column is named _id, unlike the
         * others, which use the property names in upper snake case.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property CommodityEngName = new Property(1, String.class, "CommodityEngName", false, "COMMODITY_ENG_NAME");
        public final static Property CommodityId = new Property(2, Long.class, "CommodityId", false, "COMMODITY_ID");
        public final static Property CommodityName = new Property(3, String.class, "CommodityName", false, "COMMODITY_NAME");
        public final static Property ShortName = new Property(4, String.class, "ShortName", false, "SHORT_NAME");
        public final static Property CommodityNo = new Property(5, String.class, "CommodityNo", false, "COMMODITY_NO");
        /**
         * Primitive-typed properties such as this one map to NOT NULL columns.
         */
        public final static Property CommodityTickSize = new Property(6, double.class, "CommodityTickSize", false, "COMMODITY_TICK_SIZE");
        public final static Property CommodityType = new Property(7, int.class, "CommodityType", false, "COMMODITY_TYPE");
        public final static Property ContractSize = new Property(8, int.class, "ContractSize", false, "CONTRACT_SIZE");
        public final static Property ExchangeNo = new Property(9, String.class, "ExchangeNo", false, "EXCHANGE_NO");
        public final static Property MfContract = new Property(10, long.class, "MfContract", false, "MF_CONTRACT");
        public final static Property OpenCloseMode = new Property(11, int.class, "OpenCloseMode", false, "OPEN_CLOSE_MODE");
        public final static Property StrikePriceTimes = new Property(12, double.class, "StrikePriceTimes", false, "STRIKE_PRICE_TIMES");
        public final static Property TradeCurrency = new Property(13, String.class, "TradeCurrency", false, "TRADE_CURRENCY");
        public final static Property TradeTime = new Property(14, String.class, "TradeTime", false, "TRADE_TIME");
        public final static Property UpdataStatus = new Property(15, int.class, "UpdataStatus", false, "UPDATA_STATUS");
        public final static Property OrderNum = new Property(16, int.class, "OrderNum", false, "ORDER_NUM");
        public final static Property UpdateTime = new Property(17, String.class, "UpdateTime", false, "UPDATE_TIME");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on.
     */
    private DaoSession daoSession;


    public CommodityDao(DaoConfig config) {
        super(config);
    }

    public CommodityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Column order here must stay in step with the Properties ordinals, the bind indexes and
        // the cursor offsets; _id as INTEGER PRIMARY KEY is SQLite's rowid alias, so a row
        // inserted without an ID gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMODITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"COMMODITY_ENG_NAME\" TEXT," + // 1: CommodityEngName
                "\"COMMODITY_ID\" INTEGER," + // 2: CommodityId
                "\"COMMODITY_NAME\" TEXT," + // 3: CommodityName
                "\"SHORT_NAME\" TEXT," + // 4: ShortName
                "\"COMMODITY_NO\" TEXT," + // 5: CommodityNo
                "\"COMMODITY_TICK_SIZE\" REAL NOT NULL ," + // 6: CommodityTickSize
                "\"COMMODITY_TYPE\" INTEGER NOT NULL ," + // 7: CommodityType
                "\"CONTRACT_SIZE\" INTEGER NOT NULL ," + // 8: ContractSize
                "\"EXCHANGE_NO\" TEXT," + // 9: ExchangeNo
                "\"MF_CONTRACT\" INTEGER NOT NULL ," + // 10: MfContract
                "\"OPEN_CLOSE_MODE\" INTEGER NOT NULL ," + // 11: OpenCloseMode
                "\"STRIKE_PRICE_TIMES\" REAL NOT NULL ," + // 12: StrikePriceTimes
                "\"TRADE_CURRENCY\" TEXT," + // 13: TradeCurrency
                "\"TRADE_TIME\" TEXT," + // 14: TradeTime
                "\"UPDATA_STATUS\" INTEGER NOT NULL ," + // 15: UpdataStatus
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 16: OrderNum
                "\"UPDATE_TIME\" TEXT);"); // 17: UpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMODITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Commodity entity) {
        // Clearing first matters because null fields are skipped below; an unbound parameter is
        // NULL in SQLite, so a reused statement does not keep a value from the previous entity.
        stmt.clearBindings();

        // SQL parameters are 1-based, so each property binds at ordinal + 1; a null ID leaves _id
        // NULL, letting SQLite choose the row ID.
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String CommodityEngName = entity.getCommodityEngName();
        if (CommodityEngName != null) {
            stmt.bindString(2, CommodityEngName);
        }
 
        Long CommodityId = entity.getCommodityId();
        if (CommodityId != null) {
            stmt.bindLong(3, CommodityId);
        }
 
        String CommodityName = entity.getCommodityName();
        if (CommodityName != null) {
            stmt.bindString(4, CommodityName);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }
 
        String CommodityNo = entity.getCommodityNo();
        if (CommodityNo != null) {
            stmt.bindString(6, CommodityNo);
        }
        // Primitive getters cannot return null, so these columns are bound unconditionally,
        // matching their NOT NULL constraints.
        stmt.bindDouble(7, entity.getCommodityTickSize());
        stmt.bindLong(8, entity.getCommodityType());
        stmt.bindLong(9, entity.getContractSize());
 
        // ExchangeNo has ordinal 9, so it binds at parameter 10.
        String ExchangeNo = entity.getExchangeNo();
        if (ExchangeNo != null) {
            stmt.bindString(10, ExchangeNo);
        }
        stmt.bindLong(11, entity.getMfContract());
        stmt.bindLong(12, entity.getOpenCloseMode());
        stmt.bindDouble(13, entity.getStrikePriceTimes());
 
        String TradeCurrency = entity.getTradeCurrency();
        if (TradeCurrency != null) {
            stmt.bindString(14, TradeCurrency);
        }
 
        String TradeTime = entity.getTradeTime();
        if (TradeTime != null) {
            stmt.bindString(15, TradeTime);
        }
        stmt.bindLong(16, entity.getUpdataStatus());
        stmt.bindLong(17, entity.getOrderNum());
 
        // The last property, ordinal 17, binds at parameter 18.
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(18, UpdateTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Commodity entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's DatabaseStatement; a
        // column change must be made in both.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String CommodityEngName = entity.getCommodityEngName();
        if (CommodityEngName != null) {
            stmt.bindString(2, CommodityEngName);
        }
 
        Long CommodityId = entity.getCommodityId();
        if (CommodityId != null) {
            stmt.bindLong(3, CommodityId);
        }
 
        String CommodityName = entity.getCommodityName();
        if (CommodityName != null) {
            stmt.bindString(4, CommodityName);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }
 
        String CommodityNo = entity.getCommodityNo();
        if (CommodityNo != null) {
            stmt.bindString(6, CommodityNo);
        }
        stmt.bindDouble(7, entity.getCommodityTickSize());
        stmt.bindLong(8, entity.getCommodityType());
        stmt.bindLong(9, entity.getContractSize());
 
        String ExchangeNo = entity.getExchangeNo();
        if (ExchangeNo != null) {
            stmt.bindString(10, ExchangeNo);
        }
        stmt.bindLong(11, entity.getMfContract());
        stmt.bindLong(12, entity.getOpenCloseMode());
        stmt.bindDouble(13, entity.getStrikePriceTimes());
 
        String TradeCurrency = entity.getTradeCurrency();
        if (TradeCurrency != null) {
            stmt.bindString(14, TradeCurrency);
        }
 
        String TradeTime = entity.getTradeTime();
        if (TradeTime != null) {
            stmt.bindString(15, TradeTime);
        }
        stmt.bindLong(16, entity.getUpdataStatus());
        stmt.bindLong(17, entity.getOrderNum());
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(18, UpdateTime);
        }
    }

    @Override
    protected final void attachEntity(Commodity entity) {
        // The base class handles the entity first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Commodity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; nullable columns are checked with isNull so SQL NULL
        // becomes a Java null, while NOT NULL columns are read straight into primitives.
        Commodity entity = new Commodity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CommodityEngName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // CommodityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CommodityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CommodityNo
            cursor.getDouble(offset + 6), // CommodityTickSize
            cursor.getInt(offset + 7), // CommodityType
            cursor.getInt(offset + 8), // ContractSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ExchangeNo
            cursor.getLong(offset + 10), // MfContract
            cursor.getInt(offset + 11), // OpenCloseMode
            cursor.getDouble(offset + 12), // StrikePriceTimes
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TradeCurrency
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TradeTime
            cursor.getInt(offset + 15), // UpdataStatus
            cursor.getInt(offset + 16), // OrderNum
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // UpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Commodity entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor path above.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommodityEngName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommodityId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCommodityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommodityNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommodityTickSize(cursor.getDouble(offset + 6));
        entity.setCommodityType(cursor.getInt(offset + 7));
        entity.setContractSize(cursor.getInt(offset + 8));
        entity.setExchangeNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMfContract(cursor.getLong(offset + 10));
        entity.setOpenCloseMode(cursor.getInt(offset + 11));
        entity.setStrikePriceTimes(cursor.getDouble(offset + 12));
        entity.setTradeCurrency(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTradeTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdataStatus(cursor.getInt(offset + 15));
        entity.setOrderNum(cursor.getInt(offset + 16));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Commodity entity, long rowId) {
        // With _id as the rowid alias, the rowId of the insert is the new ID, so it is written
        // onto the entity and returned as its key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Commodity entity) {
        // A null entity gives null, the same result as an entity whose ID is not yet set.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Commodity entity) {
        // An entity counts as keyed once ID is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
