package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.LogsItemBinding

/** Written from its caller (LogsAdapter; no file holds it): a debug log row, holding its binding. */
class LogsViewHolder(val binding: LogsItemBinding) : RecyclerView.ViewHolder(binding.root)
