/*
 * Wraps one object in `value` and, depending on `tag`, acts as one of many adapters: a protobuf
 * wire writer over a WireOutput, a loader for the Play services sign-in button, ContentInfo
 * accessors, action-menu and toolbar callbacks, bottom-app-bar inset handling, a composite of
 * timed loaders, camera option access, an audio-settings resolver and a crash-report JSON builder.
 * Constructors set the tag and build or store the value. The static initializer creates a shared
 * executor pool, a fallback message factory and the tag 5 emptyWrapper. getSignInButton uses
 * emptyWrapper, whose value getRemoteCreator fills on first use and returns on later calls.
 */
package unnamed;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Range;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kinds of TaggedWrapper the start set does not build (TaggedWrapper keeps kind 10, the portal
 * users reply of MdmPortalManager), unchanged; staged out with the library pieces they need.
 *
 * One class serving many roles: `tag` picks the role and fixes the runtime type of `value`. Each
 * method casts `value` to the type its role expects, so calling a method meant for another tag
 * throws ClassCastException.
 */
public class TaggedWrapperRest implements VideoThumbnailQuery, MenuModeCallback, Transformer, AssetFetcherFactory, ContentInfoSource, ValueProvider3, WindowInsetsListener, CameraOptions, TypefaceCallback, DataReader, ReadableOptions, TimedLoader, FragmentResultHandler {
    public static volatile TaggedWrapperRest instance = null;
    public static final Object lock = new Object();
    public static final ExecutorPool executorPool;
    public static final BasicMessageFactory fallbackFactory;
    /**
     * Projection for queryVideoThumbnail: only the _data column is read.
     */
    public static final String[] dataColumns;
    /**
     * Tag 5 with value null until getRemoteCreator fills it; every getSignInButton call shares
     * this instance and so reuses the creator loaded first.
     */
    public static final TaggedWrapperRest emptyWrapper;
    /**
     * After construction, only getRemoteCreator reassigns value; tag never changes.
     */
    public final int tag;
    public Object value;

    /**
     * Leaves value null, which is the state getRemoteCreator needs before its first load.
     */
    public TaggedWrapperRest(int i, boolean z) {
        this.tag = i;
    }

    static {
        ExecutorPool pool = new ExecutorPool(1);
        executorPool = pool;
        BasicMessageFactory factory = new BasicMessageFactory(1);
        fallbackFactory = factory;
        dataColumns = new String[]{"_data"};
        emptyWrapper = new TaggedWrapperRest(5, false);
    }

    /**
     * Asks the shared wrapper for the remote creator, requests a button built from a ScopedParcel
     * of size and color, and unwraps the returned object into a View. Any failure, including a
     * CreatorException from loading, is rethrown with the size and color in the message.
     */
    public static View getSignInButton(Context context, int size, int color) throws CreatorException {
        TaggedWrapperRest taggedWrapper = emptyWrapper;
        try {
            ScopedParcel buttonConfig = new ScopedParcel(1, size, color, null);
            ButtonWrapper buttonWrapper = new ButtonWrapper(context);
            return (View) ButtonWrapper.unwrap(((SignInButtonCreatorProxy) taggedWrapper.getRemoteCreator(context)).newButton(buttonWrapper, buttonConfig));
        } catch (Exception e) {
            throw new CreatorException(CommonUtils2.formatIntPair("Could not get button with size ", size, color, " and color "), e);
        }
    }

    /**
     * Chooses value by tag: HashMap for 2, a composite message factory for 3, AtomicInteger 0 for
     * 13, CopyOnWriteArrayList for 15, a LockHolder on a fresh Object for 20, and a HashSet for
     * any other tag, which getUnmodifiableSet expects.
     */
    public TaggedWrapperRest(int i) {
        this.tag = i;
        switch (i) {
            case 2:
                this.value = new HashMap();
                return;
            case 3:
                MessageFactory messageFactory;
                try {
                    // Any failure in the reflective lookup, including a missing class, lands in
                    // the catch and falls back to the static BasicMessageFactory(1).
                    messageFactory = (MessageFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception unused) {
                    messageFactory = fallbackFactory;
                }
                // The composite holds the shared BasicMessageFactory first and the reflected or
                // fallback factory second.
                MessageFactory[] messageFactoryArr = {BasicMessageFactory.SHARED, messageFactory};
                CompositeMessageFactory compositeMessageFactory = new CompositeMessageFactory();
                compositeMessageFactory.factories = messageFactoryArr;
                Charset charset = ProtoChecks.CHARSET;
                this.value = compositeMessageFactory;
                return;
            case 13:
                this.value = new AtomicInteger(0);
                return;
            case 15:
                this.value = new CopyOnWriteArrayList();
                return;
            case 20:
                Object obj = new Object();
                this.value = new LockHolder(obj);
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    public TaggedWrapperRest(Object obj, int i) {
        this.value = obj;
        this.tag = i;
    }

    public TaggedWrapperRest(BoundTarget boundTarget) {
        this.tag = 17;
        CommonUtils3.checkNotNull(boundTarget);
        this.value = boundTarget;
    }

    /**
     * Starts a JSON object with event "mobile.crash" and a "created" time with millisecond
     * precision and a numeric zone offset. Only the calendar's instant is passed, so the text uses
     * the device's default time zone, not the calendar's.
     */
    public TaggedWrapperRest(GregorianCalendar gregorianCalendar) {
        this.tag = 29;
        this.value = new JSONObject();
        putJsonString("event", "mobile.crash");
        putJsonString("created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Long.valueOf(gregorianCalendar.getTimeInMillis())));
    }

    /**
     * Tag 8 keeps only the quirk's field a, or null when the registry returns no such quirk.
     */
    public TaggedWrapperRest(QuirkRegistry quirkRegistry) {
        this.tag = 8;
        AeFpsRangeLegacyQuirk quirk = (AeFpsRangeLegacyQuirk) quirkRegistry.get(AeFpsRangeLegacyQuirk.class);
        if (quirk == null) {
            this.value = null;
        } else {
            this.value = quirk.a;
        }
    }

    /**
     * Links both ways: value points to the output and output.wrapper back to this wrapper.
     * writeGroup and writeGroupField hand that wrapper to the schema, so nested messages are
     * written through the same instance.
     */
    public TaggedWrapperRest(WireOutput output) {
        this.tag = 24;
        ProtoChecks.checkNotNull(output, "output");
        this.value = output;
        output.wrapper = this;
    }

    /**
     * Tag 1 rejects a null keyset name, then opens an editor on the named private preference file,
     * or on the default preferences when no file name is given. It stores the key manager as
     * value, and getSession later reads its key bundle.
     */
    public TaggedWrapperRest(KeysetOptions keysetOptions) {
        this.tag = 1;
        Context context = (Context) keysetOptions.context;
        String keysetName = (String) keysetOptions.keysetName;
        String prefFileName = (String) keysetOptions.prefFileName;
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        Context applicationContext = context.getApplicationContext();
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        this.value = (DelegatingCallbacks) keysetOptions.keyManager;
    }

    public TaggedWrapperRest(ContentInfo contentInfo) {
        this.tag = 28;
        // getClass() throws NullPointerException for null, so a null ContentInfo fails here rather
        // than on first use.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    /**
     * Writes an embedded message as length-delimited data (wire type 2): the tag, then
     * serializedSize for this schema, then the body through the schema. The size written must
     * match what writeTo then emits.
     */
    public void writeGroup(int fieldNumber, Object obj, ProtoSchema schema) {
        WireOutput output = (WireOutput) this.value;
        ProtoMessage message = (ProtoMessage) obj;
        output.writeTag(fieldNumber, 2);
        MessageBase messageBase = (MessageBase) message;
        output.writeVarint32(messageBase.serializedSize(schema));
        schema.writeTo(message, output.wrapper);
    }

    public void writeInt32Field(int fieldNumber, int value) {
        ((WireOutput) this.value).writeFixed32(fieldNumber, value);
    }

    public void writeInt64Field(int fieldNumber, long value) {
        ((WireOutput) this.value).writeFixed64(fieldNumber, value);
    }

    @Override
    public Cursor queryVideoThumbnail(Uri uri) {
        // Looks for the thumbnail row whose video_id equals the last path segment of uri, e.g. a
        // uri ending in /42 matches "42", filtered by kind = 1. The cursor may be null, and
        // whoever receives it must close it.
        return ((ContentResolver) this.value).query(android.provider.MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataColumns, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    /**
     * Writes wire type 0 and then the mapped value as a varint. For example, -1 becomes 1, 1
     * becomes 2 and -2 becomes 3, so small magnitudes of either sign fit in one byte.
     */
    public void writeSInt32Field(int fieldNumber, int value) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 0);
        // ZigZag encoding keeps small negative numbers short
        output.writeVarint32((value >> 31) ^ (value << 1));
    }

    @Override
    public z3h onApplyWindowInsets(View view, z3h insets, TrackCount trackCount) {
        boolean firstInsetChanged;
        boolean secondInsetChanged;
        BottomAppBar bottomAppBar = (BottomAppBar) this.value;
        if (bottomAppBar.R1) {
            bottomAppBar.X1 = insets.a();
        }
        if (bottomAppBar.S1) {
            if (bottomAppBar.Z1 != insets.b()) {
                firstInsetChanged = true;
            } else {
                firstInsetChanged = false;
            }
            bottomAppBar.Z1 = insets.b();
        } else {
            firstInsetChanged = false;
        }
        if (bottomAppBar.T1) {
            if (bottomAppBar.Y1 != insets.c()) {
                secondInsetChanged = true;
            } else {
                secondInsetChanged = false;
            }
            bottomAppBar.Y1 = insets.c();
        } else {
            secondInsetChanged = false;
        }
        if (firstInsetChanged || secondInsetChanged) {
            Animator animator = bottomAppBar.I1;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = bottomAppBar.H1;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.I();
            bottomAppBar.H();
        }
        return insets;
    }

    /**
     * Same mapping over 64 bits, where the shift by 63 spreads the sign bit across the word; e.g.
     * -3 becomes 5 and 3 becomes 6.
     */
    public void writeSInt64Field(int fieldNumber, long value) {
        // ZigZag encoding keeps small negative numbers short
        ((WireOutput) this.value).writeVarint64(fieldNumber, (value >> 63) ^ (value << 1));
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 0);
        output.writeVarint32(value);
    }

    @Override
    public void setMenuCallback(MenuModel menuModel) {
        // Forwards to the menu view's callback g when it is set; otherwise the call does nothing.
        ActionMenuView actionMenuView = (ActionMenuView) this.value;
        MenuModeCallback callback = actionMenuView.g;
        if (callback != null) {
            callback.setMenuCallback(menuModel);
        }
    }

    public void writeUInt64Field(int fieldNumber, long value) {
        ((WireOutput) this.value).writeVarint64(fieldNumber, value);
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.value).l;
        if (listener != null) {
            CallbackAdapter callbackAdapter = (CallbackAdapter) listener;
            Toolbar toolbar = (Toolbar) callbackAdapter.target;
            boolean handled = false;
            Iterator it = toolbar.G.b.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((MenuItemHandler) it.next()).handleMenuItem(menuItem)) {
                    return true;
                }
            }
            ToolbarItemListener itemListener = toolbar.I;
            if (itemListener != null) {
                handled = itemListener.onMenuItemClick(menuItem);
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PriorityLevel getPriority(NamedItem namedItem) {
        return Helpers.priorityOf(this, namedItem);
    }

    @Override
    public Object collectValues(NamedItem namedItem) {
        return Helpers.retrieveValue(this, namedItem);
    }

    @Override
    public Object emitValue(NamedItem namedItem, PriorityLevel priorityLevel) {
        return Helpers.useDefaults(this, namedItem, priorityLevel);
    }

    /**
     * Long.MIN_VALUE means a loader has nothing left. Each round advances every loader at the
     * overall earliest timestamp, even one past j, plus any loader whose timestamp is at or before
     * j. Rounds repeat until one advances nothing. For example, loaders at 8 and 9 with j = 6: the
     * 8 is advanced because it is earliest, and the 9 is not.
     */
    @Override
    public boolean advanceTo(long j) {
        boolean z = false;
        while (true) {
            long earliestTimestamp = getEarliestTimestamp();
            if (earliestTimestamp == Long.MIN_VALUE) {
                break;
            }
            boolean advanced = false;
            for (TimedLoader loader : (TimedLoader[]) this.value) {
                long timestamp = loader.getEarliestTimestamp();
                if (timestamp == earliestTimestamp || (timestamp != Long.MIN_VALUE && timestamp <= j)) {
                    advanced |= loader.advanceTo(j);
                }
            }
            z |= advanced;
            if (!advanced) {
                break;
            }
        }
        return z;
    }

    @Override
    public void onTypefaceChanged(Typeface typeface) {
        CollapsingTextRenderer renderer = (CollapsingTextRenderer) this.value;
        // The renderer is recalculated only when applyTypeface reports that the typeface changed.
        if (renderer.applyTypeface(typeface)) {
            renderer.recalculate(false);
        }
    }

    @Override
    public long getEarliestTimestamp() {
        long earliestTimestamp;
        long j = Long.MAX_VALUE;
        for (TimedLoader loader : (TimedLoader[]) this.value) {
            long timestamp = loader.getEarliestTimestamp();
            if (timestamp != Long.MIN_VALUE) {
                j = Math.min(j, timestamp);
            }
        }
        if (j == Long.MAX_VALUE) {
            earliestTimestamp = Long.MIN_VALUE;
        } else {
            earliestTimestamp = j;
        }
        return earliestTimestamp;
    }

    @Override
    public Object readDataFlow(ContinuationHandle continuation) {
        return FlowCollectors.collect(new FlowWrapper(((si0) this.value).f, 1), continuation);
    }

    @Override
    public ResourceFetcher openAsset(AssetManager assetManager, String str) {
        switch (this.tag) {
            case 1:
            default:
                return new AssetPathFetcher(assetManager, str, 0);
        }
    }

    @Override
    public boolean hasPendingWork() {
        // True as soon as any loader has pending work; an empty array gives false.
        for (TimedLoader loader : (TimedLoader[]) this.value) {
            if (loader.hasPendingWork()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispatchOptions(SwitchingCallback switchingCallback) {
        // Tag 20 applies options through Helpers; other tags delegate to the OptionStore that
        // getConfig returns.
        switch (this.tag) {
            case 20:
                Helpers.applyOption(this, switchingCallback);
                return;
            default:
                getConfig().dispatchOptions(switchingCallback);
                return;
        }
    }

    @Override
    public Object get() {
        String str;
        int channelCount;
        int sampleRate;
        // Builds audio settings from the request, with source and format resolved by
        // ComposeNodeHelper.
        AudioRequest request = (AudioRequest) this.value;
        int source = ComposeNodeHelper.resolveSource(request);
        int format = ComposeNodeHelper.resolveFormat(request);
        int requestedChannelCount = request.channelCount;
        // A channel count of -1 means none was supplied, so it falls back to 1.
        if (requestedChannelCount == -1) {
            str = "DefAudioResolver";
            channelCount = 1;
            nf1.v(str, "Using fallback AUDIO channel count: 1");
        } else {
            str = "DefAudioResolver";
            nf1.v(str, "Using supplied AUDIO channel count: " + requestedChannelCount);
            channelCount = requestedChannelCount;
        }
        Range range = request.sampleRateRange;
        // An unspecified range falls back to 44100 Hz. Any other range is resolved from its upper
        // bound, together with the channel count and format.
        if (AudioRequest.UNSPECIFIED_RANGE.equals(range)) {
            sampleRate = 44100;
            nf1.v(str, "Using fallback AUDIO sample rate: 44100Hz");
        } else {
            sampleRate = ComposeNodeHelper.resolveSampleRate(range, channelCount, format, (Integer) range.getUpper());
            nf1.v(str, "Using AUDIO sample rate resolved from AudioSpec: " + sampleRate + "Hz");
        }
        List defaults = AudioDefaults.VALUES;
        FragmentLocationBinding settings = new FragmentLocationBinding();
        // All four slots start at -1 and are then overwritten: first holds source, second sample
        // rate, third channel count and fourth format when build() runs.
        Integer valueOf = -1;
        settings.first = valueOf;
        settings.second = valueOf;
        settings.third = valueOf;
        settings.fourth = valueOf;
        settings.fourth = Integer.valueOf(format);
        settings.third = Integer.valueOf(channelCount);
        settings.second = Integer.valueOf(sampleRate);
        settings.first = Integer.valueOf(source);
        return settings.build();
    }

    @Override
    public OptionStore getConfig() {
        // Tag 20 reports the shared StoredOptions.EMPTY; any other tag returns value as its
        // OptionStore.
        switch (this.tag) {
            case 20:
                return StoredOptions.EMPTY;
            default:
                return (OptionStore) this.value;
        }
    }

    @Override
    public void showOperatorSheet(Bundle bundle, String str) {
        FragmentManager childFragmentManager = ((ChatTranscriptFragment) this.value).getChildFragmentManager();
        // The dialog tagged "operator_sheet" is dismissed only while the child manager's S() is
        // false and the fragment found is a DialogFragment.
        if (!childFragmentManager.S()) {
            Fragment fragment = childFragmentManager.findFragmentByTag("operator_sheet");
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * Synchronized on this wrapper, so concurrent callers read the key bundle one at a time.
     */
    public synchronized KeyBundle getSession() {
        return ((DelegatingCallbacks) this.value).getKeyBundle();
    }

    public Set getUnmodifiableSet() {
        Set unmodifiableSet;
        // Locks the set while wrapping it. The result is a read-only view, so later changes to the
        // set show through it, and writes through it throw.
        synchronized (((HashSet) this.value)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.value);
        }
        return unmodifiableSet;
    }

    /**
     * A null binder gives null. A binder from the same process returns its local interface
     * directly; otherwise a proxy is built over the binder with the creator descriptor.
     */
    public SignInButtonCreatorProxy asCreator(IBinder iBinder) {
        SignInButtonCreatorProxy creator;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        if (queryLocalInterface instanceof SignInButtonCreatorProxy) {
            creator = (SignInButtonCreatorProxy) queryLocalInterface;
        } else {
            creator = new SignInButtonCreatorProxy(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0);
        }
        return creator;
    }

    @Override
    public Object sendValue(NamedItem namedItem, Object obj) {
        return Helpers.putOption(this, namedItem, obj);
    }

    /**
     * Loads only while value is null. It opens the Play services package context with its code
     * included and security checks ignored (flags 3), instantiates the creator class from that
     * class loader, and stores the wrapped binder so later calls return it. A missing package or
     * any loading error becomes a CreatorException.
     */
    public Object getRemoteCreator(Context context) throws CreatorException {
        if ((SignInButtonCreatorProxy) this.value == null) {
            CommonUtils3.checkNotNull(context);
            int versionCode = PlayServicesInfo.versionCode;
            Context context2 = null;
            try {
                context2 = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (context2 != null) {
                ClassLoader classLoader = context2.getClassLoader();
                try {
                    this.value = asCreator((IBinder) classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance());
                } catch (ClassNotFoundException e) {
                    throw new CreatorException("Could not load creator class.", e);
                } catch (InstantiationException e2) {
                    throw new CreatorException("Could not instantiate creator.", e2);
                } catch (IllegalAccessException e3) {
                    throw new CreatorException("Could not access creator.", e3);
                }
            } else {
                throw new CreatorException("Could not get remote context.");
            }
        }
        return (SignInButtonCreatorProxy) this.value;
    }

    @Override
    public long getMinTimestamp() {
        // Same rule as getEarliestTimestamp, applied to each loader's getMinTimestamp.
        long j = Long.MAX_VALUE;
        for (TimedLoader loader : (TimedLoader[]) this.value) {
            long timestamp = loader.getMinTimestamp();
            if (timestamp != Long.MIN_VALUE) {
                j = Math.min(j, timestamp);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    public void verifyConfigCast() {
        // Casting getConfig() to StoredOptions throws when the store is another type. When the
        // store holds a non-null result for EXTRA_OPTION, a ClassCastException is thrown
        // explicitly.
        if (((StoredOptions) getConfig()).sendValue(CameraOptions.EXTRA_OPTION, null) != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public void advanceAll(long j) {
        // Passes j to every loader without the timestamp checks that advanceTo applies.
        for (TimedLoader loader : (TimedLoader[]) this.value) {
            loader.advanceAll(j);
        }
    }

    /**
     * Sets the view to GONE only when it has a parent; a(0) on value runs in both cases.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((f01) this.value).a(0);
    }

    @Override
    public Set getSupportedSet() {
        switch (this.tag) {
            case 20:
                return Helpers.getAllKeys(this);
            default:
                return Helpers.getAllKeys(this);
        }
    }

    /**
     * Synchronized so concurrent puts on the shared JSONObject do not interleave. A null value is
     * stored as the string "null". A JSONException is logged rather than thrown, so one bad field
     * does not stop the report.
     */
    public synchronized void putJsonString(String str, String str2) {
        if (str2 == null) {
            try {
                ((JSONObject) this.value).put(str, "null");
            } catch (JSONException unused) {
                Log.e("MapboxCrashReport", "Failed json encode null value");
            }
        } else {
            try {
                ((JSONObject) this.value).put(str, str2);
            } catch (JSONException unused2) {
                Log.e("MapboxCrashReport", "Failed json encode value: " + str2);
            }
        }
    }

    @Override
    public Set getKeys(NamedItem namedItem) {
        return Helpers.prioritiesOf(this, namedItem);
    }

    /**
     * Wire type 0 followed by a single raw byte, 0 or 1, which is the one-byte varint form of
     * false or true.
     */
    public void writeBoolField(int fieldNumber, boolean z) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 0);
        output.writeRawByte((byte) (z ? 1 : 0));
    }

    /**
     * Length-delimited (wire type 2): the byte count first, then the bytes written by the value
     * itself.
     */
    public void writeBytes(int fieldNumber, uj1 bytes) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 2);
        output.writeVarint32(bytes.size());
        bytes.writeTo(output);
    }

    public void writeDouble(int fieldNumber, double d) {
        WireOutput output = (WireOutput) this.value;
        output.getClass();
        // The raw bits keep any NaN payload unchanged and are written as a fixed 64-bit field.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(d));
    }

    @Override
    public Loader transform(FragmentLocationBinding fragmentLocationBinding) {
        // Wraps the stored AssetManager in an AssetLoader and passes this wrapper along with it.
        return new AssetLoader(0, (AssetManager) this.value, this);
    }

    public void writeEnum(int fieldNumber, int value) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 0);
        // Wire type 0, followed by the value written through writeSignedVarint32.
        output.writeSignedVarint32(value);
    }

    @Override
    public String toString() {
        // Only tag 28 prints the wrapped ContentInfo; other tags use Object.toString.
        switch (this.tag) {
            case 28:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((WireOutput) this.value).writeFixed32(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) {
        ((WireOutput) this.value).writeFixed64(fieldNumber, value);
    }

    @Override
    public boolean containsKey(NamedItem namedItem) {
        return Helpers.hasOption(this, namedItem);
    }

    /**
     * The value comes first and the field number second, the reverse of the other writers; the
     * float's raw bits go out as a fixed 32-bit field.
     */
    public void writeFloat(float f, int fieldNumber) {
        WireOutput output = (WireOutput) this.value;
        output.getClass();
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(f));
    }

    /**
     * Group encoding: a start-group tag (wire type 3), the body through the schema, then an
     * end-group tag (wire type 4) with the same field number. No length is written, so a reader
     * finds the end by the closing tag.
     */
    public void writeGroupField(int fieldNumber, Object obj, ProtoSchema schema) {
        WireOutput output = (WireOutput) this.value;
        ProtoMessage message = (ProtoMessage) obj;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Wire type 0, followed by the value written through writeSignedVarint32, the same calls
     * writeEnum makes.
     */
    public void writeUInt32Value(int fieldNumber, int value) {
        WireOutput output = (WireOutput) this.value;
        output.writeTag(fieldNumber, 0);
        output.writeSignedVarint32(value);
    }

    /**
     * Passes the field number and value to writeVarint64, the same call writeUInt64Field makes.
     */
    public void writeInt64Value(int fieldNumber, long value) {
        ((WireOutput) this.value).writeVarint64(fieldNumber, value);
    }
}
