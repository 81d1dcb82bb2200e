/*
 * Supplies Room's open helper for AppticsDB by hand. The schema is the fixed CREATE array, run
 * when the file is first created, and TABLES names the same ten tables for dropping, clearing and
 * change tracking. The version is fixed at 1 and both identity strings at "apptics-core-1", so
 * Room sees no version change between opens. Each DAO implementation is built lazily under
 * double-checked locking and kept for the life of this database object.
 */
package com.zoho.apptics.core;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.apptics.core.device.DeviceDao;
import com.zoho.apptics.core.device.DeviceDao_Impl;
import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.engage.EngagementDao_Impl;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.ANRDao_Impl;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.CrashDao_Impl;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.AttachmentDao_Impl;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.feedback.FeedbackDao_Impl;
import com.zoho.apptics.core.jwt.JwtDao;
import com.zoho.apptics.core.jwt.JwtDao_Impl;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.core.user.UserDao_Impl;
import com.zoho.apptics.pns.PNStatsDao;
import com.zoho.apptics.pns.PNStatsDao_Impl;

/**
 * Tables of AppticsDB, with the columns that the DAO implementations insert and read.
 */
public final class AppticsDB_Impl extends AppticsDB {

    /**
     * Every table name the class manages; it must list the same names as CREATE, because dropping,
     * clearing and the invalidation tracker all read only this array, so a table added to CREATE
     * alone would be created but never dropped, cleared or observed.
     */
    private static final String[] TABLES = {"AppticsDeviceInfo", "AppticsUserInfo", "AppticsJwtInfo",
            "EngagementStats", "CrashStats", "NonFatalStats", "ANRStats", "FeedbackEntity",
            "AttachmentEntity", "PNStats"};

    /**
     * One statement per table. IF NOT EXISTS makes each statement harmless on a file that already
     * has the table, which also means an edited column list does not change an existing table.
     * Nine tables use an autoincrement rowId key, and AppticsJwtInfo is keyed by mappedDeviceId.
     * There are no FOREIGN KEY clauses, so deviceRowId, userRowId and feedbackRowId are plain
     * integers that SQLite does not check. Only statsJson and userProperties may be NULL.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)",
        "CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))",
        "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
    };

    /**
     * Null until the matching getter's first call; volatile makes a DAO assigned inside the lock
     * visible to threads that read it on the unlocked fast path.
     */
    private volatile DeviceDao _deviceDao;
    private volatile UserDao _userDao;
    private volatile JwtDao _jwtDao;
    private volatile EngagementDao _engagementDao;
    private volatile CrashDao _crashDao;
    private volatile NonFatalDao _nonFatalDao;
    private volatile ANRDao _anrDao;
    private volatile FeedbackDao _feedbackDao;
    private volatile AttachmentDao _attachmentDao;
    private volatile PNStatsDao _pnStatsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 is passed on every open, so Room finds no version change and runs no
        // migration; the identity hash and legacy hash given after the delegate are the same
        // string.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Called by Room when the file is first created; the statements run in array
                // order.
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops each table listed in TABLES by name, e.g. `CrashStats` gives DROP TABLE IF
                // EXISTS `CrashStats`; IF EXISTS lets it run when some tables are already gone.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // No extra work after creation, since createAllTables has already built every table.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Storing the handle and starting the invalidation tracker on each open lets Room
                // notify observers of changes to the tables in TABLES.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Reports every schema as valid and passes no message, so the open goes ahead
                // without comparing columns against CREATE.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "apptics-core-1", "apptics-core-1");
        // Binds the file name chosen by the builder, DB_NAME from AppticsDBWrapper, to the
        // callback above; the factory then creates the helper that opens that file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches exactly the names in TABLES; an observer for any other table name would not be
        // known to the tracker.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows of each listed table but keeps the tables; false says there are no
        // foreign keys to suspend, which matches CREATE having none.
        performClear(false, TABLES);
    }

    @Override
    public DeviceDao getDeviceDao() {
        // Double-checked locking: the unlocked check skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads that both saw null from building two
        // DAOs. The other DAO getters below follow the same pattern.
        if (_deviceDao == null) {
            synchronized (this) {
                if (_deviceDao == null) _deviceDao = new DeviceDao_Impl(this);
            }
        }
        return _deviceDao;
    }

    @Override
    public UserDao getUserDao() {
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) _userDao = new UserDao_Impl(this);
            }
        }
        return _userDao;
    }

    @Override
    public JwtDao getJwtDao() {
        if (_jwtDao == null) {
            synchronized (this) {
                if (_jwtDao == null) _jwtDao = new JwtDao_Impl(this);
            }
        }
        return _jwtDao;
    }

    @Override
    public EngagementDao getEngagementDao() {
        if (_engagementDao == null) {
            synchronized (this) {
                if (_engagementDao == null) _engagementDao = new EngagementDao_Impl(this);
            }
        }
        return _engagementDao;
    }

    @Override
    public CrashDao getCrashDao() {
        if (_crashDao == null) {
            synchronized (this) {
                if (_crashDao == null) _crashDao = new CrashDao_Impl(this);
            }
        }
        return _crashDao;
    }

    @Override
    public NonFatalDao getNonFatalDao() {
        if (_nonFatalDao == null) {
            synchronized (this) {
                if (_nonFatalDao == null) _nonFatalDao = new NonFatalDao_Impl(this);
            }
        }
        return _nonFatalDao;
    }

    @Override
    public ANRDao getAnrDao() {
        if (_anrDao == null) {
            synchronized (this) {
                if (_anrDao == null) _anrDao = new ANRDao_Impl(this);
            }
        }
        return _anrDao;
    }

    @Override
    public FeedbackDao getFeedbackDao() {
        if (_feedbackDao == null) {
            synchronized (this) {
                if (_feedbackDao == null) _feedbackDao = new FeedbackDao_Impl(this);
            }
        }
        return _feedbackDao;
    }

    @Override
    public AttachmentDao getAttachmentDao() {
        if (_attachmentDao == null) {
            synchronized (this) {
                if (_attachmentDao == null) _attachmentDao = new AttachmentDao_Impl(this);
            }
        }
        return _attachmentDao;
    }

    @Override
    public PNStatsDao getPNStatsDao() {
        if (_pnStatsDao == null) {
            synchronized (this) {
                if (_pnStatsDao == null) _pnStatsDao = new PNStatsDao_Impl(this);
            }
        }
        return _pnStatsDao;
    }
}
