package com.dranonor.muslim.qibla.db.model;

/**
 * greenDAO entity of the user's notification record table, which the duas DB schema creates. No
 * code in the tree reads or writes it, so it holds only its key.
 */
public class UserNotifyRecordDBModel {
    private Long id;

    public UserNotifyRecordDBModel() {
    }

    /**
     * Builds the entity from a row's key; the no-argument constructor leaves the key null.
     */
    public UserNotifyRecordDBModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
