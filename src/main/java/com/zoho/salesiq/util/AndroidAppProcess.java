/*
 * Guesses which app is in the foreground and decides from that whether a view may be shown.
 * getForegroundApp scans every numeric /proc entry, keeps processes that are in a foreground
 * cgroup, are not the system UI, have an app uid and have a zero oom_score_adj, and returns the
 * command line of the one with the lowest oom_score. isShowView takes its top-app name from that
 * scan or from ActivityManager, depending on API level, and compares it with the home launcher's
 * package and this app's package. read is the shared file reader for the /proc entries.
 */
package com.zoho.salesiq.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zoho.salesiq.SalesIQApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class AndroidAppProcess  {
	
	/**
	 * These two values reduce a uid to its app id: subtract the app base, then strip whole
	 * per-user ranges.
	 */
	public static final int AID_USER  = 100000;
	public static final int AID_APP   = 10000;
	  
	public static String getForegroundApp()
	{
		try
		{
			File[] files = new File("/proc").listFiles();
			double oomScore;
			String cmdline=null;
			String procName = null;
			String fgApp = null;
			double minOomScore=Integer.MAX_VALUE;
			for(File file:files)
			{
				if(!file.isDirectory())
				{
					continue;
				}
				int pid;
				
				try {
					// Only directories named by a pid are processes; others such as /proc/self or
					// /proc/net fail the parse and are skipped.
					pid = Integer.parseInt( file.getName() );
				} catch(NumberFormatException e) { continue;}
						
				try {
					 String cgroup = read(String.format("/proc/%d/cgroup", pid));

					    String[] lines = cgroup.split("\n");

					    // A two-line cgroup file holds the cgroup then the process entry; a
					    // three-line one has an extra leading line. Any other shape blanks both,
					    // so the pid check below fails and the process is skipped.
					    if (lines.length == 2) 
					    {
					        cgroup = lines[0];
					        procName = lines[1];
					        
					    } else if (lines.length == 3) 
					    {
					        cgroup = lines[1];
					        procName = lines[2];
					    }
					    else
					    {
					    	procName="";
					    	cgroup="";
					    }

					    // The process entry must end in this pid, and processes in the background
					    // cgroup are left out.
					    if(procName.endsWith(Integer.toString(pid)) && !cgroup.endsWith("bg_non_interactive"))
					    {
					    	cmdline = read(String.format("/proc/%d/cmdline", pid));
					    	
					    	if(cmdline.contains("com.android.systemui"))
					    	{
					    		continue;
					    	}
					    	
					    	// For an entry such as "0::/uid_10123/pid_456", splitting on ":" gives
					    	// "/uid_10123/pid_456" at index 2, splitting that on "/" gives
					    	// "uid_10123" at index 1, and removing "uid_" leaves 10123.
					    	String uidStr = procName.split(":")[2].split("/")[1].replace("uid_", "");
					         
					         int uid = Integer.parseInt(uidStr);
					         
					         // skip system uids
					         if(uid >= 1000 && uid <= 1038)
					         {
					        	 
					        	 continue;
					         }
					         else
					         {
					        	 // For uid 10123 this gives 123, which is kept; any uid below
					        	 // 10000 outside the skipped range goes negative and is dropped by
					        	 // the check below.
					        	 uid -= AID_APP;
					        	 while (uid > AID_USER)
					        	 {
					        		 uid -= AID_USER;
					        	 }
					        	 if(uid >= 0)
					        	 {
					        		 File oomScoreAdj = new File(String.format("/proc/%d/oom_score_adj", pid));
					        		 
					        		 if(oomScoreAdj.canRead())
					        		 {
					        			 int oomAdj = Integer.parseInt(read(oomScoreAdj.getAbsolutePath()));
					        			 if(oomAdj != 0)
					        			 {
					        				 continue;
					        			 }
					        		 }
					        		 // Among the remaining candidates, the lowest oom_score wins;
					        		 // minOomScore starts at Integer.MAX_VALUE, so the first
					        		 // candidate always sets it.
					        		 oomScore = Integer.parseInt(read(String.format("/proc/%d/oom_score", pid)));
					        		 if(oomScore < minOomScore)
					        		 {
					        			 minOomScore = oomScore;
								         fgApp = cmdline;
					        		 }

					        	 }
					         }
					    }

				} catch (IOException e) {
					// An unreadable file only skips this pid; other failures such as a bad uid
					// parse are not caught here and end the whole scan with null from the outer
					// catch.
					e.printStackTrace();
				}
				
			}	
			if(fgApp != null)
			{
				// cmdline arguments are NUL-separated, and trim strips the trailing NUL
				// characters, leaving the package-style process name.
				fgApp = fgApp.trim(); 
			}
			return fgApp;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins the file's lines with "\n" and no trailing newline; the reader is closed in finally on
	 * every path.
	 */
	private static  String read(String aFile) throws Exception {
		StringBuilder output = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(aFile));
			output.append(reader.readLine());
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				output.append('\n').append(line);
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return output.toString();
	}

	
	public static boolean isShowView()
	{
		boolean isAppROnTop = false;
		try
		{
			PackageManager pm = SalesIQApplication.getAppContext().getPackageManager();
			ActivityManager activityManager = (ActivityManager) SalesIQApplication.getAppContext().getSystemService( Context.ACTIVITY_SERVICE );
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			
			// The launcher package comes from resolving the default HOME activity.
			String launcherPackageName = pm.resolveActivity( startMain, PackageManager.MATCH_DEFAULT_ONLY ).activityInfo.packageName;
			
			String topApp = null;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				topApp = getForegroundApp();
			}
			else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
			{
				topApp = activityManager.getRunningAppProcesses().get(0).processName;
			}
			else
			{
				topApp = activityManager.getRunningTasks( 1  ).get( 0 ).topActivity.getPackageName();
			}
			
			// The view may show only when the top app is the launcher or this app, compared
			// case-insensitively.
			if( launcherPackageName!=null &&  topApp!=null && ( topApp.equalsIgnoreCase( launcherPackageName ) || topApp.equalsIgnoreCase( SalesIQApplication.getAppContext().getPackageName() ) ))
			{
				isAppROnTop = true;
			}
			
			// From Android N on, the result is true whenever no exception was thrown before this
			// point, whatever the top app is.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
			{
				isAppROnTop = true;
			}
	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return isAppROnTop;
	}
}
