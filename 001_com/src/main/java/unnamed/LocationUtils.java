/*
 * Turns coordinates into a LocationCompat holding city, country name, country code and time zone
 * id. It combines Android Geocoder results, a country list parsed once from the asset
 * country_code_map.json, a previously saved location, and HTTP lookups against Nominatim and
 * Google's geocoding and time zone endpoints through httpGet. The parsed country list lives in the
 * shared static countryModels, which the two synchronized find methods load on first use and then
 * scan. The class also has time zone offset helpers and a great-circle distance function.
 * locateAsync does its blocking work on a new thread and emits on the main thread.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.almelia.business.entity.LocationCompat;
import com.almelia.business.location.CountryCodeTimeZoneModel;
import com.almelia.business.location.TimeZoneBean;
import com.blankj.utilcode.util.ResourceUtils;
import com.caltezo.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 位置工具类
 */
public abstract class LocationUtils {

    /*=======请求json文件数据=======*/

    public static List countryModels;

    /**
     * Makes a network request on every call, so it must not run on the main thread; it returns the
     * raw JSON body, or null.
     */
    public static String getTimeZoneJson(double latitude, double longitude) {
        return lookupTimeZoneJson(latitude, longitude);
    }

    /**
     * Blocking network call that may issue two requests; see lookupCountryCode.
     */
    public static String getCountryCode(double latitude, double longitude) {
        return lookupCountryCode(latitude, longitude);
    }

    /**
     * Not synchronized itself; the two find methods call it while holding the class lock. After a
     * successful call countryModels is never null: a missing asset or a null parse result leaves
     * an empty list, so the asset is not read again. If Gson throws, the field stays null and the
     * next call retries.
     */
    public static void loadCountryModels() {
        if (countryModels == null) {
            String jSonData = ResourceUtils.readAssets2String("country_code_map.json");
            if (!TextUtils.isEmpty(jSonData)) {
                countryModels = (List<CountryCodeTimeZoneModel>) new Gson().fromJson(jSonData, TypeToken.getParameterized(List.class, CountryCodeTimeZoneModel.class).getType());
            }
            if (countryModels == null) {
                countryModels = new ArrayList<CountryCodeTimeZoneModel>();
            }
        }
    }

    /*=======获取Address数据=======*/

    public static Address getFirstAddress(double latitude, double longitude, Locale locale) {
        List<Address> addressList = getAddressList(latitude, longitude, locale);
        // A null list from a failed geocoder call and an empty result are both returned as null.
        if (addressList == null || addressList.size() == 0) {
            return null;
        }
        return addressList.get(0);
    }

    public static List<Address> getAddressList(double latitude, double longitude, Locale locale) {
        List<Address> addressList = null;
        try {
            Geocoder geocoder = new Geocoder(BaseApplication.getContext(), locale);
            // Asks for at most five addresses; any exception, including I/O errors from the
            // geocoder backend, is printed and null is returned.
            addressList = geocoder.getFromLocation(latitude, longitude, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressList;
    }

    public static String getAreaName(final Address currentAddress) {
        String area = null;
        // Falls back from sub-admin area to locality to admin area. A null address gives null, as
        // do three empty fields.
        if (null != currentAddress) {
            area = currentAddress.getSubAdminArea();
            if (TextUtils.isEmpty(area)) {
                area = currentAddress.getLocality();
            }

            if (TextUtils.isEmpty(area)) {
                area = currentAddress.getAdminArea();
            }
            DebugLog.debug("currentAddress=" + currentAddress);
        }
        return area;
    }

        /*=======查找时区=======*/

    public static synchronized CountryCodeTimeZoneModel findByLocale(String locale) {
        // Returns the first entry whose locale matches, ignoring case. A null argument never
        // matches, and an entry with a null locale throws an NPE that the catch turns into a null
        // result.
        try {
            loadCountryModels();
            int len = countryModels.size();
            for (int i = 0; i < len; i++) {
                CountryCodeTimeZoneModel model = (CountryCodeTimeZoneModel) countryModels.get(i);
                if (model.getLocale().equalsIgnoreCase(locale)) {
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same linear scan as findByLocale, but on the English country name; locateAsync feeds it the
     * country name of a Locale.US geocoder result.
     */
    public static synchronized CountryCodeTimeZoneModel findByEnglishName(String enName) {
        try {
            loadCountryModels();
            int len = countryModels.size();
            for (int i = 0; i < len; i++) {
                CountryCodeTimeZoneModel model = (CountryCodeTimeZoneModel) countryModels.get(i);
                if (model.getEn().equalsIgnoreCase(enName)) {
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*======基本计算==========*/

    public static String getDefaultTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取时区与中心时区的差值,单位小时
     */
    public static double getRawOffsetHours(String timeZoneId) {
        // Uses the standard offset only, without daylight saving. For example, a raw offset of
        // 19800000 ms gives 19800000 / 1000 / 3600 = 5.5 hours. An empty id means the device zone.
        TimeZone timeZone;
        if (!TextUtils.isEmpty(timeZoneId)) {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        } else {
            timeZone = TimeZone.getDefault();
        }

        int rawOffSet = timeZone.getRawOffset();
        double timeDiff = rawOffSet / 1000.0 / 3600.0;
        return timeDiff;
    }

    /**
     * 获取时区夏令时/冬令时差值
     */
    public static int getDstOffset(String timeZoneId) {
        // Returns a flag of 0 or 1, not the DST amount in hours.
        return getDstFlag(getTimeZoneOrDefault(timeZoneId));
    }

    public static int getDstFlag(TimeZone timeZone) {
        int dstOffset = 0;
        if (timeZone != null) {
            // Zones that never observe DST report 0 savings and skip the date check.
            double savings = timeZone.getDSTSavings();
            if (savings > 0) {
                Date date = new Date();
                boolean inDaylightTime = timeZone.inDaylightTime(date);
                if (inDaylightTime) {
                    // A 1 is added even when the zone's savings are not a whole hour.
                    dstOffset = 1;
                    DebugLog.debug("11\u5904\u4e8e\u590f\u4ee4\u65f6\u4e14\u590f\u4ee4\u65f6\u504f\u79fb\u503c\u5927\u4e8e0");
                }
            }
        }
        return dstOffset;
    }

    /**
     * Example: a raw offset of -5 hours while daylight time is in effect gives -5 + 1 = -4.0.
     */
    public static double getTotalOffset(String timeZoneId) {
        return getRawOffsetHours(timeZoneId) + getDstOffset(timeZoneId);
    }

    /**
     * Uses the same rule as getRawOffsetHours: an empty or null id means the device default zone.
     */
    public static TimeZone getTimeZoneOrDefault(String timeZoneId) {
        TimeZone timeZone;
        if (!TextUtils.isEmpty(timeZoneId)) {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        } else {
            timeZone = TimeZone.getDefault();
        }

        return timeZone;
    }

    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    /**
     * 计算提供的两个经纬度之间的的距离
     *
     * @param unit 0公里 1英里
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2, int unit) {
        double distance = 0;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double radLng1 = toRadians(lng1);
        double radLng2 = toRadians(lng2);
        double s = radLat1 - radLat2;
        double p = radLng1 - radLng2;
        // Haversine central angle in radians between the two points.
        double dis = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(s / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(p / 2), 2)));

        // Equatorial radius in kilometres.
        double EARTH_RADIUS = 6378.137; // 地球半径

        distance = dis * EARTH_RADIUS;
        // Rounded to whole kilometres before any mile conversion, so a miles result is not a whole
        // number. Example: (0,0) to (0,1) gives about 111.32 km, rounded to 111, and with unit 1
        // that becomes 111 × 0.6213712 ≈ 68.97 miles. Any unit other than 1 returns kilometres.
        distance = Math.round(distance);
        if (unit == 1) {
            distance = distance * 0.6213712;
        }
        return distance;
    }

    /**
     * Tries Nominatim first and reads address.country_code. A missing field, a parse error or a
     * failed request falls through to Google geocoding. Returns null when both lookups fail.
     */
    public static String lookupCountryCode(double latitude, double longitude) {
        String countryCode = null;
        String url = "https://nominatim.openstreetmap.org/reverse" + "?format=json" + "&lat=" + latitude + "&lon=" + longitude + "&zom=18&addressdetails=1";
        String responseBody = httpGet(url);
        if (null != responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject addressObject = jsonObject.getJSONObject("address");
                countryCode = addressObject.getString("country_code");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (countryCode != null) {
            return countryCode;
        }
        // The timestamp is sent in seconds since the epoch.
        long timestamp = System.currentTimeMillis() / 1000;
        String timeZoneUrl = "https://maps.googleapis.com/maps/api/geocode/json" + "?latlng=" + latitude + "," + longitude + "&timestamp=" + timestamp + "&key=YOUR_GOOGLE_MAPS_API_KEY&useSSL=false";
        //如果Nominatim查找countryCode为空  再次使用google服务查找
        responseBody = httpGet(timeZoneUrl);
        try {
            if (responseBody != null && responseBody.length() > 0) {
                // 解析相应内容（转换成json对象）
                JSONObject json = new JSONObject(responseBody);
                String status = json.getString("status");
                // Any status other than OK leaves countryCode null.
                if (status.equalsIgnoreCase("OK")) {
                    JSONArray results = json.getJSONArray("results");
                    // Only the first result is examined; an empty results array throws a
                    // JSONException, which is caught and gives null.
                    JSONArray address_components = results.getJSONObject(0).getJSONArray("address_components");
                    for (int i = 0; i < address_components.length(); i++) {
                        JSONObject addressComponent = address_components.getJSONObject(i);
                        String type = addressComponent.getJSONArray("types").getString(0);
                        // Only the first type of each component is checked, and a later country
                        // component overwrites an earlier one.
                        if (type.equalsIgnoreCase("country")) {
                            countryCode = addressComponent.getString("short_name");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countryCode;
    }

    /**
     * Passes httpGet's result straight through: the body on HTTP 200, otherwise null.
     */
    public static String lookupTimeZoneJson(double latitude, double longitude) {
        long timestamp = System.currentTimeMillis() / 1000;
        String url = "https://maps.googleapis.com/maps/api/timezone/json" + "?location=" + latitude + "," + longitude + "&timestamp=" + timestamp + "&key=YOUR_GOOGLE_MAPS_API_KEY&useSSL=false";
        String responseBody = httpGet(url);
        if (null != responseBody) {
            return responseBody;
        }

        return null;
    }

    /**
     * Uses the device time zone and saves the result.
     */
    public static Observable<LocationCompat> locate(double latitude, double longitude) {
        return locateAsync(latitude, longitude, true);
    }

    /**
     * 根据经纬度 获得位置信息
     *
     * @param isDeviceTimeZone 使用设备时区并保存定位结果
     */
    public static Observable<LocationCompat> locateAsync(double latitude, double longitude, boolean isDeviceTimeZone) {
        // Runs the blocking geocoder and network steps on a new thread and delivers on the main
        // thread. A subscriber receives exactly one LocationCompat followed by completion, or
        // onError if the subscribe body throws, for example when Gson cannot parse the time zone
        // response. Two geocoder passes are made: one in the device locale for display names, and
        // one in Locale.US so the English country name can be matched against the bundled list.
        return Observable.create(new ObservableOnSubscribe<LocationCompat>() {
            @Override
            public void subscribe(ObservableEmitter<LocationCompat> emitter) throws Exception {
                Address mContryAddress = LocationUtils.getFirstAddress(latitude, longitude, Locale.getDefault());
                Address enAddress = LocationUtils.getFirstAddress(latitude, longitude, Locale.US);
                String countryCode = null;
                CountryCodeTimeZoneModel model = null;
                if (enAddress != null) {
                    model = findByEnglishName(enAddress.getCountryName());
                }

                LocationCompat locationCompat = null;
                if (null != mContryAddress) {
                    DebugLog.info("address=" + mContryAddress);
                    locationCompat = new LocationCompat(mContryAddress.getLatitude(), mContryAddress.getLongitude());
                    locationCompat.setCountryName(mContryAddress.getCountryName());
                    locationCompat.setCity(getAreaName(mContryAddress));

                    // The country from the address's own locale is kept only as a late fallback
                    // for the country code below.
                    Locale addressLocale = mContryAddress.getLocale();
                    if (addressLocale != null && TextUtils.isEmpty(null)) {
                        countryCode = addressLocale.getCountry();
                    }
                } else {
                    // When the geocoder fails, the input coordinates are used and city and country
                    // name stay unset.
                    locationCompat = new LocationCompat(latitude, longitude);
                }

                //优先使用同城市已保存的定位数据
                LocationCompat compatTmp = LocaleManager.getInstance().getLocation();
                // Saved values are reused only when the saved city is non-empty and equals the new
                // city. After a geocoder failure the new city is null, so nothing is reused.
                if (compatTmp != null
                        && !TextUtils.isEmpty(compatTmp.getCity())
                        && TextUtils.equals(compatTmp.getCity(), locationCompat.getCity())) {
                    if (!TextUtils.isEmpty(compatTmp.getMethod())) {
                        locationCompat.setMethod(compatTmp.getMethod());
                    }

                    if (!TextUtils.isEmpty(compatTmp.getCountryCode())) {
                        locationCompat.setCountryCode(compatTmp.getCountryCode());
                    }

                    if (!TextUtils.isEmpty(compatTmp.getTimeZoneId())) {
                        locationCompat.setTimeZoneId(compatTmp.getTimeZoneId());
                    }
                }

                // Time zone precedence: the saved value, then the device zone when
                // isDeviceTimeZone is set, otherwise the bundled model's zone, then Google's time
                // zone API, then the device zone. A null response body gives a null bean and falls
                // back to the device zone.
                if (TextUtils.isEmpty(locationCompat.getTimeZoneId())) {
                    if (isDeviceTimeZone) {
                        locationCompat.setTimeZoneId(LocationUtils.getDefaultTimeZoneId());
                    } else {
                        if (model != null) {
                            locationCompat.setTimeZoneId(model.getTimeZone());
                        } else {
                            String json = LocationUtils.getTimeZoneJson(latitude, longitude);
                            Gson gson = new Gson();
                            TimeZoneBean bean = gson.fromJson(json, TimeZoneBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getTimeZoneId())) {
                                locationCompat.setTimeZoneId(bean.getTimeZoneId());
                            } else {
                                locationCompat.setTimeZoneId(LocationUtils.getDefaultTimeZoneId());
                            }
                        }
                    }
                }

                // Country code precedence: the saved value, then the bundled model's locale, then
                // the network lookup, then the geocoder address's locale country, then
                // AppUtils.getCountryCode.
                if (TextUtils.isEmpty(locationCompat.getCountryCode())) {
                    if (model == null) {
                        String lookedUpCode = LocationUtils.getCountryCode(latitude, longitude);
                        if (!TextUtils.isEmpty(lookedUpCode)) {
                            locationCompat.setCountryCode(lookedUpCode);
                        } else {
                            if (countryCode == null) {
                                locationCompat.setCountryCode(AppUtils.getCountryCode());
                            } else {
                                locationCompat.setCountryCode(countryCode);
                            }
                        }
                    } else {
                        locationCompat.setCountryCode(model.getLocale());
                    }
                }
                DebugLog.debug(locationCompat + "---------");
                //用户手动定位不保存经纬度
                if (isDeviceTimeZone) {
                    // Only locations located with the device time zone are saved; lookups with
                    // isDeviceTimeZone false are not persisted.
                    AppSettings.getInstance().saveLocation(locationCompat);
                }
                emitter.onNext(locationCompat);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Connect and read each time out after three seconds. Only an HTTP 200 body is read. Other
     * status codes and any IOException, including a malformed URL, give null. The body is decoded
     * as UTF-8.
     */
    public static String httpGet(String url) {
        byte[] result = null;
        try {
            URL urlObj = new URL(url.trim());
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(3 * 1000);
            conn.setReadTimeout(3 * 1000);
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = is.read(buff)) != -1) {
                    baos.write(buff, 0, len);
                    baos.flush();
                }
                result = baos.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result == null ? null : new String(result, Charset.forName("utf-8"));
    }
}
