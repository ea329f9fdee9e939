/*
 * Loads this app's own package data once, at construction, and hands it to a family of Signal
 * objects, each made by one factory method and holding this provider as its owner. The constructor
 * queries PackageManager four times: for package info, activities, services and requested
 * permissions. A lookup that fails is logged and stored as null, and each signal turns a null it
 * reads into an UNAVAILABLE status. Static accessors give signals read access to the final fields,
 * and a static byte table supplies the log message text.
 */
package com.facebook.adx.redexgen.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class PackageSignalProvider extends BaseSignalProvider {
    public static String[] guardStrings;
    public static byte[] encodedStrings;
    /**
     * Tag for the error logs written when a lookup fails; getSimpleName gives the bare class name.
     */
    public static final String LOG_TAG = PackageSignalProvider.class.getSimpleName();
    @Nullable
    public final ActivityInfo[] activities;
    public final Context context;
    @Nullable
    public final PackageInfo packageInfo;
    @Nullable
    public final PackageManager packageManager;
    @Nullable
    public final String[] requestedPermissions;
    public final Settings settings;
    @Nullable
    public final ServiceInfo[] services;

    /**
     * Every lookup runs eagerly, so the cost is paid here and later signal calls only read fields.
     * The static initializer has already filled the byte table that the failure logs decode.
     */
    public PackageSignalProvider(Context context, Settings settings) {
        super(context, settings);
        this.context = context;
        this.settings = settings;
        this.packageInfo = fetchPackageInfo(context);
        // The manager is kept even when package info failed, so signals that use only the manager
        // can still report.
        this.packageManager = context.getPackageManager();
        this.activities = fetchActivities(context);
        this.services = fetchServices(context);
        this.requestedPermissions = fetchRequestedPermissions(context);
    }

    public static Context getContext(PackageSignalProvider provider) {
        return provider.context;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    @Nullable
    private PackageInfo fetchPackageInfo(Context context) {
        try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, so the returned info also carries
            // requestedPermissions along with the version and install-time fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
        } catch (PackageManager.NameNotFoundException e) {
            // The message is decoded from bytes 0 through 26, the whole table. The failure is
            // logged and turned into a null result instead of being thrown.
            Log.e(LOG_TAG, decodeString(0, 27, 62), e);
            return null;
        }
    }

    public static PackageInfo getPackageInfo(PackageSignalProvider provider) {
        return provider.packageInfo;
    }

    public static PackageManager getPackageManager(PackageSignalProvider provider) {
        return provider.packageManager;
    }

    public static Settings getSettings(PackageSignalProvider provider) {
        return provider.settings;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    @Nullable
    private ActivityInfo[] fetchActivities(Context context) {
        try {
            // Flag 1 is GET_ACTIVITIES. The activities field is null when the package declares
            // none, and signals treat that the same as a failed lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, decodeString(0, 27, 62), e);
            return null;
        }
    }

    public static ActivityInfo[] getActivities(PackageSignalProvider provider) {
        return provider.activities;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    @Nullable
    private ServiceInfo[] fetchServices(Context context) {
        try {
            // Flag 4 is GET_SERVICES. As with activities, the array is null when no services are
            // declared.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 4).services;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, decodeString(0, 27, 62), e);
            return null;
        }
    }

    public static ServiceInfo[] getServices(PackageSignalProvider provider) {
        return provider.services;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    @Nullable
    private String[] fetchRequestedPermissions(Context context) {
        try {
            // This repeats the 4096 query from fetchPackageInfo, keeping only
            // requestedPermissions, which is null when the manifest requests none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, decodeString(0, 27, 62), e);
            return null;
        }
    }

    public static String[] getRequestedPermissions(PackageSignalProvider provider) {
        return provider.requestedPermissions;
    }

    /**
     * Each factory returns a new signal bound to this provider. Nothing is cached, so two calls
     * give two objects that share the same loaded data.
     */
    public final Signal createActivityCountSignal() {
        return new ActivityCountSignal(this);
    }

    public final Signal createActivityNamesSignal() {
        return new ActivityNamesSignal(this);
    }

    public final Signal createActivityNameHashSignal() {
        return new ActivityNameHashSignal(this);
    }

    public final Signal createBaseRevisionCodeSignal() {
        return new BaseRevisionCodeSignal(this);
    }

    public final Signal createFirstInstallTimeSignal() {
        return new FirstInstallTimeSignal(this);
    }

    public final Signal createInstallerPackageSignal() {
        return new InstallerPackageSignal(this);
    }

    public final Signal createLastUpdateTimeSignal() {
        return new LastUpdateTimeSignal(this);
    }

    public final Signal createPackageNameSignal() {
        return new PackageNameSignal(this);
    }

    public final Signal createVersionCodeSignal() {
        return new VersionCodeSignal(this);
    }

    public final Signal createVersionNameSignal() {
        return new VersionNameSignal(this);
    }

    public final Signal createUnknownSourcesSignal() {
        return new UnknownSourcesSignal(this);
    }

    public final Signal createInstallReasonSignal() {
        return new InstallReasonSignal(this);
    }

    public final Signal createSafeModeSignal() {
        return new SafeModeSignal(this);
    }

    public final Signal createPermissionCountSignal() {
        return new PermissionCountSignal(this);
    }

    public final Signal createPermissionNamesSignal() {
        return new PermissionNamesSignal(this);
    }

    public final Signal createPermissionHashSignal() {
        return new PermissionHashSignal(this);
    }

    public final Signal createServicesSignal() {
        return new ServicesSignal(this);
    }

    public final Signal createServiceCountSignal() {
        return new ServiceCountSignal(this);
    }

    public final Signal createPackageSignal() {
        return new PackageSignal(this);
    }

    // Decodes a slice of the encoded byte table into a string.
    public static String decodeString(int offset, int length, int key) {
        // Copies the slice and subtracts key plus 99 from each byte, truncated to 8 bits; for
        // example, a stored 10 with key 1 becomes -90. The String is built in the platform default
        // charset, and a slice past the table end is padded with zero bytes by copyOfRange.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (((copyOfRange[i] - key) - 99) - 0);
        }
        return new String(copyOfRange);
    }

    public static void initEncodedStrings() {
        byte[] data = {-18, 10, 20, 20, 10, 15, 8, -63, -15, 2, 4, 12, 2, 8, 6, -63, -15, 6, 19, 14, 10, 20, 20, 10, 16, 15, 20};
        if (guardStrings[2].length() != 15) {
            throw new RuntimeException();
        }
        guardStrings[3] = "G9JXxJcyID3SCrzxrhDF89CakZ8HzFuM";
        // The table is assigned only after the check above passes. A throw there leaves
        // encodedStrings null and makes class initialization fail.
        encodedStrings = data;
    }

    public static void initGuardStrings() {
        guardStrings = new String[]{"1aHynZZSh1gfrWf0uQgeOy26TksWrjcf", "Yt32aexx22gODjX", "ygCng7uUwtBf7x4", "NCINXlU7i2JLSK6wyq31GSD4XS8XMwUD", "zwlQeC", "X5YNweG1hgbD7pfGaBwlaewX1kakPz00", "ASF279", "UHLy6qFV1QKTCHwndWv838z5dk79XNCU"};
    }

    static {
        // Order matters here: initEncodedStrings reads guardStrings, so that array must exist
        // first.
        initGuardStrings();
        initEncodedStrings();
    }
}
