package com.zoho.accounts.zohoaccounts.database;

/**
 * Access to MICSCache; implemented by MicsCacheDao_Impl.
 */
public interface MicsCacheDao {
    void insert(MicsTable micsTable);

    void deleteAllOf(String ZUID);

    MicsTable find(String ZUID);
}
