/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.zoho.salesiq

class ProfileCrop
