/*
 * Track list adapter for the player control view whose behaviour depends on mode. Mode 0 shows an
 * "auto" header that is checked when no listed track group has an override, and it writes
 * selection labels back to the control view. Other modes show a "none" header that is checked when
 * no listed track is selected. Mode 1 also binds track rows offset by one header row. setTracks
 * stores the list and updates the control view's indicator image to match the selection.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.R$string;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.List;

public final class TrackSelectionAdapter extends TrackAdapterBase {
    /**
     * Mode 0 gets the auto header and label updates, mode 1 its own row binding, and every
     * non-zero mode the none header.
     */
    public final int mode;
    public final StyledPlayerControlView controlView;

    public TrackSelectionAdapter(StyledPlayerControlView styledPlayerControlView, int i) {
        super(styledPlayerControlView);
        this.mode = i;
        this.controlView = styledPlayerControlView;
    }

    private final void onTrackNameChanged(String str) {
    }

    @Override
    public void bindTrack(TrackViewHolder holder, int i) {
        switch (this.mode) {
            case 1:
                super.bindTrack(holder, i);
                // Position 0 is the header, so row i shows track i - 1; the check is visible (0)
                // when that track is selected and invisible (4) otherwise, so the row keeps its
                // space.
                if (i > 0) {
                    TrackInfo trackInfo = (TrackInfo) this.tracks.get(i - 1);
                    holder.checkView.setVisibility(trackInfo.group.selected[trackInfo.trackIndex] ? 0 : 4);
                    return;
                }
                return;
            default:
                super.bindTrack(holder, i);
                return;
        }
    }

    @Override
    public final void bindHeader(TrackViewHolder holder) {
        switch (this.mode) {
            case 0: {
                holder.textView.setText(R$string.exo_track_selection_auto);
                PlayerHandle player = this.controlView.K;
                // Auto is checked only when no listed track's group has an override; an override
                // on any one group unchecks it.
                boolean hasSelectedTrack = hasSelectedTrack(player.getSelectionParameters().overrides);
                holder.checkView.setVisibility(hasSelectedTrack ? 4 : 0);
                holder.itemView.setOnClickListener(new ActionClickListener5Rest(this, 11));
                return;
            }
            default: {
                holder.textView.setText(R$string.exo_track_selection_none);
                boolean z;
                int i = 0;
                // Scans for any selected track; None stays checked only when the scan finds none,
                // which includes an empty list.
                while (true) {
                    if (i >= this.tracks.size()) {
                        z = true;
                        break;
                    }
                    TrackInfo trackInfo = (TrackInfo) this.tracks.get(i);
                    if (trackInfo.group.selected[trackInfo.trackIndex]) {
                        z = false;
                        break;
                    }
                    i++;
                }
                holder.checkView.setVisibility(z ? 0 : 4);
                holder.itemView.setOnClickListener(new ActionClickListener5Rest(this, 13));
                return;
            }
        }
    }

    @Override
    public final void updateSelectedLabel(String str) {
        switch (this.mode) {
            // Mode 0 stores the label in slot 1 of the string array held in the control view's
            // L1.c, and other modes ignore label updates.
            case 0:
                ((String[]) this.controlView.L1.c)[1] = str;
                return;
            default:
                return;
        }
    }

    public boolean hasSelectedTrack(SelectionOverrides selectionOverrides) {
        for (int i = 0; i < this.tracks.size(); i++) {
            // Overrides are looked up by the track's media group, so tracks of one group share a
            // result.
            MediaTrackGroup mediaGroup = ((TrackInfo) this.tracks.get(i)).group.mediaGroup;
            if (selectionOverrides.overrides.get(mediaGroup) != null) {
                return true;
            }
        }
        return false;
    }

    public void setTracks(List list) {
        StyledPlayerControlView styledPlayerControlView = this.controlView;
        ImageView imageView = styledPlayerControlView.T1;
        // i acts as a flag that becomes 1 once any track is selected, and it picks between the G/H
        // drawables and the I/J descriptions.
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            TrackInfo trackInfo = (TrackInfo) list.get(i2);
            if (trackInfo.group.selected[trackInfo.trackIndex]) {
                i = 1;
                break;
            }
        }
        // The indicator is skipped when T1 is null, but the track list is replaced in every case.
        if (imageView != null) {
            imageView.setImageDrawable(i != 0 ? styledPlayerControlView.G : styledPlayerControlView.H);
            imageView.setContentDescription(i != 0 ? styledPlayerControlView.I : styledPlayerControlView.J);
        }
        this.tracks = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Mode 1 binds through bindTrack with its header offset; other modes use the base class
        // binding.
        switch (this.mode) {
            case 1:
                bindTrack((TrackViewHolder) viewHolder, i);
                return;
            default:
                super.onBindViewHolder(viewHolder, i);
                return;
        }
    }
}
