/*
 * Lists departments from a database cursor, one row per cursor position, each with a name, a
 * private/public label and a tick when selected. The selection is kept as a department id rather
 * than a position, so it survives updateCursor if the same id is still present. Row clicks go
 * through each holder to an optional listener. Both onBindViewHolder and setSelectedDeptid move
 * the shared cursor before reading it.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

public class DeptAdapter extends RecyclerView.Adapter<DeptAdapter.MyViewHolder>{

	/**
	 * Shared by binding and setSelectedDeptid, which both reposition it. It may be null, which
	 * gives zero rows.
	 */
	Cursor deptcursor;
	Activity activity;
	/**
	 * -1 means nothing is selected; otherwise it is compared with each row's DEPTARTMENTID column.
	 */
	long selecteddeptid = -1;

	public DeptAdapter(Cursor deptcursor, Activity activity)
	{
		this.deptcursor = deptcursor;
		this.activity = activity;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		deptcursor.moveToPosition(position);

		String departmentName = deptcursor.getString(deptcursor.getColumnIndex("NAME"));
		long departmentId = deptcursor.getLong(deptcursor.getColumnIndex("DEPTARTMENTID"));
		// An ISPRIVATE value of 1 means private; any other value is shown as public.
		if(deptcursor.getInt(deptcursor.getColumnIndex("ISPRIVATE")) == 1) {
			holder.deptstatustv.setText(R.string.dept_adapter_private);
		} else {
			holder.deptstatustv.setText(R.string.dept_adapter_public);
		}
		holder.deptname.setText(departmentName);
		// Both branches set visibility and background because holders are recycled.
		if(selecteddeptid != -1 && selecteddeptid == departmentId) {
			holder.deptselect.setVisibility(View.VISIBLE);
			holder.selectionView.setBackgroundColor(SalesIQUtil.getColorAttribute(holder.selectionView.getContext(), R.attr.surface_1));

		} else {
			holder.deptselect.setVisibility(View.GONE);
			holder.selectionView.setBackgroundColor(Color.TRANSPARENT);
		}

		// tick icon centered on a circle filled with the accent colour
		int size = SalesIQUtil.dpToPx(30);
		// If dpToPx gives 90 for the circle and 51 for the tick, left is (90 - 51) / 2 = 19. A
		// tick bitmap 1.5 times as wide as it is tall gets height 51 / 1.5 = 34, which keeps its
		// aspect ratio, and top is (90 - 34) / 2 = 28.
		int tickSize = SalesIQUtil.dpToPx(17);
		Bitmap bitmapImage = ImageUtil.INSTANCE.getBitmapFromResource(R.mipmap.tick, tickSize, tickSize);
		double intrinsicWidth = bitmapImage.getWidth();
		double intrinsicHeight = bitmapImage.getHeight();
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		int left = (size - tickSize) / 2;
		int height = (int) (tickSize / (intrinsicWidth/intrinsicHeight));
		int top = (size - height) / 2;
		bitmapImage = Bitmap.createScaledBitmap(bitmapImage, tickSize, height, false);
		b = ImageUtil.INSTANCE.overlay(b, bitmapImage, left, top, 0);
		b = ImageUtil.INSTANCE.getCircularBitmapWithOutBorder(b, size, size, SalesIQUtil.getColorAttribute(holder.deptselect.getContext(), R.attr.colorAccent));
		holder.deptselect.setImageBitmap(b);
	}


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Only one listener is kept: a later call replaces it, and null turns row clicks off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

	@Override
	public int getItemCount() {
		if (deptcursor != null) {
			return deptcursor.getCount();
		}
		return 0;
	}

	/**
	 * Stores the id at this position and returns it. It does not notify, so the tick moves only
	 * when rows are rebound.
	 */
	public long setSelectedDeptid(int position) {
		deptcursor.moveToPosition(position);
		selecteddeptid = deptcursor.getLong(deptcursor.getColumnIndex("DEPTARTMENTID"));

		return selecteddeptid;
	}

	/**
	 * Swaps the cursor and redraws all rows; the selection is kept by id.
	 */
	public void updateCursor(Cursor newdeptcursor) {
		deptcursor = newdeptcursor;
		notifyDataSetChanged();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		TextView deptname;
		TextView deptstatustv;
		public ImageView deptselect;
		LinearLayout selectionView;

		public MyViewHolder(View view) {
			super(view);

			deptselect = (ImageView)view.findViewById(R.id.userselectimageview);
			deptname = (TextView)view.findViewById(R.id.username);
			deptstatustv = (TextView)view.findViewById(R.id.userstatus);
			selectionView = (LinearLayout) view.findViewById(R.id.selectionview);
			view.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// Forwards the holder's current adapter position. Clicks are ignored until a listener
			// is set.
			if(mItemClickListener != null) {
				mItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}

	}
}
