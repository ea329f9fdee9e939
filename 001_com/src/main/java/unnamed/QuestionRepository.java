/*
 * Manages a per-language quiz question table in the question database: it reads questions, records
 * answers, builds daily practice sessions and keeps the tables up to date. getTableName chooses
 * the active table from the app's quiz language setting, so every query follows the current
 * language. update first adds missing language tables from bundled SQL assets, then fetches a
 * zipped SQL patch named after the version stored in version2, unpacks it into the cache directory
 * and runs it through executeSqlScript. buildPracticeSession combines loadQuestions with remote
 * daily limits to pick which questions to show and which completion state to report.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.dranonor.muslim.qibla.db.manager.DBManager;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.dranonor.muslim.qibla.quora.QuestionRecordModel;
import com.dranonor.muslim.qibla.quora.QuoraModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipFile;

import org.greenrobot.greendao.database.Database;

public class QuestionRepository {
    /**
     * Shared instance created eagerly and returned by getInstance.
     */
    public static QuestionRepository instance = new QuestionRepository();

    /**
     * Cached random question, which getRandomQuestion reuses until it is forced to refresh.
     */
    public QuoraModel currentQuestion;

    /**
     * Static bridge to executeSqlScript, used by the download callback.
     */
    public static boolean runScript(QuestionRepository repository, String sql) {
        return repository.executeSqlScript(sql);
    }

    /**
     * Copies one named entry out of a zip file byte by byte and returns true only after both
     * streams close. Any exception, including one for a missing entry, is printed and yields
     * false.
     */
    public static boolean extractZipEntry(File zipFile, File outputFile, String entryName) {
        boolean success = false;
        ZipFile zip;
        try {
            zip = new ZipFile(zipFile);
            InputStream in = zip.getInputStream(zip.getEntry(entryName));
            OutputStream out = new FileOutputStream(outputFile);
            int ch;
            while ((ch = in.read()) != -1) {
                out.write(ch);
            }
            in.close();
            out.close();
            success = true;
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static QuestionRepository getInstance() {
        return instance;
    }

    /**
     * Runs a statement and logs it only after it succeeds. Exceptions from execSQL propagate to
     * the caller.
     */
    public static void execSql(String sql, Database database) {
        database.execSQL(sql);
        DebugLog.log(sql);
    }

    /**
     * Each language is added only if its table is absent, by running the matching asset script.
     * The analytics event is sent only when that script ran without error.
     */
    public final void addMissingLanguages(Context context) {
        Database questionDatabase = DBManager.getInstance().getQuestionDatabase();
        boolean hasFR = QuranDataManager.hasTableIn("questions_fr", questionDatabase);
        if (!hasFR) {
            String frSql = ResourceUtils.readAssets2String("q_fr.sql");
            if (executeSqlScript(frSql)) {
                Analytics.getInstance().event("e_question_add_new_language")
                        .param("language", "fr")
                        .send();
            }
        }

        boolean hasRU = QuranDataManager.hasTableIn("questions_ru", questionDatabase);
        if (!hasRU) {
            String ruSql = ResourceUtils.readAssets2String("q_ru.sql");
            if (executeSqlScript(ruSql)) {
                Analytics.getInstance().event("e_question_add_new_language")
                        .param("language", "ru")
                        .send();
            }
        }
    }

    /**
     * Null-tolerant close that logs instead of throwing, so a finally block cannot replace the
     * method's result with an exception.
     */
    public final void closeQuietly(Cursor cursor){
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            DebugLog.logError(e);
        }
    }

    /**
     * Moves the version from the old single-row version table into version2. A legacy value below
     * zero, which getLegacyVersion returns when there is no row or the query fails, becomes 1. The
     * old table is dropped even when version2 already existed, so in that case its value is
     * discarded. Without an old table, version2 is created at version 1 only if it is missing.
     */
    public void migrateVersionTable() {
        Database questionDatabase = DBManager.getInstance().getQuestionDatabase();
        boolean hasOldVersionTable = QuranDataManager.hasTableIn("version", questionDatabase);
        boolean hasVersion2Table = QuranDataManager.hasTableIn("version2", questionDatabase);

        if (hasOldVersionTable) {
            int sourceData = getLegacyVersion();
            if (sourceData < 0) {
                sourceData = 1;
            }

            if (!hasVersion2Table) {
                createVersionTable(questionDatabase, sourceData);
            }

            execSql("DROP TABLE if exists version", questionDatabase);

        } else {
            if (!hasVersion2Table) {
                createVersionTable(questionDatabase, 1);
            }
        }
    }

    /**
     * Reads answered questions (user_r above zero) from the same-named table in the old question
     * database. Returns an empty list when the table is missing, and on error returns the rows
     * read so far.
     */
    public List getOldQuestions() {
        String tableName = getTableName();
        List temp = new ArrayList();
        Database oldQuestionDatabase = DBManager.getInstance().getOldQuestionDatabase();
        boolean tableExists = tableExists(oldQuestionDatabase, tableName);
        if (!tableExists) {
            return temp;
        }
        StringBuilder allSql = new StringBuilder("SELECT");
        allSql.append(" _id,ques,as1,as2,as3,as4,r,user_r");
        allSql.append(" FROM ");
        allSql.append(tableName);
        allSql.append(" where");
        allSql.append(" user_r > 0");

        Cursor cursor = null;
        try {
            cursor = oldQuestionDatabase.rawQuery(allSql.toString(), null);
            // On an empty result isAfterLast is already true, so the loop body does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuoraModel quora = new QuoraModel(cursor.getInt(0), //id
                        cursor.getString(1), //question
                        cursor.getString(2), //answer1
                        cursor.getString(3), //answer2
                        cursor.getString(4), //answer3
                        cursor.getString(5), //answer4
                        cursor.getInt(6), //result
                        cursor.getInt(7)  //User_result
                );
                temp.add(quora);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            DebugLog.logError(e);
        } finally {
            closeQuietly(cursor);
        }
        return temp;
    }

    /**
     * Picks a new random unanswered question when forced or when none is cached. An empty pool
     * clears the cache and returns null.
     */
    public QuoraModel getRandomQuestion(boolean forceUpdate) {
        if (forceUpdate || null == currentQuestion) {
            List temp = loadQuestions(false);
            if (temp == null || temp.size() == 0) {
                currentQuestion = null;
            } else {
                Random random = new Random();
                int i = random.nextInt(temp.size());
                currentQuestion = (QuoraModel) temp.get(i);
            }
        }

        return currentQuestion;
    }

    /**
     * Reads the first version_number from the legacy table, or -1 when there is no row or the
     * query fails.
     */
    public int getLegacyVersion() {
        String rawQuery = "SELECT version_number from version";
        int versionNum = -1;
        Database tDatabase = DBManager.getInstance().getQuestionDatabase();
        Cursor cursor = null;
        try {
            cursor = tDatabase.rawQuery(rawQuery, null);
            if (cursor.moveToFirst()) {
                versionNum = cursor.getInt(0);
            }
        } catch (Exception error) {
            DebugLog.logError(error);
        } finally {
            closeQuietly(cursor);
        }

        return versionNum;
    }

    /**
     * Builds today's practice set. If every question is answered, it reports COMPLETE with totals.
     * Otherwise it counts answers dated today and compares that count with two remote-config
     * limits to decide how many new questions to add or whether the day is done. Unanswered
     * questions are then interleaved by level and appended after today's answered ones.
     */
    public PracticeSession buildPracticeSession(boolean extraPractice) {
        PracticeSession session = new PracticeSession();
        session.setLanguage(AppSettings.getInstance().getQuoraLanguage());

        //获取所有题目
        List list = loadQuestions(true);
        DebugLog.log("题目数量=" + list.size());

        //所有题目都答过了？
        boolean allAnswered = true;
        for (QuoraModel model : (List<QuoraModel>) list) {
            if (model.isAnswered() == false) {
                allAnswered = false;
                break;
            }
        }
        if (allAnswered) {
            // In this branch every question counts as answered, so right plus wrong equals the
            // total, and the day and total counters receive the same values.
            session.setState(CompletionState.COMPLETE);
            int historyRight = 0;
            int historyWrong = 0;
            int recentRight = 0;
            int recentWrong = 0;
            int historAnswerd = 0;
            for (QuoraModel model : (List<QuoraModel>) list) {
                if (model.isCorrect()) {
                    historAnswerd++;
                }
                if (model.isCorrect()) {
                    historyRight++;
                    recentRight++;
                } else {
                    historyWrong++;
                    recentWrong++;
                }
            }
            session.setDayCorrectCount(historyRight);
            session.setDayIncorrectCount(historyWrong);
            session.setTotalCorrectCount(recentRight);
            session.setTotalIncorrectCount(recentWrong);
            session.setAnsweredCorrectCount(historAnswerd);
            return session;
        }

        String dateStr = TimeFormatter.currentDate();
        int yesterday_right = 0;
        int yesterday_wrong = 0;
        int yesterday_answer = 0;
        int recent_right = 0;
        int recent_wrong = 0;
        int recent_answerd = 0;

        List<QuoraModel> unansweredQuestions = new ArrayList();
        List<QuoraModel> answeredQuestions = new ArrayList();
        for (QuoraModel model : (List<QuoraModel>) list) {
            // Questions answered on today's date make up the day's tally and are carried into the
            // session list ahead of new questions.
            if (dateStr.equals(model.getAnswerDate())) {

                yesterday_answer++;
                answeredQuestions.add(model);
                if (model.isCorrect()) {
                    yesterday_right++;
                } else {
                    yesterday_wrong++;
                }
            }
            if (model.isAnswered() == false) {
                unansweredQuestions.add(model);

            }

            // recent_answerd rises only for correct answers, in step with recent_right.
            // recent_wrong counts answered questions that are not correct.
            if (model.isCorrect()) {
                recent_right++;
                recent_answerd++;
            } else if (model.isAnswered()) {
                recent_wrong++;
            }
        }

        session.setAnsweredCorrectCount(recent_answerd);
        session.setDayCorrectCount(yesterday_right);
        session.setDayIncorrectCount(yesterday_wrong);
        session.setTotalCorrectCount(recent_right);
        session.setTotalIncorrectCount(recent_wrong);

        //检查今天是否做了足够的题目
        int singleDayQuestionCount = RemoteConfig.getInt("question_day_single_count");
        int multiDayQuestionCount = RemoteConfig.getInt("question_day_total_count");

        int questionCountLimit = 0;
        // With a single-day count of 10 and a total of 20: 4 answered today leaves 6 new questions
        // in a first round. Exactly 10 ends the day unless extraPractice is set, which then allows
        // 10 more. 20 or more ends the day, and 15 allows 5 more.
        if (yesterday_answer < singleDayQuestionCount) {
            //第一次做新题
            questionCountLimit = singleDayQuestionCount - yesterday_answer;
            session.setFirstRound(true);
        } else if (yesterday_answer == singleDayQuestionCount) {
            if (!extraPractice) {
                //只休息不不继续练习
                session.setState(CompletionState.DAY_COMPLETE);
                session.setFirstRound(true);
                return session;
            }
            questionCountLimit = multiDayQuestionCount - yesterday_answer;
        } else if (yesterday_answer >= multiDayQuestionCount) {
            session.setState(CompletionState.DAY_COMPLETE);
            return session;
        } else {
            //继续练习盲点题
            questionCountLimit = multiDayQuestionCount - yesterday_answer;
        }

        // Unanswered questions are grouped by level into lists that keep the table's row order.
        Map<Integer, LinkedList<QuoraModel>> levelMap = new HashMap();
        for (QuoraModel model : unansweredQuestions) {
            int lv = model.getLevel();
            if (levelMap.containsKey(lv)) {
                levelMap.get(lv).add(model);
            } else {
                LinkedList<QuoraModel> lvModels = new LinkedList();
                lvModels.add(model);
                levelMap.put(lv, lvModels);
            }
        }
        List<QuoraModel> quoraModels = new ArrayList();
        LinkedList<QuoraModel> lv1 = levelMap.get(1);
        LinkedList<QuoraModel> lv2 = levelMap.get(2);
        LinkedList<QuoraModel> lv3 = levelMap.get(3);

        // 每轮取两道一级题、一道二级题、一道三级题
        while (true) {
            if (lv1 != null && lv1.size() > 0) {
                quoraModels.add(lv1.removeFirst());
            }
            if (lv1 != null && lv1.size() > 0) {
                quoraModels.add(lv1.removeFirst());
            }
            if (lv2 != null && lv2.size() > 0) {
                quoraModels.add(lv2.removeFirst());
            }
            if (lv3 != null && lv3.size() > 0) {
                quoraModels.add(lv3.removeFirst());
            }

            // Empty levels are skipped, so later rounds draw only from levels that still have
            // questions. Levels other than 1 to 3 are never picked. The loop ends only when all
            // three lists are empty or absent.
            if ((lv1 == null || lv1.size() == 0) && (lv2 == null || lv2.size() == 0) && (lv3 == null || lv3.size() == 0)) {
                break;
            }
        }

        // If the limit covers every candidate, all are taken and the state is
        // NORMAL_WILL_COMPLETE. For example, limit 6 with 4 candidates takes 4, while limit 6 with
        // 9 candidates takes the first 6 and the state is NORMAL.
        int finalQuestionCount = Math.min(questionCountLimit, quoraModels.size());
        if (finalQuestionCount >= quoraModels.size()) {
            session.setState(CompletionState.NORMAL_WILL_COMPLETE);
        } else {
            session.setState(CompletionState.NORMAL);
        }
        // The day count is taken before new questions are appended, so it holds only the questions
        // already answered today.
        session.setDayAnsweredCount(answeredQuestions.size());
        answeredQuestions.addAll(quoraModels.subList(0, finalQuestionCount));

        session.setQuestions(answeredQuestions);
        return session;
    }

    /**
     * Looks up the version row for the current language's table in version2, returning -1 when
     * there is none or the query fails.
     */
    public int getVersionNumber() {
        String rawQuery = "SELECT version_number from version2 where l=?";
        String questionTableName = getTableName();
        Database database = DBManager.getInstance().getQuestionDatabase();
        Cursor cursor = null;
        int versionNum = -1;

        try {
            String[] s = new String[]{questionTableName};
            cursor = database.rawQuery(rawQuery, s);
            if (cursor.moveToFirst()) {
                versionNum = cursor.getInt(0);
            }
        } catch (Exception error) {
            DebugLog.logError(error);
        } finally {
            closeQuietly(cursor);
        }

        return versionNum;
    }

    /**
     * Groups answered questions by answer date into per-day correct and incorrect counts, sorted
     * by ascending comparison of the date strings.
     */
    public List getDailyRecords() {
        List list = loadQuestions(true);
        Map<String, QuestionRecordModel> dateMap = new HashMap();
        for (QuoraModel model : (List<QuoraModel>) list) {
            if (model.isAnswered()) {
                if (dateMap.containsKey(model.getAnswerDate()) == false) {
                    QuestionRecordModel item = new QuestionRecordModel();
                    dateMap.put(model.getAnswerDate(), item);
                }
                QuestionRecordModel item = dateMap.get(model.getAnswerDate());
                item.setDate(model.getAnswerDate());
                if (model.isCorrect()) {
                    item.addCorrect();
                } else {
                    item.addIncorrect();
                }

            }
        }
        Collection collection = dateMap.values();
        if (collection.size() == 0) {
            return new ArrayList();
        }

        List recents = new ArrayList(collection);
        Collections.sort(recents, new Comparator<QuestionRecordModel>() {
            @Override
            public int compare(QuestionRecordModel left, QuestionRecordModel right) {
                return left.getDate().compareTo(right.getDate());
            }
        });

        return recents;
    }

    /**
     * Stamps the answer with the current date from TimeFormatter before writing it.
     */
    public void recordAnswer(QuoraModel model) {
        String completeDate = TimeFormatter.currentDate();
        updateResult(model, completeDate);
    }

    /**
     * Writes the user result and answer date for one row of the current language table. The date
     * is bound as a parameter, while the result and id are concatenated into the SQL. Failures are
     * only printed.
     */
    public void updateResult(QuoraModel question, String date) {

        String tableName = getTableName();
        StringBuilder sql = new StringBuilder(" update ");
        sql.append(tableName);
        sql.append(" set ");
        sql.append("user_r=" + question.getUserResult()).append(",a_d = ?");
        sql.append(" where ");
        sql.append("_id=" + question.getId());


        try {
            Database database = DBManager.getInstance().getQuestionDatabase();
            database.execSQL(sql.toString(), new Object[]{date});
            DebugLog.log(sql.toString());

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The table name is the prefix plus the stored quiz language, so changing the language
     * switches every query to another table.
     */
    public final String getTableName() {
        return "questions_" + AppSettings.getInstance().getQuoraLanguage();
    }

    /**
     * Checks sqlite_master for the table name. Any query error is logged and reported as the table
     * not existing.
     */
    public final boolean tableExists(Database db, String tableName) {
        boolean isExists = false;
        Cursor cursor = null;
        try {
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
            cursor = db.rawQuery(sql, new String[]{tableName});
            if (cursor.getCount() > 0) {
                isExists = true;
            }
        } catch (Exception e) {
            DebugLog.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExists;
    }

    /**
     * Creates version2 if needed, then inserts one row per language table, four in all, each with
     * the given version. An exception stops the remaining inserts and is printed.
     */
    public final void createVersionTable(Database database, int versionNumber) {
        try {
            String sql = "create table if not exists version2(version_number INTEGER,l VARCHAR)";
            execSql(sql, database);
            sql = "insert into version2(version_number,l) values(" + versionNumber + ",'questions_ar')";
            execSql(sql, database);
            sql = "insert into version2(version_number,l) values(" + versionNumber + ",'questions_en')";
            execSql(sql, database);
            sql = "insert into version2(version_number,l) values(" + versionNumber + ",'questions_fr')";
            execSql(sql, database);
            sql = "insert into version2(version_number,l) values(" + versionNumber + ",'questions_ru')";
            execSql(sql, database);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Does nothing when the stored version is zero or below. Otherwise it fetches the zip named
     * after the table and version, extracts the same-named .sql entry into the cache directory and
     * runs it. The analytics event is sent only when the script ran without error.
     */
    public final void downloadUpdate(Context context) {
        final int versionNumber = getVersionNumber();
        if (versionNumber <= 0) {
            return;
        }
        //questions_ar_update_new_1.sql.zip
        final String fileName = String.format(getTableName() + "_update_new_%s.sql", versionNumber);
        final String download = fileName + ".zip";

        FirebaseDownloader2.getInstance().download("questions/" + download, new File(context.getCacheDir(), download), new FirebaseDownloader2.DownloadListener() {
            @Override
            public void onSuccess(Object file) {
                File it = (File) file;
                DebugLog.log("更新答题" + it.getName());
                File out = new File(context.getCacheDir(), fileName);
                boolean success = extractZipEntry(it, out, fileName);
                if (success) {
                    String sqlFile = FileIOUtils.readFile2String(out);
                    if (runScript(QuestionRepository.this, sqlFile)) {
                        Analytics.getInstance().event("e_question_update")
                                .param("version", versionNumber)
                                .send();
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                DebugLog.logError(error);
            }
        });
    }

    /**
     * Reads rows of the current language table: all of them, or only those with user_r equal to 0
     * when includeFinished is false. Returns an empty list if the table is missing, and on error
     * returns the rows read so far.
     */
    public final List loadQuestions(boolean includeFinished) {
        List list = new ArrayList();
        Database database = DBManager.getInstance().getQuestionDatabase();
        String tableName = getTableName();
        boolean tableExists = tableExists(database, tableName);
        if (!tableExists) {
            return list;
        }

        StringBuilder allSql = new StringBuilder("SELECT");
        allSql.append(" _id,ques,as1,as2,as3,as4,r,user_r,lv,a_d");
        allSql.append(" FROM ");
        allSql.append(tableName);

        if (includeFinished == false) {
            allSql.append(" where");
            allSql.append(" user_r=0");
        }


        Cursor cursor = null;
        try {
            cursor = database.rawQuery(allSql.toString(), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuoraModel quora = new QuoraModel(cursor.getInt(0), //id
                        cursor.getString(1), //question
                        cursor.getString(2), //answer1
                        cursor.getString(3), //answer2
                        cursor.getString(4), //answer3
                        cursor.getString(5), //answer4
                        cursor.getInt(6), //result
                        cursor.getInt(7)  //User_result
                );
                // Level and answer date are set separately because the constructor takes only the
                // first eight columns.
                quora.setLevel(cursor.getInt(8));
                quora.setAnswerDate(cursor.getString(9));

                list.add(quora);

                cursor.moveToNext();
            }
        } catch (Exception error) {
            DebugLog.logError(error);
        } finally {
            closeQuietly(cursor);
        }

        return list;
    }

    /**
     * Missing language tables are added before the versioned update is requested.
     */
    public void update(Context context) {
        addMissingLanguages(context);
        downloadUpdate(context);
    }

    /**
     * Executes the statements of the given SQL script against the question database.
     *
     * @param sqlScript statements separated by a semicolon followed by a line break.
     * @return true if all statements were executed, false otherwise.
     */
    public final boolean executeSqlScript(String sqlScript) {
        String[] sqlArray;
        try {
            // Statements are split at a semicolon followed by optional whitespace and tabs, then a
            // newline. A failing statement stops the rest and returns false, and earlier
            // statements stay applied. A null script also ends in false.
            sqlArray = sqlScript.split(";\\s*\\t*\\n");
            Database database = DBManager.getInstance().getQuestionDatabase();
            for (String sql : sqlArray) {
                execSql(sql, database);
            }

            return true;
        } catch (Exception error) {
            DebugLog.logError(error);
            return false;
        }
    }
}
