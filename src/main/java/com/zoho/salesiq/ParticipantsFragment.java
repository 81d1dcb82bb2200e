/*
 * Shows a chat's participants other than the signed-in user in a vertical RecyclerView: the list
 * arrives serialized in the participants argument, is decoded through HttpDataWraper, trimmed of
 * the current user and handed to a UserGroupAdapter.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.SalesIQHelper;
import unnamed.UserGroupAdapter;

public class ParticipantsFragment extends BaseFragment {

	RecyclerView mrecyclerView;
    @SuppressWarnings("rawtypes")
    ArrayList participants = new ArrayList();
    UserGroupAdapter participantsAdapter;
    LinearLayoutManager mLayoutManager;


    @Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		
    	SalesIQHelper.trackScreen("Chat Participants");

		View view = (View) inflater.inflate(R.layout.layout_recyclerview,
				container, false);
		
		mrecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
		setAppBarTitle(getString(R.string.participants_str));
		setAppBarSubTitle(null);
		
		@SuppressWarnings("unchecked")
		ArrayList<String> participantlist = (ArrayList<String>) HttpDataWraper.getObject(getArguments().getString("participants"));
		// Both names now point to the same list, so the removal below changes what the adapter
		// shows.
		participants = participantlist;
        // Ids may be stored as Long or as String, so the Long form is tried first and the String
        // form only if nothing was removed; for user 42 that is Long 42, else "42". Only the first
        // match is removed.
        if(!participantlist.remove(Long.valueOf(AppUtils.getLoggedInUserId()))) {
            participants.remove("" + AppUtils.getLoggedInUserId());
        }
		
		participantsAdapter = new UserGroupAdapter();
		participantsAdapter.participants = participants;
		mrecyclerView.setAdapter(participantsAdapter);
		mrecyclerView.setHasFixedSize(true);
		
		mLayoutManager = new LinearLayoutManager(getActivity());
		mrecyclerView.setLayoutManager(mLayoutManager);
		
		return view;
	}
}
