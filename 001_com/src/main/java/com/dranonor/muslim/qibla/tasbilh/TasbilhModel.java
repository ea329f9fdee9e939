package com.dranonor.muslim.qibla.tasbilh;

/**
 * One tasbih (dhikr) in the user's list: its id, its text and how many times it was counted. The
 * list is stored as Gson JSON in AppSettings, which finds an entry again by its id (equals).
 */
public class TasbilhModel {

    public long id;
    public String name;
    /**
     * The count starts at 0 for a new entry, including the three seeded defaults.
     */
    public int count;

    public TasbilhModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Equality and the hash use only the id. Two entries with the same id but a different name or
     * count are equal, so list lookups and removals find them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TasbilhModel)) return false;
        return id == ((TasbilhModel) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
