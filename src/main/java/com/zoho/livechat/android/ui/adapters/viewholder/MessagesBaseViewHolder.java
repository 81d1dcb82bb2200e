/*
 * Renders the shared parts of a chat message row in a RecyclerView: the sender name, the operator
 * avatar, the day separator and, under the last message of a left-hand row, suggestion chips,
 * department choices or a skip button. It also provides helpers that subclasses use for status
 * icons, attachment download, upload cancel and retry clicks, and corner or time layout. The
 * adapter builds a holder with isLeft, may call setMarginBottom and setWidgetListener, and then
 * calls render on each bind. render resets the action views, stores the chat and, for left rows,
 * calls loadOperatorImage and handleMessageActionViews, which reads the stored salesIQChat.
 * Because of that, render must run before handleMessageActionViews is used for a message. The
 * widgetListener field receives clicks from the inline chips, the skip buttons and all three inner
 * adapters, and canSkip limits the form skip button to one call per arming.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.internal.LinkedTreeMap;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.parser.SmileyParser;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import unnamed.HighlightLinkMovementMethod;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public class MessagesBaseViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Bottom margin that invalidateMargin writes onto grandParentLayout. It stays 0 until
	 * setMarginBottom is called, and the other three margins are zeroed at the same time.
	 */
	private int marginBottom;
	private final ConstraintLayout grandParentLayout;
	/**
	 * Chooses between the two branches of render. True takes the avatar, sender-name colour and
	 * action-view branch; false takes the visitor-name and failure-icon branch. It is
	 * package-visible so subclasses in this package can read it directly.
	 */
	boolean isLeft;

	private ImageView avatarView;
	private TextView senderNameView;
	private RecyclerView suggestionsList;
	/**
	 * A single horizontal, non-reversed manager built once and attached each time suggestionsList
	 * is switched into horizontal mode. It is only ever set on this holder's own list.
	 */
	private LinearLayoutManager linearLayoutManager;
	private FlowLayout suggestionLayout;
	private CardView skipLayout;
	private LinearLayout skipParentView;
	private RelativeLayout skipView;
	private TextView skipTextView;
	private ImageView messageStatusFailIcon;

	private Group timeMiddleLayout;
	private TextView timeMiddleTextView;
	private View timeMiddleLineView;

	/**
	 * Chat passed to the latest render. When it is null, handleMessageActionViews shows no action
	 * views, and handleActionIconClick receives its chat separately as a parameter.
	 */
	private SalesIQChat salesIQChat;
	private MessagesWidgetListener widgetListener;
	/**
	 * Gate for the form skip button. A tap that reaches a non-null listener clears it, so repeated
	 * taps call onFormMessageSkip once. It is re-armed by render and whenever the skip button is
	 * shown again.
	 */
	private boolean canSkip = true;

	/**
	 * Every view is looked up once here rather than on each bind. The sender name, skip text, fail
	 * icon, time group, line and time text ids must exist in the layout, because some are
	 * dereferenced immediately and others later without checks. Only avatarView is null-checked
	 * elsewhere.
	 */
	MessagesBaseViewHolder(View itemView, boolean isLeft) {
		super(itemView);
		this.isLeft = isLeft;

		grandParentLayout = itemView.findViewById(R.id.siq_grand_parent_layout);
		avatarView = itemView.findViewById(R.id.siq_sender_avatar);

		senderNameView = itemView.findViewById(R.id.siq_sender_name);
		senderNameView.setTypeface(DeviceConfig.getRegularFont());

		suggestionsList = itemView.findViewById(R.id.siq_suggestions_list);
		linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);

		suggestionLayout = itemView.findViewById(R.id.siq_suggestion_flowlayout);
		skipLayout = itemView.findViewById(R.id.siq_chat_card_bot_skip_layout);
		skipParentView = itemView.findViewById(R.id.siq_skip_parent);
		skipView = itemView.findViewById(R.id.siq_skip_view);
		skipTextView = itemView.findViewById(R.id.siq_skip_text);
		skipTextView.setTypeface(DeviceConfig.getRegularFont());

		messageStatusFailIcon = itemView.findViewById(R.id.siq_message_status_failed);

		timeMiddleLayout = itemView.findViewById(R.id.time_group);
		timeMiddleLineView = itemView.findViewById(R.id.siq_time_middle_layout_lineView);
		// SRC_IN keeps the line drawable's shape and alpha and replaces its colour with the theme
		// attribute. The line background must therefore be non-null.
		timeMiddleLineView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(timeMiddleLineView.getContext(), R.attr.siq_time_middle_layout_line_view_color), PorterDuff.Mode.SRC_IN);
		timeMiddleTextView = itemView.findViewById(R.id.siq_time_middle_layout_textview);
		timeMiddleTextView.setTypeface(DeviceConfig.getRegularFont());
	}

	/**
	 * A count of 1 uses the singular string. Every other value, including 0 or negatives, uses the
	 * plural format string. For example, a count of 3 formats the plural resource with 3.
	 */
	protected void showMinimumSelectionsRequiredToast(int minSelectCount) {
		if (minSelectCount == 1) {
			Toast.makeText(itemView.getContext(), R.string.minimum_selection_is_required, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.minimum_selections_is_required, minSelectCount), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Intended to be called on every bind, because a recycled holder keeps whatever visibility,
	 * text and listeners the previous message left behind.
	 */
	public void render(SalesIQChat chat, Message messages) {
		salesIQChat = chat;

		// Clears chips and skip state from the previous bound message before anything is decided
		// for this one.
		canSkip = true;
		suggestionsList.setVisibility(View.GONE);
		suggestionLayout.setVisibility(View.GONE);
		skipLayout.setVisibility(View.GONE);

		// This params object is changed in place in both branches and reapplied to senderNameView
		// after the branch.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) senderNameView.getLayoutParams();
		if (isLeft) {
			loadOperatorImage(messages);

			// HTML entities are unescaped first so that the smiley parser works on the displayed
			// text, not on escaped markup.
			Spannable message = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(messages.getDisplayName()));
			senderNameView.setText(message);
			// Messages whose meta has an operation user get the abuse-alert colour. All others get
			// the normal sender-name colour.
			if (messages.getMeta() != null && messages.getMeta().getOperationUser() != null) {
				senderNameView.setTextColor(ResourceUtil.getColorAttribute(senderNameView.getContext(), R.attr.siq_chat_abusealert_iconcolor));
			} else {
				senderNameView.setTextColor(ResourceUtil.getColorAttribute(senderNameView.getContext(), R.attr.siq_chat_message_sendername_textcolor));
			}

			// The base start margin is 10dp. When operator images are shown, 40dp is added, giving
			// 50dp, so the name sits past the avatar column.
			int left = DeviceConfig.dpToPx(10);

			if (LiveChatUtil.canShowOperatorImageInChat()) {
				left += DeviceConfig.dpToPx(40);
			}
			params.setMargins(left, 0, 0, DeviceConfig.dpToPx(4));

			// setMargins only sets left and right. Setting start and end as well makes the margin
			// follow the layout direction on API 17 and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				params.setMarginStart(left);
				params.setMarginEnd(0);
			}

			// Action views are handled only in the left branch. Right rows never show chips or
			// skip buttons from this class.
			this.handleMessageActionViews(messages);

		} else {
			// Right rows reset the container margin here, while left rows get the same reset at
			// the start of handleMessageActionViews.
			invalidateMargin();
			messageStatusFailIcon.setVisibility(View.GONE);

			// The visitor's own name appears only when that setting is on and the name is not
			// treated as anonymous. Otherwise the localized "you" string is shown.
			if (LiveChatUtil.showVisitorName() && !LiveChatUtil.isAnnonVisitorbyName(messages.getDisplayName())) {
				Spannable message = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(messages.getDisplayName()));
				senderNameView.setText(message);
			} else {
				senderNameView.setText(senderNameView.getContext().getResources().getString(R.string.livechat_messages_you));
			}

			int left = DeviceConfig.dpToPx(10);
			// Right rows get a 10dp right margin and a 4dp bottom gap. On API 17 and above, start
			// is 0 and end is 5dp.
			params.setMargins(0, 0, left, DeviceConfig.dpToPx(4));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				params.setMarginStart(0);
				params.setMarginEnd(DeviceConfig.dpToPx(5));
			}

			// The failure icon was hidden a few lines earlier, so it is visible only when this
			// message's status is Failure.
			if (messages.getStatus() == Message.Status.Failure) {
				messageStatusFailIcon.setVisibility(View.VISIBLE);
			}
		}
		senderNameView.setLayoutParams(params);
		// time is a day label from getDateDiff. When it differs from the localized "today" string,
		// the label is put in front of the formatted clock time: label L and time T give "L, T".
		String time = LiveChatUtil.getDateDiff(senderNameView.getContext(), messages.getClientTime());
		String formatted = messages.getFormattedClientTime();
		if (!time.equals(senderNameView.getContext().getResources().getString(R.string.livechat_day_today))) {
			formatted = time + ", " + formatted;
		}


		// hasBot is computed only when chat is null. It is true when a trigger-waiting chat exists
		// and has a bot id, and false in every other case.
		boolean hasBot = chat != null ? false : ConversationsUtil.INSTANCE.getCurrentTriggerWaitingChat() == null ? false : ConversationsUtil.INSTANCE.getCurrentTriggerWaitingChat().getBotId() != null;

		// When chat is null and no bot is waiting, the separator's visibility is not touched by
		// this method.
		if (chat != null || hasBot) {

			// For today or yesterday, the separator shows only the day label. The prefixed form
			// built above is replaced.
			if (time.equals(senderNameView.getContext().getResources().getString(R.string.livechat_day_today)) || time.equals(senderNameView.getContext().getResources().getString(R.string.livechat_day_yesterday))) {
				formatted = time;
			}

			// A previous time of -1 hides the separator unless this is the first message. A value
			// of -2 forces it to show. Otherwise it shows only when the previous message's day
			// label differs from this one's.
			if (messages.isFirstMessage() || messages.getPreviousMessageTime() != -1) {
				if (!LiveChatUtil.getDateDiff(senderNameView.getContext(), messages.getPreviousMessageTime()).equalsIgnoreCase(time) || messages.getPreviousMessageTime() == -2 || messages.isFirstMessage()) {
					// A non-first message with no waiting bot hides its sender name with
					// INVISIBLE, which keeps its space, whenever a separator is drawn above it.
					if (!messages.isFirstMessage() && !hasBot)
						senderNameView.setVisibility(View.INVISIBLE);
					timeMiddleLayout.setVisibility(View.VISIBLE);
					timeMiddleTextView.setText(formatted);
				} else {
					timeMiddleLayout.setVisibility(View.GONE);
				}
			} else {
				timeMiddleLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Rewrites the existing params object of grandParentLayout in place: left, top and right
	 * become 0 and bottom becomes marginBottom. On API 17 and above, start and end are zeroed too.
	 */
	private void invalidateMargin() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) grandParentLayout.getLayoutParams();
		params.setMargins(0, 0, 0, marginBottom);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			params.setMarginStart(0);
			params.setMarginEnd(0);
		}
	}

	/**
	 * Shows at most the views allowed for this message. It needs a non-null stored chat whose
	 * status is not 4, and a message that is the last one, has meta and has a null isTyping. Form
	 * messages pick exactly one of three things in order: the skip button (skippable with no
	 * campaign suggestions), then department choices (suggestions present), then campaign
	 * suggestions. Non-form messages can show text suggestions and an input-card skip button
	 * together.
	 */
	public void handleMessageActionViews(Message message) {
		// Repeats the reset done in render because this method is public and can be called on its
		// own for a bound row.
		invalidateMargin();
		suggestionsList.setVisibility(View.GONE);
		suggestionLayout.setVisibility(View.GONE);
		skipLayout.setVisibility(View.GONE);

		if (salesIQChat != null && salesIQChat.getStatus() != 4) {
			if (message.isLastMessage() && message.getMeta() != null && message.isTyping() == null) {
				if (message.getMeta().isFormMessage() != null && Boolean.TRUE.equals(message.getMeta().isFormMessage())) {
					if (message.getMeta().isSkippable() != null && Boolean.TRUE.equals(message.getMeta().isSkippable()) && message.getMeta().getCampaignSuggestions() == null) {
						skipLayout.setVisibility(View.VISIBLE);
						// The pill background is a rectangle with 20dp corner radius and a 1.5dp
						// stroke, drawn in the skip-layout colours.
						skipParentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(skipParentView.getContext(), R.attr.siq_chat_card_skiplayout_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(skipLayout.getContext(), R.attr.siq_chat_card_skiplayout_strokecolor)));
						canSkip = true;

						// The click listener is replaced on each call, so only one is active.
						// canSkip is cleared only when a listener exists, so a tap made before
						// setWidgetListener does not use up the skip.
						skipView.setOnClickListener(view -> {
							if (canSkip) {
								if (widgetListener != null) {
									canSkip = false;
									widgetListener.onFormMessageSkip();
								}
							}
						});

					} else if (message.getMeta().getSuggestions() != null) {
						// The department list comes from DepartmentsUtil, not from the message.
						// Chat status 5 or 6 is passed as the restriction flag, and null is passed
						// as the second argument.
						boolean fromRestriction = salesIQChat.getStatus() == 5 || salesIQChat.getStatus() == 6;
						ArrayList<Department> departments = DepartmentsUtil.getValidDepartments(fromRestriction, null);//No I18N
						// An empty department list shows nothing, even though the message has
						// suggestions.
						if (departments.size() > 0) {
							// The literal is the receiver of equalsIgnoreCase, so a null style is
							// safe. Any style other than VERTICAL, null included, falls through to
							// the horizontal list.
							if (("VERTICAL").equalsIgnoreCase(ResourceUtil.getSuggestionViewStyle(grandParentLayout.getContext()))) {
								suggestionLayout.setVisibility(View.VISIBLE);
								// Removing the old views first stops chips from a previous bind
								// from piling up in the recycled flow layout.
								suggestionLayout.removeAllViews();
								for (int i = 0; i < departments.size(); i++) {
									Department department = departments.get(i);

									// The view is inflated with no parent, so the root's XML
									// layout params are not applied. Wrap-content params are set
									// on the inner parent instead.
									View suggestionView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_dept_selection, null);
									FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

									LinearLayout deptSuggestionParent = suggestionView.findViewById(R.id.siq_dept_suggestion_parent);
									deptSuggestionParent.setLayoutParams(layoutParams);
									deptSuggestionParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(deptSuggestionParent.getContext(), R.attr.siq_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(deptSuggestionParent.getContext(), R.attr.siq_chat_card_department_suggestion_bordercolor)));

									LinearLayout departmentSuggestion = suggestionView.findViewById(R.id.siq_dept_suggestion_view);
									View departmentStatusView = suggestionView.findViewById(R.id.siq_dept_suggestion_status);

									GradientDrawable gradientDrawable = new GradientDrawable();
									gradientDrawable.setShape(GradientDrawable.OVAL);
									// The status dot is an oval filled with the available or the
									// unavailable colour attribute.
									if (departments.get(i).isAvailable()) {
										gradientDrawable.setColor(ResourceUtil.getColorAttribute(departmentStatusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
									} else {
										gradientDrawable.setColor(ResourceUtil.getColorAttribute(departmentStatusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
									}
									ViewCompat.setBackground(departmentStatusView, gradientDrawable);

									TextView suggestionTextView = suggestionView.findViewById(R.id.siq_dept_suggestion_text);
									// When unescapeHtml returns null, the raw department name is
									// shown instead.
									String departmentName = LiveChatUtil.unescapeHtml(departments.get(i).getName());
									if (departmentName != null) {
										suggestionTextView.setText(departmentName);
									} else {
										suggestionTextView.setText(departments.get(i).getName());
									}

									suggestionLayout.addView(suggestionView);

									// department is a new local on each pass of the loop, so each
									// chip's listener reports the department it was built for.
									departmentSuggestion.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											if (widgetListener != null) {
												widgetListener.onDepartmentSelection(department);
											}
										}
									});
								}
							} else {
								// A new DepartmentSuggestionsAdapter is created on every bind. It
								// shares this holder's widgetListener through the enclosing
								// instance.
								suggestionsList.setVisibility(View.VISIBLE);
								suggestionsList.setClipToPadding(false);
								suggestionsList.setLayoutManager(linearLayoutManager);
								suggestionsList.setAdapter(new DepartmentSuggestionsAdapter(departments));
							}

						}

					} else if (message.getMeta().getCampaignSuggestions() != null) {
						List<Message.Meta.CampaignSuggestion> suggestions = message.getMeta().getCampaignSuggestions();
						if (suggestions != null) {

							suggestionsList.setVisibility(View.VISIBLE);
							suggestionsList.setClipToPadding(false);
							suggestionsList.setLayoutManager(linearLayoutManager);
							// The campaign adapter reports the tapped text and whether it was the
							// first chip.
							suggestionsList.setAdapter(new CampaignsSuggestionsAdapter(suggestions));
						}
					}

				} else {

					// Entries can be Gson-parsed objects (LinkedTreeMap) with "text" and "id"
					// keys, or plain values. Plain values are converted to text and keep an empty
					// id.
					if (message.getMeta().getSuggestions() != null) {
						List suggestions = message.getMeta().getSuggestions();

						if (suggestions.size() > 0) {
							if (("VERTICAL").equalsIgnoreCase(ResourceUtil.getSuggestionViewStyle(grandParentLayout.getContext()))) {
								suggestionLayout.setVisibility(View.VISIBLE);
								suggestionLayout.removeAllViews();
								for (int i = 0; i < suggestions.size(); i++) {
									String suggestionText;
									String suggestionId = "";
									if (suggestions.get(i) instanceof LinkedTreeMap) {
										LinkedTreeMap<?, ?> suggestionMap = ((LinkedTreeMap<?, ?>) suggestions.get(i));
										suggestionText = LiveChatUtil.getString(suggestionMap.get("text"));
										suggestionId = LiveChatUtil.getString(suggestionMap.get("id"));
									} else {
										suggestionText = LiveChatUtil.getString(suggestions.get(i));
									}

									View suggestionView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);

									// Each chip gets wrap-content params, because inflating with a
									// null parent left it without any.
									FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

									LinearLayout parentView = suggestionView.findViewById(R.id.siq_suggestion_parent);
									parentView.setLayoutParams(params);
									parentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
									RelativeLayout suggestionsView = suggestionView.findViewById(R.id.siq_suggestion_view);

									TextView suggestionTextView = suggestionView.findViewById(R.id.siq_suggestion_text);
									suggestionTextView.setTypeface(DeviceConfig.getRegularFont());
									int PADDING_WIDTH = DeviceConfig.dpToPx(10);
									// Chip text is capped at the chat container width minus 10dp.
									// For example, on a 1080px-wide screen the container is 734px,
									// and at density 3 the padding is 30px, so the cap is 704px.
									suggestionTextView.setMaxWidth(getChatMessageContainerWidth() - PADDING_WIDTH);
									suggestionTextView.setText(suggestionText);

									suggestionLayout.addView(suggestionView);
									// These copies are effectively final so the lambda can capture
									// them for each chip.
									String finalSuggestionText = suggestionText;
									String finalSuggestionId = suggestionId;
									// The text is sent both as the message and as the display
									// text, together with the entry's id. The whole flow layout is
									// then hidden so no second choice can be made, but only when a
									// listener exists.
									suggestionsView.setOnClickListener(view -> {
										if (widgetListener != null) {
											widgetListener.onSuggestionClick(finalSuggestionText, Message.Type.WidgetSuggestions, finalSuggestionText, finalSuggestionId);
											suggestionLayout.setVisibility(View.GONE);
										}
									});
								}
							} else {
								suggestionsList.setVisibility(View.VISIBLE);
								suggestionsList.setClipToPadding(false);
								suggestionsList.setLayoutManager(linearLayoutManager);
								// The horizontal adapter reports only the text, passing null for
								// the type and the id, unlike the vertical chips.
								suggestionsList.setAdapter(new SuggestionsAdapter(suggestions));
							}
						}
					}

					// An input card that is skippable shows the skip button. Each tap sends a "-"
					// message of type Skip through doSendMessage, with no canSkip gate.
					if (message.getMeta().getInputCard() != null) {
						if (message.getMeta() != null && message.getMeta().isSkippable() != null && message.getMeta().isSkippable()) {
							skipLayout.setVisibility(View.VISIBLE);
							skipParentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(skipLayout.getContext(), R.attr.siq_chat_card_skiplayout_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(skipLayout.getContext(), R.attr.siq_chat_card_skiplayout_strokecolor)));

							skipView.setOnClickListener(view -> {
								if (widgetListener != null) {
									widgetListener.doSendMessage("-", Message.Type.Skip, "-", null);//No I18N
								}
							});
						}
					}
				}
			}
		}
	}

	/**
	 * avatarView may be null for layouts without an avatar, in which case this call does nothing.
	 */
	public void setAvatarVisibility(int visibility) {
		if (avatarView != null) {
			avatarView.setVisibility(visibility);
		}
	}

	/**
	 * senderNameView is required by the constructor, so no null check is needed here.
	 */
	public void setNameContainerVisibility(int visibility) {
		senderNameView.setVisibility(visibility);
	}

	/**
	 * The value is applied only at the next invalidateMargin, which runs in render for right rows
	 * and in handleMessageActionViews for left rows.
	 */
	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public boolean isLeft() {
		return this.isLeft;
	}

	/**
	 * A fixed 270dp, also used as the fallback inside getChatMessageContainerWidth.
	 */
	public int getMessageContainerWidth() {
		return DeviceConfig.dpToPx(270);
	}

	public int getChatMessageContainerWidth() {
		// With no application manager, the result is 270dp. Otherwise it is 68% of the screen
		// width in pixels, truncated: 1080px gives 734.
		return ZohoSalesIQ.getApplicationManager() == null ? getMessageContainerWidth() : (int) (MobilistenInitProvider.application().getResources().getDisplayMetrics().widthPixels * 0.68);
	}

	public int getChatImageMessageContainerWidth() {
		// A fixed 240dp, used as the width of image rows that have no comment.
		return DeviceConfig.dpToPx(240);
	}

	public void setWidgetListener(MessagesWidgetListener widgetListener) {
		this.widgetListener = widgetListener;
	}

	public ConstraintLayout getMsgParentView() {
		return grandParentLayout;
	}

	public ImageView getStatusFailedIcon() {
		return messageStatusFailIcon;
	}

	/**
	 * Does nothing unless the avatar exists and is already VISIBLE, so visibility must be set
	 * before render runs. It first shows a default image: the bot vector for bot messages,
	 * otherwise the dark or light operator image depending on the theme. Operation-user messages
	 * then switch to the system image. Senders other than null or "form_sender" get a remote
	 * image, with the default used as placeholder and as the image on failure.
	 */
	private void loadOperatorImage(Message message) {
		if (avatarView != null && avatarView.getVisibility() == View.VISIBLE) {
			Drawable defaultImage;
			Drawable finalDefaultImage;
			// SRC_ATOP paints the theme background colour over the avatar's background drawable,
			// keeping that drawable's alpha.
			avatarView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(avatarView.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

			if (message.isBot()) {
				defaultImage = AppCompatResources.getDrawable(grandParentLayout.getContext(), R.drawable.salesiq_vector_bot_default);
			} else if ("DARK".equalsIgnoreCase(ResourceUtil.getThemeName(grandParentLayout.getContext()))) {
				defaultImage = AppCompatResources.getDrawable(grandParentLayout.getContext(), R.drawable.salesiq_operator_default_dark);
			} else {
				defaultImage = AppCompatResources.getDrawable(grandParentLayout.getContext(), R.drawable.salesiq_operator_default_light);
			}
			avatarView.setImageDrawable(defaultImage);

			if (message.getMeta() != null && message.getMeta().getOperationUser() != null) {
				if (ResourceUtil.getThemeName(avatarView.getContext()).equalsIgnoreCase("DARK")) {
					finalDefaultImage = AppCompatResources.getDrawable(grandParentLayout.getContext(), R.drawable.siq_system_generated_dark);
				} else {
					finalDefaultImage = AppCompatResources.getDrawable(grandParentLayout.getContext(), R.drawable.siq_system_generated);
				}
				avatarView.setImageDrawable(finalDefaultImage);
			} else if (message.getSender() != null && !message.getSender().equals("form_sender")) {
				String url = UrlUtil.getOperatorImageUrl(message.getSender(), message.isBot());
				finalDefaultImage = defaultImage;
				// The sender id is passed along with the URL and the default drawable.
				MobilistenImageUtil.loadImage(avatarView, url, null, false, true, new RequestListener<Drawable>() {

					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning true tells Glide the failure is handled, so only the default
						// drawable set here is shown.
						avatarView.setImageDrawable(finalDefaultImage);
						return true;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// This is a reference comparison. The drawable is applied only when Glide
						// reports this same URL String instance as the model; any other model is
						// ignored. Returning true stops Glide from setting the target itself.
						if (model == url) {
							avatarView.setImageDrawable(resource);
						}
						return true;
					}
				}, finalDefaultImage, message.getSender());
			}
		}
	}

	/**
	 * Uses a shared movement method so links inside the TextView respond to taps.
	 */
	void setTextLinkMovementMethod(TextView textView) {
		textView.setMovementMethod(HighlightLinkMovementMethod.getInstance());
	}

	/**
	 * Fills the view with a theme colour and rounds only the trailing corners, taking RTL into
	 * account. colorAttr is a theme attribute id, resolved through the view's context.
	 */
	void applyRightEndCornerRadii(View view, float radius, int colorAttr) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(getRightEndCornerRadii(radius));
		drawable.setColor(ResourceUtil.getColorAttribute(view.getContext(), colorAttr));
		ViewCompat.setBackground(view, drawable);
	}

	private static float[] getRightEndCornerRadii(float radius) {
		// GradientDrawable radii come in x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. With radius 12 in LTR, the array is {0,0,12,12,12,12,0,0}, which rounds the
		// right side.
		return MobilistenUtil.isRtl() ?
				new float[]{radius, radius, 0, 0, 0, 0, radius, radius} :
				new float[]{0, 0, radius, radius, radius, radius, 0, 0};
	}

	/**
	 * The failure icon is hidden first. Sent shows the read icon when read receipts are enabled
	 * and the flag is true; otherwise it shows the delivered icon. Sending or Uploading shows the
	 * sending icon. Any other status, null included, shows the failure icon and leaves the sent
	 * icon as it was. The Boolean is unboxed only when read receipts are enabled, so it must be
	 * non-null in that case.
	 */
	public void handleStatusChange(ImageView messageStatusSentIcon, Message.Status status, Boolean isFileAvailableOncloud) {

		if (messageStatusFailIcon != null) {
			messageStatusFailIcon.setVisibility(View.GONE);
		}
		if (status == Message.Status.Sent) {
			if (LiveChatUtil.isReadReceiptEnabled() && isFileAvailableOncloud) {
				messageStatusSentIcon.setContentDescription("Message read"); //No I18N
				messageStatusSentIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(messageStatusSentIcon.getContext(), R.drawable.salesiq_read, ResourceUtil.getColorAttribute(messageStatusSentIcon.getContext(), R.attr.siq_message_status_read)));
			} else {
				messageStatusSentIcon.setContentDescription("Message sent"); //No I18N
				messageStatusSentIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(messageStatusSentIcon.getContext(), R.drawable.salesiq_deliver, ResourceUtil.getColorAttribute(messageStatusSentIcon.getContext(), R.attr.siq_message_status_sent)));
			}
		} else if (status == Message.Status.Sending || status == Message.Status.Uploading) {
			messageStatusSentIcon.setContentDescription("Message sending"); //No I18N
			messageStatusSentIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(messageStatusSentIcon.getContext(), R.drawable.salesiq_sending, ResourceUtil.getColorAttribute(messageStatusSentIcon.getContext(), R.attr.siq_message_status_sending)));
		} else {
			if (messageStatusFailIcon != null) {
				messageStatusFailIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	public String getDownloadUrl(Message message) {
		// The path holds the screen name and conversation id. Query parameters are then appended
		// for the attachment URL, the size and the name, and only the file name is URL-encoded. If
		// anything throws, for example on a null attachment, the error is logged and the URL built
		// up to that point is returned.
		String url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), message.getConversationId()); //No I18N

		try {
			url += "?url=" + message.getAttachment().getUrl() + "&file_size=" + message.getAttachment().getSize();// No I18N
			url += "&file_name=" + URLEncoder.encode(message.getAttachment().getFileName(), "UTF-8"); //No I18N
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}
		return url;
	}

	/**
	 * Sent messages with an attachment either open a fully downloaded video or toggle a download.
	 * Uploading messages cancel their upload job, and Failure messages retry when the chat's
	 * status is not 4. The listener parameter hides the field of the same name. It is dereferenced
	 * without a check on the upload path, and chat must be non-null on the Failure path.
	 * fileDownloadListener is told about each change.
	 */
	public void handleActionIconClick(SalesIQChat chat, Message message, ImageView actionIcon, MessagesItemClickListener widgetListener,
									  Function2<Boolean, Message, Unit> fileDownloadListener) {
		if (message.getStatus() == Message.Status.Sent) {
			String url = null;
			File file = null;

			if (message.getAttachment() != null) {
				url = getDownloadUrl(message);
				if (message.getExtras() != null
						&& message.getExtras().getLocalFilePath() != null) {
					file = new File(message.getExtras().getLocalFilePath());
				}

				// The local copy counts as complete when the stored size is at least the
				// attachment size. For example, 2048 against 2048 counts as downloaded, while 1024
				// against 2048 takes the download branch.
				if (file != null && file.exists() && message.getExtras() != null &&
						message.getExtras().getLocalFileSize() >= message.getAttachment().getSize()) {
					// opens a downloaded video in the player

					if (widgetListener != null && message.getMessageType() == Message.Type.Video &&
							message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
						// Only videos are opened here. Other fully downloaded types fall through
						// and nothing happens.
						widgetListener.onFileClick(new File(message.getExtras().getLocalFilePath()));
					}
				} else {
					// cancels an ongoing download or starts a new one
					if (url != null && FileDownloader.getInstance().isAlreadyDownloading(message.getId())) {
						FileDownloader.getInstance().remove(message.getId());
						if (actionIcon != null) {
							actionIcon.setImageDrawable(getDownloadDrawable(actionIcon.getContext(), isLeft, message.getComment() != null));
						}
					} else {
						// The saved file name is derived from the attachment name and the message
						// id parsed as a long.
						FileDownloader.getInstance().downloadFile(message.getChatId(), message.getId(), url, ImageUtils.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())), message.getAttachment().getSize());
					}

					// This is reported for both the cancel and the start case, with the message
					// unchanged.
					fileDownloadListener.invoke(true, message);

				}
			}
		} else if (message.getStatus() == Message.Status.Uploading) {

			// cancel ongoing upload
			Job job = SalesIQCache.uploadJobs.get(message.getChatId() + "_" + message.getId());
			// The job is found under the key chatId + "_" + messageId. It is cancelled and removed
			// only when it is still active.
			if (job != null && job.isActive()) {
				job.cancel(null);
				SalesIQCache.uploadJobs.remove(message.getChatId() + "_" + message.getId());
			}

			widgetListener.onCancelIconClick(message.getChatId(), message.getId());

			// The listener receives the result of changeStatus set to Failure, so the row redraws
			// as failed.
			fileDownloadListener.invoke(true, Message.changeStatus(message, Message.Status.Failure));

		} else if (message.getStatus() == Message.Status.Failure && chat.getStatus() != 4) {
			if (widgetListener != null) {
				widgetListener.onRetry(message.getChatId(), message.getId());
			}

			// A retry reports the message as Uploading, even when the listener was null and
			// onRetry was skipped.
			fileDownloadListener.invoke(true, Message.changeStatus(message, Message.Status.Uploading));

		}
	}


	/**
	 * Four colour attributes are chosen from two flags. Callers in this class pass isLeft as
	 * isOperator.
	 */
	Drawable getDownloadDrawable(Context context, boolean isOperator, boolean hasComment) {
		return LiveChatUtil.changeDrawableColor(context, R.drawable.salesiq_download_arrow, ResourceUtil.getColorAttribute(context, isOperator ? hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator : hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor));
	}

	/**
	 * A row with a comment wraps its content and shows the time in imageMessageTime. A row without
	 * a comment is fixed at 240dp wide and keeps its height; the last message shows its time in
	 * the with-comment view when that view exists, and every other case uses imageMessageTime.
	 * imageMessageTime must be non-null, while the other time view may be null.
	 */
	void applyLayoutAndSetTime(Message message, boolean hasComment, ViewGroup actionHandlerNewLayout,
							   TextView imageMessageTime, TextView imageMessageWithCommentTime, boolean showTimeOnTop) {
		String messageTime = message.getFormattedClientTime();
		ConstraintLayout.LayoutParams parameters = (ConstraintLayout.LayoutParams) actionHandlerNewLayout.getLayoutParams();
		if (hasComment) {
			parameters.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			parameters.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (imageMessageWithCommentTime != null) {
				imageMessageWithCommentTime.setVisibility(View.GONE);
			}
			imageMessageTime.setVisibility(View.VISIBLE);
			imageMessageTime.setText(messageTime);
		} else {
			parameters.width = getChatImageMessageContainerWidth();
			if (message.isLastMessage() && imageMessageWithCommentTime != null) {
				imageMessageWithCommentTime.setVisibility(View.VISIBLE);
				imageMessageWithCommentTime.setText(messageTime);
				imageMessageTime.setVisibility(View.GONE);
			} else {
				if (imageMessageWithCommentTime != null) {
					imageMessageWithCommentTime.setVisibility(View.GONE);
				}
				imageMessageTime.setVisibility(View.VISIBLE);
				imageMessageTime.setText(messageTime);
			}
		}
		// The changed params are set again so the new size applies to the layout.
		actionHandlerNewLayout.setLayoutParams(parameters);
	}

	/**
	 * color is a theme attribute id, not a colour value. It is resolved and applied with a 12dp
	 * corner radius.
	 */
	void applyRounderCorners(ViewGroup layout, int color) {
		ViewExtensionsKt.applyRoundedCorners(layout, null, DeviceConfig.dpToPx(12), ResourceUtil.getColorAttribute(layout.getContext(), color));
	}

	/**
	 * Horizontal chips for non-form suggestions. It uses the raw list passed in, which may mix
	 * LinkedTreeMap entries and plain values.
	 */
	class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder> {

		List suggestions;

		SuggestionsAdapter(List suggestions) {
			this.suggestions = suggestions;
		}

		@NotNull
		@Override
		public SuggestionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
			return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_bot_suggestions, parent, false));
		}

		@Override
		public void onBindViewHolder(@NotNull SuggestionViewHolder holder, int position) {
			// Entries may be Gson-parsed objects with a "text" key, or plain values shown as text.
			Object item = suggestions.get(position);
			String text = item instanceof LinkedTreeMap ? LiveChatUtil.getString(((LinkedTreeMap<?, ?>) item).get("text")) : LiveChatUtil.getString(item);
			holder.suggestionTextView.setText(text);
			holder.suggestionsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (widgetListener != null) {
						// Only the text is reported. The type, the display text and the id are all
						// passed as null.
						widgetListener.onSuggestionClick(text, null, null, null);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// A null list gives zero items instead of throwing.
			return suggestions == null ? 0 : suggestions.size();
		}

		public class SuggestionViewHolder extends RecyclerView.ViewHolder {

			TextView suggestionTextView;
			LinearLayout parentView;
			RelativeLayout suggestionsView;

			/**
			 * Chips use the same 20dp-radius pill with a 1.5dp stroke as the vertical layout.
			 */
			public SuggestionViewHolder(@NotNull View itemView) {
				super(itemView);
				parentView = itemView.findViewById(R.id.siq_suggestion_parent);
				parentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
				suggestionsView = itemView.findViewById(R.id.siq_suggestion_view);
				suggestionTextView = itemView.findViewById(R.id.siq_suggestion_text);
				suggestionTextView.setTypeface(DeviceConfig.getRegularFont());
			}
		}
	}

	/**
	 * Horizontal chips for campaign suggestions attached to form messages.
	 */
	class CampaignsSuggestionsAdapter extends RecyclerView.Adapter<CampaignsSuggestionsAdapter.CampaignsSuggestionsViewHolder> {

		private List<Message.Meta.CampaignSuggestion> suggestions;

		CampaignsSuggestionsAdapter(List<Message.Meta.CampaignSuggestion> suggestions) {
			this.suggestions = suggestions;
		}

		@NotNull
		@Override
		public CampaignsSuggestionsViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
			return new CampaignsSuggestionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_bot_suggestions, parent, false));
		}

		@Override
		public void onBindViewHolder(@NotNull CampaignsSuggestionsViewHolder holder, final int position) {
			Message.Meta.CampaignSuggestion suggestion = suggestions.get(position);
			String text;
			// A positive string resource id wins and is resolved through the item's context. A
			// null, zero or negative id falls back to the plain text.
			if (suggestion.getStringResourceId() != null && suggestion.getStringResourceId() > 0) {
				text = holder.itemView.getContext().getString(suggestion.getStringResourceId());
			} else {
				text = suggestion.getText();
			}
			holder.suggestionTextView.setText(text);
			final String suggestionText = text;
			holder.suggestionsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (widgetListener != null) {
						// The second argument is true only for the chip bound at position 0.
						widgetListener.onCampaignSuggestionSelection(suggestionText, position == 0);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return suggestions == null ? 0 : suggestions.size();
		}

		public class CampaignsSuggestionsViewHolder extends RecyclerView.ViewHolder {

			TextView suggestionTextView;
			LinearLayout parentView;
			RelativeLayout suggestionsView;

			public CampaignsSuggestionsViewHolder(@NotNull View itemView) {
				super(itemView);
				parentView = itemView.findViewById(R.id.siq_suggestion_parent);
				parentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
				suggestionsView = itemView.findViewById(R.id.siq_suggestion_view);
				suggestionTextView = itemView.findViewById(R.id.siq_suggestion_text);
				suggestionTextView.setTypeface(DeviceConfig.getRegularFont());
			}
		}
	}

	/**
	 * Horizontal department choices used when the suggestion style is not VERTICAL.
	 */
	class DepartmentSuggestionsAdapter extends RecyclerView.Adapter<DepartmentSuggestionsAdapter.DepartmentSuggestionViewHolder> {

		ArrayList<Department> suggestions;

		DepartmentSuggestionsAdapter(ArrayList<Department> suggestions) {
			this.suggestions = suggestions;
		}

		@NotNull
		@Override
		public DepartmentSuggestionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
			return new DepartmentSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dept_selection, parent, false));
		}

		@Override
		public void onBindViewHolder(@NotNull DepartmentSuggestionViewHolder holder, int position) {
			Department department = suggestions.get(position);
			// When unescapeHtml returns null, the raw department name is shown instead, as in the
			// vertical layout.
			String departmentName = LiveChatUtil.unescapeHtml(department.getName());
			if (departmentName != null) {
				holder.deptSuggestionTextView.setText(departmentName);
			} else {
				holder.deptSuggestionTextView.setText(department.getName());
			}

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.OVAL);
			// The status dot is an oval filled with the available or the unavailable colour
			// attribute.
			if (department.isAvailable()) {
				gradientDrawable.setColor(ResourceUtil.getColorAttribute(holder.deptStatusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
			} else {
				gradientDrawable.setColor(ResourceUtil.getColorAttribute(holder.deptStatusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
			}
			ViewCompat.setBackground(holder.deptStatusView, gradientDrawable);

			holder.deptSuggestionsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (widgetListener != null) {
						// The tapped Department object is passed on unchanged.
						widgetListener.onDepartmentSelection(department);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return suggestions == null ? 0 : suggestions.size();
		}

		public class DepartmentSuggestionViewHolder extends RecyclerView.ViewHolder {

			TextView deptSuggestionTextView;
			View deptStatusView;
			LinearLayout parentView;
			LinearLayout deptSuggestionsView;

			public DepartmentSuggestionViewHolder(@NotNull View itemView) {
				super(itemView);
				parentView = itemView.findViewById(R.id.siq_dept_suggestion_parent);
				// This uses the same background and border colour attributes as the vertical
				// department chips.
				parentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_department_suggestion_bordercolor)));
				deptSuggestionsView = itemView.findViewById(R.id.siq_dept_suggestion_view);
				deptSuggestionTextView = itemView.findViewById(R.id.siq_dept_suggestion_text);
				deptSuggestionTextView.setTypeface(DeviceConfig.getRegularFont());
				deptStatusView = itemView.findViewById(R.id.siq_dept_suggestion_status);
			}
		}
	}
}
