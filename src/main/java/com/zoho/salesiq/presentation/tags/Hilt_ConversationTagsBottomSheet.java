package com.zoho.salesiq.presentation.tags;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel;

import unnamed.GetTagsUseCase;
import unnamed.InsertTagsUseCase;
import unnamed.PortalTagsInteractor;
import unnamed.TagsRepository3;
import unnamed.TagsSearchService;

/**
 * Base for ConversationTagsBottomSheet. The app's component is dagger-android (MainActivity is no Hilt activity, so
 * Hilt's fragment component manager has no component to hand out) and the sheet has no injected member: its view
 * model is built from the tags repository of the app's component (the one BaseApplication builds).
 */
public abstract class Hilt_ConversationTagsBottomSheet extends BottomSheetDialogFragment {
    public Hilt_ConversationTagsBottomSheet() {
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        TagsRepository3 tagsRepository =
                ((AppComponent) ((BaseApplication) requireContext().getApplicationContext()).applicationInjector()).getTagsRepository();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new ConversationTagsViewModel(new TagsSearchService(tagsRepository),
                        new PortalTagsInteractor(tagsRepository), new InsertTagsUseCase(tagsRepository), new GetTagsUseCase(tagsRepository)));
            }
        };
    }
}
