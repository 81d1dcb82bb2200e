/*
 * Binds a list of FilterOptionsItem models to checkbox rows in a RecyclerView and keeps each
 * item's checked flag in the model, so the state survives row recycling. A row click flips both
 * the model and the visible checkbox. getSelectedData later reads the models to build a
 * comma-separated list of checked ids. updateData swaps in a new list and redraws every row, and
 * pos is stored alongside the list for callers to read back through getPos.
 */
package com.zoho.salesiq.visitornotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.model.FilterOptionsItem;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.MyViewHolder> {

    ArrayList<FilterOptionsItem> optionslist;
    Context context;
    /**
     * Kept only to be handed back by getPos; binding never reads it.
     */
    int pos;
    public OptionsAdapter(Context context, ArrayList<FilterOptionsItem> optionslist, int pos)
    {
        this.context=context;
        this.optionslist=optionslist;
        this.pos=pos;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_optionslist,parent,false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final FilterOptionsItem values=optionslist.get(position);
        holder.textView.setText(values.getValue());
        // The checkbox is reset from the model on every bind, because a recycled row still shows
        // the previous item's state.
        holder.checkBox.setChecked(values.ischecked());
        // An image resource of 0 means the option has no icon, and the icon view is collapsed with
        // GONE so the text takes its space.
        if(values.getImageres()!=0)
        {
            holder.imageView.setVisibility(View.VISIBLE);
            // The resource is decoded at 32dp square and then cropped to a circle of the same
            // size.
            Bitmap resBitmap = ImageUtil.INSTANCE.getBitmapFromResource(values.getImageres(),SalesIQUtil.dpToPx(32),SalesIQUtil.dpToPx(32));

            Bitmap fileBitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(resBitmap,SalesIQUtil.dpToPx(32),SalesIQUtil.dpToPx(32),0,0,-1);
            if(fileBitmap!=null)
                holder.imageView.setImageBitmap(fileBitmap);

        }
        else
            holder.imageView.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the inverse of the current checkbox state to the model before updating
                // the view, so getSelectedData sees the change even after the row is rebound.
                boolean ischecked=holder.checkBox.isChecked();
                values.setIschecked(!ischecked);
                holder.checkBox.setChecked(!ischecked);

            }
        });



    }

    @Override
    public int getItemCount() {
        return optionslist.size();
    }

    public void updateData(ArrayList<FilterOptionsItem> list, int pos)
    {
        this.optionslist=list;
        this.pos=pos;
        notifyDataSetChanged();
    }

    /**
     * Example: with items of ids 3 and 7 checked, the loop builds "3,7," and the trailing comma is
     * cut to give "3,7". With nothing checked, it returns an empty string.
     */
    public String getSelectedData()
    {
        String values="";
        for(int i=0;i<optionslist.size();i++)
        {
            FilterOptionsItem item=optionslist.get(i);
            if(item.ischecked())
                values+=item.getId()+",";
        }
        if(values.lastIndexOf(",")!=-1)
        return values.substring(0,values.lastIndexOf(","));
        else
            return values;
    }

    public int getPos() {
        return pos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        AppCompatCheckBox checkBox;
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.options_list_title);
            checkBox=(AppCompatCheckBox)itemView.findViewById(R.id.options_list_checkbox);
            imageView=(ImageView) itemView.findViewById(R.id.options_list_icon);

        }
    }

}
