/*
 * Reads and writes APPUSER rows by zuid. It can list all users, the signed-in ones, or the SSO
 * ones. getUserWithToken returns the row together with its token rows as a ZohoUser.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.UserTable;
import com.zoho.accounts.zohoaccounts.ZohoUser;

import java.util.List;

/**
 * Access to APPUSER; implemented by UserDao_Impl.
 */
public interface UserDao {
    void insert(UserTable user);

    void update(UserTable user);

    void delete(String zuid);

    void deleteSSOUser();

    void updateProfileUpdatedTine(String zuid, String profileUpdateTime);

    ZohoUser getUserWithToken(String zuid);

    UserTable find(String zuid);

    List<UserTable> getAll();

    List<UserTable> getSignedInUsers();

    List<UserTable> forceGetAllSSOUser();

    UserTable getSignedInUser(String zuid);

    List<UserTable> getAllSSOUser();

    UserTable getSSOUser();

    List<UserTable> getSsoUsersExceptInAccountManager(List<String> zuids);
}
