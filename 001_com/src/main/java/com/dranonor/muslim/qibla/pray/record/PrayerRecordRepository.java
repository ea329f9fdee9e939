/*
 * Stores per-day tracker records for each RecordType as JSON in AppSettings, mirrored to
 * UserDataStore, behind a lazily filled in-memory cache. loadRecords parses a type's JSON once
 * into a map keyed by date key, and every read and write then works on that cached map. The
 * Observable methods do their work only when subscribed. They emit a month or week slice, and
 * month slices are re-keyed to day numbers by keyByDay. getInstance hands every caller the same
 * repository and so the same cache.
 */
package com.dranonor.muslim.qibla.pray.record;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppSettings;
import unnamed.IslamicCalendarManager;
import unnamed.UserDataStore;

public class PrayerRecordRepository {
  public static PrayerRecordRepository instance;
  /**
   * Holds one map per RecordType, created on first load. Writes change the cached map in place
   * before it is serialized.
   */
  public Map cache = new ConcurrentHashMap();

  public static void persistFor(PrayerRecordRepository repository, RecordType type) {
    repository.saveToStore(type);
  }

  /**
   * Synchronized, so that concurrent first calls create only one instance.
   */
  public static synchronized PrayerRecordRepository getInstance() {
    if(instance == null) {
      instance = new PrayerRecordRepository();
    }

    return instance;
  }

  // Re-keys date-keyed records by the day part of the key.
  public Map keyByDay(Map records) {
    HashMap byDay = new HashMap();
    Iterator iterator = records.entrySet().iterator();

    while(iterator.hasNext()) {
      Entry entry = (Entry)iterator.next();
      String[] parts = ((String)entry.getKey()).split("_");
      // Drops keys that do not split into exactly three parts. For example, "x_y_12" becomes the
      // key 12. A third part that is not a number makes parseInt throw.
      if(parts.length == 3) {
        byDay.put(Integer.parseInt(parts[2]), entry.getValue());
      }
    }

    return byDay;
  }

  // Replaces keys stored as year_month_day with the calendar's own date keys.
  public final void migrateDateKeys(Map records) {
    HashMap migrated = new HashMap();
    ArrayList oldKeys = new ArrayList();
    Iterator iterator = records.entrySet().iterator();

    while(iterator.hasNext()) {
      Entry entry = (Entry)iterator.next();
      String key = (String)entry.getKey();
      // Only keys beginning with "20" are migrated. parts[1] goes straight into Calendar.MONTH,
      // which counts January as 0.
      if(key.startsWith("20")) {
        oldKeys.add(key);
        String[] parts = key.split("_");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]));
        calendar.set(Calendar.DATE, Integer.parseInt(parts[2]));
        migrated.put(IslamicCalendarManager.fromCalendar(calendar).getDateKey(), entry.getValue());
      }
    }

    // Removes the old keys after the loop, because removing entries from the map while iterating
    // over them would break the iteration.
    iterator = oldKeys.iterator();

    while(iterator.hasNext()) {
      records.remove(iterator.next());
    }

    // Adds the migrated entries last, so a migrated value replaces any existing entry under the
    // same new key.
    records.putAll(migrated);
  }

  /**
   * Returns the percent of days in the current month that have a true READING record, truncated.
   * Dividing by the float gives, for example, 7 read days in a 30-day month = 7/30*100 = 23.3,
   * returned as 23.
   */
  public int getReadingProgress() {
    IslamicCalendarManager current = IslamicCalendarManager.getToday();
    Map monthRecords = this.getMonthRecords(RecordType.READING, current);
    float daysInMonth = current.getDaysInMonth();
    int readCount = 0;
    Iterator iterator = monthRecords.entrySet().iterator();

    while(iterator.hasNext()) {
      if(((Boolean)((Entry)iterator.next()).getValue()).booleanValue()) {
        ++readCount;
      }
    }

    return (int)(readCount / daysInMonth * 100.0F);
  }

  public Observable observeDay(final RecordType type, IslamicCalendarManager date) {
    // The day is taken when this method is called, not when the Observable is subscribed.
    final int day = IslamicCalendarManager.copyOf(date).getDayOfMonth();
    return this.observeMonth(type, date).map(new Function<Map, Object>() {
      @Override
      public Object apply(Map dayRecords) throws Exception {
        Object record = dayRecords.get(day);
        // A day with no record emits an empty map for PRAYER and FALSE for other types, so
        // subscribers never receive null.
        if(record == null) {
          if(type == RecordType.PRAYER) {
            record = new HashMap();
          } else {
            record = Boolean.FALSE;
          }
        }
        return record;
      }
    });
  }

  public Observable observeMonth(final RecordType type, final IslamicCalendarManager date) {
    return Observable.create(new ObservableOnSubscribe() {
      @Override
      public void subscribe(ObservableEmitter emitter) throws Exception {
        Map monthRecords = PrayerRecordRepository.this.getMonthRecords(type, IslamicCalendarManager.copyOf(date));
        emitter.onNext(monthRecords);
        emitter.onComplete();
      }
    }).map(new Function<Map, Map>() {
      @Override
      public Map apply(Map monthRecords) throws Exception {
        return PrayerRecordRepository.this.keyByDay(monthRecords);
      }
    });
  }

  /**
   * Walks days 1 through getDaysInMonth, builds each day's date key and keeps only the keys that
   * have a record. The result is a new map, still keyed by date key.
   */
  public Map getMonthRecords(RecordType type, IslamicCalendarManager date) {
    IslamicCalendarManager month = IslamicCalendarManager.copyOf(date);
    int daysInMonth = month.getDaysInMonth();
    Map records = this.loadRecords(type);
    HashMap monthRecords = new HashMap();

    for(int day = 1; day <= daysInMonth; ++day) {
      month.set(5, day);
      String key = month.getDateKey();
      Object record = records.get(key);
      if(record != null) {
        monthRecords.put(key, record);
      }
    }

    return monthRecords;
  }

  /**
   * Emits a map whose keys are days back from today, 0 to 6, where 0 is today. Days with no record
   * are absent. Dates come from the device Calendar through fromCalendar.
   */
  public Observable observeLastWeek(final RecordType type) {
    return Observable.create(new ObservableOnSubscribe() {
      @Override
      public void subscribe(ObservableEmitter emitter) throws Exception {
        HashMap weekRecords = new HashMap();
        Map records = PrayerRecordRepository.this.loadRecords(type);

        for(int daysAgo = 0; daysAgo < 7; ++daysAgo) {
          Calendar calendar = Calendar.getInstance();
          calendar.add(Calendar.DATE, -daysAgo);
          Object record = records.get(IslamicCalendarManager.fromCalendar(calendar).getDateKey());
          if(record != null) {
            weekRecords.put(daysAgo, record);
          }
        }

        emitter.onNext(weekRecords);
        emitter.onComplete();
      }
    });
  }

  /**
   * Returns the cached map itself, so a caller that changes it changes what later reads and saves
   * see. Empty or missing JSON gives an empty map. Prayer keys are migrated only on this first
   * load.
   */
  public Map loadRecords(RecordType type) {
    Object records;
    if(!this.cache.containsKey(type)) {
      String json = AppSettings.getInstance().getTrackerRecord(type);
      records = new HashMap();
      if(!TextUtils.isEmpty(json)) {
        Gson gson = new Gson();
        if(type == RecordType.PRAYER) {
          // Prayer records nest a map under each date, so Gson needs the full parameterized type
          // to produce Integer keys and Boolean values.
          Type recordsType = TypeToken.getParameterized(Map.class, String.class, TypeToken.getParameterized(Map.class, Integer.class, Boolean.class).getType()).getType();
          records = (Map)gson.fromJson(json, recordsType);
        } else {
          records = (Map)gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, Boolean.class).getType());
        }
      }

      if(type == RecordType.PRAYER) {
        this.migrateDateKeys((Map)records);
      }

      this.cache.put(type, records);
    } else {
      records = (Map)this.cache.get(type);
    }

    return (Map)records;
  }

  /**
   * Serializes the whole cached map for the type, not only the changed days, and writes it to both
   * stores.
   */
  public final void saveToStore(RecordType type) {
    Gson gson = new Gson();
    String json = gson.toJson(this.loadRecords(type));
    AppSettings.getInstance().setTrackerRecord(type, json);
    UserDataStore.getInstance().saveRecord(type, json);
  }

  /**
   * Nothing is written until subscription. Then the value goes into the cached map under the day's
   * date key, the whole type is persisted, and the month holding that day is emitted keyed by day.
   */
  public Observable saveRecord(final RecordType type, final IslamicCalendarManager date, final Object value) {
    return Observable.create(new ObservableOnSubscribe() {
      @Override
      public void subscribe(ObservableEmitter emitter) throws Exception {
        IslamicCalendarManager day = IslamicCalendarManager.copyOf(date);
        PrayerRecordRepository.this.loadRecords(type).put(day.getDateKey(), value);
        PrayerRecordRepository.persistFor(PrayerRecordRepository.this, type);
        Map monthRecords = PrayerRecordRepository.this.getMonthRecords(type, day);
        emitter.onNext(monthRecords);
        emitter.onComplete();
      }
    }).map(new Function<Map, Map>() {
      @Override
      public Map apply(Map monthRecords) throws Exception {
        return PrayerRecordRepository.this.keyByDay(monthRecords);
      }
    });
  }

  /**
   * Each Integer key of dayValues is applied with set(5, key) to the copyOf result before its date
   * key is built, the same way getMonthRecords steps through days. The merged map is stored as in
   * saveToStore, and then date's month is emitted keyed by day.
   */
  public Observable saveRecords(final RecordType type, final IslamicCalendarManager date, final Map dayValues) {
    return Observable.create(new ObservableOnSubscribe() {
      @Override
      public void subscribe(ObservableEmitter emitter) throws Exception {
        Map records = PrayerRecordRepository.this.loadRecords(type);
        IslamicCalendarManager day = IslamicCalendarManager.copyOf(date);
        HashMap updates = new HashMap();
        Iterator iterator = dayValues.entrySet().iterator();

        while(iterator.hasNext()) {
          Entry entry = (Entry)iterator.next();
          day.set(5, ((Integer)entry.getKey()).intValue());
          String key = day.getDateKey();
          updates.put(key, entry.getValue());
        }

        records.putAll(updates);
        Gson gson = new Gson();
        String json = gson.toJson(records);
        AppSettings.getInstance().setTrackerRecord(type, json);
        UserDataStore.getInstance().saveRecord(type, json);
        Map monthRecords = PrayerRecordRepository.this.getMonthRecords(type, date);
        emitter.onNext(monthRecords);
        emitter.onComplete();
      }
    }).map(new Function<Map, Map>() {
      @Override
      public Map apply(Map monthRecords) throws Exception {
        return PrayerRecordRepository.this.keyByDay(monthRecords);
      }
    });
  }

  /**
   * The constant is also the key for the cache and for the tracker record in both stores.
   */
  public enum RecordType {
    PRAYER,
    FASTING,
    READING,
    TRAWEEH
  }
}
