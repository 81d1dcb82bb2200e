/*
 * Publishes each emitted value as a List into the view model's related-articles state and returns
 * Unit without suspending. A non-list value fails the cast.
 */
package unnamed;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RelatedArticlesCollector implements FlowCollector3 {
    public final ArticlesViewModel viewModel;

    public RelatedArticlesCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((DataStoreHolder) this.viewModel.getRelatedArticlesMutableStateFlow()).publish((List) obj);
        return Unit.INSTANCE;
    }
}
