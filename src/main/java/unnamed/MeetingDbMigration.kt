/*
 * Keeps the meeting member tables of a SQLite database at schema version 9, in one of two modes
 * fixed by the constructor. In mode 0, c runs the full CREATE TABLE and CREATE UNIQUE INDEX
 * statements through ru(db).d, and f replays guarded steps that each move the schema from version
 * n to n+1, so an upgrade to 9 from any lower version ends with the same tables, columns and
 * indexes that c creates. In mode 1, each callback wraps the database with use(db) and hands it to
 * the l3d. d routes through f, so downgrades also reach l3d.d, and e also stores the database on
 * the l3d afterwards.
 */
package unnamed

import java.io.IOException

/**
 * Database open callback for the meeting member tables, version 9.
 *
 * Built with version callbacks it creates and migrates the tables itself; built with an
 * [l3d] it hands every event on to that object.
 */
class MeetingDbMigration : xse {

    /** 0 when this class handles the tables itself, 1 when it forwards to an [l3d]. */
    val mode: Int

    /** The version callbacks in mode 0, the [l3d] in mode 1. */
    val target: Any

    /**
     * Forwarding mode: the given version goes to xse unchanged, and every callback below casts
     * target back to l3d.
     */
    constructor(delegate: l3d, version: Int) : super(version) {
        // Mode and target are set together because each callback picks its cast of target from
        // mode alone.
        mode = 1
        target = delegate
    }

    /**
     * Self-managed mode always registers version 9, which is the version the last upgrade step (8
     * to 9) reaches and the shape the tables in c have. Raising it needs a new step in f and
     * matching changes in c.
     */
    constructor(callbacks: Array<og>) : super(9) {
        mode = 0
        target = callbacks
    }

    /**
     * Brings the tables from [oldVersion] up to [newVersion], one version step at a time,
     * or forwards the upgrade to the [l3d].
     */
    override fun f(db: vse, oldVersion: Int, newVersion: Int) {
        // Mode 0 runs the steps below. Any other mode casts target to l3d and passes the wrapped
        // use(db) with the original Int versions.
        when (mode) {
            0 -> {
                // Every statement in this branch goes through this one ru wrapper, each as d(null,
                // sql, null).
                val driver = ru(db)
                val fromVersion = oldVersion.toLong()
                val toVersion = newVersion.toLong()
                val callbacks = (target as Array<og>).copyOf(0)
                val pending = ArrayList<og>()
                if (callbacks.isNotEmpty()) {
                    val callback = callbacks[0]
                    throw NullPointerException()
                }
                val iterator = wm2.c1(pending, SortComparator(6)).iterator()
                if (iterator.hasNext()) {
                    throw CommonUtils.iteratorFailure(iterator)
                }
                // Equal versions, or a lower new version, skip every step and change nothing. In
                // this class, d sends mode 0 downgrades to super.d rather than here.
                if (fromVersion < toVersion) {
                    // Step n runs when fromVersion <= n < toVersion, so steps run in ascending
                    // order and one call can run several. Upgrading 3 to 9 skips this step and
                    // runs steps 3 through 8, while 5 to 7 runs only steps 5 and 6. This step
                    // drops RequestsEntity and creates the request and spotlight tables.
                    if (fromVersion <= 2 && toVersion > 2) {
                        driver.d(null, "DROP TABLE IF EXISTS RequestsEntity", null)
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS RequestMemberEntity(
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                requestType TEXT NOT NULL DEFAULT 'none',
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                        // Allows one row per conference, user and request type. The index exists
                        // only as long as RequestMemberEntity, which step 5 drops.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexRequestConfIdUserIdRequestType ON RequestMemberEntity (confId, userId, requestType)",
                            null
                        )
                        // SpotLightMemberEntity is left unchanged by every later step and already
                        // has the shape c creates.
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                        // Allows at most one spotlight row per user in each conference.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpotlightConfIdUserId ON SpotLightMemberEntity (confId, userId)",
                            null
                        )
                    }
                    // Step 3 drops and recreates MeetingsMemberEntity, so every member row stored
                    // before version 4 is discarded rather than migrated.
                    if (fromVersion <= 3 && toVersion > 3) {
                        driver.d(null, "DROP TABLE IF EXISTS MeetingsMemberEntity", null)
                        // These columns are the version 4 shape. Steps 6 and 8 append
                        // firstJoinedTime, joinedTime, pinnedSeq and enableVideoRestricted, so an
                        // upgraded table has the same columns as the one c builds but in a
                        // different order, because c puts enableVideoRestricted after
                        // enableAudioRestricted.
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS MeetingsMemberEntity(
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                name TEXT,
                                viewType TEXT NOT NULL DEFAULT 'user',
                                memberType TEXT NOT NULL DEFAULT 'silent',
                                role TEXT NOT NULL DEFAULT 'NONE',
                                audioEnabled INTEGER NOT NULL DEFAULT 1,
                                enableAudioRestricted INTEGER NOT NULL DEFAULT 0,
                                videoEnabled INTEGER NOT NULL DEFAULT 1,
                                speaking INTEGER NOT NULL DEFAULT 0,
                                ringing INTEGER NOT NULL DEFAULT 0,
                                addedTime INTEGER NOT NULL,
                                audioWeight INTEGER NOT NULL DEFAULT 0,
                                stagePosition INTEGER NOT NULL DEFAULT 9999,
                                stageStreamId TEXT,
                                gridStreamId TEXT,
                                gridPageNumber INTEGER
                            )
                            """.trimIndent(),
                            null
                        )
                        // The key includes viewType, so one user may have a separate row for each
                        // view type within a conference.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexParticipantConfIdUserIdViewType ON MeetingsMemberEntity (confId, userId, viewType)",
                            null
                        )
                    }

                    // Step 4 only adds the ring log table. It gets no index, either here or in c.
                    if (fromVersion <= 4 && toVersion > 4) {
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity (
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                ringing INTEGER NOT NULL DEFAULT 0,
                                messageTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                    }

                    // Step 5 removes the table step 2 created, and its unique index with it, then
                    // splits requests into a waiting table and a speak table. Rows in
                    // RequestMemberEntity are not copied across.
                    if (fromVersion <= 5 && toVersion > 5) {
                        driver.d(null, "DROP TABLE IF EXISTS RequestMemberEntity", null) // drop old entity

                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                requestType TEXT NOT NULL DEFAULT 'none',
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                        // Unlike the dropped RequestMemberEntity index, this key leaves out
                        // requestType, so a user has at most one waiting request row per
                        // conference whatever its type.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)",
                            null
                        )
                        // This first SpeakRequestMemberEntity still has requestType. Step 7
                        // replaces it.
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                requestType TEXT NOT NULL DEFAULT 'none',
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)",
                            null
                        )
                    }
                    // Step 6 adds three nullable columns without defaults, so existing member rows
                    // read NULL in each of them.
                    if (fromVersion <= 6 && toVersion > 6) {
                        driver.d(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN firstJoinedTime INTEGER", null)
                        driver.d(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN joinedTime INTEGER", null)
                        driver.d(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN pinnedSeq INTEGER", null)
                    }

                    // Step 7 discards all speak request rows, because the table is dropped rather
                    // than altered.
                    if (fromVersion <= 7 && toVersion > 7) {
                        driver.d(null, "DROP TABLE IF EXISTS SpeakRequestMemberEntity", null) // drop old entity

                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        ) // recreate the table without request type column
                        // In SQLite, dropping a table also drops its indexes, so this index must
                        // be created again after the table is recreated.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)",
                            null
                        )

                        // This statement has no IF NOT EXISTS, so it expects
                        // ShareRequestMemberEntity to be absent when step 7 runs.
                        driver.d(
                            null,
                            """
                            CREATE TABLE ShareRequestMemberEntity (
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                requestType TEXT NOT NULL DEFAULT 'none',
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )

                        // Share requests keep requestType in the unique key, unlike waiting and
                        // speak requests, so one user may hold several rows per conference as long
                        // as their types differ.
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexShareRequestConfIdUserIdType ON ShareRequestMemberEntity (confId, userId, requestType)",
                            null
                        )
                    }

                    // Step 8 adds the global pin table with its index and the video restriction
                    // flag on members.
                    if (fromVersion <= 8 && toVersion > 8) { // current db version is 9
                        driver.d(
                            null,
                            """
                            CREATE TABLE IF NOT EXISTS GlobalPinMemberEntity(
                                pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                confId TEXT NOT NULL,
                                userId TEXT NOT NULL,
                                addedTime INTEGER NOT NULL
                            )
                            """.trimIndent(),
                            null
                        )
                        driver.d(
                            null,
                            "CREATE UNIQUE INDEX IF NOT EXISTS IndexGlobalPinConfIdUserId ON GlobalPinMemberEntity (confId, userId)",
                            null
                        )
                        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is
                        // given. Existing rows therefore read 0, the same default c declares.
                        driver.d(
                            null,
                            "ALTER TABLE MeetingsMemberEntity ADD COLUMN enableVideoRestricted INTEGER NOT NULL DEFAULT 0",
                            null
                        )
                    }
                    s9c.a.getUnit_mlR_ZEE()
                }
                s9c.a.getUnit_mlR_ZEE()
            }
            else -> (target as l3d).d(use(db), oldVersion, newVersion)
        }
    }

    /**
     * Creates all the tables in their latest form, or forwards the creation to the [l3d].
     */
    override fun c(db: ik6) {
        // Mode 0 builds the final schema directly instead of running the steps in f. It creates
        // the seven tables first and their six indexes afterwards, since each index needs its
        // table to exist. The result matches an upgrade from version 2 to 9: RequestsEntity and
        // RequestMemberEntity, which the steps drop, are never created here.
        when (mode) {
            0 -> {
                val driver = ru(db)
                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS GlobalPinMemberEntity(
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        addedTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                // Holds every column the upgrade steps add, with enableVideoRestricted placed next
                // to enableAudioRestricted. A new column must be added both here and in a new step
                // in f.
                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS MeetingsMemberEntity(
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        name TEXT,
                        viewType TEXT NOT NULL DEFAULT 'user',
                        memberType TEXT NOT NULL DEFAULT 'silent',
                        role TEXT NOT NULL DEFAULT 'NONE',
                        audioEnabled INTEGER NOT NULL DEFAULT 1,
                        enableAudioRestricted INTEGER NOT NULL DEFAULT 0,
                        enableVideoRestricted INTEGER NOT NULL DEFAULT 0,
                        videoEnabled INTEGER NOT NULL DEFAULT 1,
                        speaking INTEGER NOT NULL DEFAULT 0,
                        ringing INTEGER NOT NULL DEFAULT 0,
                        addedTime INTEGER NOT NULL,
                        audioWeight INTEGER NOT NULL DEFAULT 0,
                        stagePosition INTEGER NOT NULL DEFAULT 9999,
                        stageStreamId TEXT,
                        gridStreamId TEXT,
                        gridPageNumber INTEGER,
                        firstJoinedTime INTEGER,
                        joinedTime INTEGER,
                        pinnedSeq INTEGER
                    )
                    """.trimIndent(),
                    null
                )

                // The ring log is the only table that gets no unique index.
                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity (
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        ringing INTEGER NOT NULL DEFAULT 0,
                        messageTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                // Like step 7, this has no IF NOT EXISTS, so it runs only against a database that
                // does not yet have ShareRequestMemberEntity.
                driver.d(
                    null,
                    """
                    CREATE TABLE ShareRequestMemberEntity (
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        requestType TEXT NOT NULL DEFAULT 'none',
                        addedTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                // Speak requests are created in their step 7 shape, without requestType.
                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        addedTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        addedTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                driver.d(
                    null,
                    """
                    CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (
                        pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        confId TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        requestType TEXT NOT NULL DEFAULT 'none',
                        addedTime INTEGER NOT NULL
                    )
                    """.trimIndent(),
                    null
                )

                // Each index name and column list here equals the one the upgrade steps create, so
                // fresh and upgraded databases enforce the same uniqueness.
                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexGlobalPinConfIdUserId ON GlobalPinMemberEntity (confId, userId)",
                    null
                )

                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexParticipantConfIdUserIdViewType ON MeetingsMemberEntity (confId, userId, viewType)",
                    null
                )

                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexShareRequestConfIdUserIdType ON ShareRequestMemberEntity (confId, userId, requestType)",
                    null
                )

                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)",
                    null
                )

                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpotlightConfIdUserId ON SpotLightMemberEntity (confId, userId)",
                    null
                )

                driver.d(
                    null,
                    "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)",
                    null
                )
                s9c.a.getUnit_mlR_ZEE()
            }
            else -> (target as l3d).c(use(db))
        }
    }

    /**
     * In forwarding mode a downgrade is handled like an upgrade; otherwise the default
     * behaviour applies.
     */
    @Throws(IOException::class)
    override fun d(db: ik6, oldVersion: Int, newVersion: Int) {
        // Mode 1 reuses f, which forwards to l3d.d with the same versions, so the delegate
        // receives downgrades through the same call as upgrades. Mode 0 leaves downgrades to xse.
        when (mode) {
            1 -> f(db, oldVersion, newVersion)
            else -> super.d(db, oldVersion, newVersion)
        }
    }

    /**
     * In forwarding mode passes the open event on and remembers the opened database.
     */
    @Throws(IOException::class)
    override fun e(db: ik6) {
        // Only mode 1 changes open handling. The delegate is told first with the wrapped use(db),
        // and only after that call returns is the unwrapped db stored in its h field.
        when (mode) {
            1 -> {
                val delegate = target as l3d
                delegate.e(use(db))
                delegate.h = db
            }
            else -> super.e(db)
        }
    }
}
