/*
 * Shows a plain list of department names from a raw list of department ids. Each id is resolved to
 * its name when its row is drawn, and row views are recycled through a Holder stored as the view's
 * tag.
 */
package com.zoho.salesiq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;

public class DeptListAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call; it only carries the holder of the row being drawn.
	 */
	private Holder holder;

	private ArrayList depts;

	public DeptListAdapter(ArrayList depts) {
		this.depts = depts;
	}

	@Override
	public int getCount() {
		return depts.size();
	}

	@Override
	public Object getItem(int index) {
		return depts.get(index);
	}
	


	@Override
	public long getItemId(int index) {
		// Row ids are positions, so they do not follow items across setList.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to reuse; a reused row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView =LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_textview,parent,false);
			holder = new Holder();
			holder.deptnametv = (TextView) convertView.findViewById(R.id.simple_text);
			holder.deptnametv.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),android.R.attr.textColorSecondary));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

        String departmentname = SalesIQUtil.getDepartmentName(SalesIQUtil.getLong(getItem(position)));
        holder.deptnametv.setText(departmentname);
		return convertView;
	}

	/**
	 * Replaces the list but does not call notifyDataSetChanged, so the caller must do that for the
	 * change to show.
	 */
	public void setList(ArrayList depts)
	{
		this.depts = depts;
	}


	public class Holder {
		TextView deptnametv;


	}

}
