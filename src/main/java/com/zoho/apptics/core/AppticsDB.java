/*
 * Declares the Room database as an abstract class with ten DAO getters, which AppticsDB_Impl
 * implements; AppticsDBWrapper builds one instance under DB_NAME on first use.
 */
package com.zoho.apptics.core;

import androidx.room.RoomDatabase;

import com.zoho.apptics.core.device.DeviceDao;
import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.jwt.JwtDao;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.pns.PNStatsDao;

/**
 * The library's Room database: one table per entity, each reached through its DAO. The
 * implementation (tables, open helper) is AppticsDB_Impl.
 */
public abstract class AppticsDB extends RoomDatabase {

    /**
     * File name Room opens on the device; a different name would start an empty database rather
     * than reading the existing rows.
     */
    public static final String DB_NAME = "apptics-core.db";

    /**
     * Each getter hands back the same DAO object on every call to one database instance, because
     * AppticsDB_Impl creates it on the first request and keeps it.
     */
    public abstract DeviceDao getDeviceDao();

    public abstract UserDao getUserDao();

    public abstract JwtDao getJwtDao();

    public abstract EngagementDao getEngagementDao();

    public abstract CrashDao getCrashDao();

    public abstract NonFatalDao getNonFatalDao();

    public abstract ANRDao getAnrDao();

    public abstract FeedbackDao getFeedbackDao();

    public abstract AttachmentDao getAttachmentDao();

    public abstract PNStatsDao getPNStatsDao();
}
