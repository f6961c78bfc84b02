/*
 * Stores, for each cook id already used, the highest setup sequence number seen, as one Room row
 * keyed by the cook id.
 */
package model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A cook id already used, with the highest setup sequence number seen for it, so that a cook
 * that has ended is not started again when an old setup for it arrives.
 */
@Entity(tableName = "OldCookId")
public class OldCookId {
    @PrimaryKey
    public long cookId;
    /**
     * The highest setup sequence number seen for this cook id.
     */
    public int sequenceNumber;

    public void setCookId(long cookId) {
        this.cookId = cookId;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
