/*
 * Gathers values from crash stack traces into saved reports and uploads stored reports as Graph
 * requests. enable sets the shared flag and, when com.facebook.l.j() returns true, sends pending
 * reports at once. reportCrash does nothing until enable has run. A report file is deleted only
 * after its response confirms success, so unconfirmed reports stay on disk for a later send.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.q;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CrashShield {
    /**
     * Set only by enable; nothing here resets it.
     */
    public static boolean enabled;

    public static void enable() {
        enabled = true;
        if (com.facebook.l.j()) {
            sendCrashReports();
        }

    }

    public static void reportCrash(Throwable error) {
        if (enabled) {
            // A set, so a value found on several frames is stored once; three frames giving the
            // same value produce one entry.
            Set<String> crashSet = new HashSet();
            StackTraceElement[] stackTrace = error.getStackTrace();
            int length = stackTrace.length;

            for(int index = 0; index < length; ++index) {
                StackTraceElement element = stackTrace[index];
                com.facebook.internal.k.d crashClass = com.facebook.internal.k.d(element.getClassName());
                // Frames that map to Unknown are skipped; every other value is passed to
                // com.facebook.internal.k.c before being added.
                if (crashClass != com.facebook.internal.k.d.Unknown) {
                    com.facebook.internal.k.c(crashClass);
                    crashSet.add(crashClass.toString());
                }
            }

            // Nothing is saved when no frame matched.
            if (com.facebook.l.j() && !crashSet.isEmpty()) {
                CrashReport.Builder.fromFeatureNames(new JSONArray(crashSet)).save();
            }

        }
    }

    public static void sendCrashReports() {
        // The whole upload is skipped when com.facebook.internal.j0.O() returns true.
        if (!com.facebook.internal.j0.O()) {
            File[] reportFiles = CrashReportFiles.listReportFiles();
            List requests = new ArrayList();
            int length = reportFiles.length;

            for(int index = 0; index < length; ++index) {
                File report = reportFiles[index];
                final CrashReport crashReport = CrashReport.Builder.load(report);
                // Invalid reports are neither sent nor deleted.
                if (crashReport.isValid()) {
                    JSONObject params = new JSONObject();

                    try {
                        params.put("crash_shield", crashReport.toString());
                        // One request per report, posted to the instruments path under
                        // com.facebook.l.g(), carrying the report text as crash_shield.
                        requests.add(GraphRequest.K(null, String.format("%s/instruments", com.facebook.l.g()), params, new GraphRequest.e() {
                            @Override
                            public void a(com.facebook.r response) {
                                try {
                                    // The file is deleted only when response.g() is null and
                                    // response.h() has success true; a missing success key throws
                                    // JSONException, which is ignored, so the file is kept.
                                    if (response.g() == null && response.h().getBoolean("success")) {
                                        crashReport.delete();
                                    }
                                } catch (JSONException ignored) {
                                }

                            }
                        }));
                    } catch (JSONException ignored) {
                    }
                }
            }

            // All requests go into one q object; none is built when no report was valid.
            if (!requests.isEmpty()) {
                (new q(requests)).i();
            }

        }
    }
}
