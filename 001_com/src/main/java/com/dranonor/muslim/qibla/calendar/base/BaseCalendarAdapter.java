package com.dranonor.muslim.qibla.calendar.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.muslim.prayertimes.qibla.app.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month grid of a Hijri month for a 7-column GridLayoutManager: a row of weekday names (Sunday
 * first), empty cells up to the weekday of the 1st, then one cell per day. The day cells come from
 * getLayoutRes/createViewHolder and are drawn by bindItemView, which subclasses override to mark
 * days; by default today is marked. A tap on a day goes to the OnDayClickListener.
 */
public class BaseCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;

    public interface OnDayClickListener {
        void onDayClick(int day);
    }

    public final Context context;
    public int selectedTextColor;
    public int markedTextColor;
    public int defaultTextColor;

    /** Empty cells before the 1st. */
    public int offset;
    public int daysInMonth;
    public int selectedDay;
    /** Today's day in this month, or 0 when today lies in another month. */
    public int today;
    public OnDayClickListener dayClickListener;

    /**
     * Indexed by DAY_OF_WEEK, 1 to 7, in the default locale at construction time.
     */
    public final String[] weekdays = new DateFormatSymbols().getShortWeekdays();

    public BaseCalendarAdapter(Context context) {
        this.context = context;
        selectedTextColor = context.getResources().getColor(R.color.islamic_calendar_text_select);
        markedTextColor = context.getResources().getColor(R.color.islamic_calendar_text_data);
        defaultTextColor = context.getResources().getColor(R.color.islamic_calendar_text_normal);
    }

    /**
     * @param firstDay the Gregorian day of the month's 1st
     */
    public void setMonth(Calendar firstDay, int daysInMonth, int selectedDay, int today) {
        // Gives 0 for a Sunday 1st and 6 for a Saturday, since DAY_OF_WEEK runs from 1 (Sunday) to
        // 7.
        this.offset = firstDay.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        this.daysInMonth = daysInMonth;
        this.selectedDay = selectedDay;
        this.today = today;
        // The whole grid is redrawn, because the blank count and the item count change with the
        // month.
        notifyDataSetChanged();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Seven header cells, then the blanks, then the days. For example, a Monday 1st of a
        // 30-day month gives 7 + 1 + 30 = 38.
        return 7 + offset + daysInMonth;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 6 always form the weekday header row.
        return position < 7 ? TYPE_WEEK : TYPE_DAY;
    }

    public int getLayoutRes(int viewType) {
        return R.layout.calendar_day_item;
    }

    public ItemViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_WEEK) {
            return new WeekViewHolder(inflater.inflate(R.layout.prayer_record_calendar_week_item, parent, false));
        }
        // Whatever layout a subclass gives must contain tvCalendarDay and calendarMark.
        // ItemViewHolder looks both up, and bindItemView uses both.
        return createViewHolder(inflater.inflate(getLayoutRes(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WeekViewHolder) {
            // DAY_OF_WEEK values start at 1 with Sunday.
            ((WeekViewHolder) holder).weekText.setText(weekdays[Calendar.SUNDAY + position]);
            return;
        }
        // Cells before the 1st become invisible blanks with no click handler. Both are reset
        // because holders are recycled.
        int cell = position - 7 - offset;
        if (cell < 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        final int day = cell + 1;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Made visible again because a recycled holder may have been a blank.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setSelected(day == selectedDay);
        itemHolder.dayText.setText(String.valueOf(day));
        // day is captured at each bind, so a recycled view reports the day it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (dayClickListener != null) {
                dayClickListener.onDayClick(day);
            }
        });
        bindItemView(itemHolder, day, day == selectedDay, day == today);
    }

    /**
     * Colours the day and marks today.
     */
    public void bindItemView(ItemViewHolder holder, int day, boolean selected, boolean isToday) {
        // The selection colour wins over today's colour when both apply.
        holder.dayText.setTextColor(selected ? selectedTextColor : isToday ? markedTextColor : defaultTextColor);
        holder.markContainer.setVisibility(isToday ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public View markContainer;

        public ItemViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tvCalendarDay);
            markContainer = view.findViewById(R.id.calendarMark);
        }
    }

    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        public TextView weekText;

        public WeekViewHolder(View view) {
            super(view);
            weekText = view.findViewById(R.id.tvCalendarDay);
        }
    }
}
