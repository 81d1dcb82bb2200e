/*
 * Declares one method that injects dependencies into a given messaging service instance.
 */
package com.zoho.salesiq.gcm;

public interface SalesIQFirebaseMessagingService_GeneratedInjector {
    void injectSalesIQFirebaseMessagingService(SalesIQFirebaseMessagingService service);
}
