/*
 * Sets the JVM class name to CallViewModelKt and defines a private log tag.
 */
@file:JvmName("CallViewModelKt")

package com.zoho.zsiqavlibrary.ui.main

private const val TAG = "MainViewModel"
