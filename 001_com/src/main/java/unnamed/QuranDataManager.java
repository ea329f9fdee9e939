/*
 * Serves Quran data to the app. It builds chapter, juz and page models from QuranInfo, queries aya
 * text joined with the chosen translation and transliteration tables, maps audio positions to ayas
 * through per-reciter timing arrays, and installs translations from zipped SQL scripts. Most
 * results are cached in instance fields on first use, so the singleton from getInstance is where
 * they are shared. initData fixes the startup order: check the Quran database, set up translation
 * and transliteration, compute the daily verse, then refresh the bundled databases. A translation
 * download goes through TranslationDownloadCallback, DownloadSubscriber and installTranslationFile
 * back into installTranslation, which stores the choice and posts TranslationChangedEvent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;

import com.almelia.business.entity.QuranActionModel;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.caltezo.BaseApplication;
import com.google.firebase.storage.StorageTask;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.db.generate.DoaChapterDBModelDao;
import com.dranonor.muslim.qibla.db.generate.DoaDetailDBModelDao;
import com.dranonor.muslim.qibla.db.manager.DBManager;
import com.dranonor.muslim.qibla.db.model.DoaChapterDBModel;
import com.dranonor.muslim.qibla.db.model.DoaDetailDBModel;
import com.dranonor.muslim.qibla.quora.QuoraModel;
import com.dranonor.muslim.qibla.quran.model.AyaBookmarkModel;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaListItemModel;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.dranonor.muslim.qibla.quran.model.JuzModel;
import com.dranonor.muslim.qibla.quran.model.PageModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;
import com.dranonor.muslim.qibla.quran.model.TranslationModel;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.quran.myquran.MyQuranListItemModel;
import com.dranonor.muslim.qibla.service.QuranDownloadService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuranDataManager {
    /**
     * Created lazily by getInstance; the constructor keeps nothing from its context.
     */
    public static QuranDataManager ourInstance;
    /**
     * One Double[] per sura at index sura-1, in seconds after convertAyaTiming; replaced as a
     * whole by loadTimings for the reciter held in reciter.
     */
    public ArrayList<Double[]> ayaTimings;
    /**
     * Parsed once from the "recitations" array of settings.json; stays null if that parse fails.
     */
    public List<VideoRecitationModel> recitations;
    /**
     * Recitation id read from AppSettings by loadTimings; hasTimingOffset compares against it, so
     * timings must have been loaded first.
     */
    public String reciter;
    /**
     * settings.json parsed once and shared by getRecitations and getTranslations.
     */
    public JSONObject settings;
    /**
     * Cached list from settings.json, sorted by language name and then author; callers receive
     * this same list object.
     */
    public List<TranslationModel> translations;
    /**
     * An empty list here means "not built yet"; getJuzList fills it.
     */
    public List<JuzModel> juzList = new ArrayList();
    public List<QuranChapterModel> chapters = new ArrayList();
    /**
     * Page number to PageModel; created on the first getPage call and never cleared.
     */
    public SparseArray<PageModel> pageCache;
    /**
     * Today's verse with its text, or null when its aya query found no row.
     */
    public DailyVerseModel dailyVerse;
    /**
     * Contents of daily_verse.json, one object per day of the year, read once and kept.
     */
    public JSONArray dailyVerses;

    public QuranDataManager(Context context) {
    }

    /**
     * Synchronized so two threads calling at the same time still get one instance; the context
     * matters only on the first call and the constructor ignores it.
     */
    public static synchronized QuranDataManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new QuranDataManager(context);
        }
        return ourInstance;
    }

    // Decodes a stored timecode value into seconds.
    public static double convertAyaTiming(double d) {
        // loadTimings applies this to every raw timing value. A raw value of 0 gives Infinity,
        // which the (int) casts in the callers turn into Integer.MAX_VALUE.
        return Math.abs(Math.pow(Math.PI / d, 2.0d) - 2896.0d);
    }

    /**
     * Checks the downloaded file named reciter id + "timecode_v2.json" in the timecode directory;
     * downloadTimecode uses it to skip a download.
     */
    public static boolean isTimecodeDownloaded(String str) {
        return new File(StoragePaths.getTimecodeDir(), timecodeFileName(str)).exists();
    }

    /**
     * Maps a playback position in milliseconds within a sura to an aya number, falling back to 1
     * when no timings are loaded or the sura row is null. The sura is 1-based and indexes the timing list
     * directly, so it must be between 1 and the number of rows.
     */
    public int getAyaForTime(Context context, int sura, int timeMillis) {
        // Loads timings only when the cached list is null or empty.
        ensureTimings(context);
        ArrayList<Double[]> arrayList = this.ayaTimings;
        int aya = 1;
        if (arrayList != null && arrayList.size() > 0) {
            // No bounds check: sura 0 or a sura past the last row throws
            // IndexOutOfBoundsException.
            Double[] timings = this.ayaTimings.get(sura - 1);
            if (timings == null) {
                return 1;
            }
            for (int entry = 0; entry < timings.length; entry++) {
                // With the offset layout, entry k is the start of aya k+1, so a time in [k, k+1)
                // means aya k+1 and a time from the last entry on means the final aya.
                if (hasTimingOffset()) {
                    // Example with timings {0.0, 5.2, 9.8}: 6000 ms falls in [5200, 9800), so aya
                    // 2; 12000 ms is past the last entry, so aya 3. A time before the first entry
                    // matches nothing and keeps aya 1.
                    int next = entry + 1;
                    if (next < timings.length) {
                        if (timeMillis >= ((int) (timings[entry].doubleValue() * 1000.0d)) && timeMillis < ((int) (timings[next].doubleValue() * 1000.0d))) {
                            aya = next;
                            break;
                        }
                    } else if (timeMillis >= ((int) (timings[entry].doubleValue() * 1000.0d))) {
                        aya = next;
                        break;
                    }
                } else if (timeMillis < ((int) (timings[entry].doubleValue() * 1000.0d))) {
                    // Without the offset, the first entry larger than the time ends the search.
                    // With {4.0, 9.0, 15.0}, 6000 ms skips 4000 and stops at 9000, which gives aya
                    // 2.
                    aya = 1 + entry;
                    break;
                } else if (timeMillis >= ((int) (timings[timings.length - 1].doubleValue() * 1000.0d))) {
                    // A time at or past the last entry sets the final aya on every pass, and no
                    // earlier entry can break the loop. With the example above, 20000 ms gives aya
                    // 3.
                    aya = timings.length;
                }
            }
        }
        return aya;
    }

    /**
     * The root path and str are joined as plain strings, with no separator added between them.
     */
    public static File getSuraDir(String str) {
        return new File(StoragePaths.getRootDir() + str);
    }

    /**
     * Creates the reciter's audio directory as a side effect, so callers can write to the returned
     * file at once.
     */
    public static File getAyaAudioFile(int i, String str) {
        File file = new File(StoragePaths.getAudioDir() + str);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Sura 7 maps to "007.mp3", which is the same name getMissingSuras and buildAyaPath use.
        return new File(file, formatSuraNumber(i) + ".mp3");
    }

    public static File getTimecodeFile(String str) {
        return new File(StoragePaths.getTimecodeDir() + timecodeFileName(str));
    }

    /**
     * The Arabic-digit number sits between the U+FD3F and U+FD3E characters in a nowrap span.
     * Joining the result of fromHtml to a string keeps only its text, so the span style is lost
     * and only the leading space and characters remain.
     */
    public static String ayaNumberHtml(int i) {
        return " " + HtmlCompat.fromHtml(String.format("<span style=\"white-space: nowrap;\">&#xFD3F;%s&#xFD3E;</span>", new Object[]{toArabicNumber(i)}), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Relative path of one sura's audio, e.g. reciter "r" and sura 7 give "r/007.mp3".
     */
    public static String buildAyaPath(int i, String str) {
        return str + "/" + formatSuraNumber(i) + ".mp3";
    }

    /**
     * Returns the 1-based numbers of suras whose mp3 is missing from the reciter's audio folder.
     * An empty list means all 114 are present; a folder that doesn't exist gives all 114.
     */
    public static LinkedList<Integer> getMissingSuras(String str) {
        File file = new File(StoragePaths.getAudioDir() + str);
        LinkedList<Integer> linkedList = new LinkedList<>();
        for (int i = 1; i <= 114; i++) {
            if (!new File(file, formatSuraNumber(i) + ".mp3").exists()) {
                linkedList.add(Integer.valueOf(i));
            }
        }
        return linkedList;
    }

    /**
     * The drawable is looked up by the name "sura_" followed by the number, e.g. "sura_12".
     */
    public static int getSuraIconId(Context context, int i) {
        return DimensionUtils.getDrawableId(context, "sura_" + i);
    }

    public static String[] getTransliteratedSuraTitles(Context context) {
        return context.getResources().getStringArray(R.array.transliterated_sura_titles);
    }

    /**
     * Name of a translation's zip, locally and remotely: "<id>.sql.zip".
     */
    public String getZipName(String str) {
        return str + ".sql.zip";
    }

    /**
     * Reads the system brightness setting and returns 0 when it does not exist;
     * setScreenBrightness takes values on the same 0–255 scale.
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only suras 1 and 9 get no bismillah header in getSuraListItems.
     */
    public static boolean hasBismillah(int i) {
        return i != 1 && i != 9;
    }

    /**
     * The reciter id is put straight in front of the fixed name, with no separator.
     */
    public static String timecodeFileName(String str) {
        return str + "timecode_v2.json";
    }

    /**
     * Remote path, e.g. reciter "r" gives "quranv2/r/timecode_v2.json".
     */
    public static String timecodePath(String str) {
        return "quranv2" + File.separator + str + File.separator + "timecode_v2.json";
    }

    /**
     * Changes only this window's brightness, not the system setting.
     */
    public static void setScreenBrightness(Activity activity, float f) {
        Activity target = (Activity) new WeakReference(activity).get();
        if (target == null) {
            return;
        }
        Window window = target.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Converts the 0–255 scale to the window's 0.0–1.0 fraction, e.g. 128 gives about 0.502.
        attributes.screenBrightness = f / 255.0f;
        window.setAttributes(attributes);
    }

    public static String toArabicNumber(int i) {
        return toArabicDigits(String.valueOf(i));
    }

    /**
     * Only the ASCII digits 0–9 are replaced; any other character is kept, e.g. "12:5" becomes
     * "١٢:٥".
     */
    public static String toArabicDigits(String str) {
        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        String text = "" + str;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(toArabicDigit(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Uses Arabic-Indic digits only when AppConfigManager reports the Arabic app language.
     */
    public static String localizeNumber(Context context, int i) {
        if (AppConfigManager.getInstance(context).isArabic()) {
            return toArabicDigits(String.valueOf(i));
        }
        return String.valueOf(i);
    }

    public static String localizeNumber(Context context, String str) {
        if (AppConfigManager.getInstance(context).isArabic()) {
            return toArabicDigits(String.valueOf(str));
        }
        return String.valueOf(str);
    }

    /**
     * The choice comes from z alone; the context is not used.
     */
    public static String formatNumber(Context context, boolean z, int i) {
        if (z) {
            return toArabicDigits(String.valueOf(i));
        }
        return String.valueOf(i);
    }

    public static void execSql(String str, Database database) {
        database.execSQL(str);
    }

    public static String formatSuraNumber(int i) {
        // Locale.ENGLISH keeps ASCII digits in file names under any device locale, and the pattern
        // "000" pads to three places: 7 gives "007" and 114 gives "114".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.applyPattern("000");
        return decimalFormat.format(i);
    }

    /**
     * Maps one ASCII digit to its Arabic-Indic form at the same index in strArr.
     */
    public static String toArabicDigit(char c) {
        String[] strArr = {"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩"};
        if (c == '0') {
            return strArr[0];
        }
        if (c == '1') {
            return strArr[1];
        }
        if (c == '2') {
            return strArr[2];
        }
        if (c == '3') {
            return strArr[3];
        }
        if (c == '4') {
            return strArr[4];
        }
        if (c == '5') {
            return strArr[5];
        }
        if (c == '6') {
            return strArr[6];
        }
        if (c == '7') {
            return strArr[7];
        }
        if (c == '8') {
            return strArr[8];
        }
        // Any character that is not a digit is returned unchanged as a one-character string.
        if (c != '9') {
            return "" + c;
        }
        return strArr[9];
    }

    /**
     * Remote relative path under "adhansv2", e.g. "adhansv2/name".
     */
    public static String getAdhanPath(String str) {
        return "adhansv2" + File.separator + str;
    }

    /**
     * i is 1-based; a value outside 1 to the array length throws ArrayIndexOutOfBoundsException.
     */
    public static String getArabicSuraName(Context context, int i) {
        return context.getResources().getStringArray(R.array.sura_names_arab)[i - 1];
    }

    /**
     * E.g. sura 7 for reciter "r" gives "quranv2/r/007.mp3".
     */
    public static String getSuraAudioPath(int i, String str) {
        String buildAyaPath = buildAyaPath(i, str);
        return "quranv2" + File.separator + buildAyaPath;
    }

    public static String getTransliteratedSuraName(Context context, int i) {
        return getTransliteratedSuraTitles(context)[i - 1];
    }

    /**
     * z true selects the Arabic name, false the transliterated title.
     */
    public static String getSuraName(Context context, int i, boolean z) {
        return z ? getArabicSuraName(context, i) : getTransliteratedSuraName(context, i);
    }

    public static boolean hasTable(Context context, String str) {
        return tableExists(context, str, false);
    }

    /**
     * z is passed through to DBManager.getDatabase: hasTable passes false and checkQuranDatabase
     * passes true. Any exception or error returns false after logging it and closing the cursor.
     */
    public static boolean tableExists(Context context, String str, boolean z) {
        Cursor cursor = null;
        boolean z2;
        try {
            // The table name is concatenated into the query text; no arguments are bound.
            cursor = DBManager.getInstance().getDatabase(z).rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + str + "'", null);
            z2 = cursor.getCount() > 0;
        } catch (Exception e) {
            try {
                DebugLog.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        } catch (Throwable th) {
            try {
                DebugLog.e(th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
        // Reached only when the query worked, so the cursor is non-null here.
        cursor.close();
        return z2;
    }

    /**
     * Looks up the drawable "flag_<str>" and falls back to the bordered flag when the lookup
     * returns 0.
     */
    public static int getFlagResId(Context context, String str) {
        int d = DimensionUtils.getDrawableId(context, "flag_" + str);
        return d == 0 ? R.drawable.flag_border : d;
    }

    /**
     * Same table check as tableExists, but against the given Database, and with the same false on
     * any failure.
     */
    public static boolean hasTableIn(String str, Database database) {
        Cursor cursor = null;
        boolean z;
        try {
            cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + str + "'", null);
            z = cursor.getCount() > 0;
        } catch (Exception e) {
            try {
                DebugLog.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        } catch (Throwable th) {
            try {
                DebugLog.e(th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
        cursor.close();
        return z;
    }

    /**
     * The translation id read on the first line is not used. The flag comes from the text
     * translation whose id equals str; the bordered flag is returned when nothing matches.
     */
    public int getTranslationFlag(Context context, String str) {
        AppSettings.getInstance().getTranslationId();
        List<TranslationModel> textTranslations = getTextTranslations(context);
        if (textTranslations != null) {
            for (TranslationModel translationModel : textTranslations) {
                if (TextUtils.equals(translationModel.getId(), str)) {
                    return getFlagResId(context, translationModel.getFlag());
                }
            }
        }
        return R.drawable.flag_border;
    }

    /**
     * The migration runs only while questions_v2.db still exists; migrateVersionTable and update
     * run on every call.
     */
    public final void migrateQuestions(Context context) {
        File databasePath = BaseApplication.getInstance().getDatabasePath("questions_v2.db");
        if (databasePath.exists()) {
            // Old questions are read before the old database file is deleted below.
            List<QuoraModel> questions = QuestionRepository.getInstance().getOldQuestions();
            Calendar instance = Calendar.getInstance();
            // The migrated questions are stamped with yesterday's date.
            instance.add(Calendar.DATE, -1);
            String date = TimeFormatter.formatDate(instance.getTime());
            for (QuoraModel question : questions) {
                QuestionRepository.getInstance().updateResult(question, date);
            }
            // Removed once migrated, so the answers are not stamped again at the next start.
            BaseApplication.getInstance().deleteDatabase("questions_v2.db");
        }
        QuestionRepository.getInstance().migrateVersionTable();
        QuestionRepository.getInstance().update(context.getApplicationContext());
    }

    /**
     * Reads the bundled duas_update.json and upserts chapters before items. An empty file does
     * nothing, and a JSON error stops the run while rows already written stay.
     */
    public final void updateDuas(Context context) {
        String json = ResourceUtils.readAssets2String("duas_update.json", "UTF-8");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jSONObject = new JSONObject(json);
                // A JSONException here skips saveDoaDetails too.
                saveDoaChapters(jSONObject);
                saveDoaDetails(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds four groups, each with a title, a type code and its items: recent reads, daily
     * verses, notes and favorites, in that order.
     */
    public List<QuranGroupModel> getMyQuranItems(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new QuranGroupModel(context.getResources().getString(R.string.recently_read), 203, toBookmarkItems(QuranActionRepository.getRemarks())));
        // getDailyVerses(true) gives today and the nine days before it.
        arrayList.add(new QuranGroupModel(context.getResources().getString(R.string.quran_daily_verses_list_title), 201, toDailyVerseItems(getDailyVerses(context, true))));
        arrayList.add(new QuranGroupModel(context.getResources().getString(R.string.quran_remark), 202, toBookmarkItems(QuranActionRepository.getNotes())));
        arrayList.add(new QuranGroupModel(context.getResources().getString(R.string.quran_favorite), 200, toBookmarkItems(QuranActionRepository.getFavorites())));
        return arrayList;
    }

    /**
     * i is a 1-based sura number; null when the list has fewer than i entries.
     */
    public QuranChapterModel getChapter(int i) {
        List<QuranChapterModel> chapters2 = getChapters();
        // i of 0 passes this check and get(-1) throws.
        if (chapters2 == null || chapters2.size() <= i - 1) {
            return null;
        }
        return chapters2.get(i - 1);
    }

    /**
     * Builds all 114 chapters on first use, and again only if the list was emptied.
     */
    public List<QuranChapterModel> getChapters() {
        List<QuranChapterModel> list = this.chapters;
        if (list != null && list.size() > 0) {
            return this.chapters;
        }
        this.chapters = new ArrayList();
        for (int i = 1; i <= 114; i++) {
            QuranChapterModel quranChapterModel = new QuranChapterModel();
            quranChapterModel.setChapterId(i);
            // The start page is the page of aya 1 of the sura.
            quranChapterModel.setStartPage(QuranInfo.getInstance().getPageNumber(i, 1));
            quranChapterModel.setMecca(QuranInfo.getInstance().isMeccan(i));
            quranChapterModel.setAyaCount(QuranInfo.getInstance().getAyaCount(i));
            this.chapters.add(quranChapterModel);
        }
        return this.chapters;
    }

    /**
     * Built once for the 30 juz from QuranInfo.getJuzStarts; an empty list triggers a rebuild.
     */
    public final List<JuzModel> getJuzList() {
        List<JuzModel> list = this.juzList;
        if (list != null && list.size() > 0) {
            return this.juzList;
        }
        this.juzList = new ArrayList();
        int[][] juzStarts = QuranInfo.getInstance().getJuzStarts();
        for (int i = 1; i <= 30; i++) {
            int[] iArr = juzStarts[i - 1];
            // Row i-1 describes juz i, and its second value is passed to JuzModel before its
            // first.
            this.juzList.add(new JuzModel(i, iArr[1], iArr[0]));
        }
        return this.juzList;
    }

    /**
     * Builds a page's aya ranges once and caches them, so every later call returns the same
     * PageModel object.
     */
    public PageModel getPage(int i) {
        if (this.pageCache == null || this.pageCache.get(i) == null) {
            if (this.pageCache == null) {
                this.pageCache = new SparseArray<>();
            }
            // bounds: start sura, start aya, end sura, end aya
            int[] bounds = QuranInfo.getInstance().getPageBounds(i);
            PageModel pageModel = new PageModel();
            pageModel.setPage(i);
            // A page inside one sura gets one range from its start aya to its end aya.
            if (bounds[0] == bounds[2]) {
                pageModel.setAyaRanges(bounds[0], bounds[1], bounds[3]);
            } else {
                int i2 = bounds[0];
                while (i2 < bounds[2]) {
                    // Example: a page from sura 2 aya 250 to sura 4 aya 10 adds sura 2 from 250 to
                    // its last aya and sura 3 complete, then the next line adds sura 4 from 1 to
                    // 10.
                    pageModel.setAyaRanges(i2, i2 == bounds[0] ? bounds[1] : 1, QuranInfo.getInstance().getAyaCount(i2));
                    i2++;
                }
                pageModel.setAyaRanges(i2, 1, bounds[3]);
            }
            this.pageCache.put(i, pageModel);
        }
        return this.pageCache.get(i);
    }

    /**
     * Computes the verse only when none is cached or z forces it; a JSON error keeps and returns
     * the old value.
     */
    public synchronized DailyVerseModel getDailyVerse(Context context, boolean z) {
        try {
            if (this.dailyVerse == null || z) {
                if (this.dailyVerses == null) {
                    this.dailyVerses = new JSONArray(ResourceUtils.readAssets2String("daily_verse.json", "UTF-8"));
                }
                Calendar instance = Calendar.getInstance();
                // The index is the day of the year minus 1, so 1 January reads element 0. The
                // asset needs as many entries as the year has days, or get throws JSONException.
                JSONObject jSONObject = (JSONObject) this.dailyVerses.get(instance.get(Calendar.DAY_OF_YEAR) - 1);
                // Each entry is an object whose first key is the sura number and whose value is
                // the aya, e.g. {"2": 255} gives sura 2 aya 255.
                String str = (String) jSONObject.keys().next();
                this.dailyVerse = new DailyVerseModel(Integer.parseInt(str), jSONObject.getInt(str));
                this.dailyVerse.setDate(instance.getTime());
                List<AyaModel> ayaRange = getAyaRange(this.dailyVerse.getChapterId(), this.dailyVerse.getAya());
                // The text comes from queryAyas, so it uses the translation and transliteration
                // settings in force now.
                if (ayaRange.size() > 0) {
                    this.dailyVerse.setVerse(ayaRange.get(0).getTranslation());
                    this.dailyVerse.setArab(ayaRange.get(0).getArab());
                } else {
                    // With no matching row the verse is left null, not half filled.
                    this.dailyVerse = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.dailyVerse;
    }

    /**
     * Returns 10 verses going back one day at a time, from today when z is true or from 9 days
     * ahead (down to today) when it is false. The result is null on a JSON error.
     */
    public synchronized List<DailyVerseModel> getDailyVerses(Context context, boolean z) {
        // These models carry only sura, aya and date; unlike getDailyVerse, no verse text is
        // queried.
        try {
            if (this.dailyVerses == null) {
                this.dailyVerses = new JSONArray(ResourceUtils.readAssets2String("daily_verse.json", "UTF-8"));
            }
            Calendar instance = Calendar.getInstance();
            // Starting 9 days ahead and walking back 10 days ends on today.
            if (!z) {
                instance.add(Calendar.DATE, 9);
            }
            List<DailyVerseModel> arrayList = new ArrayList<>();
            while (arrayList.size() < 10) {
                JSONObject jSONObject = (JSONObject) this.dailyVerses.get(instance.get(Calendar.DAY_OF_YEAR) - 1);
                String str = (String) jSONObject.keys().next();
                DailyVerseModel dailyVerseModel = new DailyVerseModel(Integer.parseInt(str), jSONObject.getInt(str));
                dailyVerseModel.setDate(instance.getTime());
                arrayList.add(dailyVerseModel);
                // Stepping back across 1 January moves DAY_OF_YEAR to the last day of the year
                // before, so the index wraps on its own.
                instance.add(Calendar.DATE, -1);
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the reciter's aya timings from the storage its suras come from, unless they are on
     * the device already, and loads the timings again once they are saved.
     */
    public void downloadTimecode(final Context context, String reciter) {
        // Also reached for a reciter whose file exists, which then needs no network call.
        if (isTimecodeDownloaded(reciter)) {
            return;
        }
        FirebaseDownloader2.getInstance().download(timecodePath(reciter), getTimecodeFile(reciter), new FirebaseDownloader2.DownloadListener() {
            @Override
            public void onSuccess(Object file) {
                // resetAyaTimings reloads for the reciter currently set in AppSettings, which may
                // differ from the one just downloaded.
                resetAyaTimings(context);
            }
        });
    }

    /**
     * Clears the cached rows first, so if the reload fails the list stays empty and ensureTimings
     * tries again on its next call.
     */
    public void resetAyaTimings(Context context) {
        ArrayList<Double[]> arrayList = this.ayaTimings;
        if (arrayList != null) {
            arrayList.clear();
        }
        loadTimings(context);
    }

    /**
     * Loads only when nothing is cached, so changing reciter needs resetAyaTimings.
     */
    public final void ensureTimings(Context context) {
        ArrayList<Double[]> arrayList = this.ayaTimings;
        if (arrayList == null || arrayList.size() == 0) {
            loadTimings(context);
        }
    }

    public final void loadTimings(Context context) {
        ArrayList<Double[]> arrayList = new ArrayList<>();
        try {
            // The reciter id is stored before reading, so hasTimingOffset later checks the same
            // reciter whose timings are loaded.
            this.reciter = AppSettings.getInstance().getAudioRecitation();
            String str2;
            // One reciter id reads the timings bundled as an asset; every other id needs the
            // downloaded file from downloadTimecode.
            if ("saad-al-ghamdi".equalsIgnoreCase(this.reciter)) {
                str2 = ResourceUtils.readAssets2String("timecode_v2.json", "UTF-8");
            } else {
                str2 = FileIOUtils.readFile2String(StoragePaths.getTimecodeDir() + timecodeFileName(this.reciter), "UTF-8");
            }
            // A missing file or asset text returns early and keeps the old timings.
            if (str2 == null) {
                return;
            }
            JSONArray jSONArray = new JSONArray(str2);
            if (jSONArray.length() == 0) {
                return;
            }
            // The outer array has one inner array per sura, in sura order.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONArray jSONArray2 = (JSONArray) jSONArray.get(i);
                Double[] dArr = new Double[jSONArray2.length()];
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    // Each value must come out of the JSON as a Double; any other type throws, and
                    // the catch keeps the earlier timings.
                    dArr[i2] = (Double) jSONArray2.get(i2);
                }
                // The raw values are converted in place after the whole row is read.
                for (int i3 = 0; i3 < dArr.length; i3++) {
                    dArr[i3] = Double.valueOf(convertAyaTiming(dArr[i3].doubleValue()));
                }
                arrayList.add(dArr);
            }
            // Assigned only after every row parsed, so a failure never leaves a half-built list.
            this.ayaTimings = arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Timecodes of these reciters are indexed by the start of each aya.
    public final boolean hasTimingOffset() {
        // A case-sensitive match on exactly four reciter ids; reciter must be non-null, which
        // loadTimings sees to.
        return this.reciter.equals("saad-al-ghamdi") || this.reciter.equals("abdul-basit-abdus-samad") || this.reciter.equals("mishari-rashid-al-afasy") || this.reciter.equals("ibrahim-walk-sahih-translations");
    }

    /**
     * Returns the seek time in ms for an aya of a sura. Aya 1 is always 0, and an aya past the row
     * is clamped to the last entry and reported to analytics.
     */
    public int getAyaTimeMillis(Context context, int sura, int aya) {
        // Unlike getAyaForTime, this loads directly instead of calling ensureTimings; the check is
        // the same.
        ArrayList<Double[]> arrayList = this.ayaTimings;
        if (arrayList == null || arrayList.size() == 0) {
            loadTimings(context);
        }
        ArrayList<Double[]> arrayList2 = this.ayaTimings;
        if (arrayList2 == null || arrayList2.size() <= 0) {
            return 0;
        }
        // sura is 1-based and not range-checked.
        Double[] timings = this.ayaTimings.get(sura - 1);
        if (hasTimingOffset()) {
            // Aya 1 always starts at 0 ms, whatever the first entry holds.
            if (aya == 1) {
                return 0;
            }
            // An aya past the row is reported and clamped, e.g. aya 5 in a 3-entry row reads entry
            // 3.
            if (aya > timings.length) {
                Analytics.getInstance().event("e_quran_aya_postiion_error").param("chapterId", sura).param("aya", aya).send();
                aya = timings.length;
            }
            // Entry aya-1 is the start of the aya: with {0.0, 5.2, 9.8}, aya 3 gives 9800 ms.
            return (int) (timings[aya - 1].doubleValue() * 1000.0d);
        } else if (aya == 1) {
            return 0;
        } else {
            if (aya > timings.length) {
                Analytics.getInstance().event("e_quran_aya_postiion_error").param("chapterId", sura).param("aya", aya).send();
                aya = timings.length;
            }
            // Without the offset, the previous entry is the end of the aya before, so this adds 100 ms
            // to land inside the new aya.
            return ((int) (timings[aya - 2].doubleValue() * 1000.0d)) + 100;
        }
    }

    /**
     * Parsed once from settings.json; after a JSON error the field stays null and the method
     * returns null.
     */
    public List<VideoRecitationModel> getRecitations(Context context) {
        if (this.recitations == null) {
            try {
                if (this.settings == null) {
                    this.settings = new JSONObject(ResourceUtils.readAssets2String("settings.json", "UTF-8"));
                }
                JSONArray jSONArray = this.settings.getJSONArray("recitations");
                if (jSONArray.length() > 0) {
                    // LOWER_CASE_WITH_UNDERSCORES maps JSON keys in lowercase with underscores
                    // onto the camelCase Java fields.
                    this.recitations = (List) new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipClass(Class<?> cls) {
                            return false;
                        }

                        @Override
                        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                            return fieldAttributes.getName().equals("status");
                        }
                    }).setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONArray.toString(), TypeToken.getParameterized(List.class, VideoRecitationModel.class).getType());
                } else {
                    // An empty array still caches an empty list, so the settings file is not
                    // parsed again.
                    this.recitations = new ArrayList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this.recitations;
    }

    /**
     * Updates the cached recitation models in place with their download state and count of present
     * suras.
     */
    public List<VideoRecitationModel> getRecitationsWithStatus(Context context) {
        List<VideoRecitationModel> recitations2 = getRecitations(context);
        for (VideoRecitationModel next : recitations2) {
            // Present suras are 114 minus the missing ones, e.g. 14 missing gives 100.
            int size = 114 - getMissingSuras(next.getId()).size();
            // All 114 give DONE, none give NONE, and any count in between gives PAUSE.
            if (size == 114) {
                next.setStatus(QuranDownloadService.DownloadStatus.DONE);
            } else if (size == 0) {
                next.setStatus(QuranDownloadService.DownloadStatus.NONE);
            } else {
                next.setStatus(QuranDownloadService.DownloadStatus.PAUSE);
            }
            next.setCount(size);
        }
        return recitations2;
    }

    /**
     * Returns false only when the table is missing and no .sql file exists, which is what tells
     * ensureTranslation to download. An existing .sql file returns true even when its script
     * fails, and the settings then stay unchanged.
     */
    public boolean activateTranslation(Context context, TranslationModel translationModel) {
        String id = translationModel.getId();
        // An installed table is simply selected: transliterations set their own id, text
        // translations set the id and language name.
        if (hasTable(context, id)) {
            if (translationModel.isTransliteration()) {
                AppSettings.getInstance().setTransliterationId(id);
            } else {
                AppSettings.getInstance().setTranslation(id, translationModel.getLanguageName());
            }
        } else if (!hasSqlFile(getSqlName(id))) {
            return false;
        } else {
            // Rebuilds the table from the .sql file left in the translation directory by an
            // earlier unzip.
            if (executeSqlScript(FileIOUtils.readFile2String(getSqlFile(id), "UTF-8"))) {
                if (translationModel.isTransliteration()) {
                    AppSettings.getInstance().setTransliterationId(id);
                } else {
                    AppSettings.getInstance().setTranslation(id, translationModel.getLanguageName());
                }
            }
        }
        return true;
    }

    /**
     * Input of 1–3 digits, an optional separator and 0–3 digits is read as sura and aya; anything
     * else is a text search. The text search reads the first character before the try, so an empty
     * str throws StringIndexOutOfBoundsException.
     */
    public ArrayList<AyaBookmarkModel> searchAyas(Context context, String str) {
        ArrayList<AyaBookmarkModel> arrayList = new ArrayList<>();
        // E.g. "2:255" means sura 2 aya 255, while "18" or "18-" means all of sura 18.
        Matcher matcher = Pattern.compile("^(\\d{1,3})(-|:|\\.|\\s|_|,)?(\\d{0,3})$").matcher(str);
        String str2;
        List<String> args = new ArrayList<>();
        // The text search wraps the term in % on both sides unless it already starts or ends with
        // %, so it matches anywhere in the text.
        if (!matcher.find()) {
            StringBuilder sb = new StringBuilder(str);
            if (sb.charAt(0) != '%') {
                sb.insert(0, '%');
            }
            if (sb.charAt(sb.length() - 1) != '%') {
                sb.append('%');
            }
            String sb2 = sb.toString();
            // UNION over the clean Arabic table, the transliteration and the translation removes
            // duplicate sura/aya pairs, and the result is ordered by sura then aya.
            StringBuilder sb3 = new StringBuilder();
            sb3.append("select distinct sura, aya from (");
            sb3.append("select sura, aya from ");
            sb3.append("quran_simple_clean");
            sb3.append(" where text like ?");
            args.add(sb2);
            String transliterationId = AppSettings.getInstance().getTransliterationId();
            // A table joins only when its id is set, is not "none" and exists in the database;
            // each one adds one bound argument.
            if (transliterationId != null && !transliterationId.equalsIgnoreCase("none") && hasTable(context, transliterationId)) {
                sb3.append(" union ");
                sb3.append("select sura, aya from ");
                sb3.append(transliterationId);
                sb3.append(" where text like ?");
                args.add(sb2);
            }
            String translationId = AppSettings.getInstance().getTranslationId();
            if (translationId != null && !translationId.equalsIgnoreCase("none") && hasTable(context, translationId)) {
                sb3.append(" union ");
                sb3.append("select sura, aya from ");
                sb3.append(translationId);
                sb3.append(" where text like ?");
                args.add(sb2);
            }
            sb3.append(") order by sura, aya asc ");
            str2 = sb3.toString();
        } else if (matcher.group(3) == null || matcher.group(3).length() <= 0) {
            // No arguments are bound in this branch, so args stays empty.
            str2 = "select sura, aya from quran_simple where sura=" + matcher.group(1);
        } else {
            str2 = "select sura, aya from quran_simple where sura=" + matcher.group(1) + " and aya=" + matcher.group(3);
        }
        try {
            // Any failure is logged and the matches read so far are returned.
            Cursor cursor = DBManager.getInstance().getDatabase().rawQuery(str2, args.toArray(new String[0]));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayList.add(new AyaBookmarkModel(cursor.getInt(0), cursor.getInt(1)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            DebugLog.e(e);
        } catch (Throwable th) {
            DebugLog.e(th);
        }
        return arrayList;
    }

    /**
     * Scans every entry and writes only the one whose name matches the target file name, ignoring
     * case. It returns true at the end of the stream even if no entry matched, so callers check
     * the written file, and false on an IOException.
     */
    public boolean extractZipEntry(InputStream inputStream, File file) {
        try {
            // The zip stream wraps the caller's stream, and closing it at the end closes that
            // stream too.
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            byte[] bArr = new byte[1024];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    zipInputStream.close();
                    return true;
                } else if (nextEntry.getName().equalsIgnoreCase(file.getName())) {
                    // A matching entry overwrites any existing file at the target.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = zipInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.close();
                    zipInputStream.closeEntry();
                }
            }
        } catch (IOException unused) {
            return false;
        }
    }

    /**
     * Checks the translation directory for a file with exactly this name.
     */
    public boolean hasSqlFile(String str) {
        return new File(StoragePaths.getTranslationDir(), str).exists();
    }

    /**
     * Acts only when no translation id is stored, or the stored id is not "none" and its table is
     * missing.
     */
    public void setupTranslation(Context context) {
        String translationId = AppSettings.getInstance().getTranslationId();
        // An id of "none" means the user chose no translation, so nothing is installed.
        if (TextUtils.isEmpty(translationId) || (!TextUtils.equals("none", translationId) && !hasTable(context, translationId))) {
            TranslationModel translationModel = getInstance(context).findDefaultTranslation(context, false);
            if (translationModel == null) {
                // With no translation for this locale, "none" is stored so later starts skip the
                // search.
                AppSettings.getInstance().setTranslation("none", (String) null);
                return;
            }
            Analytics.getInstance().event("e_quran_translation_mapped").send();
            File translationZipFile = getTranslationZipFile(translationModel.getId());
            // A zip bundled under "translation/" is copied and installed without network;
            // otherwise ensureTranslation activates a local .sql or downloads.
            if (!ResourceUtils2.copyAssetFile("translation/" + translationZipFile.getName(), translationZipFile)) {
                // The model comes from findDefaultTranslation on the singleton, which here is this
                // same object.
                ensureTranslation(context, translationModel);
            } else {
                installTranslation(translationModel, translationZipFile);
            }
        }
    }

    /**
     * Same trigger as setupTranslation, but with no bundled zip step.
     */
    public final void setupTransliteration(Context context) {
        String transliterationId = AppSettings.getInstance().getTransliterationId();
        if (TextUtils.isEmpty(transliterationId) || (!TextUtils.equals("none", transliterationId) && !hasTable(context, transliterationId))) {
            TranslationModel translationModel = getInstance(context).findDefaultTranslation(context, true);
            if (translationModel == null) {
                // With no locale match it falls back to the built-in transliteration id that
                // getTransliterations adds.
                AppSettings.getInstance().setTransliterationId("quran_en_transliteration");
            } else {
                ensureTranslation(context, translationModel);
            }
        }
    }

    /**
     * Picks a translation (z false) or transliteration (z true) for the device locale, in three
     * passes of falling priority. Example for language "fr", country "ca": first a model whose
     * default countries list "ca", then one with language "fr" and flag "ca", then any "fr" model.
     */
    public TranslationModel findDefaultTranslation(Context context, boolean z) {
        String e = Locale.getDefault().getLanguage();
        String lowerCase = Locale.getDefault().getCountry().toLowerCase();
        List<TranslationModel> translations2 = getTranslations(context);
        if (translations2 != null && translations2.size() > 0) {
            int i = 0;
            // The country code is lowercased above so it can match default-country lists and
            // flags.
            for (int i2 = 0; i2 < translations2.size(); i2++) {
                TranslationModel translationModel = translations2.get(i2);
                if (z ? translationModel.isTransliteration() : !translationModel.isTransliteration()) {
                    List<String> defaultForCountries = translationModel.getDefaultForCountries();
                    if (defaultForCountries != null && defaultForCountries.contains(lowerCase)) {
                        return translationModel;
                    }
                }
            }
            // Language is compared ignoring case and must match along with the flag.
            for (int i3 = 0; i3 < translations2.size(); i3++) {
                TranslationModel translationModel2 = translations2.get(i3);
                if ((z ? translationModel2.isTransliteration() : !translationModel2.isTransliteration()) && translationModel2.getLanguage().equalsIgnoreCase(e) && translationModel2.getFlag().equalsIgnoreCase(lowerCase)) {
                    return translationModel2;
                }
            }
            // The last pass reuses i, which is still 0, and needs only the language to match.
            while (i < translations2.size()) {
                TranslationModel translationModel3 = translations2.get(i);
                if ((z ? translationModel3.isTransliteration() : !translationModel3.isTransliteration()) && translationModel3.getLanguage().equalsIgnoreCase(e)) {
                    return translationModel3;
                }
                i++;
            }
        }
        // A missing text translation is reported unless the device language is Arabic; missing
        // transliterations are not reported.
        if (!z && !TextUtils.equals(e, "ar")) {
            Analytics.getInstance().event("e_quran_translation_not_found").param("language", e).param("country", lowerCase).send();
        }
        return null;
    }

    /**
     * Caches the list after the first call, so sorting and parsing happen once.
     */
    public List<TranslationModel> getTranslations(Context context) {
        if (this.translations == null) {
            try {
                if (this.settings == null) {
                    this.settings = new JSONObject(ResourceUtils.readAssets2String("settings.json", "UTF-8"));
                }
                JSONArray jSONArray = this.settings.getJSONArray("translations");
                if (jSONArray.length() > 0) {
                    // Parsed with a plain Gson, so JSON keys must match the Java field names.
                    this.translations = (List) new Gson().fromJson(jSONArray.toString(), TypeToken.getParameterized(List.class, TranslationModel.class).getType());
                } else {
                    this.translations = new ArrayList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Orders by language name, then by author within the same language.
            Collections.sort(this.translations, new Comparator<TranslationModel>() {
                @Override
                public int compare(TranslationModel translationModel, TranslationModel translationModel2) {
                    if (translationModel.getLanguageName().compareTo(translationModel2.getLanguageName()) == 0) {
                        return translationModel.getAuthor().compareTo(translationModel2.getAuthor());
                    }
                    return translationModel.getLanguageName().compareTo(translationModel2.getLanguageName());
                }
            });
        }
        return this.translations;
    }

    /**
     * Returns a new list of text translations only, in the same order as the cache.
     */
    public List<TranslationModel> getTextTranslations(Context context) {
        ArrayList arrayList = new ArrayList();
        List<TranslationModel> translations2 = getTranslations(context);
        if (translations2 == null) {
            return arrayList;
        }
        for (TranslationModel next : translations2) {
            if (!next.isTransliteration()) {
                arrayList.add(next);
            }
        }
        // Sorting again gives the same order as getTranslations, whose list is already sorted that
        // way.
        Collections.sort(arrayList, new Comparator<TranslationModel>() {
            @Override
            public int compare(TranslationModel translationModel, TranslationModel translationModel2) {
                if (translationModel.getLanguageName().compareTo(translationModel2.getLanguageName()) == 0) {
                    return translationModel.getAuthor().compareTo(translationModel2.getAuthor());
                }
                return translationModel.getLanguageName().compareTo(translationModel2.getLanguageName());
            }
        });
        return arrayList;
    }

    /**
     * Returns a new list of transliterations, with the built-in default placed last.
     */
    public List<TranslationModel> getTransliterations(Context context) {
        ArrayList arrayList = new ArrayList();
        List<TranslationModel> translations2 = getTranslations(context);
        if (translations2 == null) {
            return arrayList;
        }
        for (TranslationModel next : translations2) {
            if (next.isTransliteration()) {
                arrayList.add(next);
            }
        }
        // This entry is built here and never appears in settings.json; its id is the fallback used
        // by setupTransliteration.
        TranslationModel translationModel = new TranslationModel();
        translationModel.setLanguageName(context.getString(R.string.quran_default_transliteration));
        translationModel.setId("quran_en_transliteration");
        translationModel.setFlag("default");
        translationModel.setTransliteration(true);
        arrayList.add(translationModel);
        return arrayList;
    }

    /**
     * A download starts only when activateTranslation finds neither table nor .sql file; it has no
     * outer listener, so the result reaches the user through TranslationDownloadCallback's toast
     * alone.
     */
    public void ensureTranslation(Context context, TranslationModel translationModel) {
        if (!activateTranslation(context, translationModel)) {
            downloadTranslation(context, translationModel, (FirebaseDownloader.DownloadListener) null);
        }
    }

    /**
     * Merges juz markers (view type 3) with the sura's ayas (view type 2) by aya number, and puts
     * a bismillah header (view type 1) first for suras that have one.
     */
    public List<ChapterAyaListItemModel> getSuraListItems(int i) {
        ArrayList arrayList = new ArrayList();
        List<AyaModel> suraAyas = getSuraAyas(i);
        List<JuzModel> juzList2 = getJuzList();
        ArrayList<JuzModel> arrayList2 = new ArrayList<>();
        for (JuzModel next : juzList2) {
            if (next.getSura() == i) {
                arrayList2.add(next);
            }
        }
        // Juz markers are added before the ayas, and Collections.sort keeps that order for equal
        // keys, so a marker comes before the aya it starts on.
        if (arrayList2.size() > 0) {
            for (JuzModel juzModel : arrayList2) {
                arrayList.add(new ChapterAyaListItemModel(3, juzModel));
            }
        }
        for (AyaModel ayaModel : suraAyas) {
            arrayList.add(new ChapterAyaListItemModel(2, ayaModel));
        }
        // Example for sura 2 with a juz starting at aya 142: … aya 141, juz marker, aya 142, … .
        Collections.sort(arrayList, new Comparator<ChapterAyaListItemModel>() {
            @Override
            public int compare(ChapterAyaListItemModel chapterAyaListItemModel, ChapterAyaListItemModel chapterAyaListItemModel2) {
                return (chapterAyaListItemModel.getViewType() == 3 ? chapterAyaListItemModel.getJuz().getAya() : chapterAyaListItemModel.getAya().getAya()) - (chapterAyaListItemModel2.getViewType() == 3 ? chapterAyaListItemModel2.getJuz().getAya() : chapterAyaListItemModel2.getAya().getAya());
            }
        });
        // The header goes at index 0 after sorting, so it stays first.
        if (hasBismillah(i)) {
            arrayList.add(0, new ChapterAyaListItemModel(1));
        }
        return arrayList;
    }

    /**
     * Installs the bundled translation for the device language from the assets. It runs only for
     * text translations marked local whose language matches.
     */
    public void copyBundledTranslation(Context context) {
        List<TranslationModel> translations2 = getTranslations(context);
        if (translations2 == null) {
            return;
        }
        String e = Locale.getDefault().getLanguage();
        for (TranslationModel next : translations2) {
            // The asset is opened by the same "<id>.sql.zip" name used for downloads.
            if (!next.isTransliteration() && next.isLocal() && next.getLanguage().equalsIgnoreCase(e)) {
                String zipName = getZipName(next.getId());
                File file = getSqlFile(next.getId());
                if (file.exists()) {
                    // Finding one .sql file already on disk ends the whole method, not just this
                    // entry.
                    return;
                }
                try {
                    if (extractZipEntry(context.getAssets().open(zipName), file) && executeSqlScript(FileIOUtils.readFile2String(file, "UTF-8"))) {
                        AppSettings.getInstance().setTranslation(next.getId(), next.getLanguageName());
                        EventBus.getDefault().post(new TranslationChangedEvent());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the zip whether or not extraction worked, so a failed install has to be downloaded
     * again.
     */
    public boolean unzipAndDelete(File file, File file2) {
        boolean z;
        try {
            z = extractZipEntry(new FileInputStream(file), file2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            z = false;
        }
        // A missing zip ends with false, and delete on a missing file does nothing.
        file.delete();
        return z;
    }

    public File getTranslationZipFile(String str) {
        return new File(StoragePaths.getTranslationDir(), getZipName(str));
    }

    public File getSqlFile(String str) {
        return new File(StoragePaths.getTranslationDir(), getSqlName(str));
    }

    public String getSqlName(String str) {
        return str + ".sql";
    }

    /**
     * Order matters: unzip (which deletes the zip), run the script, then record the choice and
     * post the event. Any failing step returns false before the settings change.
     */
    public final boolean installTranslation(TranslationModel translationModel, File file) {
        String id = translationModel.getId();
        File sqlFile = getSqlFile(id);
        // A false result also skips the script, because the condition short-circuits.
        boolean unzipAndDelete = unzipAndDelete(file, sqlFile);
        if (!unzipAndDelete || !executeSqlScript(FileIOUtils.readFile2String(sqlFile, "UTF-8"))) {
            return false;
        }
        if (translationModel.isTransliteration()) {
            AppSettings.getInstance().setTransliterationId(id);
        } else {
            Analytics.getInstance().event("e_quran_translation_sql_success").send();
            AppSettings.getInstance().setTranslation(id, translationModel.getLanguageName());
        }
        // Posted for both translations and transliterations, so listeners reload either kind.
        EventBus.getDefault().post(new TranslationChangedEvent());
        return true;
    }

    /**
     * Runs after translation setup in initData; copyBundledTranslation may then replace the
     * translation chosen there.
     */
    public final void updateDatabases(Context context) {
        copyBundledTranslation(context);
        // The second argument is the size of the shipped asset: a smaller file in the databases
        // folder is copied over again.
        ResourceUtils2.ensureDatabaseCopied("hisnul_v3_v2.sqlite", 40960);
        ResourceUtils2.ensureDatabaseCopied("questions_v3.db", 24576);
        migrateQuestions(context);
        updateDuas(context);
    }

    /**
     * Intended order: the Quran database must exist before the table checks in the setup calls,
     * and the daily verse reads the translation settings those calls may have just written.
     */
    public void initData(Context context) {
        // Also replaces a copy that lacks the quran_simple table.
        checkQuranDatabase(context);
        setupTranslation(context);
        setupTransliteration(context);
        // true forces a fresh verse for today.
        getDailyVerse(context, true);
        updateDatabases(context);
        DuaRepository.getInstance().getRandomAya(context, true);
        StartupTasks.run(context);
    }

    /**
     * i is 1-based, like the other title lookups.
     */
    public static String getTranslatedSuraTitle(Context context, int i) {
        return getTranslatedSuraTitles(context)[i - 1];
    }

    public static String[] getTranslatedSuraTitles(Context context) {
        return context.getResources().getStringArray(R.array.translated_sura_titles);
    }

    /**
     * Upserts each chapter by _id: inserts when no row has that id, saves otherwise.
     */
    public final void saveDoaChapters(JSONObject jSONObject) throws JSONException {
        AbstractDao doaChapterDBModelDao = DBManager.getInstance().getDoaChapterDBModelDao();
        new ArrayList<>();
        JSONArray jSONArray = jSONObject.getJSONArray("chapters");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            DoaChapterDBModel doaChapterDBModel = new DoaChapterDBModel();
            doaChapterDBModel.set_id((long) jSONObject2.getInt("_id"));
            doaChapterDBModel.setAr(jSONObject2.getString("ar"));
            doaChapterDBModel.setEn(jSONObject2.getString("en"));
            doaChapterDBModel.setId(jSONObject2.getString("id"));
            doaChapterDBModel.setDe(jSONObject2.getString("de"));
            doaChapterDBModel.setFr(jSONObject2.getString("fr"));
            doaChapterDBModel.setMs(jSONObject2.getString("ms"));
            doaChapterDBModel.setRu(jSONObject2.getString("ru"));
            doaChapterDBModel.setCategoryId(jSONObject2.getInt("category_id"));
            // One lookup query runs per chapter to pick between insert and save.
            List list = doaChapterDBModelDao.queryBuilder().where(DoaChapterDBModelDao.Properties._id.eq(doaChapterDBModel.get_id())).list();
            if (list == null || list.size() <= 0) {
                doaChapterDBModelDao.insert(doaChapterDBModel);
            } else {
                doaChapterDBModelDao.save(doaChapterDBModel);
            }
        }
    }

    /**
     * Same upsert by _id as saveDoaChapters, for the "items" array; each item names its chapter
     * through chapterId.
     */
    public final void saveDoaDetails(JSONObject jSONObject) throws JSONException {
        AbstractDao doaDetailDBModelDao = DBManager.getInstance().getDoaDetailDBModelDao();
        new ArrayList<>();
        JSONArray jSONArray = jSONObject.getJSONArray("items");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            DoaDetailDBModel doaDetailDBModel = new DoaDetailDBModel();
            doaDetailDBModel.set_id((long) jSONObject2.getInt("_id"));
            doaDetailDBModel.setChapterid(jSONObject2.getInt("chapterId"));
            doaDetailDBModel.setAr(jSONObject2.getString("ar"));
            doaDetailDBModel.setEn(jSONObject2.getString("en"));
            doaDetailDBModel.setId(jSONObject2.getString("id"));
            doaDetailDBModel.setDe(jSONObject2.getString("de"));
            doaDetailDBModel.setFr(jSONObject2.getString("fr"));
            doaDetailDBModel.setMs(jSONObject2.getString("ms"));
            doaDetailDBModel.setRu(jSONObject2.getString("ru"));
            doaDetailDBModel.setTrans(jSONObject2.getString("trans"));
            doaDetailDBModel.setRef(jSONObject2.getString("ref"));
            // Missing keys in an item throw JSONException and stop the loop, leaving earlier items
            // saved.
            List list = doaDetailDBModelDao.queryBuilder().where(DoaDetailDBModelDao.Properties._id.eq(doaDetailDBModel.get_id())).list();
            if (list == null || list.size() <= 0) {
                doaDetailDBModelDao.insert(doaDetailDBModel);
            } else {
                doaDetailDBModelDao.save(doaDetailDBModel);
            }
        }
    }

    /**
     * Copies quran.sqlite if needed, then checks for its main table; if it is missing, the file is
     * deleted and copied again and the database reopened.
     */
    public void checkQuranDatabase(Context context) {
        ResourceUtils2.ensureDatabaseCopied("quran.sqlite", 40960);
        // true is passed through to DBManager.getDatabase, as getDatabase(true) below is used to
        // reopen it.
        if (!tableExists(context, "quran_simple", true)) {
            BaseApplication.getInstance().deleteDatabase("quran.sqlite");
            ResourceUtils2.ensureDatabaseCopied("quran.sqlite", 40960);
            // The returned database is not kept; the call only reopens it after the new copy.
            DBManager.getInstance().getDatabase(true);
            Analytics.getInstance().event("e_quran_database_not_exsits_error").send();
        }
    }

    /**
     * -1 asks queryAyas for every aya of the sura.
     */
    public List<AyaModel> getSuraAyas(int i) {
        return getAyaRange(i, -1);
    }

    /**
     * An aya of -1 or 0 returns the whole sura; a positive aya returns at most one row.
     */
    public List<AyaModel> getAyaRange(int i, int i2) {
        return queryAyas(i, i2, -1);
    }

    /**
     * i is a page number: the pair holds the first sura and first aya on that page.
     */
    public Pair<Integer, Integer> getSuraRange(int i) {
        int[] bounds = QuranInfo.getInstance().getPageBounds(i);
        return Pair.create(Integer.valueOf(bounds[0]), Integer.valueOf(bounds[1]));
    }

    /**
     * Ranges: i2 > 0 and i3 > 0 select ayas i2 to i3; i2 > 0 alone selects aya i2; otherwise the
     * whole sura i. Each joined table is an INNER JOIN, so ayas missing from it are left out.
     */
    public List<AyaModel> queryAyas(int i, int i2, int i3) {
        ArrayList arrayList = new ArrayList();
        String translationId = AppSettings.getInstance().getTranslationId();
        String transliterationId = AppSettings.getInstance().getTransliterationId();
        // A translation or transliteration joins only when isValidPlace accepts its id.
        boolean hasTransliteration = AppSettings.getInstance().isValidPlace(transliterationId);
        boolean hasTranslation = AppSettings.getInstance().isValidPlace(translationId);
        Database database = DBManager.getInstance().getDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("select A.aya,A.text,A.md5 ");
        if (hasTranslation) {
            sb.append(" ,B.text ");
        }
        if (hasTransliteration) {
            sb.append(" ,C.text ");
        }
        sb.append(" FROM ");
        sb.append("quran_simple");
        sb.append(" A");
        if (hasTranslation) {
            sb.append(" INNER JOIN ");
            sb.append(translationId);
            sb.append(" B ");
            sb.append(" ON A.sura=B.sura ");
            sb.append(" AND A.aya=B.aya ");
        }
        if (hasTransliteration) {
            sb.append(" INNER JOIN ");
            sb.append(transliterationId);
            sb.append(" C ");
            sb.append(" ON A.sura=C.sura ");
            sb.append(" AND A.aya=C.aya ");
        }
        // With a join the sura filter extends the last ON clause; with no join it needs its own
        // WHERE.
        if (hasTranslation || hasTransliteration) {
            sb.append(" AND A.sura=" + i);
        } else {
            sb.append(" WHERE A.sura=" + i);
        }
        // i3 > 0 with i2 not positive adds no aya filter and so returns the whole sura.
        if (i3 > 0) {
            if (i2 > 0) {
                sb.append(" AND A.aya>=" + i2);
                sb.append(" AND A.aya<=" + i3);
            }
        } else if (i2 > 0) {
            sb.append(" AND A.aya=" + i2);
        }
        sb.append(" ORDER BY A.aya ");
        Cursor cursor = null;
        try {
            // The values put into the query are ints, so no arguments are bound.
            cursor = database.rawQuery(sb.toString(), (String[]) null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    AyaModel ayaModel = new AyaModel();
                    arrayList.add(ayaModel);
                    ayaModel.setAya(cursor.getInt(0));
                    ayaModel.setArab(cursor.getString(1));
                    ayaModel.setTajweedIndex(cursor.getString(2));
                    // Columns are aya, text and md5, then translation, then transliteration;
                    // transliteration sits at index 3 when no translation was selected, else at 4.
                    int i4 = 3;
                    if (hasTranslation) {
                        ayaModel.setTranslation(cursor.getString(3));
                        i4 = 4;
                    }
                    if (hasTransliteration) {
                        ayaModel.setTransliteration(cursor.getString(i4));
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            // Errors while reading are logged and the rows read so far are returned.
            closeCursor(cursor);
        }
        return arrayList;
    }

    /**
     * Errors from close are logged, not thrown.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable th) {
                DebugLog.e(th);
            }
        }
    }

    /**
     * Runs a whole script in one transaction: either every statement applies, or an error rolls
     * all of them back and returns false.
     */
    public final boolean executeSqlScript(String str) {
        Database database = DBManager.getInstance().getDatabase();
        // A null script, e.g. a .sql file that could not be read, returns false.
        if (str == null) {
            try {
                database.endTransaction();
            } catch (Exception unused) {
            }
            return false;
        }
        try {
            // Statements split where a semicolon is followed by optional spaces and tabs and then
            // a newline, so a statement that ends with ";" on the same line as the next is not
            // split.
            String[] split = str.split(";\\s*\\t*\\n");
            // Started after the split, so only the execSQL calls run inside it.
            database.beginTransaction();
            for (String trim : split) {
                String trim2 = trim.trim();
                execSql(trim2, database);
            }
            // Without this mark, endTransaction in finally rolls the statements back.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            DebugLog.e(e);
            return false;
        } finally {
            // Runs on success and failure alike, closing the transaction begun above.
            try {
                database.endTransaction();
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Downloads "<id>.sql.zip" into the translation directory; TranslationDownloadCallback
     * installs it on success or deletes it on failure, and dVar may be null.
     */
    public StorageTask downloadTranslation(Context context, TranslationModel translationModel, FirebaseDownloader.DownloadListener dVar) {
        String id = translationModel.getId();
        File translationZipFile = getTranslationZipFile(id);
        // The remote name and the local file name match, so installTranslation finds the zip where
        // the download put it.
        return FirebaseDownloader.getInstance().downloadTranslationSql(getZipName(id), translationZipFile, new TranslationDownloadCallback(this, dVar, translationModel, translationZipFile, context));
    }

    /**
     * Null or empty input gives an empty list; each action becomes an item for its sura and aya.
     */
    public List<MyQuranListItemModel> toBookmarkItems(List<QuranActionModel> list) {
        ArrayList<MyQuranListItemModel> arrayList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        for (QuranActionModel next : list) {
            arrayList.add(new MyQuranListItemModel(next.getChapterId(), next.getAya()));
        }
        return arrayList;
    }

    /**
     * Same as toBookmarkItems, but each item also keeps its DailyVerseModel for the date.
     */
    public List<MyQuranListItemModel> toDailyVerseItems(List<DailyVerseModel> list) {
        ArrayList<MyQuranListItemModel> arrayList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        for (DailyVerseModel next : list) {
            MyQuranListItemModel myQuranListItemModel = new MyQuranListItemModel(next.getChapterId(), next.getAya());
            myQuranListItemModel.setDailyVerse(next);
            arrayList.add(myQuranListItemModel);
        }
        return arrayList;
    }

    /**
     * Static entry point used by DownloadSubscriber to run installTranslation on the given
     * manager.
     */
    public static boolean installTranslationFile(QuranDataManager quranDataManager, TranslationModel translationModel, File file) {
        return quranDataManager.installTranslation(translationModel, file);
    }
}
