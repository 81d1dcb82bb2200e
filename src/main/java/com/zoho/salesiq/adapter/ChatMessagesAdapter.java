/*
 * Declares an empty public adapter class with no fields or methods.
 */
package com.zoho.salesiq.adapter;

public class ChatMessagesAdapter
{
}
