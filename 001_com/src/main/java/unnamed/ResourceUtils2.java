/*
 * Static helpers for views, bitmaps and asset copying. Asset copying goes through copyAssetFile,
 * which streams one asset into a file and deletes the partial output on failure.
 * ensureDatabaseCopied uses it to place a bundled database under the app's database path.
 * copyAssetDir uses it for each leaf of an asset tree.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.caltezo.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceUtils2 {


    /**
     * Returns the view's drawing cache after building it; the bitmap comes from the view's cache
     * rather than a separate copy made here.
     */
    public static Bitmap captureView(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * The copy is skipped when the database file exists and is at least desireSize bytes. A
     * shorter or missing file is overwritten from the asset of the same name.
     */
    public static void ensureDatabaseCopied(String databaseName, int desireSize) {
        File databaseFile = BaseApplication.getInstance().getDatabasePath(databaseName);
        if (databaseFile.exists() && databaseFile.length() >= desireSize) {
            return;
        }
        //创建data/data/packagename/databases
        if (databaseFile.getParent() != null) {
            File parentFile = new File(databaseFile.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else {
            // Without a parent, the directory is derived by removing "/" plus the database name
            // from the absolute path.
            String filePath = databaseFile.getAbsolutePath();
            if (!TextUtils.isEmpty(filePath)) {
                String parentPath = filePath.replace("/" + databaseName, "");
                File parentFile = new File(parentPath);
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
        }
        //复制到/data/data/packagename/databases目录
        boolean copied = copyAssetFile(databaseName, databaseFile);
        if (!copied) {
            DebugLog.log("复制数据库文件失败，重试");
            copied = copyAssetFile(databaseName, databaseFile);
            if (!copied) {
                StringBuilder sb = new StringBuilder();
                sb.append("exists")
                        .append(databaseFile.exists())
                        .append(",filePath=")
                        .append(databaseFile.getAbsolutePath())
                        .append(",size=")
                        .append(databaseFile.length());
            }
        }
    }

    /**
     * Copies in 4096-byte chunks and returns true only when every byte was written and flushed.
     * Any exception deletes outFile so no partial file stays behind, and the finally block closes
     * both streams.
     */
    public static boolean copyAssetFile(String assetFilePath, File outFile) {
        InputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = BaseApplication.getInstance().getAssets().open(assetFilePath);
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fis.read(buffer)) != (-1)) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                outFile.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //递归复制assets中的文件或目录到指定路径
    public static void copyAssetDir(Context context, String fromAssetPath, String newPath) {
        try {
            String[] assetss = context.getAssets().list(fromAssetPath);
            if (assetss.length > 0) {
                //如果是目录
                File file = new File(newPath);
                file.mkdirs();
                for (String asset : assetss) {
                    copyAssetDir(context, fromAssetPath + "/" + asset, newPath + "/" + asset);
                }
            } else {
                //如果是文件
                File file = new File(newPath);
                if (!file.exists()) {
                    copyAssetFile(fromAssetPath, file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap takes the drawable's intrinsic size. Drawables without one report -1, and
     * Bitmap.createBitmap throws for sizes below 1.
     */
    public static Bitmap drawableToBitmap(Context context, int drawable) {
        Drawable d = context.getDrawable(drawable);
        Bitmap bmp = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bmp;

    }
}
