package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarHighlightDecoration extends RecyclerItemDecoration {
    public final MaterialCalendar calendar;
    public final Calendar rangeStart;
    public final Calendar rangeEnd;

    public CalendarHighlightDecoration(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
        this.rangeStart = CalendarFactory.createCalendar(null);
        this.rangeEnd = CalendarFactory.createCalendar(null);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerState recyclerState) {
        if (!(recyclerView.getAdapter() instanceof CalendarGridAdapter) || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        CalendarGridAdapter adapter = (CalendarGridAdapter) recyclerView.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        MaterialCalendar materialCalendar = this.calendar;
        materialCalendar.c.getClass();
        for (RangePair rangePair : new ArrayList<RangePair>()) {
            Object start = rangePair.start;
            Object end = rangePair.end;
            if (start == null || end == null) continue;
            long startTime = (Long) start;
            Calendar rangeStart = this.rangeStart;
            rangeStart.setTimeInMillis(startTime);
            long endTime = (Long) end;
            Calendar rangeEnd = this.rangeEnd;
            rangeEnd.setTimeInMillis(endTime);
            int startItemPosition = rangeStart.get(1) - adapter.a.d.a.c;
            int endItemPosition = rangeEnd.get(1) - adapter.a.d.a.c;
            View startView = layoutManager.B(startItemPosition);
            View endView = layoutManager.B(endItemPosition);
            int spanCount = layoutManager.F;
            int startRow = startItemPosition / spanCount;
            int endRow = endItemPosition / spanCount;
            for (int row = startRow; row <= endRow; ++row) {
                View rowView = layoutManager.B(row * layoutManager.F);
                if (rowView == null) continue;
                int top = rowView.getTop() + ((Rect) ((DecorationStyle) materialCalendar.g.d).b).top;
                int bottom = rowView.getBottom() - ((Rect) ((DecorationStyle) materialCalendar.g.d).b).bottom;
                int left;
                if (row != startRow || startView == null) {
                    left = 0;
                } else {
                    left = startView.getLeft() + startView.getWidth() / 2;
                }
                int right;
                if (row != endRow || endView == null) {
                    right = recyclerView.getWidth();
                } else {
                    right = endView.getLeft() + endView.getWidth() / 2;
                }
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, (Paint) materialCalendar.g.h);
            }
        }
    }
}
