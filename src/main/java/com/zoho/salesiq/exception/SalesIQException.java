/*
 * Checked exception for this app's errors that carries only a message.
 */
package com.zoho.salesiq.exception;

public class SalesIQException extends Exception{
    public SalesIQException(String message){
        super(message);
    }
}
