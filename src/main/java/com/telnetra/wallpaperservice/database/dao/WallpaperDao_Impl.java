/*
 * Stores, reads and removes wallpaper records in the SQLite table `wallpaper` through Room,
 * mapping each row to a WallpaperEntityLocal and back. Three adapters built in the constructor
 * hold the INSERT, DELETE and UPDATE statements and their bind logic; the write methods run them
 * inside a transaction, and the read methods run a SELECT and copy each cursor row into a new
 * entity. Every public method takes a Kotlin Continuation and hands its work to
 * CoroutinesRoom.execute, so callers use them as suspend functions. Booleans go through the table
 * as 1 or 0, the invalidTime Date goes through the shared TypeConverter as a string, and
 * WallpaperType goes through the two private enum mappers as its constant name.
 */
package com.telnetra.wallpaperservice.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal;
import com.telnetra.wallpaperservice.enums.WallpaperType;
import com.belneno.common.database.comverter.TypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements WallpaperDao against one RoomDatabase; its only state is that database, the three
 * statement adapters and one converter, all set in the constructor and never reassigned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperDao_Impl implements WallpaperDao {
  // The database every query, statement and transaction in this class runs against; the adapters
  // are built on the same instance.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR ABORT; used only by insertWallpaper.
  private final EntityInsertionAdapter<WallpaperEntityLocal> __insertionAdapterOfWallpaperEntityLocal;

  // Deletes by localId alone, so only that field of the passed entity matters; used by
  // deleteWallPaper and deleteWallpaper.
  private final EntityDeletionOrUpdateAdapter<WallpaperEntityLocal> __deletionAdapterOfWallpaperEntityLocal;

  // Rewrites every column of the row whose localId matches the entity's; used only by
  // updateWallpaper.
  private final EntityDeletionOrUpdateAdapter<WallpaperEntityLocal> __updateAdapterOfWallpaperEntityLocal;

  // One converter instance shared by the insert and update binders and all read paths, for turning
  // invalidTime between Date and String.
  private final com.belneno.common.database.comverter.TypeConverter __typeConverter = new TypeConverter();

  // The database must be ready before the adapters are built, because each adapter is tied to it
  // here; nothing runs SQL until a DAO method is called.
  public WallpaperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpaperEntityLocal = new EntityInsertionAdapter<WallpaperEntityLocal>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow the column list exactly, and bind below fills them by
        // position, so reordering a column means changing both. nullif(?, 0) turns a localId of 0
        // into NULL, so a new entity that still has localId 0 is inserted with NULL in that column
        // and the database chooses the value. OR ABORT makes a constraint conflict throw instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `wallpaper` (`localId`,`localCreateTime`,`previewImage`,`isLike`,`likeCount`,`isSpeciality`,`wallpaperDesc`,`resDownloadUrl`,`isBuy`,`isPermitUse`,`invalidTime`,`fileMd5`,`id`,`name`,`wallpaperType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperEntityLocal value) {
        // Bound as a long even though it is read back with getInt; a value of 0 here becomes NULL
        // through the nullif in the SQL.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getLocalCreateTime());
        // Each nullable string column binds NULL for a null field and the text otherwise; this
        // pattern repeats for slots 3, 7, 8, 12, 13 and 14.
        if (value.getPreviewImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewImage());
        }
        // Booleans are stored as 1 for true and 0 for false; the read paths turn any nonzero value
        // back into true.
        final int _tmp = value.isLike ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getLikeCount());
        final int _tmp_1 = value.isSpeciality ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getWallpaperDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWallpaperDesc());
        }
        if (value.getResDownloadUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResDownloadUrl());
        }
        final int _tmp_2 = value.isBuy ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isPermitUse ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // The converter is called only for a non-null Date, so it never sees null; the column gets
        // NULL when invalidTime is absent.
        final String _tmp_4 = value.getInvalidTime() == null ? null : __typeConverter.dateToString(value.getInvalidTime());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileMd5());
        }
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        // A null type binds NULL; a type outside the four mapped names makes the mapper throw,
        // which aborts the insert.
        final String _tmp_5 = __WallpaperType_enumToString(value.getWallpaperType());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfWallpaperEntityLocal = new EntityDeletionOrUpdateAdapter<WallpaperEntityLocal>(__db) {
      @Override
      public String createQuery() {
        // Only localId identifies the row, so an entity whose other fields differ from the stored
        // row is still deleted.
        return "DELETE FROM `wallpaper` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperEntityLocal value) {
        // If no row has this localId the statement removes nothing and no error is raised.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfWallpaperEntityLocal = new EntityDeletionOrUpdateAdapter<WallpaperEntityLocal>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 15 match the insert's column order and slot 16 is the WHERE key; localId is
        // set to itself, since slot 1 and slot 16 are bound from the same field.
        return "UPDATE OR ABORT `wallpaper` SET `localId` = ?,`localCreateTime` = ?,`previewImage` = ?,`isLike` = ?,`likeCount` = ?,`isSpeciality` = ?,`wallpaperDesc` = ?,`resDownloadUrl` = ?,`isBuy` = ?,`isPermitUse` = ?,`invalidTime` = ?,`fileMd5` = ?,`id` = ?,`name` = ?,`wallpaperType` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperEntityLocal value) {
        // Unlike the insert, localId is bound as given, with no nullif, so an entity with localId
        // 0 updates only a row whose localId is 0.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getLocalCreateTime());
        if (value.getPreviewImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewImage());
        }
        final int _tmp = value.isLike ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getLikeCount());
        final int _tmp_1 = value.isSpeciality ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getWallpaperDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWallpaperDesc());
        }
        if (value.getResDownloadUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResDownloadUrl());
        }
        final int _tmp_2 = value.isBuy ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isPermitUse ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final String _tmp_4 = value.getInvalidTime() == null ? null : __typeConverter.dateToString(value.getInvalidTime());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileMd5());
        }
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        final String _tmp_5 = __WallpaperType_enumToString(value.getWallpaperType());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        // The WHERE value; an entity with a localId that no row has changes zero rows and does not
        // fail.
        stmt.bindLong(16, value.getLocalId());
      }
    };
  }

  // Maps each constant to its own name, so the stored text is "DYNAMIC", "STATIC", "VIDEO" or
  // "GAME"; null stays null so the column can hold NULL.
  private String __WallpaperType_enumToString(WallpaperType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case DYNAMIC: return "DYNAMIC";
      case STATIC: return "STATIC";
      case VIDEO: return "VIDEO";
      case GAME: return "GAME";
      // Reached only by a constant other than the four cases; the exception propagates out of the
      // bind and so out of the whole write.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapper above, used when reading rows; the match is exact and case-sensitive.
  private WallpaperType __WallpaperType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case "STATIC": return WallpaperType.STATIC;
      case "DYNAMIC": return WallpaperType.DYNAMIC;
      case "GAME": return WallpaperType.GAME;
      case "VIDEO": return WallpaperType.VIDEO;
      // A stored value such as "static" in lower case, or any other text, lands here and the
      // exception fails the whole read, not just that row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list, so this method declares no converter classes as required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes several entities by their localIds in one transaction; the result is Unit, so the
  // number of rows removed is not reported.
  @Override
  public Object deleteWallPaper(final List<? extends WallpaperEntityLocal> wallPaperList,
      Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the block runs as a transaction; the block itself opens
    // and closes that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE once per entity in list order; with entities whose localIds are 4, 9
          // and 4, row 4 is removed by the first run and the third removes nothing.
          __deletionAdapterOfWallpaperEntityLocal.handleMultiple(wallPaperList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If any delete throws, setTransactionSuccessful is skipped and ending the transaction
          // rolls back every delete in this call, so the list is removed fully or not at all.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one entity by localId and returns how many rows were removed.
  @Override
  public Object deleteWallpaper(final WallpaperEntityLocal wallpaperEntityLocal,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The count comes from the adapter: 1 when a row with that localId existed and 0 when
          // none did.
          int _total = __deletionAdapterOfWallpaperEntityLocal.handle(wallpaperEntityLocal);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row whose id text is in the list, building the IN clause at run time because its
  // size depends on the list.
  @Override
  public Object deleteWallpaperByIds(final List<String> wallPaperIdList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For a list of three ids the SQL becomes "delete from wallpaper where id in (?,?,?)", one
        // placeholder per entry.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from wallpaper where id in (");
        final int _inputSize = wallPaperIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : wallPaperIdList) {
          // Placeholders are filled from 1 upward in list order; a null entry binds NULL, which
          // under SQL comparison rules matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution is
        // inside it, so a failure there rolls back the delete.
        __db.beginTransaction();
        try {
          // Every row whose id equals any bound value is removed, so duplicate ids in the table
          // are all deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every wallpaper row as a new entity list, newest localId first; for stored localIds 1,
  // 2 and 3 the list order is 3, 2, 1.
  @Override
  public Object getAllWallpaper(Continuation<? super List<? extends WallpaperEntityLocal>> continuation) {
    final String _sql = "select * from wallpaper order by localId desc";
    // The statement comes from Room's shared query pool, which is why the finally block releases
    // it after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine stop the running query; false marks the read as not
    // needing a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallpaperEntityLocal>>() {
      @Override
      public List<WallpaperEntityLocal> call() throws Exception {
        // Runs the SELECT on the database; the cursor is closed in the finally block whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once, before the loop, so a column's position in
          // the table does not matter; a missing column throws here before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLocalCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCreateTime");
          final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfIsSpeciality = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpeciality");
          final int _cursorIndexOfWallpaperDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDesc");
          final int _cursorIndexOfResDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resDownloadUrl");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuy");
          final int _cursorIndexOfIsPermitUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermitUse");
          final int _cursorIndexOfInvalidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidTime");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
          // Capacity is the row count, so the list never needs to grow; an empty table gives an
          // empty list, not null.
          final List<WallpaperEntityLocal> _result = new ArrayList<WallpaperEntityLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WallpaperEntityLocal _item;
            _item = new WallpaperEntityLocal();
            final int _tmpLocalId;
            // localId is read as an int, so the entity holds it within int range.
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _item.setLocalId(_tmpLocalId);
            final long _tmpLocalCreateTime;
            _tmpLocalCreateTime = _cursor.getLong(_cursorIndexOfLocalCreateTime);
            _item.setLocalCreateTime(_tmpLocalCreateTime);
            final String _tmpPreviewImage;
            // Nullable text columns are checked with isNull first so a NULL column gives a null
            // field; the same check repeats for every string column below.
            if (_cursor.isNull(_cursorIndexOfPreviewImage)) {
              _tmpPreviewImage = null;
            } else {
              _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
            }
            _item.setPreviewImage(_tmpPreviewImage);
            final boolean _tmpIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLike);
            // Any nonzero stored value counts as true, for example 1 or 2, and only 0 gives false;
            // a NULL column reads as 0 and so as false.
            _tmpIsLike = _tmp != 0;
            _item.isLike = _tmpIsLike;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _item.setLikeCount(_tmpLikeCount);
            final boolean _tmpIsSpeciality;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSpeciality);
            _tmpIsSpeciality = _tmp_1 != 0;
            _item.isSpeciality = _tmpIsSpeciality;
            final String _tmpWallpaperDesc;
            if (_cursor.isNull(_cursorIndexOfWallpaperDesc)) {
              _tmpWallpaperDesc = null;
            } else {
              _tmpWallpaperDesc = _cursor.getString(_cursorIndexOfWallpaperDesc);
            }
            _item.setWallpaperDesc(_tmpWallpaperDesc);
            final String _tmpResDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfResDownloadUrl)) {
              _tmpResDownloadUrl = null;
            } else {
              _tmpResDownloadUrl = _cursor.getString(_cursorIndexOfResDownloadUrl);
            }
            _item.setResDownloadUrl(_tmpResDownloadUrl);
            final boolean _tmpIsBuy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_2 != 0;
            _item.isBuy = _tmpIsBuy;
            final boolean _tmpIsPermitUse;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermitUse);
            _tmpIsPermitUse = _tmp_3 != 0;
            _item.isPermitUse = _tmpIsPermitUse;
            final Date _tmpInvalidTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInvalidTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInvalidTime);
            }
            // The converter parses only non-null text; a NULL column leaves invalidTime null.
            _tmpInvalidTime = _tmp_4 == null ? null : __typeConverter.stringToDate(_tmp_4);
            _item.setInvalidTime(_tmpInvalidTime);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final WallpaperType _tmpWallpaperType;
            final String _tmp_5;
            // Read without an isNull check; a NULL column yields a null string, which the mapper
            // turns into a null type, while unknown text throws.
            _tmp_5 = _cursor.getString(_cursorIndexOfWallpaperType);
            _tmpWallpaperType = __WallpaperType_stringToEnum(_tmp_5);
            _item.setWallpaperType(_tmpWallpaperType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement both run even if a mapper
          // throws, so neither is leaked by a bad row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one page of rows, at most limit rows after skipping offset rows.
  @Override
  public Object getWallPaperListWithOffset(final int limit, final int offset,
      Continuation<? super List<? extends WallpaperEntityLocal>> continuation) {
    // The query has no ORDER BY, so the rows each page holds follow SQLite's own scan order rather
    // than localId order as in getAllWallpaper.
    final String _sql = "select * from wallpaper limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With limit 20 and offset 40 the page holds the 41st to 60th rows of the scan; SQLite treats
    // a negative limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WallpaperEntityLocal>>() {
      @Override
      public List<WallpaperEntityLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLocalCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCreateTime");
          final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfIsSpeciality = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpeciality");
          final int _cursorIndexOfWallpaperDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDesc");
          final int _cursorIndexOfResDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resDownloadUrl");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuy");
          final int _cursorIndexOfIsPermitUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermitUse");
          final int _cursorIndexOfInvalidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidTime");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
          // An offset past the last row gives an empty list.
          final List<WallpaperEntityLocal> _result = new ArrayList<WallpaperEntityLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WallpaperEntityLocal _item;
            _item = new WallpaperEntityLocal();
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _item.setLocalId(_tmpLocalId);
            final long _tmpLocalCreateTime;
            _tmpLocalCreateTime = _cursor.getLong(_cursorIndexOfLocalCreateTime);
            _item.setLocalCreateTime(_tmpLocalCreateTime);
            final String _tmpPreviewImage;
            if (_cursor.isNull(_cursorIndexOfPreviewImage)) {
              _tmpPreviewImage = null;
            } else {
              _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
            }
            _item.setPreviewImage(_tmpPreviewImage);
            final boolean _tmpIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp != 0;
            _item.isLike = _tmpIsLike;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _item.setLikeCount(_tmpLikeCount);
            final boolean _tmpIsSpeciality;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSpeciality);
            _tmpIsSpeciality = _tmp_1 != 0;
            _item.isSpeciality = _tmpIsSpeciality;
            final String _tmpWallpaperDesc;
            if (_cursor.isNull(_cursorIndexOfWallpaperDesc)) {
              _tmpWallpaperDesc = null;
            } else {
              _tmpWallpaperDesc = _cursor.getString(_cursorIndexOfWallpaperDesc);
            }
            _item.setWallpaperDesc(_tmpWallpaperDesc);
            final String _tmpResDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfResDownloadUrl)) {
              _tmpResDownloadUrl = null;
            } else {
              _tmpResDownloadUrl = _cursor.getString(_cursorIndexOfResDownloadUrl);
            }
            _item.setResDownloadUrl(_tmpResDownloadUrl);
            final boolean _tmpIsBuy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_2 != 0;
            _item.isBuy = _tmpIsBuy;
            final boolean _tmpIsPermitUse;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermitUse);
            _tmpIsPermitUse = _tmp_3 != 0;
            _item.isPermitUse = _tmpIsPermitUse;
            final Date _tmpInvalidTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInvalidTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInvalidTime);
            }
            _tmpInvalidTime = _tmp_4 == null ? null : __typeConverter.stringToDate(_tmp_4);
            _item.setInvalidTime(_tmpInvalidTime);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final WallpaperType _tmpWallpaperType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWallpaperType);
            _tmpWallpaperType = __WallpaperType_stringToEnum(_tmp_5);
            _item.setWallpaperType(_tmpWallpaperType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the entity whose id text matches, or null when none does.
  @Override
  public Object getWallpaperById(final String wallPaperId,
      Continuation<? super WallpaperEntityLocal> continuation) {
    final String _sql = "select * from wallpaper where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "id = NULL" is never true in SQL, so a null id always yields
    // a null result.
    if (wallPaperId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallPaperId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WallpaperEntityLocal>() {
      @Override
      public WallpaperEntityLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLocalCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCreateTime");
          final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfIsSpeciality = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpeciality");
          final int _cursorIndexOfWallpaperDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDesc");
          final int _cursorIndexOfResDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resDownloadUrl");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuy");
          final int _cursorIndexOfIsPermitUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermitUse");
          final int _cursorIndexOfInvalidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidTime");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
          final WallpaperEntityLocal _result;
          // Only the first matching row is mapped; if several rows share the id, the query names
          // no order, so which one is returned is not fixed.
          if (_cursor.moveToFirst()) {
            _result = new WallpaperEntityLocal();
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _result.setLocalId(_tmpLocalId);
            final long _tmpLocalCreateTime;
            _tmpLocalCreateTime = _cursor.getLong(_cursorIndexOfLocalCreateTime);
            _result.setLocalCreateTime(_tmpLocalCreateTime);
            final String _tmpPreviewImage;
            if (_cursor.isNull(_cursorIndexOfPreviewImage)) {
              _tmpPreviewImage = null;
            } else {
              _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
            }
            _result.setPreviewImage(_tmpPreviewImage);
            final boolean _tmpIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp != 0;
            _result.isLike = _tmpIsLike;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _result.setLikeCount(_tmpLikeCount);
            final boolean _tmpIsSpeciality;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSpeciality);
            _tmpIsSpeciality = _tmp_1 != 0;
            _result.isSpeciality = _tmpIsSpeciality;
            final String _tmpWallpaperDesc;
            if (_cursor.isNull(_cursorIndexOfWallpaperDesc)) {
              _tmpWallpaperDesc = null;
            } else {
              _tmpWallpaperDesc = _cursor.getString(_cursorIndexOfWallpaperDesc);
            }
            _result.setWallpaperDesc(_tmpWallpaperDesc);
            final String _tmpResDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfResDownloadUrl)) {
              _tmpResDownloadUrl = null;
            } else {
              _tmpResDownloadUrl = _cursor.getString(_cursorIndexOfResDownloadUrl);
            }
            _result.setResDownloadUrl(_tmpResDownloadUrl);
            final boolean _tmpIsBuy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_2 != 0;
            _result.isBuy = _tmpIsBuy;
            final boolean _tmpIsPermitUse;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermitUse);
            _tmpIsPermitUse = _tmp_3 != 0;
            _result.isPermitUse = _tmpIsPermitUse;
            final Date _tmpInvalidTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInvalidTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInvalidTime);
            }
            _tmpInvalidTime = _tmp_4 == null ? null : __typeConverter.stringToDate(_tmp_4);
            _result.setInvalidTime(_tmpInvalidTime);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _result.setFileMd5(_tmpFileMd5);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final WallpaperType _tmpWallpaperType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWallpaperType);
            _tmpWallpaperType = __WallpaperType_stringToEnum(_tmp_5);
            _result.setWallpaperType(_tmpWallpaperType);
          } else {
            // No matching row gives null instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same mapping as getWallpaperById, but matches on the name column.
  @Override
  public Object getWallpaperByName(final String wallPaperName,
      Continuation<? super WallpaperEntityLocal> continuation) {
    final String _sql = "select * from wallpaper where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the id lookup, a null name binds NULL and so finds no row.
    if (wallPaperName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallPaperName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WallpaperEntityLocal>() {
      @Override
      public WallpaperEntityLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfLocalCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCreateTime");
          final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfIsSpeciality = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpeciality");
          final int _cursorIndexOfWallpaperDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDesc");
          final int _cursorIndexOfResDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resDownloadUrl");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuy");
          final int _cursorIndexOfIsPermitUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermitUse");
          final int _cursorIndexOfInvalidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidTime");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
          final WallpaperEntityLocal _result;
          // If several rows share the name, only the first row the cursor gives is returned.
          if (_cursor.moveToFirst()) {
            _result = new WallpaperEntityLocal();
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _result.setLocalId(_tmpLocalId);
            final long _tmpLocalCreateTime;
            _tmpLocalCreateTime = _cursor.getLong(_cursorIndexOfLocalCreateTime);
            _result.setLocalCreateTime(_tmpLocalCreateTime);
            final String _tmpPreviewImage;
            if (_cursor.isNull(_cursorIndexOfPreviewImage)) {
              _tmpPreviewImage = null;
            } else {
              _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
            }
            _result.setPreviewImage(_tmpPreviewImage);
            final boolean _tmpIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp != 0;
            _result.isLike = _tmpIsLike;
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _result.setLikeCount(_tmpLikeCount);
            final boolean _tmpIsSpeciality;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSpeciality);
            _tmpIsSpeciality = _tmp_1 != 0;
            _result.isSpeciality = _tmpIsSpeciality;
            final String _tmpWallpaperDesc;
            if (_cursor.isNull(_cursorIndexOfWallpaperDesc)) {
              _tmpWallpaperDesc = null;
            } else {
              _tmpWallpaperDesc = _cursor.getString(_cursorIndexOfWallpaperDesc);
            }
            _result.setWallpaperDesc(_tmpWallpaperDesc);
            final String _tmpResDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfResDownloadUrl)) {
              _tmpResDownloadUrl = null;
            } else {
              _tmpResDownloadUrl = _cursor.getString(_cursorIndexOfResDownloadUrl);
            }
            _result.setResDownloadUrl(_tmpResDownloadUrl);
            final boolean _tmpIsBuy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmpIsBuy = _tmp_2 != 0;
            _result.isBuy = _tmpIsBuy;
            final boolean _tmpIsPermitUse;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermitUse);
            _tmpIsPermitUse = _tmp_3 != 0;
            _result.isPermitUse = _tmpIsPermitUse;
            final Date _tmpInvalidTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInvalidTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInvalidTime);
            }
            _tmpInvalidTime = _tmp_4 == null ? null : __typeConverter.stringToDate(_tmp_4);
            _result.setInvalidTime(_tmpInvalidTime);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _result.setFileMd5(_tmpFileMd5);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final WallpaperType _tmpWallpaperType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWallpaperType);
            _tmpWallpaperType = __WallpaperType_stringToEnum(_tmp_5);
            _result.setWallpaperType(_tmpWallpaperType);
          } else {
            // An unmatched name returns null to the caller.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Inserts all entities in the array in one transaction; an empty array runs no INSERT and
  // commits nothing.
  @Override
  public Object insertWallpaper(final WallpaperEntityLocal[] users,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity runs the INSERT OR ABORT in array order; if the second of three hits a
          // constraint conflict, the exception skips setTransactionSuccessful.
          __insertionAdapterOfWallpaperEntityLocal.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ending the transaction without success rolls back the earlier inserts too, so a
          // failing batch stores none of its entities.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites every stored column of the row with the entity's localId; the returned Unit hides
  // whether any row changed.
  @Override
  public Object updateWallpaper(final WallpaperEntityLocal wallpaperEntityLocal,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the number of rows updated, which is discarded here; an entity whose localId
          // no row has is silently left out.
          __updateAdapterOfWallpaperEntityLocal.handle(wallpaperEntityLocal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
