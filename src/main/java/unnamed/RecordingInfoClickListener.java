/*
 * Click handler for an info row in a chat transcript. Only when the holder is expanded and the
 * label shows the play_recording string does it act. It reports the holder's adapter position to
 * onPositionSelected, then asks the fragment to play the recording with the media id, the message
 * time and a RecordingCompleteCallback that wraps onRecordingComplete and the holder. Clicks on
 * collapsed rows, or while the label shows other text, do nothing.
 */
package unnamed;

import android.view.View;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.databinding.ChatInfoViewholderBinding;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.R;

public final class RecordingInfoClickListener implements View.OnClickListener {
        public final TranscriptMessage.Message.InfoMessage infoMessage;
        public final RecyclerItemUpdater onRecordingComplete;
        /**
         * The constructor receives a ChatTranscriptFragment, which is kept here through the
         * InfoMessageClickListener type.
         */
        public final InfoMessageClickListener fragment;
        public final ChatInfoViewholderBinding binding;
        public final TranscriptMessage.Message message;
        public final ChatInfoViewHolder holder;
        public final RecyclerItemUpdater onPositionSelected;

        public RecordingInfoClickListener(ChatInfoViewHolder holder, ChatInfoViewholderBinding binding, RecyclerItemUpdater onPositionSelected, ChatTranscriptFragment fragment, TranscriptMessage.Message.InfoMessage infoMessage, TranscriptMessage.Message message, RecyclerItemUpdater onRecordingComplete) {
            this.holder = holder;
            this.binding = binding;
            this.onPositionSelected = onPositionSelected;
            this.fragment = fragment;
            this.infoMessage = infoMessage;
            this.message = message;
            this.onRecordingComplete = onRecordingComplete;
        }

        @Override
        public void onClick(View v) {
            if (holder.isExpanded) {
                // The label text acts as the state check: any text other than play_recording means
                // the click is ignored.
                if (binding.tvPlayRecording.getText().equals(v.getContext().getString(R.string.play_recording))) {
                    // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1), and that
                    // value is passed on unchecked.
                    Integer pos = holder.getBindingAdapterPosition();
                    onPositionSelected.invoke(pos);
                    TranscriptMessage.Message.InfoMessage.Media media = infoMessage.getMedia();
                    String recordingId = media != null ? media.getId() : null;
                    // A missing media object or a missing id both become "", so the fragment never
                    // receives a null id.
                    if (recordingId == null) {
                        recordingId = "";
                    }

                    Long time = message.getTime();
                    RecordingCompleteCallback callback = new RecordingCompleteCallback(onRecordingComplete, holder);
                    fragment.onPlayRecordingClicked(recordingId, time, callback);
                }
            }
        }
    }
