/*
 * Runs HTTP requests through one shared OkHttp client on a ThreadUtils CPU pool and returns a
 * success flag plus text through ResAction. postJson can AES-encrypt the body and sends pid as a
 * token header, while get builds a plain request; both end in execute. Failures never reach the
 * caller as exceptions. They arrive as success false, with the HTTP status message or the
 * exception message as text.
 */
package tp.ad.kwai.utils;

import com.blankj.utilcode.util.ThreadUtils;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tp.ad.kwai.model.ProguardKeep;

import unnamed.AesUtils;
import unnamed.AdLogger;

public class NetworkUtils
{
    /**
     * One client is shared by every request, so connections and threads are pooled across calls.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    public static void postJson(String url, String postJson, boolean encrypt, String pid, final ResAction callback)
    {
        AdLogger.debug("TAG", String.format("Http Post: \nurl:%s\npostJson:%s", url, postJson));

        // When encrypt is set, the request body carries the encrypted string, while the log line
        // above shows the plaintext.
        if (encrypt)
            postJson = AesUtils.encrypt(postJson);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, postJson.getBytes(StandardCharsets.UTF_8));
        // The token header is always present, and it is empty when pid is null.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", pid == null ? "" : pid)
                .build();

        execute(request, callback);
    }

    public static void get(String url, final ResAction callback)
    {
        Request request = new Request.Builder()
                .url(url)
                .build();

        execute(request, callback);
    }

    public static void execute(final Request request, final ResAction callback)
    {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<HttpResult>()
        {
            @Override
            public HttpResult doInBackground()
            {
                HttpResult httpResult = new HttpResult();
                // The try-with-resources block closes the response and frees its connection on
                // every path.
                try (Response response = httpClient.newCall(request).execute())
                {
                    httpResult.success = response.isSuccessful();
                    // On a non-2xx response the body is not read and the status message is
                    // returned instead. For example, a 404 gives success false and the reason
                    // phrase as text.
                    httpResult.text = httpResult.success ? response.body().string() : response.message();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // success keeps its default of false here, and text is the exception message,
                    // which may be null.
                    httpResult.text = e.getMessage();
                }

                AdLogger.debug("NetworkUtils", String.format("Http Resp: \nurl:%s\nsuccess:%s\nresult:%s", request.url(), httpResult.success, httpResult.text));
                return httpResult;
            }

            @Override
            public void onSuccess(HttpResult httpResult)
            {
                callback.Invoke(httpResult.success, httpResult.text);
            }
        });
    }

    public interface ResAction
    {
        void Invoke(boolean success, String response);
    }

    /**
     * Holds the result of one call while it is passed from the background step to onSuccess.
     */
    public static class HttpResult implements ProguardKeep {
        public boolean success;
        public String text;
    }
}
