package com.dranonor.muslim.qibla.db.manager;

import android.database.sqlite.SQLiteDatabase;

import com.caltezo.BaseApplication;
import com.dranonor.muslim.qibla.db.generate.DaoMaster;
import com.dranonor.muslim.qibla.db.generate.DaoSession;
import com.dranonor.muslim.qibla.db.generate.DoaChapterDBModelDao;
import com.dranonor.muslim.qibla.db.generate.DoaDetailDBModelDao;
import com.dranonor.muslim.qibla.db.generate.DoaFavoriteDBModelDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.File;

/**
 * Keeps one open handle on each of the app's SQLite files in the databases folder, which
 * QuranDataManager.initData copies there from the assets: the Quran text and its translation tables
 * (quran.sqlite), the quiz (questions_v3.db, and questions_v2.db of older versions that it migrates
 * from) and the duas (hisnul_v3_v2.sqlite, opened through greenDAO, which adds its favourite table).
 */
public class DBManager {
    public static final String QURAN_DB = "quran.sqlite";
    public static final String QUESTION_DB = "questions_v3.db";
    public static final String OLD_QUESTION_DB = "questions_v2.db";
    public static final String DOA_DB = "hisnul_v3_v2.sqlite";

    public static DBManager instance;
    private Database database;
    private Database questionDatabase;
    private Database oldQuestionDatabase;
    private DaoSession doaSession;

    /**
     * A lazy singleton. The synchronized method keeps two threads from creating two instances.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public synchronized Database getDatabase() {
        return getDatabase(false);
    }

    /**
     * reopen closes the Quran handle and opens the file again, for when the file was replaced.
     */
    public synchronized Database getDatabase(boolean reopen) {
        // With reopen, the old handle is closed before the file is opened again, so no handle on
        // the replaced file stays in use.
        if (reopen && database != null) {
            database.close();
            database = null;
        }
        if (database == null) {
            database = open(QURAN_DB);
        }
        return database;
    }

    public synchronized Database getQuestionDatabase() {
        if (questionDatabase == null) {
            questionDatabase = open(QUESTION_DB);
        }
        return questionDatabase;
    }

    public synchronized Database getOldQuestionDatabase() {
        if (oldQuestionDatabase == null) {
            oldQuestionDatabase = open(OLD_QUESTION_DB);
        }
        return oldQuestionDatabase;
    }

    public synchronized Database getDoaDatabase() {
        return getDoaSession().getDatabase();
    }

    /**
     * These need no lock of their own, because getDoaSession is synchronized.
     */
    public DoaChapterDBModelDao getDoaChapterDBModelDao() {
        return getDoaSession().getDoaChapterDBModelDao();
    }

    public DoaDetailDBModelDao getDoaDetailDBModelDao() {
        return getDoaSession().getDoaDetailDBModelDao();
    }

    public DoaFavoriteDBModelDao getFavoriteDBModelDao() {
        return getDoaSession().getDoaFavoriteDBModelDao();
    }

    private synchronized DaoSession getDoaSession() {
        if (doaSession == null) {
            doaSession = DaoMaster.newDevSession(BaseApplication.getInstance(), DOA_DB);
        }
        return doaSession;
    }

    private static Database open(String name) {
        File file = BaseApplication.getInstance().getDatabasePath(name);
        // Creates the databases folder on a fresh install, where it may not exist yet and opening
        // would otherwise fail.
        file.getParentFile().mkdirs();
        // openOrCreateDatabase creates an empty database when the file is missing, so queries then
        // find no tables.
        return new StandardDatabase(SQLiteDatabase.openOrCreateDatabase(file, null));
    }
}
