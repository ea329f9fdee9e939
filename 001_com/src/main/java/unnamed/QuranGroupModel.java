package unnamed;

import com.dranonor.muslim.qibla.quran.myquran.MyQuranListItemModel;

import java.util.List;

/**
 * One group of the My Quran list: its title, its type (200 favourites, 201 daily verses, 202 remarks,
 * 203 recently read), its rows, and whether the list shows it in edit mode.
 */
public class QuranGroupModel {
    private final String title;
    private final int type;
    private final List<MyQuranListItemModel> items;
    /**
     * This is the only field that changes after construction. Title, type and items stay as built.
     */
    private boolean editing;

    public QuranGroupModel(String title, int type, List<MyQuranListItemModel> items) {
        this.title = title;
        this.type = type;
        // The list is kept as given, not copied, so later changes the caller makes to it show
        // here.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<MyQuranListItemModel> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null list counts as a group with no rows.
        return items == null ? 0 : items.size();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
