package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.composeRoot;
import static com.zoho.salesiq.SignedInApp.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.MediaType;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.PickerType;
import com.zoho.media.picker.ui.activities.MediaActivity;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.stubs.PortalEndpoints;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.internal.tls.OkHostnameVerifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The operator's profile, from the app's start, signed in: the settings screen's operator row opens the profile
 * screen, which shows the operator, and its edit button opens the edit screen. The profile photo: the edit screen's
 * route opens it, its photo option opens the media picker (gallery, one image, no preview, a square crop), the picked
 * image comes back to the screen as the picker hands it back, and on save the upload thread's multipart POST reaches
 * the server stand-in (on its own TLS socket to the server's host, port 443: here the stand-in's socket listener), the
 * screen reads the operator's photo back from the server when the upload is complete, and the profile keeps the new photo. The language sheet opens from the edit screen's language field, and the language
 * chosen there is saved (the server gets it, the app's users table keeps it), as is the known-as name (the drawer
 * header shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoJobsTest {

    private SignedInApp app;
    private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private final Locale platformLocale = Locale.getDefault();
    private final Locale platformAppticsLocale = com.zoho.apptics.core.AppticsModule.Companion.getLocale();
    private Provider toListener;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
    }

    @After
    public void stop() throws Exception {
        if (app.portal.holdSave != null) app.portal.holdSave.countDown();
        if (toListener != null) Security.removeProvider(toListener.getName());
        HttpsURLConnection.setDefaultHostnameVerifier(platformVerifier);
        // The saved language is the process's locale and the analytics library's (BaseActivity.updateLocale): the next
        // test starts with this one's.
        Locale.setDefault(platformLocale);
        Field appticsLocale = com.zoho.apptics.core.AppticsModule.class.getDeclaredField("locale");
        appticsLocale.setAccessible(true);
        appticsLocale.set(null, platformAppticsLocale);
        app.close();
    }

    @Test
    public void theProfileScreenShowsTheOperatorAndItsEditButtonOpensTheEditScreen() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        // The operator's role lets them see their own profile (the general category's profile sub-category).
        app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("general/profile");
        MainActivity main = app.signIn().launch();
        app.quiet();
        MainActivity.selectDrawerItem(main, DrawerItem.Settings);
        idle();
        View settings = app.current().requireView();
        await(() -> node(settings, withText(SignedInApp.NAME)) != null, () -> "the settings screen shows no operator");

        click(node(settings, withText(SignedInApp.NAME)));
        assertEquals(R.id.operatorProfileFragment, main.navController.getCurrentDestination().getId());
        View profile = app.current().requireView();
        await(() -> node(profile, withText(SignedInApp.NAME)) != null, () -> "the profile screen shows no operator");

        // The edit button: the floating button, the screen's one node in the role of a button.
        click(node(profile, node -> "Button".equals(String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getRole())))));
        assertEquals(R.id.editOperatorProfileFragment, main.navController.getCurrentDestination().getId());
        assertEquals(userId, app.current().requireArguments().getLong("userid"));
    }

    @Test
    public void thePickedPhotoIsUploadedOnSave() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        // The operator's earlier photo: the server gives its image key with the operator, which the start keeps.
        byte[] earlier = jpeg(Color.RED);
        app.portal.photos.put(String.valueOf(userId), earlier);
        MainActivity main = app.signIn().launch();
        app.quiet();
        EditOperatorProfileFragment edit = openEditScreen(main, userId);

        // The camera button's sheet; its gallery row opens the picker.
        edit.requireView().findViewById(R.id.operator_camera_button).performClick();
        idle();
        EditOperatorProfileFragment.EditPhotoBottomSheet sheet =
                (EditOperatorProfileFragment.EditPhotoBottomSheet) edit.getChildFragmentManager().findFragmentByTag("edit");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.operator_edit_choosefromgallery).performClick();
        idle();
        Intent started = shadowOf(app.app).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        PickerOptions options = started.getParcelableExtra("picker_options");
        assertEquals(PickerType.Gallery, options.getPickerType());
        assertEquals(MediaType.Image, options.getMediaType());
        assertFalse(options.getAllowMultiple());
        assertFalse(options.getShowPreview());
        assertEquals(PickerOptions.MediaEditingOptions.CropType.Square.INSTANCE, options.getMediaEditingOptions().getImageCropType());

        // The picker's copy of the chosen image in its output directory, handed back through its result channel.
        File picked = new File(options.getOutputDirectory(), "IMG_0001.jpg");
        Files.write(picked.toPath(), jpeg(Color.BLUE));
        handBack(Collections.singletonList(new MediaPickerResult(picked.getAbsolutePath(), null, "image/jpeg", null, null)));
        await(() -> edit.getIsphotochange(), () -> "the edit screen got no photo");
        assertEquals(picked.getAbsolutePath(), edit.getImageFile().getAbsolutePath());

        // Save: the upload thread writes the photo on its own TLS socket to the server's host, port 443; on this
        // machine that socket goes to the server stand-in's listener.
        toListener = new ToListener(app.startSocketListener());
        Security.insertProviderAt(toListener, 1);
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        // The server answers the save (its PUT) after the upload, so the screen is still open when the upload thread
        // reports the upload complete (the save's answer closes it).
        app.portal.holdSave = new CountDownLatch(1);
        save(edit);
        await(() -> !Arrays.equals(earlier, app.portal.photos.get(String.valueOf(userId))), () -> "the server got no photo; it answered " + app.portal.calls);
        File uploaded = new File(app.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), userId + ".jpg");
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), app.portal.photos.get(String.valueOf(userId)));
        // The upload's end: the screen reads the operator's photo back from the server into the photo cache (the file
        // the profile screen reads by the operator's id).
        File shown = new File(app.app.getExternalCacheDir() != null ? app.app.getExternalCacheDir() : app.app.getCacheDir(), String.valueOf(userId));
        await(() -> Arrays.equals(app.portal.photos.get(String.valueOf(userId)), bytes(shown)),
                () -> "the photo was not read back from the server; it answered " + app.portal.calls);
        // The save's answer: the profile's photo is the picked one, and the screen closes.
        app.portal.holdSave.countDown();
        await(() -> Arrays.equals(bytes(picked), bytes(shown)), () -> "the profile keeps no photo; the server answered " + app.portal.calls);
        await(() -> main.navController.getCurrentDestination().getId() != R.id.editOperatorProfileFragment, () -> "the edit screen stays open");
    }

    @Test
    public void theLanguageChosenOnTheSheetAndTheKnownAsNameAreSaved() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        MainActivity main = app.signIn().launch();
        app.quiet();
        EditOperatorProfileFragment edit = openEditScreen(main, userId);

        edit.requireView().findViewById(R.id.language).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no language sheet", sheet);
        RecyclerView list = sheet.findViewById(R.id.bottomsheet_recyclerview);
        View deutsch = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.texts(list.getChildAt(i)).contains("Deutsch")) deutsch = list.getChildAt(i);
        }
        assertNotNull("the sheet lists no Deutsch: " + SignedInApp.texts(list), deutsch);
        deutsch.performClick();
        idle();
        assertEquals("Deutsch", edit.getLanguageedittext().getText().toString());
        edit.getKnownasedittext().setText("Op One");

        save(edit);
        PortalEndpoints.Operator operator = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID);
        await(() -> "de".equals(operator.profile.get("language")), () -> "the server got no language; it answered " + app.portal.calls);
        await(() -> "de".equals(storedLanguage(userId)), () -> "the app keeps the language " + storedLanguage(userId));
        // The drawer header shows the operator's name as the app reads it (AppUtils.getLoggedInDisplayName).
        await(() -> "Op One".equals(String.valueOf(main.getNameTextView().getText())), () -> "the drawer header shows " + main.getNameTextView().getText());
    }

    @Test
    public void anEditKeptAfterAnotherFieldIsRestoredStillAsksBeforeLeaving() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        MainActivity main = app.signIn().launch();
        app.quiet();
        EditOperatorProfileFragment edit = openEditScreen(main, userId);

        edit.getKnownasedittext().setText("Op One");
        String lastName = edit.getLastnameedittext().getText().toString();
        edit.getLastnameedittext().setText(lastName + "x");
        edit.getLastnameedittext().setText(lastName);
        idle();
        assertTrue("back leaves without asking while the known-as name is unsaved", edit.onBackPressed());
    }

    static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The file's bytes, null while it is not there. */
    static byte[] bytes(File file) {
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The edit screen's route with the argument the profile screen's edit button gives it (test above). */
    private EditOperatorProfileFragment openEditScreen(MainActivity main, long userId) {
        Bundle args = new Bundle();
        args.putLong("userid", userId);
        main.navController.navigate(R.id.editOperatorProfileFragment, args);
        idle();
        assertEquals(R.id.editOperatorProfileFragment, main.navController.getCurrentDestination().getId());
        return (EditOperatorProfileFragment) app.current();
    }

    /** The save item of the edit screen's menu. */
    private static void save(EditOperatorProfileFragment edit) {
        edit.getActionmenu().findItem(R.id.action_operator_profile_save).getActionView().findViewById(R.id.savetext).performClick();
        idle();
    }

    /** The operator's language in the app's users table. */
    private static String storedLanguage(long userId) {
        try (Cursor cursor = SalesIQApplication.getAppContentResolver().query(SalesIQContract.UsersImpl.CONTENT_URI, null,
                "LSUID=?", new String[]{String.valueOf(userId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("language")) : null;
        }
    }

    /**
     * The network as the upload thread meets it on a device: the TLS context it asks for ({@code SSLContext
     * "TLS"}) is the platform's, except that its sockets to a host and port go to the server stand-in's listener on
     * this machine (the host's name stays the TLS server name).
     */
    private static final class ToListener extends Provider {
        ToListener(int listenerPort) throws Exception {
            super("ToAppServerListener", "1.0", "TLS sockets to the app server stand-in's listener");
            Provider platform = SSLContext.getInstance("TLS").getProvider();
            putService(new Service(this, "SSLContext", "TLS", ToListenerContext.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                    return new ToListenerContext(SSLContext.getInstance("TLS", platform), listenerPort);
                }
            });
        }
    }

    private static final class ToListenerContext extends SSLContextSpi {
        private final SSLContext platform;
        private final int listenerPort;

        ToListenerContext(SSLContext platform, int listenerPort) {
            this.platform = platform;
            this.listenerPort = listenerPort;
        }

        /**
         * No trust managers given (the upload thread's {@code init(null, null, null)}): the device's trust store, which
         * for this run is the one SignedInApp sets ({@code javax.net.ssl.trustStore}, the test certificate). The
         * platform provider's own default is made once per process and may predate that setting.
         */
        @Override
        protected void engineInit(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random) throws KeyManagementException {
            if (trustManagers == null) {
                try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                    KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType"));
                    store.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init(store);
                    trustManagers = factory.getTrustManagers();
                } catch (Exception e) {
                    throw new KeyManagementException(e);
                }
            }
            platform.init(keyManagers, trustManagers, random);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            SSLSocketFactory sockets = platform.getSocketFactory();
            return new SSLSocketFactory() {
                @Override
                public Socket createSocket(String host, int port) throws IOException {
                    return sockets.createSocket(new Socket(InetAddress.getLoopbackAddress(), listenerPort), host, port, true);
                }

                @Override
                public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
                    return sockets.createSocket(socket, host, port, autoClose);
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
                    return sockets.createSocket(host, port, localHost, localPort);
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return sockets.createSocket(host, port);
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    return sockets.createSocket(address, port, localAddress, localPort);
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return sockets.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return sockets.getSupportedCipherSuites();
                }
            };
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return platform.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return platform.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return platform.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return platform.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return platform.getClientSessionContext();
        }
    }

    /** What the picker does with its result (its gallery and camera screens send the chosen files to its channel). */
    private static void handBack(List<MediaPickerResult> results) throws Exception {
        Field field = Class.forName("com.zoho.media.picker.MediaPicker").getDeclaredField("pickerResultChannel");
        field.setAccessible(true);
        Object channel = field.get(null);
        assertNotNull("no picker waits for a result", channel);
        for (Method method : channel.getClass().getMethods()) {
            if (method.getName().startsWith("trySend")) {
                method.invoke(channel, results);
                idle();
                return;
            }
        }
        throw new AssertionError("no trySend on " + channel.getClass());
    }

    private static Predicate<SemanticsNode> withText(String text) {
        return node -> {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (texts != null) for (AnnotatedString one : texts) if (text.equals(one.getText())) return true;
            return false;
        };
    }

    /**
     * The first composed node in the view's compose content that matches, null while none does. Pending measure and
     * layout run first: Compose lays out a changed node when its view draws, and no view draws under Robolectric.
     */
    static SemanticsNode node(View view, Predicate<SemanticsNode> matches) {
        ViewRootForTest root = composeRoot(view);
        if (root == null) return null;
        if (root.getHasPendingMeasureOrLayout()) root.measureAndLayoutForTest();
        return node(root.getSemanticsOwner().getRootSemanticsNode(), matches);
    }

    private static SemanticsNode node(SemanticsNode node, Predicate<SemanticsNode> matches) {
        if (matches.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, matches);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the node, or the nearest node above it that takes clicks (as a tap on it does). */
    static void click(SemanticsNode node) {
        assertNotNull(node);
        for (SemanticsNode one = node; one != null; one = one.getParent()) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                    SemanticsConfigurationKt.getOrNull(one.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (onClick != null) {
                onClick.getAction().invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no click on " + node);
    }
}
