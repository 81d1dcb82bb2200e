/*
 * RecyclerView adapter that lists chat departments, each row showing a drawn status dot and the
 * department's name. onCreateViewHolder inflates the row and caches its status icon, title and
 * progress indicator in the holder. onBindViewHolder colours the dot from the department's engaged
 * or online state, sets the title, hides the progress indicator and attaches a click listener. The
 * departments list and clickListener are public fields set from outside, and a null list counts as
 * zero rows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.List;

public final class DepartmentAdapter extends RecyclerView.Adapter {
    public DelegatingListener clickListener;
    public List<Channel.Department> departments;

    @Override
    public final int getItemCount() {
        List<Channel.Department> list = this.departments;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) viewHolder;
        // The position is used directly as an index, so departments must be non-null whenever rows
        // exist; the entries themselves may be null and are handled below.
        final Channel.Department department = this.departments.get(i);
        // A fresh 24dp square bitmap is built on every bind; the circle drawn below is centred at
        // 12dp with a 10dp radius, which leaves a 2dp margin on each side.
        Bitmap createBitmap = Bitmap.createBitmap(ChatPreferences.dpToPx(24.0f), ChatPreferences.dpToPx(24.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL);
        if (department != null) {
            // Engaged takes priority over online, so a department that is both gets the engaged
            // colour; one that is neither, or whose flags are null, gets the unavailable colour.
            if (department.isEngaged() != null && department.isEngaged() == Boolean.TRUE) {
                paint.setColor(ActionDispatcher.resolveAttrColor(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_engaged_status_dot_color));
            } else if (department.isOnline() != null && department.isOnline() == Boolean.TRUE) {
                paint.setColor(ActionDispatcher.resolveAttrColor(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
            } else {
                paint.setColor(ActionDispatcher.resolveAttrColor(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
            }
        } else {
            // A null department entry also gets the unavailable colour.
            paint.setColor(ActionDispatcher.resolveAttrColor(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
        }
        canvas.drawCircle(ChatPreferences.dpToPx(12.0f), ChatPreferences.dpToPx(12.0f), ChatPreferences.dpToPx(10.0f), paint);
        ImageView imageView = departmentViewHolder.statusIcon;
        TextView textView = departmentViewHolder.categoryTitle;
        imageView.setImageBitmap(createBitmap);
        // The HTML-unescaped name is preferred; when unescaping gives null, the raw name, which
        // may itself be null, is shown instead.
        String unescapeHtml = department != null ? LiveChatUtil.unescapeHtml(department.getName()) : null;
        if (unescapeHtml != null) {
            textView.setText(unescapeHtml);
        } else {
            textView.setText(department != null ? department.getName() : null);
        }
        // 8 is View.GONE, so the progress indicator is hidden on every bind.
        departmentViewHolder.loadingProgress.setVisibility(8);
        // A new listener is attached on each bind and carries kind 5, the holder and the bound
        // department, so a recycled row never keeps the previous department.
        departmentViewHolder.itemView.setOnClickListener(new ActionClickListener4Rest(this, 5, departmentViewHolder, department));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same siq_dialog_layout; the view type argument is ignored.
        View view = CommonHelpers.inflateView(viewGroup, R.layout.siq_dialog_layout, viewGroup, false);
        DepartmentViewHolder departmentViewHolder = new DepartmentViewHolder(view);
        departmentViewHolder.statusIcon = (ImageView) view.findViewById(R.id.siq_dept_status);
        departmentViewHolder.categoryTitle = (TextView) view.findViewById(R.id.siq_category_title);
        departmentViewHolder.loadingProgress = (CircularProgressIndicator) view.findViewById(R.id.siq_form_loading_progress);
        // The indicator colour is resolved against a theme wrapper built from the SalesIQ style
        // for the current theme mode, not from the parent's theme.
        departmentViewHolder.loadingProgress.setIndicatorColor(ActionDispatcher.resolveIndicatorColor(new ContextThemeWrapper(view.getContext(), ZohoSalesIQ.getStyleForCurrentThemeMode())));
        return departmentViewHolder;
    }
}
