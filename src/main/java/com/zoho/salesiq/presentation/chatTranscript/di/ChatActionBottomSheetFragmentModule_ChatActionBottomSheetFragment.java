/*
 * Registers an injector subcomponent for ChatActionBottomSheetFragment in a map keyed by that
 * fragment's class. The subcomponent includes ConversationsViewModelsModule, so its bindings are
 * in scope when the fragment is injected.
 */
package com.zoho.salesiq.presentation.chatTranscript.di;

import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsViewModelsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.class
)
public abstract class ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment {
  private ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment() {
  }

  /**
   * ClassKey must name the same fragment type that the subcomponent injects, or a lookup by the
   * fragment's class will find no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatActionBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatActionBottomSheetFragmentSubcomponent.Factory builder);

  /**
   * A fresh subcomponent is built from this Factory for each fragment injected.
   */
  @Subcomponent(
    modules = ConversationsViewModelsModule.class
  )
  public interface ChatActionBottomSheetFragmentSubcomponent extends AndroidInjector<ChatActionBottomSheetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActionBottomSheetFragment> {}
  }
}
