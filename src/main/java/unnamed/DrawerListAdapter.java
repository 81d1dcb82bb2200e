package unnamed;

import com.zoho.salesiq.util.SalesIQCache;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;

import java.util.List;

public final class DrawerListAdapter extends RecyclerView.Adapter {

    public List items;
    public String[] itemNames;
    public int missedCount;
    public int operatorChatCount;
    public int messageBoardCount;
    public int onlineCount;
    /**
     * The case number each DrawerItem takes in the switches below (the drawer's when-mapping).
     */
    private static final int[] DRAWER_ITEM_CASES = new int[DrawerItem.values().length];

    static {
        DRAWER_ITEM_CASES[DrawerItem.Online.ordinal()] = 1;
        DRAWER_ITEM_CASES[DrawerItem.Active.ordinal()] = 2;
        DRAWER_ITEM_CASES[DrawerItem.Missed.ordinal()] = 3;
        DRAWER_ITEM_CASES[DrawerItem.Operators.ordinal()] = 4;
        DRAWER_ITEM_CASES[DrawerItem.OperatorChats.ordinal()] = 5;
        DRAWER_ITEM_CASES[DrawerItem.MessageBoard.ordinal()] = 6;
        DRAWER_ITEM_CASES[DrawerItem.ResolveNotifications.ordinal()] = 7;
        DRAWER_ITEM_CASES[DrawerItem.History.ordinal()] = 8;
        DRAWER_ITEM_CASES[DrawerItem.AllChats.ordinal()] = 9;
        DRAWER_ITEM_CASES[DrawerItem.Reopened.ordinal()] = 10;
        DRAWER_ITEM_CASES[DrawerItem.Closed.ordinal()] = 11;
        DRAWER_ITEM_CASES[DrawerItem.Monitored.ordinal()] = 12;
        DRAWER_ITEM_CASES[DrawerItem.ChatsInQueue.ordinal()] = 13;
        DRAWER_ITEM_CASES[DrawerItem.Settings.ordinal()] = 14;
        DRAWER_ITEM_CASES[DrawerItem.HelpAndSupport.ordinal()] = 15;
        DRAWER_ITEM_CASES[DrawerItem.BrandReports.ordinal()] = 16;
        DRAWER_ITEM_CASES[DrawerItem.OperatorReports.ordinal()] = 17;
        DRAWER_ITEM_CASES[DrawerItem.LiveInsights.ordinal()] = 18;
    }

    public DrawerListener listener;
    public MainActivity activity;
    public DrawerItem selectedItem;

    public final void setSelectedItem(DrawerItem item) {
        if (selectedItem != item) {
            DrawerItem prevSelectedItem = selectedItem;
            int prevPosition = items.indexOf(prevSelectedItem);
            selectedItem = item;
            int position = items.indexOf(item);
            if (prevPosition >= 0) {
                notifyItemChanged(prevPosition);
            }
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }

    public final void refreshVisitorCounts() {
        notifyItemChanged(items.indexOf(DrawerItem.Online), "PAYLOAD_LIVE_VISITOR_COUNT");
        notifyItemChanged(items.indexOf(DrawerItem.Active), "PAYLOAD_LIVE_VISITOR_COUNT");
        notifyItemChanged(items.indexOf(DrawerItem.Missed), "PAYLOAD_LIVE_VISITOR_COUNT");
        notifyItemChanged(items.indexOf(DrawerItem.OperatorChats), "PAYLOAD_LIVE_VISITOR_COUNT");
        notifyItemChanged(items.indexOf(DrawerItem.MessageBoard), "PAYLOAD_LIVE_VISITOR_COUNT");
    }

    public final void updateCountBadge(int count, DrawerItemViewHolder holder, int position) {
        if (count > 0) {
            if (count < 1000) {
                holder.itemNumber.setText(String.valueOf(count));
            } else {
                holder.itemNumber.setText("999+");
            }
            if (position == items.indexOf(DrawerItem.Online)) {
                holder.itemNumber.setBackgroundResource(R.drawable.unread_circle);
                int white = -1;
                holder.itemNumber.getBackground().getCurrent().setColorFilter(white, PorterDuff.Mode.SRC);
                holder.itemNumber.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            } else {
                int white = -1;
                holder.itemNumber.setTextColor(white);
            }
        } else {
            holder.itemNumber.setText("");
            holder.itemNumber.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrawerItemViewHolder holder = (DrawerItemViewHolder) viewHolder;
        AppCompatActivity activity = this.activity;
        DrawerItem item = (DrawerItem) this.items.get(position);
        ImageView itemIcon;
        View selectionView;
        TextView itemName;
        TextView itemNum;
        ImageView itemStatusImage;
        View divider;

        selectionView = holder.selectionView;
        TextView textView;
        itemNum = holder.itemNumber;
        itemName = holder.itemName;
        itemIcon = holder.itemIcon;
        itemStatusImage = holder.statusImage;
        divider = holder.divider;

        textView = holder.categoryName;
        textView.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
        divider.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.divider_listview_color));

        // Operator chat and message board counts only apply when the portal uses the SalesIQ chat bar
        boolean chatBarFlag = AppUtils.getPortalConfigurations() != null && AppUtils.getPortalConfigurations().getChatWindow().getChatBar().equals(PortalConfigurations.ChatBar.SALESIQ.getValue());
        int count;
        int itemType = DRAWER_ITEM_CASES[item.ordinal()];
        if (itemType != 1) {
            if (itemType != 2) {
                if (itemType != 3) {
                    if (itemType != 4 && itemType != 5) {
                        if (itemType != 6) {
                            if (itemType != 7) {
                                count = 0;
                            } else {
                                count = this.missedCount;
                            }
                        } else {
                            if (chatBarFlag) {
                                count = this.messageBoardCount;
                            } else {
                                count = 0;
                            }
                        }
                    } else {
                        if (chatBarFlag) {
                            count = this.operatorChatCount;
                        } else {
                            count = 0;
                        }
                    }
                } else {
                    count = SalesIQCache.getInstance().missedChatCount;
                }
            } else {
                count = SalesIQCache.getInstance().activeChatCount;
            }
        } else {
            count = this.onlineCount;
        }
        this.updateCountBadge(count, holder, position);

        if (item == this.selectedItem) {

            selectionView.setBackgroundResource(R.drawable.rounded_corners_drawerlist);
            selectionView.getBackground().getCurrent();

            itemIcon.setColorFilter(AppUtils.resolveThemeColor(itemIcon.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
            itemName.setTextColor(AppUtils.resolveThemeColor(itemName.getContext(), R.attr.colorAccent));

            if (count > 0) {
                itemNum.setBackgroundResource(R.drawable.unread_circle);
                itemNum.getBackground().getCurrent().setColorFilter(activity.getResources().getColor(R.color.nav_notify), PorterDuff.Mode.SRC);
                itemNum.setTextColor(Color.WHITE);
            }
            if (position == 0 && count > 0) {
                itemNum.setBackgroundResource(R.drawable.unread_circle);
                itemNum.getBackground().getCurrent().setColorFilter(AppUtils.resolveThemeColor(itemNum.getContext(), R.attr.colorPrimary), PorterDuff.Mode.SRC);
                itemNum.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            }
        } else {
            selectionView.setBackgroundColor(Color.TRANSPARENT);
            itemIcon.setColorFilter(AppUtils.resolveThemeColor(itemName.getContext(), android.R.attr.textColorTertiary), PorterDuff.Mode.SRC_IN);
            itemName.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorSecondary));

            itemNum.setBackgroundColor(Color.TRANSPARENT);
            itemNum.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            if (count > 0 && position > 1) {
                itemNum.setBackgroundResource(R.drawable.unread_circle);
                itemNum.getBackground().getCurrent().setColorFilter(activity.getResources().getColor(R.color.nav_notify), PorterDuff.Mode.SRC);
                itemNum.setTextColor(Color.WHITE);
            }
        }

        holder.itemContainer.setOnClickListener(new ClickRouter(15, this, item));
        if (item == DrawerItem.Online || !items.contains(DrawerItem.Online) && item == DrawerItem.History) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.drawer_category_visitors);
        } else {
            if (item == DrawerItem.Active || item == DrawerItem.AllChats) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.drawer_category_chats);
            } else if (item == DrawerItem.OperatorChats || item == DrawerItem.Operators) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.drawer_category_users);
            } else {
                if (item != DrawerItem.BrandReports && (items.contains(DrawerItem.BrandReports) || item != DrawerItem.OperatorReports) && (items.contains(DrawerItem.BrandReports) || items.contains(DrawerItem.OperatorReports) || item != DrawerItem.LiveInsights)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.drawer_category_reports);
                }
            }
        }

        if (item == DrawerItem.History || item == DrawerItem.ChatsInQueue || item == DrawerItem.LiveInsights || item == DrawerItem.MessageBoard || item == DrawerItem.Operators || item == DrawerItem.AllChats
            || !this.items.contains(DrawerItem.History) && item == DrawerItem.Online) {

            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        itemStatusImage.setVisibility(View.GONE);
        itemNum.setVisibility(View.VISIBLE);
        switch (DRAWER_ITEM_CASES[item.ordinal()]) {
            case 1:
                itemIcon.setImageResource(R.drawable.ic_online);
                break;
            case 2:
                itemIcon.setImageResource(R.drawable.ic_active_chat);
                break;
            case 3:
                itemIcon.setImageResource(R.drawable.ic_missed_chat);
                break;
            case 4:
            case 5:
                itemIcon.setImageResource(R.drawable.ic_operator_chat);
                break;
            case 6:
                if (chatBarFlag) {
                    itemIcon.setImageResource(R.drawable.ic_message_board);
                    break;
                }
            case 14:
                itemIcon.setImageResource(R.drawable.ic_nav_settings);
                break;
            case 7:
                itemIcon.setImageResource(R.drawable.ic_bell_notification);
                itemIcon.setColorFilter(AppUtils.resolveThemeColor(itemIcon.getContext(), R.attr.persian_red));
                itemName.setTextColor(AppUtils.resolveThemeColor(itemName.getContext(), R.attr.persian_red));
                itemNum.setVisibility(View.GONE);
                itemStatusImage.setVisibility(View.VISIBLE);
                itemStatusImage.setImageResource(R.drawable.ic_error_icon_outlined);
                itemStatusImage.setColorFilter(AppUtils.resolveThemeColor(itemStatusImage.getContext(), R.attr.persian_red));
                break;
            case 8:
                itemIcon.setImageResource(R.drawable.ic_history);
                break;
            case 9:
                itemIcon.setImageResource(R.drawable.ic_active_chat);
                break;
            case 10:
                itemIcon.setImageResource(R.drawable.ic_reopen_chat);
                break;
            case 11:
                itemIcon.setImageResource(R.drawable.ic_closed_chat);
                break;
            case 12:
                itemIcon.setImageResource(R.drawable.ic_monitor_chat);
                break;
            case 13:
                itemIcon.setImageResource(R.drawable.ic_chats_in_queue);
                break;
            case 15:
                itemIcon.setImageResource(R.drawable.ic_help);
                break;
            case 16:
                itemIcon.setImageResource(R.drawable.brand_icon);
                break;
            case 17:
                itemIcon.setImageResource(R.drawable.ic_operator_icon);
                break;
            case 18:
                itemIcon.setImageResource(R.drawable.ic_live_insights_icon);
                break;
        }

        Context context = itemName.getContext();
        if (this.itemNames == null) {
            this.itemNames = context.getResources().getStringArray(R.array.drawer_items);
        }
        String text = null;
        if (itemNames.length == 16) {
            switch (DRAWER_ITEM_CASES[item.ordinal()]) {
                case 1:
                    text = itemNames[0];
                    break;
                case 2:
                    text = itemNames[2];
                    break;
                case 3:
                    text = itemNames[3];
                    break;
                case 4:
                    text = context.getString(R.string.drawer_category_users);
                    break;
                case 5:
                    text = itemNames[8];
                    break;
                case 6:
                    text = itemNames[9];
                    break;
                case 7:
                    text = itemNames[10];
                    break;
                case 8:
                    text = itemNames[1];
                    break;
                case 9:
                    text = context.getString(R.string.all_chats);
                    break;
                case 10:
                    text = itemNames[4];
                    break;
                case 11:
                    text = itemNames[5];
                    break;
                case 12:
                    text = itemNames[6];
                    break;
                case 13:
                    text = itemNames[7];
                    break;
                case 14:
                    text = itemNames[12];
                    break;
                case 15:
                    text = itemNames[11];
                    break;
                case 16:
                    text = itemNames[13];
                    break;
                case 17:
                    text = itemNames[14];
                    break;
                case 18:
                    text = itemNames[15];
                    break;
                default:
                    break;
            }
        }
        itemName.setText(text);
        if (position + 1 == this.items.size()) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = AppUtils.dpToPixelsInt(16.0);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = CommonHelpers.inflateView(viewGroup, R.layout.item_drawer_innerlist, viewGroup, false);
        DrawerItemViewHolder holder = new DrawerItemViewHolder(view);
        holder.itemContainer = (RelativeLayout) view.findViewById(R.id.item_container);
        holder.selectionView = (ConstraintLayout) view.findViewById(R.id.selectionview);
        holder.categoryName = (TextView) view.findViewById(R.id.item_category_name);
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        holder.itemNumber = (TextView) view.findViewById(R.id.item_no);
        holder.itemIcon = (ImageView) view.findViewById(R.id.item_icon);
        holder.statusImage = (ImageView) view.findViewById(R.id.item_status_image);
        holder.divider = view.findViewById(R.id.item_divider);

        view = holder.divider;
        Context context = SalesIQApplication.getAppContext();
        view.setBackgroundColor(AppUtils.resolveThemeColor(context, R.attr.divider_listview_color));
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        DrawerItemViewHolder holder = (DrawerItemViewHolder) viewHolder;
        super.onViewRecycled(holder);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        boolean onCountBage;
        DrawerItemViewHolder holder = (DrawerItemViewHolder) viewHolder;
        super.onBindViewHolder(holder, position, list);
        onCountBage = AppUtils.getPortalConfigurations() == null || !AppUtils.getPortalConfigurations().getChatWindow().getChatBar().equals(PortalConfigurations.ChatBar.SALESIQ.getValue()) ? false : true;
        for (Object element : list) {
            if (element == "PAYLOAD_LIVE_VISITOR_COUNT" && items.get(position) == DrawerItem.Online) {
                updateCountBadge(onlineCount, holder, position);
            } else if (element == "PAYLOAD_LIVE_VISITOR_COUNT" && items.get(position) == DrawerItem.Active) {
                updateCountBadge(SalesIQCache.getInstance().activeChatCount, holder, position);
            } else if (element == "PAYLOAD_LIVE_VISITOR_COUNT" && items.get(position) == DrawerItem.Missed) {
                updateCountBadge(SalesIQCache.getInstance().missedChatCount, holder, position);
            } else {
                if (element == "PAYLOAD_LIVE_VISITOR_COUNT" && items.get(position) == DrawerItem.OperatorChats && onCountBage) {
                    updateCountBadge(operatorChatCount, holder, position);
                } else {
                    if (element == "PAYLOAD_LIVE_VISITOR_COUNT" && items.get(position) == DrawerItem.MessageBoard) {
                        if (onCountBage)
                            updateCountBadge(messageBoardCount, holder, position);
                    }
                }
            }
        }
    }

}
