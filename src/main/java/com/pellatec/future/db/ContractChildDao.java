/*
 * Maps ContractChild objects to rows of the CONTRACT_CHILD SQLite table for greenDAO, which calls
 * these methods when it inserts, updates, loads or refreshes entities. The Properties ordinals,
 * the column order in createTable, the 1-based bind indices in both bindValues methods and the
 * cursor offsets in both readEntity methods all follow one column order, so a column added,
 * removed or moved must be changed in all of them together. SQLite fills in the Long key in _id on
 * insert when the entity has none, and updateKeyAfterInsert copies it back. One cached,
 * parameterized query loads the rows whose CID matches a given value.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.ContractChild;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "CONTRACT_CHILD".
*/
public class ContractChildDao extends AbstractDao<ContractChild, Long> {

    public static final String TABLENAME = "CONTRACT_CHILD";

    /**
     * Properties of entity ContractChild.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to "_id"; each ordinal is the
         * column's position, so cursor offset plus ordinal and bind index ordinal plus one address
         * the same column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Cid = new Property(1, Long.class, "cid", false, "CID");
        /**
         * Commodity, ContractType, TrCount, UpdataStatus and PreClose use primitive types,
         * matching their NOT NULL columns; the other columns are nullable and map to object types.
         */
        public final static Property Commodity = new Property(2, long.class, "Commodity", false, "COMMODITY");
        public final static Property ContractCode = new Property(3, String.class, "ContractCode", false, "CONTRACT_CODE");
        public final static Property ContractExpDate = new Property(4, String.class, "ContractExpDate", false, "CONTRACT_EXP_DATE");
        public final static Property ContractName = new Property(5, String.class, "ContractName", false, "CONTRACT_NAME");
        public final static Property ShortName = new Property(6, String.class, "ShortName", false, "SHORT_NAME");
        public final static Property ContractNo = new Property(7, String.class, "ContractNo", false, "CONTRACT_NO");
        public final static Property ContractType = new Property(8, int.class, "ContractType", false, "CONTRACT_TYPE");
        public final static Property FirstNoticeDate = new Property(9, String.class, "FirstNoticeDate", false, "FIRST_NOTICE_DATE");
        public final static Property LastTradeDate = new Property(10, String.class, "LastTradeDate", false, "LAST_TRADE_DATE");
        public final static Property TrCount = new Property(11, int.class, "TrCount", false, "TR_COUNT");
        public final static Property UpdataStatus = new Property(12, int.class, "UpdataStatus", false, "UPDATA_STATUS");
        public final static Property UpdateTime = new Property(13, String.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property PreClose = new Property(14, double.class, "PreClose", false, "PRE_CLOSE");
    };

    /**
     * Built on first use by _queryCommodity_ContractList and reused afterwards; the null check and
     * the first assignment happen under the lock on this DAO.
     */
    private Query<ContractChild> commodity_ContractListQuery;

    public ContractChildDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form, passing the config it cloned for this DAO and itself.
     */
    public ContractChildDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so inserting
        // NULL there gets a new key assigned; the NOT NULL columns are the ones readEntity reads
        // without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACT_CHILD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"CID\" INTEGER," + // 1: cid
                "\"COMMODITY\" INTEGER NOT NULL ," + // 2: Commodity
                "\"CONTRACT_CODE\" TEXT," + // 3: ContractCode
                "\"CONTRACT_EXP_DATE\" TEXT," + // 4: ContractExpDate
                "\"CONTRACT_NAME\" TEXT," + // 5: ContractName
                "\"SHORT_NAME\" TEXT," + // 6: ShortName
                "\"CONTRACT_NO\" TEXT," + // 7: ContractNo
                "\"CONTRACT_TYPE\" INTEGER NOT NULL ," + // 8: ContractType
                "\"FIRST_NOTICE_DATE\" TEXT," + // 9: FirstNoticeDate
                "\"LAST_TRADE_DATE\" TEXT," + // 10: LastTradeDate
                "\"TR_COUNT\" INTEGER NOT NULL ," + // 11: TrCount
                "\"UPDATA_STATUS\" INTEGER NOT NULL ," + // 12: UpdataStatus
                "\"UPDATE_TIME\" TEXT," + // 13: UpdateTime
                "\"PRE_CLOSE\" REAL NOT NULL );"); // 14: PreClose
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACT_CHILD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContractChild entity) {
        // Clearing first resets every parameter to NULL, so a nullable field that is null, and
        // therefore skipped below, is written as NULL rather than keeping a value bound for an
        // earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 NULL, so SQLite assigns the next rowid on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
        // Primitive getters are bound without a check because they cannot return null.
        stmt.bindLong(3, entity.getCommodity());
 
        String ContractCode = entity.getContractCode();
        if (ContractCode != null) {
            stmt.bindString(4, ContractCode);
        }
 
        String ContractExpDate = entity.getContractExpDate();
        if (ContractExpDate != null) {
            stmt.bindString(5, ContractExpDate);
        }
 
        String ContractName = entity.getContractName();
        if (ContractName != null) {
            stmt.bindString(6, ContractName);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(7, ShortName);
        }
 
        String ContractNo = entity.getContractNo();
        if (ContractNo != null) {
            stmt.bindString(8, ContractNo);
        }
        stmt.bindLong(9, entity.getContractType());
 
        String FirstNoticeDate = entity.getFirstNoticeDate();
        if (FirstNoticeDate != null) {
            stmt.bindString(10, FirstNoticeDate);
        }
 
        String LastTradeDate = entity.getLastTradeDate();
        if (LastTradeDate != null) {
            stmt.bindString(11, LastTradeDate);
        }
        stmt.bindLong(12, entity.getTrCount());
        stmt.bindLong(13, entity.getUpdataStatus());
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(14, UpdateTime);
        }
        // PreClose is parameter 15, its ordinal 14 plus one.
        stmt.bindDouble(15, entity.getPreClose());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContractChild entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical in parameter order and null handling.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
        stmt.bindLong(3, entity.getCommodity());
 
        String ContractCode = entity.getContractCode();
        if (ContractCode != null) {
            stmt.bindString(4, ContractCode);
        }
 
        String ContractExpDate = entity.getContractExpDate();
        if (ContractExpDate != null) {
            stmt.bindString(5, ContractExpDate);
        }
 
        String ContractName = entity.getContractName();
        if (ContractName != null) {
            stmt.bindString(6, ContractName);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(7, ShortName);
        }
 
        String ContractNo = entity.getContractNo();
        if (ContractNo != null) {
            stmt.bindString(8, ContractNo);
        }
        stmt.bindLong(9, entity.getContractType());
 
        String FirstNoticeDate = entity.getFirstNoticeDate();
        if (FirstNoticeDate != null) {
            stmt.bindString(10, FirstNoticeDate);
        }
 
        String LastTradeDate = entity.getLastTradeDate();
        if (LastTradeDate != null) {
            stmt.bindString(11, LastTradeDate);
        }
        stmt.bindLong(12, entity.getTrCount());
        stmt.bindLong(13, entity.getUpdataStatus());
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(14, UpdateTime);
        }
        stmt.bindDouble(15, entity.getPreClose());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor
        // row, so the same code works when they do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContractChild readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+14 in property order; nullable
        // columns are checked with isNull first so they become null, while NOT NULL columns are
        // read directly. Example: with offset 0, cursor index 8 holds CONTRACT_TYPE and becomes
        // the ninth constructor argument.
        ContractChild entity = new ContractChild( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cid
            cursor.getLong(offset + 2), // Commodity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ContractCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ContractExpDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ContractName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ShortName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ContractNo
            cursor.getInt(offset + 8), // ContractType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FirstNoticeDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LastTradeDate
            cursor.getInt(offset + 11), // TrCount
            cursor.getInt(offset + 12), // UpdataStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UpdateTime
            cursor.getDouble(offset + 14) // PreClose
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContractChild entity, int offset) {
        // Overwrites every field of an existing instance, the Id included, so an object can be
        // refreshed in place instead of a new one being allocated.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCommodity(cursor.getLong(offset + 2));
        entity.setContractCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractExpDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContractName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShortName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContractNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContractType(cursor.getInt(offset + 8));
        entity.setFirstNoticeDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastTradeDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTrCount(cursor.getInt(offset + 11));
        entity.setUpdataStatus(cursor.getInt(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPreClose(cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContractChild entity, long rowId) {
        // Receives the rowid SQLite returned for the insert; since _id is the rowid, that value is
        // the key, e.g. rowId 42 sets the entity's Id to 42 and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContractChild entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContractChild entity) {
        // Expects a non-null entity; true once an Id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "contractList" to-many relationship of Commodity. */
    public List<ContractChild> _queryCommodity_ContractList(Long cid) {
        // The lock ensures only one thread builds and stores the shared query; later calls find it
        // set and skip building.
        synchronized (this) {
            if (commodity_ContractListQuery == null) {
                QueryBuilder<ContractChild> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in a WHERE clause on CID; the real value
                // is supplied per call through setParameter.
                queryBuilder.where(Properties.Cid.eq(null));
                commodity_ContractListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not change the value another thread is using.
        Query<ContractChild> query = commodity_ContractListQuery.forCurrentThread();
        // Example: cid 7 is bound into slot 0 and the returned list holds every row whose CID is
        // 7.
        query.setParameter(0, cid);
        return query.list();
    }

}
