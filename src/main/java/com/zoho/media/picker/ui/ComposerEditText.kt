/*
 * An EditText that takes images committed from the soft keyboard and catches the back key before
 * the IME handles it. onCreateInputConnection wraps the default connection so committed content
 * reaches handleInputContent. That method grants read access where needed, checks the MIME type
 * against imgTypeString, and forwards matches to KeyBoardInputCallbackListener. The back-key
 * handling in onKeyPreIme only takes effect after setHandleDismissingKeyboard has supplied both
 * the activity and the dismiss listener. hitBackSpace and insertUnicode let callers edit the text
 * in code.
 */
package com.zoho.media.picker.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import androidx.appcompat.widget.AppCompatEditText

import com.zoho.media.ktx.applyAppFont

import java.util.Objects

import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

class ComposerEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var isEnterToSend = true
    private var dismissListener: KeyBoardDismissListener? = null
    private var keyBoardInputCallbackListener: KeyBoardInputCallbackListener? = null
    private var activity: Activity? = null
    interface KeyBoardInputCallbackListener {
        fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?)
    }

    interface KeyBoardDismissListener{
        fun onKeyboardDismiss()
    }
    /**
     * MIME types accepted from keyboard commits; handleInputContent tests them in this order and
     * stops at the first match.
     */
    var imgTypeString = arrayOf("image/png",
        "image/gif",
        "image/jpeg",
        "image/webp")
    init {
        applyAppFont()
    }
    /**
     * Routes content commits from the wrapped input connection into handleInputContent, whose
     * Boolean tells the IME whether the content was consumed.
     */
    val callback: InputConnectionCompat.OnCommitContentListener =
        InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            handleInputContent(inputContentInfo, flags, opts)
        }
    fun hitBackSpace(){
        // Dispatches a single ACTION_DOWN DEL key event with no matching ACTION_UP, so it goes
        // through the normal key handling path.
        dispatchKeyEvent(KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6))
    }
    fun insertUnicode(unicode: String?){
        Objects.requireNonNull(text)
        // An empty field gets the text appended; otherwise it is inserted at the selection start,
        // so a selected range is kept rather than replaced.
        if(text.toString().isEmpty())(text?.append(unicode)) else (this.text?.insert(this.selectionStart,unicode))
    }
    inner class MyInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable)

    private fun handleInputContent(inputContentInfo: InputContentInfoCompat,
                                   flags: Int, opts: Bundle?): Boolean {
        /**
         * requestPermission is only available from API 25, so older devices skip it and go
         * straight to the MIME check.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The flag asks for read access to the committed content
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    // If the read grant fails, the commit is rejected and the listener is never
                    // called.
                    return false
                }
            }
        }
        /**
         * Returns true on the first matching type even when no listener is set; no match returns
         * false, so the IME may fall back to its own handling.
         */
        imgTypeString.indices.forEach {
           if(inputContentInfo.description.hasMimeType(imgTypeString[it])){
               keyBoardInputCallbackListener?.onCommitContent(inputContentInfo,flags,opts)
               return true
           }
        }
         return false
    }
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Wraps the framework connection first, then InputConnectionCompat.createWrapper adds
        // commit-content dispatch to callback on top of it.
        val inputConnection: InputConnection = MyInputConnection(super.onCreateInputConnection(outAttrs), true)
        return InputConnectionCompat.createWrapper(inputConnection, outAttrs, callback)
    }
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key is handled here; any other key or action is sent to
        // dispatchKeyEvent directly.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (dismissListener != null) {
                // In multi-window mode the back press is left to the system. activity is non-null
                // here because setHandleDismissingKeyboard sets it together with dismissListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity!!.isInMultiWindowMode) {
                    return false
                }
                // Consuming the event stops the IME from also handling this back press.
                dismissListener!!.onKeyboardDismiss()
                return true
            }
            return false
        }
        return dispatchKeyEvent(event)
    }
    fun setEnterToSend(status: Boolean) {
        isEnterToSend = status
    }
    /**
     * Sets both fields together, which keeps the activity!! in onKeyPreIme from seeing null while
     * a listener is set.
     */
    public fun setHandleDismissingKeyboard(activity: Activity, dismissListener: KeyBoardDismissListener) {
        this.activity = activity
        this.dismissListener = dismissListener
    }
    public fun setKeyBoardInputCallbackListener(keyBoardInputCallbackListener: KeyBoardInputCallbackListener?) {
        this.keyBoardInputCallbackListener=keyBoardInputCallbackListener
    }
}
