/*
 * Lists either log lines or diagnostic entries from SupportModel, chosen by mode, and uses the
 * same single_diagnostic_info layout for both. Mode starts at -1, so until setMode is given LOGS
 * or DIAGNOSTIC_INFO the list shows no rows.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

public class OtherDetailsAdapter extends RecyclerView.Adapter<OtherDetailsAdapter.OtherDetailsViewHolder> {

    public static final int LOGS = 1;
    public static final int DIAGNOSTIC_INFO = 2;

    private int mode = -1;

    /**
     * Nothing is refreshed here; the new mode takes effect when the RecyclerView next asks for the
     * count and the rows.
     */
    void setMode(int mode)
    {
        this.mode = mode;
    }

    @Override
    public OtherDetailsAdapter.OtherDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleDiagnosticInfoBinding diagnosticInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.single_diagnostic_info, parent, false);
        return new OtherDetailsViewHolder(diagnosticInfoBinding);
    }

    @Override
    public void onBindViewHolder(final OtherDetailsViewHolder holder, int position)
    {
        // Any other mode leaves the row as inflated, though getItemCount returns 0 for it.
        switch (mode) {
            case LOGS:
                SupportModel.getInstance().setUpLogList(holder.binding, position);
                break;
            case DIAGNOSTIC_INFO:
                SupportModel.getInstance().setUpDiagnosticItemPair(holder.binding, position);
                break;
        }



    }

    @Override
    public int getItemCount()
    {
        switch (mode) {
            case LOGS:
                return SupportModel.getInstance().getLogList().size();
            case DIAGNOSTIC_INFO:
                return SupportModel.getInstance().getDiagnosticList().size();
                default:
                    return 0;
        }

    }

    public class OtherDetailsViewHolder extends RecyclerView.ViewHolder
    {
        private SingleDiagnosticInfoBinding binding;
        OtherDetailsViewHolder(SingleDiagnosticInfoBinding diagnosticInfoBinding)
        {
            super(diagnosticInfoBinding.getRoot());
            binding = diagnosticInfoBinding;
            // Flushes pending binding work at once, so the row's views are current before it is
            // first shown.
            binding.executePendingBindings();
        }

        public SingleDiagnosticInfoBinding getBinding() {
            return binding;
        }
    }

}
