/*
 * Sends support tickets in the background without dialog UI. Each of the four sendSupportTicket
 * overloads can refresh the shared diagnostic info and log text in Utils. It then configures a
 * SendTicketThread with the ticket type, user identity, anonymity, include flags and optional
 * status callbacks, and starts it. The Uri overloads first copy image attachments through
 * getAttachmentUrls and decode them into bitmaps. Diagnostic info and logs are written to Utils
 * only when their flag is true, so a false flag leaves whatever an earlier call stored.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupportSDK {
    /**
     * Each overload maps REPORT_BUG to thread type 0 and FEEDBACK to 1, the same codes the
     * dialog's call methods put in the "type" extra.
     */
    public enum Type {
        FEEDBACK, REPORT_BUG
    }

    /**
     * Overload with no attachments and no status callbacks. isLogcat and isDiagnostic are unboxed
     * on every call, so a null for either throws NullPointerException. isAnonymous is unboxed only
     * when a user exists.
     */
    public static void sendSupportTicket(Type type,
                                                       String message,
                                                       Boolean isLogcat,Boolean isDiagnostic, Boolean isAnonymous) {




            // Uses the same layout as the dialog: a header only for a non-empty map, then one
            // "\nkey\nvalue" entry per map entry.
            if (isDiagnostic) {
                ArrayList<String> info = new ArrayList<>();
                if (Utils.userDetails.size() > 0) {
                    info.add("HEADER:User Details\n");
                }
                for (Map.Entry<String, String> rowItem : Utils.userDetails.entrySet()) {
                    info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
                }
                if (Utils.deviceDetails.size() > 0) {
                    info.add("HEADER:\nDevice Details\n");
                }
                for (Map.Entry<String, String> rowItem : Utils.deviceDetails.entrySet()) {
                    info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
                }
                Utils.setDynInfo(info);

            }

        if (isLogcat) {
            // With no log file, the in-memory lines are joined with a newline after each.
            // Otherwise the whole file replaces them, and an unreadable file gives an empty
            // string.
            if (Utils.logFile == null) {
                StringBuilder logs = new StringBuilder();
                for (int i = 0; i < Utils.logInfo.size(); i++) {
                    logs.append(Utils.logInfo.get(i))
                            .append("\n");
                }
                Utils.setLogs(logs.toString());

            } else {
                Utils.setLogs(getLogsFromFile());
            }
        }


        // The last constructor argument is 0 here; the Uri overloads pass uris.size().
        SendTicketThread sendTicketThread = new SendTicketThread(message,Utils.getCurrentActivity(),Utils.getContext(),0);


        // Every overload sets source 0 and silent mode, unlike the dialog path, which uses its own
        // source field.
        sendTicketThread.setSource(0);
        if (type == SupportSDK.Type.REPORT_BUG)
        sendTicketThread.setType(0);
        else
            sendTicketThread.setType(1);
        UInfo user =  UInfoProcessor.getUInfo();
        // The id and the email are each attached only when that value is non-null, non-empty and
        // isAnonymous is false.
        if (user!=null && user.getJpId()!=null && (!user.getJpId().equals("")) && !isAnonymous)
        sendTicketThread.setUserId(user.getJpId());
        if (user!=null && user.getEmailId()!=null && (!user.getEmailId().equals(""))&& !isAnonymous)
            sendTicketThread.setUserData(user.getEmailId());

        // The ticket is anonymous when there is no user, when the user has neither an email nor an
        // id, or when the caller asks for it. Example: email set, empty id and isAnonymous false
        // give "false", with only setUserData called.
        if ((user == null || ((user.getEmailId()==null || user.getEmailId().equals("")) && (user.getJpId()==null || user.getJpId().equals(""))))||(isAnonymous))
        sendTicketThread.setIsAnon("true");
        else
        sendTicketThread.setIsAnon("false");

        sendTicketThread.setIncludeLogcat(isLogcat);
        sendTicketThread.setIncludeDiagnostic(isDiagnostic);
        sendTicketThread.setSilent(true);
        // This overload registers no status callback.
        sendTicketThread.setSupportStatus(null);
        sendTicketThread.start();
        }

    /**
     * Runs the same steps as the basic overload, but also hands supportStatus and attachmentStatus
     * to the thread.
     */
    public static void sendSupportTicket(Type type,
                                                    String message,
                                                    Boolean isLogcat,
                                                    Boolean isDiagnostic,
                                                    Boolean isAnonymous,
                                                    SupportStatus supportStatus,
     AttachmentStatus attachmentStatus) {



        if (isDiagnostic) {
            ArrayList<String> info = new ArrayList<>();
            if (Utils.userDetails.size() > 0) {
                info.add("HEADER:User Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.userDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            if (Utils.deviceDetails.size() > 0) {
                info.add("HEADER:\nDevice Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.deviceDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            Utils.setDynInfo(info);

        }

        if (isLogcat) {
            if (Utils.logFile == null) {
                StringBuilder logs = new StringBuilder();
                for (int i = 0; i < Utils.logInfo.size(); i++) {
                    logs.append(Utils.logInfo.get(i))
                            .append("\n");
                }
                Utils.setLogs(logs.toString());

            } else {
                Utils.setLogs(getLogsFromFile());
            }
        }


        SendTicketThread sendTicketThread = new SendTicketThread(message,Utils.getCurrentActivity(),Utils.getContext(),0);


        sendTicketThread.setSource(0);
        if (type == SupportSDK.Type.REPORT_BUG)
            sendTicketThread.setType(0);
        else
            sendTicketThread.setType(1);
        UInfo user =  UInfoProcessor.getUInfo();
        if (user!=null && user.getJpId()!=null && (!user.getJpId().equals("")) && !isAnonymous)
            sendTicketThread.setUserId(user.getJpId());
        if (user!=null && user.getEmailId()!=null && (!user.getEmailId().equals(""))&& !isAnonymous)
            sendTicketThread.setUserData(user.getEmailId());

        if ((user == null || ((user.getEmailId()==null || user.getEmailId().equals("")) && (user.getJpId()==null || user.getJpId().equals(""))))||(isAnonymous))
            sendTicketThread.setIsAnon("true");
        else
            sendTicketThread.setIsAnon("false");

        sendTicketThread.setIncludeLogcat(isLogcat);
        sendTicketThread.setIncludeDiagnostic(isDiagnostic);
        sendTicketThread.setSilent(true);
        sendTicketThread.setSupportStatus(supportStatus);
        sendTicketThread.setAttachmentStatus(attachmentStatus);
        sendTicketThread.start();
    }

    /**
     * Attachment overload: images are copied first, then the same info, log and user steps run.
     * The thread receives both the copied paths and their decoded bitmaps.
     */
    public static void sendSupportTicket(Context context, Type type,
                                         String message,
                                         Boolean isLogcat,
                                         Boolean isDiagnostic,
                                         Boolean isAnonymous,
                                         List<Uri> imagePath){
        // Unsupported or unresolved Uris are dropped, so uris can be shorter than imagePath. A
        // null imagePath throws NullPointerException, because getAttachmentUrls catches only
        // SecurityException.
        ArrayList<String> uris = SupportSDK.getAttachmentUrls(context, imagePath);




        if (isDiagnostic) {
            ArrayList<String> info = new ArrayList<>();
            if (Utils.userDetails.size() > 0) {
                info.add("HEADER:User Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.userDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            if (Utils.deviceDetails.size() > 0) {
                info.add("HEADER:\nDevice Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.deviceDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            Utils.setDynInfo(info);

        }

        if (isLogcat) {
            if (Utils.logFile == null) {
                StringBuilder logs = new StringBuilder();
                for (int i = 0; i < Utils.logInfo.size(); i++) {
                    logs.append(Utils.logInfo.get(i))
                            .append("\n");
                }
                Utils.setLogs(logs.toString());

            } else {
                Utils.setLogs(getLogsFromFile());
            }
        }


        // The count passed is the number of copied files, not the number of Uris supplied.
        SendTicketThread sendTicketThread = new SendTicketThread(message,Utils.getCurrentActivity(),Utils.getContext(),uris.size());


        sendTicketThread.setSource(0);
        if (type == SupportSDK.Type.REPORT_BUG)
            sendTicketThread.setType(0);
        else
            sendTicketThread.setType(1);
        UInfo user =  UInfoProcessor.getUInfo();
        if (user!=null && user.getJpId()!=null && (!user.getJpId().equals("")) && !isAnonymous)
            sendTicketThread.setUserId(user.getJpId());
        if (user!=null && user.getEmailId()!=null && (!user.getEmailId().equals(""))&& !isAnonymous)
            sendTicketThread.setUserData(user.getEmailId());

        if ((user == null || ((user.getEmailId()==null || user.getEmailId().equals("")) && (user.getJpId()==null || user.getJpId().equals(""))))||(isAnonymous))
            sendTicketThread.setIsAnon("true");
        else
            sendTicketThread.setIsAnon("false");

        sendTicketThread.setIncludeLogcat(isLogcat);
        sendTicketThread.setIncludeDiagnostic(isDiagnostic);
        sendTicketThread.setSilent(true);
        sendTicketThread.setSupportStatus(null);

        sendTicketThread.setAttachmentListUrl(uris);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // decodeFile returns null for a file it cannot decode, and that null is still added. An
        // entry that throws, such as an OutOfMemoryError caught as Throwable, is skipped, which
        // shifts later bitmaps against uris.
        for (String path : uris) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                bitmaps.add(bitmap);
            } catch (Throwable o) {
            }
        }
        sendTicketThread.setAttachmentList(bitmaps);
        sendTicketThread.start();


    }

    /**
     * Runs the same steps as the other Uri overload, and also hands both status callbacks to the
     * thread.
     */
    public static void sendSupportTicket(Context context, Type type,
                                         String message,
                                         Boolean isLogcat,
                                         Boolean isDiagnostic,
                                         Boolean isAnonymous,
                                         List<Uri> imagePath,
                                         SupportStatus supportStatus,
                                         AttachmentStatus attachmentStatus) {
        ArrayList<String> uris = SupportSDK.getAttachmentUrls(context, imagePath);




        if (isDiagnostic) {
            ArrayList<String> info = new ArrayList<>();
            if (Utils.userDetails.size() > 0) {
                info.add("HEADER:User Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.userDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            if (Utils.deviceDetails.size() > 0) {
                info.add("HEADER:\nDevice Details\n");
            }
            for (Map.Entry<String, String> rowItem : Utils.deviceDetails.entrySet()) {
                info.add("\n" + rowItem.getKey() + "\n" + rowItem.getValue());
            }
            Utils.setDynInfo(info);

        }

        if (isLogcat) {
            if (Utils.logFile == null) {
                StringBuilder logs = new StringBuilder();
                for (int i = 0; i < Utils.logInfo.size(); i++) {
                    logs.append(Utils.logInfo.get(i))
                            .append("\n");
                }
                Utils.setLogs(logs.toString());

            } else {
                Utils.setLogs(getLogsFromFile());
            }
        }


        SendTicketThread sendTicketThread = new SendTicketThread(message,Utils.getCurrentActivity(),Utils.getContext(),uris.size());


        sendTicketThread.setSource(0);
        if (type == SupportSDK.Type.REPORT_BUG)
            sendTicketThread.setType(0);
        else
            sendTicketThread.setType(1);
        UInfo user =  UInfoProcessor.getUInfo();
        if (user!=null && user.getJpId()!=null && (!user.getJpId().equals("")) && !isAnonymous)
            sendTicketThread.setUserId(user.getJpId());
        if (user!=null && user.getEmailId()!=null && (!user.getEmailId().equals(""))&& !isAnonymous)
            sendTicketThread.setUserData(user.getEmailId());

        if ((user == null || ((user.getEmailId()==null || user.getEmailId().equals("")) && (user.getJpId()==null || user.getJpId().equals(""))))||(isAnonymous))
            sendTicketThread.setIsAnon("true");
        else
            sendTicketThread.setIsAnon("false");

        sendTicketThread.setIncludeLogcat(isLogcat);
        sendTicketThread.setIncludeDiagnostic(isDiagnostic);
        sendTicketThread.setSilent(true);
        sendTicketThread.setSupportStatus(supportStatus);

        sendTicketThread.setAttachmentStatus(attachmentStatus);
        // The paths and the decoded bitmaps are both set before start, so the thread has them from
        // its first run.
        sendTicketThread.setAttachmentListUrl(uris);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path : uris) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                bitmaps.add(bitmap);
            } catch (Throwable o) {
            }
        }
        sendTicketThread.setAttachmentList(bitmaps);
        sendTicketThread.start();


    }

    /**
     * Reads Utils.logFile one character at a time with the platform default charset. Any
     * exception, including a missing file, ends the read, and the method returns what was read so
     * far, possibly an empty string.
     */
    private static String getLogsFromFile() {
        StringBuilder logs = new StringBuilder();
        try (FileReader fileReader = new FileReader(Utils.logFile)) {
            int nextChar;
            while ((nextChar = fileReader.read()) != -1) {
                logs.append((char) nextChar);
            }
        } catch (Exception ignored) {
        }
        return logs.toString();
    }

    /**
     * Keeps non-null Uris whose file name has a jpg, jpeg, gif or png extension,
     * case-insensitively, and whose path resolves. Each one is saved through
     * Utils.saveImageToFolder under the last path segment, and the returned string is collected.
     */
    private static ArrayList<String> getAttachmentUrls(Context context,List<Uri> imageUriList) {
        try {
            ArrayList<String> attachmentList=new ArrayList<>();
            for (Uri imageUri : imageUriList) {
                if (imageUri != null) {
                    // The extension is the text after the last dot, lowercased; example:
                    // "Shot.PNG" splits into ["Shot", "PNG"] and gives "png". A name with no dot
                    // yields the whole name.
                    String fileExt =  Utils.getFileName(context, imageUri).
                            split("\\.")[
                            Utils.getFileName(context, imageUri).
                                    split("\\.").length - 1].toLowerCase();
                    if (fileExt.equals("jpg") || fileExt.equals("jpeg") || fileExt.equals("gif") || fileExt.equals("png")) {
                        String path = Utils.getPath(context, imageUri);
                        if (path != null) {
                            String[] path1 = path.split("/");
                            attachmentList.add(Utils.saveImageToFolder(context, path1[path1.length - 1], imageUri));
                        }
                    }
                }
            }
            return attachmentList;
        } catch (SecurityException securityException) {
            return new ArrayList<String>();
        }
    }
}
