/*
 * Reads dua categories, chapters, verses and favorites from the dua database that DBManager
 * supplies, building SQL text for each request. Text comes from the column named after the app
 * language, after "in" is mapped to "id", and falls back to "en" when hasColumn finds no such
 * column. Each query method walks its cursor from the first row, builds models, logs errors and
 * closes the cursor. It returns whatever rows were read, or an empty list or null when the
 * database is missing. One shared instance caches the last random aya, and toggleFavorite rewrites
 * the favorite table through a DAO.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.dranonor.muslim.qibla.db.manager.DBManager;
import com.dranonor.muslim.qibla.db.model.DoaFavoriteDBModel;
import com.dranonor.muslim.qibla.doa.model.DoaCategoryModel;
import com.dranonor.muslim.qibla.doa.model.DoaChapterModel;
import com.dranonor.muslim.qibla.doa.model.DoaFavoriteModel;
import com.dranonor.muslim.qibla.doa.model.DuasAyaModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DuaRepository {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile DuaRepository instance;
    /**
     * getRandomAya returns this until forceRefresh is passed, and also when the database or items
     * table is missing, so it can still be null.
     */
    public DuasAyaModel cachedAya;

    /**
     * isHiddenChapter compares these against the aya id that getRandomAya draws, not against a
     * chapter column.
     */
    public static final int[] hiddenChapterIds = {51, 52, 54, 55, 56, 57, 58, 59, 60, 81};

    /**
     * The first null check avoids taking the lock once the instance exists. The second, inside the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static DuaRepository getInstance() {
        if (instance == null) {
            synchronized (DuaRepository.class) {
                if (instance == null) {
                    instance = new DuaRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A null cursor is ignored, and a failure in close is logged instead of thrown, so the finally
     * blocks that call this cannot swap a method's result for an exception.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
                DebugLog.e(e);
            }
        }
    }

    /**
     * Yields two columns, the id and a name, which queryCategories reads as indexes 0 and 1. For
     * example, lang "fr" with an fr column gives "select _id, fr from hisnul_categories order by
     * _id". Lang "en", or any language without a column, selects en.
     */
    public final String buildCategoriesQuery(String lang) {
        StringBuilder sql = new StringBuilder();
        // the language code "in" is stored in the "id" column
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        if (!hasColumn("hisnul_categories", lang) || lang.equals("en")) {
            sql.append("select _id, en");
            sql.append(" from hisnul_categories  ");
            sql.append(" order by _id");
        } else {
            sql.append("select _id, ");
            sql.append(lang);
            sql.append(" from hisnul_categories");
            sql.append(" order by _id");
        }
        return sql.toString();
    }

    /**
     * The columns always come in the order id, name, category_id, because queryChapters and
     * getCategoryIdOfChapter read indexes 0, 1 and 2. With (lang "en", categoryId 3, chapterId 0)
     * the result is "select _id, en,category_id from hisnul_chapters  where category_id=3 order by
     * _id". When both ids are 0 or less, no where clause is added and every chapter is listed.
     */
    public final String buildChaptersQuery(String lang, int categoryId, int chapterId) {
        // category 1000 lists the Ramadan chapters
        if (categoryId == 1000) {
            return buildRamadanChaptersQuery(lang);
        }
        StringBuilder sql = new StringBuilder();
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        sql.append("select _id, ");
        if (!hasColumn("hisnul_chapters", lang) || lang.equals("en")) {
            sql.append("en,");
        } else {
            sql.append(lang + ",");
        }
        sql.append("category_id from hisnul_chapters ");
        if (chapterId > 0) {
            sql.append("where _id=" + chapterId);
            if (categoryId > 0) {
                sql.append(" and category_id=" + categoryId);
            }
        } else if (categoryId > 0) {
            sql.append(" where category_id=" + categoryId);
        }
        sql.append(" order by _id");
        return sql.toString();
    }

    public final String buildRamadanChaptersQuery(String lang) {
        StringBuilder sql = new StringBuilder();
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        sql.append("select _id, ");
        if (!hasColumn("hisnul_chapters", lang) || lang.equals("en")) {
            sql.append("en,");
        } else {
            sql.append(lang + ",");
        }
        sql.append("category_id from hisnul_chapters ");
        // Arrays.toString turns {1, 2} into "[1, 2]", and stripping the brackets leaves "1, 2" for
        // the IN list.
        String ids = Arrays.toString(DoaCategoryModel.RAMADAN_CHAPTER).replace("[", "").replace("]", "");
        sql.append("where _id in (" + ids + ")");
        sql.append(" order by _id");
        return sql.toString();
    }

    /**
     * A linear scan over the ten ids in hiddenChapterIds.
     */
    public final boolean isHiddenChapter(int ayaId) {
        for (int hiddenId : hiddenChapterIds) {
            if (ayaId == hiddenId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs two queries, then counts the chapters whose category_id equals each category id,
     * comparing every category with every chapter. A category with no chapters gets a count of 0.
     * If a query fails, the counts reflect only the rows that were read.
     */
    public List getCategories() {
        Database db = DBManager.getInstance().getDoaDatabase();
        String lang = AppConfigManager.getInstance().getLanguage();
        if (db == null) {
            return new ArrayList();
        }
        List categories = queryCategories(db, lang);
        List allChapters = queryAllChapters(db, lang);
        Iterator iterCats = categories.iterator();
        while (iterCats.hasNext()) {
            DoaCategoryModel category = (DoaCategoryModel) iterCats.next();
            int count = 0;
            Iterator iterChaps = allChapters.iterator();
            while (iterChaps.hasNext()) {
                DoaChapterModel chapter = (DoaChapterModel) iterChaps.next();
                if (category.getId() == chapter.getCategoryId()) {
                    count++;
                }
            }
            category.setCount(count);
        }
        return categories;
    }

    /**
     * An empty result leaves isAfterLast true straight after moveToFirst, so the loop adds
     * nothing. On an SQL error the rows read so far are returned.
     */
    public final List queryCategories(Database db, String lang) {
        ArrayList cats = new ArrayList();
        String sql = buildCategoriesQuery(lang);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cats.add(new DoaCategoryModel(cursor.getInt(0), cursor.getString(1)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return cats;
    }

    /**
     * Passing categoryId 0 means the query filters only on _id. The loop keeps column 2 of the
     * last row, and 0 is returned when the database is missing, no row matches or the query fails.
     */
    public int getCategoryIdOfChapter(int chapterId) {
        Database db = DBManager.getInstance().getDoaDatabase();
        int categoryId = 0;
        if (db == null) {
            return 0;
        }
        String sql = buildChaptersQuery(AppConfigManager.getInstance().getLanguage(), 0, chapterId);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryId = cursor.getInt(2);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return categoryId;
    }

    /**
     * A categoryId of 0 or less lists every chapter, and 1000 lists the Ramadan chapters.
     */
    public List getChapters(int categoryId) {
        Database db = DBManager.getInstance().getDoaDatabase();
        String lang = AppConfigManager.getInstance().getLanguage();
        if (db == null) {
            return new ArrayList();
        }
        return queryChapters(db, lang, categoryId);
    }

    /**
     * Category 0 makes buildChaptersQuery add no where clause.
     */
    public final List queryAllChapters(Database db, String lang) {
        return queryChapters(db, lang, 0);
    }

    public final List queryChapters(Database db, String lang, int categoryId) {
        ArrayList chs = new ArrayList();
        String sql = buildChaptersQuery(lang, categoryId, 0);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                chs.add(new DoaChapterModel(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return chs;
    }

    /**
     * synchronized stops concurrent callers from both drawing an aya and overwriting each other's
     * cache. An aya is accepted only when, in Arabic mode (isArabic), its Arabic text is
     * non-empty, or otherwise its transliteration text is non-empty.
     */
    public synchronized DuasAyaModel getRandomAya(Context context, boolean forceRefresh) {
        DuasAyaModel duasAyaModel;
        if (this.cachedAya != null && !forceRefresh) {
            return this.cachedAya;
        }
        if (DBManager.getInstance().getDoaDatabase() != null && hasTable(context, "hisnul_items")) {
            boolean isRamadan = IslamicCalendarManager.getToday().isRamadan();
            boolean showPynb = AppConfigManager.getInstance(context).isArabic();
            int[] ramadanDuas = {176, 177, 184, 186, 268, 269, 270, 271};
            DuasAyaModel aya = null;
            // retry until a visible aya has text for the current display mode
            while (aya == null) {
                // Math.random() lies in [0, 1), so multiplying by 267 and truncating gives an id
                // from 0 to 266. In Ramadan, nextInt(4) gives an index from 0 to 3 into
                // ramadanDuas.
                int ayaId = isRamadan ? ramadanDuas[new Random().nextInt(4)] : (int) (Math.random() * 267.0d);
                // A hidden id is skipped without a database lookup. getAyaById returns null for an
                // unknown id or a failed query, which also sends the loop round again.
                if (!isHiddenChapter(ayaId)) {
                    DuasAyaModel candidate = getAyaById(ayaId);
                    if (candidate != null && (showPynb && candidate.getArabText() != null && candidate.getArabText().length() > 0
                            || !showPynb && candidate.getTrans() != null && candidate.getTrans().length() > 0)) {
                        aya = candidate;
                    }
                }
            }
            this.cachedAya = aya;
            duasAyaModel = aya;
        } else {
            // The cache is returned unchanged, so a caller gets null if no aya has been drawn yet.
            duasAyaModel = this.cachedAya;
        }
        return duasAyaModel;
    }

    /**
     * Finds the chapter's category first, then lists every chapter in it, the current one
     * included. The result is empty when the database is missing or the category lookup returns 0.
     */
    public List getSiblingChapters(int currentChapterId) {
        Database db = DBManager.getInstance().getDoaDatabase();
        String lang = AppConfigManager.getInstance().getLanguage();
        if (db == null) {
            return new ArrayList();
        }
        int categoryId = getCategoryIdOfChapter(currentChapterId);
        if (categoryId == 0) {
            return new ArrayList();
        }
        return queryChapters(db, lang, categoryId);
    }

    public List getAyasByChapter(int chapterId) {
        ArrayList ayas = new ArrayList();
        Database db = DBManager.getInstance().getDoaDatabase();
        if (db == null) {
            return new ArrayList();
        }
        StringBuilder sql = new StringBuilder();
        String lang = AppConfigManager.getInstance().getLanguage();
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        // Here the language column is checked on hisnul_items, not on hisnul_chapters. The six
        // columns match the order of the DuasAyaModel constructor arguments: id, chapter id,
        // Arabic, transliteration, translation and ref.
        if (!hasColumn("hisnul_items", lang) || lang.equals("en")) {
            sql.append("select _id, chapterid, ar, trans, en, ref");
            sql.append(" from hisnul_items where chapterid = ");
            sql.append(chapterId);
            sql.append(" order by _id");
        } else {
            sql.append("select _id, chapterid, ar, trans, ");
            sql.append(lang);
            sql.append(", ref ");
            sql.append(" from hisnul_items where chapterid = ");
            sql.append(chapterId);
            sql.append(" order by _id");
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ayas.add(new DuasAyaModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return ayas;
    }

    /**
     * The inner join drops favorites whose chapter is not in hisnul_chapters. Each row gives the
     * chapter id, the favorite _id and the chapter name in the chosen language.
     */
    public List getFavorites() {
        ArrayList favorites = new ArrayList();
        Database db = DBManager.getInstance().getDoaDatabase();
        if (db == null) {
            return favorites;
        }
        String lang = AppConfigManager.getInstance().getLanguage();
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select A.chapterid, A._id");
        if (!hasColumn("hisnul_chapters", lang) || lang.equals("en")) {
            sql.append(",B.en");
        } else {
            sql.append(",B." + lang);
        }
        sql.append(" from hisnul_favorite A INNER JOIN hisnul_chapters B on A.chapterid=B._id");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                favorites.add(new DoaFavoriteModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return favorites;
    }

    /**
     * Reads one aya plus its chapter name as a seventh column. The aya text column is checked on
     * hisnul_items and the chapter name column on hisnul_chapters separately, so one can fall back
     * to en while the other does not. Returns null when the database is missing, no row matches or
     * the query fails.
     */
    public DuasAyaModel getAyaById(int ayaId) {
        DuasAyaModel aya = null;
        Database db = DBManager.getInstance().getDoaDatabase();
        Cursor cursor = null;
        if (db == null) {
            return null;
        }
        String lang = AppConfigManager.getInstance().getLanguage();
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        }
        StringBuilder sql = new StringBuilder();
        if (!hasColumn("hisnul_items", lang) || lang.equals("en")) {
            sql.append("select A._id, A.chapterid, A.ar, A.trans, A.en, A.ref");
            if (!hasColumn("hisnul_chapters", lang) || lang.equals("en")) {
                sql.append(",B.en");
            } else {
                sql.append(",B." + lang);
            }
            sql.append(" from hisnul_items A INNER JOIN hisnul_chapters B on A.chapterid=B._id");
            // The id filter sits in the join's ON clause; for an inner join this selects the same
            // rows as a WHERE condition would.
            sql.append(" and A._id = ").append(ayaId);
        } else {
            sql.append("select A._id, A.chapterid, A.ar, A.trans, ");
            sql.append("A." + lang);
            sql.append(", ref ");
            if (!hasColumn("hisnul_chapters", lang) || lang.equals("en")) {
                sql.append(",B.en");
            } else {
                sql.append(",B." + lang);
            }
            sql.append(" from hisnul_items A INNER JOIN hisnul_chapters B on A.chapterid=B._id");
            sql.append(" and A._id = ").append(ayaId);
        }
        try {
            cursor = db.rawQuery(sql.toString(), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                aya = new DuasAyaModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                aya.setChapterName(cursor.getString(6));
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            closeCursor(cursor);
        }
        return aya;
    }

    public final boolean hasColumn(String tableName, String columnName) {
        Database db = DBManager.getInstance().getDoaDatabase();
        if (db == null) {
            return false;
        }
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (cursor.getString(1).equals(columnName)) {
                    cursor.close();
                    return true;
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return false;
    }

    public boolean hasTable(Context context, String tableName) {
        Cursor cursor = null;
        try {
            // The table name is bound as a parameter. If the database is null, the resulting
            // exception is caught by the Throwable handler and false is returned.
            cursor = DBManager.getInstance().getDoaDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
            boolean exists = cursor.getCount() > 0;
            return exists;
        }
        catch (Throwable e) {
            DebugLog.e(e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Reads the favorites, then adds or removes the model according to contains, which depends on
     * DoaFavoriteModel's equals. It then deletes every row in the favorite table and saves the
     * remaining list. The list has to be read before deleteAll, or it would come back empty. The
     * return value is re-read through the join.
     */
    public List toggleFavorite(DoaFavoriteModel model) {
        List<DoaFavoriteModel> currentFavorites = getFavorites();
        if (currentFavorites.contains(model)) {
            currentFavorites.remove(model);
        } else {
            currentFavorites.add(model);
        }
        AbstractDao dao = DBManager.getInstance().getFavoriteDBModelDao();
        dao.deleteAll();
        for (DoaFavoriteModel fav : currentFavorites) {
            // Only the chapter id and the id are stored; the chapter name is filled in by the join
            // when favorites are read.
            DoaFavoriteDBModel db = new DoaFavoriteDBModel();
            db.setChapterId(fav.getChapterId());
            db.setId(fav.getId());
            dao.save(db);
        }
        return getFavorites();
    }
}
