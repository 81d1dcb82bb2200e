/*
 * Scores one track of a group against the selection parameters, so that candidates can be ranked
 * and grouped. The constructor reads the inherited format once to find the first matching
 * preferred language, system locale and label, along with the role-flag overlap, the limit checks
 * and the decoder bits. It then folds these into a support level of 0, 1 or 2. isCompatibleWith
 * decides whether two candidates may be chosen together, and compareWith, which compareTo
 * delegates to, ranks them field by field.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class TrackCandidate extends RendererCandidateBase implements Comparable {

    public final String normalizedLanguage;
    public final TrackParameters requestConfig;
    public final boolean languageMatch;
    public final boolean hasNoRole;
    public final boolean isDefaultFlag;
    public final int preferredTextIndex;
    public final int bitrate;
    public final int textScore;
    public final int roleMatchScore;
    public final int sampleRate;
    public final int channelCount;
    public final boolean isSupported;
    public final int localeIndex;
    public final int localeScore;
    public final int labelIndex;
    public final boolean requireRoleMatch;
    public final boolean isPrimaryDecoder;
    public final boolean isSecondaryDecoder;
    public final int supportLevel;

    public TrackCandidate(int rendererIndex, ParcelableSegment trackGroup, int trackIndex, TrackParameters parameters, int trackFormatSupport, boolean enableAdaptiveTracks, FormatFilter formatFilter, int unionRoleFlags) {
        super(rendererIndex, trackGroup, trackIndex);

        requestConfig = parameters;
        boolean preferHighMask = parameters.preferHighMask;
        ArrayUtil preferredLanguages = parameters.preferredLanguages;
        ArrayUtil preferredAudioLangs = parameters.preferredAudioLanguages;

        // The mask is 24 when preferHighMask is set and 16 otherwise. It is tested against the
        // group's union of role flags here and against trackFormatSupport for the support level.
        int mask = (preferHighMask) ? 24 : 16;
        requireRoleMatch = parameters.allowMixedMimeTypes && (unionRoleFlags & mask) != 0;

        normalizedLanguage = TrackSelectionUtils.normalizeLanguage(format.language);

        languageMatch = TrackSelectionUtils.checkSupport(trackFormatSupport, false);

        // Finds the first preferred audio language with a positive match score. With no match, the
        // index is Integer.MAX_VALUE and the score is 0, which sorts last because indices are
        // compared in reverse order. For example, if only the second entry scores 2,
        // preferredTextIndex is 1 and textScore is 2.
        int i = 0;
        int matchScore;
        while (true) {
            if (i < preferredAudioLangs.size()) {
                matchScore = TrackSelectionUtils.getLanguageMatchScore(format, (String) preferredAudioLangs.get(i), false);
                if (matchScore > 0) {
                    break;
                }
                i++;
            } else {
                i = Integer.MAX_VALUE;
                matchScore = 0;
                break;
            }
        }
        preferredTextIndex = i;
        textScore = matchScore;

        int currentRoleFlags = format.roleFlags;
        int targetRoleFlags = requestConfig.preferredRoleFlags;
        // An exact, non-zero role match scores Integer.MAX_VALUE, so it beats any partial overlap;
        // otherwise the score is the number of shared bits. For example, 0b0110 against 0b0011
        // shares one bit and scores 1.
        if (currentRoleFlags != 0 && currentRoleFlags == targetRoleFlags) {
            roleMatchScore = Integer.MAX_VALUE;
        } else {
            roleMatchScore = Integer.bitCount(currentRoleFlags & targetRoleFlags);
        }

        hasNoRole = (currentRoleFlags == 0 || (currentRoleFlags & 1) != 0);

        isDefaultFlag = (format.selectionFlags & 1) != 0;
        sampleRate = format.sampleRate;
        channelCount = format.channelCount;
        bitrate = format.bitrate;

        // A value of -1 means the value is unknown and passes its limit; the filter must also
        // accept the format.
        isSupported = (bitrate == -1 || bitrate <= requestConfig.maxBitrate)
                && (sampleRate == -1 || sampleRate <= requestConfig.maxSampleRate)
                && formatFilter.apply(format);

        // From API 24 all configured locales are used, in order. Earlier versions give only the
        // primary locale, as a language tag from API 21 and as Locale.toString() below that. Every
        // entry is normalised before matching.
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        String[] systemLocales;
        if (AndroidUtils.sdkInt >= 24) {
            String languageTags = systemConfig.getLocales().toLanguageTags();
            systemLocales = languageTags.split(",", -1);
        } else {
            Locale defaultLocale = systemConfig.locale;
            int tagBuilderThreshold = 21;
            String tag;
            if (AndroidUtils.sdkInt >= tagBuilderThreshold) {
                tag = defaultLocale.toLanguageTag();
            } else {
                tag = defaultLocale.toString();
            }
            systemLocales = new String[]{tag};
        }

        for (int l = 0; l < systemLocales.length; l++) {
            systemLocales[l] = AndroidUtils.toNormalizedLocale(systemLocales[l]);
        }

        int bestLocaleIndex = Integer.MAX_VALUE;
        int bestLocaleScore = 0;

        // The first locale with a positive score wins, so earlier system locales take priority; no
        // match leaves the index at Integer.MAX_VALUE and the score at 0.
        for (int k = 0; k < systemLocales.length; k++) {
            int score = TrackSelectionUtils.getLanguageMatchScore(format, systemLocales[k], false);
            if (score > 0) {
                bestLocaleIndex = k;
                bestLocaleScore = score;
                break;
            }
        }
        localeIndex = bestLocaleIndex;
        localeScore = bestLocaleScore;

        int matchingLabelIndex = Integer.MAX_VALUE;
        // Finds the index of the first preferredLanguages entry equal to the format's label; a
        // null label never matches.
        for (int n = 0; n < preferredLanguages.size(); n++) {
            String formatLabel = format.label;
            if (formatLabel != null && formatLabel.equals(preferredLanguages.get(n))) {
                matchingLabelIndex = n;
                break;
            }
        }
        labelIndex = matchingLabelIndex;

        // Primary needs bit 0x80 set with bit 0x100 clear; secondary only needs bit 0x40.
        isPrimaryDecoder = (trackFormatSupport & 0x180) == 0x80;
        isSecondaryDecoder = (trackFormatSupport & 0x40) == 0x40;

        TrackFormat localFormat = format;
        boolean isSupported = this.isSupported;

        TrackParameters parameters1 = requestConfig;
        boolean capped = parameters1.allowMultiChannel;
        TrackGroupInfo trackGroupInfo = parameters1.trackGroupInfo;

        // Level 0 is given when the track fails checkSupport with allowMultiChannel, is outside
        // the limits while allowUnsupported is off, or has group type 2 and fails
        // checkMixedSupport. Otherwise level 1 is given when any one of the conditions on the
        // level-1 line holds, and level 2 only when none does.
        int level = 0;
        boolean isPrimary = TrackSelectionUtils.checkSupport(trackFormatSupport, capped);
        if (!isPrimary || !isSupported && !parameters1.allowUnsupported) {
            level = 0;
        } else if (trackGroupInfo.type == 2 && !TrackSelectionUtils.checkMixedSupport(parameters1, trackFormatSupport, localFormat)) {
            level = 0;
        } else if (!TrackSelectionUtils.checkSupport(trackFormatSupport, false) || !isSupported || format.bitrate == -1 || parameters1.useOnlyDefault || parameters1.preferDescendingBitrate || (!parameters1.allowAnyDecoder && enableAdaptiveTracks) || trackGroupInfo.type == 2 || (mask & trackFormatSupport) == 0) {
            level = 1;
        } else {
            level = 2;
        }

        supportLevel = level;
    }

    @Override
    public final boolean isCompatibleWith(RendererCandidateBase base) {
        TrackCandidate other = (TrackCandidate) base;

        TrackFormat otherFormat = other.format;
        TrackParameters config = this.requestConfig;

        if (!config.ignoreSampleRate && (format.sampleRate == -1 || format.sampleRate != otherFormat.sampleRate)) {
            return false;
        }
        if (!requireRoleMatch && (format.label == null || !TextUtils.equals(format.label, otherFormat.label))) {
            return false;
        }
        if (!config.ignoreChannelCount && (format.channelCount == -1 || format.channelCount != otherFormat.channelCount)) {
            return false;
        }

        // Primary and secondary decoder flags must match unless ignored
        return config.ignoreDecoderType || this.isPrimaryDecoder == other.isPrimaryDecoder && this.isSecondaryDecoder == other.isSecondaryDecoder;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    public final int compareWith(TrackCandidate candidate) {
        // The direction for sample rate, channel count and the final bitrate comparison comes from
        // this candidate alone: FORWARD when it has both languageMatch and isSupported, and
        // reversed otherwise.
        boolean bothSupported = languageMatch && isSupported;
        OrderingBase order;
        if (bothSupported) {
            order = TrackSelectionUtils.FORWARD;
        } else {
            order = TrackSelectionUtils.FORWARD.reverse();
        }

        // Fields are compared in the order listed, and the first difference decides. Index fields
        // use reversed natural order, so a smaller index compares as greater and Integer.MAX_VALUE
        // as least. Bitrate is compared twice: first with reversed FORWARD when
        // preferDescendingBitrate is set and with NONE otherwise, and last with NONE unless both
        // normalised languages are equal.
        return CompareChain.START
                .compareBoolean(languageMatch, candidate.languageMatch)
                .compareWithOrder(OrderingBase.natural().reverse(), preferredTextIndex, candidate.preferredTextIndex)
                .compareInt(textScore, candidate.textScore)
                .compareInt(roleMatchScore, candidate.roleMatchScore)
                .compareBoolean(isDefaultFlag, candidate.isDefaultFlag)
                .compareBoolean(hasNoRole, candidate.hasNoRole)
                .compareWithOrder(OrderingBase.natural().reverse(), localeIndex, candidate.localeIndex)
                .compareInt(localeScore, candidate.localeScore)
                .compareBoolean(isSupported, candidate.isSupported)
                .compareWithOrder(OrderingBase.natural().reverse(), labelIndex, candidate.labelIndex)
                .compareWithOrder(
                        requestConfig.preferDescendingBitrate ? TrackSelectionUtils.FORWARD.reverse() : TrackSelectionUtils.NONE,
                        bitrate, candidate.bitrate)
                .compareBoolean(isPrimaryDecoder, candidate.isPrimaryDecoder)
                .compareBoolean(isSecondaryDecoder, candidate.isSecondaryDecoder)
                .compareWithOrder(order, sampleRate, candidate.sampleRate)
                .compareWithOrder(order, channelCount, candidate.channelCount)
                .compareWithOrder(
                        !AndroidUtils.areEqual(normalizedLanguage, candidate.normalizedLanguage)
                                ? TrackSelectionUtils.NONE : order,
                        bitrate, candidate.bitrate)
                .result();
    }

    @Override
    public final int compareTo(Object obj) {
        // An argument of any other type throws ClassCastException.
        return compareWith((TrackCandidate) obj);
    }
}
