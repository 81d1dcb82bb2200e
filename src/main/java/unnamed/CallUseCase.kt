/*
 * Groups seven call-related use cases into one immutable value, so callers get them all through a
 * single constructor argument.
 */
package unnamed

data class CallUseCase(
    val initiateUseCase: RepositoryFetcher,
    val actionUseCase: MediaRemoteDataSource,
    val acceptConnectChatCallUseCase: CallAcceptor,
    val connectedUseCase: MediaUrlFetcher,
    val getStatusUseCase: GetStatusUseCase,
    val getRecordingCredentialsUseCase: ChatFetcher,
    val holdUseCase: AudioHoldStateUseCase,
)
