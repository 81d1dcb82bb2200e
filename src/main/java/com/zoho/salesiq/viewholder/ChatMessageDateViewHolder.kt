/*
 * Draws a date separator row: the date text sits between two lines whose backgrounds are
 * horizontal gradients built from the theme's separator colour. Each gradient runs from a fully
 * transparent copy of that colour to the opaque colour, so each line fades out at one end. bind
 * rebuilds both drawables on every call, so a recycled row never keeps an old gradient.
 */
package com.zoho.salesiq.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

internal class ChatMessageDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val textMessage: TextView = view.findViewById(R.id.chat_date)

    private val leftLine: View = view.findViewById(R.id.left_line)
    private val rightLine: View = view.findViewById(R.id.right_line)

    fun bind(date: TranscriptMessage.Date) {

        textMessage.text = date.date

        val lineColor =
            SalesIQUtil.getColorAttribute(textMessage.context, R.attr.separator_grey)

        leftLine.background = run {
            // Only the alpha is changed, so the gradient fades to transparent without shifting
            // hue.
            val color = ColorUtils.setAlphaComponent(lineColor, 0)

            val colors = intArrayOf(color, lineColor)

            // Under RTL the colour order is reversed, which flips the fade direction of this line
            // while the drawable orientation stays LEFT_RIGHT.
            val adjustedColors = if (SalesIQUtil.isInRtl()) colors.reversedArray() else colors

            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, adjustedColors)
        }
        rightLine.background = run {
            val color = ColorUtils.setAlphaComponent(lineColor, 0)

            // Opaque first, unlike the left line, so the two lines mirror each other around the
            // date text.
            val colors = intArrayOf(lineColor, color)

            val adjustedColors = if (SalesIQUtil.isInRtl()) colors.reversedArray() else colors

            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, adjustedColors)
        }
    }
}
