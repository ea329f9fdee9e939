/*
 * Flattens a list of Quran groups into one RecyclerView list of header rows plus the item rows of
 * at most one expanded group. The rows list is the flattened view: rebuildRows regenerates it from
 * groups, while header clicks splice child rows in and out and report the exact ranges to
 * RecyclerView. selectedGroup holds the one expanded group, and groupHolders remembers the header
 * holder bound for each group so a previous header can be animated closed. Edit mode marks every
 * item of a group, and a marked item's icon removes it from the group and the repository, then
 * triggers a full rebuild.
 */
package com.dranonor.muslim.qibla.quran.myquran;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.Analytics;
import unnamed.TimeFormatter;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.QuranGroupModel;

public class MyQuranExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    /**
     * The caller's list of groups; item removal mutates the groups' item lists in place.
     */
    private final List<QuranGroupModel> groups;
    /**
     * Flattened rows that adapter positions index into; every header row is followed by its
     * children only while its group is selectedGroup.
     */
    private final List<ListRow> rows = new ArrayList<>();
    /**
     * Last header holder bound for each group; entries are overwritten on every bind and never
     * removed.
     */
    private final Map<QuranGroupModel, GroupViewHolder> groupHolders = new HashMap<>();
    /**
     * Medium-length date used for daily verses older than yesterday.
     */
    private DateFormat dateFormat;
    /**
     * Read once from AppConfigManager; it chooses Arabic or transliterated sura names and the
     * arrow's direction and rotation sign.
     */
    private boolean useLocalDigits;


    /**
     * The expanded group, or null while every group is collapsed.
     */
    private QuranGroupModel selectedGroup;

    public MyQuranExpandableAdapter(Context context, List<QuranGroupModel> groups) {
        this.context = context;
        this.groups = groups;
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        useLocalDigits = AppConfigManager.getInstance(context).isArabic();
        // selectedGroup is still null here, so only header rows are built.
        rebuildRows();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Group types double as header view types, so a group's type must be one of the four
        // header codes in ListRow or onCreateViewHolder inflates a child layout and the cast in
        // onBindViewHolder fails.
        ListRow row = rows.get(position);
        if (row.isGroup) {
            return groupViewType(row.group);
        } else {
            // MyQuranListItemModel does not override equals, so indexOf finds the item by
            // reference and returns its first occurrence.
            int itemIndex = row.group.getItems().indexOf(row.item);
            return childViewType(position, row.group, itemIndex);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListRow row = rows.get(position);
        if (row.isGroup) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            // Recorded so another group's click handler can later collapse this header's arrow and
            // action.
            groupHolders.put(row.group, groupHolder);
            bindGroup(groupHolder, position, row.group);
        } else {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            final QuranGroupModel group = row.group;
            int itemIndex = row.group.getItems().indexOf(row.item);
            // Type 201 groups get the daily-verse binding with no removal icon; all other groups
            // get the editable binding.
            if (childViewType(position, group, itemIndex) == ListRow.LIST_ITEM_TYPE) {
                bindEditableChild(childHolder, position, group, itemIndex);
            } else {
                bindDailyChild(childHolder, position, group, itemIndex);
            }
            final MyQuranListItemModel item = group.getItems().get(itemIndex);
            // Logs the click, then opens the sura screen at the item's verse.
            childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_quran_myquran_click")
                            .put("chapter", String.valueOf(item.getSura()))
                            .put("aya", item.getAya())
                            .put("type", group.getType())
                            .put("localTime", TimeFormatter.currentTime24h())
                            .send();
                    SuraActivity.launch(context, item.getSura(), item.getAya());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four header codes get the group layout; 100 and 101 get the chapter layout.
        if (isGroupViewType(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_myquran_common_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_myquran_chapter, parent, false);
            return new ChildViewHolder(view);
        }
    }

    private boolean isGroupViewType(int viewType) {
        return viewType == ListRow.TITLE_TYPE ||
                viewType == ListRow.TITLE_NO_DARK_TYPE ||
                viewType == ListRow.NOTE_TYPE ||
                viewType == ListRow.NOTE_DARK_TYPE;
    }

    private void bindGroup(final GroupViewHolder holder, final int position, final QuranGroupModel group) {
        holder.bind(group, useLocalDigits);
        // The chevron points left as drawn; the 180-degree turn makes it point right for
        // non-Arabic, so the holder's +90 or -90 expand rotation turns either one to point down.
        holder.arrowView.setImageResource(R.drawable.ic_chevron_left);
        if (!useLocalDigits) {
            holder.arrowView.setRotation(180);
        }
        // Only types 200 and 202 get an Edit/Done toggle, matching GroupViewHolder.isEditable.
        if (group.getType() == 202 || group.getType() == 200) {
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = group.isEditing();
                    // Items are marked with the new state before the flag flips; marked items show
                    // the removal icon instead of their number.
                    setGroupChecked(!checked, group);
                    group.setEditing(!checked);
                    if (group.isEditing()) {
                        holder.actionView.setText(R.string.comm_done);
                    } else {
                        holder.actionView.setText(R.string.quran_myquran_edit);
                    }
                    // position is the value captured at bind time; it goes stale if rows above
                    // this group are later removed without rebinding, so look the group up.
                    int groupPosition = findGroupIndex(group);
                    if (groupPosition < 0) {
                        groupPosition = position;
                    }
                    // Rebinds just this group's child rows so they switch between number and
                    // removal icon.
                    notifyItemRangeChanged(groupPosition + 1, group.getItemCount());
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old group's children are removed first because, if it sits above this
                // header, that shifts this group's position. Example: A at row 0 expanded with 3
                // children, B at row 4; clicking B clears rows 1 to 3, findGroupIndex then returns
                // 1 and B's children go in from row 2.
                if (selectedGroup != null && selectedGroup != group) {
                    GroupViewHolder oldGroupHolder = groupHolders.get(selectedGroup);
                    if (oldGroupHolder != null) {
                        oldGroupHolder.collapse();
                    }
                    int index = findGroupIndex(selectedGroup);
                    if (index >= 0) {
                        int numberOfChildren = selectedGroup.getItemCount();
                        // Clearing the subList removes those rows from rows itself, keeping rows
                        // in step with the removed range that is notified next.
                        rows.subList(index + 1, index + 1 + numberOfChildren).clear();
                        notifyItemRangeRemoved(index + 1, numberOfChildren);
                    }
                }
                // The bound position is stale once rows above this group have been removed
                int groupPosition = findGroupIndex(group);
                if (groupPosition < 0) {
                    groupPosition = position;
                }
                if (selectedGroup == group) {
                    // Collapse group
                    holder.collapse();
                    selectedGroup = null;
                    // The current item count matches the inserted child rows because every item
                    // removal rebuilds rows from the groups.
                    int numberOfChildren = group.getItemCount();
                    rows.subList(groupPosition + 1, groupPosition + 1 + numberOfChildren).clear();
                    notifyItemRangeRemoved(groupPosition + 1, numberOfChildren);
                } else {
                    // Expand group
                    holder.expand();
                    selectedGroup = group;
                    // Child rows are built from the group's current items, so the inserted count
                    // equals children.size().
                    List<ListRow> children = buildChildRows(selectedGroup);
                    rows.addAll(groupPosition + 1, children);
                    notifyItemRangeInserted(groupPosition + 1, children.size());
                    Analytics.getInstance().event("e_quran_myquran_group_click")
                            .put("type", group.getType())
                            .put("localTime", TimeFormatter.currentTime24h())
                            .send();
                }
            }
        });
    }

    private void bindEditableChild(ChildViewHolder holder, int position, final QuranGroupModel group, int itemIndex) {
        final MyQuranListItemModel item = group.getItems().get(itemIndex);
        // A marked item hides its number and shows the removal icon in the same slot.
        holder.iconLayout.setVisibility(item.isMarked() ? View.VISIBLE : View.INVISIBLE);
        holder.suraNumberView.setVisibility(item.isMarked() ? View.INVISIBLE : View.VISIBLE);
        // Numbers are 1-based within the group, localized by QuranDataManager.
        holder.suraNumberView.setText(QuranDataManager.localizeNumber(context, itemIndex + 1));
        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the in-memory group first, then from the store matching the group
                // type: remove for 200, removeNote for 202.
                group.getItems().remove(item);
                if (group.getType() == 200) {
                    QuranActionRepository.remove(item.toActionModel());
                } else if (group.getType() == 202) {
                    QuranActionRepository.removeNote(item.toActionModel());
                }
                // An emptied group leaves edit mode and hides its action on the header bound for
                // it.
                if (group.getItems().size() == 0) {
                    group.setEditing(false);
                    GroupViewHolder holder = groupHolders.get(group);
                    if (holder != null) {
                        holder.actionView.setVisibility(View.GONE);
                    }
                }
                // A full rebuild follows because positions after the removed row shift;
                // selectedGroup is unchanged, so the group stays expanded with one fewer child.
                rebuildRows();
                notifyDataSetChanged();
            }
        });

        holder.titleView.setText(item.getName(context, useLocalDigits));
        holder.subtitleView.setText(context.getResources().getString(R.string.quran_verse_with_num, String.valueOf(item.getAya())));
        holder.suraNameArabicImage.setImageResource(QuranDataManager.getSuraIconId(context, item.getSura()));
    }

    private void bindDailyChild(ChildViewHolder holder, int position, QuranGroupModel group, int itemIndex) {
        MyQuranListItemModel item = group.getItems().get(itemIndex);
        holder.iconLayout.setVisibility(View.INVISIBLE);
        holder.suraNumberView.setVisibility(View.VISIBLE);
        holder.suraNumberView.setText(QuranDataManager.localizeNumber(context, itemIndex + 1));
        holder.titleView.setText(item.getRowTitle(context, useLocalDigits));
        holder.subtitleView.setText(item.getReference(context, useLocalDigits));
        // Daily rows require getDailyVerse() to be non-null. Adding one day tests for yesterday: a
        // verse dated yesterday at 10:00 plus 24 hours lands on today, so it reads "yesterday";
        // older dates fall through to dateFormat.
        if (DateUtils.isToday(item.getDailyVerse().getDate().getTime())) {
            holder.accessoryTextView.setText(R.string.comm_today);
        } else if (DateUtils.isToday(item.getDailyVerse().getDate().getTime() + DateUtils.DAY_IN_MILLIS)) {
            holder.accessoryTextView.setText(R.string.comm_yesterday);
        } else {
            holder.accessoryTextView.setText(dateFormat.format(item.getDailyVerse().getDate()));
        }
    }

    private void rebuildRows() {
        rows.clear();
        for (QuranGroupModel group : groups) {
            ListRow groupRow = new ListRow();
            groupRow.isGroup = true;
            groupRow.group = group;
            rows.add(groupRow);
            // Only the expanded group contributes child rows, so a rebuild keeps the current
            // expansion.
            if (group == selectedGroup) {
                rows.addAll(buildChildRows(group));
            }
        }
    }

    /**
     * Linear scan matching header rows by reference; returns -1 when the group has no header row.
     */
    private int findGroupIndex(QuranGroupModel group) {
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = rows.get(i);
            if (row.isGroup && row.group == group) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A group whose items list is null yields no child rows.
     */
    private List<ListRow> buildChildRows(QuranGroupModel group) {
        List<ListRow> rows = new ArrayList<>();
        List<MyQuranListItemModel> list = group.getItems();
        if (list != null) {
            for (MyQuranListItemModel item : list) {
                ListRow row = new ListRow();
                row.isGroup = false;
                row.group = group;
                row.item = item;
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The result depends only on the group type: 201 gives the small item type, anything else the
     * editable item type.
     */
    private int childViewType(int position, QuranGroupModel group, int itemIndex) {
        if (group.getType() == 201) {
            return ListRow.SMALL_LIST_ITEM_TYPE;
        }
        return ListRow.LIST_ITEM_TYPE;
    }

    private int groupViewType(QuranGroupModel group) {
        return group.getType();
    }

    /**
     * Sets the marked flag on every item of the group; an empty group is left as is.
     */
    public void setGroupChecked(boolean checked, QuranGroupModel group) {
        List<MyQuranListItemModel> list = group.getItems();
        if (group.getItemCount() != 0) {
            for (MyQuranListItemModel item : list) {
                item.setMarked(checked);
            }
        }
    }

    /**
     * Header holder that keeps its bound group and digit choice so collapse and expand can pick
     * the rotation direction and decide whether to fade the action.
     */
    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        View divider;

        boolean useLocalDigits;
        TextView titleView;
        TextView actionView;
        ImageView arrowView;
        QuranGroupModel group;

        public GroupViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.tv_name);
            actionView = itemView.findViewById(R.id.action);
            arrowView = itemView.findViewById(R.id.accessory);
            divider = itemView.findViewById(R.id.divider);
        }

        /**
         * Rotates the arrow back to rest and, for editable groups, fades the Edit/Done action out.
         */
        public void collapse() {
            rotateArrowClose();
            if (isEditable()) {
                fadeOutAction();
            }
        }

        /**
         * Rotates the arrow to its open angle and, for editable groups, fades the action in.
         */
        public void expand() {
            rotateArrowOpen();
            if (isEditable()) {
                fadeInAction();
            }
        }


        void rotateArrowClose() {
            Animation animation;
            if (useLocalDigits) {
                // Starts from the open angle and returns to 0; fillAfter keeps the arrow at the
                // end angle after the 300 ms run.
                animation = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setDuration(300);
            animation.setFillAfter(true);
            arrowView.startAnimation(animation);
        }

        void rotateArrowOpen() {
            Animation animation;
            if (useLocalDigits) {
                // Arabic layouts rotate counter-clockwise (-90) because their chevron points left;
                // the others rotate clockwise (+90).
                animation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setDuration(300);
            animation.setFillAfter(true);
            arrowView.startAnimation(animation);
        }

        void fadeOutAction() {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The action becomes INVISIBLE once the 200 ms fade ends, so it keeps its
                    // space but can no longer be seen.
                    actionView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            actionView.startAnimation(animation);
        }

        void fadeInAction() {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Made visible before the fade starts, otherwise a view left INVISIBLE by
            // fadeOutAction would not show the fade-in.
            actionView.setVisibility(View.VISIBLE);
            actionView.startAnimation(animation);
        }

        boolean isEditable() {
            // Editable means type 200 or 202 with at least one item, the same types that get the
            // action click handler.
            return (group.getType() == 200 ||
                    group.getType() == 202) &&
                    group.getItemCount() > 0;
        }

        void bind(QuranGroupModel group, boolean useLocalDigits) {
            this.useLocalDigits = useLocalDigits;
            this.group = group;

            this.titleView.setText(group.getTitle());

            // While editing, the action reads Done and is hidden if the group is empty; outside
            // editing only the text is reset and visibility is left as it was.
            if (this.group.isEditing()) {
                this.actionView.setText(R.string.comm_done);
                this.actionView.setVisibility(this.group.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            } else {
                this.actionView.setText(R.string.quran_myquran_edit);
            }
        }
    }

    private static class ChildViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout listItem;
        TextView removeText;
        View background;
        ImageView deleteIcon;
        FrameLayout iconLayout;
        TextView suraNumberView;
        TextView titleView;
        TextView subtitleView;
        TextView accessoryTextView;
        ImageView suraNameArabicImage;
        View divider;

        public ChildViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            removeText = itemView.findViewById(R.id.removeText);
            background = itemView.findViewById(R.id.background);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            iconLayout = itemView.findViewById(R.id.iconLayout);
            suraNumberView = itemView.findViewById(R.id.tvSuraNumber);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            accessoryTextView = itemView.findViewById(R.id.accessoryText);
            suraNameArabicImage = itemView.findViewById(R.id.suraNameArabicImageView);
            divider = itemView.findViewById(R.id.divider);
            listItem = itemView.findViewById(R.id.listItem);
        }
    }

    /**
     * One flattened row: a header when isGroup is true, with item left null, or a child carrying
     * its group and item.
     */
    private static class ListRow {
        /**
         * Header codes equal group type values, and the child codes 100 and 101 are kept apart
         * from them so view types never collide.
         */
        static final int TITLE_TYPE = 200;
        static final int TITLE_NO_DARK_TYPE = 202;
        static final int LIST_ITEM_TYPE = 100;
        static final int SMALL_LIST_ITEM_TYPE = 101;
        static final int NOTE_TYPE = 201;
        static final int NOTE_DARK_TYPE = 203;

        boolean isGroup;
        QuranGroupModel group;
        MyQuranListItemModel item;
    }
}
