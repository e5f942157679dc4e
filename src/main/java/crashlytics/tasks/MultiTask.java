/*
 * Groups many unrelated background jobs into one Callable: the int kind picks the branch that
 * call() runs, and the two Object fields hold that branch's inputs, cast at run time to the types
 * the branch expects. The branches send or delete cached crash reports, run Room inserts and
 * deletes in transactions, read one row with a Room query, hand bytes to a message, do measurement
 * lookups and make one store call. A kind paired with objects of the wrong types fails with
 * ClassCastException only when call() runs. The general constructor takes (owner, payload, kind),
 * and callers must keep that order.
 */
package crashlytics.tasks;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.measurement.ConsentSettings;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementStore;
import app.measurement.SubscriptionsRepositoryImpl;
import app.reflect.ContentSlot;
import async.ResultTask;
import com.lorlerex.adverticalTVAds.db.AppDatabase_Impl;
import com.lorlerex.adverticalTVAds.db.InformationItem;
import com.lorlerex.common.data.dao.BookmarkDao_Impl;
import com.lorlerex.common.data.dao.FavoriteItemDao_Impl;
import com.lorlerex.common.data.dao.PlayBillDao_Impl;
import com.lorlerex.common.data.dao.PvrTaskDaoImpl;
import com.lorlerex.common.data.dao.ReminderDaoImpl;
import com.lorlerex.common.data.models.ReminderItem;
import com.brightcove.player.store.BaseStore;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.atv_ads_framework.Z_2;
import com.google.android.gms.internal.pal.N3;
import com.google.android.gms.internal.pal.h1_2;
import com.google.android.gms.internal.pal.zzadi;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import db.helper.InformationItemDaoImpl;
import player.ControllerVisibilityListener;
import storage.ReportPersistence;
import storage.TableItemBinding;
import store.query.SelectBuilder;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import kotlin.Unit;

public final class MultiTask implements Callable {
    /**
     * Selects the branch in call(). Values 0 to 15 have their own cases, and any other value runs
     * the default single-row token query.
     */
    public final int kind;
    /**
     * Payload for the chosen branch, such as a Boolean flag, a String key, a List or single
     * entity, a query, a config or app info, depending on kind.
     */
    public final Object first;
    /**
     * Object the branch acts on, usually a DAO, repository, engine or core; for kind 11 it is the
     * N3 message target.
     */
    public final Object second;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0: {
                Boolean flag = (Boolean) this.first;
                // Unboxing happens here, so a null flag throws NullPointerException before either
                // path starts.
                boolean enabled = flag;
                com.google.android.gms.internal.measurement.h1_2 reportContext = (com.google.android.gms.internal.measurement.h1_2) this.second;
                ResultTask resultTask;
                // True sends the cached reports through an asynchronous chain. False deletes the
                // cached report files on this thread and returns a task that is already completed.
                if (enabled) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = flag;
                    ErrorEvent errorEvent = ((com.google.firebase.crashlytics.internal.common.a_2) reportContext.c).b;
                    if (!booleanValue) {
                        errorEvent.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    errorEvent.sendSignal.d(null);
                    ExecutorService executor = (ExecutorService) ((com.google.firebase.crashlytics.internal.common.a_2) reportContext.c).d.b_3;
                    // The continuation captures this task and the core's executor, and chain runs
                    // it on that same executor. The chained task is what call() returns.
                    Z_2 continuation = new Z_2(10, this, false, executor);
                    resultTask = ((ResultTask) reportContext.b).chain(executor, continuation);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    com.google.firebase.crashlytics.internal.common.a_2 core = (com.google.firebase.crashlytics.internal.common.a_2) reportContext.c;
                    ComposableSingletonsB filter = com.google.firebase.crashlytics.internal.common.a_2.p;
                    File reportDir = (File) core.f.c;
                    // Only entries accepted by the shared filter p are listed, so other files in
                    // the report directory are left alone.
                    File[] reportFiles = reportDir.listFiles(filter);
                    List cachedFiles = TableItemBinding.toFileList(reportFiles);

                    Iterator it = cachedFiles.iterator();
                    while (it.hasNext()) {
                        ((File) it.next()).delete();
                    }
                    com.google.firebase.crashlytics.internal.common.a_2 controller = (com.google.firebase.crashlytics.internal.common.a_2) reportContext.c;

                    // The persistence store's three report directories are each listed in full and
                    // passed to deleteFiles, with no filter applied to them.
                    TableItemBinding fileStore = ((ReportPersistence) controller.k.c).fileStore;
                    File firstDir = (File) fileStore.firstReportDir;
                    ReportPersistence.deleteFiles(TableItemBinding.toFileList(firstDir.listFiles()));
                    File secondDir = (File) fileStore.secondReportDir;
                    ReportPersistence.deleteFiles(TableItemBinding.toFileList(secondDir.listFiles()));
                    File thirdDir = (File) fileStore.thirdReportDir;
                    ReportPersistence.deleteFiles(TableItemBinding.toFileList(thirdDir.listFiles()));
                    // Called only after all three directory deletions have been issued.
                    controller.o.d(null);
                    // Returns an already-completed task, so the caller gets a ResultTask from both
                    // paths and can chain on it the same way.
                    resultTask = ContentSlot.completed(null);
                }
                return resultTask;
            }
            case 1:
                // The branch takes the core from second and the String from first, matching the
                // constructor's (owner, payload) order.
                com.google.firebase.crashlytics.internal.common.a_2.a((com.google.firebase.crashlytics.internal.common.a_2) this.second,
                        (String) this.first);
                return null;
            case 2:
                // Passes the InitialLoginState from second and the settings object from first to
                // apply, and returns its result.
                return InitialLoginState.apply((InitialLoginState) this.second,
                        (com.google.firebase.crashlytics.internal.settings.a_2) this.first);
            case 3: {
                BookmarkDao_Impl bookmarkDao = (BookmarkDao_Impl) this.second;
                RoomDatabase db = bookmarkDao.database;
                // The whole list is inserted in one transaction. If insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row, so
                // a partial list is never committed.
                db.beginTransaction();
                try {
                    bookmarkDao.insertAdapter.insert((List) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                BookmarkDao_Impl bookmarkDao = (BookmarkDao_Impl) this.second;
                SharedSQLiteStatement statement = bookmarkDao.deleteByIdStatement;
                RoomDatabase db = bookmarkDao.database;
                String str = (String) this.first;
                // Acquires the DAO's shared delete statement and binds the id to placeholder 1,
                // since SQLite bind indexes start at 1.
                SupportSQLiteStatement statement2 = statement.acquire();
                statement2.bindString(1, str);
                try {
                    db.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Release sits in an outer finally, so the shared statement goes back to the
                    // DAO even when the delete or the transaction throws.
                    statement.release(statement2);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                FavoriteItemDao_Impl favoriteDao = (FavoriteItemDao_Impl) this.second;
                RoomDatabase db = favoriteDao.database;
                db.beginTransaction();
                try {
                    favoriteDao.insertAdapter.insert((List) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                FavoriteItemDao_Impl favoriteDao = (FavoriteItemDao_Impl) this.second;
                // updateAdapter is a shared statement here and is handled like kind 4: the string
                // is bound to placeholder 1, the statement runs inside a transaction, and release
                // happens in the outer finally.
                SharedSQLiteStatement statement3 = favoriteDao.updateAdapter;
                RoomDatabase db = favoriteDao.database;
                String str2 = (String) this.first;
                SupportSQLiteStatement statement4 = statement3.acquire();
                statement4.bindString(1, str2);
                try {
                    db.beginTransaction();
                    try {
                        statement4.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement3.release(statement4);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                PlayBillDao_Impl playBillDao = (PlayBillDao_Impl) this.second;
                RoomDatabase db = playBillDao.database;
                db.beginTransaction();
                try {
                    // Same transactional list insert as kind 3, using the playbill adapter.
                    playBillDao.playbillInsertAdapter.insert((List) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                PvrTaskDaoImpl pvrTaskDao = (PvrTaskDaoImpl) this.second;
                RoomDatabase db = pvrTaskDao.database;
                db.beginTransaction();
                try {
                    // Same transactional list insert as kind 3, using the PVR task adapter.
                    pvrTaskDao.insertAdapter.insert((List) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.second;
                RoomDatabase db = reminderDao.database;
                db.beginTransaction();
                try {
                    reminderDao.insertionAdapter.insert((List) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.second;
                RoomDatabase db = reminderDao.database;
                db.beginTransaction();
                try {
                    // Uses the same adapter as kind 9, but inserts one ReminderItem instead of a
                    // list.
                    reminderDao.insertionAdapter.insert((ReminderItem) this.first);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Future future = ((h1_2) this.first).k;
                // Waits for the pending future k, if there is one, before reading source j. A
                // failure in that future leaves call() as ExecutionException, and an interrupt
                // leaves it as InterruptedException.
                if (future != null) {
                    future.get();
                }
                com.google.android.gms.internal.pal.g_2 source = ((h1_2) this.first).j;
                if (source != null) {
                    try {
                        N3 target = (N3) this.second;
                        // Locking on the target means other code that synchronizes on the same N3
                        // cannot run while f is working on it.
                        synchronized (target) {
                            com.google.android.gms.internal.pal.w_2 message = (N3) this.second;
                            // If e() returns null, bytes.length throws NullPointerException, and
                            // the catch below absorbs it.
                            byte[] bytes = source.e();
                            com.google.android.gms.internal.pal.r_2 registry = com.google.android.gms.internal.pal.r_2.a();
                            // Hands the full byte array, its length and the registry from r_2.a()
                            // to the message.
                            message.f(bytes, bytes.length, registry);
                        }
                    } catch (zzadi | NullPointerException e) {
                        // unreadable data leaves the target unchanged
                    }
                }
                return null;
            }
            case 12: {
                SubscriptionsRepositoryImpl repository = (SubscriptionsRepositoryImpl) this.second;
                // The engine is prepared, and its store is checked with checkInitialized, before
                // findEntries runs with the String key from first.
                repository.engine.prepare();
                MeasurementStore store = repository.engine.store;
                MeasurementEngine.checkInitialized(store);
                return store.findEntries((String) this.first);
            }
            case 13: {
                zzq appInfo = (zzq) this.first;
                String appId = appInfo.a;
                z_2.i(appId);

                MeasurementEngine engine = (MeasurementEngine) this.second;
                ConsentSettings consent = engine.getConsent(appId);
                zzah analyticsStorage = zzah.ANALYTICS_STORAGE;
                String str3;
                // Both the consent stored for this app id and the consent parsed from appInfo.G
                // must allow analytics storage. If either one denies it, a warning is logged and
                // null is returned instead of an app instance id.
                if (consent.allows(analyticsStorage) && ConsentSettings.parse(appInfo.G).allows(analyticsStorage)) {
                    str3 = engine.resolveApp(appInfo).getAppInstanceId();
                } else {
                    engine.getLogger().warn.log("Analytics storage consent denied. Returning null app instance id");
                    str3 = null;
                }
                return str3;
            }
            case 14: {
                // Only the builder's context is used. The listener's store is cast to BaseStore
                // and passed with that context to BaseStore.a.
                io.requery.sql.b_2 context = ((SelectBuilder) this.second).context;
                ControllerVisibilityListener listener = (ControllerVisibilityListener) this.first;
                return BaseStore.a((BaseStore) listener.store, context);
            }
            case 15: {
                InformationItemDaoImpl nClicked = (InformationItemDaoImpl) this.second;
                RoomDatabase r = nClicked.database;
                // Single-item form of the transactional insert: one InformationItem from first,
                // added through the DAO's insert adapter.
                r.beginTransaction();
                try {
                    nClicked.insertAdapter.insert((InformationItem) this.first);
                    r.setTransactionSuccessful();
                } finally {
                    r.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any kind not listed above. First holds the prepared RoomSQLiteQuery,
                // and second holds the DAO whose database runs it.
                AppDatabase_Impl database = ((InformationItemDaoImpl) this.second).database;
                RoomSQLiteQuery f = (RoomSQLiteQuery) this.first;
                InformationItem item = null;
                Cursor cursor = DBUtil.query(database, f, false, null);

                try {
                    // Throws IllegalArgumentException if the result has no token column, even when
                    // it has no rows; the finally still closes the cursor and releases the query.
                    int indexOfColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "token");

                    // Only the first row is read. With no rows, item stays null and null is
                    // returned; with several rows, the later ones are ignored.
                    if (cursor.moveToFirst()) {
                        String token = cursor.getString(indexOfColumnIndexOrThrow);
                        item = new InformationItem(token);
                    }
                } finally {
                    cursor.close();
                    // Releasing the query after the cursor closes hands it back to Room, so it
                    // must not be used after this point.
                    f.release();
                }
                return item;
            }
        }
    }

    /**
     * Note the order: obj becomes second (the owner) and obj2 becomes first (the payload). For
     * example, new MultiTask(bookmarkDao, list, 3) inserts list through bookmarkDao.
     */
    public MultiTask(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Constructor for kind 11 alone. It fixes the kind and stores the config as first and the
     * target as second, so these arguments do not go through the general constructor's order.
     */
    public MultiTask(h1_2 config, N3 target) {
        this.kind = 11;
        this.first = config;
        this.second = target;
    }
}
