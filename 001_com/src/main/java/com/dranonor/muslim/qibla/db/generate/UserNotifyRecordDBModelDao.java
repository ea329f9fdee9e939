/*
 * Maps UserNotifyRecordDBModel objects to a table whose only column is an autoincrement _id.
 * createTable and dropTable issue the schema SQL. readEntity and readKey rebuild objects and keys
 * from a cursor starting at a given column offset. bindValues puts the id into insert statements,
 * and updateKeyAfterInsert writes the new row id back onto the entity.
 */
package com.dranonor.muslim.qibla.db.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dranonor.muslim.qibla.db.model.UserNotifyRecordDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the user's notification record table (greenDAO's default name for the entity). DaoMaster
 * creates and drops it with the favourites table.
 */
public class UserNotifyRecordDBModelDao extends AbstractDao<UserNotifyRecordDBModel, Long> {

    /**
     * The schema statements below spell this name out as a literal, so renaming the table means
     * changing it in all three places.
     */
    public static final String TABLENAME = "USER_NOTIFY_RECORD_DBMODEL";

    /**
     * Properties of entity UserNotifyRecordDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the cursor offset read in readEntity and bind index 1 in bindValues;
         * the true marks this property as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserNotifyRecordDBModelDao(DaoConfig config) {
        super(config);
    }

    public UserNotifyRecordDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table is not an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_NOTIFY_RECORD_DBMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_NOTIFY_RECORD_DBMODEL\"";
        db.execSQL(sql);
    }

    @Override
    public Long getKey(UserNotifyRecordDBModel entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserNotifyRecordDBModel entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserNotifyRecordDBModel readEntity(Cursor cursor, int offset) {
        // The id sits at the given offset; a NULL there becomes a null Long rather than 0.
        return new UserNotifyRecordDBModel(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, UserNotifyRecordDBModel entity, int offset) {
        // Same read as above, but it fills an existing object instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(UserNotifyRecordDBModel entity, long rowId) {
        // The id SQLite assigned is stored on the entity, so later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserNotifyRecordDBModel entity) {
        // greenDAO reuses compiled statements, so bindings must be cleared. With a null id nothing
        // is bound, index 1 stays NULL and AUTOINCREMENT picks the next id; without clearing, the
        // previous entity's id would stay bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserNotifyRecordDBModel entity) {
        // Same binding as above, for the framework's SQLiteStatement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }
}
