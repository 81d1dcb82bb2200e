/*
 * Click listener that packs many unrelated click handlers into one class. kind selects the branch
 * in onClick, and target and data carry whatever objects that branch casts them to. Many kinds
 * pass a chat card's Message to the ChatFragment through p0. Others dismiss dialogs, open the
 * store or another intent, navigate, update a phone input card, or forward a menu item. The
 * objects given for a kind must match that branch's casts, or the click throws ClassCastException.
 * The three extra constructors fix the kind themselves: 27 starts an intent, 23 opens ticket
 * details, and 24 forwards a prebuilt menu item.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.ui.fragments.WidgetTimeZoneFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.CrmPromptListener;
import com.zoho.salesiq.LiveVisitorsList;
import com.zoho.salesiq.R;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MultiClickListener implements View.OnClickListener {
    public final Object data, target;
    public final int kind;

    /**
     * General constructor. Any kind not matched by a case, including 27, reaches the default
     * branch, which expects a Context in data and an Intent in target.
     */
    public MultiClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Attachment option from the bottom sheet. The tapped row's icon resource decides
            // between screenshot, camera and file picking; an unrecognised icon only closes the
            // sheet.
            case 0:
                AttachmentPickerCallback pickerCallback = (AttachmentPickerCallback) ((MultiTypeAdapter) this.target).listener;
                OkViewHolder viewHolder = (OkViewHolder) this.data;
                int adapterPosition = viewHolder.getAdapterPosition();
                MultiTypeAdapter optionsAdapter = (MultiTypeAdapter) pickerCallback.adapter;
                ChatFragment chatFragment = (ChatFragment) pickerCallback.fragment;
                int fragmentConstant = ChatFragment.d2;
                int iconRes = ((AttachmentOption) ((ArrayList) optionsAdapter.items).get(adapterPosition)).iconRes;
                // If minimized mode is already on, only the overlay is shown. Otherwise the flag
                // is set first, the current chat id is cached (null when there is no chat), and
                // the screenshot flow and close event run only while the fragment is attached to
                // an activity.
                if (iconRes == R.drawable.salesiq_vector_screenshot) {
                    if (ChatConfig.minimizedModeEnabled) {
                        ScreenshotOverlay.show(true);
                    } else {
                        ChatConfig.minimizedModeEnabled = true;
                        ChatMessageUtils chatMessageUtils = ChatMessageUtils.INSTANCE;
                        SalesIQChat salesIQChat = chatFragment.d_2;
                        ChatMessageUtils.cachedValue = salesIQChat != null ? salesIQChat.getChid() : null;
                        if (chatFragment.getActivity() != null) {
                            ScreenshotOverlay.start(chatFragment.requireActivity());
                            LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", chatFragment.d_2);
                        }
                    }
                } else if (iconRes == R.drawable.salesiq_vector_camera) {
                    chatFragment.takePicture();
                } else if (iconRes == R.drawable.ic_salesiq_file_filled) {
                    ChatDelegate chatFragmentDelegate = chatFragment.J1;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    chatFragmentDelegate.launch(intent);
                }
                // The sheet is dismissed after every option; this step is skipped when the sheet
                // was never created.
                BottomSheetDialog bottomSheetDialog = chatFragment.w;
                if (bottomSheetDialog == null) {
                    return;
                }
                bottomSheetDialog.dismiss();
                return;
            // Opening a conversation is handed to a task on the library's executor, so the click
            // handler itself does no work on the chat.
            case 1:
                DelegatingCallback delegatingCallback = ((ConversationListAdapter) this.target).clickCallback;
                SalesIQChat salesIQChat2 = (SalesIQChat) this.data;
                ConversationFragment conversationFragment = (ConversationFragment) delegatingCallback.target;
                LiveChatUtil.submitTaskToExecutorServiceSafely(new DeferredTaskRunner(2, conversationFragment, salesIQChat2));
                return;
            case 2:
                // Dismisses the dialog and logs the download event before trying to open the
                // store.
                ActivityHost activityHost = (ActivityHost) ((ClickDispatcher) this.target).host;
                ((AlertDialog) this.data).dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("action", "download");
                CallAnalytics.logEvent("CRM APP", hashMap);
                // The market: URI needs an installed store app. If none handles it,
                // ActivityNotFoundException falls back to the web store page, and any other
                // exception is only printed. An exception thrown by the fallback call propagates,
                // because sibling catch clauses do not cover each other.
                try {
                    Activity activity = activityHost.activity;
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s", "com.example.companion"))));
                    return;
                } catch (ActivityNotFoundException e) {
                    Activity activity = activityHost.activity;
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.example.companion"))));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Same download flow as kind 2, but the event is logged before the dismiss, and the
            // activity comes from the prompt listener's fragment.
            case 3:
                CrmPromptListener promptListener = (CrmPromptListener) this.target;
                HashMap hashMap2 = new HashMap();
                hashMap2.put("action", "download");
                CallAnalytics.logEvent("CRM APP", hashMap2);
                ((AlertDialog) this.data).dismiss();
                try {
                    promptListener.helper.fragment.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s", "com.example.companion"))));
                    return;
                } catch (ActivityNotFoundException e3) {
                    promptListener.helper.fragment.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.example.companion"))));
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            // Location suggestion chosen. Nothing happens without a listener or while the
            // fragment's r field is null. Otherwise latitude and longitude go through
            // LiveChatUtil.getDouble into a LatLng, which is passed with the address to the
            // fragment's o method.
            case 4:
                LocationSelectionCallback selectionCallback = (LocationSelectionCallback) ((TimeZoneAdapter) this.target).listener;
                if (selectionCallback != null) {
                    LocationSuggestion suggestion = (LocationSuggestion) this.data;
                    WidgetLocationDialogFragment locationFragment = selectionCallback.fragment;
                    if (locationFragment.r != null) {
                        locationFragment.o(new LatLng(LiveChatUtil.getDouble(suggestion.latitude), LiveChatUtil.getDouble(suggestion.longitude)), suggestion.address);
                        return;
                    }
                    return;
                }
                return;
            // Kinds 5, 7 to 11, 14, 17 and 18 all hand the Message in data to the card's action
            // listener through p0, and that listener must be a ChatFragment.
            case 5:
                ChatActionListener chatActionListener = ((SelectionCardViewHolder) this.target).actionListener;
                Message message = (Message) this.data;
                ((ChatFragment) chatActionListener).p0(message);
                return;
            // The selected items are cleared before the dialog closes, so the choices made in it
            // are discarded.
            case 6:
                ((SelectionCardViewHolder) this.target).selectedItems.clear();
                ((AlertDialog) this.data).dismiss();
                return;
            case 7:
                ChatActionListener chatActionListener2 = ((ActionCardViewHolder) this.target).actionListener;
                Message message2 = (Message) this.data;
                ((ChatFragment) chatActionListener2).p0(message2);
                return;
            case 8:
                ChatActionListener chatActionListener3 = ((ButtonCardViewHolder) this.target).actionListener;
                Message message3 = (Message) this.data;
                ((ChatFragment) chatActionListener3).p0(message3);
                return;
            case 9:
                ChatActionListener chatActionListener4 = ((LinkCardViewHolder) this.target).actionListener;
                Message message4 = (Message) this.data;
                ((ChatFragment) chatActionListener4).p0(message4);
                return;
            case 10:
                ChatActionListener chatActionListener5 = ((TextCardViewHolder) this.target).actionListener;
                Message message5 = (Message) this.data;
                ((ChatFragment) chatActionListener5).p0(message5);
                return;
            case 11:
                ChatActionListener chatActionListener6 = ((PhoneInputCard) this.target).actionListener;
                Message message6 = (Message) this.data;
                ((ChatFragment) chatActionListener6).p0(message6);
                return;
            // Builds the country picker. The search field gets the shared typeface and focus, and
            // the card wires it up. The country list from data fills a MultiTypeAdapter that the
            // text watcher filters as the user types.
            case 12:
                final DialogBuilder createDialog = DialogHelper.createBuilder((AppCompatActivity) view.getContext());
                View inflate = ((AppCompatActivity) view.getContext()).getLayoutInflater().inflate(R.layout.siq_dialog_phone_countries, null);
                createDialog.setView(inflate);
                EditText search = (EditText) inflate.findViewById(R.id.siq_chat_card_input_phone_countries_search);
                search.setTypeface(PreferenceStore.getInstance().typeface);
                search.requestFocus();
                final PhoneInputCard phoneInputCard = (PhoneInputCard) this.target;
                phoneInputCard.setupSearchInput(search);
                RecyclerView countryList = (RecyclerView) inflate.findViewById(R.id.siq_chat_card_input_phone_countries);
                Dialog countryDialog = createDialog.create();
                ArrayList<CountryCode> arrayList = (ArrayList) this.data;
                // The handler keeps this listener and the dialog, so kind 13 can reach the
                // PhoneInputCard through parentClickListener.target and then close the dialog.
                final ImageCaptureOptions selectionHandler = new ImageCaptureOptions(28, this, countryDialog);
                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(3);
                multiTypeAdapter.items = arrayList;
                multiTypeAdapter.listener = selectionHandler;
                countryList.setAdapter(multiTypeAdapter);
                countryList.setHasFixedSize(true);
                countryList.setLayoutManager(new LinearLayoutManager(view.getContext()));
                search.addTextChangedListener(new SwitchTextWatcher(multiTypeAdapter, 3));
                // Gravity 48 is Gravity.TOP, so the dialog is pinned to the top of the window.
                WindowManager.LayoutParams attributes = countryDialog.getWindow().getAttributes();
                attributes.gravity = 48;
                countryDialog.getWindow().setAttributes(attributes);
                // After the dialog is shown, toggleSoftInput with 2 (SHOW_FORCED) opens the
                // keyboard for the focused search field.
                countryDialog.show();
                ((InputMethodManager) phoneInputCard.phoneField.getContext().getSystemService("input_method")).toggleSoftInput(2, 0);
                return;
            // Country chosen in the kind 12 dialog. The dial code is written into the phone field
            // and stored under "ccode" in the card's input values, then the dialog is closed.
            case 13:
                ImageCaptureOptions selectionHandler2 = (ImageCaptureOptions) ((MultiTypeAdapter) this.target).listener;
                CountryCode country = (CountryCode) this.data;
                MultiClickListener parentClickListener = (MultiClickListener) selectionHandler2.listener;
                ((PhoneInputCard) parentClickListener.target).phoneField.setText(country.dialCode);
                PhoneInputCard phoneInputCard2 = (PhoneInputCard) parentClickListener.target;
                Hashtable<String, String> hashtable = phoneInputCard2.inputState.values;
                // A new table is created only when none exists yet; otherwise the existing one is
                // updated in place and assigned back.
                if (hashtable == null) {
                    hashtable = new Hashtable<>();
                }
                hashtable.put("ccode", country.dialCode);
                phoneInputCard2.inputState.values = hashtable;
                ((AlertDialog) selectionHandler2.dialog).dismiss();
                return;
            case 14:
                ChatActionListener chatActionListener7 = ((InputCardViewHolder) this.target).actionListener;
                Message message7 = (Message) this.data;
                ((ChatFragment) chatActionListener7).p0(message7);
                return;
            // This card holds the ChatFragment directly, and nothing happens when it is null.
            case 15:
                ChatFragment chatFragment2 = ((FragmentCardViewHolder) this.target).chatFragment;
                if (chatFragment2 != null) {
                    chatFragment2.p0((Message) this.data);
                    return;
                }
                return;
            // Tap on an element inside a card. r0 receives the card's message and the element
            // holder's adapter position, which is -1 (NO_POSITION) if the holder is not bound;
            // kind 19 does the same for card images.
            case 16:
                CardElementsAdapter elementsAdapter = (CardElementsAdapter) this.target;
                ((ChatFragment) elementsAdapter.outerAdapter.actionListener).r0(elementsAdapter.message, ((MessageCardViewHolder) this.data).getAdapterPosition());
                return;
            case 17:
                ChatActionListener chatActionListener8 = ((CarouselCardViewHolder) this.target).actionListener;
                Message message8 = (Message) this.data;
                ((ChatFragment) chatActionListener8).p0(message8);
                return;
            case 18:
                ChatActionListener chatActionListener9 = ((ImageCardViewHolder) this.target).actionListener;
                Message message9 = (Message) this.data;
                ((ChatFragment) chatActionListener9).p0(message9);
                return;
            case 19:
                DisplayCardImagesAdapter cardImagesAdapter = (DisplayCardImagesAdapter) this.target;
                ((ChatFragment) cardImagesAdapter.outerAdapter.actionListener).r0(cardImagesAdapter.message, ((CardImageViewHolder) this.data).getAdapterPosition());
                return;
            // Kinds 20 and 21 call p0 on a ChatFragment held directly by the target.
            case 20:
                ((ListCardViewHolder) this.target).chatFragment.p0((Message) this.data);
                return;
            case 21:
                ((ArticlesFragmentHost) this.target).chatFragment.p0((Message) this.data);
                return;
            // A visitor row click is forwarded, with the view and the holder's binding-adapter
            // position, only when a listener is set.
            case 22:
                DelegatingListener listenerProxy = ((PriorityListAdapter) this.target).listener;
                if (listenerProxy != null) {
                    int bindingAdapterPosition = ((VisitorViewHolder) this.data).getBindingAdapterPosition();
                    LiveVisitorsList.onVisitorClick((LiveVisitorsList) listenerProxy.target, view, bindingAdapterPosition);
                    return;
                }
                return;
            // Support ticket tapped. Only when a host exists is the ticket Hashtable turned into a
            // string under "details" and passed as arguments to the ticket info destination.
            case 23:
                SupportInfoAdapter fragment = (SupportInfoAdapter) this.target;
                SupportInfoHost host = fragment.host;
                if (host != null) {
                    Hashtable ticketInfo = (Hashtable) this.data;
                    Bundle args = new Bundle();
                    args.putString("details", HttpDataWraper.getString(ticketInfo));
                    NavController navController = ColorMath.navControllerOf(host.fragment);
                    Map emptyMap = MapsKt.g0();
                    Pair[] pairs;
                    if (emptyMap.isEmpty()) {
                        pairs = new Pair[0];
                    } else {
                        ArrayList pairList = new ArrayList(emptyMap.size());
                        for (Map.Entry entry : (Set<Map.Entry>) emptyMap.entrySet()) {
                            PairCollector.add((String) entry.getKey(), entry.getValue(), pairList);
                        }
                        pairs = (Pair[]) pairList.toArray(new Pair[0]);
                    }
                    BundleFactory.fromPairs(Arrays.copyOf(pairs, pairs.length));
                    navController.navigate(R.id.action_supportInfoFragment_to_supportTicketInfoFragment, args, null);
                    return;
                }
                return;
            // The menu item is forwarded only when a window callback exists and the menu is
            // prepared, with id 0 and the item built in the constructor.
            case 24:
                ToolbarWrapper onBackButtonHandle = (ToolbarWrapper) this.target;
                if (onBackButtonHandle.windowCallback == null || (!onBackButtonHandle.menuPrepared)) {
                    return;
                }
                onBackButtonHandle.windowCallback.onMenuItemSelected(0, (ActionMenuItem) this.data);
                return;
            // The focus listener is installed before requestFocus, so the focus change that
            // requestFocus causes already reaches it.
            case 25:
                ((InputViewBinding) this.data).inputField.setOnFocusChangeListener(new FocusPostListener(this, 2));
                ((InputViewBinding) this.data).inputField.requestFocus();
                return;
            // The chosen time zone map goes to the fragment's d.l. Then the keyboard is hidden and
            // back is pressed on the fragment's activity.
            case 26:
                TimeZoneViewHolder holder = (TimeZoneViewHolder) this.target;
                Map zoneMap = (Map) this.data;
                ((WidgetTimeZoneFragment) holder.adapter.host).d.l(zoneMap);
                LiveChatUtil.hideKeyboard(holder.itemView);
                ((WidgetTimeZoneFragment) holder.adapter.host).getActivity().onBackPressed();
                return;
            // If no activity can handle the intent, the exception is logged and the click ends
            // without crashing.
            default:
                try {
                    ((Context) this.data).startActivity((Intent) this.target);
                    return;
                } catch (ActivityNotFoundException e5) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e5);
                    return;
                }
        }
    }

    /**
     * Puts the Context in data and the Intent in target, matching the default branch's casts.
     */
    public MultiClickListener(Context context, Intent intent) {
        this.kind = 27;
        this.data = context;
        this.target = intent;
    }

    /**
     * v1 is not stored; kind 23 needs only the adapter and the ticket table.
     */
    public MultiClickListener(SupportInfoAdapter v, int v1, Hashtable v2) {
        this.kind = 23;
        this.target = v;
        this.data = v2;
    }

    /**
     * Builds the menu item once, from the toolbar's context and title with tint cleared, so every
     * click forwards that same item.
     */
    public MultiClickListener(ToolbarWrapper onBackButtonHandle) {
        this.kind = 24;
        this.target = onBackButtonHandle;
        Context context = onBackButtonHandle.toolbar.getContext();
        CharSequence charSequence = onBackButtonHandle.title;
        ActionMenuItem popupMenu = new ActionMenuItem();
        popupMenu.numericModifiers = 4096;
        popupMenu.alphabeticModifiers = 4096;
        popupMenu.tintList = null;
        popupMenu.tintMode = null;
        popupMenu.hasTint = false;
        popupMenu.hasTintMode = false;
        popupMenu.flags = 16;
        popupMenu.context = context;
        popupMenu.title = charSequence;
        this.data = popupMenu;
    }
}
