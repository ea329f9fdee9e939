/*
 * Maps rows of the hisnul_chapters table to DoaChapterDBModel objects for greenDAO: a nullable
 * Long _id key, eight string columns and an int category_id. The Properties ordinals fix the
 * column order. Both readEntity overloads read the cursor in that order and both bindValues
 * overloads write the statement in it, so all of them must change together. This class defines no
 * createTable, so DaoMaster never creates or drops this table.
 */
package com.dranonor.muslim.qibla.db.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dranonor.muslim.qibla.db.model.DoaChapterDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DoaChapterDBModelDao extends AbstractDao<DoaChapterDBModel, Long> {

    public static final String TABLENAME = "hisnul_chapters";

    /**
     * Properties of entity DoaChapterDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset plus n and bound at statement index n plus 1; only
         * _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property En = new Property(2, String.class, "en", false, "en");
        public final static Property Ar = new Property(3, String.class, "ar", false, "ar");
        public final static Property De = new Property(4, String.class, "de", false, "de");
        public final static Property Fr = new Property(5, String.class, "fr", false, "fr");
        public final static Property Ru = new Property(6, String.class, "ru", false, "ru");
        public final static Property Az = new Property(7, String.class, "az", false, "az");
        public final static Property Ms = new Property(8, String.class, "ms", false, "ms");
        /**
         * The Java name categoryId maps to the column category_id; because the type is a primitive
         * int, the readers and binders skip the null check for it.
         */
        public final static Property CategoryId = new Property(9, int.class, "categoryId", false, "category_id");
    }

    public DoaChapterDBModelDao(DaoConfig config) {
        super(config);
    }

    public DoaChapterDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Long getKey(DoaChapterDBModel entity) {
        // A null entity yields a null key instead of throwing, and so does an entity that has not
        // been inserted yet.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     **/
    @Override
    public boolean hasKey(DoaChapterDBModel entity) {
        // Unlike getKey, this dereferences entity directly; it returns false for entities whose
        // _id has not been assigned.
        return entity.get_id() != null;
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
    public DoaChapterDBModel readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any column: with offset 3, _id is read from column 3 and
        // categoryId from column 12. Each nullable column is checked with isNull, so SQL NULL
        // becomes Java null rather than a default value.
        DoaChapterDBModel entity = new DoaChapterDBModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // de
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fr
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ru
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // az
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ms
                cursor.getInt(offset + 9) // categoryId
        );
        return entity;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public void readEntity(Cursor cursor, DoaChapterDBModel entity, int offset) {
        // Overwrites every field of an existing object from the cursor, with the same null
        // handling and offsets as the constructing variant.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRu(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAz(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMs(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryId(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column, so the key can be taken from a row without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     **/
    @Override
    public final Long updateKeyAfterInsert(DoaChapterDBModel entity, long rowId) {
        // Storing the insert's row id in _id lets a later update or delete of this object find its
        // row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DoaChapterDBModel entity) {
        // clearBindings resets every parameter to NULL, so a null field skipped below is written
        // as NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long long_id = entity.get_id();
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(3, en);
        }

        String ar = entity.getAr();
        if (ar != null) {
            stmt.bindString(4, ar);
        }

        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(5, de);
        }

        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(6, fr);
        }

        String ru = entity.getRu();
        if (ru != null) {
            stmt.bindString(7, ru);
        }

        String az = entity.getAz();
        if (az != null) {
            stmt.bindString(8, az);
        }

        String ms = entity.getMs();
        if (ms != null) {
            stmt.bindString(9, ms);
        }
        // category_id is always bound, as a long, at index 10, which is ordinal 9 plus 1.
        stmt.bindLong(10, entity.getCategoryId());
    }

    /**
     * Binds the same columns as the DatabaseStatement overload, for the Android statement type;
     * any column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DoaChapterDBModel entity) {
        // Resets the bindings so that skipped null fields bind as NULL, as in the other overload.
        stmt.clearBindings();

        Long long_id = entity.get_id();
        if (long_id != null) {
            stmt.bindLong(1, long_id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(3, en);
        }

        String ar = entity.getAr();
        if (ar != null) {
            stmt.bindString(4, ar);
        }

        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(5, de);
        }

        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(6, fr);
        }

        String ru = entity.getRu();
        if (ru != null) {
            stmt.bindString(7, ru);
        }

        String az = entity.getAz();
        if (az != null) {
            stmt.bindString(8, az);
        }

        String ms = entity.getMs();
        if (ms != null) {
            stmt.bindString(9, ms);
        }
        stmt.bindLong(10, entity.getCategoryId());
    }

}
