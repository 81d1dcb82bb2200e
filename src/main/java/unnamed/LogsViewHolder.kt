package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.LogsItemBinding

/** A debug log row of LogsAdapter, holding its binding. */
class LogsViewHolder(val binding: LogsItemBinding) : RecyclerView.ViewHolder(binding.root)
