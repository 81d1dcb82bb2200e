/*
 * Shows live visitors as five count circles, one per priority group, and animates visitors moving
 * between groups. onCreateView gets an activity-scoped view model, starts the visitor-count task
 * if it is not running, and observes the tracking list. The first non-null list seeds every
 * circle, and later lists are compared with the shown counts. A rise from a move between two
 * numbered groups spawns a temporary circle that flies from source to target. Taps on a non-empty
 * circle, the menu item and the list toggle all open the visitor list with a priority argument.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.zoho.salesiq.customview.CustomCircleView;
import com.zoho.salesiq.customview.CustomCircleViewGroup;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking;
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import unnamed.AppUtils;
import androidx.lifecycle.MutableLiveData;
import com.zoho.salesiq.util.ViewInstanceHolder;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import unnamed.PriorityFilter;
import unnamed.SalesIQHelper;
import com.zoho.salesiq.util.AppearancesUtil;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.AndroidSupportInjection;
import unnamed.VisitorHelper;

public class LiveVisitorsRings extends BaseFragment implements View.OnClickListener {

    /** Filled by the dagger injector by direct field assignment. */
    public SiqViewModelFactory siqViewModelFactory;

    CustomCircleViewGroup circles_container;
    LiveVisitorsRingsViewModel model;

    /**
     * Latest counts indexed by tracking-list position, not circle index, seeded with five zeros.
     * performAnimation reads the source position back from here.
     */
    MutableLiveData circleCurrentCount = new MutableLiveData(new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0)));
    /**
     * Temporary moving circles keyed first by source circle index, then by target circle index.
     * Only a move between two numbered groups adds an entry, so position 0 never appears here.
     */
    Map<Integer, Map<Integer, CustomCircleView>> animatedCircles = new HashMap<>();

    /**
     * False until the first non-null tracking list has been applied. Before that, counts are
     * copied in without diffing or animation.
     */
    private boolean isCircleCountSynced = false;

    public LiveVisitorsRings() {
    }

    /**
     * Changes one slot in place and sets the same list again so that observers of the live data
     * are notified. If no list is present, nothing changes.
     */
    private void changeCircleCurrentCount(int index, int newValue) {
        ArrayList<Integer> newCircleCounts = (ArrayList<Integer>) circleCurrentCount.getValue();

        if (newCircleCounts != null) {
            newCircleCounts.set(index, newValue);
            circleCurrentCount.setValue(newCircleCounts);
        }
    }

    /**
     * These three arrays are indexed by circle index. Entry 4 belongs to the circle that tracking
     * position 0 maps to, which is why the last tag reads "fromothers".
     */
    String[] colorArray = {"#2bd1ff", "#ffa61e", "#6ba8ee", "#4bd793", "#f51aec"};
    String[] endColorArray = {"#1a7eda", "#fd5261", "#6455dd", "#42977b", "#f02374"};
    String[] tagArray = {"fromcircle1", "fromcircle2", "fromcircle3", "fromcircle4", "fromothers"};

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the same view model instance is shared by every caller using
        // the activity as owner and outlives this fragment's view.
        model = new ViewModelProvider(requireActivity(), siqViewModelFactory).get(JvmClassMappingKt.getKotlinClass(LiveVisitorsRingsViewModel.class));

        SalesIQHelper.trackScreen("Tracking Visitors Rings");

        View view = inflater.inflate(R.layout.fragment_livevisitors_rings, container, false);
        circles_container = view.findViewById(R.id.cvg);

        PriorityFilter.getInstance().postTask();

        // The observer removes itself after the first non-null count, so the task is scheduled at
        // most once per call. onResume repeats this same check.
        if (!VisitorHelper.INSTANCE.running) {
            model.getLiveVisitorCount();
            model.getLiveVisitorsCount().observe(getViewLifecycleOwner(), liveVisitors -> {
                if (liveVisitors != null) {
                    VisitorHelper.INSTANCE.scheduleTask(liveVisitors);
                    model.getLiveVisitorsCount().removeObservers(getViewLifecycleOwner());
                }
            });
        }

        circles_container.priority_circle_1.setOnClickListener(this);
        circles_container.priority_circle_2.setOnClickListener(this);
        circles_container.priority_circle_3.setOnClickListener(this);
        circles_container.priority_circle_4.setOnClickListener(this);
        circles_container.priority_circle_others.setOnClickListener(this);

        startCircleAnimation();

        setHasOptionsMenu(true);

        // maps a position in the tracking list to its circle in the view group
        int[] circleIndex = {4, 0, 1, 2, 3};
        // Each emission is expected to hold at least five entries, one per tracking position.
        // get(i) for i up to 4 would throw on a shorter list.
        model.getVisitorsTracking();
        model.getLiveVisitorsTracking().observe(getViewLifecycleOwner(), liveVisitorsTracking -> {
            if (liveVisitorsTracking != null) {
                if (isCircleCountSynced) {
                    for (int i = 0; i < 5; i++) {
                        LiveVisitorsTracking visitorsTracking = liveVisitorsTracking.get(i);
                        int oldValue = circles_container.circlesArray[circleIndex[i]].getCount();
                        int newValue = visitorsTracking.getCount();

                        // Only a rise in a group triggers move handling; the group that lost
                        // visitors is reconciled through previousPriority and the decrease branch.
                        if (oldValue < newValue) {
                            if (visitorsTracking.getPriority() != null && visitorsTracking.getPreviousPriority() != null) {
                                int previousPriority = visitorsTracking.getPreviousPriority();

                                // Moves that touch position 0 are not animated: both slots are
                                // updated and the target circle simply shows the new count.
                                if (i == 0 || previousPriority == 0) {
                                    changeCircleCurrentCount(i, newValue);
                                    LiveVisitorsTracking visitorsTracking1 = liveVisitorsTracking.get(previousPriority);

                                    changeCircleCurrentCount(previousPriority, visitorsTracking1.getCount());

                                    circles_container.circlesArray[circleIndex[i]].setCount(newValue);

                                } else {
                                    // Both values are converted to circle indices here. For
                                    // example, position 2 rising from 3 to 5 with previousPriority
                                    // 3 gives priority 1 and previousPriority1 2.
                                    int priority = circleIndex[i];
                                    int previousPriority1 = circleIndex[previousPriority];

                                    // A new moving circle is created only when none exists yet for
                                    // this source and target pair. Otherwise the existing one is
                                    // reused so that animations do not pile up.
                                    if (animatedCircles == null || animatedCircles.get(previousPriority1) == null || animatedCircles.get(previousPriority1).get(priority) == null) {
                                        changeCircleCurrentCount(i, newValue);
                                        LiveVisitorsTracking visitorsTracking1 = liveVisitorsTracking.get(previousPriority);

                                        changeCircleCurrentCount(previousPriority, visitorsTracking1.getCount());

                                        // The new circle sits at the source circle with the
                                        // source's radius and tag, takes the target's colours, and
                                        // shows only the difference. In the example above that is
                                        // 5 - 3 = 2 visitors.
                                        View circle = circles_container.createCircle(previousPriority1, colorArray[priority], endColorArray[priority], tagArray[previousPriority1], circles_container.radiusarray[previousPriority1], newValue - oldValue);
                                        circle.setVisibility(View.VISIBLE);

                                        Map<Integer, CustomCircleView> ringPriorityMap = new HashMap<>();
                                        ringPriorityMap.put(priority, (CustomCircleView) circle);

                                        // Replaces the whole inner map for this source, so any
                                        // earlier target recorded under the same source index is
                                        // no longer reachable from here.
                                        animatedCircles.put(previousPriority1, ringPriorityMap);

                                        performAnimation(i, previousPriority, priority, previousPriority1);
                                    } else {
                                        changeCircleCurrentCount(i, newValue);
                                        LiveVisitorsTracking visitorsTracking1 = liveVisitorsTracking.get(previousPriority);

                                        changeCircleCurrentCount(previousPriority, visitorsTracking1.getCount());

                                        CustomCircleView customCircleView = animatedCircles.get(previousPriority1).get(priority);

                                        // The circle already in flight is relabelled with the
                                        // latest difference instead of starting another animation.
                                        customCircleView.setCount(newValue - oldValue);
                                    }
                                }
                            }
                        } else if (oldValue > newValue) {
                            changeCircleCurrentCount(i, newValue);

                            circles_container.circlesArray[circleIndex[i]].setCount(newValue);
                        }
                    }
                } else {
                    // First sync: copy every count without animation and attach the click listener
                    // to each mapped circle.
                    for (int i = 0; i < 5; i++) {
                        LiveVisitorsTracking visitorsTracking = liveVisitorsTracking.get(i);
                        int newValue = visitorsTracking.getCount();
                        changeCircleCurrentCount(i, newValue);

                        circles_container.circlesArray[circleIndex[i]].setCount(newValue);
                        circles_container.circlesArray[circleIndex[i]].setOnClickListener(this);
                    }

                    isCircleCountSynced = true;
                }
            }
        });

        return view;
    }

    /**
     * Passes the priority to the list screen; -1 is the value sent for the all-visitors case. When
     * the rings screen is in the back stack it is popped inclusively, so Back does not return to
     * it. Navigation errors are swallowed, leaving the user on this screen.
     */
    private void openList(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("priority", index);
        try {
            if (getMainActivity() != null) {
                if (getMainActivity().isInBackStack(R.id.liveVisitorsRings)) {
                    Navigation.findNavController(circles_container).navigate(R.id.liveVisitorsList, bundle, new NavOptions.Builder().setPopUpTo(R.id.liveVisitorsRings, true).build());
                } else {
                    Navigation.findNavController(circles_container).navigate(R.id.liveVisitorsList, bundle, null);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Moves the temporary circle from source index previousPriority1 to target index priority for
     * 2.5 seconds. It translates, scales and fades in and out at the same time on a linear curve.
     */
    private void performAnimation(int i, int previousPriority, int priority, int previousPriority1) {
        CustomCircleView customCircleView = animatedCircles.get(previousPriority1).get(priority);

        CustomCircleView circle2 = circles_container.circlesArray[priority];
        int radius1 = customCircleView.getRadius();
        int radius2 = circle2.getRadius();

        float xDistance = circles_container.getXdistance(previousPriority1, circle2);
        float yDistance = circles_container.getYdistance(previousPriority1, circle2);

        // Absolute radius difference added to both offsets. For example, radii 40 and 60 give
        // widthDiff 20, so the circle ends 20 pixels further along each axis.
        int widthDiff;
        if (radius2 > radius1) {
            widthDiff = radius2 - radius1;
        } else {
            widthDiff = radius1 - radius2;
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, xDistance + widthDiff);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, yDistance + widthDiff);

        ObjectAnimator animation1 = ObjectAnimator.ofPropertyValuesHolder(customCircleView, pvhX, pvhY);
        animation1.setDuration(2500);
        animation1.setInterpolator(new LinearInterpolator());

        // Ratio of the larger radius to the smaller, so it is always at least 1. Radii 40 and 60
        // give 1.5 whichever circle is larger, meaning the moving circle grows even toward a
        // smaller target.
        float factor;
        if (radius2 > radius1) {
            factor = radius2 / (float) radius1;
        } else {
            factor = radius1 / (float) radius2;
        }

        PropertyValuesHolder size_x = PropertyValuesHolder.ofFloat(View.SCALE_X, factor);
        PropertyValuesHolder size_y = PropertyValuesHolder.ofFloat(View.SCALE_Y, factor);
        ObjectAnimator circle_exit = ObjectAnimator.ofPropertyValuesHolder(customCircleView, size_x, size_y);
        circle_exit.setDuration(2500);
        circle_exit.setInterpolator(new LinearInterpolator());

        // Peaks at full opacity mid-flight and ends invisible, so the circle vanishes as it
        // reaches the target.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(customCircleView, "alpha", 0f, 0.3f, 1f, 0.5f, 0f);
        alphaAnimation.setDuration(2500);
        alphaAnimation.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(animation1).with(circle_exit).with(alphaAnimation);
        set.start();

        // The source circle drops to its new count as soon as the animation starts. That count is
        // read by tracking position previousPriority from circleCurrentCount.
        circles_container.circlesArray[previousPriority1].setCount((Integer) ((ArrayList) circleCurrentCount.getValue()).get(previousPriority));

        CustomCircleView finalCustomCircleView = customCircleView;
        set.addListener(new RingAnimationEndListener(this, finalCustomCircleView, previousPriority1, circle2, i));

    }

    private void startCircleAnimation() {
        if (circles_container != null) {
            CustomCircleView[] circlesArray = circles_container.circlesArray;

            // Starts at 1, so circlesArray[0] is not animated here.
            for (int i = 1; i < circlesArray.length; i++) {
                circlesArray[i].startAnimation();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Any other menu item returns false so that it is handled elsewhere.
        if (id == R.id.switchlist) {
            openList(-1);
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_live_visitor_rings, menu);

        // Menu icons are tinted to contrast with the current theme.
        if (AppUtils.isDarkTheme()) {
            AppearancesUtil.Companion.setMenuItemsColor(menu, Color.WHITE);
        } else {
            AppearancesUtil.Companion.setMenuItemsColor(menu, Color.BLACK);
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CustomCircleView) {
            CustomCircleView customCircleView = (CustomCircleView) view;
            // Empty circles ignore taps. A circle's own priority becomes the list filter.
            if (customCircleView.getCount() > 0) {
                openList(customCircleView.getPriority());
            }
        }
    }

    @Override
    public void broadCastReceiver(Bundle bundle) {
        String module = bundle.getString("module");
        if (module != null) {
            // Only the "107" module value triggers a header refresh; other values and a missing
            // module are ignored.
            if (module.equals("107")) {
                circles_container.setHeaders();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fills siqViewModelFactory from this fragment's subcomponent before the view model is asked for.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ring button is cleared because this screen is already the rings view. The icons then
        // mark rings as active with the accent colour and full alpha, and dim the list icon to
        // half alpha.
        getMainActivity().ringButton.setOnClickListener(null);
        getMainActivity().listIcon.setColorFilter(requireContext().getColor(R.color.titlecolor));
        getMainActivity().ringIcon.setColorFilter(AppUtils.resolveThemeColor(getMainActivity().ringIcon.getContext(), R.attr.colorAccent));
        getMainActivity().ringIcon.setAlpha(1.0f);
        getMainActivity().listIcon.setAlpha(0.5f);
        getMainActivity().listButton.setOnClickListener(view -> {
            // Removing "isrings" before navigating records that the list view is now the chosen
            // one.
            SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
            editor.remove("isrings");
            editor.apply();

            Bundle bundle = new Bundle();
            bundle.putInt("priority", -1);
            try {
                // Always pops the rings screen, unlike openList, so switching to the list replaces
                // this screen.
                Navigation.findNavController(circles_container).navigate(R.id.liveVisitorsList, bundle, new NavOptions.Builder().setPopUpTo(R.id.liveVisitorsRings, true).build());
            } catch (Exception ignored) {

            }
        });

        getMainActivity().liveToggleButtonsView.setVisibility(View.VISIBLE);

        // Restarts the count task after onPause has stopped it with stopTimer.
        if (!VisitorHelper.INSTANCE.running) {
            model.getLiveVisitorCount();
            model.getLiveVisitorsCount().observe(getViewLifecycleOwner(), liveVisitors -> {
                if (liveVisitors != null) {
                    VisitorHelper.INSTANCE.scheduleTask(liveVisitors);
                    model.getLiveVisitorsCount().removeObservers(getViewLifecycleOwner());
                }
            });
        }

        ViewInstanceHolder.getInstance().setFragment(this);
        setAppBarTitle(getString(R.string.livechat_visitordetails_tabs_0));
        setAppBarSubTitle(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer and hides the toggle buttons while this screen is not in front. onResume
        // starts and shows them again.
        VisitorHelper.INSTANCE.stopTimer();
        getMainActivity().liveToggleButtonsView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
