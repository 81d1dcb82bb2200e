package com.zoho.zomoji

import com.zoho.salesiq.util.Smileys

/**
 * The smiley codes and their images, paired by index (SmileyParser builds its pattern and lookup
 * from them). The pairs are the app's own table, Smileys.SMILIES.
 */
object SmileyData {

    @JvmField
    val mSmileyTexts: Array<String> = Smileys.SMILIES.keys.toTypedArray()

    @JvmField
    val DEFAULT_SMILEY_RES_IDS: IntArray = mSmileyTexts.map { Smileys.SMILIES.getValue(it) }.toIntArray()
}
