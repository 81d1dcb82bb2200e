/*
 * Immutable set of track-selection limits and preferences for video, audio and text, copied field
 * by field from a TrackSelectionParametersBuilder. equals and hashCode cover all twenty-four
 * fields, and toBundle writes each one into an Android Bundle under a short key derived from a
 * fixed number. Add any new field to the constructor, equals, hashCode and toBundle together.
 * Otherwise, two objects that differ only in that field compare equal, or the field is lost when
 * bundled.
 */
package unnamed;

import android.os.Bundle;

public class TrackSelectionParameters implements Bundleable {
   /**
    * All fields are final, so none can be reassigned after construction. The lists, overrides and
    * set hold whatever objects the builder held, with no copying.
    */
   public final int maxVideoWidth;
   public final int maxVideoHeight;
   public final int maxVideoFrameRate;
   public final int maxVideoBitrate;
   public final int minVideoWidth;
   public final int minVideoHeight;
   public final int minVideoFrameRate;
   public final int minVideoBitrate;
   public final int viewportWidth;
   public final int viewportHeight;
   public final boolean viewportOrientationMayChange;
   public final ImmutableList preferredVideoMimeTypes;
   public final ImmutableList preferredAudioLanguages;
   public final int maxAudioChannelCount;
   public final int maxAudioBitrate;
   public final int preferredAudioRoleFlags;
   public final ImmutableList preferredTextLanguages;
   public final ImmutableList preferredAudioMimeTypes;
   public final int preferredTextRoleFlags;
   public final boolean selectUndeterminedTextLanguage;
   public final boolean forceLowestBitrate;
   public final boolean forceHighestSupportedBitrate;
   /**
    * Compared with its own equals, while hashCode mixes in only its overrides field.
    */
   public final IndexedSlotList selectionOverrides;
   public final SetView2 disabledTrackTypes;
   // Bundle keys are field indices written in radix 36.
   private static final String FIELD_PREFERRED_AUDIO_LANGUAGES;
   /**
    * Like every key, it is set once in the static block and read only by toBundle.
    */
   private static final String FIELD_MAX_AUDIO_CHANNEL_COUNT;
   private static final String FIELD_MAX_VIDEO_WIDTH;
   private static final String FIELD_MAX_VIDEO_HEIGHT;
   private static final String FIELD_MAX_VIDEO_FRAMERATE;
   private static final String FIELD_MAX_VIDEO_BITRATE;
   private static final String FIELD_MIN_VIDEO_WIDTH;
   private static final String FIELD_MIN_VIDEO_HEIGHT;
   private static final String FIELD_MIN_VIDEO_FRAMERATE;
   private static final String FIELD_MIN_VIDEO_BITRATE;
   private static final String FIELD_VIEWPORT_WIDTH;
   private static final String FIELD_VIEWPORT_HEIGHT;
   private static final String FIELD_VIEWPORT_ORIENTATION_MAY_CHANGE;
   private static final String FIELD_PREFERRED_VIDEO_MIMETYPES;
   private static final String FIELD_MAX_AUDIO_BITRATE;
   private static final String FIELD_PREFERRED_AUDIO_ROLE_FLAGS;
   private static final String FIELD_PREFERRED_TEXT_LANGUAGES;
   private static final String FIELD_PREFERRED_AUDIO_MIME_TYPES;
   private static final String FIELD_PREFERRED_TEXT_ROLE_FLAGS;
   private static final String FIELD_SELECT_UNDETERMINED_TEXT_LANGUAGE;
   private static final String FIELD_FORCE_LOWEST_BITRATE;
   private static final String FIELD_FORCE_HIGHEST_SUPPORTED_BITRATE;
   private static final String FIELD_SELECTION_OVERRIDES;
   private static final String FIELD_DISABLED_TRACK_TYPE;

   static {
      new TrackSelectionParametersBuilder();
      // Radix 36 writes 0 to 9 as digits and 10 to 35 as the letters a to z, so the numbers 1 to 9
      // give the keys "1" to "9".
      FIELD_PREFERRED_AUDIO_LANGUAGES = Integer.toString(1, 36);
      FIELD_MAX_AUDIO_CHANNEL_COUNT = Integer.toString(2, 36);
      FIELD_MAX_VIDEO_WIDTH = Integer.toString(6, 36);
      FIELD_MAX_VIDEO_HEIGHT = Integer.toString(7, 36);
      FIELD_MAX_VIDEO_FRAMERATE = Integer.toString(8, 36);
      FIELD_MAX_VIDEO_BITRATE = Integer.toString(9, 36);
      // 10 becomes "a": the minimum-video keys 10 to 13 are "a" to "d", and the viewport keys 14
      // to 16 are "e" to "g".
      FIELD_MIN_VIDEO_WIDTH = Integer.toString(10, 36);
      FIELD_MIN_VIDEO_HEIGHT = Integer.toString(11, 36);
      FIELD_MIN_VIDEO_FRAMERATE = Integer.toString(12, 36);
      FIELD_MIN_VIDEO_BITRATE = Integer.toString(13, 36);
      FIELD_VIEWPORT_WIDTH = Integer.toString(14, 36);
      FIELD_VIEWPORT_HEIGHT = Integer.toString(15, 36);
      FIELD_VIEWPORT_ORIENTATION_MAY_CHANGE = Integer.toString(16, 36);
      // 17 to 20 give "h" to "k". The numbers do not follow the declaration order, and 3, 4 and 5
      // are assigned further down.
      FIELD_PREFERRED_VIDEO_MIMETYPES = Integer.toString(17, 36);
      FIELD_MAX_AUDIO_BITRATE = Integer.toString(18, 36);
      FIELD_PREFERRED_AUDIO_ROLE_FLAGS = Integer.toString(19, 36);
      FIELD_PREFERRED_TEXT_LANGUAGES = Integer.toString(20, 36);
      // Audio MIME types, text role flags and the undetermined-language flag take 3, 4 and 5,
      // filling the gap left above.
      FIELD_PREFERRED_AUDIO_MIME_TYPES = Integer.toString(3, 36);
      FIELD_PREFERRED_TEXT_ROLE_FLAGS = Integer.toString(4, 36);
      FIELD_SELECT_UNDETERMINED_TEXT_LANGUAGE = Integer.toString(5, 36);
      // 21 and 22 give "l" and "m", and the selection overrides take 23, which is "n".
      FIELD_FORCE_LOWEST_BITRATE = Integer.toString(21, 36);
      FIELD_FORCE_HIGHEST_SUPPORTED_BITRATE = Integer.toString(22, 36);
      FIELD_SELECTION_OVERRIDES = Integer.toString(23, 36);
      // 25 gives "p". No key here uses 0 or 24, and every number is distinct, which matters
      // because a second put with an equal key would overwrite the first.
      FIELD_DISABLED_TRACK_TYPE = Integer.toString(25, 36);
   }

   /**
    * A plain field copy with no checks: ranges, nulls and the relation between minimum and maximum
    * values are whatever the builder holds.
    */
   public TrackSelectionParameters(TrackSelectionParametersBuilder builder) {
      this.maxVideoWidth = builder.maxVideoWidth;
      this.maxVideoHeight = builder.maxVideoHeight;
      this.maxVideoFrameRate = builder.maxVideoFrameRate;
      this.maxVideoBitrate = builder.maxVideoBitrate;
      this.minVideoWidth = builder.minVideoWidth;
      this.minVideoHeight = builder.minVideoHeight;
      this.minVideoFrameRate = builder.minVideoFrameRate;
      this.minVideoBitrate = builder.minVideoBitrate;
      this.viewportWidth = builder.viewportWidth;
      this.viewportHeight = builder.viewportHeight;
      this.viewportOrientationMayChange = builder.viewportOrientationMayChange;
      this.preferredVideoMimeTypes = builder.preferredVideoMimeTypes;
      this.preferredAudioLanguages = builder.preferredAudioLanguages;
      this.maxAudioChannelCount = builder.maxAudioChannelCount;
      this.maxAudioBitrate = builder.maxAudioBitrate;
      this.preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
      this.preferredTextLanguages = builder.preferredTextLanguages;
      this.preferredAudioMimeTypes = builder.preferredAudioMimeTypes;
      this.preferredTextRoleFlags = builder.preferredTextRoleFlags;
      this.selectUndeterminedTextLanguage = builder.selectUndeterminedTextLanguage;
      this.forceLowestBitrate = builder.forceLowestBitrate;
      this.forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
      this.selectionOverrides = builder.selectionOverrides;
      this.disabledTrackTypes = builder.disabledTrackTypes;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once, with no field comparisons.
      if (this == other) {
         return true;
      }
      // Comparing getClass rather than using instanceof means a subclass instance never equals a
      // plain TrackSelectionParameters, which keeps equals symmetric.
      if (other != null && this.getClass() == other.getClass()) {
         TrackSelectionParameters that = (TrackSelectionParameters)other;
         // Ints and booleans are compared with ==, and the lists, overrides and disabled set with
         // equals. Those objects must therefore be non-null, or a NullPointerException follows.
         // Any single difference gives false.
         if (this.maxVideoWidth == that.maxVideoWidth && this.maxVideoHeight == that.maxVideoHeight && this.maxVideoFrameRate == that.maxVideoFrameRate && this.maxVideoBitrate == that.maxVideoBitrate && this.minVideoWidth == that.minVideoWidth && this.minVideoHeight == that.minVideoHeight && this.minVideoFrameRate == that.minVideoFrameRate && this.minVideoBitrate == that.minVideoBitrate && this.viewportOrientationMayChange == that.viewportOrientationMayChange && this.viewportWidth == that.viewportWidth && this.viewportHeight == that.viewportHeight && this.preferredVideoMimeTypes.equals(that.preferredVideoMimeTypes) && this.preferredAudioLanguages.equals(that.preferredAudioLanguages) && this.maxAudioChannelCount == that.maxAudioChannelCount && this.maxAudioBitrate == that.maxAudioBitrate && this.preferredAudioRoleFlags == that.preferredAudioRoleFlags && this.preferredTextLanguages.equals(that.preferredTextLanguages) && this.preferredAudioMimeTypes.equals(that.preferredAudioMimeTypes) && this.preferredTextRoleFlags == that.preferredTextRoleFlags && this.selectUndeterminedTextLanguage == that.selectUndeterminedTextLanguage && this.forceLowestBitrate == that.forceLowestBitrate && this.forceHighestSupportedBitrate == that.forceHighestSupportedBitrate && this.selectionOverrides.equals(that.selectionOverrides) && this.disabledTrackTypes.equals(that.disabledTrackTypes)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier hash over the same fields, in the same order as equals, with
      // booleans counting as 1 or 0 and int overflow wrapping silently. For example, with
      // maxVideoWidth 0 and maxVideoHeight 5, the first steps give (0 + 31) * 31 + 5 = 966.
      int result = (((((((((((this.maxVideoWidth + 31) * 31 + this.maxVideoHeight) * 31 + this.maxVideoFrameRate) * 31 + this.maxVideoBitrate) * 31 + this.minVideoWidth) * 31 + this.minVideoHeight) * 31 + this.minVideoFrameRate) * 31 + this.minVideoBitrate) * 31 + (this.viewportOrientationMayChange ? 1 : 0)) * 31 + this.viewportWidth) * 31 + this.viewportHeight) * 31;
      // Each list hash is added to the running result before the next multiply, the same pattern
      // used for the int fields.
      result = (this.preferredVideoMimeTypes.hashCode() + result) * 31;
      result = ((((this.preferredAudioLanguages.hashCode() + result) * 31 + this.maxAudioChannelCount) * 31 + this.maxAudioBitrate) * 31 + this.preferredAudioRoleFlags) * 31;
      result = (this.preferredTextLanguages.hashCode() + result) * 31;
      result = (((((this.preferredAudioMimeTypes.hashCode() + result) * 31 + this.preferredTextRoleFlags) * 31 + (this.selectUndeterminedTextLanguage ? 1 : 0)) * 31 + (this.forceLowestBitrate ? 1 : 0)) * 31 + (this.forceHighestSupportedBitrate ? 1 : 0)) * 31;
      // Uses the hash of selectionOverrides.overrides rather than of selectionOverrides itself.
      result = (this.selectionOverrides.overrides.hashCode() + result) * 31;
      // The disabled set is added last, with no trailing multiply.
      return this.disabledTrackTypes.hashCode() + result;
   }

   @Override
   public Bundle toBundle() {
      // Keys come from the static block, and since a Bundle is keyed, the order of the puts does
      // not change the result.
      Bundle bundle = new Bundle();
      bundle.putInt(FIELD_MAX_VIDEO_WIDTH, this.maxVideoWidth);
      bundle.putInt(FIELD_MAX_VIDEO_HEIGHT, this.maxVideoHeight);
      bundle.putInt(FIELD_MAX_VIDEO_FRAMERATE, this.maxVideoFrameRate);
      bundle.putInt(FIELD_MAX_VIDEO_BITRATE, this.maxVideoBitrate);
      bundle.putInt(FIELD_MIN_VIDEO_WIDTH, this.minVideoWidth);
      bundle.putInt(FIELD_MIN_VIDEO_HEIGHT, this.minVideoHeight);
      bundle.putInt(FIELD_MIN_VIDEO_FRAMERATE, this.minVideoFrameRate);
      bundle.putInt(FIELD_MIN_VIDEO_BITRATE, this.minVideoBitrate);
      bundle.putInt(FIELD_VIEWPORT_WIDTH, this.viewportWidth);
      bundle.putInt(FIELD_VIEWPORT_HEIGHT, this.viewportHeight);
      bundle.putBoolean(FIELD_VIEWPORT_ORIENTATION_MAY_CHANGE, this.viewportOrientationMayChange);
      // toArray(new String[0]) returns a String array sized to the list; an element that is not a
      // String raises ArrayStoreException.
      bundle.putStringArray(FIELD_PREFERRED_VIDEO_MIMETYPES, (String[])this.preferredVideoMimeTypes.toArray(new String[0]));
      bundle.putStringArray(FIELD_PREFERRED_AUDIO_LANGUAGES, (String[])this.preferredAudioLanguages.toArray(new String[0]));
      bundle.putInt(FIELD_MAX_AUDIO_CHANNEL_COUNT, this.maxAudioChannelCount);
      bundle.putInt(FIELD_MAX_AUDIO_BITRATE, this.maxAudioBitrate);
      bundle.putInt(FIELD_PREFERRED_AUDIO_ROLE_FLAGS, this.preferredAudioRoleFlags);
      bundle.putStringArray(FIELD_PREFERRED_TEXT_LANGUAGES, (String[])this.preferredTextLanguages.toArray(new String[0]));
      bundle.putStringArray(FIELD_PREFERRED_AUDIO_MIME_TYPES, (String[])this.preferredAudioMimeTypes.toArray(new String[0]));
      bundle.putInt(FIELD_PREFERRED_TEXT_ROLE_FLAGS, this.preferredTextRoleFlags);
      bundle.putBoolean(FIELD_SELECT_UNDETERMINED_TEXT_LANGUAGE, this.selectUndeterminedTextLanguage);
      bundle.putBoolean(FIELD_FORCE_LOWEST_BITRATE, this.forceLowestBitrate);
      bundle.putBoolean(FIELD_FORCE_HIGHEST_SUPPORTED_BITRATE, this.forceHighestSupportedBitrate);
      // The selection overrides are nested as their own Bundle, built by their toBundle.
      bundle.putBundle(FIELD_SELECTION_OVERRIDES, this.selectionOverrides.toBundle());
      // The disabled set is stored as an int array produced by PermissionUtils.toIntArray.
      bundle.putIntArray(FIELD_DISABLED_TRACK_TYPE, PermissionUtils.toIntArray(this.disabledTrackTypes));
      return bundle;
   }
}
