/*
 * Marks the days of a month calendar with prayer and tracker records. dayRecords maps a day number
 * to that day's prayer map. The entry count of that map sets the day text color and the shaded
 * mark behind the day. typeRecords maps each RecordType to a day-to-flag map, which shows or hides
 * the fasting, reading and taraweeh dots. Both are filled through setDayRecords and putTypeRecords
 * and are read on every bind.
 */
package com.dranonor.muslim.qibla.pray.record;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.calendar.base.BaseCalendarAdapter;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository.RecordType;

import java.util.HashMap;
import java.util.Map;

import unnamed.DimensionUtils;

public class PrayerRecordCalendarAdapter extends BaseCalendarAdapter {
  public Map dayRecords;
  public Map typeRecords = new HashMap();

  public PrayerRecordCalendarAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindItemView(ItemViewHolder holder, int day, boolean selected, boolean isToday) {
    int visible = 0;
    ConstraintLayout.LayoutParams layoutParams;
    int recordCount;
    int visibility;
    GradientDrawable markDrawable;
    // With no dayRecords, the mark is hidden (4 is INVISIBLE, so it keeps its space) and the day
    // text color is not set.
    if(this.dayRecords != null) {
      Map prayerRecords = (Map)this.dayRecords.get(day);
      if(prayerRecords == null) {
        recordCount = 0;
      } else {
        // Counts every entry in the day's prayer map, whether its flag is true or false.
        recordCount = prayerRecords.size();
      }

      // The selected color takes precedence over the marked color.
      if(selected) {
        holder.dayText.setTextColor(this.selectedTextColor);
      } else {
        holder.dayText.setTextColor(recordCount > 0?this.markedTextColor:this.defaultTextColor);
      }

      if(recordCount == 0) {
        holder.markContainer.setVisibility(4);
      } else {
        layoutParams = (ConstraintLayout.LayoutParams)holder.markContainer.getLayoutParams();
        // Builds a fresh drawable whose color depends on the count, so days with different counts
        // are shaded differently.
        markDrawable = createMarkDrawable(this.context, recordCount);
        holder.markContainer.setBackground(markDrawable);
        holder.markContainer.setVisibility(0);
        holder.markContainer.setLayoutParams(layoutParams);
      }
    } else {
      holder.markContainer.setVisibility(4);
    }

    // This cast holds because createViewHolder here builds only this holder type.
    CalendarRecordItemViewHolder recordHolder = (CalendarRecordItemViewHolder)holder;
    // All three dots are hidden (8 is GONE) before any is shown. A type with no map therefore
    // stays hidden, and a dot left from an earlier bind is cleared.
    recordHolder.readingMark.setVisibility(8);
    recordHolder.fastingMark.setVisibility(8);
    recordHolder.traweehMark.setVisibility(8);
    Map records = (Map)this.typeRecords.get(RecordType.FASTING);
    Boolean marked;
    // A day missing from a type's map counts as false.
    if(records != null) {
      marked = (Boolean)records.get(day);
      if(marked == null) {
        marked = Boolean.valueOf(false);
      }

      View fastingMark = recordHolder.fastingMark;
      if(marked.booleanValue()) {
        visibility = 0;
      } else {
        visibility = 8;
      }

      fastingMark.setVisibility(visibility);
    }

    records = (Map)this.typeRecords.get(RecordType.READING);
    if(records != null) {
      marked = (Boolean)records.get(day);
      if(marked == null) {
        marked = Boolean.valueOf(false);
      }

      recordHolder.readingMark.setVisibility(marked.booleanValue()?0:8);
    }

    records = (Map)this.typeRecords.get(RecordType.TRAWEEH);
    if(records != null) {
      marked = (Boolean)records.get(day);
      if(marked == null) {
        marked = Boolean.valueOf(false);
      }

      View traweehMark = recordHolder.traweehMark;
      if(marked.booleanValue()) {
        visibility = visible;
      } else {
        visibility = 8;
      }

      traweehMark.setVisibility(visibility);
    }

  }

  /**
   * Draws a rectangle (shape 0) with a 3dp corner radius. A count of 0 gives transparent, 1 to 4
   * give the first decorate color and exactly 5 gives the third. No other count sets a color.
   */
  public static GradientDrawable createMarkDrawable(Context context, int recordCount) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(0);
    Resources resources = context.getResources();
    switch(recordCount) {
    case 0:
      drawable.setColor(resources.getColor(R.color.transparent));
      break;
    case 1:
    case 2:
    case 3:
    case 4:
      drawable.setColor(resources.getColor(R.color.prayer_record_decorate_1));
      break;
    case 5:
      drawable.setColor(resources.getColor(R.color.prayer_record_decorate_3));
    }

    drawable.setCornerRadius(DimensionUtils.getDimenPx(context, R.dimen.dp_3));
    return drawable;
  }

  @Override
  public int getLayoutRes(int viewType) {
    // Every cell uses this one layout, whatever the viewType.
    return R.layout.prayer_record_calendar_item2;
  }

  public void setDayRecords(Map dayRecords) {
    this.dayRecords = dayRecords;
  }

  public void putTypeRecords(RecordType type, Map records) {
    this.typeRecords.put(type, records);
  }

  @Override
  public ItemViewHolder createViewHolder(View view, int viewType) {
    return new CalendarRecordItemViewHolder(view);
  }

  public static class CalendarRecordItemViewHolder extends ItemViewHolder {
    public View readingMark;
    public View fastingMark;
    public View traweehMark;

    public CalendarRecordItemViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.fastingMark = view.findViewById(R.id.markFasting);
      this.readingMark = view.findViewById(R.id.markReading);
      this.traweehMark = view.findViewById(R.id.markTraweeh);
    }
  }
}
