/*
 * Maps KPeriod objects to rows of the KPERIOD SQLite table for greenDAO. Properties, createTable,
 * both bindValues methods and both readEntity methods must list the seven columns in one order,
 * because column i is bound at parameter i+1 and read at cursor offset+i. A null id lets SQLite
 * pick the row id on insert, and updateKeyAfterInsert then copies it back into the entity.
 */
package com.pellatec.future.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellatec.future.bean.KPeriod;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KPERIOD". tabType and isSelected are not stored.
 */
public class KPeriodDao extends AbstractDao<KPeriod, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which hard-code it instead of
     * using this constant.
     */
    public static final String TABLENAME = "KPERIOD";

    /**
     * Each Property's first argument is its column position, which binding (plus one) and reading
     * (plus offset) depend on. Only Id is the primary key, and it maps to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Period = new Property(2, int.class, "period", false, "PERIOD");
        public final static Property CusType = new Property(3, int.class, "cusType", false, "CUS_TYPE");
        public final static Property KpFlag = new Property(4, int.class, "kpFlag", false, "KP_FLAG");
        /**
         * The ORDER column has the same name as an SQL keyword, which is why createTable
         * double-quotes every name.
         */
        public final static Property Order = new Property(5, int.class, "order", false, "ORDER");
        public final static Property IsDel = new Property(6, boolean.class, "isDel", false, "IS_DEL");
    }


    public KPeriodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the rowid and may
     * reuse the id of a deleted last row. With ifNotExists false, creating a table that already
     * exists throws.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KPERIOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PERIOD\" INTEGER NOT NULL ," + // 2: period
                "\"CUS_TYPE\" INTEGER NOT NULL ," + // 3: cusType
                "\"KP_FLAG\" INTEGER NOT NULL ," + // 4: kpFlag
                "\"ORDER\" INTEGER NOT NULL ," + // 5: order
                "\"IS_DEL\" INTEGER NOT NULL );"); // 6: isDel
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KPERIOD\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based: Id binds at 1 and IsDel at 7. The statement can be reused, so
     * clearing first makes a skipped bind for a null id or name store NULL instead of the previous
     * entity's value. A NULL id then lets SQLite assign one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KPeriod entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPeriod());
        stmt.bindLong(4, entity.getCusType());
        stmt.bindLong(5, entity.getKpFlag());
        stmt.bindLong(6, entity.getOrder());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsDel() ? 1L : 0L);
    }

    /**
     * This SQLiteStatement variant must bind exactly like the DatabaseStatement one above; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KPeriod entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPeriod());
        stmt.bindLong(4, entity.getCusType());
        stmt.bindLong(5, entity.getKpFlag());
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getIsDel() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Arguments follow KPeriod's constructor order. The NOT NULL int columns are read with no null
     * check.
     */
    @Override
    public KPeriod readEntity(Cursor cursor, int offset) {
        KPeriod entity = new KPeriod( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // period
                cursor.getInt(offset + 3), // cusType
                cursor.getInt(offset + 4), // kpFlag
                cursor.getInt(offset + 5), // order
                cursor.getShort(offset + 6) != 0 // isDel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KPeriod entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeriod(cursor.getInt(offset + 2));
        entity.setCusType(cursor.getInt(offset + 3));
        entity.setKpFlag(cursor.getInt(offset + 4));
        entity.setOrder(cursor.getInt(offset + 5));
        entity.setIsDel(cursor.getShort(offset + 6) != 0);
    }

    /**
     * After an insert, the new row id (say 7) becomes the entity's id and is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(KPeriod entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KPeriod entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so a null entity throws. greenDAO's save uses
     * the result to choose update over insert.
     */
    @Override
    public boolean hasKey(KPeriod entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
