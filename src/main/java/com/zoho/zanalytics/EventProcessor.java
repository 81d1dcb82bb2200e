/*
 * Collects analytics events in memory under one shared lock. Callers add an event either by
 * numeric ID or by name and group. A timed event is started by putting its start time in one of
 * two maps, and a later add with requestFromEndTimed reads that start and stamps the end. Every
 * added event also gets the current activity name and a user ID, getLiveEvents hands back the list
 * being filled, and clear empties it.
 */
package com.zoho.zanalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

class EventProcessor
{

    /**
     * Events wait here until clear is called, and every append happens under EVENTSLOCK.
     */
    private static ArrayList<Event> liveEvents = new ArrayList<>();
    /**
     * Start times in milliseconds for timed events keyed by name; eventIdTimedHash holds the same
     * for events keyed by ID.
     */
    private static ConcurrentHashMap<String, Long> timedHash =  new  ConcurrentHashMap<>();
    private static ConcurrentHashMap<Long, Long> eventIdTimedHash = new ConcurrentHashMap<>();
    private static EventsIdMapping eventsIdMapping = null;

    // lock for event threading.
    private static final Object EVENTSLOCK = new Object();

    /**
     * Returns the list object itself, not a copy, so the caller sees later adds and clears.
     */
    static ArrayList<Event> getLiveEvents()
    {
        synchronized (EVENTSLOCK)
        {
            return liveEvents;
        }
    }

    static void setEventIdMappinng(EventsIdMapping eventsIdMapping)
    {
        synchronized (EVENTSLOCK)
        {
            EventProcessor.eventsIdMapping = eventsIdMapping;
        }
    }

    static void clear()
    {
        synchronized (EVENTSLOCK)
        {
            liveEvents.clear();
        }
    }

    static void addToList(long eventId,HashMap<String,String> customProps, boolean requestFromEndTimed)
    {
        synchronized (EVENTSLOCK)
        {
            // The rate-us counter sees the event before the enabled check, so it counts even when
            // analytics is off or no engine exists.
            if (ZRateUs.isInitialized)
            {
                ZRateUs.addEvent(eventId);
            }

            if (null == Singleton.engine || !ZAnalytics.isEnabled())
            {
                return;
            }

            Event event = new Event();
            // An end request with no recorded start is dropped; when a start exists, it is read
            // from the map and the end is set to now.
            if(requestFromEndTimed)
            {
                if(!eventIdTimedHash.containsKey(eventId))
                {
                    return ;
                }
                event.setStartTime(eventIdTimedHash.get(eventId));
                event.setEndTime(Utils.getCurrentTimeInMilli());
            }
            else
            {
                event.setStartTime(Utils.getCurrentTimeInMilli());
            }

            event.setEventId(eventId);
            if(customProps!=null && customProps.size() > 0)
            {
                event.setCustomProps(customProps);
            }

            Activity activity = Utils.getCurrentActivity();
            event.setActivityName(activity == null ? "" : activity.getClass().getCanonicalName());

            // The user ID is kept unless the user is anonymous: ID "42" with anonymous "true"
            // gives "-1", with "false" gives "42", and ID "-1" stays "-1".
            if (UInfoProcessor.getUInfoId().equals("-1") || !UInfoProcessor.getUInfo().getAnonymous().equals("true"))
            {
                event.setUid(UInfoProcessor.getUInfoId());
            }
            else
            {
                event.setUid("-1");//when user anonymous = true and moving on with startTrackingAs()
            }
            liveEvents.add(event);
            Utils.printLog("Event Added to memory.");

        }
    }

    static void addToList(String eventName, String eventGroup, HashMap<String,String> customProps, boolean requestFromEndTimed)
    {
        synchronized (EVENTSLOCK)
        {

            // A null or blank group becomes "j_default", so null and " " both map to it.
            eventGroup = (eventGroup == null || eventGroup.trim().isEmpty()) ? "j_default" : eventGroup;

            long eventId = 0;
            // The ID lookup tries the name alone first, then the name plus group; with no mapping
            // set, the ID stays 0.
            if (null != eventsIdMapping)
            {
                eventId = eventsIdMapping.getIdForEvent(eventName);

                //Returning default events zero, so for custom event support lets get the id again via name and group
                if (0 == eventId)
                {
                    eventId = eventsIdMapping.getIdForEvent(eventName, eventGroup);
                }
            }

            if (ZRateUs.isInitialized)
            {
                ZRateUs.addEvent(eventId);
            }

            if (null == Singleton.engine || !ZAnalytics.isEnabled())
            {
                return;
            }

            Event event = new Event();
            if(requestFromEndTimed)
            {
                if(!timedHash.containsKey(eventName))
                {
                    return ;
                }
                event.setStartTime(timedHash.get(eventName));
                event.setEndTime(Utils.getCurrentTimeInMilli());
            }
            else
            {
                event.setStartTime(Utils.getCurrentTimeInMilli());
            }

            // A resolved ID replaces the name: ID 7 stores only the ID, while ID 0 stores the name
            // and group as text.
            if(0 != eventId)
            {
                event.setEventId(eventId);
            }
            else
            {
                event.setEvent(eventName);
                event.setEventGroup(eventGroup);
            }
            if(customProps!=null && customProps.size() > 0)
            {
                event.setCustomProps(customProps);
            }

            Activity activity = Utils.getCurrentActivity();
            event.setActivityName(activity == null ? "" : activity.getClass().getCanonicalName());

            if (UInfoProcessor.getUInfoId().equals("-1") || !UInfoProcessor.getUInfo().getAnonymous().equals("true"))
            {
                event.setUid(UInfoProcessor.getUInfoId());
            }
            else
            {
                event.setUid("-1");//when user anonymous = true and moving on with startTrackingAs()
            }
            liveEvents.add(event);
            Utils.printLog("Event Added to memory.");

        }
    }

    static void addToTimedHash(String eventName)
    {
        synchronized (EVENTSLOCK)
        {
            if (null == Singleton.engine || !ZAnalytics.isEnabled())
            {
                return;
            }
            try
            {
                // Null or blank names are ignored, and starting the same name again overwrites its
                // earlier start time.
                if (eventName == null || eventName.trim().isEmpty())
                {
                    return;
                }
                timedHash.put(eventName, Utils.getCurrentTimeInMilli());
                Utils.printLog("Timed Event Started.");
            }
            catch (Exception e)
            {
            }
        }
    }

    static void addToTimedEventIdHash(long eventId)
    {
        synchronized (EVENTSLOCK)
        {
            if (null == Singleton.engine || !ZAnalytics.isEnabled())
            {
                return;
            }
            try
            {
                eventIdTimedHash.put(eventId, Utils.getCurrentTimeInMilli());
                Utils.printLog("Timed Event Started.");
            }
            catch (Exception e)
            {
            }
        }
    }

}
