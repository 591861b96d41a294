/*
 * Maps Contract objects to rows of the SQLite table CONTRACT through greenDAO, with one column per
 * Contract field and 64 columns in all. createTable and dropTable manage the schema. Both
 * bindValues variants copy an entity's fields into statement parameters for inserts and updates.
 * readKey and both readEntity variants copy cursor columns back into Contract objects. One column
 * order links Properties, createTable, the bind methods and the readers: ordinal N is cursor
 * column offset+N and bind parameter N+1, so any added or reordered field must change all of them
 * together.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.Contract;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTRACT".
 */
public class ContractDao extends AbstractDao<Contract, Long> {

    /**
     * Table name exposed for queries; createTable and dropTable write "CONTRACT" into their SQL
     * directly, so renaming the table means editing this constant and both SQL strings.
     */
    public static final String TABLENAME = "CONTRACT";

    /**
     * Properties of entity Contract, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds a 0-based ordinal, the Java type, the entity field name, a
         * primary-key flag and the column name. The ordinal is the cursor offset used by
         * readEntity, and the bind index is the ordinal plus one (ordinal 0 binds as parameter 1).
         * Id is the only Property flagged as primary key, and it maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 4 and 6 to 13 are String fields stored as nullable TEXT, so bindValues may
         * leave them unbound and the readers turn NULL back into null.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ComName = new Property(2, String.class, "comName", false, "COM_NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property ExCode = new Property(4, String.class, "exCode", false, "EX_CODE");
        /**
         * ComType is a primitive int, so its column is INTEGER NOT NULL. It is also the third key
         * of the unique index built in createTable.
         */
        public final static Property ComType = new Property(5, int.class, "comType", false, "COM_TYPE");
        public final static Property SubComCode = new Property(6, String.class, "subComCode", false, "SUB_COM_CODE");
        public final static Property SubConCode = new Property(7, String.class, "subConCode", false, "SUB_CON_CODE");
        public final static Property TimeStr = new Property(8, String.class, "timeStr", false, "TIME_STR");
        /**
         * The entity field name here is "TrTime" and the column is TR_TIME. Queries built from
         * this Property use the column name, so the field's spelling does not affect SQL.
         */
        public final static Property TrTime = new Property(9, String.class, "TrTime", false, "TR_TIME");
        public final static Property ChangeFlag = new Property(10, String.class, "changeFlag", false, "CHANGE_FLAG");
        public final static Property Currency = new Property(11, String.class, "currency", false, "CURRENCY");
        public final static Property TradeState = new Property(12, String.class, "tradeState", false, "TRADE_STATE");
        public final static Property PositionTrend = new Property(13, String.class, "positionTrend", false, "POSITION_TREND");
        /**
         * From ordinal 14 to the end, every field is a primitive long, int or double. Their
         * columns are declared NOT NULL, and the readers call getLong, getInt or getDouble without
         * any isNull check.
         */
        public final static Property ComId = new Property(14, long.class, "comId", false, "COM_ID");
        public final static Property ConId = new Property(15, long.class, "conId", false, "CON_ID");
        public final static Property OptionId = new Property(16, long.class, "optionId", false, "OPTION_ID");
        public final static Property OptionSort = new Property(17, int.class, "optionSort", false, "OPTION_SORT");
        /**
         * ContractID is an ordinary long column (CONTRACT_ID) and has no link to the primary key
         * Id at ordinal 0. It has no uniqueness rule of its own in this schema.
         */
        public final static Property ContractID = new Property(18, long.class, "ContractID", false, "CONTRACT_ID");
        public final static Property TimeStamps = new Property(19, long.class, "timeStamps", false, "TIME_STAMPS");
        public final static Property LastPrice = new Property(20, double.class, "lastPrice", false, "LAST_PRICE");
        public final static Property Change = new Property(21, double.class, "change", false, "CHANGE");
        public final static Property ChangePer = new Property(22, double.class, "changePer", false, "CHANGE_PER");
        public final static Property BuyPrice = new Property(23, double.class, "buyPrice", false, "BUY_PRICE");
        public final static Property SalePrice = new Property(24, double.class, "salePrice", false, "SALE_PRICE");
        public final static Property Volume = new Property(25, double.class, "volume", false, "VOLUME");
        public final static Property LastVolume = new Property(26, double.class, "lastVolume", false, "LAST_VOLUME");
        public final static Property TurnOver = new Property(27, double.class, "turnOver", false, "TURN_OVER");
        public final static Property HighPrice = new Property(28, double.class, "highPrice", false, "HIGH_PRICE");
        public final static Property LowPrice = new Property(29, double.class, "lowPrice", false, "LOW_PRICE");
        public final static Property PrePrice = new Property(30, double.class, "prePrice", false, "PRE_PRICE");
        public final static Property PreSettlePrice = new Property(31, double.class, "preSettlePrice", false, "PRE_SETTLE_PRICE");
        public final static Property SettlePrice = new Property(32, double.class, "settlePrice", false, "SETTLE_PRICE");
        public final static Property OpenPrice = new Property(33, double.class, "openPrice", false, "OPEN_PRICE");
        public final static Property ExecPrice = new Property(34, double.class, "execPrice", false, "EXEC_PRICE");
        public final static Property PrePosition = new Property(35, double.class, "prePosition", false, "PRE_POSITION");
        public final static Property Position = new Property(36, double.class, "position", false, "POSITION");
        public final static Property HisHigh = new Property(37, double.class, "hisHigh", false, "HIS_HIGH");
        public final static Property HisLow = new Property(38, double.class, "hisLow", false, "HIS_LOW");
        public final static Property LimitPrice = new Property(39, double.class, "limitPrice", false, "LIMIT_PRICE");
        public final static Property StopPrice = new Property(40, double.class, "stopPrice", false, "STOP_PRICE");
        public final static Property AverPrice = new Property(41, double.class, "averPrice", false, "AVER_PRICE");
        public final static Property ImplieBuy = new Property(42, double.class, "implieBuy", false, "IMPLIE_BUY");
        public final static Property ImplieBuyNum = new Property(43, int.class, "implieBuyNum", false, "IMPLIE_BUY_NUM");
        public final static Property ImplieSale = new Property(44, double.class, "implieSale", false, "IMPLIE_SALE");
        public final static Property ImplieSaleNum = new Property(45, int.class, "implieSaleNum", false, "IMPLIE_SALE_NUM");
        public final static Property Virtuality = new Property(46, double.class, "virtuality", false, "VIRTUALITY");
        public final static Property PreVirtuality = new Property(47, double.class, "preVirtuality", false, "PRE_VIRTUALITY");
        public final static Property In_vouume = new Property(48, double.class, "in_vouume", false, "IN_VOUUME");
        public final static Property Out_vouume = new Property(49, double.class, "out_vouume", false, "OUT_VOUUME");
        public final static Property Turn_rate = new Property(50, double.class, "turn_rate", false, "TURN_RATE");
        public final static Property Five_aver = new Property(51, double.class, "five_aver", false, "FIVE_AVER");
        public final static Property Pe_rate = new Property(52, double.class, "pe_rate", false, "PE_RATE");
        public final static Property All_marketValue = new Property(53, double.class, "all_marketValue", false, "ALL_MARKET_VALUE");
        public final static Property Cir_marketValue = new Property(54, double.class, "cir_marketValue", false, "CIR_MARKET_VALUE");
        public final static Property Rise_speed = new Property(55, double.class, "rise_speed", false, "RISE_SPEED");
        public final static Property Amplitude = new Property(56, double.class, "amplitude", false, "AMPLITUDE");
        public final static Property DelegateBuy = new Property(57, double.class, "delegateBuy", false, "DELEGATE_BUY");
        public final static Property DelegateSale = new Property(58, double.class, "delegateSale", false, "DELEGATE_SALE");
        public final static Property FutureTickSize = new Property(59, double.class, "FutureTickSize", false, "FUTURE_TICK_SIZE");
        public final static Property ContractSize = new Property(60, double.class, "ContractSize", false, "CONTRACT_SIZE");
        public final static Property Initial = new Property(61, double.class, "Initial", false, "INITIAL");
        public final static Property TrCount = new Property(62, int.class, "TrCount", false, "TR_COUNT");
        /**
         * OrderNum carries the highest ordinal, 63, so it binds as parameter 64. A new field would
         * take ordinal 64 and need matching entries in createTable, both bindValues, both
         * readEntity and the Contract constructor call.
         */
        public final static Property OrderNum = new Property(63, int.class, "OrderNum", false, "ORDER_NUM");
    }


    /**
     * Builds the DAO with no DaoSession and passes the config (table name, column metadata and
     * database) straight to AbstractDao.
     */
    public ContractDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also passes the owning DaoSession to AbstractDao.
     */
    public ContractDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Holds either an empty string or "IF NOT EXISTS " with a trailing space. The trailing
        // space keeps the SQL well formed when the text is concatenated. The value is reused for
        // the index statement, so with ifNotExists true, running this again on an existing schema
        // does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Lists the columns in ordinal order; the trailing comments give each ordinal and field.
        // "_id" INTEGER PRIMARY KEY makes the id an alias of the SQLite rowid, so a row inserted
        // with a NULL id gets a new rowid. TEXT columns allow NULL, while every INTEGER and REAL
        // column other than _id is NOT NULL, matching the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COM_NAME\" TEXT," + // 2: comName
                "\"CODE\" TEXT," + // 3: code
                "\"EX_CODE\" TEXT," + // 4: exCode
                "\"COM_TYPE\" INTEGER NOT NULL ," + // 5: comType
                "\"SUB_COM_CODE\" TEXT," + // 6: subComCode
                "\"SUB_CON_CODE\" TEXT," + // 7: subConCode
                "\"TIME_STR\" TEXT," + // 8: timeStr
                "\"TR_TIME\" TEXT," + // 9: TrTime
                "\"CHANGE_FLAG\" TEXT," + // 10: changeFlag
                "\"CURRENCY\" TEXT," + // 11: currency
                "\"TRADE_STATE\" TEXT," + // 12: tradeState
                "\"POSITION_TREND\" TEXT," + // 13: positionTrend
                "\"COM_ID\" INTEGER NOT NULL ," + // 14: comId
                "\"CON_ID\" INTEGER NOT NULL ," + // 15: conId
                "\"OPTION_ID\" INTEGER NOT NULL ," + // 16: optionId
                "\"OPTION_SORT\" INTEGER NOT NULL ," + // 17: optionSort
                "\"CONTRACT_ID\" INTEGER NOT NULL ," + // 18: ContractID
                "\"TIME_STAMPS\" INTEGER NOT NULL ," + // 19: timeStamps
                "\"LAST_PRICE\" REAL NOT NULL ," + // 20: lastPrice
                "\"CHANGE\" REAL NOT NULL ," + // 21: change
                "\"CHANGE_PER\" REAL NOT NULL ," + // 22: changePer
                "\"BUY_PRICE\" REAL NOT NULL ," + // 23: buyPrice
                "\"SALE_PRICE\" REAL NOT NULL ," + // 24: salePrice
                "\"VOLUME\" REAL NOT NULL ," + // 25: volume
                "\"LAST_VOLUME\" REAL NOT NULL ," + // 26: lastVolume
                "\"TURN_OVER\" REAL NOT NULL ," + // 27: turnOver
                "\"HIGH_PRICE\" REAL NOT NULL ," + // 28: highPrice
                "\"LOW_PRICE\" REAL NOT NULL ," + // 29: lowPrice
                "\"PRE_PRICE\" REAL NOT NULL ," + // 30: prePrice
                "\"PRE_SETTLE_PRICE\" REAL NOT NULL ," + // 31: preSettlePrice
                "\"SETTLE_PRICE\" REAL NOT NULL ," + // 32: settlePrice
                "\"OPEN_PRICE\" REAL NOT NULL ," + // 33: openPrice
                "\"EXEC_PRICE\" REAL NOT NULL ," + // 34: execPrice
                "\"PRE_POSITION\" REAL NOT NULL ," + // 35: prePosition
                "\"POSITION\" REAL NOT NULL ," + // 36: position
                "\"HIS_HIGH\" REAL NOT NULL ," + // 37: hisHigh
                "\"HIS_LOW\" REAL NOT NULL ," + // 38: hisLow
                "\"LIMIT_PRICE\" REAL NOT NULL ," + // 39: limitPrice
                "\"STOP_PRICE\" REAL NOT NULL ," + // 40: stopPrice
                "\"AVER_PRICE\" REAL NOT NULL ," + // 41: averPrice
                "\"IMPLIE_BUY\" REAL NOT NULL ," + // 42: implieBuy
                "\"IMPLIE_BUY_NUM\" INTEGER NOT NULL ," + // 43: implieBuyNum
                "\"IMPLIE_SALE\" REAL NOT NULL ," + // 44: implieSale
                "\"IMPLIE_SALE_NUM\" INTEGER NOT NULL ," + // 45: implieSaleNum
                "\"VIRTUALITY\" REAL NOT NULL ," + // 46: virtuality
                "\"PRE_VIRTUALITY\" REAL NOT NULL ," + // 47: preVirtuality
                "\"IN_VOUUME\" REAL NOT NULL ," + // 48: in_vouume
                "\"OUT_VOUUME\" REAL NOT NULL ," + // 49: out_vouume
                "\"TURN_RATE\" REAL NOT NULL ," + // 50: turn_rate
                "\"FIVE_AVER\" REAL NOT NULL ," + // 51: five_aver
                "\"PE_RATE\" REAL NOT NULL ," + // 52: pe_rate
                "\"ALL_MARKET_VALUE\" REAL NOT NULL ," + // 53: all_marketValue
                "\"CIR_MARKET_VALUE\" REAL NOT NULL ," + // 54: cir_marketValue
                "\"RISE_SPEED\" REAL NOT NULL ," + // 55: rise_speed
                "\"AMPLITUDE\" REAL NOT NULL ," + // 56: amplitude
                "\"DELEGATE_BUY\" REAL NOT NULL ," + // 57: delegateBuy
                "\"DELEGATE_SALE\" REAL NOT NULL ," + // 58: delegateSale
                "\"FUTURE_TICK_SIZE\" REAL NOT NULL ," + // 59: FutureTickSize
                "\"CONTRACT_SIZE\" REAL NOT NULL ," + // 60: ContractSize
                "\"INITIAL\" REAL NOT NULL ," + // 61: Initial
                "\"TR_COUNT\" INTEGER NOT NULL ," + // 62: TrCount
                "\"ORDER_NUM\" INTEGER NOT NULL );"); // 63: OrderNum
        // Makes the triple (EX_CODE, CODE, COM_TYPE) unique. A second row with the same exchange
        // code, code and comType fails a plain insert with a constraint error. Under SQLite rules
        // NULLs count as distinct in a unique index, so rows whose EX_CODE or CODE is NULL are not
        // caught by this check. This statement runs after the table exists, because it targets
        // CONTRACT.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTRACT_EX_CODE_CODE_COM_TYPE ON \"CONTRACT\"" +
                " (\"EX_CODE\" ASC,\"CODE\" ASC,\"COM_TYPE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table; SQLite drops the table's indexes with it, including
        // IDX_CONTRACT_EX_CODE_CODE_COM_TYPE. With ifExists false, the statement fails if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACT\"";
        db.execSQL(sql);
    }

    /**
     * Used with the Android SQLiteStatement API. Parameter N+1 receives the field at ordinal N.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contract entity) {
        // Compiled statements are reused across entities, and null String fields below are skipped
        // rather than bound. Clearing first makes a skipped parameter bind as NULL; without it,
        // the previous entity's value would be written in its place.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY column receives a rowid
        // from SQLite on insert. updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String comName = entity.getComName();
        if (comName != null) {
            stmt.bindString(3, comName);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String exCode = entity.getExCode();
        if (exCode != null) {
            stmt.bindString(5, exCode);
        }
        // comType is a primitive, so it is always bound. The int widens to long because SQLite
        // binds integers as 64-bit values.
        stmt.bindLong(6, entity.getComType());

        String subComCode = entity.getSubComCode();
        if (subComCode != null) {
            stmt.bindString(7, subComCode);
        }

        String subConCode = entity.getSubConCode();
        if (subConCode != null) {
            stmt.bindString(8, subConCode);
        }

        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(9, timeStr);
        }

        String TrTime = entity.getTrTime();
        if (TrTime != null) {
            stmt.bindString(10, TrTime);
        }

        String changeFlag = entity.getChangeFlag();
        if (changeFlag != null) {
            stmt.bindString(11, changeFlag);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(12, currency);
        }

        String tradeState = entity.getTradeState();
        if (tradeState != null) {
            stmt.bindString(13, tradeState);
        }

        String positionTrend = entity.getPositionTrend();
        if (positionTrend != null) {
            stmt.bindString(14, positionTrend);
        }
        // From here on every value is a primitive and always bound, with no null checks. int
        // fields such as optionSort (ordinal 17, parameter 18) widen to long. Doubles go through
        // bindDouble into the REAL columns.
        stmt.bindLong(15, entity.getComId());
        stmt.bindLong(16, entity.getConId());
        stmt.bindLong(17, entity.getOptionId());
        stmt.bindLong(18, entity.getOptionSort());
        stmt.bindLong(19, entity.getContractID());
        stmt.bindLong(20, entity.getTimeStamps());
        stmt.bindDouble(21, entity.getLastPrice());
        stmt.bindDouble(22, entity.getChange());
        stmt.bindDouble(23, entity.getChangePer());
        stmt.bindDouble(24, entity.getBuyPrice());
        stmt.bindDouble(25, entity.getSalePrice());
        stmt.bindDouble(26, entity.getVolume());
        stmt.bindDouble(27, entity.getLastVolume());
        stmt.bindDouble(28, entity.getTurnOver());
        stmt.bindDouble(29, entity.getHighPrice());
        stmt.bindDouble(30, entity.getLowPrice());
        stmt.bindDouble(31, entity.getPrePrice());
        stmt.bindDouble(32, entity.getPreSettlePrice());
        stmt.bindDouble(33, entity.getSettlePrice());
        stmt.bindDouble(34, entity.getOpenPrice());
        stmt.bindDouble(35, entity.getExecPrice());
        stmt.bindDouble(36, entity.getPrePosition());
        stmt.bindDouble(37, entity.getPosition());
        stmt.bindDouble(38, entity.getHisHigh());
        stmt.bindDouble(39, entity.getHisLow());
        stmt.bindDouble(40, entity.getLimitPrice());
        stmt.bindDouble(41, entity.getStopPrice());
        stmt.bindDouble(42, entity.getAverPrice());
        stmt.bindDouble(43, entity.getImplieBuy());
        // implieBuyNum is an int at ordinal 43, so it uses bindLong at parameter 44, between the
        // two double bindings around it.
        stmt.bindLong(44, entity.getImplieBuyNum());
        stmt.bindDouble(45, entity.getImplieSale());
        stmt.bindLong(46, entity.getImplieSaleNum());
        stmt.bindDouble(47, entity.getVirtuality());
        stmt.bindDouble(48, entity.getPreVirtuality());
        stmt.bindDouble(49, entity.getIn_vouume());
        stmt.bindDouble(50, entity.getOut_vouume());
        stmt.bindDouble(51, entity.getTurn_rate());
        stmt.bindDouble(52, entity.getFive_aver());
        stmt.bindDouble(53, entity.getPe_rate());
        stmt.bindDouble(54, entity.getAll_marketValue());
        stmt.bindDouble(55, entity.getCir_marketValue());
        stmt.bindDouble(56, entity.getRise_speed());
        stmt.bindDouble(57, entity.getAmplitude());
        stmt.bindDouble(58, entity.getDelegateBuy());
        stmt.bindDouble(59, entity.getDelegateSale());
        stmt.bindDouble(60, entity.getFutureTickSize());
        stmt.bindDouble(61, entity.getContractSize());
        stmt.bindDouble(62, entity.getInitial());
        stmt.bindLong(63, entity.getTrCount());
        // OrderNum fills the last parameter, 64, which matches the 64 columns declared in
        // createTable.
        stmt.bindLong(64, entity.getOrderNum());
    }

    /**
     * Variant for greenDAO's Database wrapper statement. It must bind the same parameters in the
     * same order as the SQLiteStatement version, since either may run depending on the database in
     * use.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Contract entity) {
        // Cleared for the same reason as the other variant: unbound null Strings must become NULL,
        // not a value left from the previous entity.
        stmt.clearBindings();

        // A null id binds NULL here too, so an insert through this path also lets SQLite assign
        // the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String comName = entity.getComName();
        if (comName != null) {
            stmt.bindString(3, comName);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String exCode = entity.getExCode();
        if (exCode != null) {
            stmt.bindString(5, exCode);
        }
        stmt.bindLong(6, entity.getComType());

        String subComCode = entity.getSubComCode();
        if (subComCode != null) {
            stmt.bindString(7, subComCode);
        }

        String subConCode = entity.getSubConCode();
        if (subConCode != null) {
            stmt.bindString(8, subConCode);
        }

        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(9, timeStr);
        }

        String TrTime = entity.getTrTime();
        if (TrTime != null) {
            stmt.bindString(10, TrTime);
        }

        String changeFlag = entity.getChangeFlag();
        if (changeFlag != null) {
            stmt.bindString(11, changeFlag);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(12, currency);
        }

        String tradeState = entity.getTradeState();
        if (tradeState != null) {
            stmt.bindString(13, tradeState);
        }

        String positionTrend = entity.getPositionTrend();
        if (positionTrend != null) {
            stmt.bindString(14, positionTrend);
        }
        // Primitive fields follow from parameter 15 to 64, always bound in the same order as the
        // SQLiteStatement variant.
        stmt.bindLong(15, entity.getComId());
        stmt.bindLong(16, entity.getConId());
        stmt.bindLong(17, entity.getOptionId());
        stmt.bindLong(18, entity.getOptionSort());
        stmt.bindLong(19, entity.getContractID());
        stmt.bindLong(20, entity.getTimeStamps());
        stmt.bindDouble(21, entity.getLastPrice());
        stmt.bindDouble(22, entity.getChange());
        stmt.bindDouble(23, entity.getChangePer());
        stmt.bindDouble(24, entity.getBuyPrice());
        stmt.bindDouble(25, entity.getSalePrice());
        stmt.bindDouble(26, entity.getVolume());
        stmt.bindDouble(27, entity.getLastVolume());
        stmt.bindDouble(28, entity.getTurnOver());
        stmt.bindDouble(29, entity.getHighPrice());
        stmt.bindDouble(30, entity.getLowPrice());
        stmt.bindDouble(31, entity.getPrePrice());
        stmt.bindDouble(32, entity.getPreSettlePrice());
        stmt.bindDouble(33, entity.getSettlePrice());
        stmt.bindDouble(34, entity.getOpenPrice());
        stmt.bindDouble(35, entity.getExecPrice());
        stmt.bindDouble(36, entity.getPrePosition());
        stmt.bindDouble(37, entity.getPosition());
        stmt.bindDouble(38, entity.getHisHigh());
        stmt.bindDouble(39, entity.getHisLow());
        stmt.bindDouble(40, entity.getLimitPrice());
        stmt.bindDouble(41, entity.getStopPrice());
        stmt.bindDouble(42, entity.getAverPrice());
        stmt.bindDouble(43, entity.getImplieBuy());
        stmt.bindLong(44, entity.getImplieBuyNum());
        stmt.bindDouble(45, entity.getImplieSale());
        stmt.bindLong(46, entity.getImplieSaleNum());
        stmt.bindDouble(47, entity.getVirtuality());
        stmt.bindDouble(48, entity.getPreVirtuality());
        stmt.bindDouble(49, entity.getIn_vouume());
        stmt.bindDouble(50, entity.getOut_vouume());
        stmt.bindDouble(51, entity.getTurn_rate());
        stmt.bindDouble(52, entity.getFive_aver());
        stmt.bindDouble(53, entity.getPe_rate());
        stmt.bindDouble(54, entity.getAll_marketValue());
        stmt.bindDouble(55, entity.getCir_marketValue());
        stmt.bindDouble(56, entity.getRise_speed());
        stmt.bindDouble(57, entity.getAmplitude());
        stmt.bindDouble(58, entity.getDelegateBuy());
        stmt.bindDouble(59, entity.getDelegateSale());
        stmt.bindDouble(60, entity.getFutureTickSize());
        stmt.bindDouble(61, entity.getContractSize());
        stmt.bindDouble(62, entity.getInitial());
        stmt.bindLong(63, entity.getTrCount());
        stmt.bindLong(64, entity.getOrderNum());
    }

    /**
     * Reads only the primary key at column offset+0 and returns null when the column is NULL. The
     * offset shifts all column indexes when the Contract columns do not start at 0 in the cursor,
     * as in a join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first because getLong on a NULL column does not produce a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contract readEntity(Cursor cursor, int offset) {
        // Builds a new Contract by passing all 64 columns in ordinal order to Contract's
        // constructor, so the constructor's parameter order must match the ordinals. For example,
        // with offset 10, name is read from cursor column 11 and OrderNum from column 73. Only the
        // id and String columns are checked for NULL; primitive columns are read directly.
        Contract entity = new Contract( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // exCode
                cursor.getInt(offset + 5), // comType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subComCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subConCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timeStr
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TrTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // changeFlag
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // currency
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tradeState
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // positionTrend
                cursor.getLong(offset + 14), // comId
                cursor.getLong(offset + 15), // conId
                cursor.getLong(offset + 16), // optionId
                cursor.getInt(offset + 17), // optionSort
                cursor.getLong(offset + 18), // ContractID
                cursor.getLong(offset + 19), // timeStamps
                cursor.getDouble(offset + 20), // lastPrice
                cursor.getDouble(offset + 21), // change
                cursor.getDouble(offset + 22), // changePer
                cursor.getDouble(offset + 23), // buyPrice
                cursor.getDouble(offset + 24), // salePrice
                cursor.getDouble(offset + 25), // volume
                cursor.getDouble(offset + 26), // lastVolume
                cursor.getDouble(offset + 27), // turnOver
                cursor.getDouble(offset + 28), // highPrice
                cursor.getDouble(offset + 29), // lowPrice
                cursor.getDouble(offset + 30), // prePrice
                cursor.getDouble(offset + 31), // preSettlePrice
                cursor.getDouble(offset + 32), // settlePrice
                cursor.getDouble(offset + 33), // openPrice
                cursor.getDouble(offset + 34), // execPrice
                cursor.getDouble(offset + 35), // prePosition
                cursor.getDouble(offset + 36), // position
                cursor.getDouble(offset + 37), // hisHigh
                cursor.getDouble(offset + 38), // hisLow
                cursor.getDouble(offset + 39), // limitPrice
                cursor.getDouble(offset + 40), // stopPrice
                cursor.getDouble(offset + 41), // averPrice
                cursor.getDouble(offset + 42), // implieBuy
                cursor.getInt(offset + 43), // implieBuyNum
                cursor.getDouble(offset + 44), // implieSale
                cursor.getInt(offset + 45), // implieSaleNum
                cursor.getDouble(offset + 46), // virtuality
                cursor.getDouble(offset + 47), // preVirtuality
                cursor.getDouble(offset + 48), // in_vouume
                cursor.getDouble(offset + 49), // out_vouume
                cursor.getDouble(offset + 50), // turn_rate
                cursor.getDouble(offset + 51), // five_aver
                cursor.getDouble(offset + 52), // pe_rate
                cursor.getDouble(offset + 53), // all_marketValue
                cursor.getDouble(offset + 54), // cir_marketValue
                cursor.getDouble(offset + 55), // rise_speed
                cursor.getDouble(offset + 56), // amplitude
                cursor.getDouble(offset + 57), // delegateBuy
                cursor.getDouble(offset + 58), // delegateSale
                cursor.getDouble(offset + 59), // FutureTickSize
                cursor.getDouble(offset + 60), // ContractSize
                cursor.getDouble(offset + 61), // Initial
                cursor.getInt(offset + 62), // TrCount
                cursor.getInt(offset + 63) // OrderNum
        );
        // Returns a new object on each call; greenDAO may hold it in its identity scope under the
        // key from readKey.
        return entity;
    }

    /**
     * Refreshes an existing Contract in place from the cursor instead of allocating one, using the
     * same offset rule as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, Contract entity, int offset) {
        // Every setter runs, including setId, so every field of the passed entity is overwritten
        // by the row's values. Fields keep no values from before the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComType(cursor.getInt(offset + 5));
        entity.setSubComCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubConCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTrTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChangeFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurrency(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTradeState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPositionTrend(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComId(cursor.getLong(offset + 14));
        entity.setConId(cursor.getLong(offset + 15));
        entity.setOptionId(cursor.getLong(offset + 16));
        entity.setOptionSort(cursor.getInt(offset + 17));
        entity.setContractID(cursor.getLong(offset + 18));
        entity.setTimeStamps(cursor.getLong(offset + 19));
        entity.setLastPrice(cursor.getDouble(offset + 20));
        entity.setChange(cursor.getDouble(offset + 21));
        entity.setChangePer(cursor.getDouble(offset + 22));
        entity.setBuyPrice(cursor.getDouble(offset + 23));
        entity.setSalePrice(cursor.getDouble(offset + 24));
        entity.setVolume(cursor.getDouble(offset + 25));
        entity.setLastVolume(cursor.getDouble(offset + 26));
        entity.setTurnOver(cursor.getDouble(offset + 27));
        entity.setHighPrice(cursor.getDouble(offset + 28));
        entity.setLowPrice(cursor.getDouble(offset + 29));
        entity.setPrePrice(cursor.getDouble(offset + 30));
        entity.setPreSettlePrice(cursor.getDouble(offset + 31));
        entity.setSettlePrice(cursor.getDouble(offset + 32));
        entity.setOpenPrice(cursor.getDouble(offset + 33));
        entity.setExecPrice(cursor.getDouble(offset + 34));
        entity.setPrePosition(cursor.getDouble(offset + 35));
        entity.setPosition(cursor.getDouble(offset + 36));
        entity.setHisHigh(cursor.getDouble(offset + 37));
        entity.setHisLow(cursor.getDouble(offset + 38));
        entity.setLimitPrice(cursor.getDouble(offset + 39));
        entity.setStopPrice(cursor.getDouble(offset + 40));
        entity.setAverPrice(cursor.getDouble(offset + 41));
        entity.setImplieBuy(cursor.getDouble(offset + 42));
        entity.setImplieBuyNum(cursor.getInt(offset + 43));
        entity.setImplieSale(cursor.getDouble(offset + 44));
        entity.setImplieSaleNum(cursor.getInt(offset + 45));
        entity.setVirtuality(cursor.getDouble(offset + 46));
        entity.setPreVirtuality(cursor.getDouble(offset + 47));
        entity.setIn_vouume(cursor.getDouble(offset + 48));
        entity.setOut_vouume(cursor.getDouble(offset + 49));
        entity.setTurn_rate(cursor.getDouble(offset + 50));
        entity.setFive_aver(cursor.getDouble(offset + 51));
        entity.setPe_rate(cursor.getDouble(offset + 52));
        entity.setAll_marketValue(cursor.getDouble(offset + 53));
        entity.setCir_marketValue(cursor.getDouble(offset + 54));
        entity.setRise_speed(cursor.getDouble(offset + 55));
        entity.setAmplitude(cursor.getDouble(offset + 56));
        entity.setDelegateBuy(cursor.getDouble(offset + 57));
        entity.setDelegateSale(cursor.getDouble(offset + 58));
        entity.setFutureTickSize(cursor.getDouble(offset + 59));
        entity.setContractSize(cursor.getDouble(offset + 60));
        entity.setInitial(cursor.getDouble(offset + 61));
        entity.setTrCount(cursor.getInt(offset + 62));
        entity.setOrderNum(cursor.getInt(offset + 63));
    }

    /**
     * Called by greenDAO after an insert with the rowid SQLite returned. Because _id aliases the
     * rowid, this value is the new primary key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Contract entity, long rowId) {
        // Stores the key in the entity so later update, delete or refresh calls on the same object
        // can find its row. Without this, an entity inserted with a null id would still report no
        // key.
        entity.setId(rowId);
        // Returns the rowid boxed as Long, which greenDAO can use as the key for the inserted
        // entity.
        return rowId;
    }

    /**
     * Gives greenDAO the primary key of an entity. It returns null both for a null entity and for
     * an entity that has not been given an id yet.
     */
    @Override
    public Long getKey(Contract entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports true only when the entity already has an id. A newly built Contract with a null id
     * reports false until an insert assigns one through updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Contract entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets this DAO run UPDATE statements for Contract. The update path binds
     * parameters through the same bindValues methods.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
