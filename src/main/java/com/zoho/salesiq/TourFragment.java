/*
 * Displays one page of the app tour: newInstance stores a page position in the arguments, and
 * onCreateView uses that position to pick the matching image, heading and description.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TourFragment extends Fragment {

    ImageView imageView;
    TextView heading,description;

    String[] descArray;
    String[] headingArray;
    /**
     * Holds four images, so a position outside 0 to 3 throws when the view is built.
     */
    int[] imageids = {R.mipmap.tour1,R.mipmap.tour2,R.mipmap.tour3,R.mipmap.tour4};


    public static TourFragment newInstance(int position) {
        TourFragment fragment = new TourFragment();
        Bundle args = new Bundle();
        // The position travels in the arguments bundle, so a fragment recreated by the system
        // still shows the same page.
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour, container, false);


        this.imageView = (ImageView)view.findViewById(R.id.tourimage);
        this.heading = (TextView)view.findViewById(R.id.tourheading);
        this.description = (TextView)view.findViewById(R.id.tourdesc);
        // Both string arrays are indexed by the same position as the images, so each needs an
        // entry at every position used.
        descArray = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.tour_desc);
        headingArray = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.tour_heading);
        int position = getArguments().getInt("position");
        // Image, heading and description are taken from the same index, so the three sources must
        // stay in the same order.
        imageView.setImageResource(imageids[position]);
        heading.setText(headingArray[position]);
        description.setText(descArray[position]);

        return view;
    }
}
