/*
 * Stores and reads IgnoreVersion rows in the ignore_version table through Room. The constructor
 * builds one insertion adapter that binds an entity's four fields to an INSERT statement, and
 * insertIgnoreVersion runs that adapter inside a write transaction. Each of the two queries
 * acquires a pooled RoomSQLiteQuery and runs it through CoroutinesRoom with a cancellation signal.
 * It maps rows with the shared cursor converter and releases the cursor and statement in a finally
 * block. Results come back as a list ordered by descending localId, or as one row or null.
 */
package com.belneno.dywallpaper.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belneno.dywallpaper.database.entity.IgnoreVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements IgnoreVersionDao over the `ignore_version` table. Every method runs its SQL through
 * CoroutinesRoom, so callers suspend while the work happens off the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IgnoreVersionDao_Impl implements IgnoreVersionDao {
  // The Room database that owns the connection; the queries, the transaction calls and the
  // insertion adapter all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert: it compiles the statement from
  // createQuery and calls bind once per entity.
  private final EntityInsertionAdapter<IgnoreVersion> __insertionAdapterOfIgnoreVersion;

  public IgnoreVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreVersion = new EntityInsertionAdapter<IgnoreVersion>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, which lets SQLite assign the key itself.
        return "INSERT OR ABORT INTO `ignore_version` (`localId`,`version`,`updateReason`,`downloadUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreVersion value) {
        // Bind indexes follow the column order in createQuery: 1 localId, 2 version, 3
        // updateReason, 4 downloadUrl. For example, a new entity with localId 0 binds 0, which
        // nullif turns into NULL so the row gets a generated key.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindString(3, value.getUpdateReason());
        stmt.bindString(4, value.getDownloadUrl());
      }
    };
  }

  // Returns no converters, since every column is read and written as an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getAllIgnoreVersion(Continuation<? super List<IgnoreVersion>> continuation) {
    final String _sql = "select * from ignore_version order by localId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction; the cancellation signal lets a cancelled
    // coroutine abort the query while it is still running.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IgnoreVersion>>() {
      @Override
      public List<IgnoreVersion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the cursor's row count, and an empty table yields an empty list
          // rather than null.
          final List<IgnoreVersion> _result = new ArrayList<IgnoreVersion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_IgnoreVersion(_cursor));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally happens even when row
          // mapping throws, and the statement is not used again afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getIgnoreVersionByVersion(final int version,
      Continuation<? super IgnoreVersion> continuation) {
    final String _sql = "select * from ignore_version where version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The version is bound as a long at index 1; if several rows share that version, only the
    // first row the cursor returns is mapped.
    _statement.bindLong(1, version);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IgnoreVersion>() {
      @Override
      public IgnoreVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row gives null rather than an exception.
          return _cursor.moveToFirst() ? __entityCursorConverter_IgnoreVersion(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIgnoreVersion(final IgnoreVersion[] users,
      Continuation<? super Unit> continuation) {
    // true flags this call as a write that runs in a transaction; unlike the reads, no
    // cancellation signal is passed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction: if any row breaks a constraint, INSERT OR ABORT
        // throws and setTransactionSuccessful is skipped. endTransaction then rolls back every row
        // of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfIgnoreVersion.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Columns are found by name, so their order in the table does not matter, but the constructor
  // arguments must stay in this order; a missing column makes getColumnIndexOrThrow throw.
  private IgnoreVersion __entityCursorConverter_IgnoreVersion(Cursor cursor) {
    return new IgnoreVersion(
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "localId")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "version")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "updateReason")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl")));
  }
}
