/*
 * Downloads one URL to a local file on AsyncTask's background thread. The whole response is held
 * in memory and written to the destination only after the read finishes, with the expected size
 * checked when the server declares one. The listener is told on the main thread, and only when
 * every step succeeded. The strings passed to execute are not read; the URL comes from the
 * constructor.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * @Description: 文件下载工具类
 */
public class FileDownloadTask2 extends AsyncTask<String, String, Boolean> {
    public String url;
    public File destination;
    public DownloadListener listener;

    /**
     * @param url         资源路径
     * @param destination 文件下载目的地
     * @param listener    下载完成回调
     */
    public FileDownloadTask2(String url, File destination, DownloadListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
    }

    /**
     * 子线程执行文件下载
     */
    @Override
    public Boolean doInBackground(String... strings) {
        // Starts as success and is cleared by any exception, so every failure path ends in the
        // same false result.
        boolean result = true;
        try {
            URL urlByDataSource = new URL(url);
            URLConnection conn = urlByDataSource.openConnection();
            int resGetContentLength = conn.getContentLength();
            DataInputStream dataInputStream = new DataInputStream(urlByDataSource.openStream());
            //读取数据内容
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // getContentLength returns -1 when the size is unknown, and then the loop reads until
            // end of stream. A known size caps each read so that bytes beyond the declared length
            // are never read.
            long remaining = resGetContentLength >= 0 ? resGetContentLength : Long.MAX_VALUE;
            int n;
            while (remaining > 0
                    && (n = dataInputStream.read(chunk, 0, (int) Math.min(chunk.length, remaining))) != -1) {
                buffer.write(chunk, 0, n);
                remaining -= n;
            }
            dataInputStream.close();
            // With a declared length of 10000 and a stream that ends after 8192 bytes, remaining
            // is 1808, so the download counts as failed before the destination is opened.
            if (resGetContentLength >= 0 && remaining > 0) {
                throw new EOFException();
            }
            // The destination is opened only after a complete read, so a failed download leaves an
            // existing file untouched; a failure during the write itself can still leave a partial
            // file.
            byte[] data = buffer.toByteArray();
            //data change to file
            DataOutputStream dataOutputStream = new DataOutputStream(
                    new FileOutputStream(destination)
            );
            //执行写入本地操作
            dataOutputStream.write(data);
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (Exception e) {
            // Network, parse and file errors are all swallowed here, so the caller sees only the
            // false result and no reason.
            result = false;
        }
        return result;
    }

    /**
     * 主线程处理结果
     */
    @Override
    public void onPostExecute(Boolean aBoolean) {
        // A failed download calls nothing, so the listener can't tell a failure from a download
        // that is still running.
        if (aBoolean) {
            listener.onDownloaded(destination);
        }
    }

    public interface DownloadListener {

        void onDownloaded(File destination);
    }
}
