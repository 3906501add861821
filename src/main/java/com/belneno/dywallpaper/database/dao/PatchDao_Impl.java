/*
 * Persists LocalPatch rows in the patch table and reads them back by id, by module, as the newest
 * version for a module, or all at once. The four read methods only build and bind a
 * RoomSQLiteQuery and then hand it to __queryList or __queryFirst. Those helpers run it off the
 * caller through CoroutinesRoom, map rows with the shared cursor converter and release the
 * statement. insertPatch writes an array through the constructor-built insertion adapter in one
 * transaction. Each acquired statement is released exactly once, by whichever helper ran it.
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

import com.belneno.dywallpaper.database.entity.LocalPatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PatchDao over the `patch` table. Every method runs its SQL through CoroutinesRoom, so
 * callers suspend while the work happens off the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatchDao_Impl implements PatchDao {
  // The Room database that owns the connection; the queries, the transaction calls and the
  // insertion adapter all go through it.
  private final RoomDatabase __db;

  // Built once and reused for every insertPatch call: it compiles the statement from createQuery
  // and calls bind once per entity.
  private final EntityInsertionAdapter<LocalPatch> __insertionAdapterOfLocalPatch;

  public PatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPatch = new EntityInsertionAdapter<LocalPatch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, which lets SQLite assign the key itself.
        return "INSERT OR ABORT INTO `patch` (`localId`,`localCreateTime`,`id`,`fileName`,`module`,`md5`,`url`,`reason`,`version`,`minSupportedVersions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPatch value) {
        // Indexes 1 to 10 must match the column list in createQuery. A localId of 0 becomes NULL
        // through nullif and so gets a generated key; localCreateTime, version and
        // minSupportedVersions are bound as longs, the rest as strings.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getLocalCreateTime());
        stmt.bindString(3, value.getId());
        stmt.bindString(4, value.getFileName());
        stmt.bindString(5, value.getModule());
        stmt.bindString(6, value.getMd5());
        stmt.bindString(7, value.getUrl());
        stmt.bindString(8, value.getReason());
        stmt.bindLong(9, value.getVersion());
        stmt.bindLong(10, value.getMinSupportedVersions());
      }
    };
  }

  // Returns no converters, since every column maps directly to an int, a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getAllPatch(Continuation<? super List<LocalPatch>> continuation) {
    // Rows come back with the highest localId first.
    final String _sql = "select * from patch order by localId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // __queryList takes over the statement and releases it once the query finishes or fails.
    return __queryList(_statement, continuation);
  }

  @Override
  public Object getPatchById(final String id, Continuation<? super LocalPatch> continuation) {
    final String _sql = "select * from patch where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // If several rows carry this id, only the first one the cursor returns is mapped.
    _statement.bindString(1, id);
    return __queryFirst(_statement, continuation);
  }

  @Override
  public Object getPatchesByModule(final String module,
      Continuation<? super List<LocalPatch>> continuation) {
    final String _sql = "select * from patch where module = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, module);
    return __queryList(_statement, continuation);
  }

  @Override
  public Object getLatestPatchForModule(final String module,
      Continuation<? super LocalPatch> continuation) {
    // Sorting by version in descending order and keeping one row picks the highest version. For
    // example, if a module has versions 3, 7 and 5, the row with 7 comes back; no row for the
    // module gives null.
    final String _sql = "SELECT * FROM patch WHERE module = ? ORDER BY version DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, module);
    return __queryFirst(_statement, continuation);
  }

  @Override
  public Object insertPatch(final LocalPatch[] users, Continuation<? super Unit> continuation) {
    // true flags this call as a write that runs in a transaction; no cancellation signal is
    // passed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction: a constraint failure makes INSERT OR ABORT
        // throw and skips setTransactionSuccessful. endTransaction then rolls back every row in
        // the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalPatch.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Shared by getAllPatch and getPatchesByModule: it runs the already-bound statement as a
  // cancellable read and collects every row, so no match gives an empty list.
  private Object __queryList(final RoomSQLiteQuery _statement,
      Continuation<? super List<LocalPatch>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalPatch>>() {
      @Override
      public List<LocalPatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalPatch> _result = new ArrayList<LocalPatch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_LocalPatch(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Shared by getPatchById and getLatestPatchForModule: it runs the bound statement as a
  // cancellable read and maps only the first row.
  private Object __queryFirst(final RoomSQLiteQuery _statement,
      Continuation<? super LocalPatch> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalPatch>() {
      @Override
      public LocalPatch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row gives null rather than an exception.
          return _cursor.moveToFirst() ? __entityCursorConverter_LocalPatch(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fills a new LocalPatch through its setters, finding each column by name. localCreateTime is
  // read as a long, the two version fields as ints, and the rest as strings; a missing column
  // throws from getColumnIndexOrThrow.
  private LocalPatch __entityCursorConverter_LocalPatch(Cursor cursor) {
    final LocalPatch _entity = new LocalPatch();
    _entity.setLocalId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "localId")));
    _entity.setLocalCreateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "localCreateTime")));
    _entity.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setFileName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileName")));
    _entity.setModule(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "module")));
    _entity.setMd5(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "md5")));
    _entity.setUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")));
    _entity.setReason(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "reason")));
    _entity.setVersion(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "version")));
    _entity.setMinSupportedVersions(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "minSupportedVersions")));
    return _entity;
  }
}
