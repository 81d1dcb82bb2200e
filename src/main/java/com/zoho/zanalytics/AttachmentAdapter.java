/*
 * Shows the attachment list held by the SupportModel singleton in a RecyclerView, one inflated
 * single_attachment binding per row. The adapter keeps no data of its own: both the item count and
 * each row's contents come from SupportModel, so the list must be changed there.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder>
{
    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        SingleAttachmentBinding attachmentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.single_attachment, parent, false);
        return new AttachmentHolder(attachmentBinding);
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position) 
    {
        // Filling the row is handed to SupportModel, which gets the binding, the position and the
        // holder itself.
        SupportModel.getInstance().addAttachmentItem(holder.binding, position, holder);
    }

    @Override
    public int getItemCount()
    {
        return SupportModel.getInstance().getAttachmentList().size();
    }

    class AttachmentHolder extends RecyclerView.ViewHolder
    {
        private SingleAttachmentBinding binding;
        AttachmentHolder(SingleAttachmentBinding attachmentBinding)
        {
            super(attachmentBinding.getRoot());
            binding = attachmentBinding;
            binding.executePendingBindings();
        }
    }
}
