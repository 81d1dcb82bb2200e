/*
 * Lets Dagger Android inject ChatTranscriptFragment. The module declares a subcomponent for that
 * fragment and binds the subcomponent's factory into the injector-factory map, keyed by the
 * fragment class. When the fragment requests injection, the lookup by its class finds this
 * factory. The factory then creates the subcomponent, which fills the fragment's fields.
 */
package com.zoho.salesiq.presentation.conversations.di;

import com.zoho.salesiq.ChatTranscriptFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// ------------------- MODULE -------------------

@dagger.Module(
        subcomponents = ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.class
)
public abstract class ConversationsFragmentsModule_ChatTranscriptFragment {
    /**
     * The private constructor stops anyone from instantiating this abstract holder, since Dagger
     * only reads its annotations.
     */
    private ConversationsFragmentsModule_ChatTranscriptFragment() {}

    /**
     * The key must be the fragment's exact runtime class. An instance of a subclass finds no entry
     * under this key.
     */
    @Binds
    @IntoMap
    @ClassKey(ChatTranscriptFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ChatTranscriptFragmentSubcomponent.Factory builder);

    // ---------------- SUBCOMPONENT ----------------

    @Subcomponent(modules = ConversationsViewModelsModule.class)
    public interface ChatTranscriptFragmentSubcomponent
            extends AndroidInjector<ChatTranscriptFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatTranscriptFragment> {}
    }
}
