/*
 * Maps the hisnul_favorite table, which has two NOT NULL integer columns, chapterid and _id, to
 * DoaFavoriteDBModel objects. The key type is Void: getKey, readKey and updateKeyAfterInsert
 * return null and hasKey returns false, so the base DAO never sees a key for these rows. Unlike
 * the chapter and detail DAOs, this one defines createTable and dropTable, and DaoMaster calls
 * them.
 */
package com.dranonor.muslim.qibla.db.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dranonor.muslim.qibla.db.model.DoaFavoriteDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DoaFavoriteDBModelDao extends AbstractDao<DoaFavoriteDBModel, Void> {

    public static final String TABLENAME = "hisnul_favorite";

    /**
     * Properties of entity DoaFavoriteDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ChapterId = new Property(0, int.class, "chapterId", false, "chapterid");
        /**
         * The Java property id is stored in the column named _id; it is a plain int and is not
         * flagged as the primary key.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "_id");
    }


    public DoaFavoriteDBModelDao(DaoConfig config) {
        super(config);
    }

    public DoaFavoriteDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here matches the property ordinals, the cursor offsets and the bind
        // indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"hisnul_favorite\" (" + //
                "\"chapterid\" INTEGER NOT NULL ," + // 0: chapterId
                "\"_id\" INTEGER NOT NULL );"); // 1: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hisnul_favorite\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Void getKey(DoaFavoriteDBModel entity) {
        return null;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public boolean hasKey(DoaFavoriteDBModel entity) {
        return false;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public DoaFavoriteDBModel readEntity(Cursor cursor, int offset) {
        // Both columns are NOT NULL ints, so they are read without isNull checks.
        DoaFavoriteDBModel entity = new DoaFavoriteDBModel( //
                cursor.getInt(offset + 0), // chapterId
                cursor.getInt(offset + 1) // id
        );
        return entity;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public void readEntity(Cursor cursor, DoaFavoriteDBModel entity, int offset) {
        entity.setChapterId(cursor.getInt(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public final Void updateKeyAfterInsert(DoaFavoriteDBModel entity, long rowId) {
        // rowId is ignored because the entity has no key field to receive it.
        return null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DoaFavoriteDBModel entity) {
        // Both parameters are always bound, chapterid at index 1 and _id at index 2, so no NULL is
        // ever written.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getChapterId());
        stmt.bindLong(2, entity.getId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DoaFavoriteDBModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getChapterId());
        stmt.bindLong(2, entity.getId());
    }

}
