/*
 * Room data access for OldCookId rows, each pairing a cookId with a sequenceNumber, used to look
 * up a cook and check a sequence against the stored one.
 */
package com.alnero.meater_app.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import model.OldCookId;

@Dao
public interface OldCookIdDao {

    @Query("SELECT * FROM OldCookId")
    List<OldCookId> getAllOldCookIds();

    /**
     * Matches only if the stored sequence is at most the given one: a stored 5 matches a query of
     * 7 but not 3.
     */
    @Query("SELECT * FROM OldCookId WHERE cookId = :cookId AND sequenceNumber <= :sequenceNumber")
    OldCookId findOneWithIdAndSeq(long cookId, int sequenceNumber);

    @Query("SELECT * FROM OldCookId WHERE cookId = :cookId")
    OldCookId findOne(long cookId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OldCookId oldCookId);

    @Delete
    void delete(OldCookId oldCookId);

    @Query("DELETE FROM OldCookId")
    void deleteAll();

}
