/*
 * Builds a ticket form whose rows depend on stored chat data and the integration, and submits the
 * chosen values as a CreateTicket operation. onCreateView loads department choices from
 * SIQ_INTEG_DATA and option labels from resources, then getFields decides which field ids appear;
 * each id becomes a TicketField in items at the same index it holds in fieldids, and saveTicket
 * relies on that alignment. The tick in the menu is routed through ClickRouterRest to onSaveClick
 * and saveTicket, which maps each selection to its request key through apiDataFields and posts it
 * to invokeaction.int. For integration 11 getFields also requests support tags, and
 * broadCastReceiver reloads the tags row once they arrive.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ClickRouterRest;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.MdmHeaders;
import unnamed.SalesIQHelper;
import unnamed.TicketField;
import unnamed.UiUtilHelpers;
import unnamed.ZendeskTagsHandler;

public class CreateTicketFragment extends BaseFragment {

	androidx.recyclerview.widget.RecyclerView mRecyclerView;
	androidx.recyclerview.widget.c mAdapter;
	androidx.recyclerview.widget.e mLayoutManager;
	
	CreateTicketAdapter createTicketAdapter;
	/**
	 * Parallel to fieldids: index i in both lists describes the same row, in display order.
	 */
	ArrayList <TicketField> items=new ArrayList<TicketField>();
	ArrayList<String> department;
	ArrayList<String> priority;
	ArrayList<String> status;
	ArrayList<String> classification;
	/**
	 * Holds the field constants themselves; the later checks compare with ==, which matches only
	 * because these same Integer objects are stored here.
	 */
	ArrayList fieldids=new ArrayList();
	
	long cuid;
	int integid;
	
	
	/**
	 * Field kinds, also used as keys of apiDataFields.
	 */
	private static final Integer PRIORITY = 1;
	private static final Integer STATUS = 2;
	private static final Integer CLASSIFICATION = 3;
	private static final Integer DEPT = 4;
	private static final Integer TAGS = 5;
	
	
	/**
	 * JSON arrays of the values sent to the server, in the same order as the matching label
	 * resources; the selected index picks the value, so priority index 2 on integration 3 sends
	 * "Medium". Integration 3 uses the first three arrays, any other integration uses the other
	 * three.
	 */
	String deskprioirtyvalues="[\"None\",\"High\",\"Medium\",\"Low\"]";
	String deskstatusvalues="[\"Open\",\"On Hold\",\"Escalated\",\"Closed\"]";
	String deskclassificationvalues="[\"None\",\"Question\",\"Problem\",\"Feature\",\"Others\"]";
	String zendeskprioirtyvalues="[\"urgent\",\"high\",\"normal\",\"low\"]";
	String zendeskstatusvalues="[\"Open\",\"Pending\",\"Solved\"]";
	String zendeskclassificationvalues="[\"problem\",\"incident\",\"question\",\"task\"]";
	/**
	 * Its comma-separated entries are matched against the tag options in saveTicket.
	 */
	String tagtext="";
	
	/**
	 * Maps each field kind to its request key; the department is sent as "sdeptid".
	 */
	Hashtable<Integer, String> apiDataFields = new Hashtable(){{
	    	put(getPriority(), "priority");
			put(getStatus(), "status");
			put(getClassification(), "classification");
			put(getDept(), "sdeptid");
		    put(getTags(), "tags");
	    }};

	/**
	 * Priority always comes first, status unless the stored chat status is -1, then
	 * classification; the department follows only when the stored info status is -4 and
	 * departments exist, and tags come last only for integration 11.
	 */
	private ArrayList getFields(){
		    ArrayList list=new ArrayList();
			list.add(PRIORITY);
            long ticketid=cuid;
            Cursor cc=null;
            int status=0;
            // The cuid is used as both SOID and CUID; if the query fails or finds no row, status
            // stays 0 and the status row is shown.
            String sql = UiUtilHelpers.appendWithId(ticketid, "' AND CUID = '", "'",
                    new StringBuilder("SELECT STATUS FROM SIQ_LIVE_CHATS WHERE SOID = '"));
            try {
				 cc = CursorUtility.INSTANCE.executeRawQuery(sql);           
				if (cc.moveToFirst()) {
					status = cc.getInt(cc.getColumnIndex("STATUS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{			
				if(cc!=null){				
					cc.close();
				}
			}
		    
		   
		    if(status!=-1)
		    list.add(STATUS);
			list.add(CLASSIFICATION);
			
			int enderrorcode=0;
            String infosql = UiUtilHelpers.appendWithId(ticketid, "' AND CUID = '", "' AND TYPE = 'showaddticket'",
                    new StringBuilder("SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '"));
            try {
			cc = CursorUtility.INSTANCE.executeRawQuery(infosql);
			if (cc.getCount() > 0)
			{
			    if (cc.moveToFirst())
			    {
				        String data = cc.getString(cc.getColumnIndex("INFO"));
				        if (data != null && data.trim().length() > 0)
				        {
				        	// INFO holds a serialized table; a missing or non-numeric STATUS
				        	// becomes 0, which hides the department row.
				        	Hashtable inforesponse = (Hashtable)HttpDataWraper.getObject(data);
				        	enderrorcode = AppUtils.toIntOrZero(inforesponse.get("STATUS"));
				        }
			    }
				
			}
            } catch (Exception e) {
				e.printStackTrace();
			}
            finally{
            	if(cc!=null){
            		cc.close();
            	}
            }
			// the department field is offered only for this stored status
			if(enderrorcode==-4){
				if(department!=null && department.size()>0){
					list.add(DEPT);
				}
			}
		if(integid==11)
		{		
		   // ask the server for the tags; the list is refreshed when they arrive
		   Hashtable reqinfo = new Hashtable();
           try{
		    Hashtable invokeactionparams = new Hashtable();
			
			// The operation is keyed by the integer 11 inside the data map, and the response goes
			// to ZendeskTagsHandler.
			invokeactionparams.put(11, "GetSupportTags");			
			reqinfo.put("data", HttpDataWraper.getString(invokeactionparams));
			reqinfo.put("service","ZenDesk"); 		
			PEXRequest request = new PEXRequest(AppUtils.createWmsService(), 
					AppUtils.getDefaultPortalScreenName()+ "/getinteginfo.int", reqinfo);		
			request.setMethod("POST");		
			MdmHeaders.addHeadersToRequest(request);
			request.setHandler(new ZendeskTagsHandler());
			ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
		    }catch(PEXException pe){
			}catch(Exception e){
			}
           // The tags row is added even when the request fails, using the locally stored tags, and
           // it is always last, which broadCastReceiver depends on.
           list.add(TAGS);
	       }
		
		return list;
	}
	
	 /**
	  * These static getters let the instance initializer of apiDataFields read the constants.
	  */
	 public static Integer getPriority() {
		    return PRIORITY;
	 }
	 
	 public static Integer getStatus() {
		    return STATUS;
	 }
	 
	 public static Integer getClassification() {
		    return CLASSIFICATION;
	 }
	 
	 public static Integer getDept() {
		    return DEPT;
	 }
	 
	 public static Integer getTags() {
		    return TAGS;
	 }
	 
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		menu.clear();
		inflater.inflate(R.menu.menu_updatecrm, menu);

		MenuItem item = menu.findItem(R.id.action_save);
		// The save action uses a custom view, so the click is taken from its tick image; the
		// router is given the fragment and the menu item, which saveTicket needs in order to swap
		// the tick for the progress view.
		android.view.View view = item.getActionView();
		android.view.View btnTick = view.findViewById(R.id.img_tick);
		
		btnTick.setOnClickListener(new ClickRouterRest(12, CreateTicketFragment.this, item));

		
		
		super.onCreateOptionsMenu(menu, inflater);
	}


	public static void onSaveClick(CreateTicketFragment fragment,MenuItem item,View view){
		fragment.saveTicket(item,view);
	}
	
	private void saveTicket(MenuItem item,View view){
		    // The tick is hidden and the progress shown; this method restores them only when
		    // sending fails.
		    view.setVisibility(View.GONE);
			View proress = item.getActionView().findViewById(R.id.progress);
		    proress.setVisibility(View.VISIBLE);
			
			Hashtable params = new Hashtable();
			params.put("service", CrmIntegrationDb.getIntegrationName(integid));
			params.put("visitorid", cuid+"");
			params.put("sid", AppUtils.getPortalSid());			
			params.put("oprtype", "CreateTicket");
				
				Hashtable value = new Hashtable();		
				
				for(int i=0;i<fieldids.size();i++){
					int selected=items.get(i).selectedIndex;
					// Only trimmed entries of tagtext that exactly match an option are kept, each
					// once; with tagtext "a, b,a,x" and options [a, b] the result is [a, b], and
					// an empty result sends no tags key.
					if(fieldids.get(i)==TAGS){
						
					 try{
					 ArrayList selectedtags = new ArrayList();
					 ArrayList tags = items.get(i).options;
					 boolean enteredtags = tags != null ? true : false;
					 if (enteredtags) {
						 String[] elements = tagtext.split(",");
						 for (String element : elements) {
							 if (tags.contains(element.trim()) && !selectedtags.contains(element.trim()))
							 {
								 selectedtags.add(element.trim());
							 }
						 }
					 }
					 if (!selectedtags.isEmpty()) {
						 value.put(apiDataFields.get(TAGS), HttpDataWraper.getString(selectedtags));
					 }
				   } catch(Exception e) {
					   e.printStackTrace();
				   }
					}else{
						// A Hashtable option supplies its own "Id"; a plain label is sent as the
						// entry at the same index in optionIds.
						Object obj=items.get(i).options.get(selected);
					    if(obj instanceof Hashtable){
					    Hashtable innerhash=(Hashtable)obj;
						value.put(apiDataFields.get(fieldids.get(i)),innerhash.get("Id"));
					    }else{
					    value.put(apiDataFields.get(fieldids.get(i)),items.get(i).optionIds.get(selected));
					    }
					}
					
					
				}
				
			params.put("reqinfo", HttpDataWraper.getString(value));
			
			PEXRequest request = new PEXRequest(AppUtils.createWmsService(),ChatStatusHelper.appendToBuilder(new StringBuilder(),
					"/invokeaction.int"), params);

			request.setMethod("POST");
			MdmHeaders.addHeadersToRequest(request);
			// The server reply is handled by FormResponseHandler, which is given this fragment and
			// the code 2.
			request.setHandler(new FormResponseHandler(this,2));
			try {
				ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
			} catch (PEXException e) {
				proress.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				ChatStatusHelper.showToast(2132083291, 0);
			} catch (WMSCommunicationException e) {
				proress.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				ChatStatusHelper.showToast(2132083291, 0);
			}
		
		
	}
	
	@Override
	public void broadCastReceiver(Bundle bundle) {
		if(bundle.getString("module").equals("104"))
		{
			// The tags row is the last item whenever integration 11 is active, so it is read from
			// the end.
			if(integid == 11 && bundle.getString("opr","").equals("tags"))
			{
				 TicketField field = (TicketField)UiUtilHelpers.getFromEnd(items, 1);
				 // Only the tags row is marked refreshable, so any other last row is left
				 // unchanged.
				 if(field.refreshable)
				 {
					 field.options = CrmIntegrationDb.getZendeskTags();
					 createTicketAdapter.notifyDataSetChanged();
				 }
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SalesIQHelper.trackScreen("Support Create Ticket");
		View view = inflater.inflate(R.layout.fragment_createticket, container, false);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
		view.findViewById(R.id.addbutton).setVisibility(View.GONE);
		
		 setAppBarTitle(getString(R.string.res_0x7f1100a6_chat_createticket));
		 setAppBarSubTitle(null);
		Bundle bundle = getArguments();		
		cuid = bundle.getLong("cuid");
		integid = bundle.getInt("integid");
		
		 // Integration 3 reads the SUPPORTDEPT column, every other integration reads the other
		 // department column.
		 String department_details = integid==3 ? "SUPPORTDEPT"
				           : "ZENDESK_DEPT";

		String sql = ChatStatusHelper.appendAndBuild(ChatStatusHelper.concatToBuilder("SELECT ", department_details,
				" FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
		Cursor cc = null;
		ArrayList deptlist=new ArrayList();
		try {
			cc = CursorUtility.INSTANCE.executeRawQuery(sql);
			if (cc.moveToFirst()) {

				// The stored value is either a table whose "data" entry maps keys to departments,
				// or a list whose first element is such a map; every value is collected, and any
				// parse error leaves the list empty and the department row hidden.
				Object object = HttpDataWraper.getObject(cc.getString(cc.getColumnIndex(department_details)));
				if (object instanceof Hashtable) {
					Hashtable departments = (Hashtable)((Hashtable)object).get("data");
					String keys[] = (String[])departments.keySet().toArray(new String[departments.size()]);
					for(String key : keys){
						deptlist.add(departments.get(key));
					}
					
				} else if (object instanceof ArrayList) {
					Hashtable departmentstable = (Hashtable)((ArrayList)object).get(0);
					String keyset[]=(String[])departmentstable.keySet().toArray(new String[departmentstable.size()]);
					for(String key : keyset){
						deptlist.add(departmentstable.get(key));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cc!=null){
				cc.close();
			}
		}
		department=deptlist;
		if(integid==3){
	    // Arrays.asList gives a fixed-size list, so each label array is copied into an ArrayList.
	    List prioritylist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_priority));
	    priority=new ArrayList(prioritylist);
	    List statuslist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_status));
	    status=new ArrayList(statuslist);
	    List classificationlist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_classification));
	    classification=new ArrayList(classificationlist);
	   }else{
	   List prioritylist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_priority_zendesk));
	    priority=new ArrayList(prioritylist);
	    List statuslist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_status_zendesk));
	    status=new ArrayList(statuslist);
	    List classificationlist=Arrays.asList(SalesIQApplication.getAppContext()
				.getResources().getStringArray(R.array.create_ticket_classification_zendesk));
	    classification=new ArrayList(classificationlist);
	   }
	   
		// Must run after department is set, since getFields checks whether any departments exist.
		fieldids=getFields();
		
		for(int i=0;i<fieldids.size();i++){
			if(fieldids.get(i)==PRIORITY){
			items.add(new TicketField(UiUtilHelpers.getResourceString(R.string.res_0x7f110083_chat_addticket_priority),priority,(ArrayList)HttpDataWraper.getObject(integid==3?deskprioirtyvalues:zendeskprioirtyvalues)));
			}else if(fieldids.get(i)==STATUS){
			items.add(new TicketField(UiUtilHelpers.getResourceString(R.string.res_0x7f110084_chat_addticket_status),status,(ArrayList)HttpDataWraper.getObject(integid==3?deskstatusvalues:zendeskstatusvalues)));
			}else if(fieldids.get(i)==CLASSIFICATION){
			items.add(new TicketField(UiUtilHelpers.getResourceString(R.string.res_0x7f110081_chat_addticket_classification),classification,(ArrayList)HttpDataWraper.getObject(integid==3?deskclassificationvalues:zendeskclassificationvalues)));
			}else if(fieldids.get(i)==DEPT){
			items.add(new TicketField(UiUtilHelpers.getResourceString(R.string.res_0x7f110082_chat_addticket_department),department,null));
			}
            else if(fieldids.get(i)==TAGS)
            {
			     // Starts with the tags already stored; the refreshable flag lets
			     // broadCastReceiver replace them when the server's list arrives.
			     TicketField field = new TicketField(UiUtilHelpers.getResourceString(R.string.res_0x7f110085_chat_addticket_tags), CrmIntegrationDb.getZendeskTags(), null);
				 field.refreshable = true;
				 items.add(field);				
            }
		}
		
		 createTicketAdapter=new CreateTicketAdapter(this);
		mAdapter = createTicketAdapter;
		
		
		// The RecyclerView receives the same adapter object that broadCastReceiver later notifies
		// of tag changes.
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);		
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);		
		setHasOptionsMenu(true);		
		return view;
	}
}
