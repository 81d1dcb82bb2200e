/*
 * Shows CRM details of a record in a RecyclerView, with two row layouts chosen per item: key/value
 * rows, and summary rows for items of type 4 built from a Hashtable of deal fields. Rows are
 * grouped by item type, and a section header appears only on the first row of each run of equal
 * types. Key/value rows can add a dial button for a "Phone" key. For types 1, 2 and 5, when the
 * current user is a CRM user, they can also add a button that opens the record in an external CRM
 * app or offers to install it. The constructor resolves the user and CRM access once; changeData
 * swaps the list and record id later.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.model.CrmItem;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class CrmInfoAdapter extends RecyclerView.Adapter<CrmInfoAdapter.MyViewHolder>{

    /**
     * View type codes returned by getItemViewType. MyViewHolder compares its viewType against the
     * literal 1, so TYPE_OTHERS must stay 1 for key/value rows to get their views.
     */
    private static final int TYPE_OTHERS = 1;
    private static final int TYPE_RECENTPOTENTIAL = 2;
	/**
	 * May be null, in which case getItemCount reports zero rows.
	 */
	ArrayList<CrmItem> items;
	Activity activity;
	/**
	 * The CRM button listener reads this field at click time, not at bind time, so after
	 * changeData existing buttons open the new record. A value of 0 stops the open action.
	 */
	long recordid = 0;
	/**
	 * Stays 0 unless integid is 2; the CRM button does nothing while it is 0.
	 */
	long zuid = 0;
	int integid;
	/**
	 * Set only in the constructor; while false the CRM button is hidden on every row.
	 */
	boolean iszohocrmuser = false;
	/**
	 * A scratch value reassigned on every bind of a Phone row and handed to setImageDrawable.
	 */
	Drawable icon;

	public CrmInfoAdapter(Activity activity,ArrayList<CrmItem> items, long recordId, int integid) {
		this.activity = activity;
		this.items = items;
		this.recordid = recordId;
		this.integid = integid;
		// integration id 2 is Zoho CRM
		if(this.integid == 2) {
			// Looked up once per adapter instance, so a later change of portal user is not seen
			// here.
			zuid = SalesIQUtil.getUserZuid(SalesIQUtil.getCurrentPortalUserID());
			iszohocrmuser = IntegUtil.isCrmUser(zuid);
		}
	}

	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;
		// Type 4 items use the chat-list layout as a summary row; every other type uses the
		// key/value layout.
		if(viewType == TYPE_RECENTPOTENTIAL) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitorchat, parent, false);
		}
		else {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_info, parent, false);
		}
		return new MyViewHolder(itemView,viewType);
	}
	@Override
	public int getItemViewType(int position) {
		CrmItem item = items.get(position);
		if(item.getType() == 4){
			return TYPE_RECENTPOTENTIAL;
		}
		else {
			return TYPE_OTHERS;
		}
	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		CrmItem item = items.get(position);
		int type = item.getType();
		String heading = item.getTitle();
		String primary = item.getKey();
		Object value = item.getValue();
		// A header is drawn when a row starts a run of a new type. For types [1, 1, 2], the header
		// shows on rows 0 and 2 and is hidden on row 1. Both branches set visibility because
		// holders are recycled.
		if(position == 0) {
			holder.headerview.setVisibility(View.VISIBLE);
			holder.headertext.setText(heading);
		} else {
			CrmItem previousItem = items.get(position - 1);
			if (previousItem.getType() == type) {
				holder.headerview.setVisibility(View.GONE);
			} else {
				holder.headerview.setVisibility(View.VISIBLE);
				holder.headertext.setText(heading);
			}
		}
		if(holder.holderid == TYPE_OTHERS) {
			holder.headingtextView.setText(primary);
			holder.innertextView.setText(SalesIQUtil.getString(value));

			// The dial button appears only when the key is exactly "Phone" and calls are allowed.
			// The else branch hides it so a recycled holder does not keep it.
			if("Phone".equals(primary) && SalesIQUtil.isCallAllowed()) {
				holder.actionImage.setVisibility(View.VISIBLE);
				icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_call_24px, SalesIQUtil.getColorAttribute(holder.actionImage.getContext(), R.attr.colorAccent));
				holder.actionImage.setImageDrawable(icon);

				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed. The listener uses the value captured when the row was
				// bound.
				holder.actionImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						HashMap zAnalyticsMap = new HashMap();
						zAnalyticsMap.put("from","CRM View");
						ZAnalyticsUtil.setCustomLog("PHONE CALL", zAnalyticsMap);

						// A null value becomes an empty string here, not the text "null".
						String permallink = value == null ? "" : value+"";
						if(!permallink.equals(""))
						{
							// Outer spaces are trimmed, so "  +1 555 0100 " becomes tel:+1 555
							// 0100; inner spaces are left to Uri.parse.
							String phoneNumber ="tel:"+permallink.trim();
							Intent callIntent = new Intent(Intent.ACTION_DIAL);
							callIntent.setData(Uri.parse(phoneNumber));
							activity.startActivity(callIntent);
						}
						else
						{
							// Reached when the value is null or converts to an empty string.
							Toast.makeText(SalesIQApplication.getAppContext(), holder.itemView.getContext().getString(R.string.visitordetails_edit_numberempty), Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				holder.actionImage.setVisibility(View.GONE);
			}

			// Only types 1, 2 and 5 can open the record externally, and the listener is attached
			// only when the button is visible. Both else branches hide the button so recycled
			// holders do not show it.
			if(type == 1 || type == 2 || type == 5){
				if (iszohocrmuser) {
					holder.crmaction.setVisibility(View.VISIBLE);
					holder.crmaction.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Nothing happens unless both the user id and the record id are
							// non-zero.
							if (zuid != 0 && recordid != 0) {
								// Type 1 maps to the Contacts module, and types 2 and 5 map to
								// Leads. For example, zuid 123, type 1 and record 456 give the
								// query zuid=123&module=Contacts&record_id=456&operation=view.
								String module = type == 1 ? "Contacts" : "Leads";
								Uri uri = Uri.parse(String.format("zohocrm3.0://?zuid=%1$s&module=%2$s&record_id=%3$s&operation=view", zuid + "", module, recordid + ""));
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								PackageManager manager = activity.getPackageManager();
								// Checks whether any installed app handles this URI scheme before
								// launching, so startActivity is only called when a handler
								// exists.
								List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
								boolean hasApp = infos.size() > 0;
								if (hasApp) {
									activity.startActivity(intent);

									HashMap map = new HashMap();
									map.put("action","open external");
									ZAnalyticsUtil.setCustomLog("CRM APP",map);
								}
								else {
									// CRM app not installed: offer to download it
									AlertDialog.Builder builder = new AlertDialog.Builder(activity);
									// Reuses the generic two-button prompt layout. Its OK button
									// is relabelled as the download action, and its cancel button
									// only closes the dialog.
									View singlebtn_dview = activity.getLayoutInflater().inflate(R.layout.dialog_prompt, null);
									builder.setView(singlebtn_dview);
									TextView alertmsg1 = (TextView)singlebtn_dview.findViewById(R.id.prompt_message);
									alertmsg1.setText(R.string.crm_noapp);
									final TextView action = (TextView)singlebtn_dview.findViewById(R.id.ok_button);
									action.setText(R.string.crm_app_download);
									action.setTextColor(SalesIQUtil.getColorAttribute(action.getContext(), R.attr.colorAccent));
									final TextView dismiss = (TextView)singlebtn_dview.findViewById(R.id.cancel_button);
									// Created before the listeners are set so that both listeners
									// can dismiss this same instance.
									final AlertDialog innerDialog = builder.create();
									dismiss.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											innerDialog.dismiss();
										}
									});
									action.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											innerDialog.dismiss();

											HashMap map = new HashMap();
											map.put("action","download");
											ZAnalyticsUtil.setCustomLog("CRM APP",map);

											// Tries the store app's market URI first and falls
											// back to the store's web page when no activity
											// handles it. Any other exception is printed and
											// ignored.
											try {
												activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.zoho.crm"))));
											} catch (ActivityNotFoundException anfe) {
												activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.zoho.crm"))));
											} catch (Exception e){
												e.printStackTrace();
											}
										}
									});
									innerDialog.show();
								}
							}
						}
					});
				}
				else {
					holder.crmaction.setVisibility(View.GONE);
				}
			}
			else {
				holder.crmaction.setVisibility(View.GONE);
			}

		} else {
			// Type 4 values must be a Hashtable; any other type fails this cast with a
			// ClassCastException.
			Hashtable detail = (Hashtable) value;
			// For integration 2, the fields sit in a nested Hashtable under key "0" and use spaced
			// names. Other integrations use the flat table with names such as StageName and
			// CloseDate.
			if(this.integid == 2) {
				detail = (Hashtable) detail.get("0");
				holder.leftTextView.setText(SalesIQUtil.getString(detail.get("Potential Name")));
				holder.rightTextView.setVisibility(View.VISIBLE);
				// The amount is prefixed with a dash and two spaces, so an amount that converts to
				// 500 is shown as "-  500".
				holder.rightTextView.setText("- "+ " " + SalesIQUtil.getString(detail.get("Amount")));
				holder.question.setText(SalesIQUtil.getString(detail.get("Stage")));
				holder.time.setText(SalesIQUtil.getString(detail.get("Closing Date")));
			}
			else {
				holder.leftTextView.setText(SalesIQUtil.getString(detail.get("Name")));
				holder.rightTextView.setVisibility(View.VISIBLE);
				holder.rightTextView.setText("- "+ " " + SalesIQUtil.getString(detail.get("Amount")));
				holder.question.setText(SalesIQUtil.getString(detail.get("StageName")));
				holder.time.setText(SalesIQUtil.getString(detail.get("CloseDate")));
			}
		}
	}

	/**
	 * Replaces the list reference and redraws all rows. CRM buttons use the new record id from
	 * their next click on.
	 */
	public void changeData(ArrayList<CrmItem> newItems, long recordId){
		this.items = newItems;
		this.recordid = recordId;
		notifyDataSetChanged();
	}

	/**
	 * Runs at long-press time, so it copies the value at the holder's current position rather than
	 * the bound one.
	 */
	private String getText(int position) {
		CrmItem item = items.get(position);
		Object value = item.getValue();
		return SalesIQUtil.getString(value);
	}

	@Override
	public int getItemCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	/**
	 * Holds the views of either layout. Only the fields for its own layout are set and the rest
	 * stay null; holderid records which set is valid.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView headingtextView;
		TextView innertextView;
		LinearLayout headerview;
		TextView headertext;
		ImageView actionImage;
		int holderid;
		TextView crmaction;
		View divider;
		ImageView arrow;
		TextView leftTextView;
		TextView time;
		TextView question;
		TextView rightTextView;


		public MyViewHolder(View view, int viewType) {
			super(view);
			if(viewType == 1) {
				holderid = 1;
				headingtextView = (TextView) view.findViewById(R.id.primaryItemHeadingText);
				innertextView = (TextView) view.findViewById(R.id.primaryItemText);
				// A long press copies the value text, and returning true consumes the event so no
				// click follows.
				innertextView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						SalesIQUtil.copyText(getText(getAdapterPosition()));
						return true;
					}
				});
				headerview = (LinearLayout) view.findViewById(R.id.header_view);
				headertext = (TextView) view.findViewById(R.id.header_text);
				headertext.setTextColor(SalesIQUtil.getColorAttribute(headertext.getContext(), R.attr.colorAccent));
				crmaction = (TextView) view.findViewById(R.id.actionicon);
				crmaction.setTypeface(FontsUtil.getTypeface("icomoon"));
				crmaction.setTextColor(SalesIQUtil.getColorAttribute(crmaction.getContext(), R.attr.colorAccent));
				actionImage = (ImageView)view.findViewById(R.id.actionicon1);
			}
			else{
				holderid = 2;
				headerview = (LinearLayout) view.findViewById(R.id.visitorchat_header);
				headertext = (TextView) view.findViewById(R.id.visitorchat_headername);
				divider = (View)view.findViewById(R.id.divider_visitorchat);
				// For summary rows the chat-list layout's divider is forced visible and its arrow
				// hidden.
				divider.setVisibility(View.VISIBLE);
				arrow = (ImageView)view.findViewById(R.id.visitorchat_arrow);
				arrow.setVisibility(View.GONE);
				leftTextView = (TextView) view.findViewById(R.id.visitorchat_name);
				time = (TextView) view.findViewById(R.id.visitorchat_time);
				question = (TextView) view.findViewById(R.id.visitorchat_question);
				rightTextView = (TextView) view.findViewById(R.id.visitorchat_info);
				rightTextView.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorSecondary));
			}
		}
	}

}
