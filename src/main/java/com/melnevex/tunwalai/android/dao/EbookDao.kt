/*
 * Room access for draft ebook content in ebook_content. A single row is read by its id, and a list
 * by idRef, ordered by ascending updateTime. Reads come as LiveData, RxJava Single or RxJava
 * Observable.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface EbookDao {

    /**
     * Holds null while no row has this id, and emits again on each table change.
     */
    @Query("SELECT * FROM ebook_content where id =:id")
    fun getEbookInfoLiveData(id: String): LiveData<DraftEbookContentInfo>

    /**
     * Completes once; the Single fails with EmptyResultSetException when no row matches.
     */
    @Query("select * from ebook_content where id =:id")
    fun getEbookInfo(id: String): Single<DraftEbookContentInfo>

    /**
     * The Observable emits a fresh list every time ebook_content changes; the Single form below
     * reads once.
     */
    @Query("SELECT * FROM ebook_content where idRef =:id order by updateTime")
    fun getEbookChapterObservableList(id: String): Observable<List<DraftEbookContentInfo>>

    @Query("SELECT * FROM ebook_content where idRef =:id order by updateTime")
    fun getEbookChapterSingleList(id: String): Single<List<DraftEbookContentInfo>>

    /**
     * Adds the row, or overwrites an existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEbook(info: DraftEbookContentInfo)

    /**
     * Matches by primary key and changes nothing when that row is absent.
     */
    @Update
    fun updateEbook(info: DraftEbookContentInfo)

    /**
     * Returns the number of rows deleted, 0 for an unknown id.
     */
    @Query("DELETE FROM ebook_content WHERE id = :id")
    fun deleteEbookInfo(id: String): Int

}
