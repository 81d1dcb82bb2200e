/*
 * Exposes a stream-sharing use-case configuration backed by an OptionBundle, and implements
 * use-case, image-capture and input-format accessor interfaces. config is the only instance state,
 * and getConfig returns it. Each accessor passes this to a static helper or reads an option
 * through Q, m or w, which call Helpers with this. Some accessors read an option through Q, while
 * others use m with null as the second argument.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StreamSharingConfigImpl implements UseCaseSettings, ImageCaptureConfig, InputFormatSettings
{
    public static final NamedItem CAPTURE_TYPES_OPTION;
    public final OptionBundle config;
    
    static {
        // Option key for a List value under camerax.core.streamSharing.captureTypes, with null as
        // the third constructor argument.
        CAPTURE_TYPES_OPTION = new NamedItem("camerax.core.streamSharing.captureTypes", List.class, null);
    }
    
    public StreamSharingConfigImpl(final OptionBundle config) {
        this.config = config;
    }
    
    @Override
    public final OptionLevel A(final NamedItem namedItem) {
        return Helpers.getOptionValue(this, namedItem);
    }
    
    @Override
    public final int B() {
        final int outputDefault = OutputConfigDefaults.a;
        // Reads E0 through Q and unboxes it to int, so a null value throws NullPointerException.
        return (Integer)this.Q(ImageCaptureConfig.E0);
    }
    
    @Override
    public final int C() {
        return StringFormatter.e(this);
    }
    
    @Override
    public final Size H() {
        final int outputDefault = OutputConfigDefaults.a;
        // Reads K0 through m with null; a null result passes through the Size cast unchanged.
        return (Size)this.m(ImageCaptureConfig.K0, null);
    }
    
    @Override
    public final boolean I() {
        return StringFormatter.m(this);
    }
    
    @Override
    public final int J(final int valueIfMissing) {
        return OutputConfigDefaults.d(this, valueIfMissing);
    }
    
    @Override
    public final DynamicRange M() {
        return CommonUtils2.findLayoutSpec(this);
    }
    
    @Override
    public final int O() {
        return OutputConfigDefaults.c(this);
    }
    
    @Override
    public final boolean P() {
        // Reports whether D0 is present through w, not what it holds.
        return this.w(InputFormatKeys.D0);
    }
    
    @Override
    public final Object Q(final NamedItem namedItem) {
        return Helpers.getOption(this, namedItem);
    }
    
    @Override
    public final SessionOption R() {
        // R and W read the same d1 option, R through Q and W through m with null.
        return (SessionOption)this.Q(UseCaseSettings.d1);
    }
    
    @Override
    public final int S() {
        return StringFormatter.f(this);
    }
    
    @Override
    public final CaptureOption T() {
        return (CaptureOption)this.m(UseCaseSettings.f1, null);
    }
    
    @Override
    public final ArrayList U() {
        return OutputConfigDefaults.b(this);
    }
    
    @Override
    public final Object V(final NamedItem namedItem, final OptionLevel level) {
        return Helpers.getOptionOrDefault(this, namedItem, level);
    }
    
    @Override
    public final SessionOption W() {
        return (SessionOption)this.m(UseCaseSettings.d1, null);
    }
    
    @Override
    public final CaptureKind Z() {
        return StringFormatter.d(this);
    }
    
    @Override
    public final List a() {
        final int outputDefault = OutputConfigDefaults.a;
        return (List)this.m(ImageCaptureConfig.L0, null);
    }
    
    @Override
    public final ResolutionChooser b() {
        final int outputDefault = OutputConfigDefaults.a;
        // b and s read the same M0 option, b through Q and s through m with null.
        return (ResolutionChooser)this.Q(ImageCaptureConfig.M0);
    }
    
    @Override
    public final ProcessingOption b0() {
        return (ProcessingOption)this.m(UseCaseSettings.e1, null);
    }
    
    @Override
    public final String c0() {
        return StringFormatter.h(this);
    }
    
    @Override
    public final void f0(final SwitchingCallback switchingCallback) {
        Helpers.applyOption(this, switchingCallback);
    }
    
    @Override
    public final OptionConfig getConfig() {
        return this.config;
    }
    
    @Override
    public final int getInputFormat() {
        // Unboxes the C0 value, so a null value throws NullPointerException rather than yielding a
        // default.
        return (int)this.Q(InputFormatKeys.C0);
    }
    
    @Override
    public final int i0() {
        return OutputConfigDefaults.a(this);
    }
    
    @Override
    public final Range k() {
        return StringFormatter.g(this, null);
    }
    
    @Override
    public final Object m(final NamedItem namedItem, final Object o) {
        return Helpers.putOption(this, namedItem, o);
    }
    
    @Override
    public final Set p() {
        return Helpers.getAllKeys(this);
    }
    
    @Override
    public final Set q(final NamedItem namedItem) {
        return Helpers.getOptionKeys(this, namedItem);
    }
    
    @Override
    public final boolean r() {
        return StringFormatter.k(this);
    }
    
    @Override
    public final ResolutionChooser s() {
        final int outputDefault = OutputConfigDefaults.a;
        return (ResolutionChooser)this.m(ImageCaptureConfig.M0, null);
    }
    
    @Override
    public final String u(final String valueIfMissing) {
        return StringFormatter.i(this, valueIfMissing);
    }
    
    @Override
    public final Size v() {
        final int outputDefault = OutputConfigDefaults.a;
        return (Size)this.m(ImageCaptureConfig.J0, null);
    }
    
    @Override
    public final boolean w(final NamedItem namedItem) {
        return Helpers.containsOption(this, namedItem);
    }
    
    @Override
    public final Size x() {
        final int outputDefault = OutputConfigDefaults.a;
        return (Size)this.m(ImageCaptureConfig.I0, null);
    }
    
    @Override
    public final int y() {
        return StringFormatter.j(this);
    }
    
    @Override
    public final boolean z() {
        final int outputDefault = OutputConfigDefaults.a;
        // Tests for the same E0 option that B reads and unboxes.
        return this.w(ImageCaptureConfig.E0);
    }
}
