/*
 * Sets up the greenDAO schema at version 1. The constructor registers the four DAO classes, and
 * newSession hands their configurations to a DaoSession. The nested open helpers create the tables
 * when the database is opened, and the development helper drops and recreates them on an upgrade.
 * Table creation and dropping cover only the favorite and notify-record tables; the chapter and
 * detail DAOs are registered, but this code creates no table for them.
 */
package com.dranonor.muslim.qibla.db.generate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the base class and the open helpers; raising it makes an existing database go
     * through onUpgrade, which in DevOpenHelper wipes the tables it created.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DoaFavoriteDBModelDao.createTable(db, ifNotExists);
        UserNotifyRecordDBModelDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DoaFavoriteDBModelDao.dropTable(db, ifExists);
        UserNotifyRecordDBModelDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses the development helper, so a schema version change drops both created tables and
        // their rows; getWritableDb opens or creates the database under the given name.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap keyed by DAO class. DaoSession looks up
        // and clones all four keys, so removing one here makes its constructor fail on a null
        // lookup.
        registerDaoClass(DoaChapterDBModelDao.class);
        registerDaoClass(DoaDetailDBModelDao.class);
        registerDaoClass(DoaFavoriteDBModelDao.class);
        registerDaoClass(UserNotifyRecordDBModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes repeated loads of the same key within this session return the same
        // cached object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience class for easy development.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Passing true adds IF EXISTS, so a missing table does not abort the upgrade; onCreate
            // then rebuilds the tables empty, and all stored favorites and notify records are
            // lost.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false omits IF NOT EXISTS, which works because onCreate runs only when the
            // database file is new; called on an existing database it would fail on the first
            // table.
            DaoMaster.createAllTables(db, false);
        }
    }

}
