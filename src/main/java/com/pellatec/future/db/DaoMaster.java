/*
 * Entry point for the schema: registers the DAO classes, creates or drops all nine tables, and
 * opens sessions that share the registered configs. Open helpers built from its nested classes
 * pass SCHEMA_VERSION to Android's SQLite helper, which calls onCreate for a new database and
 * onUpgrade when the stored version is lower. DevOpenHelper upgrades by deleting all tables and
 * their data.
 */
package com.pellatec.future.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes existing databases go through onUpgrade the next time they are
     * opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table; with ifNotExists true, tables already present are left
        // as they are.
        AppLocalDao.createTable(db, ifNotExists);
        CommodityDao.createTable(db, ifNotExists);
        ContractDao.createTable(db, ifNotExists);
        ContractChildDao.createTable(db, ifNotExists);
        ExchangeDao.createTable(db, ifNotExists);
        KPeriodDao.createTable(db, ifNotExists);
        OptionDao.createTable(db, ifNotExists);
        SHistoryDao.createTable(db, ifNotExists);
        ServerBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppLocalDao.dropTable(db, ifExists);
        CommodityDao.dropTable(db, ifExists);
        ContractDao.dropTable(db, ifExists);
        ContractChildDao.dropTable(db, ifExists);
        ExchangeDao.dropTable(db, ifExists);
        KPeriodDao.dropTable(db, ifExists);
        OptionDao.dropTable(db, ifExists);
        SHistoryDao.dropTable(db, ifExists);
        ServerBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Any upgrade through this helper wipes stored data, since DevOpenHelper drops every
        // table.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Registering each DAO class builds the config map that both newSession methods pass on; a DAO
     * left out here would have no entry for DaoSession to look up.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppLocalDao.class);
        registerDaoClass(CommodityDao.class);
        registerDaoClass(ContractDao.class);
        registerDaoClass(ContractChildDao.class);
        registerDaoClass(ExchangeDao.class);
        registerDaoClass(KPeriodDao.class);
        registerDaoClass(OptionDao.class);
        registerDaoClass(SHistoryDao.class);
        registerDaoClass(ServerBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key per session, so loading the same row twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Drops with IF EXISTS so missing tables do not abort the upgrade, then recreates
            // every table empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Handles creating and upgrading the schema. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False is used because a newly created database has none of these tables yet.
            createAllTables(db, false);
        }
    }
    
}
