package unnamed;

import com.caltezo.BaseApplication;

import java.io.File;

/**
 * Folders of the Quran files that the app downloads, under its external files folder (its internal
 * one when no external storage is mounted). Each path ends with a separator, so callers append a
 * file name straight to it; the folder is made on first use.
 */
public class StoragePaths {

    public static String getRootDir() {
        File root = BaseApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is not mounted. The files then go
        // to internal storage, so the root can differ between runs.
        if (root == null) {
            root = BaseApplication.getInstance().getFilesDir();
        }
        return dir(root.getAbsolutePath() + File.separator);
    }

    /** Sura mp3 files, in one folder per reciter. */
    public static String getAudioDir() {
        // With the trailing separator, callers append names straight on, e.g. getAudioDir() +
        // "1.mp3".
        return dir(getRootDir() + "audio" + File.separator);
    }

    /** Aya timing files, one per reciter. */
    public static String getTimecodeDir() {
        return dir(getRootDir() + "timecode" + File.separator);
    }

    /** Downloaded translation zips and the .sql scripts unpacked from them. */
    public static String getTranslationDir() {
        return dir(getRootDir() + "translation" + File.separator);
    }

    private static String dir(String path) {
        File file = new File(path);
        // The check runs on every call, so a folder deleted meanwhile is made again.
        if (!file.exists()) {
            // The mkdirs result is not checked. The path is returned even when the folder could
            // not be made.
            file.mkdirs();
        }
        return path;
    }
}
