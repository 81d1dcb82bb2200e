/*
 * Shows the end-of-session notice together with a countdown of the seconds left. The notice text
 * is a fixed string resource, and the seconds come from the message text, wrapped in an
 * InfoMessageSpan. With 11 or more seconds the timer and icon use the theme colour. Below 11 they
 * turn orange as a warning. If parsing fails, the timer text is cleared and the theme colour is
 * restored.
 */
package com.zoho.salesiq.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.AppearancesUtil

import java.util.logging.Level
import java.util.logging.Logger

internal class ChatMessageEndSessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val infoMessage: TextView = view.findViewById(R.id.chat_info)
    val timer: TextView = view.findViewById(R.id.displaytime)
    private val timerIcon: ImageView = view.findViewById(R.id.timericon)

    /**
     * The theme colour is applied once here, so the timer looks normal even before the first bind.
     */
    init {
        timer.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        timerIcon.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun bind(message: TranscriptMessage.Message) {
        infoMessage.text = SalesIQApplication.getAppContext().resources.getString(R.string.chat_infomsg_endsession_timer_test)

        try {
            // Null or non-numeric text makes toInt throw. The catch then clears the timer text
            // and restores the theme colour.
            val seconds =
                message.text?.let { InfoMessageSpan(it, listOf(), itemView.context) }

            // The span's string form is parsed as a number. For example, "11" stays in the theme
            // colour and "10" switches to orange.
            if (seconds.toString().toInt() >= 11) {
                timer.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
                timerIcon.setColorFilter(
                    Color.parseColor(AppearancesUtil.getThemeColor()),
                    PorterDuff.Mode.SRC_ATOP
                )

                timer.text = "$seconds " + itemView.context.getString(R.string.secs)
            } else {
                // Both the text and the icon are recoloured on every bind. This is needed because
                // a recycled row may still carry the colours from its previous message.
                timer.setTextColor(Color.parseColor("#ff8400"))
                timerIcon.setColorFilter(
                    Color.parseColor("#ff8400"),
                    PorterDuff.Mode.SRC_ATOP
                )

                timer.text = "$seconds secs"
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getGlobal().log(Level.SEVERE, "Could not show end-session timer", e)
            // Clearing the text and resetting the colours stops a recycled row from showing a
            // stale countdown or a leftover orange tint.
            timer.text = ""
            timer.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
            timerIcon.setColorFilter(
                Color.parseColor(AppearancesUtil.getThemeColor()),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
