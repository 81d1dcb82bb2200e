/*
 * Subclass of CustomPexEventHandler that adds no behaviour of its own.
 */
package com.zoho.salesiq.pexhandlers;

public class DummyHandler extends CustomPexEventHandler {
}
