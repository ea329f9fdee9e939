/*
 * Builds a tracker list whose rows are described by a list of ItemType values. Each row's ItemType
 * ordinal is its view type, and that value picks the layout, the view holder and the bind method.
 * Prayer rows read a PrayerType from items at the adapter position minus headerCount. Fasting,
 * Quran-reading and taraweeh rows read their flags from recordStates. Callers fill the maps and
 * flags through the setters. Binds read them as they stand, so a change shows only when the row is
 * bound again.
 */
package com.dranonor.muslim.qibla.pray.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository.RecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.PrayerNames;
import unnamed.PrayerType;

public class PrayerRecordAdapter extends BaseRecycleViewAdapter<PrayerRecordAdapter.ItemType,
    BaseViewHolder> {
  /**
   * Maps a prayer id to its selected flag. While this is null or empty, no prayer row is shown
   * selected.
   */
  public Map statesByKey;
  /**
   * While this is false, every tracker row is bound disabled and unselected, whatever recordStates
   * holds.
   */
  public boolean trackingEnabled;
  public boolean showQuranCount;
  /**
   * Starts at 1, and the constructor adds one for each type before PrayerTitle, so it ends as the
   * PrayerTitle index plus one. For example, [FastingTitle, Fasting, PrayerTitle, Prayer, ...]
   * gives 1+2 = 3, and the Prayer row at position 3 reads items index 0. Without a PrayerTitle it
   * ends as the list size plus one.
   */
  public int headerCount = 1;
  /**
   * Holds one flag per RecordType for the tracker rows. A type that was never put reads as false.
   */
  public final Map recordStates = new HashMap();
  public List items;
  /**
   * Maps a PrayerType to whether its row is enabled. While this is null, every prayer row is
   * disabled.
   */
  public Map itemStates;

  public PrayerRecordAdapter(Context context, List items, List itemTypes,
      BaseRecycleViewAdapter.OnItemClickListener listener) {
    super(context, itemTypes, listener);
    this.items = items;
    // Counts the rows up to and including the prayer title.
    if(itemTypes != null) {
      Iterator iterator = itemTypes.iterator();

      while(iterator.hasNext()) {
        PrayerRecordAdapter.ItemType itemType = (PrayerRecordAdapter.ItemType)iterator.next();
        if(itemType == PrayerRecordAdapter.ItemType.PrayerTitle) {
          break;
        }

        ++this.headerCount;
      }
    }


  }

  /**
   * Looks the prayer up by getId(). A null map, an empty map and a missing id all give false.
   */
  public final boolean isSelected(PrayerType prayer) {
    if(this.statesByKey != null && this.statesByKey.size() != 0) {
      Boolean selected = (Boolean)this.statesByKey.get(prayer.getId());
      return selected == null?false:selected.booleanValue();
    } else {
      return false;
    }
  }

  public void putRecordState(RecordType type, boolean state) {
    this.recordStates.put(type, Boolean.valueOf(state));
  }

  public void setTrackingEnabled(boolean trackingEnabled) {
    this.trackingEnabled = trackingEnabled;
  }

  public void setShowQuranCount(boolean showQuranCount) {
    this.showQuranCount = showQuranCount;
  }

  public void setStatesByKey(Map statesByKey) {
    this.statesByKey = statesByKey;
  }

  public void setItemStates(Map itemStates) {
    this.itemStates = itemStates;
  }

  /**
   * Fasting, Quran-reading and taraweeh rows share one layout, and their holders differ only in
   * which views they look up in it. A view type outside every branch gives 0.
   */
  @Override
  public int getLayoutId(int viewType) {
    if(this.isTitleType(viewType)) {
      return R.layout.item_tracker_title;
    } else if(this.isPrayerType(viewType)) {
      return R.layout.prayer_record_item;
    } else if(viewType == ItemType.Fasting.ordinal()) {
      return R.layout.item_tracker_fasting;
    } else if(viewType == ItemType.QuranTracker.ordinal()) {
      return R.layout.item_tracker_fasting;
    } else {
      return viewType == ItemType.Taraweeh.ordinal()?R.layout.item_tracker_fasting:0;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The row's ItemType ordinal is the view type. Every method here compares against ordinal(),
    // so these values stay consistent with one another.
    return ((ItemType)this.getItem(position)).ordinal();
  }

  /**
   * Reads the row's state only from recordStates under FASTING. With tracking off, the row is
   * forced disabled and unselected.
   */
  public final void bindFasting(FastingViewHolder holder, int position) {
    Boolean fasting = (Boolean)this.recordStates.get(RecordType.FASTING);
    if(fasting == null) {
      fasting = Boolean.FALSE;
    }
    holder.titleView.setText(R.string.AreYouFastingToday);
    if(this.trackingEnabled) {
      holder.itemView.setEnabled(true);
      holder.itemView.setSelected(fasting);
    } else {
      holder.itemView.setEnabled(false);
      holder.itemView.setSelected(false);
    }

  }

  /**
   * Here position is already an index into items, because onBindItem subtracts headerCount. The
   * row is enabled only when itemStates maps this prayer to true, and only then does selection
   * follow isSelected.
   */
  public final void bindPrayer(PrayerViewHolder holder, int position) {
    PrayerType prayer = (PrayerType)this.items.get(position);
    String name = PrayerNames.getName(prayer);
    holder.nameView.setText(name);
    if(this.itemStates != null && ((Boolean)this.itemStates.get(prayer)).booleanValue()) {
      holder.itemView.setEnabled(true);
      holder.itemView.setSelected(this.isSelected(prayer));
    } else {
      holder.itemView.setEnabled(false);
      holder.itemView.setSelected(false);
    }

  }

  public final void bindQuranTracker(QuranTrackerViewHolder holder, int position) {
    Boolean reading = (Boolean)this.recordStates.get(RecordType.READING);
    if(reading == null) {
      reading = Boolean.FALSE;
    }
    // Shows the subtitle (0 is VISIBLE) when showQuranCount is set. Otherwise the subtitle is
    // removed from layout (8 is GONE).
    if(this.showQuranCount) {
      holder.subtitleView.setText(R.string.quran_read_count);
      holder.subtitleView.setVisibility(0);
    } else {
      holder.subtitleView.setVisibility(8);
    }

    holder.titleView.setText(R.string.quranReadingTitle);
    if(this.trackingEnabled) {
      holder.itemView.setEnabled(true);
      holder.itemView.setSelected(reading);
    } else {
      holder.itemView.setEnabled(false);
      holder.itemView.setSelected(false);
    }

  }

  public final void bindTaraweeh(TaraweehViewHolder holder, int position) {
    Boolean taraweeh = (Boolean)this.recordStates.get(RecordType.TRAWEEH);
    if(taraweeh == null) {
      taraweeh = Boolean.FALSE;
    }
    holder.titleView.setText(R.string.traweeh);
    if(this.trackingEnabled) {
      holder.itemView.setEnabled(true);
      holder.itemView.setSelected(taraweeh);
    } else {
      holder.itemView.setEnabled(false);
      holder.itemView.setSelected(false);
    }

  }

  /**
   * Tests view types in the same groups as getLayoutId, so each holder gets the layout whose ids
   * it looks up. A type that matches no group gives null.
   */
  @Override
  public BaseViewHolder createHolder(View view, int viewType) {
    return (BaseViewHolder)(this.isPrayerType(viewType)?new PrayerViewHolder(view):(viewType == ItemType.Fasting.ordinal()?new FastingViewHolder(view):(viewType == ItemType.Taraweeh.ordinal()?new TaraweehViewHolder(view):(viewType == ItemType.QuranTracker.ordinal()?new QuranTrackerViewHolder(view):(this.isTitleType(viewType)?new TitleViewHolder(view):null)))));
  }

  /**
   * Rows before the first prayer row. Not BaseRecycleViewAdapter.getHeaderCount: these rows are
   * items of this adapter (itemTypes), not extra header slots, so adapter positions stay item
   * positions.
   */
  public int getPrayerHeaderCount() {
    return this.headerCount;
  }

  /**
   * Returns true for the three title rows and the three tracker rows, and false for the
   * prayer-group rows.
   */
  public boolean isHeaderOrTracker(int position) {
    int viewType = this.getItemViewType(position);
    return this.isTitleType(viewType) || viewType == ItemType.QuranTracker.ordinal() || viewType == ItemType.Fasting.ordinal() || viewType == ItemType.Taraweeh.ordinal();
  }

  public final boolean isTitleType(int viewType) {
    return viewType == ItemType.PrayerTitle.ordinal() || viewType == ItemType.RamadanTitle.ordinal() || viewType == ItemType.FastingTitle.ordinal();
  }

  public final boolean isPrayerType(int viewType) {
    return viewType == ItemType.All.ordinal() || viewType == ItemType.Prayer.ordinal() || viewType == ItemType.Tahjud.ordinal();
  }

  /**
   * Only Prayer rows are shifted by headerCount before binding. Tracker rows get the raw adapter
   * position. The prayer title text comes from resources, while the other two titles are fixed
   * strings.
   */
  @Override
  public void onBindItem(BaseViewHolder holder, int position, int viewType) {
    if(viewType == ItemType.Prayer.ordinal()) {
      this.bindPrayer((PrayerViewHolder)holder, position - this.headerCount);
    } else if(viewType == ItemType.QuranTracker.ordinal()) {
      this.bindQuranTracker((QuranTrackerViewHolder)holder, position);
    } else if(viewType == ItemType.Fasting.ordinal()) {
      this.bindFasting((FastingViewHolder)holder, position);
    } else if(viewType == ItemType.Taraweeh.ordinal()) {
      this.bindTaraweeh((TaraweehViewHolder)holder, position);
    } else if(this.isTitleType(viewType)) {
      TitleViewHolder titleHolder = (TitleViewHolder)holder;
      if(viewType == ItemType.PrayerTitle.ordinal()) {
        titleHolder.titleView.setText(R.string.title_prayer_tracker);
      } else if(viewType == ItemType.RamadanTitle.ordinal()) {
        titleHolder.titleView.setText("Ramadan Tracker");
      } else if(viewType == ItemType.FastingTitle.ordinal()) {
        titleHolder.titleView.setText("Fasting Tracker");
      }
    }

  }

  /**
   * Holds the views of a prayer row. bindPrayer sets nameView and the itemView's enabled and
   * selected state.
   */
  public static class PrayerViewHolder extends BaseViewHolder {
    public TextView nameView;
    public ImageView checkView;

    public PrayerViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.nameView = (TextView)view.findViewById(R.id.tvPrayerName);
      this.checkView = (ImageView)view.findViewById(R.id.ivCheck);
    }
  }

  /**
   * Looks up tvSubTitle in addition to the title and check views, so that bindQuranTracker can
   * show or hide the subtitle.
   */
  public static class QuranTrackerViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView checkView;
    public TextView subtitleView;

    public QuranTrackerViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(R.id.tvTitle);
      this.checkView = (ImageView)view.findViewById(R.id.ivCheck);
      this.subtitleView = (TextView)view.findViewById(R.id.tvSubTitle);
    }
  }

  public static class TitleViewHolder extends BaseViewHolder {
    public TextView titleView;

    public TitleViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(R.id.tvTitle);
    }
  }

  public static class FastingViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView checkView;

    public FastingViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(R.id.tvTitle);
      this.checkView = (ImageView)view.findViewById(R.id.ivCheck);
    }
  }

  /**
   * The ordinals serve as the view type ids throughout the adapter.
   */
  public enum ItemType {
    PrayerTitle,
    Prayer,
    All,
    RamadanTitle,
    Taraweeh,
    Tahjud,
    FastingTitle,
    Fasting,
    QuranTracker
  }

  public static class TaraweehViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView checkView;

    public TaraweehViewHolder(View view) {
      super(view);
      this.bindViews(view);
    }

    private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(R.id.tvTitle);
      this.checkView = (ImageView)view.findViewById(R.id.ivCheck);
    }
  }
}
