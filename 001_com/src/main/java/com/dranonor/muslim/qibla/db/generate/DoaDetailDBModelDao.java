/*
 * Maps rows of the hisnul_items table to DoaDetailDBModel objects for greenDAO: a nullable Long
 * _id key, eight string columns, an int chapterid, and the string columns trans and ref. The
 * Properties ordinals set the shared column order, which both readEntity overloads follow when
 * reading the cursor and both bindValues overloads follow when filling the statement. Adding or
 * moving a column means updating Properties, the two readers and the two binders together. This
 * class defines no createTable, so DaoMaster never creates or drops this table.
 */
package com.dranonor.muslim.qibla.db.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dranonor.muslim.qibla.db.model.DoaDetailDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DoaDetailDBModelDao extends AbstractDao<DoaDetailDBModel, Long> {

    public static final String TABLENAME = "hisnul_items";

    /**
     * Properties of entity DoaDetailDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset plus n and bound at statement index n plus 1; _id is
         * the only primary-key property.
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
         * chapterid is a primitive int, so it is read and bound without a null check, unlike the
         * string columns on either side of it.
         */
        public final static Property Chapterid = new Property(9, int.class, "chapterid", false, "chapterid");
        public final static Property Trans = new Property(10, String.class, "trans", false, "trans");
        public final static Property Ref = new Property(11, String.class, "ref", false, "ref");
    }


    public DoaDetailDBModelDao(DaoConfig config) {
        super(config);
    }

    public DoaDetailDBModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Long getKey(DoaDetailDBModel entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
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
    public boolean hasKey(DoaDetailDBModel entity) {
        // Dereferences entity without a null check; it returns false until an insert or a load has
        // set _id.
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
    public DoaDetailDBModel readEntity(Cursor cursor, int offset) {
        // offset shifts every column: with offset 2, _id comes from column 2, chapterid from
        // column 11 and ref from column 13. Nullable columns go through isNull so that SQL NULL
        // stays Java null.
        DoaDetailDBModel entity = new DoaDetailDBModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // de
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fr
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ru
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // az
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ms
                cursor.getInt(offset + 9), // chapterid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // trans
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ref
        );
        return entity;
    }

    /**
     * @inheritdoc
     **/
    @Override
    public void readEntity(Cursor cursor, DoaDetailDBModel entity, int offset) {
        // Refills an existing object field by field, using the same offsets and null handling as
        // the constructing readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRu(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAz(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMs(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterid(cursor.getInt(offset + 9));
        entity.setTrans(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRef(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * @inheritdoc
     **/
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the first column, so the key is available without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     **/
    @Override
    public final Long updateKeyAfterInsert(DoaDetailDBModel entity, long rowId) {
        // Copies the row id from the insert into _id, so later updates and deletes of this object
        // can address its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DoaDetailDBModel entity) {
        // Resetting every parameter to NULL first means a null field skipped below is stored as
        // NULL rather than inheriting the previous entity's value.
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
        // chapterid is always bound, as a long, at index 10, ordinal 9 plus 1.
        stmt.bindLong(10, entity.getChapterid());

        // trans and ref continue after chapterid at indexes 11 and 12, matching ordinals 10 and
        // 11.
        String trans = entity.getTrans();
        if (trans != null) {
            stmt.bindString(11, trans);
        }

        String ref = entity.getRef();
        if (ref != null) {
            stmt.bindString(12, ref);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the Android statement type; any column change
     * must be copied to both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DoaDetailDBModel entity) {
        // Resets the bindings so that skipped null fields bind as NULL here too.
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
        // Binds at the same index 10 as the other overload; if the two drift apart, rows written
        // through one statement type would get different columns.
        stmt.bindLong(10, entity.getChapterid());

        String trans = entity.getTrans();
        if (trans != null) {
            stmt.bindString(11, trans);
        }

        String ref = entity.getRef();
        if (ref != null) {
            stmt.bindString(12, ref);
        }
    }

}
