/*
 * Suspend callable that passes the model's recordingDao and a BulkInsertTransaction, built from
 * the view model, text and items, to ThemeUtils.dispatch.
 */
package unnamed

class DispatchActionLambda( val viewModel: MeetingsClient, val text: String, val items :List<RecordModel>) {

    suspend operator fun invoke(coroutineScope: qv3) {
        ThemeUtils.dispatch(
            viewModel.recordingDao,
            BulkInsertTransaction(viewModel, text, items)
        )
    }
}
