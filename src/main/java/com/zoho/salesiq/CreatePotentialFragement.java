/*
 * Builds a form with four fields (name, stage, amount and closing date) for a CRM integration and
 * sends it to the server when the save action is tapped. onCreateView reads the visitor id,
 * contact id, integration id and type from the fragment arguments, builds the fields with
 * getPotentialFields and hands them to a ViewHolderOwner shown in the RecyclerView.
 * onOptionsItemSelected reads the edited items back from that adapter, checks that every field is
 * filled, shows a loading dialog and posts either an AddPotential or a ConvertLead operation with
 * a FragmentHolder as the response handler. The instance is retained, so the adapter and the
 * values already entered survive view recreation.
 */
package com.zoho.salesiq;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.PushToCrmItem;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.AlertDialog2;
import unnamed.AlertDialogBuilder2;
import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.MdmHeaders;
import unnamed.SalesIQHelper;
import unnamed.ViewHolderOwner;

public class CreatePotentialFragement extends BaseFragment {
	
	/**
	 * Any type other than TYPE_POTENTIAL takes the ConvertLead branch on save, so only
	 * TYPE_POTENTIAL sends the contact id.
	 */
	public static final int TYPE_CONVERTLEAD = 1; 
	public static final int TYPE_POTENTIAL = 2;
	String contactid;
	
	ArrayList<PushToCrmItem> crmItems;
	
	int type;
	
	View dialogView;
	TextView alertdialog_text;
	AlertDialog2 loading_alertDialog;
	
	AlertDialogBuilder2 alertdialog;
	
	androidx.recyclerview.widget.RecyclerView mRecyclerView;
	androidx.recyclerview.widget.e mLayoutManager;
	ViewHolderOwner createPotentialAdapter;
	
	long visitorid;	
	/**
	 * Chooses the field label array, the title wording, the request key for the field map and the
	 * messages; only 2 and 12 are handled as separate cases.
	 */
	int integid;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_save_note:
			AppUtils.hideKeyboard(getView());			
			// The adapter is built in onCreateView, so it is null only before the view exists.
			// The tap is then consumed without sending anything.
			if(createPotentialAdapter!=null){
					
					// The adapter's list holds the user's edits, so it replaces the fragment's
					// copy before the values are read.
					crmItems=createPotentialAdapter.items;
					Hashtable params = new Hashtable();
					params.put("service", CrmIntegrationDb.getIntegrationName(integid));
					params.put("visitorid", visitorid+"");
					params.put("sid", AppUtils.getPortalSid());
					
					Hashtable value = new Hashtable();		
					// Items are read by position in the order getPotentialFields adds them: name,
					// stage, amount, closing date. A list with fewer than four items leaves all four empty.
					String potentialName=crmItems.size()>3?AppUtils.toUnescapedString(crmItems.get(0).getValue()):"";
					String potentialStage=crmItems.size()>3?AppUtils.toUnescapedString(crmItems.get(1).getValue()):"";
					String amount=crmItems.size()>3?AppUtils.toUnescapedString(crmItems.get(2).getValue()):"";
					String closedate=crmItems.size()>3?AppUtils.toUnescapedString(crmItems.get(3).getValue()):"";
									
					// Blank or whitespace-only values are left out of the map, so the size checks
					// below count only filled fields; with a name and an amount but a blank stage
					// and date, the map holds 2 entries, plus the contact id makes 3, not 5, and
					// nothing is sent.
					if (potentialName.trim().length() > 0) {
					
						value.put("potentialname",potentialName);
					}
								
					if (potentialStage.trim().length() > 0) {
					
						value.put("potentialstage",potentialStage);
					}
								
					if (amount.trim().length() > 0) {
					
						value.put("amount",amount);
					}
			
					if (closedate.trim().length() > 0) {
						
						value.put("closingdate", closedate);
					}
					
					
					if (type==TYPE_POTENTIAL) {
					    
						value.put("CONTACTID", contactid);
					   // only when all four fields are filled in, plus the contact id
					   if(value.size()==5){
					   
						   params.put("oprtype", "AddPotential");		
						   // Integration ids other than 2 and 12 add no field-map key, so the
						   // check below fails and the "incomplete" toast is shown instead.
						   if(integid==2){
							    
							    params.put("potential", HttpDataWraper.getString(value));
								   
						   }else if(integid==12){
								
								params.put("salesforcepotential", HttpDataWraper.getString(value));
								
								 
							}
					    }
					
					}else{
					
					    // only when all four fields are filled in
					    if(value.size()==4){
						
					        params.put("oprtype", "ConvertLead");			
							// These three flags ask the conversion to create the potential and
							// send both notifications; the field map travels beside them under
							// "potential".
							Hashtable ltop = new Hashtable();		
							ltop.put("createpotential", "true");
							ltop.put("notifylead", "true");
						    ltop.put("notifynewentity", "true");
						    params.put("convertlead", HttpDataWraper.getString(ltop));
							params.put("potential", HttpDataWraper.getString(value));
						    	
					  }
				}
					
		
					// A field-map key is present only when validation passed, so this single check
					// decides between sending and warning.
					if(params.containsKey("potential") || params.containsKey("salesforcepotential")){
					
						
					    if(integid==2)
					    {
						// The text view comes from the dialog view inflated once in onCreateView;
						// the builder creates a new dialog around that same view on each save.
						alertdialog_text = (TextView)dialogView.findViewById(R.id.alertdialog_text);
						ChatStatusHelper.setTextResource(alertdialog_text, 2132083307);
 						loading_alertDialog=alertdialog.create();
						loading_alertDialog.setCanceledOnTouchOutside(false);
						loading_alertDialog.show();
					    }
					    else
					    {
						alertdialog_text = (TextView)dialogView.findViewById(R.id.alertdialog_text);
						ChatStatusHelper.setTextResource(alertdialog_text, 2132083301);
 						loading_alertDialog=alertdialog.create();
						loading_alertDialog.setCanceledOnTouchOutside(false);
						loading_alertDialog.show();
					    }

						loading_alertDialog.show();
						
						    PEXRequest request = new PEXRequest(AppUtils.createWmsService(), ChatStatusHelper.appendToBuilder(new StringBuilder(),"/invokeaction.int"),
						    params);
							request.setMethod("POST");
							MdmHeaders.addHeadersToRequest(request);
							// The response goes to FragmentHolder, which is given this fragment
							// and the visitor id.
							request.setHandler(new FragmentHolder(CreatePotentialFragement.this,visitorid));
					        try {
							ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
							} catch (PEXException e) {
								loading_alertDialog.dismiss();
								ChatStatusHelper.showToast(2132083291, Toast.LENGTH_SHORT);
								return true;
							} catch (WMSCommunicationException e) {
								loading_alertDialog.dismiss();
								ChatStatusHelper.showToast(2132083291, Toast.LENGTH_SHORT);
								return true;
							}
					
					}
					else{
					
							if (integid == 2) {
								ChatStatusHelper.showToast(2132083306, Toast.LENGTH_SHORT);
							} else {
								ChatStatusHelper.showToast(2132083300, Toast.LENGTH_SHORT);
							}
							return true;
					
					}
					
				
					// Reached only after the request was handed off; hiding the action stops a
					// second submission of the same form.
					item.setVisible(false);

			}
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items added by other fragments out of this menu.
		menu.clear();
		inflater.inflate(R.menu.menu_save_note, menu);

		MenuItem item = menu.findItem(R.id.action_save_note);
		if (item != null) {
			item.getIcon().setColorFilter(
					AppUtils.resolveThemeColor(getContext(), R.attr.colorAccent),
					PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * The labels come from positions 5 to 8 of the chosen string array; for an integration other
	 * than 2 or 12 no array is chosen, the list stays empty and save never sends, since fewer than
	 * four items leave every value blank.
	 */
	private ArrayList<PushToCrmItem> getPotentialFields(){
	
			
				crmItems=new ArrayList<>();
			
				String namearray[]=null;
				if(integid==2){
				namearray = SalesIQApplication.getAppContext()
						.getResources().getStringArray(R.array.contact_list_with_potential);
				}else if(integid==12){
				
				 namearray = SalesIQApplication.getAppContext()
						.getResources().getStringArray(R.array.contact_list_with_opportunity);
				}
				if(namearray!=null){
				
				// last argument is the view type of the field
				crmItems.add(new PushToCrmItem(namearray[5],null,"",1));
				ArrayList values= CrmIntegrationDb.getIntegrationValues("POTENTIAL_STAGE");
				if(values.size() > 0){
				
					// The first stored stage entry is not offered as a choice; the size guard
					// keeps remove(0) from throwing on an empty list.
					values.remove(0);
				}
				crmItems.add(new PushToCrmItem(namearray[6],values,null,3));
				crmItems.add(new PushToCrmItem(namearray[7],null,"",2));
				crmItems.add(new PushToCrmItem(namearray[8],null,"",4));
				
				}
				return crmItems;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the soft keyboard so it does not stay open over the next screen.
		AppUtils.hideKeyboard(getView());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SalesIQHelper.trackScreen("CRM Create Potential");
		View view = inflater.inflate(R.layout.fragment_addlead, container, false);  
		view.findViewById(R.id.addbutton).setVisibility(View.GONE);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
		
		
		FragmentActivity activity = getActivity();
		alertdialog = new AlertDialogBuilder2(activity);  
		// Inflated once and attached to the builder; onOptionsItemSelected later finds the message
		// view in it.
		dialogView = getLayoutInflater().inflate(R.layout.layout_alertdialog, null);
		alertdialog.setView(dialogView);

		Bundle bundle = getArguments();
		// The arguments are read without a null check; absent keys give 0 for the numbers and null
		// for the contact id.
		visitorid = bundle.getLong("visitorid");
		contactid = bundle.getString("contactid");
		integid = bundle.getInt("integid");
		type = bundle.getInt("type");
		       
		if(integid==2){
		setAppBarTitle(getString(R.string.res_0x7f1100a5_chat_createpotential));
		}else{
		setAppBarTitle(getString(R.string.res_0x7f1100a4_chat_createopportunity));
		}
	
		
		// With the instance retained, a recreated view keeps the existing adapter and the values
		// already entered. New fields are built when no adapter exists yet.
		if (savedInstanceState == null || createPotentialAdapter == null) {
			crmItems = getPotentialFields();
			createPotentialAdapter=new ViewHolderOwner(getActivity(),crmItems);
		}
		
       
		mRecyclerView.setAdapter(createPotentialAdapter);
		mRecyclerView.setHasFixedSize(true);		
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);		
		setHasOptionsMenu(true);		
		// Retaining the instance is what lets the adapter check above find an existing adapter
		// after a configuration change.
		setRetainInstance(true);
		return view;
	}
	
}
