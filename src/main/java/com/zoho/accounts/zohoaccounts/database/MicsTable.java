package com.zoho.accounts.zohoaccounts.database;

/**
 * A row of MICSCache: the cached in-app notice payload of a user and when it expires.
 */
public class MicsTable {
    public String ZUID;
    public String payloadData;
    public long expiry;
}
