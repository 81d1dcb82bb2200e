/*
 * Looks up one visitor by uvid through a tracking request, stores the returned visitor locally,
 * and then replaces itself with the live-visitor info screen. handleVisitor builds the request URL
 * and queues a Volley POST. A "200" status leads to openVistorInfo, while any other status or a
 * network error goes to handleError. handleError retries automatically a few times and then shows
 * a manual retry button. The automatic retries and the button share the retrycount field.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.VolleyController;
import com.zoho.salesiq.uts.UTSUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class NewVisitorFragment extends BaseFragment {

	String name;
	String uuid;
	String uvid;
	ActionBar actionBar;
	TextView statusTextView;
	Button retryButton;
	/**
	 * Counts automatic retries after failures and is set back to 0 when retrying stops.
	 */
	int retrycount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_newvisitor, container, false);
		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		((MainActivity) getActivity()).setNavigation(false);
		statusTextView = (TextView) view.findViewById(R.id.statustext);
		retryButton = (Button) view.findViewById(R.id.retry);
		// Needs arguments holding name and uvid. The name becomes the action bar title and the
		// uvid drives the lookup.
		Bundle bundle = this.getArguments();
		name = bundle.getString("name");
		uuid = bundle.getString("uuid");
		uvid = bundle.getString("uvid");
		actionBar.setTitle(name);
		handleVisitor();

		// The retry button stays hidden until handleError stops retrying. A tap shows the loading
		// text, hides the button while keeping its space, and requests again.
		retryButton.setVisibility(View.GONE);
		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				statusTextView.setText(R.string.applink_loading);
				retryButton.setVisibility(View.INVISIBLE);
				handleVisitor();
			}
		});
		return view;
	}

	private void handleVisitor() {

		final ArrayList<String> uvids = new ArrayList<String>();
		uvids.add(uvid);
		String fields = HttpDataWraper.getString(UTSUtil.getInstance().getFields());
		// The uvid list holds a single entry and is encoded by HttpDataWraper. All parameters,
		// including the auth token, travel in the query string of the POST.
		String siqtrackurl = SSOConstants.getServiceUrl()
				+ SalesIQUtil.getCurrentScreenName()
				+ "/gettrackvisitors.api?authtoken="
				+ SalesIQUtil.getAuthtoken() + "&uvids="
				+ HttpDataWraper.getString(uvids) + "&fields=" + fields;
		StringRequest strreq = new StringRequest(Request.Method.POST, siqtrackurl,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i(SSOConstants.getServiceName(), response);
						// A null response does nothing. Otherwise the body is parsed into a
						// Hashtable, and a STATUS other than "200" counts as a failure.
						if (response != null) {
							Hashtable respObj = (Hashtable) HttpDataWraper
									.getObject(response);
							String status = (String) respObj.get("STATUS");
							if ("200".equals(status)) {
								Hashtable data = (Hashtable) respObj
										.get("RESPONSE");
								ArrayList visitors_arr = (ArrayList) ((Hashtable) data)
										.get("visitors");
								boolean liveVisitors = false;
								// Only the first visitor is synced. An empty list leaves
								// liveVisitors false, so openVistorInfo does nothing and the
								// loading text remains.
								if (visitors_arr.size() > 0) {
									Hashtable values = (Hashtable) visitors_arr
											.get(0);
									CursorUtility.INSTANCE.syncTrackingVisitors(
											SalesIQApplication.getAppContentResolver(),
											values, true);
									liveVisitors = true;
								}
								openVistorInfo(liveVisitors);

							} else {
								handleError();
							}

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						e.printStackTrace();
						handleError();
					}
				});

		VolleyController.getInstance().addToRequestQueue(strreq);

	}

	private void openVistorInfo(boolean liveVisitors) {
		if (liveVisitors) {
			try {
				Bundle bundle = new Bundle();
				Fragment liveVisitorsInfoFragment = new LiveVisitorsInfoFragment();
				bundle.putString("uvid", uvid);
				liveVisitorsInfoFragment.setArguments(bundle);
				// Replaced without a back stack entry, so back from the info screen does not
				// return to this loading screen.
				getActivity()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.content_frame,
								liveVisitorsInfoFragment,
								LiveVisitorsInfoFragment.class.getName())
						.commit();
			} catch (Exception e) {
				// Any failure during the transaction is only logged.
				e.printStackTrace();
			}
		}
	}

	private void handleError() {
		// Trace of the retries: the first failure raises the count from 0 to 1 and retries, and
		// further failures raise it to 2 and then 3. The next failure finds the count equal to 3
		// and stops, which gives three automatic retries. With no network it stops at once.
		if (SalesIQUtil.isNetworkAvailable() && retrycount != 3) {
			retrycount++;
			handleVisitor();
		} else {
			retrycount = 0;
			statusTextView.setText(R.string.sso_apirequest_error);
			retryButton.setVisibility(View.VISIBLE);

		}
	}

}
