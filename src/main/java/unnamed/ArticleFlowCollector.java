/*
 * Receives article values from a flow. Each non-null SalesIQResource.Data is stored on the view
 * model and then emitted again into the view model's article state flow; null values are skipped
 * and Unit is returned.
 */
package unnamed;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ArticleFlowCollector implements FlowCollector3 {
    public final ArticleViewModel viewModel;

    public ArticleFlowCollector(ArticleViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        SalesIQResource.Data article = (SalesIQResource.Data) o;
        if (article != null) {
            this.viewModel.setSalesIQArticle(article);
            Object result = this.viewModel.getArticlesMutableStateFlow().emit(article, continuation);
            // If the state-flow emit suspends, the suspension marker is passed up so the caller
            // resumes this collector later.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
