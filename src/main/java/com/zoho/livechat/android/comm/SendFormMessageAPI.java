/*
 * Sends one visitor form reply to the service's sendmessage.ls endpoint on its own thread and
 * applies the server's answer. run() marks the local message Sent or Failure by response code,
 * then reads the first object's objString. A string "context_completed" ends the form, while a
 * table becomes the next SalesIQFormMessage, which is cached and either shown as a new message or
 * resolved into a department choice. Listener callbacks are posted to the application manager's
 * handler rather than run on this thread.
 */
package com.zoho.livechat.android.comm;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.listener.FormMessageAPIListener;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Callers set the listener and meta before start(); both are read only inside run().
 */
public class SendFormMessageAPI extends Thread {

	private SalesIQChat chat;
	private String avuid;
	private String msg;
	private String messageId;
	private Hashtable meta;
	private FormMessageAPIListener messageAPIListener;

	public SendFormMessageAPI(SalesIQChat chat, String avuid, String msg, String messageId)
	{
		this.chat = chat;
		this.avuid = avuid;
		this.msg = msg;
		this.messageId = messageId;
	}

	public void setFormMessageAPIListener(FormMessageAPIListener formMessageAPIListener) {
		messageAPIListener = formMessageAPIListener;
	}

	public void setMeta(Hashtable meta) {
		this.meta = meta;
	}

	@Override
	public void run()
	{
		// Without avuid or msg the thread ends at once and the message status is left unchanged.
		if (avuid != null && msg != null) {
			boolean responded = false;
			try {
				String msgapi = UrlUtil.getServiceUrl()+"/"+LiveChatUtil.getScreenName()+"/sendmessage.ls";
				msgapi += "?avuid=" + avuid;
				msgapi += "&msg=" + URLEncoder.encode(msg, "UTF-8");
				// meta is serialised with HttpDataWraper and URL-encoded, so the whole request is
				// carried in the URL query.
				if(this.meta != null)
					msgapi+= "&meta=" + URLEncoder.encode(HttpDataWraper.getString(meta), "UTF-8");
				LiveChatUtil.log("Form: SendMessage.ls url: "+msgapi);

				HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(msgapi).openConnection());
				connection = LiveChatUtil.getCommonHeaders(connection);
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
				connection.setInstanceFollowRedirects(true);
				// An exception before a response code marks the message as Failure; later ones
				// are only logged.
				int code = connection.getResponseCode();
				responded = true;
				LiveChatUtil.log("Form: SendMessage.ls | code : "+code);
				if(code == 200) {
					MessagesUtil.updateMessageStatus(chat.getChid(), messageId, Message.Status.Sent);
					String result = KotlinExtensionsKt.toString(connection.getInputStream());
					// The body is parsed as a list and only its first element's objString is used:
					// either a status string or a table describing the next form step.
					ArrayList object = (ArrayList) HttpDataWraper.getObject(result);
					Hashtable table = (Hashtable) object.get(0);
					Object response = table.get("objString");
					
					if(!(response instanceof String)) {
						table = (Hashtable) response;
	
						// A table reply counts as one more unread message for the chat and sets
						// its last message time when mtime is present.
						if (table.containsKey("mtime")) {
							if(chat != null) {
								chat.setLastmsgtime(LiveChatUtil.getLong(table.get("mtime")));
							}
						}
	
						if(chat != null) {
							chat.setUnreadCount(chat.getUnreadCount() + 1);
						}
					}
					
					if(chat != null) {
						chat.setLastMessage(MessagesUtil.getLastMessage(chat.getConvID(), chat.getChid()));
					}
					
					CursorUtility.INSTANCE.syncConversation(this.chat);
					
					if (response instanceof String) {
						String responseStr = "" + response;
						if("context_completed".equalsIgnoreCase(responseStr)) {
							// A chat without a department gets the first valid department; a chat
							// that already has one instead clears the cached current form message.
							// Either way the form context is then marked completed.
							if(chat != null && chat.getDeptid() == null){
								ArrayList<Department> departments = DepartmentsUtil.getValidDepartments(false, null);
								if(departments.size() > 0){
									final Department department = departments.get(0);
									chat.setDeptid(department.getId());
									chat.setDepartmentName(department.getName());
									CursorUtility.INSTANCE.syncConversation(chat);
								}
							}else{
								SalesIQCache.setCurrentSalesIQFormMessage(null);
							}
							LiveChatUtil.setFormContextCompleted();
							ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
								@Override
								public void run() {
									// The listener is read when the posted task runs, not when it
									// is posted.
									if(messageAPIListener != null)
										messageAPIListener.onFormComplete(chat.getChid());
								}
							});
						}
					}
					else {
		    			// A table containing errorMessage is ignored beyond the status and chat
		    			// updates above.
		    			if(!((Hashtable)response).containsKey("errorMessage"))
		    			{
		    				SalesIQFormMessage formMessage = new SalesIQFormMessage((Hashtable)response);
		    				// A form step with meta but blank text takes its text from its string
		    				// resource, or "" when it has none.
		    				if(formMessage.getMeta() != null && formMessage.getMessage().trim().length() == 0)
		    					formMessage.setMessage(formMessage.getStringResourceId()!=null ? MobilistenInitProvider.application().getString(formMessage.getStringResourceId()) : "");
		    				SalesIQCache.setCurrentSalesIQFormMessage(formMessage);
		    				LiveChatUtil.log("Form: SendMessage.ls resp: "+formMessage.toString());
		    				
		    				String attenderName = null, attenderId = null;
		    				boolean isBotAttender = false;
		    				// The attender comes from the chat only when chat status is 5;
		    				// otherwise, or when blank, the id falls back to "form_sender" and the
		    				// name to the form's display name, then to the prechat introduction
		    				// string.
		    				if(chat.getStatus()==5) {
		    					attenderName = chat.getAttenderName();
		    					isBotAttender = chat.isBotAttender();
		    					attenderId = chat.getAttenderid();
		    				}
		    				if(attenderId == null || attenderId.trim().isEmpty())
		    					attenderId="form_sender";
		    				if(attenderName == null || attenderName.trim().isEmpty())
		    					attenderName = formMessage.getDisplayName();
		    				if(attenderName == null || attenderName.trim().isEmpty())
		    					attenderName=MobilistenInitProvider.application().getString(R.string.livechat_messages_prechatform_introduction_name);
		    				Message textMessage = null;
		    				// The new message is stamped one unit after LDChatConfig's server
		    				// time.
		    				long basetime = LDChatConfig.getServerTime() + 1;
		    				Message.Meta meta = null;
		    				if(formMessage.getMeta() != null) {
		    					if(formMessage.getMeta().getSuggestions() != null) {
		    						// With suggestions, a department name already on the chat that
		    						// matches a valid department, ignoring case, is reported to
		    						// the listener with no message shown. Otherwise two or more
		    						// departments produce the form message, exactly one is
		    						// assigned to the chat and reported, and zero does nothing.
		    						final ArrayList<Department> departments = DepartmentsUtil.getValidDepartments(chat.getStatus() == 5 || chat.getStatus() == 6, null);
		    						if(chat != null && chat.getDepartmentName() != null) {
		    							for(int i = 0; i<departments.size(); i++) {
		    								final Department dept = departments.get(i);
	    									if(dept.getName().equalsIgnoreCase(chat.getDepartmentName())){
	    										ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
	    											@Override
	    											public void run() {
	    												if(messageAPIListener != null)
	    													messageAPIListener.onFormDepartmentSelected(dept, chat.getChid());
	    											}
	    										});
	    										break;
	    									}
	    								}
		    						}else {
		    							if(departments.size() > 1) {
		    								textMessage = MessagesUtil.getNewMessageInstance(chat, formMessage.getMessage(), basetime, attenderId, attenderName, null, Message.Type.Text, Message.Status.Sent, formMessage.getStringResourceId());
		    								textMessage = Message.setBotAttender(textMessage, isBotAttender);
		    								meta = MessagesUtil.getMessageMetaForForm(formMessage.getMeta());
											meta = Message.Meta.setAsForm(meta, true);
		    							} else if(departments.size() == 1) {
		    								final Department dept = departments.get(0);
		    								chat.setDeptid(dept.getId());
		    								chat.setDepartmentName(dept.getName());
		    								CursorUtility.INSTANCE.syncConversation(chat);
		    								ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
												@Override
												public void run() {
													if(messageAPIListener != null)
														messageAPIListener.onFormDepartmentSelected(dept,chat.getChid());
												}
											});
		    							}
		    						}
		    					}else {
		    						// Without suggestions the message is always built, passing ""
		    						// where the suggestions branch passes null, and marked as a
		    						// form only when its meta converts to non-null.
		    						textMessage = MessagesUtil.getNewMessageInstance(chat, formMessage.getMessage(), basetime, attenderId, attenderName, "", Message.Type.Text, Message.Status.Sent, formMessage.getStringResourceId());
		    						textMessage = Message.setBotAttender(textMessage, isBotAttender);
		    						meta = MessagesUtil.getMessageMetaForForm(formMessage.getMeta());
		    						if(meta != null)
		    							meta = Message.Meta.setAsForm(meta, true);
		    					}
		    					// textMessage stays null on every department-resolving path, so
		    					// nothing is synced and no draft is loaded then.
		    					if(textMessage != null) {
		    						MessagesUtil.syncMessageAsync(meta != null ? Message.addMeta(textMessage, meta) : textMessage, true);
		    						ConversationsUtil.loadDraftIntoConversation(chat.getChid());
		    					}
		    				}
		    			}
		            }
	
					
					
				} else {
					// Non-200 codes mark the message Failure without reading the body.
					MessagesUtil.updateMessageStatus(chat.getChid(), messageId, Message.Status.Failure);
				}
			} catch(Exception e) {
				LiveChatUtil.log(e);
				if(!responded)
					MessagesUtil.updateMessageStatus(chat.getChid(), messageId, Message.Status.Failure);
			}
		}
	}

}
